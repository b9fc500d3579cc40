package com.landedor.usefulthings.control;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.shape.RectangularShape;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.font.Font;

/**
 * A button's label: a text centred on the button as it stands when the label is made, attached to
 * the given scene. It turns about its own centre.
 */
public class OutlinedByXTextButton extends Text {

	public OutlinedByXTextButton(IEntity pScene, String pText, Font pFont, RectangularShape pButton) {
		super(0, 0, pFont, pText);
		setPosition(pButton.getX() + (pButton.getWidth() - getWidth()) / 2, pButton.getY() + (pButton.getHeight() - getHeight()) / 2);
		setRotationCenter(getWidth() / 2, getHeight() / 2);
		pScene.attachChild(this);
	}

}
