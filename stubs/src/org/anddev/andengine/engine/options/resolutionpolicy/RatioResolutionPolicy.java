/* Stand-in for AndEngine GLES1 (org.anddev.andengine): an aspect ratio for the surface, which nothing here reads. Draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
	}
}
