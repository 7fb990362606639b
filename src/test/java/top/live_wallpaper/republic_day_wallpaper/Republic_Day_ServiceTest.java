/*
 * Tests the wallpaper engine by calling its callbacks in the host's order on a proxy SurfaceHolder
 * whose lockCanvas draws into one shared bitmap. After each frame, pixel counts show which
 * background was drawn, and the mean row of leaf-coloured pixels shows which way the leaves moved.
 * Settings are changed through SharedPreferences while the engine runs, and the last check
 * confirms that no frame is drawn once the engine is hidden.
 */
package top.live_wallpaper.republic_day_wallpaper;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Does the host's part: a SurfaceHolder whose canvas draws on a bitmap, read back as pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Republic_Day_ServiceTest {
	private static final int W = 100, H = 400;
	private static final int SKY_BLUE = 0xFF87CEEB, MAROON = 0xFF800000, SAFFRON = 0xFFFF9933;
	private final Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);

	/** How many pixels have the colour, and the sum of their rows. */
	private long[] scan(int color) {
		// Holds the pixel count in slot 0 and the sum of those pixels' row numbers in slot 1.
		long[] found = new long[2];
		for (int y = 0; y < H; y++) {
			for (int x = 0; x < W; x++) {
				if (bitmap.getPixel(x, y) == color) {
					found[0]++;
					found[1] += y;
				}
			}
		}
		return found;
	}

	private double meanRow(int color) {
		long[] found = scan(color);
		assertTrue(found[0] > 0);
		// Example: two matching pixels at rows 10 and 30 give a mean row of 20.
		return (double) found[1] / found[0];
	}

	@Test
	public void drawsLeavesThatFollowTheSettingsWhileVisible() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Committed before the engine exists, so the engine's first read in onCreate sees six
		// leaves, all using the first leaf bitmap.
		pref.edit().putString("leaf_color", "1").putString("leaf_number", "6").commit();
		WallpaperService.Engine engine = Robolectric.setupService(Republic_Day_Service.class).onCreateEngine();
		SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? new Canvas(bitmap) : null);
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, W, H);
		engine.onVisibilityChanged(true);
		// More than half the pixels showing the default background shows that it was stretched
		// over the surface beneath the leaves.
		assertTrue(scan(SKY_BLUE)[0] > W * H / 2);
		double before = meanRow(SAFFRON);
		// Advancing the looper by the default 20 ms delay runs the next posted frame.
		idleMainLooper(20, MILLISECONDS);
		assertTrue(meanRow(SAFFRON) > before);

		// This change rebuilds and reshuffles the leaves, so the baseline below is taken only
		// after a frame has been drawn with the new placement.
		pref.edit().putString("leaf_moving_direction", "1").putString("paper_background", "2").commit();
		idleMainLooper(20, MILLISECONDS);
		assertTrue(scan(MAROON)[0] > W * H / 2);
		before = meanRow(SAFFRON);
		idleMainLooper(20, MILLISECONDS);
		assertTrue(meanRow(SAFFRON) < before);

		engine.onVisibilityChanged(false);
		bitmap.eraseColor(Color.BLACK);
		// A whole second of looper time with no pixel changed shows that no frame was still posted
		// after hiding.
		idleMainLooper(1000, MILLISECONDS);
		assertEquals(W * H, scan(Color.BLACK)[0]);
	}
}
