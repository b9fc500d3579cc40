package com.landedor.usefulthings.control;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite button with a normal and a pressed state. A down on it presses it; the up while still
 * over it clicks. It never consumes a touch (onAreaTouched returns false), so the scene's own
 * listener sees the same gesture, e.g. a swipe that starts on the button.
 *
 * Not consuming the down means the scene does not bind the gesture to the button, so it hears
 * nothing once the finger leaves it. The scene asks contains() of every touch area for each touch
 * point, though, so a point outside it while pressed is how the button learns the finger left and
 * turns normal again without a click.
 */
public abstract class AbstractStateButtonSprite extends Sprite {

	private boolean mPressed = false;
	private OnClickListener mOnClickListener;

	public AbstractStateButtonSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	/**
	 * Shows the pressed or the normal look.
	 */
	protected abstract void onChangeState(boolean pPressed);

	public void setOnClickListener(OnClickListener pOnClickListener) {
		mOnClickListener = pOnClickListener;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setPressed(true);
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mPressed) {
				setPressed(false);
				if (mOnClickListener != null) {
					mOnClickListener.onClick(this, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		} else if (pSceneTouchEvent.isActionCancel()) {
			setPressed(false);
		}
		return false;
	}

	@Override
	public boolean contains(float pX, float pY) {
		if (!mPressed) {
			return super.contains(pX, pY);
		}
		// Tested at the normal look, so a press near the edge does not slip off a shrunk button.
		onChangeState(false);
		final boolean contains = super.contains(pX, pY);
		onChangeState(true);
		if (!contains) {
			setPressed(false);
		}
		return contains;
	}

	private void setPressed(boolean pPressed) {
		if (mPressed != pPressed) {
			mPressed = pPressed;
			onChangeState(pPressed);
		}
	}

}
