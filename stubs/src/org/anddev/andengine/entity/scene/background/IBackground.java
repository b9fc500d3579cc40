/* Stand-in for AndEngine GLES1 (org.anddev.andengine): a scene background. Draws nothing. */
package org.anddev.andengine.entity.scene.background;

public interface IBackground {
	void onUpdate(float pSecondsElapsed);
}
