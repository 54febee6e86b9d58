package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Test-side shadow of GoogleApiAvailability, named in robolectric.properties: Play services is a
 * device service, present on the Robolectric device unless a test sets another status.
 */
@Implements(GoogleApiAvailability.class)
public class playservices {
	static int status = ConnectionResult.SUCCESS;

	@Implementation
	protected int isGooglePlayServicesAvailable(Context context) {
		return status;
	}

	@Resetter
	public static void reset() {
		status = ConnectionResult.SUCCESS;
	}
}
