/*
 * Stand-in for Unity Ads (see IUnityAdsListener): no network and no revenue. initialize makes ready
 * every placement the app has asked about with isReady and reports each to the listener; show
 * reports the ad started, then finished COMPLETED, and uses the placement's ad up.
 */
package com.unity3d.ads;

import android.app.Activity;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public final class UnityAds {
	public enum FinishState { ERROR, SKIPPED, COMPLETED }

	public enum UnityAdsError { }

	private static final Set<String> asked = new LinkedHashSet<String>();
	private static final Set<String> ready = new HashSet<String>();
	private static IUnityAdsListener listener;

	private UnityAds() {
	}

	public static void initialize(Activity activity, String gameId, IUnityAdsListener listener, boolean testMode) {
		UnityAds.listener = listener;
		for (String placementId : asked.toArray(new String[0])) {
			ready.add(placementId);
			listener.onUnityAdsReady(placementId);
		}
	}

	public static boolean isReady(String placementId) {
		asked.add(placementId);
		return ready.contains(placementId);
	}

	public static void show(Activity activity, String placementId) {
		if (ready.remove(placementId)) {
			listener.onUnityAdsStart(placementId);
			listener.onUnityAdsFinish(placementId, FinishState.COMPLETED);
		}
	}
}
