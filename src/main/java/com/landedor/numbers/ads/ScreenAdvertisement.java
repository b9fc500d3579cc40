/*
 * Shows and hides an AdMob banner found by view id. Public show and hide calls post runnables to a
 * Handler made at construction, which binds it to that thread's Looper. The first show looks up
 * the views, loads a request and sets the listener. Later shows only make the existing view
 * visible and enabled again. Each show ends by resuming the view. Hiding looks the view up by id
 * again and makes it invisible and disabled. onPause and onDestroy need a prior show, because
 * adView is null until then.
 */
package com.landedor.numbers.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import com.landedor.numbers.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScreenAdvertisement {

	private static final String TAG = ScreenAdvertisement.class.getSimpleName();

	private AdView adView;

	protected RelativeLayout layout;

	final Handler adsHandler = new Handler();

	final Activity activity;

	final int advertisementId;

	final Runnable unshowAdsRunnable = new Runnable() {
		@Override
		public void run() {
			unshowAds();
		}
	};

	final Runnable showAdsRunnable = new Runnable() {
		@Override
		public void run() {
			// A null adView means no ad has been loaded yet, so the first show does the full
			// setup.
			if (adView == null) {
				showAds();
			} else {
				adView.setVisibility(View.VISIBLE);
				adView.setEnabled(true);
			}
			onResume();
		}
	};

	public ScreenAdvertisement(Activity activity, int viewId) {
		this.activity = activity;
		this.advertisementId = viewId;
	}

	private void showAds() {
		layout = (RelativeLayout) activity.findViewById(R.id.main);
		adView = (AdView) activity.findViewById(this.advertisementId);
		adView.setEnabled(true);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				// The listener may not be called on the UI thread, and view layout must happen
				// there.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
				        // This requests a layout of the parent so it takes the loaded banner's
				        // size into account.
				        layout.requestLayout();
					}
				});
			}
		});
	}

	private void unshowAds() {
		Log.d(TAG, "unshow Ads!!!");
		// Looking the view up by id lets hiding work even before showAds has set the field.
		final AdView adView = (AdView) activity.findViewById(advertisementId);
		adView.setVisibility(View.INVISIBLE);
		adView.setEnabled(false);
	}

	public void showAdvertisement() {
		adsHandler.post(showAdsRunnable);
	}

	public void hideAdvertisement() {
		adsHandler.post(unshowAdsRunnable);
	}

	public void onDestroy() {
		adView.destroy();
	}

	public void onPause() {
		adView.pause();
	}

	public void onResume() {
		// This can be called before any show, because the null view is skipped.
		if (adView != null)
			adView.resume();

	}
}
