/*
 * A single shared controller for both ad kinds: a banner view and HeyZap interstitials. The holder
 * class gives one lazily built instance. prepare must come before showOverlay, since the banner is
 * created there.
 */
package com.landedor.numbers.ads;

import android.app.Activity;

import com.landedor.numbers.R;

public class BannerAdsController {

	private boolean isDirectTap;
	private ScreenAdvertisement adMobBanner;

	/**
	 * The JVM loads the holder class on first use, which makes creating the instance lazy and
	 * thread-safe.
	 */
	private static class SingletonHolder {
		private static final BannerAdsController INSTANCE = new BannerAdsController();
	}

	private BannerAdsController() {
	}

	public static BannerAdsController getInstance() {
		return SingletonHolder.INSTANCE;
	}
	
	public void prepare(Activity activity) {
		this.isDirectTap = false;
		this.adMobBanner = new ScreenAdvertisement(activity, R.id.game_ad);
		HeyZapTools.prepareHeyZap(activity);
	}

	
	public void showOverlay(Activity activity) {
		this.adMobBanner.showAdvertisement();
	}

	public void showInterstitialAd(Activity activity) {
		HeyZapTools.showInterstitialAd(activity);
	}
	
	public void hideAds() {
		// This is safe to call before prepare, because the null banner is skipped.
		if (this.adMobBanner != null) {
			this.adMobBanner.hideAdvertisement();
		}
	}
}
