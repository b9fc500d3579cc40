/* Stand-in for AndEngine GLES1 (org.anddev.andengine): remembers which fonts were loaded. Draws nothing. */
package org.anddev.andengine.opengl.font;

import java.util.HashSet;

public class FontManager {
	private final HashSet<Font> mFontsLoaded = new HashSet<Font>();

	public void loadFont(final Font pFont) {
		this.mFontsLoaded.add(pFont);
	}
}
