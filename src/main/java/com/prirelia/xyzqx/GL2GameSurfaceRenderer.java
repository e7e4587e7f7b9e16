/*
 * Drives the whole game on the GL render thread. It builds one textured shader, fits the fixed
 * 800x480 game area into the device screen, and runs a fixed-rate loop that calls update then
 * draw. Two indices form a state machine: mainScreenIndex picks the active full screen, and
 * popupScreenIndex picks the popup handled after it. Each screen is built by a create method and
 * released by a destroy method as the state changes. Input from the activity arrives through
 * onTouchEvent and onBackPressed, and the back press is only a flag that update reads and clears.
 * Progress is saved to DataSource, and ad requests go back to GameActivity.
 */
package com.prirelia.xyzqx;

import android.content.Context;
import android.graphics.PointF;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.view.Gravity;
import android.view.MotionEvent;

import com.talmeno.ads.AdController;
import com.prirelia.xyzqx.component.playcomponent.Ball;
import com.prirelia.xyzqx.component.playcomponent.BallInHand;
import com.prirelia.xyzqx.component.playcomponent.Box;
import com.prirelia.xyzqx.component.playcomponent.PathDot;
import com.prirelia.xyzqx.component.screencomponent.LevelThumb;
import com.prirelia.xyzqx.component.screencomponent.PopupStar;
import com.prirelia.xyzqx.data.DataSource;
import com.prirelia.xyzqx.screen.CreditScreen;
import com.prirelia.xyzqx.screen.HelpPopup;
import com.prirelia.xyzqx.screen.LevelSelectionScreen;
import com.prirelia.xyzqx.screen.LevelTransitionPopup;
import com.prirelia.xyzqx.screen.PlayScreen;
import com.prirelia.xyzqx.screen.QuitPopup;
import com.prirelia.xyzqx.screen.StartScreen;
import com.prirelia.xyzqx.sound.SoundManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2GameSurfaceRenderer implements GLSurfaceView.Renderer {
	private static final String TAG = GL2GameSurfaceRenderer.class.getSimpleName();

	//The size of game screen
	public static final int	GAME_SCREEN_WIDTH		= 800;
	/**
	 * Game objects are placed in this fixed space, and projectionScale maps it to device pixels.
	 * The 800/480 ratio (about 1.667) decides whether the device height or width limits that
	 * scale.
	 */
	public static final int	GAME_SCREEN_HEIGHT		= 480;
	//The aspect ratio of game screen
	public static final float	GAME_AREA_RATIO		= (float) GAME_SCREEN_WIDTH / GAME_SCREEN_HEIGHT;

	//The frame rate
	private static final int	MAX_FPS				= 50;
	//The maximum number of frame can be skipped
	private static final int	MAX_FRAME_SKIPS		= 5;
	//The period of one frame
	private static final int	FRAME_PERIOD		= (1000 / MAX_FPS);

	//The screen width of the device
	private int					deviceScreenWidth	= GAME_SCREEN_WIDTH;
	//The screen height of the device
	private int					deviceScreenHeight	= GAME_SCREEN_HEIGHT;
	//The zoom factor to convert from game screen to device screen
	private float				projectionScale		= 1.0f;
	//The x offset of the game area on the device screen
	private int					projectedScreenX	= 0;
	//The y offset of the game area on the device screen
	private int					projectedScreenY	= 0;
	//The width of the game area on the device screen
	private int					projectedScreenWidth	= GAME_SCREEN_WIDTH;
	//The height of the game area on the device screen
	private int					projectedScreenHeight	= GAME_SCREEN_HEIGHT;

	/**
	 * Values of mainScreenIndex. update, draw, onTouchEvent and the texture reload in
	 * onSurfaceCreated all switch on it to reach the live screen object.
	 */
	private static final int MAIN_START_SCREEN_INDEX = 0;
	private static final int MAIN_CREDIT_SCREEN_INDEX = 1;
	private static final int MAIN_LEVEL_SELECTION_SCREEN_INDEX = 2;
	private static final int MAIN_PLAY_SCREEN_INDEX = 3;
	
	/**
	 * Values of popupScreenIndex, where 0 means no popup. A popup is updated and drawn after the
	 * main screen.
	 */
	private static final int POPUP_NO_SCREEN_INDEX = 0;
	private static final int POPUP_LEVEL_TRANSITION_INDEX = 1;
	private static final int POPUP_QUIT_INDEX = 2;
	private static final int POPUP_HELP_INDEX = 3;
			
	//The model view projection matrices
	public float[]				m_fIdentity			= new float[16];
	public float[]				m_fViewMatrix		= new float[16];
	public float[]				m_fProjMatrix		= new float[16];
	public float[]				m_fVPMatrix			= new float[16];

	//Shader program handler
	public int					iProgId;
	//Shader 'position' variable
	public int					iPosition;
	//Shader 'alpha' variable
	public int					iAlpha;
	//Shader 'texture coordinate' variable
	public int					iTexCoords;
	//Shader 'texture location' variable
	public int					iTexLoc;
	//Shader model view projection  matrix variable
	public int					iVPMatrix;
	
	//The manager class to load and play sound
	public SoundManager soundManager;
	//The game activity context
	public Context context;
	//The class that manage game data
	public DataSource dataSource;
	
	//All screen in game
	private StartScreen startScreen;
	private CreditScreen creditScreen;
	private LevelSelectionScreen levelSelectionScreen;
	private PlayScreen playScreen;
	private LevelTransitionPopup levelTransitionPopup;
	private QuitPopup quitPopup;
	private HelpPopup helpPopup;
	
	//Index of current screen
	private int mainScreenIndex = MAIN_START_SCREEN_INDEX;
	private int popupScreenIndex = POPUP_NO_SCREEN_INDEX;
	
	//The level index
	private int levelIndex = 0;
	//The back key pressed flag
	private boolean isBackButtonPressed = false;
	//The counter to record the number of onSurfaceCreated function called
	private int surfaceCreatedCount = 0;
	
	//Counts loaded levels; every fifth one requests a full screen ad
	private int counterToShowFullScreenAd = 0;
	
	/**
	 * Only CPU-side setup happens here, because GL calls need the live context that
	 * onSurfaceCreated provides on the render thread. The same clear calls run again whenever the
	 * surface is recreated.
	 */
	public GL2GameSurfaceRenderer(Context context) {
		this.context = context;
		
		Ball.clear();
		BallInHand.clear();
		Box.clear();
		PathDot.clear();
		LevelThumb.clear();
		PopupStar.clear();
		
		dataSource = new DataSource(context);
		soundManager = new SoundManager(this);
	}
	
	@Override
	public void onSurfaceCreated(GL10 unused, EGLConfig config) {
		// The first call builds the start screen. Later calls come with a new GL context, so they
		// only rebuild textures for screens that already exist.
		surfaceCreatedCount++;
		
		//Initial clear color and depth buffer
		GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		// LEQUAL lets a quad at the same depth as an earlier one still pass. Source-alpha blending
		// lets the alpha faded by the fragment shader show through.
		GLES20.glEnable(GLES20.GL_DEPTH_TEST);
		GLES20.glDepthFunc(GLES20.GL_LEQUAL);
		GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		GLES20.glEnable(GLES20.GL_BLEND);
		
		//Setup view matrix
		float eyeX = 0;
		float eyeY = -GAME_SCREEN_HEIGHT;
		// The eye sits at z=-5 looking toward +z. With the 1..10 clip range set in
		// onSurfaceChanged, only geometry between world z -4 and 5 is visible.
		float eyeZ = -5.0f;
		float lookX = 0.0f;
		float lookY = -GAME_SCREEN_HEIGHT;
		float lookZ = 1.0f;
		float upX = 0.0f;
		float upY = 1f;
		float upZ = 0.0f;
		Matrix.setLookAtM(m_fViewMatrix, 0, eyeX, eyeY, eyeZ, lookX, lookY, lookZ, upX, upY, upZ);
		
		//Vertex shader for game objects
		final String strVShader = "attribute vec4 a_position;" + "attribute vec2 a_texCoords;" + "uniform mat4 u_VPMatrix;"
				+ "varying vec2 v_texCoords;" + "void main(){" + "gl_Position = u_VPMatrix * a_position;"
				+ "v_texCoords = a_texCoords;" + "}";
		//Shader fragment for game objects
		final String strFShader = "precision mediump float;" + "precision mediump float;" + "varying vec2 v_texCoords;"
				+ "uniform sampler2D u_texId;" + "uniform float a_alpha;" + "void main(){"
				+ "gl_FragColor = texture2D(u_texId, v_texCoords);"
				+ "if(a_alpha < 1.0 && gl_FragColor.w > 0.0){" + "gl_FragColor.w = gl_FragColor.w * a_alpha;" + "}" + "}";

		// The handles are public so screens can bind vertices, alpha and the matrix through this
		// renderer. They belong to the current context, which is why they are fetched again on
		// every surface creation.
		iProgId = OpenGLUtils.LoadProgram(strVShader, strFShader);
		iPosition = GLES20.glGetAttribLocation(iProgId, "a_position");
		iAlpha = GLES20.glGetUniformLocation(iProgId, "a_alpha");
		iTexCoords = GLES20.glGetAttribLocation(iProgId, "a_texCoords");
		iTexLoc = GLES20.glGetUniformLocation(iProgId, "u_texId");
		iVPMatrix = GLES20.glGetUniformLocation(iProgId, "u_VPMatrix");
		// The single program and both attribute arrays stay enabled for every later draw call.
		GLES20.glUseProgram(iProgId);
		GLES20.glEnableVertexAttribArray(iPosition);
		GLES20.glEnableVertexAttribArray(iTexCoords);

		if (surfaceCreatedCount == 1) {
			createStartScreen();
		} else {
			// The shared textures are cleared, so they load again in the new context when next used.
			Ball.clear();
			BallInHand.clear();
			Box.clear();
			PathDot.clear();
			LevelThumb.clear();
			PopupStar.clear();
			// Only the current main screen and popup are reloaded, since the others are normally
			// destroyed when they are left.
			switch (mainScreenIndex) {
				case MAIN_START_SCREEN_INDEX:
					startScreen.reloadTexture(this);
				break;
				case MAIN_CREDIT_SCREEN_INDEX:
					creditScreen.reloadTexture(this);
				break;
				case MAIN_LEVEL_SELECTION_SCREEN_INDEX:
					levelSelectionScreen.reloadTexture(this);
				break;
				case MAIN_PLAY_SCREEN_INDEX:
					playScreen.reloadTexture(this);
				break;
			}
			
			// The quit case is absent because createQuitPopup builds no GL object.
			switch(popupScreenIndex){
				case POPUP_LEVEL_TRANSITION_INDEX:
					levelTransitionPopup.reloadTexture(this);
				break;
				case POPUP_HELP_INDEX:
					helpPopup.reloadTexture(this);
				break;
			}
		}
	}
	
	@Override
	public void onSurfaceChanged(GL10 unused, int width, int height) {
		float deviceScreenRatio = (float) width / height;

		// Both fields start at the full device size, and the branch below shrinks only the side
		// that has spare room.
		projectedScreenWidth = width;
		deviceScreenWidth = width;
		projectedScreenHeight = height;
		deviceScreenHeight = height;

		// Wide device, for example 1280x720: the ratio 1.78 is at least 1.667, so the scale is
		// 720/480 = 1.5 and the width is 1200. The X offset is (1280-1200)/2 = 40, which centres
		// the game horizontally.
		if (deviceScreenRatio >= GAME_AREA_RATIO) {
			projectionScale = (float) height / GAME_SCREEN_HEIGHT;
			projectedScreenWidth = (int) (projectionScale * GAME_SCREEN_WIDTH);
			projectedScreenX = (int) ((width - projectionScale * GAME_SCREEN_WIDTH) / 2);
		}else {
			// Tall device, for example 800x600: the scale is 800/800 = 1.0, the height is 480 and
			// the Y offset is 600-480 = 120. GL viewport Y counts from the bottom, so the game
			// area sits at the top edge.
			projectionScale = (float) width / GAME_SCREEN_WIDTH;
			projectedScreenHeight = (int) (projectionScale * GAME_SCREEN_HEIGHT);
			projectedScreenY = (int) (height - projectionScale * GAME_SCREEN_HEIGHT);
		}

		//Fit the game area into the device screen
		GLES20.glViewport(projectedScreenX, projectedScreenY, projectedScreenWidth, projectedScreenHeight);
		GLES20.glScissor(projectedScreenX, 0, projectedScreenWidth, projectedScreenHeight);

		//orthographic projection matrix
		Matrix.orthoM(m_fProjMatrix, 0, 0.0f, GAME_SCREEN_WIDTH, 0.0f, GAME_SCREEN_HEIGHT, 1, 10);
		
		// This runs on every size change, not just the first.
		soundManager.loadAndPlayBackgroundSound(R.raw.background);
	}
	
	// Stop background music and pause the game
	public void onSurfacePaused(){
		soundManager.stopBackgroundSound();
		// Only the play screen has game state that needs pausing.
		if(mainScreenIndex == MAIN_PLAY_SCREEN_INDEX){
			playScreen.pause();
		}
	}

	@Override
	public void onDrawFrame(GL10 unused) {
		// Fixed-step pacing with FRAME_PERIOD = 1000/50 = 20 ms. A fast frame sleeps off the rest
		// of the period, and a slow one runs extra updates without drawing.
		long beginTime;
		long timeDiff;

		int sleepTime;

		int framesSkipped = 0;

		beginTime = System.currentTimeMillis();

		update();
		draw();

		timeDiff = System.currentTimeMillis() - beginTime;
		sleepTime = (int) (FRAME_PERIOD - timeDiff);

		// For example, if update and draw took 8 ms, the thread sleeps 12 ms.
		if (sleepTime > 0) {
			try {
				Thread.sleep(sleepTime);
			} catch (InterruptedException e) {

			}
		}

		// For example, a 45 ms frame gives sleepTime -25, so the loop runs update twice (-25 to -5
		// to 15) to catch the game clock up. At most 5 extra updates are run per frame.
		while (sleepTime < 0 && framesSkipped < MAX_FRAME_SKIPS) {
			update();
			sleepTime += FRAME_PERIOD;
			framesSkipped++;
		}
	}
	
	/**
	 * Each screen change also moves the banner. GameActivity posts that move to the UI thread,
	 * since this runs on the render thread.
	 */
	private void createStartScreen(){
		startScreen = new StartScreen(this);
		((GameActivity)context).changeAdPosition(Gravity.LEFT | Gravity.BOTTOM);
	}
	
	private void destroyStartScreen(){
		startScreen.destroy();
		startScreen = null;
	}
	
	private void createCreditScreen(){
		creditScreen = new CreditScreen(this);
		((GameActivity)context).changeAdPosition(Gravity.RIGHT | Gravity.BOTTOM);
	}
	
	private void destroyCreditScreen(){
		creditScreen.destroy();
		creditScreen =  null;
	}
	
	private void createPlayScreen(){
		playScreen = new PlayScreen(this);
		// levelIndex must already be a valid index into dataSource.levels.
		playScreen.loadLevel(dataSource.levels[levelIndex]);
		
		// Every level load counts toward the full-screen ad, including the loads done by restart
		// and next.
		updateCounterToShowFullScreenAd();
		
		// The first level opens paused under the help popup. The help OK branch in update resumes
		// it.
		if(levelIndex == 0){
			playScreen.pause();
			createHelpPopup();
			popupScreenIndex = POPUP_HELP_INDEX;
		}
	}
	
	private void destroyPlayScreen(){
		playScreen.destroy();
		playScreen =  null;
	}
	
	private void createLevelSelectionScreen(){
		levelSelectionScreen = new LevelSelectionScreen(this, dataSource.levels);
		((GameActivity)context).changeAdPosition(Gravity.RIGHT | Gravity.BOTTOM);
	}
	
	private void destroyLevelSelectionScreen(){
		levelSelectionScreen.destroy();
		levelSelectionScreen =  null;
	}
	
	private void createLevelTransitionPopup(){
		// Popup type follows the status codes: level status 2 gives a paused popup, finish status 2
		// a succeeded one with the earned stars, and anything else a failed one.
		if(playScreen.getLevelStatus() == 2){
			levelTransitionPopup = new LevelTransitionPopup(this, LevelTransitionPopup.TYPE_PAUSED, levelIndex, 0);
		}else if(playScreen.getLevelFinishStatus() == 2){
			levelTransitionPopup =  new LevelTransitionPopup(this, LevelTransitionPopup.TYPE_SUCCEEDED, levelIndex, playScreen.successStar);
		}else{
			levelTransitionPopup =  new LevelTransitionPopup(this, LevelTransitionPopup.TYPE_FAILED, levelIndex, 0);
		}
	}
	
	private void destroyLevelTransitionPopup(){
		levelTransitionPopup.destroy();
		levelTransitionPopup =  null;
	}
	
	/**
	 * The ad library shows its own exit popup, so no object is kept and destroyQuitPopup has
	 * nothing to release.
	 */
	private void createQuitPopup(){
		AdController.showPopUpExit();
	}
	
	private void destroyQuitPopup(){
	}
	
	private void createHelpPopup(){
		helpPopup = new HelpPopup(this);
	}
	
	private void destroyHelpPopup(){
		helpPopup.destroy();
		helpPopup = null;
	}
	
	/**
	 * Shared by every popup path that returns to level selection. Callers must reset
	 * popupScreenIndex themselves and dispose of the transition popup.
	 */
	private void onLevelButtonSelection(){
		destroyPlayScreen();
		createLevelSelectionScreen();
		mainScreenIndex = MAIN_LEVEL_SELECTION_SCREEN_INDEX;
	}
	
	private void exitGame() {
		soundManager.stopBackgroundSound();
		((GameActivity)context).finish();
	}
	
	/**
	 * The main screen is handled first and then the popup. The back flag is cleared at the end, so
	 * a press that nothing acts on in this frame is dropped.
	 */
	private void update(){
		switch (mainScreenIndex) {
			case MAIN_START_SCREEN_INDEX:
				startScreen.update();
				// Back opens the exit flow only while the start screen reports itself enabled.
				if (startScreen.enabled && isBackButtonPressed) {
					createQuitPopup();
					popupScreenIndex = POPUP_QUIT_INDEX;
				}
				if (startScreen.isPlayButtonPressed) {
					// The new screen is built and the index switched before the old one is
					// destroyed, so draw in this frame uses the new screen.
					createLevelSelectionScreen();
					mainScreenIndex = MAIN_LEVEL_SELECTION_SCREEN_INDEX;
					destroyStartScreen();
				} else if (startScreen.isCreditButtonPressed) {
					createCreditScreen();
					mainScreenIndex = MAIN_CREDIT_SCREEN_INDEX;
					destroyStartScreen();
				}
			break;
			case MAIN_CREDIT_SCREEN_INDEX:
				creditScreen.update();
				// Either the system back key or the screen's own back button returns to the start
				// screen.
				if (isBackButtonPressed || creditScreen.isBackButtonPressed) {
					createStartScreen();
					mainScreenIndex = MAIN_START_SCREEN_INDEX;
					destroyCreditScreen();
				} 
			break;
			case MAIN_LEVEL_SELECTION_SCREEN_INDEX:
				levelSelectionScreen.update();
				if (isBackButtonPressed || levelSelectionScreen.isBackButtonPressed) {
					// The early return below skips the flag reset at the end of update, so the
					// flag is cleared here.
					isBackButtonPressed = false;
					createStartScreen();
					AdController.showAdOnBottomLeft();
					mainScreenIndex = MAIN_START_SCREEN_INDEX;
					destroyLevelSelectionScreen();	
					((GameActivity) context).getFullScreenAd();
					return;
				} else {
					// -1 means nothing has been picked yet.
					if (levelSelectionScreen.getSelectedLevelIndex() > -1) {
						levelIndex = levelSelectionScreen.getSelectedLevelIndex();
						destroyLevelSelectionScreen();
						createPlayScreen();
						// This runs after createPlayScreen so it uses the newly chosen levelIndex.
						updateAdPosition();
						mainScreenIndex = MAIN_PLAY_SCREEN_INDEX;
					}
				}
			break;
			case MAIN_PLAY_SCREEN_INDEX:
				// Back during play pauses the level and queues the transition popup. The flag is
				// cleared so the popup branch below does not also treat this press as leaving to
				// level selection.
				if (isBackButtonPressed && popupScreenIndex == POPUP_NO_SCREEN_INDEX) {
					playScreen.pause();
					popupScreenIndex = POPUP_LEVEL_TRANSITION_INDEX;
					isBackButtonPressed = false;
				}
				playScreen.update();
				// The popup guard also stops the star save from repeating on every frame while the
				// popup stays open.
				if (popupScreenIndex == POPUP_NO_SCREEN_INDEX
						&& (playScreen.getLevelStatus() == 3 || playScreen
								.getLevelStatus() == 2)) {
					if (playScreen.getLevelStatus() == 3
							&& playScreen.getLevelFinishStatus() == 2) {
						dataSource.saveLevelStar(levelIndex, playScreen.successStar);
						// The next level is unlocked unless this is the last one. For example,
						// with 20 levels, finishing index 19 saves no new index.
						if (levelIndex < dataSource.levels.length - 1)
							dataSource.saveLastOpenLevelIndex(levelIndex + 1);
					}
					popupScreenIndex = POPUP_LEVEL_TRANSITION_INDEX;
				}
			break;
		}

		switch (popupScreenIndex) {
			case POPUP_LEVEL_TRANSITION_INDEX:
				// The popup is created lazily on the first frame it is requested, so its type
				// reflects the level status at that moment.
				if (levelTransitionPopup == null) {
					createLevelTransitionPopup();
				} 
				// Any back press while the popup is open leaves to level selection, whatever the
				// popup type.
				if (isBackButtonPressed) {
					onLevelButtonSelection();
					isBackButtonPressed = false;
					destroyLevelTransitionPopup();
					popupScreenIndex = POPUP_NO_SCREEN_INDEX;
				} else {
					levelTransitionPopup.update();
					switch (levelTransitionPopup.getType()) {
						case LevelTransitionPopup.TYPE_SUCCEEDED:
							if (levelTransitionPopup.isLevelButtonClicked) {
								onLevelButtonSelection();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							} else if (levelTransitionPopup.isRestartButtonClicked) {
								// The level is reset before it is reloaded, so the restart starts
								// from a clean play screen.
								playScreen.reset();
								playScreen.loadLevel(dataSource.levels[levelIndex]);
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
								updateCounterToShowFullScreenAd();
							}else if(levelTransitionPopup.isNextButtonClicked){
								playScreen.reset();
								// On the last level, next reloads the same level because the index
								// is not advanced.
								if (levelIndex < dataSource.levels.length - 1) levelIndex++;
								playScreen.loadLevel(dataSource.levels[levelIndex]);
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
								updateCounterToShowFullScreenAd();
								// The banner side depends on levelIndex, which may have just
								// changed.
								updateAdPosition();
							}
						break;
						case LevelTransitionPopup.TYPE_FAILED:
							if (levelTransitionPopup.isLevelButtonClicked) {
								onLevelButtonSelection();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							} else if (levelTransitionPopup.isRestartButtonClicked) {
								playScreen.reset();
								playScreen.loadLevel(dataSource.levels[levelIndex]);
								updateCounterToShowFullScreenAd();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							}
						break;
						case LevelTransitionPopup.TYPE_PAUSED:
							if (levelTransitionPopup.isLevelButtonClicked) {
								onLevelButtonSelection();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							} 
							if (levelTransitionPopup.isRestartButtonClicked) {
								playScreen.reset();
								playScreen.loadLevel(dataSource.levels[levelIndex]);
								updateCounterToShowFullScreenAd();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							} else if (levelTransitionPopup.isPlayButtonClicked) {
								playScreen.resume();
								popupScreenIndex = POPUP_NO_SCREEN_INDEX;
							}else if (levelTransitionPopup.isHelpButtonClicked) {
								// Help replaces the pause popup. Its OK branch below resumes play
								// directly instead of returning to the pause popup.
								createHelpPopup();
								popupScreenIndex = POPUP_HELP_INDEX;
							}
						break;
					}
					// Any handled button destroys the popup and nulls it. The next time the popup
					// opens it is rebuilt, and its type is chosen again from the current status.
					if (levelTransitionPopup.isLevelButtonClicked || levelTransitionPopup.isRestartButtonClicked
							|| levelTransitionPopup.isNextButtonClicked || levelTransitionPopup.isPlayButtonClicked
							|| levelTransitionPopup.isHelpButtonClicked) {						
						destroyLevelTransitionPopup();
					}
				}
			break;
			case POPUP_QUIT_INDEX:
				// The ad library's exit flow has taken over, so the game has no quit popup to keep.
				destroyQuitPopup();
				popupScreenIndex = POPUP_NO_SCREEN_INDEX;
			break;
			case POPUP_HELP_INDEX:
				// The same help popup serves the first-level start and the pause menu, and both
				// paths end by resuming the play screen.
				helpPopup.update();
				if(helpPopup.isOkButtonPressed){
					popupScreenIndex = POPUP_NO_SCREEN_INDEX;
					destroyHelpPopup();
					playScreen.resume();
				}
			break;
		}
		isBackButtonPressed = false;
	}
	
	private void draw(){	
		// The depth buffer is cleared each frame along with colour, since the depth test is on.
		GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
		switch (mainScreenIndex) {
			case MAIN_START_SCREEN_INDEX:
				startScreen.draw(this);
			break;
			case MAIN_CREDIT_SCREEN_INDEX:
				creditScreen.draw(this);
			break;
			case MAIN_LEVEL_SELECTION_SCREEN_INDEX:
				levelSelectionScreen.draw(this);
			break;
			case MAIN_PLAY_SCREEN_INDEX:
				playScreen.draw(this);
			break;
		}
		switch(popupScreenIndex){
			case POPUP_LEVEL_TRANSITION_INDEX:
			levelTransitionPopup.draw(this);
			break;
			case POPUP_HELP_INDEX:
				helpPopup.draw(this);
			break;
		}
	}
	
	/**
	 * The main screen sees the event first, while it still holds raw device pixels. The transition
	 * popup then receives the same event after scaleTouchEvent rewrites it in place into game
	 * coordinates.
	 */
	public void onTouchEvent(MotionEvent event){
		switch(mainScreenIndex){
			case MAIN_START_SCREEN_INDEX:
				if(startScreen != null)
					startScreen.onTouchEvent(event);
			break;
			case MAIN_CREDIT_SCREEN_INDEX:
				if(creditScreen != null)
					creditScreen.onTouchEvent(event);
			break;
			case MAIN_LEVEL_SELECTION_SCREEN_INDEX:
				if(levelSelectionScreen != null)
					levelSelectionScreen.onTouchEvent(event);
			break;
			case MAIN_PLAY_SCREEN_INDEX:
				// Touches reach the level only while its status is 1. A paused or ended level
				// ignores input while a popup is up.
				if(playScreen != null && playScreen.getLevelStatus() == 1)
					playScreen.onTouchEvent(event);
			break;
		}
		switch(popupScreenIndex){
			case POPUP_LEVEL_TRANSITION_INDEX:
				if(levelTransitionPopup != null){
					scaleTouchEvent(event);
					levelTransitionPopup.onTouchEvent(event);					
				}	
			break;
			case POPUP_HELP_INDEX:
				if(helpPopup != null)
					helpPopup.onTouchEvent(event);
			break;
		}
		
	}
	
	/**
	 * Maps device pixels into the 800x480 game space. For example, with offset 40 and scale 1.5, a
	 * touch at (640, 360) becomes (400, 240), the centre. Y needs no offset because a vertically
	 * letterboxed game area is placed at the top edge.
	 */
	public void scaleTouchEvent(MotionEvent event) {
		event.setLocation((event.getX() - projectedScreenX) / projectionScale, event.getY() / projectionScale);
	}
	
	/**
	 * Same mapping as scaleTouchEvent, but it returns a new point and leaves the caller's values
	 * alone.
	 */
	public PointF getScaledTouchLocation(float x, float y) {
		return new PointF((x - projectedScreenX) / projectionScale, y / projectionScale);
	}

	public void onBackPressed(){
		// Only a flag is set here. update acts on it on the next frame and clears it.
		isBackButtonPressed = true;
	}
	
	/**
	 * The listed level indices get a bottom-left banner, and every other level gets a bottom-right
	 * one.
	 */
	private void updateAdPosition(){
		if(levelIndex == 0 || levelIndex == 2 || levelIndex == 3
				|| levelIndex == 5 || levelIndex == 6
				|| levelIndex == 8 || levelIndex == 9 || levelIndex == 10 || levelIndex == 11
				|| levelIndex == 12 || levelIndex == 13 || levelIndex == 14
				|| levelIndex == 18 || levelIndex == 19 || levelIndex == 20 || levelIndex == 21){
			((GameActivity) context).changeAdPosition(Gravity.LEFT | Gravity.BOTTOM);
		}else{
			((GameActivity) context).changeAdPosition(Gravity.RIGHT | Gravity.BOTTOM);
		}
	}
	
	private void updateCounterToShowFullScreenAd(){
		// For example, loads 5, 10, 15 and so on request an ad.
		counterToShowFullScreenAd++;
		if(counterToShowFullScreenAd % 5 == 0) ((GameActivity) context).getFullScreenAd();
	}
	
}
