/*
 * Builds, runs and tears down the in-game popup shown when a level is completed, failed or paused.
 * The constructor picks a backdrop and button set from the type and from whether this is the last
 * level. update() turns touches gathered by onTouchEvent into public click flags for the caller,
 * and draw() renders the layers. reloadTexture() and destroy() manage each component's texture.
 * Which buttons exist depends on the type, so every method switches on it, and the optional next
 * button is null-checked.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.talmeno.ads.AdController;
import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.playcomponent.OnOffButton;
import com.prirelia.xyzqx.component.screencomponent.NormalButton;
import com.prirelia.xyzqx.component.screencomponent.NormalWideButton;
import com.prirelia.xyzqx.component.screencomponent.PopupLevelNum;
import com.prirelia.xyzqx.component.screencomponent.PopupStar;

public class LevelTransitionPopup {
  public static final int TYPE_SUCCEEDED = 1;
  public static final int TYPE_FAILED = 2;
  public static final int TYPE_PAUSED = 3;

  private static final String TAG = "LevelTransitionPopup";

  private GL2GameSurfaceRenderer renderer;

  /**
   * Gates onTouchEvent. It is false until the constructor finishes and becomes false again once
   * any button other than sound is clicked; nothing in this class sets it back to true.
   */
  private boolean enabled;

  private int type;

  private Background trBackground;
  private Background background;

  private PopupLevelNum popupLevelNum;
  private PopupStar[] popupStars;

  private NormalButton helpButton;
  private NormalWideButton restartButton;
  private NormalWideButton levelButton;
  private NormalWideButton nextButton;
  private NormalWideButton playButton;
  private OnOffButton soundButton;

  public boolean isLevelButtonClicked;
  public boolean isRestartButtonClicked;
  public boolean isNextButtonClicked;
  public boolean isPlayButtonClicked;
  public boolean isHelpButtonClicked;
  
  /**
   * Top-left of the popup panel (the same 144,112 point the background uses). Every star, button
   * and the level number is placed relative to it.
   */
  private PointF position;
  
  public LevelTransitionPopup(GL2GameSurfaceRenderer renderer, int type, int currentLevel, int stars) {
	  // An ad popup is requested each time one of these popups is built, whatever its type.
	  AdController.showPopUp();
    position = new PointF(144, 112);
    popupStars = new PopupStar[3];

    isLevelButtonClicked = false;
    isRestartButtonClicked = false;
    isNextButtonClicked = false;
    isPlayButtonClicked = false;
    isHelpButtonClicked = false;
    
    enabled = false;

    this.renderer = renderer;

    this.type = type;

    trBackground = new Background(renderer, 0, new PointF(0, 0), R.drawable.transparent_cover, 1);

    switch (type) {
    case TYPE_SUCCEEDED:
      background = new Background(renderer, 1, new PointF(144, 112), R.drawable.popup_level_completed_bg, 1);

      for (int i = 0; i < 3; i++) {
    	  boolean isOn = false;
    	  // Star i is lit when i < stars, so stars = 2 lights the first two and leaves the third
    	  // off. Stars sit 80 apart from x = 296 (144 + 152), at y = 200.
    	  if(i < stars)isOn = true;
    	  else isOn = false;
        popupStars[i] = new PopupStar(renderer, new PointF(position.x + 152 + i * 80, position.y + 88), isOn);
      }
      
      // 如果不是最后一关则弹出下一关按钮
      if(currentLevel < renderer.dataSource.levels.length - 1)
      {
	      // Three buttons at x = 194, 344 and 499. The next button sits 14 higher (y = 280, not
	      // 294), like the pause popup's play button.
	      levelButton = new NormalWideButton(renderer, new PointF(position.x + 50, position.y + 182), R.drawable.level_button);
	      restartButton = new NormalWideButton(renderer, new PointF(position.x + 200, position.y + 182), R.drawable.refresh_button);
	      nextButton = new NormalWideButton(renderer, new PointF(position.x + 355, position.y + 168), R.drawable.next_button);
      }
      else
      {
    	  // On the final level only two buttons are made, shifted to x = 274 and 434. nextButton
    	  // stays null, which the other methods check.
    	  levelButton = new NormalWideButton(renderer, new PointF(position.x + 130, position.y + 182), R.drawable.level_button);
	      restartButton = new NormalWideButton(renderer, new PointF(position.x + 290, position.y + 182), R.drawable.refresh_button);
      }
      break;

    case TYPE_FAILED:
      background = new Background(renderer, 1, new PointF(144, 112), R.drawable.popup_level_failed_bg, 1);
      levelButton = new NormalWideButton(renderer, new PointF(position.x + 130, position.y + 182), R.drawable.level_button);
      restartButton = new NormalWideButton(renderer, new PointF(position.x + 290, position.y + 182), R.drawable.refresh_button);
      break;

    case TYPE_PAUSED:
      background = new Background(renderer, 1, new PointF(144, 112), R.drawable.popup_level_paused_bg, 1);
      levelButton = new NormalWideButton(renderer, new PointF(position.x + 50, position.y + 182), R.drawable.level_button);
      restartButton = new NormalWideButton(renderer, new PointF(position.x + 200, position.y + 182), R.drawable.refresh_button);
      playButton = new NormalWideButton(renderer, new PointF(position.x + 355, position.y + 168), R.drawable.play_button);
      
      // Help and sound are only built for the pause popup. The sound button starts in the on/off
      // state stored in dataSource.
      helpButton = new NormalButton(renderer, 1, new PointF(position.x + 182, position.y + 105), R.drawable.help_button);
      soundButton = new OnOffButton(renderer, 1, new PointF(position.x + 272, position.y + 105), renderer.dataSource.getIsSoundOn(), R.drawable.sound_on_small_button, R.drawable.sound_off_small_button);
      break;
    }
    // currentLevel is a zero-based index into this 22-entry table, so it must lie in 0..21; level
    // 0 shows level_num_1.
    popupLevelNum = new PopupLevelNum(renderer, new PointF(position.x - 7, position.y + 18),
        new int[] { R.drawable.level_num_1, R.drawable.level_num_2, R.drawable.level_num_3,
            R.drawable.level_num_4, R.drawable.level_num_5, R.drawable.level_num_6,
            R.drawable.level_num_7, R.drawable.level_num_8, R.drawable.level_num_9,
            R.drawable.level_num_10, R.drawable.level_num_11, R.drawable.level_num_12,
            R.drawable.level_num_13, R.drawable.level_num_14, R.drawable.level_num_15,
            R.drawable.level_num_16, R.drawable.level_num_17, R.drawable.level_num_18,
            R.drawable.level_num_19, R.drawable.level_num_20, R.drawable.level_num_21,
            R.drawable.level_num_22, }[currentLevel]);


    enabled = true;
  }

  /**
   * Buttons not built for this type are null and are skipped. The star texture is loaded through a
   * static call whatever the type.
   */
  public void reloadTexture(GL2GameSurfaceRenderer renderer) {
    trBackground.loadTexture(renderer);
    background.loadTexture(renderer);
    PopupStar.loadStaticTexture(renderer);
    if (restartButton != null) restartButton.loadTexture(renderer);
    if (levelButton != null) levelButton.loadTexture(renderer);
    if (nextButton != null) nextButton.loadTexture(renderer);
    if (playButton != null) playButton.loadTexture(renderer);
    if (helpButton != null) helpButton.loadTexture(renderer);
    if (soundButton != null) soundButton.loadTexture(renderer);
    popupLevelNum.loadTexture(renderer);
  }

  public int getType() {
    return type;
  }

  public void update() {
	  // Flags are cleared first, so a click stays visible to the caller only until the next
	  // update().
	  isLevelButtonClicked = false;
	    isRestartButtonClicked = false;
	    isNextButtonClicked = false;
	    isPlayButtonClicked = false;
	    isHelpButtonClicked = false;
    switch (type) {
    case TYPE_SUCCEEDED:

      // The else-if chain acts on at most one button per call, checked in the order level,
      // restart, next. Restart and next also request a bottom-center ad.
      if (levelButton.getIsTouched()) {
        isLevelButtonClicked = true;
        enabled = false;
      }
      else if (restartButton.getIsTouched()) {
    	AdController.showAdOnBottomCenter();
        isRestartButtonClicked = true;
        enabled = false;
      }
      else if (nextButton != null && nextButton.getIsTouched()){
    	AdController.showAdOnBottomCenter();
        isNextButtonClicked = true;
        enabled = false;
      }

      levelButton.update();
      restartButton.update();
      if (nextButton != null) nextButton.update();
      break;

    case TYPE_FAILED:
      if (levelButton.getIsTouched()) {
        isLevelButtonClicked = true;
        enabled = false;
      }
      else if (restartButton.getIsTouched()) {
    	AdController.showAdOnBottomCenter();
        isRestartButtonClicked = true;
        enabled = false;
      }

      levelButton.update();
      restartButton.update();
      break;

    case TYPE_PAUSED:

      if (levelButton.getIsTouched()) {
    	// Leaving for the level list from pause requests the popup ad, rather than the
    	// bottom-center ad used by restart and play.
    	AdController.showPopUp();
        isLevelButtonClicked = true;
        enabled = false;
      }
      else if (restartButton.getIsTouched()) {
    	AdController.showAdOnBottomCenter();
        isRestartButtonClicked = true;
        enabled = false;
      }
      else if (playButton.getIsTouched()) {
    	AdController.showAdOnBottomCenter();
        isPlayButtonClicked = true;
        enabled = false;
      }
      else if (helpButton.getIsTouched()) {
        isHelpButtonClicked = true;
        enabled = false;
      }
      else if (soundButton.getIsStateChanged()) {
        soundButton.update();
        if (soundButton.getIsOn()) {
          renderer.dataSource.setIsSoundOn(true);
          renderer.soundManager.loadAndPlayBackgroundSound(R.raw.background);
        }
        else {
          renderer.dataSource.setIsSoundOn(false);
          renderer.soundManager.stopBackgroundSound();
        }
      }

      levelButton.update();
      restartButton.update();
      playButton.update();
      helpButton.update();
      break;
    }
  }

  public void draw(GL2GameSurfaceRenderer renderer) {
    // Layers are drawn in order: screen cover, panel, level number, then the stars and buttons for
    // this type.
    trBackground.draw(renderer);
    background.draw(renderer);


    popupLevelNum.draw(renderer);

    switch (type) {
    case TYPE_SUCCEEDED:
      for (int i = 0; i < 3; i++) {
        popupStars[i].draw(renderer);
      }
      restartButton.draw(renderer);
      levelButton.draw(renderer);
      if (nextButton != null) nextButton.draw(renderer);
      break;

    case TYPE_FAILED:
      restartButton.draw(renderer);
      levelButton.draw(renderer);
      break;

    case TYPE_PAUSED:
      levelButton.draw(renderer);
      restartButton.draw(renderer);
      playButton.draw(renderer);
      helpButton.draw(renderer);
      soundButton.draw(renderer);
      break;
    }

  }

  public void onTouchEvent(MotionEvent event) {
    // Touches reach the buttons only while enabled, so after a navigation or help click the popup
    // stops taking input.
    if (enabled) {
      switch (type) {
      case TYPE_SUCCEEDED:
        restartButton.onTouchEvent(event);
        levelButton.onTouchEvent(event);
        if (nextButton != null) nextButton.onTouchEvent(event);
        break;

      case TYPE_FAILED:
        restartButton.onTouchEvent(event);
        levelButton.onTouchEvent(event);
        break;

      case TYPE_PAUSED:
        levelButton.onTouchEvent(event);
        restartButton.onTouchEvent(event);
        playButton.onTouchEvent(event);

        // Help and sound buttons take the action code and a point built from the event's
        // coordinates instead of the MotionEvent itself.
        helpButton.onTouchEvent(event.getAction(), new PointF(event.getX(), event.getY()));
        soundButton.onTouchEvent(event.getAction(), new PointF(event.getX(), event.getY()));
        break;
      }
    }
  }

  /**
   * Destroys the components built for this type. Stars exist only for a completed level, and their
   * array slots are also nulled here.
   */
  public void destroy() {
    trBackground.destroy();
    background.destroy();
    popupLevelNum.destroy();

    switch (type) {
    case TYPE_SUCCEEDED:
      restartButton.destroy();
      levelButton.destroy();
      if (nextButton != null) nextButton.destroy();
      for (int i = 0; i < 3; i++){
        popupStars[i].destroy();
        popupStars[i] = null;
      }
      break;

    case TYPE_FAILED:
      restartButton.destroy();
      levelButton.destroy();
      break;

    case TYPE_PAUSED:
      playButton.destroy();
      restartButton.destroy();
      levelButton.destroy();
      helpButton.destroy();
      soundButton.destroy();
      break;
    }
  }
}
