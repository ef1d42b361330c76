/*
 * Hosts the Unity game view full screen and exposes public one-string methods for ads, analytics,
 * sharing, rating, wallpaper setting, and picking and cropping a photo. onCreate builds the Unity
 * player, a black fade overlay and a banner, schedules two weekly reminder alarms, and wires the
 * listeners for the interstitial helper and for IronSource and AdMob rewarded video. Results go
 * back to the game through UnitySendMessage to objects such as AdManager, MenuCanvas and Main
 * Camera. The image path runs pickImage, onActivityResult, SrediSliku, performCrop, UCrop and back
 * into onActivityResult, all using files under Pictures/JigsawPuzzle on external storage.
 * Lifecycle, key, touch and configuration events are forwarded to the Unity player, and small flag
 * and counter values are kept in private files through write and read.
 */
package com.renleria.puzzlegames;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.hardware.Camera;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.crashlytics.android.Crashlytics;
import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.ContentViewEvent;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.renleria.puzzlegames.nativeads.InterstitialHelper;
import com.renleria.puzzlegames.nativeads.view.LoaderView;
import com.unity3d.player.UnityPlayer;
import com.yalantis.ucrop.UCrop;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.StringTokenizer;

import me.echodev.resizer.Resizer;

public class UnityPlayerActivity extends Activity
{

	public String putanja;
	/**
	 * Full path of the last image written by createDirectoryAndSaveFile or targeted by
	 * setImageAsWallpaperPicker; it is static, so it outlives this activity instance.
	 */
	public static String putanjaSlika;
	public String filepath2 ="";
	public Bitmap slika=null;
	public Bitmap imageCropedSave=null;



	public boolean nett=false;

	/**
	 * Time in milliseconds of the last IronSource rewarded-video reward or of a native
	 * interstitial shown from the continue screen. It is static and is set only in those two
	 * places in this class.
	 */
	public static long lasttime;


	/**
	 * Created in onCreate and fed the activity's pause, resume, focus, configuration, key and
	 * touch events; onDestroy quits it.
	 */
	protected UnityPlayer mUnityPlayer;

	Context mContext;
	SharedPreferences packagePrefs;

	/**
	 * Full-screen black overlay added on top of all content in onCreate; Eclipse_Reklame fades it
	 * in and out around an interstitial.
	 */
	RelativeLayout layout_fadeInOut;

	/**
	 * Rebuilt on each Eclipse_Reklame call; the end listener of the in set starts the out set, and
	 * the end of the out set hides the overlay.
	 */
	AnimatorSet mAnimationSet_In;
	AnimatorSet mAnimationSet_Out;


	private LoaderView loaderView;

	boolean camSupp=false;
	boolean f_AdmobBan=false;


	/**
	 * Counts Eclipse_Reklame1 calls. Because it is static, the count carries across activity
	 * instances in the same process, and it makes the first call always try the native
	 * interstitial.
	 */
	private static int brojReklama=0;

	/**
	 * AdMob rewarded video instance; it is created in onCreate and paused, resumed and destroyed
	 * along with the activity.
	 */
	private RewardedVideoAd ADM_rew_video;
	private AdRequest adRequest;
	/**
	 * Placement name from the last ShowRewardVide0 call; only the IronSource reward log entry
	 * reads it.
	 */
	String videoPozicija;



	/**
	 * When true, banner requests are tagged for child-directed treatment.
	 */
	private boolean childDirect=false;

	/**
	 * Request codes that onActivityResult compares against: PICK_FROM_FILE and
	 * GALLERY_KITKAT_INTENT_CALLED come from pickImage, SET_WALLPAPER from
	 * setImageAsWallpaperPicker, and RESULT_CROP has its own branch there.
	 */
	static final int PICK_FROM_FILE = 150;
	static final int RINGTONE_CONTACT=7;
	static final int GALLERY_KITKAT_INTENT_CALLED = 3;
	private final int SET_WALLPAPER=1;
	private final int RESULT_CROP = 400;

	/**
	 * Shows native full-screen interstitials; its close callback resumes Unity.
	 */
	InterstitialHelper interstitialHelper;

	/* fade in out */
	String sSubject="";
	String subjectX;

	/*admob banner*/
	RelativeLayout layout;
	/**
	 * Created once by addAdmobBanner; after that, ShowBanner and HideBanner only toggle its
	 * visibility.
	 */
	private AdView mAdView;


	public static Camera cam;
	public static Camera.Parameters params;


