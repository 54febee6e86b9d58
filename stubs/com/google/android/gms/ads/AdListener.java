/*
 * Stand-in for Google AdMob's ad listener (the ads SDK is not served by the registries reached
 * here, and an ad service is not rebuilt): every callback does nothing unless overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdOpened() {
	}

	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}
}
