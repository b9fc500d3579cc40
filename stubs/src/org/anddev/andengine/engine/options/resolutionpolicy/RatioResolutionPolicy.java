/* Stand-in for AndEngine GLES1 (org.anddev.andengine): keeps the requested aspect ratio as values only. Draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mWidthRatio;
	private final float mHeightRatio;

	public RatioResolutionPolicy(final float pWidthRatio, final float pHeightRatio) {
		this.mWidthRatio = pWidthRatio;
		this.mHeightRatio = pHeightRatio;
	}
}
