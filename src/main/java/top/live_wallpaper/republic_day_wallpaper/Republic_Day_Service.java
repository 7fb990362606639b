/*
 * Runs a live wallpaper whose engine draws a background bitmap stretched over the surface and a
 * set of leaf bitmaps that move vertically by a fixed step each frame, coming back in at the
 * opposite edge. The engine reads five string preferences into its fields when it is created, on
 * every surface size change and on every preference change, and each read picks new leaf bitmaps
 * and random positions. Frames are chained through a Handler: each drawFrame posts the next one
 * after the configured delay while the wallpaper is visible, and stop() breaks the chain.
 */
package top.live_wallpaper.republic_day_wallpaper;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.util.Random;

/**
 * The live wallpaper: leaves moving over a background, as chosen in Republic_Day_Settings.
 */
public class Republic_Day_Service extends WallpaperService {
	/**
	 * Indexed by the stored "paper_background" value, so a stored "2" selects the third entry.
	 */
	private static final int[] BACKGROUNDS = {R.drawable.paper_bg_1, R.drawable.paper_bg_2,
			R.drawable.paper_bg_3, R.drawable.paper_bg_4, R.drawable.paper_bg_5};
	/**
	 * Indexed by "leaf_color" minus one; a colour of 0 instead picks from all of them at random
	 * per leaf.
	 */
	private static final int[] LEAVES = {R.drawable.leaf_1, R.drawable.leaf_2, R.drawable.leaf_3,
			R.drawable.leaf_4};
	/** Pixels a leaf moves each frame. */
	private static final int STEP = 3;

	@Override
	public Engine onCreateEngine() {
		return new LeafEngine();
	}

	class LeafEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener {
		private final Handler handler = new Handler();
		/**
		 * Posted to the handler for each next frame; drawFrame removes it first, so at most one
		 * frame is pending.
		 */
		private final Runnable drawRunner = new Runnable() {
			public void run() {
				drawFrame();
			}
		};
		private final Random random = new Random();
		private SharedPreferences pref;
		private SurfaceHolder holder;
		private int width, height, delay, direction;
		private boolean visible;
		private Bitmap background;
		/**
		 * Decoded once in onCreate and shared: every entry of leaves refers to one of these
		 * bitmaps rather than a copy.
		 */
		private final Bitmap[] art = new Bitmap[LEAVES.length];
		/**
		 * Starts empty so drawFrame's loop has nothing to draw until readSettings fills it; x and
		 * y are kept at the same length.
		 */
		private Bitmap[] leaves = new Bitmap[0];
		private int[] x, y;

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			super.onCreate(surfaceHolder);
			pref = PreferenceManager.getDefaultSharedPreferences(Republic_Day_Service.this);
			pref.registerOnSharedPreferenceChangeListener(this);
			for (int i = 0; i < art.length; i++) {
				art[i] = BitmapFactory.decodeResource(getResources(), LEAVES[i]);
			}
			// Runs before the surface size is known, so width and height are still 0 here and
			// every leaf is placed at 0,0 until onSurfaceChanged reads again.
			readSettings();
		}

		@Override
		public void onDestroy() {
			stop();
			// Unregistered after stop() so no preference change rebuilds the leaves once the
			// engine is gone.
			pref.unregisterOnSharedPreferenceChangeListener(this);
			super.onDestroy();
		}

		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			readSettings();
		}

		/** Reads the five settings, with the settings screen's defaults, and places the leaves anew. */
		private void readSettings() {
			// Used as milliseconds by postDelayed, so the default "20" asks for a frame about
			// every 20 ms; any stored string that is not an integer makes parseInt throw.
			delay = Integer.parseInt(pref.getString("leaf_falling_speed", "20"));
			direction = Integer.parseInt(pref.getString("leaf_moving_direction", "0"));
			int color = Integer.parseInt(pref.getString("leaf_color", "0"));
			background = BitmapFactory.decodeResource(getResources(),
					BACKGROUNDS[Integer.parseInt(pref.getString("paper_background", "0"))]);
			int number = Integer.parseInt(pref.getString("leaf_number", "20"));
			leaves = new Bitmap[number];
			x = new int[number];
			y = new int[number];
			for (int i = 0; i < number; i++) {
				// With colour "1" every leaf gets art[0]; with colour 0 each leaf draws its own
				// random index from 0 to 3.
				leaves[i] = art[color == 0 ? random.nextInt(art.length) : color - 1];
				// The bound is clamped to at least 1 because nextInt throws on a bound of 0 or
				// less, which happens before the size is known or when a leaf is wider than the
				// surface. Example: width 100 and a 30-pixel leaf give x from 0 to 69, while width
				// 0 gives x = 0.
				x[i] = random.nextInt(Math.max(1, width - leaves[i].getWidth()));
				y[i] = random.nextInt(Math.max(1, height - leaves[i].getHeight()));
			}
		}

		@Override
		public void onSurfaceCreated(SurfaceHolder surfaceHolder) {
			super.onSurfaceCreated(surfaceHolder);
			holder = surfaceHolder;
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder surfaceHolder, int format, int w, int h) {
			super.onSurfaceChanged(surfaceHolder, format, w, h);
			holder = surfaceHolder;
			width = w;
			height = h;
			// Reads again so that leaf positions are spread over the new size.
			readSettings();
			if (visible) {
				drawFrame();
			}
		}

		@Override
		public void onSurfaceDestroyed(SurfaceHolder surfaceHolder) {
			stop();
			super.onSurfaceDestroyed(surfaceHolder);
		}

		@Override
		public void onVisibilityChanged(boolean isVisible) {
			if (isVisible) {
				// Set before drawing so that drawFrame posts the next frame and the chain starts.
				visible = true;
				drawFrame();
			} else {
				stop();
			}
		}

		private void stop() {
			// Clearing visible as well as the pending callback keeps a drawFrame already under way
			// from posting another frame.
			visible = false;
			handler.removeCallbacks(drawRunner);
		}

		/** Moves each leaf a step, brings back at the other edge those that left, and draws. */
		private void drawFrame() {
			handler.removeCallbacks(drawRunner);
			// The holder is null until onSurfaceCreated, and lockCanvas can return null, so a
			// frame may draw nothing and still keep the chain going.
			Canvas canvas = holder == null ? null : holder.lockCanvas();
			if (canvas != null) {
				// The destination rectangle stretches the background over the whole surface
				// whatever its own size.
				canvas.drawBitmap(background, null, new Rect(0, 0, width, height), null);
				for (int i = 0; i < leaves.length; i++) {
					// Direction 0 moves leaves down, and any other value moves them up.
					y[i] += direction == 0 ? STEP : -STEP;
					// Example with height 400 and a 20-pixel leaf: moving down, y = 401 becomes
					// -20, so the leaf comes back in fully above the top; moving up, y = -21
					// becomes 400.
					if (y[i] > height) {
						y[i] = -leaves[i].getHeight();
					} else if (y[i] < -leaves[i].getHeight()) {
						y[i] = height;
					}
					canvas.drawBitmap(leaves[i], x[i], y[i], null);
				}
				holder.unlockCanvasAndPost(canvas);
			}
			if (visible) {
				// Only while visible; once stop() has run, the chain ends after this frame.
				handler.postDelayed(drawRunner, delay);
			}
		}
	}
}
