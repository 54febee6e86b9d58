/*
 * Tests the prompt, fashions, that hanger opens after its set button, and the more-apps screen,
 * baseline, that the prompt leads to. The counters "jacob", "tenders" and "understood" pick the
 * prompt's text, buttons and click targets. On return, the "horsepower" marker decides whether the
 * prompt closes. Without installStore, store links fall back to web listing URLs.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 and 10: the prompt after a wallpaper is set, and the more-apps screen it leads to. */
@RunWith(RobolectricTestRunner.class)
public class promptTest {
	/**
	 * Package of the Google Play Store app.
	 */
	static final String STORE = "com.android.vending";
	SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("theorem", 0);

	/** Sets a wallpaper on hanger and opens the prompt it starts. */
	static ActivityController<fashions> prompt(domains remote) {
		// The feminism button sets the wallpaper and starts fashions, whose intent the prompt is
		// built from.
		hanger h = device.launch(remote).get();
		h.findViewById(R.id.feminism).performClick();
		return Robolectric.buildActivity(fashions.class, shadowOf(h).getNextStartedActivity()).setup();
	}

	/**
	 * Registers a store activity for VIEW intents with the market scheme, so links resolve to the
	 * store app instead of the web.
	 */
	static void installStore() {
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName store = new ComponentName(STORE, STORE + ".Details");
		packages.addActivityIfNotPresent(store);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("market");
		packages.addIntentFilterForActivity(store, filter);
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With default counters both buttons show.
	 */
	@Test
	public void promptTextAndButtonsFollowTheCounters() {
		fashions f = prompt(null).get();
		assertEquals("Do you like these wallpapers? Rate them", text(f, R.id.lifestyles));
		assertEquals(View.VISIBLE, f.findViewById(R.id.traffic).getVisibility());
		assertEquals(View.VISIBLE, f.findViewById(R.id.principals).getVisibility());
		assertEquals("Wallpaper set", text(f, R.id.payable));
		assertEquals("Rate", text(f, R.id.kausar));

		prefs.edit().putLong("jacob", 4).apply();
		// fashions reads the counters when created, so each change needs a new instance.
		f = Robolectric.buildActivity(fashions.class).setup().get();
		assertEquals(View.GONE, f.findViewById(R.id.principals).getVisibility());
		// A getRules entry of 0 means the rule is unset.
		int[] rules = ((RelativeLayout.LayoutParams) f.findViewById(R.id.kausar).getLayoutParams()).getRules();
		assertEquals(0, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.CENTER_IN_PARENT]);
		assertEquals(1, prefs.getLong("provost", 0));

		prefs.edit().putLong("tenders", 1).apply();
		f = Robolectric.buildActivity(fashions.class).setup().get();
		assertEquals("Thank you for using the app", text(f, R.id.lifestyles));
		assertEquals(View.GONE, f.findViewById(R.id.traffic).getVisibility());
	}

