/*
 * Stand-in for Google Play services' ads SDK: a banner view that fetches and draws no ad. loadAd
 * tells the listener, from the main looper, that the blank ad has loaded.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private static final String TAG = AdView.class.getSimpleName();

	private AdListener mAdListener;

	public AdView(final Context pContext) {
		super(pContext);
	}

	public AdView(final Context pContext, final AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setAdListener(final AdListener pAdListener) {
		this.mAdListener = pAdListener;
	}

	public void loadAd(final AdRequest pAdRequest) {
		Log.d(TAG, "loadAd: a blank banner, nothing fetched");
		// Posted, as a real load ends later, so a listener set right after loadAd hears it too.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (mAdListener != null) {
					mAdListener.onAdLoaded();
				}
			}
		});
	}

	public void pause() {
		Log.d(TAG, "pause");
	}

	public void resume() {
		Log.d(TAG, "resume");
	}

	public void destroy() {
		this.mAdListener = null;
		Log.d(TAG, "destroy");
	}
}
