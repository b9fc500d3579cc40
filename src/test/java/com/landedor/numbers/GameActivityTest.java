/*
 * Robolectric tests of GameActivity, started and driven by GameTestBase: taps given in 540 x 960
 * camera coordinates, the engine loop idled between them, and results read back from the scene
 * tree, dialogs, started intents and ShadowLog lines. The tests cover the title screen, back
 * navigation and the exit dialog, win-count effects (rate-us dialog and interstitials), the
 * options menu, banner ad visibility and Dao persistence. openKuromasu and winKuromasu put level 0
 * of Kuromasu on screen and solve it from its stored solution. messages filters log lines by tag
 * so that ad activity can be counted.
 */
package com.landedor.numbers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.Menu;
import android.view.View;

import com.landedor.numbers.ads.BannerAdsController;
import com.landedor.numbers.ads.ScreenAdvertisement;
import com.landedor.usefulthings.dao.Dao;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

public class GameActivityTest extends GameTestBase {

	@Test
	public void startsOnTheTitleScreenWithTexturesFontsAndBanner() throws IOException {
		assertEquals(540f, activity.getCamera().getWidth(), 0);
		assertEquals(960f, activity.getCamera().getHeight(), 0);
		// One texture is loaded per file in the gfx/960x540 asset folder.
		assertEquals(activity.getAssets().list("gfx/960x540").length, activity.getTextures().size());
		assertEquals(90, activity.getTextures().get("button_i").getWidth());
		assertTrue(GameActivity.getFonts().keySet().containsAll(Arrays.asList("g32", "g40", "g40b", "janda", "g72", "g72brown", "g48brown")));
		assertEquals("bg_menu", background(scene()));
		assertEquals(Arrays.asList("Play"), texts(scene()));
		assertEquals(View.VISIBLE, activity.findViewById(R.id.game_ad).getVisibility());
		AnalyticsTrackers.getInstance();
	}

	@Test
	public void playOpensTheGameChoice() {
		tap(270, 560);
		assertEquals("MenuSelect", background(scene()));
		assertEquals(Arrays.asList("Shikaku", "Dominosa"), texts(scene()));
	}

