/*
 * Stand-in for Google AdMob's ad request (see AdListener): carries nothing, as no network is asked.
 */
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
