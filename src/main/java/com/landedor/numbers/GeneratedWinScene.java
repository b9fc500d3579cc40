/*
 * Win panel drawn over the camera: a background and congratulation sprites. A tap release hides
 * the congratulation text and replaces the engine's scene with a new level list for the same game.
 * The game's level count is read when the panel is built.
 */
package com.landedor.numbers;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class GeneratedWinScene extends CameraScene implements Scene.IOnSceneTouchListener {

	private final Sprite background;
	protected Sprite congrats_text;
	private Puzzles.Game game;
	private int levelsInGame;
	private final Sprite congrats;

	public GeneratedWinScene(final int pLayerCount, final Camera pCamera, Puzzles.Game game) {
		super(pCamera);
		this.game = game;
		levelsInGame = Puzzles.safeReadSizeFromJSON(game);
		this.setBackgroundEnabled(false);

		background = new Sprite(26, 102, GameActivity.get().getTextures().get("brif_bg"));
		this.attachChild(background);
		congrats = new Sprite(74, 148, GameActivity.get().getTextures().get("congrats"));
		this.attachChild(congrats);
		congrats_text = new Sprite(83, 350, GameActivity.get().getTextures().get("congrats_text"));
		// Attached hidden, and the touch handler hides it again before leaving.
		congrats_text.setVisible(false);
		this.attachChild(congrats_text);

		this.setTouchAreaBindingEnabled(true);
		this.setOnSceneTouchListener(this);

	}

	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		// Only the up of a tap opens the level list, so a tap builds one list.
		if (!pSceneTouchEvent.isActionUp()) {
			return false;
		}
		congrats_text.setVisible(false);
		// The scene swap is queued on the update thread. The new LevelsScreen gets no previous
		// screen.
		GameActivity.get().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				GameActivity.get().getEngine().setScene(new LevelsScreen(null, game).getRealScene());
			}
		});

		// The event is left unconsumed for every action, including the release that switched
		// scenes.
		return false;
	}

}
