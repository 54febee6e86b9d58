/*
 * Seeds four counters, launches hanger as the launcher does with no database entry, and checks
 * which counters were reset and what the gallery and preview show. The test then prints the
 * visible view tree and saves the whole window as a PNG under target.
 */
package com.fenleza.wallpaper.fullhd.butterflydulalwallpaperfullhd;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 1, and the README's start: prints what hanger shows and saves target/hanger.png. */
@RunWith(RobolectricTestRunner.class)
public class launchTest {
	@Test
	public void launcherStartsHangerWithBundledSettingsAndGallery() throws Exception {
		// These seeded values prove that launch resets three of the counters and increments the
		// fourth.
		RuntimeEnvironment.getApplication().getSharedPreferences("theorem", 0).edit()
				.putLong("jacob", 4).putLong("understood", 2).putLong("provost", 1).putLong("angle", 6).apply();
		hanger h = device.launch().get();

		SharedPreferences prefs = h.getSharedPreferences("theorem", 0);
		assertEquals("drawable", prefs.getString("birmingham", null));
		assertEquals("images", prefs.getString("huskies", null));
		// With a default of -1, any missing key pulls the sum below 0.
		assertEquals(0, prefs.getLong("jacob", -1) + prefs.getLong("understood", -1) + prefs.getLong("provost", -1));
		assertEquals(7, prefs.getLong("angle", 0));
		String[] thumbnails = h.getResources().getStringArray(R.array.dudley);
		Gallery gallery = h.findViewById(R.id.carcinoma);
		assertEquals(thumbnails.length, gallery.getCount());
		for (int i = 0; i < gallery.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) gallery.getChildAt(i);
			assertEquals(36, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
		}
		// Every thumbnail is a laid-out child, not only those that fit on screen.
		assertEquals(thumbnails.length, gallery.getChildCount());
		assertEquals(0, gallery.getSelectedItemPosition());
		Bitmap preview = ((BitmapDrawable) ((ImageView) h.findViewById(R.id.geoff)).getDrawable()).getBitmap();
		assertEquals(72, preview.getWidth());
		// Pixel (36, 64) is the centre of the 72x128 preview.
		assertEquals(0xff1e5aa8, preview.getPixel(36, 64));

		View screen = h.getWindow().getDecorView();
		print(screen, "");
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The path is relative to the working directory; compress returns false if writing fails.
		try (FileOutputStream out = new FileOutputStream("target/hanger.png")) {
			assertTrue(shot.compress(Bitmap.CompressFormat.PNG, 100, out));
		}
		System.out.println("screen saved to target/hanger.png");
	}

	/**
	 * Walks the tree depth first, two spaces deeper per level, skipping hidden views with their
	 * subtrees. An image with a bitmap shows its size and top-left pixel in place of any text.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		if (view instanceof ImageView && ((ImageView) view).getDrawable() instanceof BitmapDrawable) {
			Bitmap b = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
			text = " image " + b.getWidth() + "x" + b.getHeight() + " #" + Integer.toHexString(b.getPixel(0, 0));
		}
		System.out.println(indent + view.getClass().getSimpleName() + " " + view.getWidth() + "x" + view.getHeight() + text);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
