/*
 * Hosts the full-screen game view and the ads around it, and sends back presses to the renderer
 * instead of closing the activity. The renderer runs off the UI thread, so getFullScreenAd and
 * changeAdPosition wrap their work in runnables posted with runOnUiThread. Pause and resume are
 * passed on to the game view.
 */
package com.prirelia.xyzqx;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.talmeno.ads.AdController;
import com.google.ads.InterstitialAd;

public class GameActivity extends Activity {
    
    private GameSurfaceView gameSurfaceView;
    
    //Full screen ad loaded by AdLoadRunnable
    InterstitialAd inter;
    
	public void getFullScreenAd() {
		// The renderer calls this from its render thread, so the ad load is posted to the UI
		// thread.
		runOnUiThread(new AdLoadRunnable(this));
	}
	
	public void changeAdPosition(int gravity) {
		runOnUiThread(new AdGravityRunnable(this, gravity));
	}
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView adds content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setContentView(R.layout.activity_game);
        
        super.onCreate(savedInstanceState);
        
        // The interstitial is built with the unit id from resources and is loaded later by
        // AdLoadRunnable.
        inter = new InterstitialAd(this, getString(R.string.interstitial_ad_unit_id));
        AdController.loadAd(this, "FRUIT", 5);
        AdController.showAd();
        // The banner starts at bottom-left, the same place the start screen sets.
        AdController.showAdOnBottomLeft();
        
        gameSurfaceView = findViewById(R.id.gameScreen);
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	//Process the back key pressed for android version < 2.0
    	if (Build.VERSION.SDK_INT < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
    		onBackPressed();
    		return true;
    	}
    	return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public void onBackPressed() {
    	((GL2GameSurfaceRenderer)gameSurfaceView.getRenderer()).onBackPressed();
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// The game view's pause and resume follow the activity lifecycle.
		gameSurfaceView.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		gameSurfaceView.onPause();
	}
    
}
