package android.app.wallpaper;

/**
 * Test-only: Robolectric 4.18.1's wallpaper shadow names this API 36 class, which android-all 15
 * lacks; without it Context.setWallpaper fails with NoClassDefFoundError.
 */
public final class WallpaperDescription {
	private WallpaperDescription() {
	}
}