	/**
	 * The first primary click opens the web listing and sets "tenders" to 1. With the store
	 * installed and "tenders" back at 0, it opens the store in a new task instead.
	 */
	@Test
	public void primaryOpensTheListingOnceThenThePanelOrMoreApps() {
		fashions f = prompt(null).get();
		String listing = f.getPackageName();
		f.findViewById(R.id.kausar).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=" + listing, shadowOf(f).getNextStartedActivity().getDataString());
		assertEquals(1, prefs.getLong("tenders", 0));

		installStore();
		prefs.edit().putLong("tenders", 0).apply();
		f = Robolectric.buildActivity(fashions.class).setup().get();
		f.findViewById(R.id.kausar).performClick();
		Intent store = shadowOf(f).getNextStartedActivity();
		assertEquals("market://details?id=" + listing, store.getDataString());
		assertEquals(STORE, store.getComponent().getPackageName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// With "tenders" at 1 the same button opens baseline, and with "understood" set it opens
		// the settings' web panel instead.
		f.findViewById(R.id.kausar).performClick();
		assertEquals(baseline.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
		prefs.edit().putLong("understood", 1).apply();
		f = Robolectric.buildActivity(fashions.class).setup().get();
		f.findViewById(R.id.kausar).performClick();
		Intent panel = shadowOf(f).getNextStartedActivity();
		assertEquals("https://apps.example.org/butterflies", panel.getDataString());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, panel.getFlags());
		assertEquals("marker_web", prefs.getString("horsepower", ""));
	}

	/**
	 * Redirect 2000 on nights32 makes the secondary button start a countdown instead of closing.
	 */
	@Test
	public void secondaryShowsThePreloadedAdAfterTheCountdownElseCloses() {
		domains remote = adsTest.entry("release", null, null, null);
		remote.portuguese.nights32 = "5, 2000, 5, 0, 1, 11, admob, unit";
		ActivityController<fashions> controller = prompt(remote);
		fashions f = controller.get();
		assertTrue(genetics.isPreloaded(f));
		f.findViewById(R.id.principals).performClick();
		assertFalse(f.isFinishing());
		ShadowActivity.IntentForResult countdown = shadowOf(f).getNextStartedActivityForResult();
		queens q = Robolectric.buildActivity(queens.class, countdown.intent).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		// Passes queens's own result code, so this also proves the countdown ended with success.
		shadowOf(f).receiveResult(countdown.intent, shadowOf(q).getResultCode(), shadowOf(q).getResultIntent());
		assertEquals("marker_ad", prefs.getString("horsepower", ""));
		// On return the "marker_ad" marker makes the prompt close.
		controller.pause().resume();
		assertTrue(f.isFinishing());

		// With no entry the secondary button, like the handouts button, closes the prompt at once.
		f = prompt(null).get();
		f.findViewById(R.id.principals).performClick();
		assertTrue(f.isFinishing());
		f = Robolectric.buildActivity(fashions.class).setup().get();
		f.findViewById(R.id.handouts).performClick();
		assertTrue(f.isFinishing());
	}

	@Test
	public void returningKeepsThePromptOnlyForItsOwnMarkers() {
		domains remote = adsTest.entry("release", null, null, null);
		// With nights31 the ad shows as soon as the prompt opens.
		remote.portuguese.nights31 = "5, 0, 5, 0, 1, 11, admob, unit";
		ActivityController<fashions> controller = prompt(remote);
		assertEquals("marker_ad", prefs.getString("horsepower", ""));
		// Returning from the ad keeps the prompt open and sets the marker to "marker_prompt".
		controller.pause().resume();
		assertFalse(controller.get().isFinishing());
		assertEquals("marker_prompt", prefs.getString("horsepower", ""));

		for (String marker : new String[] {"marker_countdown", "marker_prompt", "marker_more"}) {
			controller = Robolectric.buildActivity(fashions.class).setup();
			prefs.edit().putString("horsepower", marker).apply();
			controller.pause().resume();
			// Of these markers only "marker_more" makes a returning prompt close.
			assertEquals(marker, marker.equals("marker_more"), controller.get().isFinishing());
		}
	}

	@Test
	public void moreAppsShowsTheSettingsAndOpensEachListing() {
		// The prompt is opened once so that a prompt already exists before the counters are
		// edited.
		prompt(null);
		prefs.edit().putLong("tenders", 1).apply();
		fashions f = Robolectric.buildActivity(fashions.class).setup().get();
		f.findViewById(R.id.kausar).performClick();
		baseline b = Robolectric.buildActivity(baseline.class, shadowOf(f).getNextStartedActivity()).setup().get();
		assertEquals("More apps", text(b, R.id.broadband));
		assertEquals("Flowers HD", text(b, R.id.continual));
		assertEquals("Deserts HD", text(b, R.id.harivansh));
		assertEquals("Install", text(b, R.id.venom));
		assertEquals("marker_more", prefs.getString("horsepower", ""));

		// Without the store installed the listing opens on the web; after installStore the next
		// one opens in the store app.
		b.findViewById(R.id.trail).performClick();
		assertEquals("https://play.google.com/store/apps/details?id=org.example.flowers", shadowOf(b).getNextStartedActivity().getDataString());
		installStore();
		b.findViewById(R.id.waterfront).performClick();
		Intent store = shadowOf(b).getNextStartedActivity();
		assertEquals("market://details?id=org.example.deserts", store.getDataString());
		assertEquals(STORE, store.getComponent().getPackageName());

		// Sharing sends the app's own web listing as plain text.
		assertTrue(b.onOptionsItemSelected(new RoboMenuItem(R.id.action_share)));
		Intent share = shadowOf(b).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals("https://play.google.com/store/apps/details?id=" + b.getPackageName(), share.getStringExtra(Intent.EXTRA_TEXT));
		b.findViewById(R.id.expose).performClick();
		assertTrue(b.isFinishing());
	}
}
