/* Stand-in for AndEngine GLES1 (org.anddev.andengine): a line from (x, y) to (x2, y2). Draws nothing. */
package org.anddev.andengine.entity.primitive;

import org.anddev.andengine.entity.shape.Shape;

/**
 * The first end is the entity position; both ends are in the parent's coordinates.
 */
public class Line extends Shape {
	private float mX2;
	private float mY2;

	public Line(final float pX1, final float pY1, final float pX2, final float pY2) {
		this(pX1, pY1, pX2, pY2, 1);
	}

	public Line(final float pX1, final float pY1, final float pX2, final float pY2, final float pLineWidth) {
		super(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	public float getX2() {
		return this.mX2;
	}

	public float getY2() {
		return this.mY2;
	}

	/** Moves the whole line so that its first end is at (x, y). */
	@Override
	public void setPosition(final float pX, final float pY) {
		final float dx = pX - this.getX();
		final float dy = pY - this.getY();
		super.setPosition(pX, pY);
		this.mX2 += dx;
		this.mY2 += dy;
	}

	public void setPosition(final float pX1, final float pY1, final float pX2, final float pY2) {
		super.setPosition(pX1, pY1);
		this.mX2 = pX2;
		this.mY2 = pY2;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return false;
	}
}
