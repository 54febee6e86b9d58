package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: starts the app as the launcher does, with the given remote entry in the database,
 * and returns once the preview decode started at launch has delivered its bitmap.
 */
class device {
	static final String ENTRY = "settings/butterflies";

	static ActivityController<hanger> launch() {
		return launch(null);
	}

	static ActivityController<hanger> launch(domains remote) {
		FirebaseDatabase.getInstance().getReference(ENTRY).setValue(remote);
		Application app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		PausedExecutorService background = new PausedExecutorService();
		ShadowPausedAsyncTask.overrideExecutor(background);
		ActivityController<hanger> controller = Robolectric.buildActivity(hanger.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		background.runAll();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}
}
