/*
 * Stand-in for the HeyZap ads SDK: a fetch makes one blank interstitial available until it is
 * displayed; display logs what it would show.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd {

	private static final String TAG = InterstitialAd.class.getSimpleName();

	private static boolean sAvailable;

	public static void fetch() {
		sAvailable = true;
	}

	public static boolean isAvailable(final String pTag) {
		return sAvailable;
	}

	public static void display(final Activity pActivity) {
		display(pActivity, "default");
	}

	public static void display(final Activity pActivity, final String pTag) {
		if (sAvailable) {
			sAvailable = false;
			Log.i(TAG, "display interstitial '" + pTag + "' over " + pActivity.getClass().getSimpleName());
		} else {
			Log.i(TAG, "no interstitial fetched for '" + pTag + "'");
		}
	}
}
