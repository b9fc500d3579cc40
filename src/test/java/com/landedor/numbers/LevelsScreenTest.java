/*
 * Robolectric tests of the level list reached from the title screen, for Shikaku (the
 * BLOCKER_LEVEL key, game button at y 400) and for Dominosa. open saves the progress before
 * navigating, so the list reads it when it is built. Page changes are checked by the x of the
 * filled page dot, slot taps follow a fixed 4-column grid, and assertBrief checks and dismisses
 * the tutorial overlay shown over a level. The tests also cover the arrow, main menu and Generate
 * buttons, the pause menu, and reset on both stored and generated puzzles.
 */
package com.landedor.numbers;

import static java.util.Collections.frequency;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.landedor.usefulthings.dao.Dao;

import java.util.Arrays;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class LevelsScreenTest extends GameTestBase {

	/** Saves the level, then taps Play and the game (select-game button at y). */
	private void open(String key, int saved, float y) {
		new Dao(activity).setIntValue(key, saved);
		tap(270, 560);
		tap(270, y);
	}

	/** Taps the level button in slot i of the page shown. */
	private void tapSlot(int i) {
		// Slots form rows of 4, 106 apart from x 110 and 105 apart from y 159; slot 5 is tapped at
		// (216, 264).
		tap(110 + i % 4 * 106, 159 + i / 4 * 105);
	}

	private float filledDotX() {
		// Page dots are looked up on the scene's first child, and -1 means no visible filled dot.
		IEntity layer = scene().getChild(0);
		for (int i = 0; i < layer.getChildCount(); i++) {
			IEntity e = layer.getChild(i);
			if (e.isVisible() && e instanceof Sprite && "circle_filled".equals(keyOf((Sprite) e))) {
				return e.getX();
			}
		}
		return -1;
	}

	private void assertBrief(int text) {
		Scene brief = scene().getChildScene();
		assertTrue(brief instanceof BriefScene);
		// Newlines in the shown brief are replaced by spaces before it is compared with the string
		// resource.
		assertEquals(activity.getString(text), texts(brief).get(0).replace('\n', ' '));
		tap(270, 900);
		assertNull(scene().getChildScene());
	}

	@Test
	public void levelListOpensOnSavedPageLocksLaterLevelsAndSwipesPages() {
		open("BLOCKER_LEVEL", 22, 400);
		List<String> texts = texts(scene());
		assertEquals(25, texts.size());
		assertEquals("23", texts.get(23));
		List<String> sprites = sprites(scene());
		// A saved progress of 22 gives 23 open level sprites and 9 locked ones, plus one empty
		// page dot beside the filled one.
		assertEquals(23, frequency(sprites, "lvl"));
		assertEquals(9, frequency(sprites, "lvl_lock"));
		assertEquals(1, frequency(sprites, "circle"));
		assertEquals(275, filledDotX(), 0);
		tapSlot(3);
		// A 30-pixel drag is too short to change the page, so the texts and the dot stay as they
		// were.
		drag(110, 159, 125, 159, 140, 159);
		assertEquals(texts, texts(scene()));
		assertEquals(275, filledDotX(), 0);
		drag(110, 159, 250, 159, 400, 159);
		assertEquals(245, filledDotX(), 0);
		assertEquals(texts, texts(scene()));
		// After the long swipe, slot 5 opens level 6 with no brief, so the page now shown starts
		// at level 1.
		tapSlot(5);
		assertEquals("Level: 6", texts(scene()).get(0));
		assertNull(scene().getChildScene());
	}

	@Test
	public void arrowAndMainMenuGoToTitleAndGenerateOpensGenerateScreen() {
		open("BLOCKER_LEVEL", 0, 400);
		tap(44, 63);
		assertEquals(Arrays.asList("Play"), texts(scene()));
		open("BLOCKER_LEVEL", 0, 400);
		// The main menu text at (140, 56) goes to the title screen, just as the arrow at (44, 63)
		// does.
		tap(140, 56);
		assertEquals(Arrays.asList("Play"), texts(scene()));
		open("BLOCKER_LEVEL", 0, 400);
		tap(270, 789);
		assertEquals("MenuLevelsNumbers", background(scene()));
		assertEquals(Arrays.asList("8 x 11", "10 x 15"), texts(scene()));
	}

	@Test
	public void dominosaListHasOnePageAndNoGenerateAndItsFirstLevelOpensWithItsBrief() {
		open("DOMINOSA_LEVEL", 0, 600);
		assertEquals(Arrays.asList("main menu", "1"), texts(scene()));
		List<String> sprites = sprites(scene());
		assertEquals(3, frequency(sprites, "lvl_lock"));
		// There is no empty dot, only a filled one at x 260, so Dominosa's list has a single page.
		assertEquals(0, frequency(sprites, "circle"));
		assertEquals(260, filledDotX(), 0);
		tapSlot(0);
		assertEquals("Level: 1", texts(scene()).get(0));
		assertBrief(R.string.dominosaTutorial);
	}

	@Test
	public void resetRestartsTheLevelAndPauseClosesOrLeadsToLevelsAndTitle() {
		open("BLOCKER_LEVEL", 3, 400);
		tapSlot(3);
		assertNull(scene().getChildScene());
		List<String> fresh = sprites(scene());
		drag(331, 285, 331, 407, 331, 529);
		assertNotEquals(fresh, sprites(scene()));
		Scene played = scene();
		// Reset builds a new scene for level 4 whose sprites match the untouched board.
		tap(388, 45);
		assertNotSame(played, scene());
		assertEquals("Level: 4", texts(scene()).get(0));
		assertEquals(fresh, sprites(scene()));
		Scene game = scene();
		tap(480, 45);
		assertEquals("MenuLevelsNumbers", background(scene().getChildScene()));
		// The pause menu's resume button closes the overlay and keeps the same game scene.
		tap(308, 614);
		assertSame(game, scene());
		assertNull(scene().getChildScene());
		tap(480, 45);
		tap(296, 233);
		assertTrue(texts(scene()).contains("Generate"));
		tapSlot(3);
		tap(480, 45);
		tap(44, 63);
		assertEquals("bg_menu", background(scene()));
	}

	@Test
	public void earlyLevelsAndGeneratedPuzzlesOpenWithTheBriefAndGeneratedResetKeepsThePuzzle() {
		open("BLOCKER_LEVEL", 3, 400);
		tapSlot(2);
		assertEquals("Level: 3", texts(scene()).get(0));
		assertBrief(R.string.blockerTutorial);
		tap(480, 45);
		tap(44, 63);
		open("BLOCKER_LEVEL", 3, 400);
		tap(270, 789);
		// Generate, then the 8 x 11 size, opens a generated puzzle with the Shikaku brief; reset
		// keeps the same puzzle and shows the brief again.
		tap(270, 355);
		List<String> puzzle = texts(scene());
		assertEquals("Level: 8x11", puzzle.get(0));
		assertBrief(R.string.blockerTutorial);
		tap(388, 45);
		assertEquals(puzzle, texts(scene()));
		assertBrief(R.string.blockerTutorial);
	}
}
