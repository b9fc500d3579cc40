package com.landedor.usefulthings.control;

import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;

/**
 * A text that works like a ScaledButtonSprite: shown at the pressed scale about its centre while
 * pressed, pressed and clicked as ButtonTouch tells. Its listener gets null as the button, since
 * a text is not a sprite.
 */
public class ScaledButtonText extends Text {

	private final ButtonTouch mButtonTouch;

	public ScaledButtonText(float pX, float pY, Font pFont, String pText, final OnClickListener pOnClickListener, final float pScale, final float pPressedScale) {
		super(pX, pY, pFont, pText);
		setScaleCenter(getWidth() / 2, getHeight() / 2);
		setScale(pScale);
		mButtonTouch = new ButtonTouch() {
			@Override
			void onChangeState(boolean pPressed) {
				setScale(pPressed ? pPressedScale : pScale);
			}

			@Override
			boolean isOver(float pX, float pY) {
				return ScaledButtonText.super.contains(pX, pY);
			}

			@Override
			void onClick(float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pOnClickListener != null) {
					pOnClickListener.onClick(null, pTouchAreaLocalX, pTouchAreaLocalY);
				}
			}
		};
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return mButtonTouch.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return mButtonTouch.contains(pX, pY);
	}

}
