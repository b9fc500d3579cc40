/* Stand-in for AndEngine GLES1 (org.anddev.andengine): horizontal text alignment. Draws nothing. */
package org.anddev.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
