package com.landedor.numbers.game.dominosa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;

import com.landedor.numbers.GameTestBase;
import com.landedor.numbers.WinScene;
import com.landedor.usefulthings.dao.Dao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.primitive.Line;
import org.anddev.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

public class DominosaGameScreenTest extends GameTestBase {

	/** Level 0 through the menus: 4 x 5 cells of side 122 from (26, 163); its brief dismissed. */
	@Before
	public void openLevel0() {
		tap(270, 560);
		tap(270, 605);
		tap(110, 159);
		tap(270, 480);
	}

	/** Lifts the finger in cell (r, c) 50 from its centre towards d: R, D, L or U. */
	private void put(int r, int c, char d) {
		int i = "RDLU".indexOf(d);
		tap(87 + 122 * c + (i == 0 ? 50 : i == 2 ? -50 : 0), 224 + 122 * r + (i == 1 ? 50 : i == 3 ? -50 : 0));
	}

	/** Down, the engine running 300 ms, a move within the cell, up. */
	private void hold(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		touch(MotionEvent.ACTION_MOVE, x + 2, y);
		touch(MotionEvent.ACTION_UP, x + 2, y);
		tick();
	}

	/** Dominoes as "x,y,rotation" and red lines as "Lx,y,x2,y2". */
	private List<String> board() {
		List<String> l = new ArrayList<String>();
		IEntity s = scene().getChild(0);
		for (int i = 0; i < s.getChildCount(); i++) {
			IEntity e = s.getChild(i);
			if (e.isVisible() && e instanceof Line && e.getAlpha() == 1) {
				l.add("L" + (int) e.getX() + "," + (int) e.getY() + "," + (int) ((Line) e).getX2() + "," + (int) ((Line) e).getY2());
			} else if (e.isVisible() && e instanceof Sprite && "dominosaTile".equals(keyOf((Sprite) e))) {
				l.add((int) e.getX() + "," + (int) e.getY() + "," + (int) e.getRotation());
			}
		}
		return l;
	}

	@Test
	public void placesRemovesAndReplacesDominoes() {
		put(0, 0, 'D');
		assertEquals("[26,163,0]", board().toString());
		put(1, 0, 'U');
		assertEquals("[]", board().toString());
		put(0, 0, 'U');
		assertEquals("[]", board().toString());
		put(0, 0, 'R');
		put(1, 1, 'D');
		assertEquals(2, board().size());
		put(0, 1, 'D');
		assertEquals("[148,163,0]", board().toString());
		// removed, laid flat, removed again: the tile placed upright next stands upright
		put(0, 1, 'R');
		put(0, 1, 'R');
		assertEquals("[148,163,-90]", board().toString());
		put(0, 1, 'R');
		put(0, 1, 'D');
		assertEquals("[148,163,0]", board().toString());
	}

	@Test
	public void longTouchTogglesARedLineThatBlocksPlacing() {
		hold(137, 468);
		assertEquals(40, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("[L148,407,148,529]", board().toString());
		put(2, 0, 'R');
		put(2, 1, 'L');
		assertEquals("[L148,407,148,529]", board().toString());
		hold(137, 468);
		assertEquals("[]", board().toString());
		put(2, 1, 'L');
		assertEquals("[26,407,-90]", board().toString());
	}

	@Test
	public void checkWobblesRepeatedPairsAndTheSolutionWins() {
		// The solution's tiling except two upright dominoes at the top left, laid flat: "0,1" and "2,3" repeat.
		String moves = "00R10R02R12D13D20D21D32R40R";
		for (int i = 0; i < moves.length(); i += 3) {
			put(moves.charAt(i) - '0', moves.charAt(i + 1) - '0', moves.charAt(i + 2));
		}
		assertTrue(sprites(scene()).contains("button_i"));
		put(4, 2, 'R');
		assertTrue(sprites(scene()).contains("buttonCheck"));
		assertFalse(sprites(scene()).contains("button_i"));
		assertNull(scene().getChildScene());
		// pressing Check checks nothing until the finger lifts
		touch(MotionEvent.ACTION_DOWN, 297, 45);
		tick();
		assertTrue(board().contains("270,529,-90"));
		touch(MotionEvent.ACTION_UP, 297, 45);
		tick();
		// Only the second domino of each repeated pair turns; the Check tap places nothing.
		assertEquals(10, board().size());
		assertTrue(board().contains("26,651,-90"));
		assertFalse(board().contains("270,529,-90"));
		assertFalse(board().contains("148,407,0"));
		// taken away while it wobbles and placed again, it wobbles at the next Check
		put(3, 2, 'R');
		put(3, 2, 'R');
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		tap(297, 45);
		assertFalse(board().contains("270,529,-90"));
		put(0, 0, 'D');
		assertTrue(sprites(scene()).contains("button_i"));
		put(0, 0, 'D');
		put(0, 1, 'D');
		assertTrue(scene().getChildScene() instanceof WinScene);
		assertEquals(1, new Dao(activity).getIntValue("DOMINOSA_LEVEL"));
	}
}
