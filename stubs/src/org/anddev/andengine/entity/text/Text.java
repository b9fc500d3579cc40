/* Stand-in for AndEngine GLES1 (org.anddev.andengine): text sized by measuring it with the font. Draws nothing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.util.HorizontalAlign;

/**
 * Width is the widest line; height is lines * line height + (lines - 1) * line gap. Lines are
 * split at '\n'.
 */
public class Text extends RectangularShape {
	private final Font mFont;
	private final HorizontalAlign mHorizontalAlign;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		this(pX, pY, pFont, pText, HorizontalAlign.LEFT);
	}

	public Text(final float pX, final float pY, final Font pFont, final String pText, final HorizontalAlign pHorizontalAlign) {
		super(pX, pY, measureWidth(pFont, pText), measureHeight(pFont, pText));
		this.mFont = pFont;
		this.mText = pText;
		this.mHorizontalAlign = pHorizontalAlign;
	}

	public String getText() {
		return this.mText;
	}

	public HorizontalAlign getHorizontalAlign() {
		return this.mHorizontalAlign;
	}

	/** Replaces the text and recomputes the size. */
	protected void updateText(final String pText) {
		this.mText = pText;
		this.setWidth(measureWidth(this.mFont, pText));
		this.setHeight(measureHeight(this.mFont, pText));
	}

	private static float measureWidth(final Font pFont, final String pText) {
		final String[] lines = pText.split("\n", -1);
		int width = 0;
		for (int i = 0; i < lines.length; i++) {
			width = Math.max(width, pFont.getStringWidth(lines[i]));
		}
		return width;
	}

	private static float measureHeight(final Font pFont, final String pText) {
		final int lineCount = pText.split("\n", -1).length;
		return lineCount * pFont.getLineHeight() + (lineCount - 1) * pFont.getLineGap();
	}
}
