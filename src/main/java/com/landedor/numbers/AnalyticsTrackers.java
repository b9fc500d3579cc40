package com.landedor.numbers;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the app's analytics trackers, each made once from its settings. GameActivity initializes
 * it when the scene is loaded; game screens take the APP tracker from it.
 */
public final class AnalyticsTrackers {

	public enum Target {
		APP
	}

	private static AnalyticsTrackers sInstance;

	private final Map<Target, Tracker> mTrackers = new HashMap<Target, Tracker>();
	private final Context mContext;

	private AnalyticsTrackers(Context context) {
		mContext = context.getApplicationContext();
	}

	/**
	 * A new activity initializes it again, so the trackers follow the running application.
	 */
	public static synchronized void initialize(Context context) {
		sInstance = new AnalyticsTrackers(context);
	}

	public static synchronized AnalyticsTrackers getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("Call initialize() before getInstance()");
		}
		return sInstance;
	}

	public synchronized Tracker get(Target target) {
		Tracker tracker = mTrackers.get(target);
		if (tracker == null) {
			switch (target) {
			case APP:
				tracker = GoogleAnalytics.getInstance(mContext).newTracker(R.xml.app_tracker);
				break;
			default:
				throw new IllegalArgumentException("Unhandled analytics target " + target);
			}
			mTrackers.put(target, tracker);
		}
		return tracker;
	}
}
