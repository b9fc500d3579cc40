/* Stand-in for the HeyZap ads SDK: remembers that it was started. Shows no ads and uses no network. */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

public class HeyzapAds {

	private static String sPublisherId;

	public static void start(final String pPublisherId, final Activity pActivity) {
		sPublisherId = pPublisherId;
		Log.d(HeyzapAds.class.getSimpleName(), "started for " + pPublisherId);
	}

	public static boolean hasStarted() {
		return sPublisherId != null;
	}
}
