/*
 * Stand-in for Google Play services' analytics SDK: makes trackers from a tracker settings XML
 * resource. Nothing is sent anywhere.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;

public class GoogleAnalytics {

	private final Context mContext;

	private GoogleAnalytics(final Context pContext) {
		this.mContext = pContext;
	}

	public static GoogleAnalytics getInstance(final Context pContext) {
		return new GoogleAnalytics(pContext);
	}

	/**
	 * Reads the tracking id, the text of the element named "ga_trackingId", from the XML resource.
	 */
	public Tracker newTracker(final int pXmlResId) {
		String trackingId = null;
		final XmlResourceParser parser = this.mContext.getResources().getXml(pXmlResId);
		try {
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					trackingId = parser.nextText();
				}
			}
		} catch (final Exception e) {
			throw new IllegalArgumentException("Unreadable tracker settings " + pXmlResId, e);
		} finally {
			parser.close();
		}
		return new Tracker(trackingId);
	}
}
