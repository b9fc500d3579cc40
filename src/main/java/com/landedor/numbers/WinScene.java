/*
 * Overlay scene shown after a puzzle is solved. The constructor reads the game's level count and
 * attaches three sprites, and only the closing congratulation text starts hidden. show records the
 * solved level and, on the last level, swaps to that text. A tap's up event then runs
 * onLevelComplete on the engine update thread, which either asks the callback for the next level
 * or returns to the level list.
 */
package com.landedor.numbers;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.CameraScene;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;

public class WinScene extends CameraScene implements Scene.IOnSceneTouchListener {
	private final Sprite background;
	private final Sprite congrats;
	protected Sprite congrats_text;
	private IOnNextLevel onNextLevel;
	private int passedLevel;
	private int levelsInGame;
	private Puzzles.Game game;

	/**
	 * For example, with 20 levels, show(20) hides the panel and shows the closing text, while
	 * show(5) leaves the sprites as they are.
	 */
	public void show(int levelNumber) {
		passedLevel = levelNumber;
		if (levelNumber >= levelsInGame) {
			congrats.setVisible(false);
			background.setVisible(false);
			congrats_text.setVisible(true);
		}
	}

	public interface IOnNextLevel {
		void onNextLevel(int levelNumber);
	}

	public WinScene(int pLayerCount, Camera pCamera,
			IOnNextLevel onNextLevelInterface, Puzzles.Game game) {
		super(pCamera);

		this.onNextLevel = onNextLevelInterface;
		this.game = game;
		// This count is fixed at construction and decides which level counts as the last.
		this.levelsInGame = Puzzles.safeReadSizeFromJSON(game);
		setBackgroundEnabled(false);
		background = new Sprite(26, 102, GameActivity.get()
				.getTextures().get("brif_bg"));
		attachChild(background);
		congrats = new Sprite(74, 148, GameActivity.get()
				.getTextures().get("congrats"));
		attachChild(congrats);
		congrats_text = new Sprite(83, 350, GameActivity.get()
				.getTextures().get("congrats_text"));
		congrats_text.setVisible(false);
		attachChild(congrats_text);
		setTouchAreaBindingEnabled(true);
		setOnSceneTouchListener(this);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only the up of a tap completes the level, so a tap opens the next screen once.
		if (!pSceneTouchEvent.isActionUp()) {
			return false;
		}
		congrats_text.setVisible(false);
		// Screen changes run on the engine update thread, not inside touch handling, so the scene
		// graph is not changed while this event is still being dispatched.
		GameActivity.get().runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				onLevelComplete();
			}
		});
		// False leaves the event unconsumed.
		return false;
	}

	private void onLevelComplete() {
		// passedLevel is the level just solved and is passed on unchanged to the callback.
		if (passedLevel < levelsInGame) {
			onNextLevel.onNextLevel(passedLevel);
		} else {
			// After the last level a new LevelsScreen with no previous screen becomes the engine
			// scene.
			GameActivity.get().getEngine()
					.setScene(new LevelsScreen(null, game).getRealScene());
		}
	}
}
