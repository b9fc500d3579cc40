/* Stand-in for AndEngine GLES1 (org.anddev.andengine): render flags, bookkeeping only. Draws nothing. */
package org.anddev.andengine.engine.options;

public class RenderOptions {
	private boolean mDisableExtensionVertexBufferObjects;

	public RenderOptions disableExtensionVertexBufferObjects() {
		this.mDisableExtensionVertexBufferObjects = true;
		return this;
	}
}
