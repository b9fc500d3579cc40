/* Stand-in for AndEngine GLES1 (org.anddev.andengine): maps elapsed time to a progress fraction. Draws nothing. */
package org.anddev.andengine.util.modifier.ease;

public interface IEaseFunction {
	/** Progress from 0 (start) to 1 (end) after pSecondsElapsed of pDuration. */
	float getPercentage(float pSecondsElapsed, float pDuration);
}
