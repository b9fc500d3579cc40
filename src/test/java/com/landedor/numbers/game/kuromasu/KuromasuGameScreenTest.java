package com.landedor.numbers.game.kuromasu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.landedor.numbers.GameTestBase;
import com.landedor.numbers.Puzzles;
import com.landedor.numbers.R;
import com.landedor.numbers.WinScene;
import com.landedor.usefulthings.dao.Dao;

import java.util.Set;
import java.util.TreeSet;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;

public class KuromasuGameScreenTest extends GameTestBase {

	/** Taps cells given as "rc" pairs; level 0 has 4 x 4 cells of side 122 from (26, 224). */
	private void taps(String cells) {
		for (int i = 0; i < cells.length(); i += 2) {
			tap(87 + 122 * (cells.charAt(i + 1) - '0'), 285 + 122 * (cells.charAt(i) - '0'));
		}
	}

	/** The cells showing a black tile, as "rc". */
	private String tiles() {
		Set<String> cells = new TreeSet<String>();
		IEntity s = scene().getChild(0);
		for (int i = 0; i < s.getChildCount(); i++) {
			IEntity e = s.getChild(i);
			if (e.isVisible() && e instanceof Sprite && "color_1".equals(keyOf((Sprite) e))) {
				cells.add((int) (e.getY() - 224) / 122 + "" + (int) (e.getX() - 26) / 122);
			}
		}
		return cells.toString();
	}

	/** Level 0, its brief dismissed: 5 at 02, 5 at 10, 4 at 32; the solution's tiles are 20 and 22. */
	@Before
	public void openLevel0() {
		activity.getEngine().setScene(Puzzles.Game.KUROMASU.createGameScreen(activity, null, 0).getRealScene());
		assertEquals(activity.getString(R.string.kuromasuTutorial), texts(scene().getChildScene()).get(0).replace('\n', ' '));
		tap(270, 480);
	}

	@Test
	public void tilesToggleAndOnlyAFullyRightBoardWins() {
		taps("02");
		assertEquals("[]", tiles());
		// Numbers right, but 30 is walled in by tiles.
		taps("01203133");
		assertEquals("[01, 20, 31, 33]", tiles());
		assertNull(scene().getChildScene());
		// Numbers right, but 20, 21 and 22 touch.
		taps("0131332122");
		assertEquals("[20, 21, 22]", tiles());
		assertNull(scene().getChildScene());
		taps("21");
		assertTrue(scene().getChildScene() instanceof WinScene);
		assertEquals(1, new Dao(activity).getIntValue("KUROMASU_LEVEL"));
	}

	@Test
	public void tapsOffTheBoardToggleNoTile() {
		tap(260, 45);
		tap(150, 900);
		assertEquals("[]", tiles());
	}
}
