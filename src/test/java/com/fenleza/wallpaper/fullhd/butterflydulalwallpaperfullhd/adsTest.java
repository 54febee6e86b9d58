/*
 * Robolectric tests that launch hanger with a database entry whose nights lines set up the ad
 * gates. Each test then reads what the app recorded in the shared "theorem" preferences:
 * per-placement launch counts, per-day counters and the "horsepower" marker. An ad with a
 * countdown goes through queens, which is started for a result and whose result the test hands
 * back by hand; an ad without one shows at once.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.sql.Date;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 7, 8 and 11: the ad gates, genetics through the ad stand-ins, queens and calls. */
@RunWith(RobolectricTestRunner.class)
public class adsTest {
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theorem", 0);

	/** A remote entry, fetched and applied at launch, with the given nights lines. */
	static domains entry(String haresh, String nights21, String nights22, String nights41) {
		// Limit 11 makes launch fetch and apply this entry, as in remoteTest's other-limit case; a
		// second launch with 11 in the same test reuses what the first one stored.
		domains entry = remoteTest.entry(11, haresh);
		entry.portuguese.masses = 20;
		// Each nights line is parsed by calls in this order: view limit, redirect duration, click
		// limit, intent start, interval, end, provider, ad unit id. Here nights21 drives launch,
		// nights22 the gallery scroll and nights41 the more-apps screen.
		entry.portuguese.nights21 = nights21;
		entry.portuguese.nights22 = nights22;
		entry.portuguese.nights41 = nights41;
		return entry;
	}

	long today(String counter, String placement) {
		// Builds the per-day key as name, then today's java.sql.Date text without dashes (eight
		// digits), then placement; a key never written reads 0.
		return prefs.getLong(counter + new Date(System.currentTimeMillis()).toString().replace("-", "") + placement, 0);
	}

