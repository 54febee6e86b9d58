/*
 * Stand-in for Audience Network's interstitial ad (see Ad): no network and no revenue. A load
 * reports loaded to its listener at once; show reports the ad displayed and uses it up; destroy
 * unloads it.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
	private InterstitialAdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		loaded = true;
		listener.onAdLoaded(this);
	}

	public boolean isAdLoaded() {
		return loaded;
	}

	public void show() {
		if (loaded) {
			loaded = false;
			listener.onInterstitialDisplayed(this);
		}
	}

	public void destroy() {
		loaded = false;
	}
}
