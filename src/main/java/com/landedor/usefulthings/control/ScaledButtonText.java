package com.landedor.usefulthings.control;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 * A text that works like a ScaledButtonSprite: a down on it presses it (shown at the pressed scale
 * about its centre), the up while still over it clicks, and it never consumes a touch. Its
 * listener gets null as the button, since a text is not a sprite. See AbstractStateButtonSprite
 * for how it notices the finger leaving.
 */
public class ScaledButtonText extends Text {

	private final OnClickListener mOnClickListener;
	private final float mScale;
	private final float mPressedScale;
	private boolean mPressed = false;

	public ScaledButtonText(float pX, float pY, Font pFont, String pText, OnClickListener pOnClickListener, float pScale, float pPressedScale) {
		super(pX, pY, pFont, pText);
		mOnClickListener = pOnClickListener;
		mScale = pScale;
		mPressedScale = pPressedScale;
		setScaleCenter(getWidth() / 2, getHeight() / 2);
		setScale(pScale);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown()) {
			setPressed(true);
		} else if (pSceneTouchEvent.isActionUp()) {
			if (mPressed) {
				setPressed(false);
				if (mOnClickListener != null) {
					mOnClickListener.onClick(null, pTouchAreaLocalX, pTouchAreaLocalY);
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
		setScale(mScale);
		final boolean contains = super.contains(pX, pY);
		setScale(mPressedScale);
		if (!contains) {
			setPressed(false);
		}
		return contains;
	}

	private void setPressed(boolean pPressed) {
		mPressed = pPressed;
		setScale(pPressed ? mPressedScale : mScale);
	}

}
