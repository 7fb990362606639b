/*
 * Tests the settings screen through Robolectric: strings are stored in the default
 * SharedPreferences before the activity starts, and then each list preference's summary is
 * compared with a fixed label plus the entry for its value. The checks cover stored values, values
 * set while the screen is open, a stored value missing from the list, and the two image rows at
 * list positions 5 and 6, which bind their title and image and start a view or share activity on
 * click.
 */
package top.live_wallpaper.republic_day_wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Republic_Day_SettingsTest {
	private static final String[] KEYS =
			{"leaf_number", "leaf_falling_speed", "leaf_moving_direction", "leaf_color", "paper_background"};
	private Republic_Day_Settings activity;

	/**
	 * Takes key and value pairs, so an odd number of arguments fails on the missing value. Values
	 * are committed before the activity is built so it reads them as it is created, and idling the
	 * main looper runs any work it posted.
	 */
	private void start(String... keysAndValues) {
		SharedPreferences.Editor editor =
				PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			editor.putString(keysAndValues[i], keysAndValues[i + 1]);
		}
		editor.commit();
		activity = Robolectric.buildActivity(Republic_Day_Settings.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private String summary(String key) {
		return activity.findPreference(key).getSummary().toString();
	}

	/**
	 * Expects labels in the order of KEYS.
	 */
	private void assertSummaries(String... expected) {
		for (int i = 0; i < KEYS.length; i++) {
			assertEquals(expected[i], summary(KEYS[i]));
		}
	}

	@Test
	public void summariesShowStoredValuesAndFollowChanges() {
		// leaf_number is left unstored, so its summary must show the default entry, "Normal".
		start("leaf_falling_speed", "50", "leaf_moving_direction", "1", "leaf_color", "4", "paper_background", "2");
		assertSummaries("Number of leaves: Normal", "Speed: Slow", "Direction: Upward", "Leaf colour: Navy blue",
				"Background: Maroon");
		// Each value lines up with the key at the same index in KEYS.
		String[] chosen = {"6", "10", "0", "0", "4"};
		for (int i = 0; i < KEYS.length; i++) {
			((ListPreference) activity.findPreference(KEYS[i])).setValue(chosen[i]);
		}
		// Runs the posted change handling before the summaries are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertSummaries("Number of leaves: Few", "Speed: Fast", "Direction: Downward", "Leaf colour: Random",
				"Background: Black");
	}

	@Test
	public void storedValueOutsideListGivesEmptyLabel() {
		// "50" is not one of leaf_number's values, so the label part is empty while the prefix
		// stays.
		start("leaf_number", "50");
		assertEquals("Number of leaves: ", summary("leaf_number"));
	}

	@Test
	public void imageEntriesShowTheirRowAndOpenLinkOrShare() {
		start();
		ListView list = activity.getListView();
		// A null convertView makes the adapter build a fresh row, which runs onBindView and fills
		// the title and image.
		View row = list.getAdapter().getView(5, null, list);
		assertEquals(activity.getString(R.string.rate_title), ((TextView) row.findViewById(R.id.text)).getText());
		assertNotNull(((ImageView) row.findViewById(R.id.image)).getDrawable());

		shadowOf(list).performItemClick(5);
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(activity.getString(R.string.share_text_content), view.getDataString());

		shadowOf(list).performItemClick(6);
		// The share click starts a chooser, so the ACTION_SEND intent is read from its
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(activity.getString(R.string.app_name) + activity.getString(R.string.share_text_content),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
