/* Stand-in for AndEngine GLES1 (org.anddev.andengine): named texture filter settings, values only. Draws nothing. */
package org.anddev.andengine.opengl.texture;

public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();

	private TextureOptions() {
	}
}
