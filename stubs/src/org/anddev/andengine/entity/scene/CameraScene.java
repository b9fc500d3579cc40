/* Stand-in for AndEngine GLES1 (org.anddev.andengine): a scene tied to a camera; same coordinates as any scene (one camera). Draws nothing. */
package org.anddev.andengine.entity.scene;

import org.anddev.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	public CameraScene(final Camera pCamera) {
		super();
	}
}
