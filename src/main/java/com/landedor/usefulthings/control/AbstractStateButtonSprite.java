/*
 * A sprite button whose press and click come from an inner ButtonTouch. The sprite's onAreaTouched
 * and contains both go to that object, which calls back onChangeState to switch the look. On a
 * click it calls the listener set here. Subclasses choose the look, for example ScaledButtonSprite
 * by scale.
 */
package com.landedor.usefulthings.control;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A sprite button with a normal and a pressed state, pressed and clicked as ButtonTouch tells.
 */
public abstract class AbstractStateButtonSprite extends Sprite {

	private OnClickListener mOnClickListener;

	private final ButtonTouch mButtonTouch = new ButtonTouch() {
		@Override
		void onChangeState(boolean pPressed) {
			AbstractStateButtonSprite.this.onChangeState(pPressed);
		}

		@Override
		boolean isOver(float pX, float pY) {
			// Uses Sprite's own hit test, since this class's contains goes through ButtonTouch and
			// would call back here without end.
			return AbstractStateButtonSprite.super.contains(pX, pY);
		}

		@Override
		void onClick(float pTouchAreaLocalX, float pTouchAreaLocalY) {
			// Without a listener, a click only restores the normal look.
			if (mOnClickListener != null) {
				mOnClickListener.onClick(AbstractStateButtonSprite.this, pTouchAreaLocalX, pTouchAreaLocalY);
			}
		}
	};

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
		return mButtonTouch.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	@Override
	public boolean contains(float pX, float pY) {
		return mButtonTouch.contains(pX, pY);
	}

}
