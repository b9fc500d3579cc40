/* Stand-in for AndEngine GLES1 (org.anddev.andengine): marker for a surface sizing policy. Draws nothing. */
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
