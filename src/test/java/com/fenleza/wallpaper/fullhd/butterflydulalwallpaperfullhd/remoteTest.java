/*
 * Tests how hanger.onCreate chooses between the cached settings JSON in "forte", with its limit in
 * "savar", and the database entry at device.ENTRY. Before each test the cache holds a "serving" of
 * 0 under limit 10. With nothing stored, launch uploads the local settings. A matching limit or
 * 999 keeps the cache, and any other limit fetches the entry and stores it. Without Play services
 * or a network the cache applies and the database stays untouched.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: hanger.onCreate chooses between the cached settings and the database entry. */
@RunWith(RobolectricTestRunner.class)
public class remoteTest {
	/**
	 * Applying "serving" 0 turns "visor" off, and "release" leaves "horny" off.
	 */
	static final String CACHE = "{\"serving\":0,\"haresh\":\"release\"}";
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theorem", 0);

	/** A cached settings entry whose "serving" of 0 turns "visor" off when it is applied. */
	@Before
	public void cache() {
		prefs.edit().putString("forte", CACHE).putLong("savar", 10).apply();
	}

	/**
	 * A "serving" of 10 here turns "visor" on when a fetched entry is applied, the opposite of the
	 * cache.
	 */
	static domains entry(long limit, String haresh) {
		domains entry = new domains();
		entry.lakeland = limit;
		entry.portuguese = new warns();
		entry.portuguese.haresh = haresh;
		entry.portuguese.serving = 10;
		entry.portuguese.decisive = "rate";
		entry.portuguese.karunamay = "store";
		return entry;
	}

	static domains stored() {
		// The one-element array lets the listener hand the value out. Returning right after
		// registering relies on the listener having already run; otherwise the result is null.
		domains[] stored = new domains[1];
		FirebaseDatabase.getInstance().getReference(device.ENTRY).addListenerForSingleValueEvent(new ValueEventListener() {
			public void onDataChange(DataSnapshot snapshot) {
				stored[0] = snapshot.getValue(domains.class);
			}

			public void onCancelled(DatabaseError error) {
			}
		});
		return stored[0];
	}

	@Test
	public void nothingStoredUploadsTheLocalSettingsAndAppliesTheCache() {
		device.launch();
		domains uploaded = stored();
		assertEquals(10, uploaded.lakeland);
		assertEquals(10, uploaded.portuguese.serving);
		assertEquals(20, uploaded.portuguese.masses);
		assertEquals("store", uploaded.portuguese.karunamay);
		assertEquals(CACHE, prefs.getString("forte", ""));
		assertFalse(prefs.getBoolean("visor", true));
	}

	@Test
	public void sameLimitAppliesTheCacheWithoutFetching() {
		device.launch(entry(10, "debug"));
		assertEquals(CACHE, prefs.getString("forte", ""));
		assertFalse(prefs.getBoolean("visor", true));
		assertFalse(prefs.getBoolean("horny", true));
	}

	@Test
	public void otherLimitFetchesTheEntryAndAppliesIt() {
		device.launch(entry(11, "debug"));
		assertEquals(11, prefs.getLong("savar", 0));
		assertEquals("debug", new Gson().fromJson(prefs.getString("forte", ""), warns.class).haresh);
		assertTrue(prefs.getBoolean("horny", false));
		assertTrue(prefs.getBoolean("visor", false));
	}

	@Test
	public void limit999KeepsTheCache() {
		// 999 keeps both the cached JSON and the stored limit, even though it differs from 10.
		device.launch(entry(999, "debug"));
		assertEquals(CACHE, prefs.getString("forte", ""));
		assertEquals(10, prefs.getLong("savar", 0));
		assertFalse(prefs.getBoolean("horny", true));
	}

	@Test
	public void offlineOrWithoutPlayServicesTheCacheIsAppliedAndTheDatabaseUntouched() {
		// The playservices shadow's status is reset between tests; null network info makes the
		// device look offline.
		playservices.status = ConnectionResult.SERVICE_MISSING;
		device.launch();
		assertNull(stored());
		assertFalse(prefs.getBoolean("visor", true));

		playservices.status = ConnectionResult.SUCCESS;
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(null);
		device.launch();
		assertNull(stored());
		assertFalse(prefs.getBoolean("visor", true));
	}
}
