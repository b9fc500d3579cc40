/* Stand-in for Google Play services' analytics SDK: a tracker that logs its hits instead of sending them. */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

	private static final String TAG = Tracker.class.getSimpleName();

	private final String mTrackingId;
	private String mScreenName;

	Tracker(final String pTrackingId) {
		this.mTrackingId = pTrackingId;
	}

	public void setScreenName(final String pScreenName) {
		this.mScreenName = pScreenName;
	}

	public void send(final Map<String, String> pHit) {
		final Map<String, String> hit = new HashMap<String, String>(pHit);
		hit.put("&tid", this.mTrackingId);
		hit.put("&cd", this.mScreenName);
		Log.i(TAG, "hit " + hit);
	}
}
