/*
 * Tests the launch screen as Robolectric builds and resumes it. JUnit creates a new instance for
 * each test, so the field initializers give every test its own started activity. The tests check
 * the banner text and toast shown on start, the slide-in animation on each of the four buttons
 * (played again on restart), and the intent that each button click starts.
 */
package top.live_wallpaper.republic_day_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The launch screen as Android starts it; this is also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class Republic_day_Lunch_ClassTest {
	private static final int[] BUTTONS = {R.id.setttings, R.id.setas, R.id.Rating, R.id.sharing};
	/**
	 * setup() runs create, start, post-create and resume, so the activity is already showing when
	 * a test body runs.
	 */
	private final ActivityController<Republic_day_Lunch_Class> controller =
			Robolectric.buildActivity(Republic_day_Lunch_Class.class).setup();
	private final Republic_day_Lunch_Class activity = controller.get();

	private Intent click(int id) {
		activity.findViewById(id).performClick();
		// Returns the next intent the activity started, or null if the click started nothing.
		return shadowOf(activity).getNextStartedActivity();
	}

	private void assertSlideIns(int count) {
		for (int id : BUTTONS) {
			// The shadow records each animation started on the view, so the count equals the
			// number of slide-ins played so far.
			assertEquals(count, shadowOf((View) activity.findViewById(id)).getAnimations().size());
		}
	}

	@Test
	public void startSlidesButtonsInAndLoadsAds() {
		assertEquals("Ad", ((TextView) activity.findViewById(R.id.adView)).getText().toString());
		assertEquals("Ad", ShadowToast.getTextOfLatestToast());
		assertSlideIns(1);
	}

	@Test
	public void restartReplaysSlideIn() {
		// Going through stop and restart counts a second slide-in on each button, which the start
		// of the screen must replay.
		controller.pause().stop().restart();
		assertSlideIns(2);
	}

	@Test
	public void settingsButtonOpensSettings() {
		assertEquals(Republic_Day_Settings.class.getName(), click(R.id.setttings).getComponent().getClassName());
	}

	@Test
	public void setAsButtonOpensWallpaperPreview() {
		Intent intent = click(R.id.setas);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		// The preview must name the wallpaper service in this app's own package.
		assertEquals(new ComponentName(activity, Republic_Day_Service.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
	}

	@Test
	public void rateButtonOpensStoreLink() {
		Intent intent = click(R.id.Rating);
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(activity.getString(R.string.share_text_content), intent.getDataString());
	}

	@Test
	public void shareButtonSendsNameAndLink() {
		// The share button starts a chooser wrapping the ACTION_SEND intent, whose subject and
		// text are checked.
		Intent send = click(R.id.sharing).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.share_title), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(activity.getString(R.string.app_name) + activity.getString(R.string.share_text_content),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
