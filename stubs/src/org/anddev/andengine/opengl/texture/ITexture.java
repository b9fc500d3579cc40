/* Stand-in for AndEngine GLES1 (org.anddev.andengine): a texture's size. Draws nothing. */
package org.anddev.andengine.opengl.texture;

public interface ITexture {
	int getWidth();

	int getHeight();
}
