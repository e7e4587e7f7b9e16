/*
 * Runs a level. Touches record the drag start, the current point and a release flag, and update
 * consumes them. While aiming, update steps a probe ball to place the path dots. On release it
 * throws a ball from the hand, then steps every ball in flight against the screen edges and boxes
 * and decides success or failure. loadLevel needs reset() first, because boxes are appended, and
 * draw reads the aiming flag that update sets.
 */
package com.prirelia.xyzqx.screen;

import android.graphics.PointF;
import android.view.MotionEvent;

import com.prirelia.xyzqx.GL2GameSurfaceRenderer;
import com.prirelia.xyzqx.R;
import com.prirelia.xyzqx.component.Background;
import com.prirelia.xyzqx.component.playcomponent.Ball;
import com.prirelia.xyzqx.component.playcomponent.BallInHand;
import com.prirelia.xyzqx.component.playcomponent.Box;
import com.prirelia.xyzqx.component.playcomponent.PathDot;
import com.prirelia.xyzqx.data.Level;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A level: drag back from a touch to aim (dots show the path), lift to throw a ball from the hand.
 * Level status 1 playing, 2 paused, 3 finished; finish status 0 none, 1 failed, 2 succeeded.
 */
public class PlayScreen {
	// Where a thrown ball starts (top left), drag to speed factor, speed cap
	private static final float HAND_X = 60, HAND_Y = 380, FACTOR = 0.1f, MAX_SPEED = 20;
	// Path dots, one every DOT_STEPS updates
	private static final int DOT_STEPS = 3;

	private final GL2GameSurfaceRenderer renderer;
	private final Background background;
	private final BallInHand ballInHand;
	/**
	 * Fifteen dots, placed every DOT_STEPS updates, cover the first 45 steps of flight.
	 */
	private final PathDot[] dots = new PathDot[15];
	private final ArrayList<Box> boxes = new ArrayList<>();
	private final ArrayList<Ball> balls = new ArrayList<>();

	// Set by touches (UI thread), used in update (GL thread)
	private PointF down, current;
	/**
	 * Raised on lift and consumed by the next update, so one lift throws at most once.
	 */
	private boolean released;
	/**
	 * Set by update, read by draw to show the dots.
	 */
	private boolean aiming;

	private int levelStatus;
	private int levelFinishStatus;
	public int successStar;

	public PlayScreen(GL2GameSurfaceRenderer renderer) {
		this.renderer = renderer;
		background = new Background(renderer, 0, new PointF(0, 0), R.drawable.play_bg, 1);
		ballInHand = new BallInHand(renderer);
		for (int i = 0; i < dots.length; i++) dots[i] = new PathDot(renderer);
	}

	public void loadLevel(Level level) {
		// Appends to the list, so a previous level's boxes stay unless reset() ran first.
		for (PointF p : level.boxes) boxes.add(new Box(renderer, p));
		ballInHand.count = level.ballCount;
		levelStatus = 1;
		levelFinishStatus = 0;
	}

	public void reset() {
		boxes.clear();
		balls.clear();
		down = null;
		released = aiming = false;
	}

	public void pause() {
		levelStatus = 2;
		// Drops the drag so the level doesn't aim or throw from it after resume.
		down = null;
	}

	public void resume() {
		levelStatus = 1;
	}

	public int getLevelStatus() {
		return levelStatus;
	}

	public int getLevelFinishStatus() {
		return levelFinishStatus;
	}

