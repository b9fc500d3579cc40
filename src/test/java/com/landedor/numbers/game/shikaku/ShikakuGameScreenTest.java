/*
 * Robolectric tests of the Shikaku game screen: painting rectangles by drag, erasing, clue marks
 * from level 30 on, help, win overlays and generated puzzles. open navigates to a level through
 * the menus, with progress saved under BLOCKER_LEVEL. shown reads the live puzzle and sets the
 * board geometry fields, so it must run before x, y, at, paint or solve. solve paints each
 * solution group from its clue with two drags, and paint stops once an overlay is open so solving
 * can run on past a win.
 */
package com.landedor.numbers.game.shikaku;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.landedor.numbers.BriefScene;
import com.landedor.numbers.GameTestBase;
import com.landedor.numbers.GeneratedWinScene;
import com.landedor.numbers.LevelsScreen;
import com.landedor.numbers.NewPuzzle;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.R;
import com.landedor.numbers.WinScene;
import com.landedor.usefulthings.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ShikakuGameScreenTest extends GameTestBase {

	/**
	 * Cell side and board top-left corner in camera coordinates, set by shown.
	 */
	private float side, bx, by;

	/** Title, game choice, Shikaku level list (progress saved at saved), then the level's button. */
	private void open(int level, int saved) {
		dao().setIntValue("BLOCKER_LEVEL", saved);
		tap(270, 560);
		tap(270, 405);
		// A level's slot is its index within a page of 20; level 30 is slot 10, tapped at (322,
		// 369).
		int k = level % 20;
		tap(k % 4 * 106 + 110, k / 4 * 105 + 159);
		// A level that opens with its brief has it dismissed by a tap at (270, 600).
		if (scene().hasChildScene()) {
			tap(270, 600);
		}
	}

	private Dao dao() {
		return new Dao(activity);
	}

	private NewPuzzle shown() {
		NewPuzzle p = ((ShikakuGameScreen) scene().getOnSceneTouchListener()).getPuzzleObject();
		int rows = p.getPuzzle().length, cols = p.getPuzzle()[0].length;
		// Boards of up to 4 columns use side 122; wider ones shrink by 9 per column, e.g. 8
		// columns give 68 and 10 give 50.
		side = cols <= 4 ? 122 : 50 + (10 - cols) * 9;
		// The board is centred at (270, 468) on both axes.
		bx = 270 - side * cols / 2;
		by = 468 - side * rows / 2;
		return p;
	}

	private float x(int c) {
		return bx + (c + .5f) * side;
	}

	private float y(int r) {
		return by + (r + .5f) * side;
	}

	/** Keys of the visible cell-sized sprites on cell (r, c). */
	private List<String> at(int r, int c) {
		List<String> keys = new ArrayList<String>();
		IEntity layer = scene().getChild(0);
		for (int i = 0; i < layer.getChildCount(); i++) {
			IEntity e = layer.getChild(i);
			// Only sprites placed at the cell's top-left and scaled to side/64 are counted, which
			// is how colours and the corner mark are read for one cell.
			if (e.isVisible() && e instanceof Sprite && e.getX() == bx + c * side && e.getY() == by + r * side
					&& e.getScaleX() == side / 64) {
				keys.add(keyOf((Sprite) e));
			}
		}
		return keys;
	}

	/**
	 * Counts every Line on the board layer, so the test can check that drags add none.
	 */
	private int lines() {
		int lines = 0;
		for (int i = 0; i < scene().getChild(0).getChildCount(); i++) {
			lines += scene().getChild(0).getChild(i) instanceof Line ? 1 : 0;
		}
		return lines;
	}

	private void paint(int r0, int c0, int r1, int c1) {
		// Once an overlay is open, drags are skipped, so solve can keep going after the win.
		if (!scene().hasChildScene()) {
			drag(x(c0), y(r0), x(c1), y(r1));
		}
	}

	/** Paints each solution group from its clue: to the group's top-left, then from there to its bottom-right. */
	private void solve(NewPuzzle p, int clues) {
		int[][] q = p.getPuzzle(), s = p.getSolution();
		for (int r = 0; r < q.length; r++) {
			for (int c = 0; c < q[0].length; c++) {
				// clues counts down how many groups are painted in row-major clue order; solve(p,
				// 1) paints only the first.
				if (q[r][c] > 0 && clues-- > 0) {
					// The group's bounding box starts from 99 and 0 so that min and max take the
					// group's real extent.
					int r0 = 99, c0 = 99, r1 = 0, c1 = 0;
					for (int i = 0; i < q.length; i++) {
						for (int j = 0; j < q[0].length; j++) {
							if (s[i][j] == s[r][c]) {
								r0 = Math.min(r0, i);
								c0 = Math.min(c0, j);
								r1 = Math.max(r1, i);
								c1 = Math.max(c1, j);
							}
						}
					}
					paint(r, c, r0, c0);
					// The second drag covers the group's whole bounding box.
					paint(r0, c0, r1, c1);
				}
			}
		}
	}

	@Test
	public void dragPaintsShrinkRestoresEmptyStartErasesTapClears() {
		open(0, 5);
		NewPuzzle p = shown();
		int gridLines = lines();
		// pressed left of the grid: no drag from the edge cell
		drag(bx - 10, y(0), x(1), y(0));
		assertEquals(asList(), at(0, 1));
		paint(0, 2, 1, 2);
		touch(MotionEvent.ACTION_DOWN, x(0), y(0));
		touch(MotionEvent.ACTION_MOVE, x(2), y(1));
		// While the finger is still down, the new rectangle already colours (1, 2).
		assertEquals(asList("color_1"), at(1, 2));
		assertEquals(asList("color_2"), at(0, 2));
		touch(MotionEvent.ACTION_MOVE, x(1), y(1));
		touch(MotionEvent.ACTION_UP, x(1), y(1));
		tick();
		// Shrinking the drag back to column 1 gives (1, 2) its earlier colour again.
		assertEquals(asList("color_2"), at(1, 2));
		assertEquals(asList("color_1"), at(1, 0));
		assertEquals(asList("color_1"), at(0, 1));
		paint(1, 2, 2, 2);
		// complete, but no marks below level 30
		assertEquals(asList("color_2"), at(2, 2));
		// A drag that starts on an empty cell clears the painted cells it covers, as the five
		// checks below show.
		paint(3, 1, 0, 2);
		for (int[] rc : new int[][] { { 0, 1 }, { 1, 1 }, { 1, 2 }, { 2, 2 }, { 3, 1 } }) {
			assertEquals(asList(), at(rc[0], rc[1]));
		}
		assertEquals(asList("color_2"), at(0, 2));
		// A single tap clears painted cell (1, 0), while (0, 0) still shows color_1 after its tap.
		paint(1, 0, 1, 0);
		paint(0, 0, 0, 0);
		assertEquals(asList(), at(1, 0));
		assertEquals(asList("color_1"), at(0, 0));

		solve(p, 99);
		assertEquals(asList("brif_bg", "congrats"), sprites(scene().getChildScene()));
		// Progress stays 5 because level 0 is below the saved value.
		assertEquals(5, dao().getIntValue("BLOCKER_LEVEL"));
		// the drags drew no lines beside the grid's
		assertEquals(gridLines, lines());
		// the overlay opens the next level when the finger lifts
		touch(MotionEvent.ACTION_DOWN, 270, 500);
		tick();
		// The overlay stays open on the down and opens the next level, shown as "Level: 2", on the
		// up.
		assertTrue(scene().getChildScene() instanceof WinScene);
		touch(MotionEvent.ACTION_UP, 270, 500);
		tick();
		assertTrue(texts(scene()).contains("Level: 2"));
	}

	@Test
	public void levelsFrom30MarkCompletedCluesAndWinsAdvanceToTheLevelList() {
		open(30, 30);
		NewPuzzle p = shown();
		solve(p, 1);
		// Solving the first clue's group marks its clue cell (0, 6) with a corner.
		assertEquals(asList("color_1", "corner"), at(0, 6));
		assertEquals(asList("color_2"), at(1, 3));
		paint(0, 7, 1, 7);
		// Stretching the group to column 7 removes the mark, and shrinking it back restores it.
		assertEquals(asList("color_1"), at(0, 6));
		paint(1, 7, 1, 7);
		assertEquals(asList("color_1", "corner"), at(0, 6));
		// the clue 3 painted as an L is not marked
		paint(3, 2, 3, 3);
		paint(3, 2, 4, 2);
		assertFalse(at(3, 2).contains("corner"));
		solve(p, 99);
		assertTrue(scene().getChildScene() instanceof WinScene);
		assertEquals(31, dao().getIntValue("BLOCKER_LEVEL"));
		tap(270, 500);
		assertTrue(texts(scene()).contains("Level: 32"));

		solve(shown(), 99);
		// Winning level 31 shows a different overlay and returns to the level list, not to a next
		// level.
		assertEquals(asList("congrats_text"), sprites(scene().getChildScene()));
		assertEquals(32, dao().getIntValue("BLOCKER_LEVEL"));
		tap(270, 500);
		assertTrue(scene().getOnSceneTouchListener() instanceof LevelsScreen);
	}

	@Test
	public void infoOpensModalHelpThatATapOnThePictureCloses() {
		open(3, 3);
		shown();
		paint(2, 0, 1, 1);
		touch(MotionEvent.ACTION_DOWN, 297, 45);
		tick();
		// The info button acts on release only.
		assertFalse(scene().hasChildScene());
		touch(MotionEvent.ACTION_UP, 297, 45);
		tick();
		Scene help = scene().getChildScene();
		assertEquals(asList("tutorial"), sprites(help));
		assertTrue(help.getChildScene() instanceof BriefScene);
		assertEquals(activity.getString(R.string.blockerTutorial), texts(help.getChildScene()).get(0).replace('\n', ' '));
		// Back closes the help and the brief inside it together.
		activity.onBackPressed();
		assertFalse(scene().hasChildScene());
		tap(297, 45);
		tap(x(1), y(1));
		assertFalse(scene().hasChildScene());
		// The tap that closes the help paints nothing, so (1, 1) keeps the colour from the earlier
		// drag.
		assertEquals(asList("color_3"), at(1, 1));
	}

	@Test
	public void generatedPuzzlesHaveTheirSizeAndTheirWinKeepsProgress() {
		dao().setIntValue("BLOCKER_LEVEL", 5);
		tap(270, 560);
		tap(270, 405);
		tap(270, 789);
		tap(270, 355);
		assertTrue(scene().getChildScene() instanceof BriefScene);
		tap(270, 600);
		NewPuzzle p = shown();
		assertEquals(11, p.getPuzzle().length);
		assertEquals(8, p.getPuzzle()[0].length);
		assertTrue(texts(scene()).contains("Level: 8x11"));
		solve(p, 99);
		int i = 0;
		// A row-major scan over 8 columns finds the first clue cell, which must carry the corner
		// mark.
		while (p.getPuzzle()[i / 8][i % 8] == 0) {
			i++;
		}
		assertTrue(at(i / 8, i % 8).contains("corner"));
		assertTrue(scene().getChildScene() instanceof GeneratedWinScene);
		touch(MotionEvent.ACTION_DOWN, 270, 500);
		tick();
		assertTrue(scene().getChildScene() instanceof GeneratedWinScene);
		touch(MotionEvent.ACTION_UP, 270, 500);
		tick();
		assertTrue(scene().getOnSceneTouchListener() instanceof LevelsScreen);
		// Winning a generated puzzle returns to the level list and leaves saved progress
		// unchanged.
		assertEquals(5, dao().getIntValue("BLOCKER_LEVEL"));

		tap(270, 789);
		// The size button at y 555 gives a 10 x 15 puzzle.
		tap(270, 555);
		tap(270, 600);
		p = shown();
		assertEquals(15, p.getPuzzle().length);
		assertEquals(10, p.getPuzzle()[0].length);
		assertTrue(texts(scene()).contains("Level: 10x15"));
	}
}
