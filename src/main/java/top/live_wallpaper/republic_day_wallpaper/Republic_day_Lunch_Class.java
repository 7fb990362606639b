/*
 * Runs the launch screen: it shows a banner ad and an interstitial ad, slides four buttons in from
 * the sides, and wires each button to an intent. The intents open the settings activity, the
 * live-wallpaper picker, a view of a URI from resources, or a text share chooser. Each button
 * click is followed by the same slide transition. When the activity restarts after being stopped,
 * onRestart builds fresh animations and replays the slide-in.
 */
package top.live_wallpaper.republic_day_wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Republic_day_Lunch_Class extends Activity implements Animation.AnimationListener{

	/**
	 * Request code passed with the wallpaper-picker intent to startActivityForResult.
	 */
	protected static final int REQUEST_SET_LIVE_WALLPAPER = 0;

	@Override
	public Context getApplicationContext() {
		return super.getApplicationContext();
	}

	Button setas;
	Button settings;
	Button rate;
	Button share;
	TranslateAnimation anim_home;
	TranslateAnimation anim_from_right;

	Uri uri;
	AdView adView;
	private InterstitialAd interstitialAd;

	/**
	 * While this stays false, onAdLoaded shows the interstitial as soon as it has loaded.
	 */
	private boolean interstitialCanceled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	    
		setContentView(R.layout.republic__service);

		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));

		// The same request object loads both the banner and the interstitial.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

		adView = findViewById(R.id.adView);
		adView.loadAd(adRequest);

		// Prepare an Interstitial Ad Listener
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

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		settings = findViewById(R.id.setttings);
		setas = findViewById(R.id.setas);
		rate = findViewById(R.id.Rating);
		share = findViewById(R.id.sharing);

		// The X offsets are in pixels. Starting at -360 or 360 and ending at 0 slides each button
		// 360 px over one second into its laid-out place. Settings and rate enter from the left;
		// set-as and share enter from the right.
		anim_home=new TranslateAnimation(-360, 0, 0, 0);
		anim_home.setDuration(1000);            
		anim_from_right=new TranslateAnimation(360, 0, 0, 0);
		anim_from_right.setDuration(1000); 

		settings.startAnimation(anim_home);
		setas.startAnimation(anim_from_right);
		rate.startAnimation(anim_home);
		share.startAnimation(anim_from_right);

		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(Republic_day_Lunch_Class.this,Republic_Day_Settings.class);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		setas.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Intent i = new Intent();
				// The comparison is true on API 16 and above, where ACTION_CHANGE_LIVE_WALLPAPER
				// with a component extra opens the preview for Republic_Day_Service directly. On
				// older versions, the general chooser opens and a toast tells the user which entry
				// to pick.
				if(Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
					i.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
					// The package part of the component is taken from the service class's Java
					// package, and the class part from its canonical name.
					String p = Republic_Day_Service.class.getPackage().getName();
					String c = Republic_Day_Service.class.getCanonicalName();
					i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,new ComponentName(p, c));
				} else {
					i.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(R.layout.republic_toast_layout,
							findViewById(R.id.toast_layout_root));
					ImageView image = layout.findViewById(R.id.image);
					image.setImageResource(R.drawable.republic_day_icon);
					TextView text = layout.findViewById(R.id.text);
					text.setText("Select Republic Day Wallpaper");
					// The toast uses the custom inflated layout instead of plain text, and is
					// centred vertically for a long duration.
					Toast toast = new Toast(getApplicationContext());
					toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();
				}					
				startActivityForResult(i, REQUEST_SET_LIVE_WALLPAPER);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});

		rate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The same string resource also serves as the share text below.
				String urlStr = getString(R.string.share_text_content);
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
				startActivity(intent);
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String title = getString(R.string.share_title);
				String text_prefix = getString(R.string.app_name);
				String text_content = getString(R.string.share_text_content);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(Intent.EXTRA_SUBJECT, title);
				intent.putExtra(Intent.EXTRA_TEXT, text_prefix+text_content);
				startActivity(Intent.createChooser(intent, getTitle()));
				overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
			}
		});		
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		// New animation objects are created and started each time the activity returns from being
		// stopped, so the buttons slide in again.
		anim_home=new TranslateAnimation(-360, 0, 0, 0);
		anim_home.setDuration(1000);            
		anim_from_right=new TranslateAnimation(360, 0, 0, 0);
		anim_from_right.setDuration(1000);
		settings.startAnimation(anim_home);
		setas.startAnimation(anim_from_right);
		rate.startAnimation(anim_home);
		share.startAnimation(anim_from_right);
	}
	@Override
	public void onAnimationEnd(Animation arg0) {
	}
	@Override
	public void onAnimationRepeat(Animation arg0) {
	}
	@Override
	public void onAnimationStart(Animation arg0) {
	}
}
