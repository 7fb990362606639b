package top.live_wallpaper.republic_day_wallpaper;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A settings row with an image and a title. Republic_Day_Settings sets both fields after the row
 * is inflated, so they are read each time the row is bound.
 */
public class Republic_Day_MyImagePreference extends Preference {
	public String title;
	public int mImage;

	public Republic_Day_MyImagePreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Runs each time the list binds this row, so title and mImage values set after inflation
	 * appear, but only when the row is bound again.
	 */
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		((TextView) view.findViewById(R.id.text)).setText(title);
		((ImageView) view.findViewById(R.id.image)).setImageResource(mImage);
	}
}
