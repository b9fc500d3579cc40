package com.landedor.usefulthings.control;

import org.anddev.andengine.input.touch.TouchEvent;

/**
 * The press and click that button sprites and button texts share. A down on the button presses
 * it; the up while still over it clicks. It never consumes a touch (onAreaTouched returns false),
 * so the scene's own listener sees the same gesture, e.g. a swipe that starts on the button.
 *
 * Not consuming the down means the scene does not bind the gesture to the button, so it hears
 * nothing once the finger leaves it. The scene asks contains() of every touch area for each touch
 * point, though, so a point outside it while pressed is how the button learns the finger left and
 * turns normal again without a click.
 */
abstract class ButtonTouch {

	private boolean mPressed = false;

	/**
	 * Shows the pressed or the normal look.
	 */
	abstract void onChangeState(boolean pPressed);

	/**
	 * Whether the scene point lies on the button as it looks now.
	 */
	abstract boolean isOver(float pX, float pY);

	abstract void onClick(float pTouchAreaLocalX, float pTouchAreaLocalY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setPressed(true);
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mPressed) {
				setPressed(false);
				onClick(pTouchAreaLocalX, pTouchAreaLocalY);
			}
		} else if (pSceneTouchEvent.isActionCancel()) {
			setPressed(false);
		}
		return false;
	}

	boolean contains(float pX, float pY) {
		if (!mPressed) {
			return isOver(pX, pY);
		}
		// Tested at the normal look, so a press near the edge does not slip off a shrunk button.
		onChangeState(false);
		final boolean contains = isOver(pX, pY);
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
