/* Stand-in for AndEngine GLES1 (org.anddev.andengine): per-tick update callback. Draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
