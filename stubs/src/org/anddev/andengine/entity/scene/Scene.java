/*
 * Stand-in for AndEngine GLES1 (org.anddev.andengine): root of an entity tree with touch areas and child scenes. Draws nothing.
 *
 * Touch rules of this stand-in (onSceneTouchEvent):
 * - A gesture stays with the child scene that was set at its down; that child is asked first and a
 *   true from it ends the dispatch.
 * - While a child scene set with modalTouch is shown, this scene gets no touch (returns false).
 * - If the gesture's child scene was closed mid-gesture, the rest of the gesture is dropped here.
 * - With touch-area binding on, the area that returned true on the down gets the moves and the up
 *   first (unbound at up or cancel), even outside its bounds.
 * - Otherwise touch areas are asked from the last registered to the first, only where contains()
 *   is true, with local coordinates; the first true ends the dispatch. If an area opened a modal
 *   child scene, the dispatch stops with false.
 * - Finally the scene touch listener, if any, decides the result.
 */
package org.anddev.andengine.entity.scene;

import java.util.ArrayList;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.background.IBackground;
import org.anddev.andengine.input.touch.TouchEvent;

public class Scene extends Entity {
	public interface ITouchArea {
		boolean contains(float pX, float pY);

		float[] convertSceneToLocalCoordinates(float pX, float pY);

		boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
	}

	public interface IOnSceneTouchListener {
		boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
	}

	private IBackground mBackground;
	private boolean mBackgroundEnabled = true;

	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private boolean mTouchAreaBindingEnabled;
	private ITouchArea mBoundTouchArea;

	private IOnSceneTouchListener mOnSceneTouchListener;
	private boolean mOnSceneTouchListenerBindingEnabled;

	private Scene mParentScene;
	private Scene mChildScene;
	private boolean mChildSceneModalDraw;
	private boolean mChildSceneModalUpdate;
	private boolean mChildSceneModalTouch;
	/** The child scene that was set when the current gesture went down. */
	private Scene mGestureChildScene;

	public Scene() {
		super();
	}

	// Background

	public void setBackground(final IBackground pBackground) {
		this.mBackground = pBackground;
	}

	public IBackground getBackground() {
		return this.mBackground;
	}

	public void setBackgroundEnabled(final boolean pEnabled) {
		this.mBackgroundEnabled = pEnabled;
	}

	// Touch areas and listener

	public void registerTouchArea(final ITouchArea pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	public ArrayList<ITouchArea> getTouchAreas() {
		return this.mTouchAreas;
	}

	public void setTouchAreaBindingEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingEnabled = pEnabled;
		if (!pEnabled) {
			this.mBoundTouchArea = null;
		}
	}

	public void setOnSceneTouchListener(final IOnSceneTouchListener pOnSceneTouchListener) {
		this.mOnSceneTouchListener = pOnSceneTouchListener;
	}

	public IOnSceneTouchListener getOnSceneTouchListener() {
		return this.mOnSceneTouchListener;
	}

	public void setOnSceneTouchListenerBindingEnabled(final boolean pEnabled) {
		this.mOnSceneTouchListenerBindingEnabled = pEnabled;
	}

	// Child scenes

	public void setChildScene(final Scene pChildScene) {
		this.setChildScene(pChildScene, false, false, false);
	}

	public void setChildScene(final Scene pChildScene, final boolean pModalDraw, final boolean pModalUpdate, final boolean pModalTouch) {
		if (this.mChildScene != null && this.mChildScene != pChildScene) {
			this.mChildScene.mParentScene = null;
		}
		pChildScene.mParentScene = this;
		this.mChildScene = pChildScene;
		this.mChildSceneModalDraw = pModalDraw;
		this.mChildSceneModalUpdate = pModalUpdate;
		this.mChildSceneModalTouch = pModalTouch;
	}

	public void setChildSceneModal(final Scene pChildScene) {
		this.setChildScene(pChildScene, true, true, true);
	}

	public void clearChildScene() {
		if (this.mChildScene != null) {
			this.mChildScene.mParentScene = null;
			this.mChildScene = null;
		}
	}

	public boolean hasChildScene() {
		return this.mChildScene != null;
	}

	public Scene getChildScene() {
		return this.mChildScene;
	}

	/** Closes this scene's own child scene, with any child scenes of its own; does nothing without a child. */
	public void back() {
		this.clearChildScene();
	}

	// Touch

	/** See the touch rules in the file header. */
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final boolean down = pSceneTouchEvent.isActionDown();
		if (down) {
			this.mGestureChildScene = this.mChildScene;
			this.mBoundTouchArea = null;
		}

		if (this.mChildScene != null && this.mChildScene == this.mGestureChildScene) {
			if (this.mChildScene.onSceneTouchEvent(pSceneTouchEvent)) {
				return true;
			}
		}
		if (this.mChildScene != null && this.mChildSceneModalTouch) {
			return false;
		}
		if (!down && this.mGestureChildScene != null && this.mChildScene != this.mGestureChildScene) {
			return false;
		}

		final ITouchArea askedTouchArea = down ? null : this.mBoundTouchArea;
		if (askedTouchArea != null) {
			if (pSceneTouchEvent.isActionUp() || pSceneTouchEvent.isActionCancel()) {
				this.mBoundTouchArea = null;
			}
			if (this.dispatchToTouchArea(askedTouchArea, pSceneTouchEvent)) {
				return true;
			}
		}

		final ArrayList<ITouchArea> touchAreas = new ArrayList<ITouchArea>(this.mTouchAreas);
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		for (int i = touchAreas.size() - 1; i >= 0; i--) {
			final ITouchArea touchArea = touchAreas.get(i);
			if (touchArea == askedTouchArea) {
				continue;
			}
			if (touchArea.contains(x, y)) {
				if (this.dispatchToTouchArea(touchArea, pSceneTouchEvent)) {
					if (down && this.mTouchAreaBindingEnabled) {
						this.mBoundTouchArea = touchArea;
					}
					return true;
				}
				if (this.mChildScene != null && this.mChildSceneModalTouch) {
					return false;
				}
			}
		}

		if (this.mOnSceneTouchListener != null) {
			return this.mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
		}
		return false;
	}

	private boolean dispatchToTouchArea(final ITouchArea pTouchArea, final TouchEvent pSceneTouchEvent) {
		final float[] local = pTouchArea.convertSceneToLocalCoordinates(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
		return pTouchArea.onAreaTouched(pSceneTouchEvent, local[0], local[1]);
	}

	// Update

	/**
	 * Updates this scene's own tree (background, handlers, modifiers, children) unless a child
	 * scene set with modalUpdate is shown, then the child scene.
	 */
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		final Scene childScene = this.mChildScene;
		if (childScene == null || !this.mChildSceneModalUpdate) {
			if (this.mBackground != null) {
				this.mBackground.onUpdate(pSecondsElapsed);
			}
			super.onUpdate(pSecondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(pSecondsElapsed);
		}
	}
}
