/*
 * Drives hanger's gallery selection and its set, save and share buttons, and checks each result.
 * The wallpaper manager's shadow, the files written, the intents started and the "theorem"
 * counters are all read back. Every test starts from a fresh launch, with later background tasks
 * made to run inline.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2 to 5: preview, set, save and share, from hanger's gallery and buttons. */
@RunWith(RobolectricTestRunner.class)
public class wallpaperTest {
	/**
	 * Expected pixel colours of the wallpapers at gallery positions 1 and 2.
	 */
	static final int ORANGE = 0xffe8891c, GREEN = 0xff3c9a3c;
	hanger h;
	SharedPreferences prefs;

	@Before
	public void launch() {
		h = device.launch().get();
		// device.launch left a paused executor in place; running tasks inline finishes each later
		// decode or write inside the click that started it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = h.getSharedPreferences("theorem", 0);
	}

	void select(int position) {
		((Gallery) h.findViewById(R.id.carcinoma)).setSelection(position);
		// Idling lets the selection callback the gallery posted run and update the preview.
		shadowOf(Looper.getMainLooper()).idle();
	}

	String nextStarted() {
		return shadowOf(h).getNextStartedActivity().getComponent().getClassName();
	}

	/** The storage request the click raised, taken off the started activities. */
	ShadowActivity.PermissionsRequest storageRequest() {
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(h).getNextStartedActivity().getAction());
		ShadowActivity.PermissionsRequest request = shadowOf(h).getLastRequestedPermission();
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
		return request;
	}

	static byte[] bytes(InputStream in) throws Exception {
		try (InputStream stream = in) {
			return stream.readAllBytes();
		}
	}

	@Test
	public void selectingAnItemPreviewsItsWallpaper() {
		select(1);
		Bitmap preview = ((BitmapDrawable) ((ImageView) h.findViewById(R.id.geoff)).getDrawable()).getBitmap();
		assertEquals(72, preview.getWidth());
		assertEquals(128, preview.getHeight());
		assertEquals(ORANGE, preview.getPixel(36, 64));
	}

	@Test
	public void setMakesTheSelectedWallpaperTheDevicesAndOpensThePrompt() {
		select(2);
		h.findViewById(R.id.feminism).performClick();
		Bitmap wallpaper = shadowOf(WallpaperManager.getInstance(h)).getBitmap(WallpaperManager.FLAG_SYSTEM);
		assertEquals(GREEN, wallpaper.getPixel(0, 0));
		assertEquals(1, prefs.getLong("jacob", 0));
		assertEquals(1, prefs.getLong("larger", 0));
		assertEquals("Wallpaper set", prefs.getString("rose", null));
		assertEquals(fashions.class.getName(), nextStarted());
	}

	/**
	 * A denial writes nothing and starts nothing. A grant copies the raw resource's bytes
	 * unchanged to Downloads/Butterflies, under the resource's own name.
	 */
	@Test
	public void saveAsksForStorageAndWritesTheWallpaperBytesOnlyOnceGranted() throws Exception {
		select(1);
		File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Butterflies/wallpaper_orange.png");
		h.findViewById(R.id.lesbianas).performClick();
		ShadowActivity.PermissionsRequest request = storageRequest();
		h.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
		assertFalse(saved.exists());
		assertNull(shadowOf(h).getNextStartedActivity());

		shadowOf(h.getApplication()).grantPermissions(request.requestedPermissions);
		h.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
		byte[] art = bytes(h.getResources().openRawResource(R.drawable.wallpaper_orange));
		assertArrayEquals(art, Files.readAllBytes(saved.toPath()));
		assertEquals("Saved to Downloads/Butterflies/wallpaper_orange.png", prefs.getString("rose", null));
		assertEquals(fashions.class.getName(), nextStarted());

		// Permission is already granted, so the second click saves at once, overwriting with the
		// same bytes and taking both counters to 2.
		h.findViewById(R.id.lesbianas).performClick();
		assertArrayEquals(art, Files.readAllBytes(saved.toPath()));
		assertEquals(2, prefs.getLong("understood", 0));
		assertEquals(2, prefs.getLong("band", 0));
	}

	/**
	 * Share writes a PNG to the cache directory's images folder. It sends that file through a
	 * content URI with read permission granted, and this test reads it back through that URI.
	 */
	@Test
	public void shareAsksForStorageThenSendsThePngThroughTheFileProvider() throws Exception {
		select(2);
		h.findViewById(R.id.revised).performClick();
		ShadowActivity.PermissionsRequest request = storageRequest();
		// Nothing is sent before permission is granted.
		assertNull(shadowOf(h).getNextStartedActivity());
		shadowOf(h.getApplication()).grantPermissions(request.requestedPermissions);
		h.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});

		Intent chooser = shadowOf(h).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION);
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content://" + h.getPackageName() + "/shared/image.png", stream.toString());
		byte[] png = h.getContentResolver().openInputStream(stream).readAllBytes();
		assertArrayEquals(Files.readAllBytes(new File(h.getCacheDir(), "images/image.png").toPath()), png);
		assertEquals(GREEN, BitmapFactory.decodeByteArray(png, 0, png.length).getPixel(5, 5));
	}
}
