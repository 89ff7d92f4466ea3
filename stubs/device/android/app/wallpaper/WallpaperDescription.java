// Stand-in for a class that Robolectric 4.18.1's WallpaperManager shadow names and the SDK 35
// android-all jar lacks; without it every WallpaperManager call fails under Robolectric.
package android.app.wallpaper;

public final class WallpaperDescription {
}