	/**
	 * Increments a call counter on every call. Only when no banner exists yet does it build a
	 * smart banner, request an ad and add the banner hidden to the ads layout. f_AdmobBan records
	 * whether the last load succeeded.
	 */
	private void addAdmobBanner()
	{

		String brojacReklama=read("w_ad");

		// Prefixing "0" makes a missing file, for which read returns an empty string, parse as 0
		// and store "1". A stored "4" becomes "04", which parses as 4, so 5 is written back.
		int milesInInt = Integer.valueOf("0"+brojacReklama);
		milesInInt++;
		write(milesInInt+"","w_ad");


			layout = findViewById(R.id.ads);


			Log.e("admob BAN", "ad_016_sep -> Show");
			// This guard keeps repeat calls from adding a second AdView to the layout; only the
			// counter above runs every time.
			if (mAdView == null)
			{
				mAdView = new AdView(this);
				mAdView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
				mAdView.setAdSize(AdSize.SMART_BANNER);
				mAdView.setAdListener(new AdListener()
				{
					@Override
					public void onAdLoaded()
					{
						super.onAdLoaded();
						f_AdmobBan = true;
						Log.e("admob", "Ad Load");
					}
					@Override
					public void onAdFailedToLoad(int errorCode)
					{
						super.onAdFailedToLoad(errorCode);
						Log.e("admob", "Ad Failed to Load");
						f_AdmobBan = false;
					}
					@Override
					public void onAdLeftApplication()
					{

					}
				});
				// Both branches load the same ad unit; the second one only adds the child-directed
				// tag to the request.
				if (!childDirect)
				{
					AdRequest adRequest = new AdRequest.Builder().build();
					mAdView.loadAd(adRequest);
					Log.e("childDirect", "childDirect_false");
				}
				else
				{
					AdRequest adRequest2 = new AdRequest.Builder()
							.tagForChildDirectedTreatment(true)
							.build();
					mAdView.loadAd(adRequest2);
					Log.e("childDirect", "childDirect_true");
				}

				layout.addView(mAdView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

				// INVISIBLE keeps the banner's layout space but does not draw it until ShowBanner
				// makes it visible.
				mAdView.setVisibility(View.INVISIBLE);
			}
	}
	/**
	 * The visibility change goes through runOnUiThread because views may only be touched on the UI
	 * thread. If no banner exists yet, this call only creates it hidden, and a later call shows
	 * it.
	 */
	public void ShowBanner(String poruka)
	{
		Log.e("ShowBanner","ShowBanner");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView==null)
				{
					addAdmobBanner();
				}
				else
				{
					mAdView.setVisibility(View.VISIBLE);
				}
			}
		});

	}
	/**
	 * Hides the banner without removing it, so the loaded ad and its layout slot stay ready for
	 * the next ShowBanner.
	 */
	public void HideBanner(String poruka)
	{
		Log.e("HideBanner","HideBanner");
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (mAdView!=null)
				{
					mAdView.setVisibility(View.INVISIBLE);
				}
			}
		});
	}


	protected void onCreate(Bundle savedInstanceState)
	{

		// requestWindowFeature must come before any content is set, or Android throws, so it runs
		// first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		Fabric.with(this, new Crashlytics());
		super.onCreate(savedInstanceState);

		// FLAG_NO_CREATE returns null instead of creating a PendingIntent, so this only tests
		// whether a broadcast with request code 102311 is already registered. Only that code is
		// checked; 102312 is not looked at.
		boolean alarmUp = (PendingIntent.getBroadcast(getApplicationContext(), 102311, new Intent(this, NotifReceiver.class), PendingIntent.FLAG_NO_CREATE) != null);

		if (alarmUp)
		{
			Log.e("alarm","App already have alarm");

			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

				}


			}, 3000);
		}
		else
		{
			Log.e("alarm","App does not have have alarm");
			// With no alarm found, both weekly alarms are scheduled after short delays: code
			// 102311 for the Wednesday-evening slot after 3 s, and 102312 for the Saturday-evening
			// slot after 6 s.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					SetNotification(ActionDate(false),102311);

				}
			}, 3000);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					SetNotification(ActionDate(true),102312);

				}
			}, 6000);

		}



		// These are flag files in private storage. INT_ON_START holds 1 while the activity lives,
		// and onDestroy writes 0; ad_count is reset to 1 on every create.
		write("1", "INT_ON_START");
		write("1", "ad_count");

		// ad_018_sep receives a reference to this activity before its ads are initialised.
		ad_018_sep.appActivity = this;
		ad_018_sep.Init_ADS(getApplicationContext());

		mContext = getApplicationContext();
		mContext.getSharedPreferences(mContext.getPackageName(), MODE_PRIVATE);

		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen);

		getWindow().setFormat(PixelFormat.RGBX_8888);

		// The fullscreen check below reads the player's settings, so it has to follow the player's
		// creation.
		mUnityPlayer = new UnityPlayer(this);

		if (mUnityPlayer.getSettings().getBoolean("hide_status_bar", true))
		{
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}

		// Unity's view fills the for_unity container of act_main; the banner later goes into the
		// ads view of the same layout.
		setContentView(R.layout.act_main);
		RelativeLayout rl = findViewById(R.id.for_unity);
		rl.addView(mUnityPlayer.getView(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		/*fade in out<*/
		layout_fadeInOut = new RelativeLayout(getApplicationContext());
		layout_fadeInOut.setVisibility(View.GONE);
		// addContentView stacks the overlay above the whole layout, so while visible it covers
		// both the game and the banner.
		addContentView(layout_fadeInOut, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
		{
			RelativeLayout childLayout = (RelativeLayout)getLayoutInflater().inflate(R.layout.pgbar_ads, null);
			layout_fadeInOut.addView(childLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		}
		layout_fadeInOut.setBackgroundColor(Color.parseColor("#000000"));

		// Even an empty listener makes the overlay clickable, so it swallows taps while visible
		// instead of letting them reach the game.
		layout_fadeInOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});

		/*fade in out>*/


		addAdmobBanner();


		mUnityPlayer.requestFocus();

		try
		{
			// The language code comes from the jezik string resource. If that resource is missing,
			// "local_en" is sent instead.
			UnityPlayer.UnitySendMessage("_LNG", "SetLanguage", getResources().getString(R.string.jezik));
			Log.e("SetLanguage", "language_set");
		}
		catch (Resources.NotFoundException e)
		{
			UnityPlayer.UnitySendMessage("_LNG", "SetLanguage", "local_en");
			e.printStackTrace();
			Log.e("SetLanguage", "local_en");
		}

		interstitialHelper = new InterstitialHelper(this);


		// Of these callbacks, only InterstitialClosed acts: it resumes Unity and tells the game to
		// continue.
		interstitialHelper.setInterstitialHelperInterface(new InterstitialHelper.InterstitialHelperInterface() {
			@Override
			public void OnNativeOpened()
			{
				Log.e("!!!", "OnNativeOpened");
			}

			@Override
			public void InterstitialClosed() {
				Log.e("!!!", "NativeClosed");
				hlp_nativeResumeUnity();
			}

			@Override
			public void ImageUseInterstitialFinished()
			{
				Log.e("!!!", "ImageUseInterstitialFinished");
			}
		});

		// Starts loading native interstitials now, so one may be ready by the first
		// Eclipse_Reklame1 call or continue click.
		interstitialHelper.LoadAllInterstititalsOnStart();

		IronSource.setRewardedVideoListener(new RewardedVideoListener() {
			@Override public void onRewardedVideoAdOpened() { } // Called when the RewardedVideo ad view is about to be shown
			@Override public void onRewardedVideoAdClosed() { } // Called when the user is about to return to the application after closing the RewardedVideo ad
			@Override public void onRewardedVideoAvailabilityChanged(boolean available) { } // Called when there is a change in the availability status of the RewardedVideo ad
			@Override public void onRewardedVideoAdStarted() { } // Called when the video reward is starting to play
			@Override public void onRewardedVideoAdEnded() { } // Called when the video reward has ended
			@Override public void onRewardedVideoAdClicked(Placement placement) { } // Called when the video reward ad has been clicked
			@Override public void onRewardedVideoAdShowFailed(IronSourceError error) { }// Called when the video reward has not opened due to an error
			// On an IronSource reward, this stamps lasttime, tells Unity's AdManager the video was
			// watched, and logs the placement stored by ShowRewardVide0.
			@Override public void onRewardedVideoAdRewarded(Placement placement) { // Called when the user completed watching the video and earned the reward.
				lasttime = System.currentTimeMillis();
				Log.e("Result:video", "odgledao "	+ videoPozicija);
				try {
					UnityPlayer.UnitySendMessage("AdManager", "IzAS_OdgledaoVideo","test");
					Answers.getInstance().logContentView(new ContentViewEvent()
							.putContentName("Odgledan Video")
							.putContentType("Ads")
							.putContentId("Reward Video - "+videoPozicija)
					);
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				}
			}
		});

		ADM_rew_video = MobileAds.getRewardedVideoAdInstance(this);
		// The AdMob reward sends the same Unity message as the IronSource path, but it does not
		// touch lasttime and logs a fixed content id.
		ADM_rew_video.setRewardedVideoAdListener(new RewardedVideoAdListener()
		{
			@Override
			public void onRewarded(RewardItem rewardItem)
			{
				try
				{
					UnityPlayer.UnitySendMessage("AdManager", "IzAS_OdgledaoVideo","test");
					Log.e("Result:video", "Odgledao AdMob");

					Answers.getInstance().logContentView(new ContentViewEvent()
							.putContentName("Odgledan Video")
							.putContentType("Ads")
							.putContentId("Reward Video - AdMob")
					);
				}
				catch (Resources.NotFoundException e)
				{
					e.printStackTrace();
				}
			}

			@Override
			public void onRewardedVideoAdLeftApplication()
			{
			}

			@Override
			public void onRewardedVideoAdClosed()
			{
				Log.e("Result:video", "PREKINUOAdMob");
			}

			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode)
			{
			}

			@Override
			public void onRewardedVideoAdLoaded()
			{
			}

			@Override
			public void onRewardedVideoAdOpened()
			{
			}

			@Override
			public void onRewardedVideoStarted()
			{
			}



			@Override
			public void onRewardedVideoCompleted()
			{
			}
		});

		// First rewarded load; ImaLiVideoReward loads again whenever neither network has a video
		// ready.
		ADM_rew_video_LOADAD();
	}

	/**
	 * Builds a fresh request on every call and keeps it in adRequest.
	 */
	private void ADM_rew_video_LOADAD()
	{
		adRequest = new AdRequest.Builder().build();
		ADM_rew_video.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest);
	}
	/**
	 * The alarm repeats every seven days from the given start, and RTC_WAKEUP fires at wall-clock
	 * time even while the device sleeps. FLAG_UPDATE_CURRENT reuses any PendingIntent with the
	 * same code, so calling again with that code replaces the earlier alarm rather than adding
	 * another.
	 */
	public void SetNotification(Calendar calendario,int code)
	{
			Intent intent = new Intent(this, NotifReceiver.class);
			PendingIntent pendingIntent = PendingIntent.getBroadcast(this.getApplicationContext(), code, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
			alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendario.getTimeInMillis(), AlarmManager.INTERVAL_DAY*7, pendingIntent);
	}
	/**
	 * Fades the black overlay from 0.10 to full alpha over 1250 ms. At full black it calls
	 * Eclipse_Reklame1 to show an ad, waits 1250 ms, fades back over 1250 ms, and then removes the
	 * overlay, about 3.75 s in all.
	 */
	public void Eclipse_Reklame(String subject)
	{
		// Kept in a field because the end listener reads it later.
		sSubject = subject;
		Log.e("Eclipse_Reklame",":"+subject);
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				layout_fadeInOut.setVisibility(View.VISIBLE);
				ObjectAnimator anim1;
				ObjectAnimator anim2;

				anim1 = ObjectAnimator.ofFloat(layout_fadeInOut,"alpha", 0.10f, 1.0f);
				anim1.setDuration(1250);

				anim2 = ObjectAnimator.ofFloat(layout_fadeInOut,"alpha", 1.0f, 0.10f);
				anim2.setDuration(1250);

				mAnimationSet_In = new AnimatorSet();
				mAnimationSet_Out = new AnimatorSet();

				mAnimationSet_In.play(anim1);
				mAnimationSet_Out.play(anim2);

				mAnimationSet_In.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						// A zero delay still posts the ad call to the handler queue, so it runs
						// after this animation callback has returned.
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								Eclipse_Reklame1(sSubject);
							}
						}, 0);
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								mAnimationSet_Out.start();
							}
						}, 1250);
					}
				});

				mAnimationSet_Out.addListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						layout_fadeInOut.setVisibility(View.GONE);}
				});

				mAnimationSet_In.start();
			}
		});
	}
	/**
	 * Picks one interstitial in a fixed order: native first, then AdMob through ad_018_sep, then
	 * IronSource. If none is ready, it asks IronSource to load and tries native once more. Each
	 * shown ad is logged to Answers with its source.
	 */
	public void Eclipse_Reklame1(final String subject)
	{


		Log.e("!!!", "reklama_Home");
		brojReklama++;

		runOnUiThread(new Runnable()
		{
			public void run()
			{
				Random r1 = new Random();
				Log.e("Random r1: ", r1.toString());

				// nextInt(100) yields 0 to 99, so "> 1" fails only for 0 and 1, and native is
				// tried 98 times in 100. On the first call brojReklama has just gone from 0 to 1,
				// so "< 2" forces the native attempt.
				if((r1.nextInt(100) > 1)|| brojReklama < 2)
		             {
                    Log.e("NATIVE_Reklame1","OK!!!");
						if (interstitialHelper.CallInterstitial(UnityPlayerActivity.this, "not used")) {
                    Log.e("NATIVE_Reklame2","OK!!!");
							Answers.getInstance().logContentView(new ContentViewEvent()
									.putContentName("Interstitial Prikazan")
									.putContentType("Ads")
									.putContentId("AdMob NATIVE full Interstitial")
							);
				// Returns from run only, which ends the fallback chain once the native ad is up.
				return;
			}
		}
                Log.e("Prolazi dalje","nema NATIVE");

				if (ad_018_sep.IDINTERSTITIAL_START_AD.isLoaded()) {
					ad_018_sep.show_AdMob_Int(1);

					Answers.getInstance().logContentView(new ContentViewEvent()
							.putContentName("Interstitial Prikazan")
							.putContentType("Ads")
							.putContentId("AdMob Interstitial")
					);

					Log.e("show_AdMob_Int","show_AdMob_Int");
				}
				else if (IronSource.isInterstitialReady()) {
					IronSource.showInterstitial();
					Log.e("show_IronSource","show_IronSource");
					Answers.getInstance().logContentView(new ContentViewEvent()
							.putContentName("Interstitial Prikazan")
							.putContentType("Ads")
							.putContentId("IronSource Interstitial")
					);
				}
				else {
					// The load request serves a later call. This call falls back to native, or
					// logs that nothing was shown.
					IronSource.loadInterstitial();
					if (interstitialHelper.CallInterstitial(UnityPlayerActivity.this, "not used"))
                    {
                        Log.e("NATIVE_Reklame3","OK!!!");
                        Answers.getInstance().logContentView(new ContentViewEvent()
                                .putContentName("Interstitial Prikazan")
                                .putContentType("Ads")
                                .putContentId("AdMob NATIVE full U Else")
                        );
                        return;
                    }
                    else {
					Answers.getInstance().logContentView(new ContentViewEvent()
							.putContentName("Interstitial Prikazan")
							.putContentType("Ads")
							.putContentId("Nema Interstitial")
					);
						Log.e("Nema Interstitial", "Nema Interstitial");
					}
				}
			}
		});
	}
	/**
	 * IronSource-only variant: it shows an interstitial if one is ready, and otherwise starts a
	 * load and shows nothing this time.
	 */
	public void reklama_Home_NoAdmob(final String subject)
	{
		Log.e("!!!","reklama_Home_NoAdmob");
		runOnUiThread(new Runnable() {

			public void run() {
				if (IronSource.isInterstitialReady()) {
					IronSource.showInterstitial();
					Log.e("!!!","IronSource");
				}
				else {
					IronSource.loadInterstitial();
					Log.e("!!!","fetch_IronSource");
				}
			}
		});
	}
	/**
	 * Plain-text share through the system chooser; the subject includes the app name from
	 * resources.
	 */
	public void Share(String subject)
	{
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_SUBJECT, "Play with "+getString(R.string.app_name)+", simulator of various weaponry.");
		share.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.cutepuppy.jigsawpuzzles");
		startActivity(Intent.createChooser(share, "Share"));
	}
	/**
	 * The market scheme opens the store app. If no app handles it, ActivityNotFoundException falls
	 * back to the web store page for the same package.
	 */
	public void Rate(String subject)
	{
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
		}
	}
	/**
	 * Resumes Unity and shows the loader view with a continue button. Pressing it shows a native
	 * interstitial whose buttons resume the game; otherwise it resumes at once and runs the fade
	 * transition, which tries the other interstitials.
	 */
	public void prikaziContinue(String poruka)
	{
		Log.e("!!!", "prikaziContinue");
		mUnityPlayer.resume();

		// Posted to the main looper for 500 ms later. It hides and then shows loaderView again, so
		// it relies on the UI-thread block below having already assigned loaderView.
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				Log.e("!!!", "prikaziContinue 2500");

				loaderView.setVisibility(View.GONE);
				loaderView.setVisibility(View.VISIBLE);

			}
		}, 500);

		runOnUiThread(new Runnable()
		{
			public void run()
			{

				loaderView = findViewById(R.id.loader_view);

				loaderView.setOnContinueClickListener(new LoaderView.OnContinueClickListener()
				{
					@Override
					public void ContinueButtonClicked()
					{
						Log.e("!!!", "continue clicked");

						// On a true result, the ad's call-to-action and tap-to-continue views are
						// rewired so that either one resumes Unity and closes the helper.
						if (interstitialHelper.CallInterstitial(UnityPlayerActivity.this, "not used")) {
							lasttime = System.currentTimeMillis();

							findViewById(R.id.ad_call_to_action).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hlp_nativeResumeUnity();
									interstitialHelper.onBackPressed();
								}
							});

							findViewById(R.id.tap_to_continue_label).setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									hlp_nativeResumeUnity();
									interstitialHelper.onBackPressed();
								}
							});

							Answers.getInstance().logContentView(new ContentViewEvent()
									.putContentName("Interstitial Prikazan")
									.putContentType("Ads")
									.putContentId("AdMob NATIVE 'continue' full Interstitial")
							);
						}
						else
						{
							hlp_nativeResumeUnity();
							Eclipse_Reklame("nesto 2");
						}
					}
				});
				loaderView.ShowLoader();
			}
		});
	}
	/**
	 * Shared resume step: restarts the player and sends nastaviContinueIzAS to the Main Camera
	 * object so the game carries on.
	 */
	private void hlp_nativeResumeUnity()
	{
		mUnityPlayer.resume();
		UnityPlayer.UnitySendMessage("Main Camera", "nastaviContinueIzAS","ok");
	}


	protected void onStart()
	{
		super.onStart();



	}

	/**
	 * Ends the Flurry session when the activity leaves the screen.
	 */
	protected void onStop()
	{
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * super is not called, so Back does not finish the activity here. It only resumes Unity when a
	 * native interstitial is showing.
	 */
	public void onBackPressed()
	{
		Log.e("!!!", "onBackPressed");
		IronSource.onResume(this);
		if (interstitialHelper.isShown())
		{
			Log.e("!!!", "onBackPressed 2");
			hlp_nativeResumeUnity();
		}
	}

	/**
	 * The rewarded ad is destroyed and INT_ON_START set to 0 before the Unity player quits; super
	 * runs last.
	 */
	protected void onDestroy ()	{
		if (ADM_rew_video != null) {
			ADM_rew_video.destroy(this);
		}
		write("0", "INT_ON_START");

		mUnityPlayer.quit();
		super.onDestroy();
	}

	/**
	 * AdMob rewarded video is paused before super, and Unity and IronSource are paused after it.
	 */
	protected void onPause() {
		if (ADM_rew_video != null) {
			ADM_rew_video.pause(this);
		}
		super.onPause();
		mUnityPlayer.pause();
		IronSource.onPause(this);
	}

	/**
	 * Mirrors onPause for AdMob and Unity.
	 */
	protected void onResume() {
		if (ADM_rew_video != null) {
			ADM_rew_video.resume(this);
		}
		super.onResume();
		mUnityPlayer.resume();
	}

	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}

	/**
	 * ACTION_MULTIPLE events, which carry repeated keys or a character string, go straight to
	 * Unity. All others take the normal path into onKeyDown and onKeyUp, which also forward them.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_MULTIPLE)
			return mUnityPlayer.injectEvent(event);
		return super.dispatchKeyEvent(event);
	}

	/**
	 * Here and in onKeyDown, Back is only logged; the event still goes to Unity, and Unity's
	 * result is returned.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.e("onBackPressed","!!");
		}
		return mUnityPlayer.injectEvent(event);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			Log.e("onBackPressed","!!");
		}
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Touches that reach the activity itself are passed to Unity.
	 */
	public boolean onTouchEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/*API12*/public boolean onGenericMotionEvent(MotionEvent event) {
		return mUnityPlayer.injectEvent(event);
	}

	/**
	 * Replaces the whole named file in private storage with the string's bytes in the platform
	 * charset; any failure is only printed.
	 */
	public void write(String upis,String fileName) {
		try {
			// catches IOException below
			FileOutputStream fos = openFileOutput(fileName, MODE_PRIVATE);
			fos.write(upis.getBytes());
			fos.close();
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
	}
	/**
	 * Reads the whole file into a buffer sized by available(), which is the remaining byte count
	 * of a local file, and returns it as a string. A missing file yields an empty string.
	 */
	public String read(String fileName) {
		String ret = "";
		try {
			FileInputStream fis = openFileInput(fileName);
			/* Fill the Buffer with data from the file */
			byte[] buffer = new byte[fis.available()];
			while (fis.read(buffer) != -1);
			ret += new String(buffer);
			fis.close();
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		} catch (IOException ioe) {
			ioe.printStackTrace();
		}
		return ret;
	}
	/**
	 * Computes the next reminder at 19:00:00 on the day after the chosen weekday: Saturday when
	 * the flag is true (Friday plus one), Wednesday when false (Tuesday plus one).
	 */
	public Calendar ActionDate(boolean saturday)
	{
		Calendar now = Calendar.getInstance();
		Calendar nextDate = Calendar.getInstance();

		// Setting DAY_OF_WEEK moves within the current calendar week, so the date can land in the
		// past; the checks below push it forward.
		if (saturday)
		{
			nextDate.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
		}
		else {
			nextDate.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
		}
		nextDate.set(Calendar.HOUR_OF_DAY, 19);
		nextDate.set(Calendar.MINUTE, 0);
		nextDate.set(Calendar.SECOND, 0);
		nextDate.add(Calendar.DATE, 1);

		// Example: on Wednesday at 10:00 with the flag false, the target is Wednesday 19:00, nine
		// hours ahead. That is under one day, so a week is added and the first alarm falls next
		// Wednesday. A target already passed also moves a week on.
		if (nextDate.getTimeInMillis() - now.getTimeInMillis() <= 0) {
			nextDate.add(Calendar.DATE, 7);
		}
		else if (nextDate.getTimeInMillis() - now.getTimeInMillis() < AlarmManager.INTERVAL_DAY) {
			nextDate.add(Calendar.DATE, 7);
		}
		SimpleDateFormat sdf2 = new SimpleDateFormat("EEE yyyy/MM/dd HH:mm:ss");
		Log.e("ALARM", sdf2.format(nextDate.getTime()));

		Map<String, String> params = new HashMap<String, String>();
		params.put("Date set", sdf2.format(nextDate.getTime()));
		// The chosen date is also logged to Flurry as an event parameter.
		FlurryAgent.logEvent("Alarm Set ->", params);

		return nextDate;

	}
	/**
	 * Splits the argument at asterisks into an event name and a click value, so "Menu***Play" logs
	 * event Menu with click=Play.
	 */
	public void callFlurry(String myARG)
	{
		Log.e("filter","flurry"+myARG+"!!!!");

		// StringTokenizer treats each character of "***" as a delimiter, so any run of asterisks
		// splits only once, and tokens past the second are ignored. Fewer than two tokens makes
		// nextToken throw NoSuchElementException.
		StringTokenizer token = new StringTokenizer(myARG, "***");
		String part1 = token.nextToken(); // component name
		String part2 = token.nextToken(); // component name
		Log.e("part1",part1);
		Log.e("part2",part2);

		Map<String, String> params = new HashMap<String, String>();
		params.put("click", part2);

		FlurryAgent.logEvent(part1, params);
	}
	/**
	 * Logs the argument as a Flurry event with no parameters.
	 */
	public void callFlurry_single(String myARG)
	{
		Log.e("filter","callFlurry_single"+myARG+"!!!!");
		FlurryAgent.logEvent(myARG);
	}


	/*admob and iron source rv */
	public void ImaLiVideoReward(String msg)
	{
		// Tells Unity's AdManager whether a rewarded video is ready, checking IronSource before
		// AdMob. When neither is ready, it starts an AdMob load and sends nothing, so the game
		// only ever hears the "ima" reply.
		Log.e("ImaLiVideoReward", "ImaLiVideoReward");

		runOnUiThread(new Runnable()
		{
			public void run() {
				if (IronSource.isRewardedVideoAvailable()) {
					Log.e("ImaLiVideoReward", "ima!! IronSource");
					try {
						Log.e("ImaLiVideoReward", "pokusaj slanja ima!!");

						UnityPlayer.UnitySendMessage("AdManager", "IzAS_statusRewardVideo", "ima");
						Log.e("ImaLiVideoReward", "posle slanja ima!!");
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();
						Log.e("ImaLiVideoReward", "greska slanja ima!!" + e.toString());
					}
				} else if (ADM_rew_video.isLoaded()) {
					try {
						Log.e("ImaLiVideoReward", "pokusaj slanja ima!!");
						UnityPlayer.UnitySendMessage("AdManager", "IzAS_statusRewardVideo", "ima");
						Log.e("ImaLiVideoReward", "posle slanja ima!!");
					} catch (Resources.NotFoundException e) {
						e.printStackTrace();

						Log.e("ImaLiVideoReward", "greska slanja ima!!" + e.toString());
					}


				} else {
					ADM_rew_video_LOADAD();
				}
			}
		});
	}
	/**
	 * Stores the placement for logging, then shows AdMob if loaded, else IronSource if available,
	 * and otherwise does nothing. The reward itself arrives in the listeners set up in onCreate.
	 */
	public void ShowRewardVide0(String poruka)
	{
		videoPozicija = poruka;
		Log.e("ShowRewardVide0", "ShowRewardVide0 "+videoPozicija);

		runOnUiThread(new Runnable() {
			public void run() {

				if (ADM_rew_video.isLoaded()) {
					ADM_rew_video.show();
				} else if(IronSource.isRewardedVideoAvailable()){
					IronSource.showRewardedVideo();

				}
			}
		});

	}





	/**
	 * Starts a new thread for every runnable.
	 */
	void runOnAnotherThread(Runnable runnable) {
		new Thread(runnable).start();
	}


	/**
	 * Shares a saved image, Pictures/JigsawPuzzle/<filename>.jpg. Without storage permission it
	 * only requests it and returns, so the call has to be repeated once permission is granted.
	 */
	public void ShareMore(String filename){

		if (!HasReadWritePremission())
		{
			RequestReadWritePremission();
			return;
		}

		final Intent shareIntent = new Intent();

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// allow sharing a file:// uri
			allowFileUriExposure();
		}else
		{
			Log.e("!!!LOW SDK", "hasPremission");
		}


		// Built as a file URI from the external storage root. On Android 7 and later the
		// StrictMode check is lifted above so that another app can receive this URI.
		String putanjaSlikeShareMore="file://"+Environment.getExternalStorageDirectory ().getPath()+"/Pictures/JigsawPuzzle/"+filename+".jpg";

		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(putanjaSlikeShareMore));
		shareIntent.setType("image/jpeg");
		startActivity(shareIntent);
	}



	/**
	 * Writes the bitmap as a quality-100 JPEG to Pictures/JigsawPuzzle/<fileName>.jpg, replacing
	 * any older file. It records the path in putanjaSlika and asks the media scanner to index the
	 * file so galleries can list it.
	 */
	private void createDirectoryAndSaveFile(Bitmap imageToSave, String fileName)
	{
		Log.e("WallpaperTest123", "setImageAsWallpaperPicker: 2: "+fileName);

		if (!HasReadWritePremission())
		{
			RequestReadWritePremission();
			return;
		}

		File direct = new File(Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/");

		if (!direct.exists()) {
			direct.mkdirs();
		}
		File file = new File(new File(Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/"), fileName+".jpg");
		putanjaSlika=Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/"+fileName+".jpg";
		if (file.exists ()) file.delete ();
		try {
			FileOutputStream out = new FileOutputStream(file);
			imageToSave.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Scanning registers the new file with the media store; the completion callback does
		// nothing.
		MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});
		Toast.makeText(this, "Image Saved", Toast.LENGTH_SHORT).show();


	}


	/**
	 * Below Android 6, permissions are granted at install, so this returns true. From Android 6
	 * on, only write access to external storage is checked.
	 */
	public boolean HasReadWritePremission()
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
		{
			Log.e("!!!LOW SDK", "hasPremission");
			return  true;
		}
		return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
	}


	/**
	 * Asks for storage and phone-state permission with request code 1; below Android 6 it does
	 * nothing.
	 */
	public void RequestReadWritePremission()
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_PHONE_STATE},1);
		}
	}


	/**
	 * Handles request code 1 from RequestReadWritePremission. Nothing is retried here, so the
	 * action that asked for permission must be started again.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 1:
			{
				if (grantResults.length > 0)
				{
					int permissionCheck = grantResults[0];
				}
				return;
			}
		}
	}


	/**
	 * Opens an image picker whose result arrives in onActivityResult: ACTION_GET_CONTENT in a
	 * chooser before Android 4.4, and ACTION_OPEN_DOCUMENT from 4.4 on, each with its own request
	 * code.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	public void pickImage()
	{

		Log.e("pickImageTest123", "pickImage: ");

		if (!HasReadWritePremission()) {
			RequestReadWritePremission();
			return;
		}

		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(Intent.createChooser(intent,
					"Select Picture"), PICK_FROM_FILE);
		} else {
			Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);

			intent.addCategory(Intent.CATEGORY_OPENABLE);
			intent.setType("image/*");

			startActivityForResult(intent,GALLERY_KITKAT_INTENT_CALLED);
		}
	}



	/**
	 * Chooses the media store table to query: external images when storage is mounted, internal
	 * otherwise.
	 */
	private Uri getUri() {
		String state = Environment.getExternalStorageState();
		if(!state.equalsIgnoreCase(Environment.MEDIA_MOUNTED))
			return MediaStore.Images.Media.INTERNAL_CONTENT_URI;
		return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	}



	/**
	 * Offers the apps that accept ACTION_ATTACH_DATA for the saved JPEG, leaving out contacts
	 * apps, in a chooser titled SET WALLPAPER.
	 */
	public void setImageAsWallpaperPicker(String filename)
	{
		Log.e("WallpaperTest123", "setImageAsWallpaperPicker: ");

		putanjaSlika=Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/"+filename+".jpg";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
		{
			// allow passing a file:// uri to the wallpaper apps
			allowFileUriExposure();
		}
		Uri imageUri = Uri.fromFile(new File(putanjaSlika));
		Log.e("setWallpaperPicker", "TEST");
		List<Intent> wallpaperIntents = new ArrayList<>();
		Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);


		intent.setType("image");

		MimeTypeMap mime2 = MimeTypeMap.getSingleton();

		// The jpg MIME type from the system map is passed both as the intent type and as a
		// mimeType extra.
		String myPictureTypeString = mime2.getMimeTypeFromExtension("jpg");

		intent.setDataAndType(imageUri, myPictureTypeString);
		intent.putExtra("mimeType", myPictureTypeString);

		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);


		// Finds every activity that can take this image; each one outside a contacts package gets
		// its own intent pinned to that package.
		List<ResolveInfo> wallpaperApps = getPackageManager().queryIntentActivities(intent, 0);

		if (!wallpaperApps.isEmpty())
		{
			for (ResolveInfo res : wallpaperApps)
			{
				final String packageName = res.activityInfo.packageName;
				Log.e("paketi#",packageName);
				if (!packageName.toLowerCase().contains("com.android.contacts"))
				{
					Intent wallpaperIntent = new Intent(Intent.ACTION_ATTACH_DATA);
					wallpaperIntent.setType("image");
					wallpaperIntent.setPackage(packageName);

					wallpaperIntent.setDataAndType(imageUri, myPictureTypeString);

					wallpaperIntent.putExtra("mimeType", myPictureTypeString);

					wallpaperIntents.add(wallpaperIntent);
				}
			}
			// Example: three matches, one of them a contacts app, give two intents. The first
			// becomes the chooser's target and the second goes in EXTRA_INITIAL_INTENTS, so both
			// appear.
			if (!wallpaperIntents.isEmpty())
			{
				//Grab the first one to act as the first intent in the list
				Intent chooserIntent = Intent.createChooser(wallpaperIntents.remove(0), "SET WALLPAPER");
				//Add the rest
				chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, wallpaperIntents.toArray(new Parcelable[] {}));
				// Start the chooser activity
				startActivityForResult(chooserIntent, SET_WALLPAPER);
			}
			else
			{
				Log.e("Error", "No Apps can perform your task");
			}
		}
	}




	/**
	 * Handles both picker codes, UCrop's crop result and RESULT_CROP. The picker branches turn the
	 * picked image into a file path and start the crop; the others tell Unity where the cropped
	 * image is.
	 */
	@TargetApi(Build.VERSION_CODES.KITKAT)
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Log.e("WallpaperTest123", "setImageAsWallpaperPicker: ");

		Log.i("filter", Integer.toString(requestCode));
		Log.e("Lazar",requestCode+"STA JE REQUESTCROP");
		if (requestCode == PICK_FROM_FILE)
		{
			Log.e("CropTest123","Pick Image");
			if (resultCode == RESULT_OK) {
				Log.i("filter", "onactivity");
				Uri selectedImage = data.getData();
				Log.i("UFFF", String.valueOf(selectedImage));
				// pull meta data on file...
				String[] filePathColumn = { MediaStore.Images.Media.DATA };
				String imagePath;

				// Asks the provider for the DATA column of the picked URI. A null cursor, a
				// missing column or a blank value all fall back to the URI's own path.
				Cursor cursor = getApplicationContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				if (cursor == null) {
					// no cursor for this uri, fall back to its path
					imagePath = selectedImage.getPath();
				} else {
					cursor.moveToFirst();
					int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
					Log.i("UFFF",Integer.toString( columnIndex));
					// column index.. this is "_data" in our case
					imagePath = columnIndex < 0 ? null : cursor.getString(columnIndex);
					if (imagePath == null || imagePath.trim().isEmpty()) {
						// no path in the data column, fall back to the uri's path
						imagePath = selectedImage.getPath();
					}


				cursor.close();
				}

					Log.i("UFFF", imagePath);

					Log.i("UFFF", "Doso do slanja poruke iz pickera");


				Log.i("UFFF", "Doso do SrediSliku(filePath);");
				try {
					SrediSliku(imagePath, false);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
			}
		}
		else if (requestCode == GALLERY_KITKAT_INTENT_CALLED)
		{
			Log.i("activityResult", "KIT-KAT");
			if (resultCode == RESULT_OK)
			{
				Log.i("filter", "onactivity");
				Uri selectedImage = data.getData();

				// Keeps only the read and write grant bits the picker passed, and persists them so
				// access to this document survives restarts.
				final int takeFlags = data.getFlags()& (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
				ContentResolver resolver = getContentResolver();
				resolver.takePersistableUriPermission(selectedImage, takeFlags);

				// Split at colon, use second item in the array (the whole segment when it has no colon)
				String[] split = selectedImage.getLastPathSegment().split(":");
				// For a last segment such as image:42, id becomes 42; a segment without a colon,
				// such as 42, is used as is.
				String id = split.length > 1 ? split[1] : split[0];

				String[] column = { MediaStore.Images.Media.DATA };

				Cursor cursor = managedQuery(getUri(), column,
						MediaStore.Images.Media._ID + "=?", new String[] { id }, null);
				// Stays "path" when the media store has no row for this id. The second query below
				// replaces the value only when it is null or blank.
				String filePath = "path";
				if (cursor.moveToFirst()) {


					int columnIndex = cursor.getColumnIndex(column[0]);
					filePath = cursor.getString(columnIndex);
				}
				Log.e("path",filePath);
				Log.i("UFFF ***", String.valueOf(selectedImage));
				// pull meta data on file...
				String[] filePathColumn = { MediaStore.Images.Media.DATA };

				Cursor cursor2 = getApplicationContext().getContentResolver().query(selectedImage, filePathColumn, null, null, null);
				if (cursor2 != null) {
					cursor2.moveToFirst();
					int columnIndex = cursor2.getColumnIndex(filePathColumn[0]);
					Log.i("UFFF",Integer.toString( columnIndex));
					if (filePath == null|| filePath.trim().isEmpty()) {
						filePath = cursor2.getString(cursor2.getColumnIndexOrThrow(MediaStore.DownloadColumns.DATA));
					}


					cursor2.close();
				}

				Log.i("UFFF file path", filePath);



				Log.i("UFFF", "Doso do slanja poruke iz pickera");


				Log.i("UFFF", "Doso do SrediSliku(filePath);");
				try
				{
					SrediSliku(filePath,false);
				}
				catch (FileNotFoundException e)
				{
					e.printStackTrace();
				}
			}
		}



		// For a UCrop result, Crop.jpg is resized to a target length of 1024 at quality 100 into
		// the same folder, and then Unity's MenuCanvas receives the Crop.jpg path through
		// PostaviSliku. A resize failure is only printed, and the path is still sent.
		if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP)
		{
			Log.e("Lazar",requestCode+"USOURESULTCROP");
			final Uri resultUri = UCrop.getOutput(data);
			try
			{
				File compressedImageResize = new Resizer(this)
						.setTargetLength(1024)
						.setQuality(100)
						.setOutputFormat("JPEG")
						.setOutputFilename("Crop")
						.setOutputDirPath(Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/")
						.setSourceImage(new File(Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/Crop.jpg"))
						.getResizedFile();
			}
			catch (IOException e)
			{
				e.printStackTrace();

			}

			UnityPlayer.UnitySendMessage("MenuCanvas", "PostaviSliku", Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/Crop.jpg");

		}
		else if (resultCode == UCrop.RESULT_ERROR)
		{
			// Any result carrying UCrop's error code shows a toast, whatever the request code.
			final Throwable cropError = UCrop.getError(data);
			Toast.makeText(this, "The image couldn't be cropped!", Toast.LENGTH_SHORT).show();

		}

		// RESULT_CROP also hands Unity the same Crop.jpg path.
		if(requestCode==RESULT_CROP)
		{
			Log.e("Lazar",requestCode+"USOURESULTCROP");
			Bundle extras = data.getExtras();
			Log.e("Lazar 2",data.toString());



			UnityPlayer.UnitySendMessage("MenuCanvas", "PostaviSliku", Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/Crop.jpg");


		}
	}


	/**
	 * Every picked path goes on to performCrop.
	 */
	private void SrediSliku(String filePath,boolean shareMore) throws FileNotFoundException
	{
		performCrop(filePath);
	}



	// lets a file:// uri leave the app from Android 7 on
	private static void allowFileUriExposure()
	{
		try {
			// disableDeathOnFileUriExposure is looked up by name through reflection. Being static,
			// it is invoked with a null receiver, and any failure is only printed.
			Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
			m.invoke(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts UCrop on the picked file with a 1:1 aspect ratio and at most 1024×1024 output into
	 * Pictures/JigsawPuzzle/Crop.jpg. Its result returns to onActivityResult under
	 * UCrop.REQUEST_CROP.
	 */
	private void performCrop(String filePath)
	{
		try
		{


			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
			{
				// allow passing a file:// uri to the cropper
				allowFileUriExposure();
			}

			Uri sourceUri = Uri.parse("file://"+filePath);
			File destinationFile = new File(Environment.getExternalStorageDirectory().getPath()+"/Pictures/JigsawPuzzle/Crop.jpg");
			UCrop.of(sourceUri, Uri.fromFile(destinationFile)).withAspectRatio(1, 1).withMaxResultSize(1024, 1024).start(this);

			// Unity is sent the destination path as soon as the crop screen starts, and again from
			// onActivityResult when the crop returns.
			UnityPlayer.UnitySendMessage("MenuCanvas", "PostaviSliku", Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/Crop.jpg");
			Log.e("uriTest123", "performCrop: "+Environment.getExternalStorageDirectory () + "/Pictures/JigsawPuzzle/Crop.jpg");

		}
		catch (ActivityNotFoundException anfe)
		{
			// Shown when no activity can handle the crop.
			String errorMessage = "your device doesn't support the crop action!";
			Toast toast = Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT);
			toast.show();
		}
	}
}