	@Test
	public void backClosesAnOverlayThenGoesToThePreviousScreenThenAsksToExit() {
		tap(270, 560);
		activity.onBackPressed();
		assertEquals("bg_menu", background(scene()));

		// Back on the title screen shows the exit dialog, and Negative leaves the activity
		// running.
		activity.onBackPressed();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		click(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(activity.isFinishing());

		openKuromasu();
		// Opening the game writes a Tracker log line whose hit parameters carry the screen name
		// for Kuromasu level 0.
		assertTrue(ShadowLog.getLogsForTag("Tracker").get(0).msg.contains("&cd=KUROMASU_0"));
		assertTrue(scene().hasChildScene());
		activity.onBackPressed();
		assertFalse(scene().hasChildScene());

		activity.onBackPressed();
		// The dialog captured earlier is clicked again, and its Positive button finishes the
		// activity.
		click(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void winsAskToRateEvery19thUnlessNeverAndShowAnInterstitialEvery6th() {
		Dao dao = activity.getDao();
		// Starting at 17, the win makes 18, a multiple of 6 but not of 19, so one interstitial and
		// no rate-us dialog.
		dao.setIntValue(Constants.WIN_NUMBER, 17);
		winKuromasu();
		assertEquals(18, dao.getIntValue(Constants.WIN_NUMBER));
		assertFalse(activity.getRateUsDialog().isShowing());
		assertEquals(1, interstitials());

		// The count is now 19, so the rate-us dialog shows; Neutral closes it without setting the
		// never-ask flag.
		winKuromasu();
		AlertDialog rateUs = activity.getRateUsDialog();
		assertTrue(rateUs.isShowing());
		click(rateUs, DialogInterface.BUTTON_NEUTRAL);
		assertFalse(rateUs.isShowing());
		assertFalse(dao.getBoolValue(Constants.IS_NEVER_ASK_RATE));

		// 114 is a multiple of both: the dialog goes first, and No stops the asking
		dao.setIntValue(Constants.WIN_NUMBER, 113);
		winKuromasu();
		assertTrue(rateUs.isShowing());
		// The interstitial count stays 1, so the dialog takes the win in place of the ad.
		assertEquals(1, interstitials());
		click(rateUs, DialogInterface.BUTTON_NEGATIVE);
		assertTrue(dao.getBoolValue(Constants.IS_NEVER_ASK_RATE));

		// With never-ask set, the same 114th win skips the dialog and shows the interstitial.
		dao.setIntValue(Constants.WIN_NUMBER, 113);
		winKuromasu();
		assertFalse(rateUs.isShowing());
		assertEquals(2, interstitials());
	}

	@Test
	public void rateUsYesOpensTheStoreAddressAndStopsAsking() {
		// Setting the count to 18 makes the next win the 19th, which brings up the dialog.
		activity.getDao().setIntValue(Constants.WIN_NUMBER, 18);
		winKuromasu();
		click(activity.getRateUsDialog(), DialogInterface.BUTTON_POSITIVE);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.app_url), intent.getDataString());
		assertTrue(activity.getDao().getBoolValue(Constants.IS_NEVER_ASK_RATE));
	}

	@Test
	public void theOptionsMenuIsEmptyOutsideDevMode() {
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// Nothing is added to the menu, although the game_menu resource itself holds the Encode
		// item.
		assertEquals(0, menu.size());
		activity.getMenuInflater().inflate(R.menu.game_menu, menu);
		assertEquals("Encode", menu.findItem(R.id.encode).getTitle().toString());
	}

	@Test
	public void bannerAdsShowHideAndFollowTheActivity() {
		View ad = activity.findViewById(R.id.game_ad);
		BannerAdsController.getInstance().hideAds();
		// Idling the main looper before each check lets work posted to the main thread run first.
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		assertFalse(ad.isEnabled());
		BannerAdsController.getInstance().showOverlay(activity);
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ad.getVisibility());
		assertTrue(ad.isEnabled());

		ScreenAdvertisement banner = new ScreenAdvertisement(activity, R.id.game_ad);
		banner.hideAdvertisement();
		ShadowLooper.idleMainLooper();
		assertEquals(View.INVISIBLE, ad.getVisibility());
		banner.showAdvertisement();
		// Only the last call in a show/hide/show sequence shows once the looper is idled.
		banner.hideAdvertisement();
		banner.showAdvertisement();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, ad.getVisibility());
		// The log is cleared so only the lifecycle lines are counted; they are logged at a level
		// other than INFO, which messages keeps.
		ShadowLog.clear();
		banner.onPause();
		banner.onResume();
		banner.onDestroy();
		assertEquals(Arrays.asList("pause", "resume", "destroy"), messages("AdView"));
	}

	@Test
	public void savedValuesOutliveTheActivity() {
		Dao dao = new Dao(activity);
		assertTrue(dao.isFirstLaunch());
		assertEquals(0, dao.getIntValue(Constants.SHIKAKU_LEVEL));
		dao.setIntValue(Constants.SHIKAKU_LEVEL, 7);
		dao.setBoolValue(Constants.IS_NEVER_ASK_RATE, true);
		dao.setFirstLaunchWas();
		// The first activity is destroyed before a second one is built, so the values must come
		// from persistent storage.
		controller.pause().stop().destroy();

		Dao again = new Dao(Robolectric.buildActivity(GameActivity.class).setup().get());
		assertEquals(7, again.getIntValue(Constants.SHIKAKU_LEVEL));
		assertTrue(again.getBoolValue(Constants.IS_NEVER_ASK_RATE));
		assertFalse(again.isFirstLaunch());
		// A Dao opened with another name reads from a separate store, where the level is still the
		// default 0.
		assertEquals(0, new Dao(activity, "OTHER").getIntValue(Constants.SHIKAKU_LEVEL));
	}

	private void openKuromasu() {
		activity.getEngine().setScene(Puzzles.Game.KUROMASU.createGameScreen(activity, null, 0).getRealScene());
		// tick runs the engine so the scene switch and its update-thread work take effect.
		tick();
	}

	/** Opens Kuromasu's first level, closes its brief and places the solution's tiles. */
	private void winKuromasu() {
		openKuromasu();
		// This tap dismisses the level's brief, which opens as a child scene.
		tap(270, 900);
		assertNull(scene().getChildScene());
		int[][] solution = Puzzles.safeReadNumberPuzzleFromJSON(Puzzles.Game.KUROMASU, 0).getSolution();
		// The board is centred at (270, 468) with cells of side 122; for 4 x 4 cells, x0 = 270 -
		// 244 = 26 and y0 = 468 - 244 = 224.
		float side = 122, x0 = 270 - side * solution[0].length / 2, y0 = 468 - side * solution.length / 2;
		for (int r = 0; r < solution.length; r++) {
			for (int c = 0; c < solution[0].length; c++) {
				if (solution[r][c] == 1) {
					// Each cell marked 1 in the solution is tapped at its centre.
					tap(x0 + side * c + side / 2, y0 + side * r + side / 2);
				}
			}
		}
		// The win overlay opens as a child scene of the game.
		assertTrue(scene().hasChildScene());
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling lets the dialog's click handling finish before callers check its state.
		ShadowLooper.idleMainLooper();
	}

	private int interstitials() {
		// Interstitials are counted as their kept log lines: INFO lines starting with "display",
		// plus lines at any other level.
		return messages("InterstitialAd").size();
	}

	private static List<String> messages(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.type != Log.INFO || item.msg.startsWith("display")) {
				messages.add(item.msg);
			}
		}
		return messages;
	}
}
