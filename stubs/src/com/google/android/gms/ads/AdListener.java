/* Stand-in for Google Play services' ads SDK: the callbacks of an ad view. */
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
