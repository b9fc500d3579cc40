/*
 * A button sprite that shows its press by scale alone. ButtonTouch switches between the two scales
 * kept here through onChangeState.
 */
package com.landedor.usefulthings.control;

import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * A button shown at its scale, and at its pressed scale while pressed, both about its centre.
 */
public class ScaledButtonSprite extends AbstractStateButtonSprite {

	private static final float DEFAULT_SCALE = 1;
	private static final float DEFAULT_PRESSED_SCALE = 0.9f;

	private final float mScale;
	private final float mPressedScale;

	public ScaledButtonSprite(float pX, float pY, TextureRegion pTextureRegion) {
		this(pX, pY, pTextureRegion, DEFAULT_SCALE, DEFAULT_PRESSED_SCALE);
	}

	public ScaledButtonSprite(float pX, float pY, TextureRegion pTextureRegion, float pScale, float pPressedScale) {
		super(pX, pY, pTextureRegion);
		mScale = pScale;
		mPressedScale = pPressedScale;
		// Scaling about the centre keeps the button's middle still. For example, a 100-wide sprite
		// at pressed scale 0.9 shrinks by 5 units on each side.
		setScaleCenter(getWidth() / 2, getHeight() / 2);
		setScale(pScale);
	}

	@Override
	protected void onChangeState(boolean pPressed) {
		setScale(pPressed ? mPressedScale : mScale);
	}

}