	@Test
	public void dueAdMobAdWaitsForTheCountdownThenShows() {
		// Redirect 3000 makes hanger count the launch and mark "marker_countdown" before any ad
		// shows; "AdMob" still matches because calls lowercases provider names.
		hanger h = device.launch(entry("release", "5, 3000, 5, 0, 1, 11, AdMob, unit", null, null)).get();
		assertEquals(1, prefs.getLong("nabhijlaunch", 0));
		assertEquals(1, today("pinaki", "launch"));
		assertEquals(1, today("pinaki", "all"));
		assertEquals("marker_countdown", prefs.getString("horsepower", ""));

		ShadowActivity.IntentForResult countdown = shadowOf(h).getNextStartedActivityForResult();
		assertEquals(7, countdown.requestCode);
		queens q = Robolectric.buildActivity(queens.class, countdown.intent).setup().get();
		ViewGroup screen = (ViewGroup) ((ViewGroup) q.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Your ad starts in a moment", ((TextView) screen.getChildAt(0)).getText().toString());
		// idleFor advances the main looper's clock: at 1000 ms queens still waits, and the next
		// 2000 ms bring the total to the 3000 ms redirect, so it finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertFalse(q.isFinishing());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertTrue(q.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());

		// hanger shows the ad, and sets "marker_ad", only once this result comes back.
		shadowOf(h).receiveResult(countdown.intent, Activity.RESULT_OK, shadowOf(q).getResultIntent());
		assertEquals("marker_ad", prefs.getString("horsepower", ""));
	}

	/** Gallery thumbnails drawn, as the gallery asks its adapter for them. */
	static void drawThumbnails(hanger h, int count) {
		Gallery gallery = h.findViewById(R.id.carcinoma);
		Adapter adapter = gallery.getAdapter();
		for (int i = 0; i < count; i++) {
			// The index wraps modulo the item count, so count may exceed the thumbnails; each call
			// counts as one draw.
			adapter.getView(i % adapter.getCount(), null, gallery);
		}
	}

	@Test
	public void preloadedUnityAdShowsAfterEnoughThumbnailsAndCountsItsPlacement() {
		// The '#' in the unity id carries its placement, and redirect 0 skips the countdown. After
		// 22 more draws nothing has shown; the 23rd shows the preloaded ad and uses it up.
		hanger h = device.launch(entry("release", null, "5, 0, 5, 0, 1, 11, unity, game#scroll-unit", null)).get();
		assertTrue(genetics.isPreloaded(h));
		drawThumbnails(h, 22);
		assertEquals(0, today("pinaki", "scroll"));
		drawThumbnails(h, 1);
		assertEquals(1, prefs.getLong("nabhijscroll", 0));
		assertEquals(1, today("pinaki", "scroll"));
		assertEquals(1, today("hotline", "scroll"));
		assertEquals(1, today("hotline", "all"));
		assertEquals("marker_ad", prefs.getString("horsepower", ""));
		assertFalse(genetics.isPreloaded(h));
	}

	@Test
	public void completedUnityShowsCountAndCloseTheGateAtTheDailyLimit() {
		// A third field of 1 caps the day at one show, so the second launch leaves both counts at
		// 1.
		domains unity = entry("release", "5, 0, 1, 0, 1, 11, unity, game#launch-unit", null, null);
		device.launch(unity);
		assertEquals(1, prefs.getLong("nabhijlaunch", 0));
		assertEquals(1, today("hotline", "launch"));
		assertEquals(1, today("hotline", "all"));

		device.launch(unity);
		assertEquals(1, prefs.getLong("nabhijlaunch", 0));
		assertEquals(1, today("hotline", "launch"));
	}

	@Test
	public void destroyingHangerReleasesItsPreloadedAd() {
		ActivityController<hanger> controller = device.launch(entry("release", null, "5, 0, 5, 0, 1, 11, audience, unit", null));
		hanger h = controller.get();
		assertTrue(genetics.isPreloaded(h));
		controller.destroy();
		assertFalse(genetics.isPreloaded(h));
	}

	/**
	 * Haresh "debug" sets "horny", which turns an unusable provider into a toast, both when the
	 * prompt opens and on its secondary button.
	 */
	@Test
	public void unknownProviderOrUnityIdWithoutPlacementShowsNothingAndToastsWhenHorny() {
		domains unknown = entry("debug", null, null, null);
		unknown.portuguese.nights32 = "5, 0, 5, 0, 1, 11, nobody, unit";
		device.launch(unknown);
		assertTrue(prefs.getBoolean("horny", false));
		fashions f = Robolectric.buildActivity(fashions.class).setup().get();
		assertEquals("No ad provider for this name", ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		f.findViewById(R.id.principals).performClick();
		assertEquals("No ad provider for this name", ShadowToast.getTextOfLatestToast());
		assertTrue(f.isFinishing());

		ShadowToast.reset();
		domains unity = entry("debug", null, null, "5, 0, 5, 0, 1, 11, unity, no-placement");
		// The first launch stored limit 11, and a matching limit would reapply that cached entry,
		// so 12 forces a fetch.
		unity.lakeland = 12;
		device.launch(unity);
		Robolectric.buildActivity(baseline.class).setup();
		assertEquals(1, prefs.getLong("nabhijmore", 0));
		assertEquals("No ad provider for this name", ShadowToast.getTextOfLatestToast());
		assertEquals(0, today("pinaki", "more") + today("hotline", "more"));
	}

	@Test
	public void countdownWithoutExtrasNeverReturns() {
		queens q = Robolectric.buildActivity(queens.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
		assertFalse(q.isFinishing());
	}

	@Test
	public void callsParsesEightFieldsAndZeroesAnythingElse() {
		calls parsed = new calls("3, 2, 5, 0, 0, 10, Main, x");
		assertEquals(3, parsed.viewLimit);
		assertEquals(2, parsed.redirectDuration);
		assertEquals(5, parsed.clickLimit);
		assertEquals(0, parsed.intentStart);
		assertEquals(1, parsed.intentInterval);
		assertEquals(10, parsed.intentEnd);
		assertEquals("main", parsed.providerName);
		assertEquals("x", parsed.adUnitId);
		for (String line : new String[] {"", "3, 2, 5, 0, 1, 10, Main", "3, x, 5, 0, 1, 10, Main, x", "3, 2, 5, , 1, 10, Main, x", "3, 2, 5, 0, , 10, Main, x"}) {
			calls zeroed = new calls(line);
			// Any bad line zeroes every number and empties both strings; the sum checks all six
			// numbers at once.
			assertEquals(line, 0, zeroed.viewLimit + zeroed.redirectDuration + zeroed.clickLimit + zeroed.intentStart + zeroed.intentInterval + zeroed.intentEnd);
			assertEquals(line, "", zeroed.providerName + zeroed.adUnitId);
		}
	}
}
