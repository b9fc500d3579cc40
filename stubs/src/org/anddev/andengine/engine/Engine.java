/* Stand-in for AndEngine GLES1 (org.anddev.andengine): runs the update loop on the main looper and passes touches to the scene. Draws nothing. */
package org.anddev.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

public class Engine {
	private static final long TICK_MILLIS = 16;

	private final Camera mCamera;
	private Scene mScene;

	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();

	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();

	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mRunning;
	private long mLastTickMillis;

	/** The scene that received the down of the current gesture. */
	private Scene mGestureScene;

	private final Runnable mTickRunnable = new Runnable() {
		@Override
		public void run() {
			if (!Engine.this.mRunning) {
				return;
			}
			final long now = SystemClock.uptimeMillis();
			final long elapsedMillis = now - Engine.this.mLastTickMillis;
			Engine.this.mLastTickMillis = now;
			Engine.this.onUpdate(elapsedMillis * 1000000L);
			if (Engine.this.mRunning) {
				Engine.this.mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(final EngineOptions pEngineOptions) {
		this.mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public Scene getScene() {
		return this.mScene;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public TextureManager getTextureManager() {
		return this.mTextureManager;
	}

	public FontManager getFontManager() {
		return this.mFontManager;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	/** Queues the runnable; it runs at the start of the next tick. */
	public void runOnUpdateThread(final Runnable pRunnable) {
		synchronized (this.mUpdateThreadRunnables) {
			this.mUpdateThreadRunnables.add(pRunnable);
		}
	}

	/** Posts the first tick at once; each tick reposts itself 16 ms later while running. */
	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMillis = SystemClock.uptimeMillis();
			this.mHandler.post(this.mTickRunnable);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this.mTickRunnable);
	}

	/**
	 * One tick: the queued runnables (those queued during this tick wait for the next one), then
	 * the engine's update handlers, then the scene tree.
	 */
	public void onUpdate(final long pNanosecondsElapsed) {
		final float secondsElapsed = pNanosecondsElapsed / 1000000000f;

		final ArrayList<Runnable> runnables;
		synchronized (this.mUpdateThreadRunnables) {
			runnables = new ArrayList<Runnable>(this.mUpdateThreadRunnables);
			this.mUpdateThreadRunnables.clear();
		}
		for (int i = 0; i < runnables.size(); i++) {
			runnables.get(i).run();
		}

		final ArrayList<IUpdateHandler> handlers = new ArrayList<IUpdateHandler>(this.mUpdateHandlers);
		for (int i = 0; i < handlers.size(); i++) {
			final IUpdateHandler handler = handlers.get(i);
			if (this.mUpdateHandlers.contains(handler)) {
				handler.onUpdate(secondsElapsed);
			}
		}

		final Scene scene = this.mScene;
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}

	/**
	 * Converts surface pixels to camera coordinates and hands the touch to the current scene. The
	 * moves and up of a gesture are dropped when the scene changed since its down. Only the first
	 * pointer is followed: extra pointers going down or up are ignored.
	 */
	public boolean onTouch(final View pView, final MotionEvent pMotionEvent) {
		final int action = pMotionEvent.getActionMasked();
		if (action != TouchEvent.ACTION_DOWN && action != TouchEvent.ACTION_MOVE && action != TouchEvent.ACTION_UP && action != TouchEvent.ACTION_CANCEL) {
			return false;
		}

		float x = pMotionEvent.getX();
		float y = pMotionEvent.getY();
		if (pView != null && pView.getWidth() != 0) {
			x = this.mCamera.getMinX() + x * this.mCamera.getWidth() / pView.getWidth();
		}
		if (pView != null && pView.getHeight() != 0) {
			y = this.mCamera.getMinY() + y * this.mCamera.getHeight() / pView.getHeight();
		}

		final Scene scene = this.mScene;
		if (action == TouchEvent.ACTION_DOWN) {
			this.mGestureScene = scene;
		} else if (scene != this.mGestureScene) {
			return false;
		}
		if (action == TouchEvent.ACTION_UP || action == TouchEvent.ACTION_CANCEL) {
			this.mGestureScene = null;
		}
		if (scene == null) {
			return false;
		}

		final TouchEvent touchEvent = TouchEvent.obtain(x, y, action, pMotionEvent);
		return scene.onSceneTouchEvent(touchEvent);
	}
}