	public void update() {
		// A paused or finished level doesn't move.
		if (levelStatus != 1) return;
		boolean throwing = released;
		// Cleared at once so the same release isn't handled twice.
		released = false;
		PointF v = down == null ? null : velocity();
		// Aim only while dragging with balls left and no throw in this step.
		aiming = !throwing && v != null && ballInHand.count > 0;
		if (throwing) {
			// Ends the drag; the next throw needs a new press.
			down = null;
			if (v != null && ballInHand.count > 0) {
				ballInHand.count--;
				// The ball starts at the hand with the drag's velocity; with no balls left the
				// release does nothing.
				balls.add(new Ball(renderer, new PointF(HAND_X, HAND_Y), v));
			}
		} else if (aiming) {
			// Steps the ball's own physics
			Ball probe = new Ball(renderer, new PointF(HAND_X, HAND_Y), v);
			for (PathDot dot : dots) {
				for (int i = 0; i < DOT_STEPS; i++) probe.update();
				// Centres each 8x8 dot on the ball's centre (HALF - 4 = 8). Dots land after 3, 6,
				// ... 45 steps.
				dot.position.set(probe.position.x + Ball.HALF - 4, probe.position.y + Ball.HALF - 4);
			}
		}

		for (Iterator<Ball> it = balls.iterator(); it.hasNext();) {
			Ball ball = it.next();
			float lastY = ball.position.y;
			ball.update();
			float x = ball.position.x + Ball.HALF;
			// A ball is lost when its centre leaves the left or right edge or falls below the
			// bottom; going above the top doesn't remove it.
			boolean gone = x < 0 || x > GL2GameSurfaceRenderer.GAME_SCREEN_WIDTH
					|| ball.position.y + Ball.HALF > GL2GameSurfaceRenderer.GAME_SCREEN_HEIGHT;
			// Once a box takes the ball, gone is true and later boxes are skipped, so one ball
			// fills at most one box.
			for (Box box : boxes) gone = gone || box.take(ball, lastY);
			if (gone) it.remove();
		}

		boolean allFilled = true;
		// With no boxes at all this stays true and the level succeeds at once.
		for (Box box : boxes) allFilled &= box.isFilled;
		if (allFilled) {
			levelStatus = 3;
			levelFinishStatus = 2;
			// 3, 2 or 1 stars for two or more, one or no balls left
			successStar = Math.min(3, ballInHand.count + 1);
		} else if (ballInHand.count == 0 && balls.isEmpty()) {
			levelStatus = 3;
			levelFinishStatus = 1;
		}
	}

	// The throw's velocity for the current drag, capped; null for no drag
	private PointF velocity() {
		// The ball flies opposite to the drag. Example: down (300,300) and current (200,350) give
		// (10,-5), length about 11.2, under the cap.
		PointF v = new PointF((down.x - current.x) * FACTOR, (down.y - current.y) * FACTOR);
		float length = v.length();
		// A touch without movement gives null, so it neither aims nor throws.
		if (length == 0) return null;
		// Scaled to length 20, keeping the direction. Example: a drag giving (40,0) becomes
		// (20,0).
		if (length > MAX_SPEED) v.set(v.x * MAX_SPEED / length, v.y * MAX_SPEED / length);
		return v;
	}

	public void draw(GL2GameSurfaceRenderer renderer) {
		background.draw(renderer);
		for (Box box : boxes) box.draw(renderer);
		if (aiming) for (PathDot dot : dots) dot.draw(renderer);
		for (Ball ball : balls) ball.draw(renderer);
		ballInHand.draw(renderer);
	}

	public void onTouchEvent(MotionEvent event) {
		PointF p = renderer.getScaledTouchLocation(event.getX(), event.getY());
		// getActionMasked, so actions from a second pointer still match these cases.
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Falls through so a press also sets current, giving a zero-length drag until the
				// finger moves.
				down = p;
				// fall through
			case MotionEvent.ACTION_MOVE:
				current = p;
			break;
			case MotionEvent.ACTION_UP:
				// The lift point counts toward the final velocity.
				current = p;
				released = true;
			break;
		}
	}

	public void reloadTexture(GL2GameSurfaceRenderer renderer) {
		background.loadTexture(renderer);
		// The shared static textures of the play parts are uploaded again.
		Ball.loadStaticTexture(renderer);
		BallInHand.loadStaticTexture(renderer);
		Box.loadStaticTexture(renderer);
		PathDot.loadStaticTexture(renderer);
	}

	public void destroy() {
		background.destroy();
	}
}
