/* Stand-in for AndEngine GLES1 (org.anddev.andengine): render flags, which nothing here reads. Draws nothing. */
package org.anddev.andengine.engine.options;

public class RenderOptions {

	public RenderOptions disableExtensionVertexBufferObjects() {
		return this;
	}
}
