/* Stand-in for AndEngine GLES1 (org.anddev.andengine): measures text with android.graphics.Paint. Draws nothing. */
package org.anddev.andengine.opengl.font;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.anddev.andengine.opengl.texture.Texture;

public class Font {
	private final float mSize;
	private final Paint mPaint;
	private final int mLineHeight;
	/** False where Paint measures nothing (Robolectric's legacy graphics): sizes come from the font size. */
	private final boolean mMeasured;

	public Font(final Texture pTexture, final Typeface pTypeface, final float pSize, final boolean pAntiAlias, final int pColor) {
		this.mSize = pSize;
		this.mPaint = new Paint();
		this.mPaint.setTypeface(pTypeface);
		this.mPaint.setTextSize(pSize);
		this.mPaint.setAntiAlias(pAntiAlias);
		final Paint.FontMetrics fontMetrics = this.mPaint.getFontMetrics();
		this.mMeasured = fontMetrics.descent - fontMetrics.ascent > 0;
		this.mLineHeight = (int) Math.ceil(this.mMeasured ? fontMetrics.descent - fontMetrics.ascent : pSize * 1.17f);
	}

	/** ceil(descent - ascent) of the font metrics, or 1.17 times the size where Paint measures nothing. */
	public int getLineHeight() {
		return this.mLineHeight;
	}

	public int getLineGap() {
		return 0;
	}

	/** Paint.measureText of the string, rounded up, or 0.6 times the size a character where Paint measures nothing. */
	public int getStringWidth(final String pText) {
		return (int) Math.ceil(this.mMeasured ? this.mPaint.measureText(pText) : pText.length() * this.mSize * 0.6f);
	}
}
