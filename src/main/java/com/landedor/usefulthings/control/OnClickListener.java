package com.landedor.usefulthings.control;

public interface OnClickListener {

	/**
	 * pButtonSprite is the clicked button, or null when the button is not a sprite
	 * (ScaledButtonText). The point is in the button's local coordinates.
	 */
	public void onClick(AbstractStateButtonSprite pButtonSprite, float pTouchAreaLocalX, float pTouchAreaLocalY);

}
