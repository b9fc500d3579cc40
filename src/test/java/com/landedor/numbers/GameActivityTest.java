package com.landedor.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.IOException;

import org.junit.Test;

public class GameActivityTest extends GameTestBase {

	@Test
	public void startsOnTheTitleScreenWithTexturesFontsAndBanner() throws IOException {
		assertEquals(540f, activity.getCamera().getWidth(), 0);
		assertEquals(960f, activity.getCamera().getHeight(), 0);
		assertEquals(activity.getAssets().list("gfx/960x540").length, activity.getTextures().size());
		assertEquals(148, activity.getTextures().get("button_i").getWidth() + 58);
		assertTrue(GameActivity.getFonts().keySet().containsAll(java.util.Arrays.asList("g32", "g40", "g40b", "janda", "g72", "g72brown", "g48brown")));
		assertEquals("bg_menu", background(scene()));
		assertEquals(java.util.Arrays.asList("Play"), texts(scene()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.game_ad).getVisibility());
		AnalyticsTrackers.getInstance();
	}

	@Test
	public void playOpensTheGameChoice() {
		tap(270, 560);
		assertEquals("MenuSelect", background(scene()));
		assertEquals(java.util.Arrays.asList("Shikaku", "Dominosa"), texts(scene()));
	}
}
