package com.landedor.usefulthings.style;

import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * A changeable text whose x is the anchor of its alignment: LEFT starts at it, CENTER is centred
 * on it, RIGHT ends at it. Each line is aligned the same way, and setText keeps the anchor.
 */
public class AlignedText extends ChangeableText {

	private final float mAnchorX;

	public AlignedText(float pX, float pY, Font pFont, String pText, HorizontalAlign pHorizontalAlign, int pCharactersMaximum) {
		super(pX, pY, pFont, pText, pHorizontalAlign, pCharactersMaximum);
		mAnchorX = pX;
		align();
	}

	@Override
	public void setText(String pText) {
		super.setText(pText);
		align();
	}

	private void align() {
		float x;
		switch (getHorizontalAlign()) {
		case CENTER:
			x = mAnchorX - getWidth() / 2;
			break;
		case RIGHT:
			x = mAnchorX - getWidth();
			break;
		case LEFT:
		default:
			x = mAnchorX;
			break;
		}
		setPosition(x, getY());
	}

}
