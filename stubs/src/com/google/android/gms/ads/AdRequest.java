/* Stand-in for Google Play services' ads SDK: an ad request that carries no targeting. No ad is fetched. */
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
