/* Stand-in for AndEngine GLES1 (org.anddev.andengine): a background made of one sprite. Draws nothing. */
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground implements IBackground {
	private final Sprite mSprite;

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}

	public Sprite getSprite() {
		return this.mSprite;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
	}
}
