/*
 * Starts the HeyZap SDK and prefetches an interstitial. It later shows the post-level tagged ad
 * when one is ready, or the untagged default otherwise. After each display it fetches another.
 */
package com.landedor.numbers.ads;

import android.app.Activity;

import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.InterstitialAd;

public class HeyZapTools {

	private static final String TAG_NAME_POST_LEVEL_INTERSTITIAL = "post-level";
	private static final String PUBLIC_KEY = "YOUR_HEYZAP_PUBLISHER_ID";


	public static void prepareHeyZap(Activity activity) {
		HeyzapAds.start(PUBLIC_KEY, activity);
		InterstitialAd.fetch();
	}

	public static void showInterstitialAd(Activity activity) {
		boolean isSdkStarted = HeyzapAds.hasStarted();
		// Nothing is shown if prepareHeyZap never started the SDK.
		if (isSdkStarted) {
			boolean isTaggedInterstitialAvailable = InterstitialAd.isAvailable(TAG_NAME_POST_LEVEL_INTERSTITIAL);
			if (isTaggedInterstitialAvailable) {
				InterstitialAd.display(activity, TAG_NAME_POST_LEVEL_INTERSTITIAL);
			} else {
				InterstitialAd.display(activity);
			}
			// This refetches so the next call has an ad ready.
			InterstitialAd.fetch();
		}
	}
}
