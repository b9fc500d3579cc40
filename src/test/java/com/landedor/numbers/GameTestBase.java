package com.landedor.numbers;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts GameActivity as its host does and drives it as a player would: touches on the game's
 * surface view in camera coordinates, with the engine's loop run in between.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	@Before
	public void startGame() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		tick();
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** Lets the engine's loop run a few frames, runOnUpdateThread's runnables included. */
	protected void tick() {
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
	}

	protected void touch(int action, float x, float y) {
		View surface = activity.findViewById(R.id.game_rendersurfaceview);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * surface.getWidth() / GameActivity.SCREEN_WIDTH, y * surface.getHeight() / GameActivity.SCREEN_HEIGHT, 0);
		surface.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		tick();
	}

	/** Down on the first point, a move through each next one, up on the last. */
	protected void drag(float... xy) {
		touch(MotionEvent.ACTION_DOWN, xy[0], xy[1]);
		for (int i = 2; i < xy.length; i += 2) {
			ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
			touch(MotionEvent.ACTION_MOVE, xy[i], xy[i + 1]);
		}
		touch(MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
		tick();
	}

	protected String keyOf(Sprite sprite) {
		for (Map.Entry<String, TextureRegion> e : activity.getTextures().entrySet()) {
			if (e.getValue() == sprite.getTextureRegion()) {
				return e.getKey();
			}
		}
		return null;
	}

	protected String background(Scene scene) {
		return keyOf(((SpriteBackground) scene.getBackground()).getSprite());
	}

	/** The texts of the visible entities under root, in tree order. */
	protected List<String> texts(IEntity root) {
		List<String> texts = new ArrayList<String>();
		collect(root, Text.class, texts, null);
		return texts;
	}

	/** The texture keys of the visible sprites under root, in tree order. */
	protected List<String> sprites(IEntity root) {
		List<String> keys = new ArrayList<String>();
		collect(root, Sprite.class, null, keys);
		return keys;
	}

	private void collect(IEntity entity, Class<?> type, List<String> texts, List<String> keys) {
		for (int i = 0; i < entity.getChildCount(); i++) {
			IEntity child = entity.getChild(i);
			if (!child.isVisible()) {
				continue;
			}
			if (texts != null && child instanceof Text) {
				texts.add(((Text) child).getText());
			} else if (keys != null && child instanceof Sprite) {
				keys.add(keyOf((Sprite) child));
			}
			collect(child, type, texts, keys);
		}
	}
}
