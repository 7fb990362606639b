/*
 * Hosts the wallpaper's settings screen: it inflates the preference list from XML, shows a banner
 * ad and an interstitial ad, and keeps each list preference's summary showing a readable label for
 * its stored value. In onCreate, the summaries are filled from the default SharedPreferences. The
 * activity then listens to that store, so each later change is routed through
 * onSharedPreferenceChanged to the matching summary setter. The listener is registered in onCreate
 * and must be removed in onDestroy. Two image preferences react to clicks: one opens a URI, the
 * other opens a share chooser.
 */
package top.live_wallpaper.republic_day_wallpaper;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Republic_Day_Settings extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener,Preference.OnPreferenceClickListener{
	private static final int REQUEST_SET_LIVE_WALLPAPER = 0;
    private ListPreference Amount;
	private ListPreference Speed;
	private ListPreference Direction;
	private ListPreference LeafColor;
	private ListPreference background;
	/**
	 * Custom image preferences whose title and mImage fields are written directly in onCreate
	 * rather than through XML attributes.
	 */
	private Republic_Day_MyImagePreference shareToPreference;
	private Republic_Day_MyImagePreference rate;

	AdView adView;
	private InterstitialAd interstitialAd;
	/**
	 * Checked in onAdLoaded; while it stays false, the interstitial is shown as soon as it
	 * finishes loading.
	 */
	private boolean interstitialCanceled = false;

	  @Override
	    protected void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        // The preference hierarchy must be inflated before any findPreference call below, or
	        // those lookups return nothing to cast.
	        addPreferencesFromResource(R.xml.republic_day_wallpaper_setting);
	        // The content layout must contain the view with id adView, which is looked up a few
	        // lines later.
	        setContentView(R.layout.republic_preference_main); 
	        interstitialAd = new InterstitialAd(this);	        
			interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
	        // One request object serves both the banner and the interstitial, with the emulator
	        // registered as a test device.
	        AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
	        adView = findViewById(R.id.adView);
	        adView.loadAd(adRequest);
	        // The listener is attached before loadAd so that the load result is delivered to it.
	        interstitialAd.setAdListener(new AdListener() {
				@Override
            	public void onAdLoaded() {
            		if(!interstitialCanceled){
            			interstitialAd.show();
            		}
            	}
            	@Override
            	public void onAdFailedToLoad(int errorCode) {
            		
            	}
            });
	         interstitialAd.loadAd(adRequest);
	        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
			// The activity itself becomes the listener, so any write to the default preferences
			// while it exists triggers onSharedPreferenceChanged.
			pref.registerOnSharedPreferenceChangeListener(this);
			// These fields must be assigned before the summary setters run, because every setter
			// calls setSummary on one of them.
			Amount = (ListPreference) findPreference("leaf_number");
			Speed = (ListPreference) findPreference("leaf_falling_speed");
			Direction = (ListPreference) findPreference("leaf_moving_direction");
			LeafColor = (ListPreference) findPreference("leaf_color");
			background = (ListPreference) findPreference("paper_background");
			
			// These defaults must stay in step with the XML defaults.
			setLeafFallingSpeedSummary(pref.getString("leaf_falling_speed", "20"));
			setLeafNumberSummary(pref.getString("leaf_number", "20"));
			setLeafMovingDirectionSummary(pref.getString("leaf_moving_direction", "0"));
			setLeafColorSummary(pref.getString("leaf_color", "0"));
			setBackgroundSummary(pref.getString("paper_background", "0"));
			
			// The casts require the XML entries with keys "sharing" and "rate" to be
			// Republic_Day_MyImagePreference instances.
			shareToPreference = (Republic_Day_MyImagePreference) findPreference("sharing");
			shareToPreference.setOnPreferenceClickListener(this) ;
			shareToPreference.title = getResources().getString(R.string.rate_title);
			shareToPreference.mImage = R.drawable.republic_day_icon;
			
			rate = (Republic_Day_MyImagePreference) findPreference("rate");
			rate.setOnPreferenceClickListener(this) ;
			rate.title = getResources().getString(R.string.share_title);
			rate.mImage = R.drawable.republic_day_icon;
	    }
	 @Override
	protected void onDestroy() {
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(this);
		// This removes the registration made in onCreate, so the store stops calling back into a
		// destroyed activity.
		pref.unregisterOnSharedPreferenceChangeListener(this);		
		super.onDestroy();
	}	

	/**
	 * The key selects which summary to refresh, and the new value is read from the ListPreference
	 * rather than from the sharedPreferences argument. Keys not listed here are ignored. For
	 * example, choosing "50" for leaf_falling_speed leads to setLeafFallingSpeedSummary("50") and
	 * the slow label.
	 */
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,String key) {
		if (key.equals("leaf_number")) {
			String value = Amount.getValue();
			setLeafNumberSummary(value);
		}else if(key.equals("leaf_falling_speed")){
			String value = Speed.getValue();
			setLeafFallingSpeedSummary(value);
		}else if(key.equals("leaf_moving_direction")){
			String value = Direction.getValue();
			setLeafMovingDirectionSummary(value);
		}else if(key.equals("leaf_color")){
			String value = LeafColor.getValue();
			setLeafColorSummary(value);
		}else if(key.equals("paper_background")){
			String value = background.getValue();
			setBackgroundSummary(value);
		}
	}
	/**
	 * Every key, including back, is passed on to the default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps the stored string to a label and writes "prefix: label" as the summary. A value other
	 * than "30", "20" or "6" leaves the label empty, so the summary ends with ": " alone.
	 */
	private void setLeafNumberSummary(String value) {
		String AmountLabel = "";
		if (value.equals("30")) {
			AmountLabel = getString(R.string.santa_number_many);
		}else if (value.equals("20")) {
			AmountLabel = getString(R.string.santa_number_normal);
		}else if (value.equals("6")) {
			AmountLabel = getString(R.string.santa_number_few);
		}
		Amount.setSummary(getString(R.string.santa_number_summary_prefix) + ": " + AmountLabel);
	}
	/**
	 * Here a smaller stored number gets the faster label: "10" is fast, "20" is medium and "50" is
	 * slow. Any other value gives an empty label.
	 */
	private void setLeafFallingSpeedSummary(String value) {
		String SpeedLabel = "";
		if (value.equals("10")) {
			SpeedLabel = getString(R.string.santa_speed_fast);
		}else if (value.equals("20")) {
			SpeedLabel = getString(R.string.santa_speed_medium);
		}else if (value.equals("50")) {
			SpeedLabel = getString(R.string.santa_speed_slow);
		}
		Speed.setSummary(getString(R.string.santa_falling_speed_summary_prefix) + ": " + SpeedLabel);
	}
	/**
	 * Only "0" (downward) and "1" (upward) are recognised.
	 */
	private void setLeafMovingDirectionSummary(String value) {
		String DirectionLabel = "";
		if (value.equals("0")) {
			DirectionLabel = getString(R.string.santa_direction_downward);
		}else if (value.equals("1")) {
			DirectionLabel = getString(R.string.santa_direction_upward);
		}
		Direction.setSummary(getString(R.string.santa_moving_direction_summary_prefix) + ": " + DirectionLabel);
	}
	/**
	 * "0" selects the random label and "1" to "4" select the four numbered colour labels.
	 */
	private void setLeafColorSummary(String value) {
		String LeafColorLabel = "";
		if (value.equals("0")) {
			LeafColorLabel = getString(R.string.santa_color_random);
		}else if (value.equals("1")) {
			LeafColorLabel = getString(R.string.santa_color_1);
		}else if (value.equals("2")) {
			LeafColorLabel = getString(R.string.santa_color_2);
		}else if (value.equals("3")) {
			LeafColorLabel = getString(R.string.santa_color_3);
		}else if (value.equals("4")) {
			LeafColorLabel = getString(R.string.santa_color_4);
		}
		LeafColor.setSummary(getString(R.string.santa_color_summary_prefix) + ": " + LeafColorLabel);
	}
	/**
	 * The stored index is zero-based while the resource names are one-based: "0" maps to
	 * paper_bg_1 and "4" to paper_bg_5.
	 */
	private void setBackgroundSummary(String value) {
		String backgroundLabel = "";
		if (value.equals("0")) {
			backgroundLabel = getString(R.string.paper_bg_1);
		}else if (value.equals("1")) {
			backgroundLabel = getString(R.string.paper_bg_2);
		}else if (value.equals("2")) {
			backgroundLabel = getString(R.string.paper_bg_3);
		}else if (value.equals("3")) {
			backgroundLabel = getString(R.string.paper_bg_4);
		}else if (value.equals("4")) {
			backgroundLabel = getString(R.string.paper_bg_5);
		}
		background.setSummary(getString(R.string.paper_bg_summary_prefix) + ": " + backgroundLabel);
	}
	@Override
	public boolean onPreferenceClick(Preference pref) {
		// Preferences are matched by reference against the fields set in onCreate.
		if(pref == shareToPreference){
			String urlStr = getString(R.string.share_text_content);
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
			startActivity(intent);
		}
		if(pref == rate){
			String title = getString(R.string.share_title);
			String text_prefix = getString(R.string.app_name);
			String text_content = getString(R.string.share_text_content);
			Intent intent = new Intent(Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
			// The app name and the share content are joined with no separator between them.
			intent.putExtra(Intent.EXTRA_TEXT, text_prefix+text_content);
			startActivity(Intent.createChooser(intent, getTitle()));			
		}
		// Returning false reports the click as not consumed.
		return false;
	}
}
