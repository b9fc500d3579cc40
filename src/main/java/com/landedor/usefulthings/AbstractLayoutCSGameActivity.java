/*
 * Base for the game's activity: each AbstractScreen takes it from ContextHolder and looks up
 * texture regions by key through getTextures(). Subclasses supply the texture map and the two
 * widths.
 */
package com.landedor.usefulthings;

import java.util.Map;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.LayoutGameActivity;

/**
 * A layout game activity that hands its screens their textures by key.
 */
public abstract class AbstractLayoutCSGameActivity extends LayoutGameActivity {

	public abstract Map<String, TextureRegion> getTextures();

	public abstract float getCameraWidth();

	public abstract float getActiveWidth();

	/**
	 * Public and not final, so a subclass can override it to change how atlases are made.
	 */
	public BitmapTextureAtlas createBitmapTextureAtlas(int pWidth, int pHeight, TextureOptions pTextureOptions) {
		return new BitmapTextureAtlas(pWidth, pHeight, pTextureOptions);
	}

}
