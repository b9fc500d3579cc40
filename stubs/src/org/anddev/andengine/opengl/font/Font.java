/* Stand-in for AndEngine GLES1 (org.anddev.andengine): measures text with android.graphics.Paint. Draws nothing. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final Texture mTexture;
	private final float mSize;
	private final int mColor;
	private final Paint mPaint;
	private final int mLineHeight;
	/** False where Paint measures nothing (Robolectric's legacy graphics): sizes come from the font size. */
	private final boolean mMeasured;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mTexture = pTexture;
		this.mSize = pSize;
		this.mColor = pColor;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		this.mPaint.setColor(pColor);
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		this.mMeasured = fontMetrics.descent - fontMetrics.ascent > 0;
		this.mLineHeight = (int) Math.ceil(this.mMeasured ? fontMetrics.descent - fontMetrics.ascent : pSize * 1.17f);
	}

	public Texture getTexture() {
		return this.mTexture;
	}

	public int getColor() {
		return this.mColor;
	}

	/** ceil(descent - ascent) of the font metrics. */
	public int getLineHeight() {
		return this.mLineHeight;
	}

	public int getLineGap() {
		return 0;
	}

	/** Paint.measureText of the string, rounded up. */
	public int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mMeasured ? this.mPaint.measureText(pText) : pText.length() * this.mSize * 0.6f);
	}
}
