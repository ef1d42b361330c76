/*
 * Robolectric tests that drive UnityPlayerActivity through its public calls and check the results
 * in the log, in system-service shadows and in the intents it starts. Messages to the game are
 * counted under the "Unity" log tag, where UnityPlayer.UnitySendMessage writes them. Analytics
 * events are read under the "Answers" tag. Ad fill is switched through the static noFill flags of
 * MobileAds and IronSource. Both flags are static, so serveAds resets them before each test to
 * stop a no-fill setting from carrying into the next test. Build.VERSION.SDK_INT is changed by
 * reflection around single calls and is set back to VANILLA_ICE_CREAM right after.
 */
package com.renleria.puzzlegames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.MobileAds;
import com.ironsource.mediationsdk.IronSource;
import com.renleria.puzzlegames.nativeads.view.LoaderView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest
{
	/**
	 * Application context of the Robolectric run, used for system services, the package manager,
	 * strings and the content resolver.
	 */
	private final Context app = RuntimeEnvironment.getApplication();

	@Before
	public void serveAds()
	{
		MobileAds.noFill = false;
		IronSource.noFill = false;
	}

	/**
	 * setup() creates, starts and resumes a new instance on each call, which is how tests imitate
	 * a second launch.
	 */
	private static UnityPlayerActivity start()
	{
		return Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
	}

	/**
	 * Moves the main looper's clock forward and runs everything posted within that span, so
	 * delayed work such as alarm setup and the fade-out can happen.
	 */
	private static void idle(int seconds)
	{
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * Messages logged under the tag, in the order they were logged; the list is empty when nothing
	 * was logged.
	 */
	private static List<String> log(String tag)
	{
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) messages.add(item.msg);
		return messages;
	}

	/**
	 * Counts exact matches only. Messages take the form object.method(message), for example
	 * "_LNG.SetLanguage(local_en)".
	 */
	private static int told(String message)
	{
		int count = 0;
		for (String sent : log("Unity")) if (sent.equals(message)) count++;
		return count;
	}

	/**
	 * The most recent Answers event, formatted as "name / type / id", or null when there is none.
	 */
	private static String lastAnswer()
	{
		List<String> events = log("Answers");
		return events.isEmpty() ? null : events.get(events.size() - 1);
	}

	/** Eclipse_Reklame1 always tries the native ad for the first ad, later ones only on a random draw. */
	private static void firstAdOfTheGame() throws Exception
	{
		// setInt(null, ...) works because brojReklama is static, so no instance is needed.
		Field count = UnityPlayerActivity.class.getDeclaredField("brojReklama");
		count.setAccessible(true);
		count.setInt(null, 0);
	}

	/**
	 * Alarms currently scheduled, read through the AlarmManager shadow.
	 */
	private List<ScheduledAlarm> alarms()
	{
		return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
	}

	@Test
	public void startShowsUnityTellsLanguageAndSetsWeeklyAlarmsOnce()
	{
		UnityPlayerActivity activity = start();
		ViewGroup forUnity = activity.findViewById(R.id.for_unity);
		assertSame(activity.mUnityPlayer.getView(), forUnity.getChildAt(0));
		assertEquals(1, told("_LNG.SetLanguage(local_en)"));
		// No alarm exists right after start; the alarms are expected only after the delayed work
		// runs within 6 s.
		assertTrue(alarms().isEmpty());

		idle(6);
		assertEquals(2, alarms().size());
		// Both alarms repeat weekly, at INTERVAL_DAY * 7 ms.
		for (ScheduledAlarm alarm : alarms()) assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);

		// A second launch must not add more alarms, and the activity logs that they already exist.
		start();
		idle(6);
		assertEquals(2, alarms().size());
		assertTrue(log("alarm").contains("App already have alarm"));
	}

	@Test
	public void reminderAlarmPostsNotificationThatOpensGame() throws Exception
	{
		start();
		idle(6);
		// Fires the first alarm's PendingIntent as the system would, then lets the receiver's work
		// run.
		alarms().get(0).operation.send();
		idle(1);

		List<Notification> notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
		assertEquals(1, notifications.size());
		assertEquals(app.getString(R.string.app_name), notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
		// Tapping the notification must open the game activity.
		Intent open = shadowOf(notifications.get(0).contentIntent).getSavedIntent();
		assertEquals(UnityPlayerActivity.class.getName(), open.getComponent().getClassName());
	}

	@Test
	public void bannerShowsAndHidesAndEachCreatedBannerCounts()
	{
		UnityPlayerActivity activity = start();
		ViewGroup ads = activity.findViewById(R.id.ads);
		View banner = ads.getChildAt(0);
		// The banner is the first child of the ads container and starts out invisible.
		assertEquals(View.INVISIBLE, banner.getVisibility());

		activity.ShowBanner("x");
		assertEquals(View.VISIBLE, banner.getVisibility());
		activity.HideBanner("x");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		// w_ad is a banner counter read back as a string: "1" after the first start and "2" after
		// a second start.
		assertEquals("1", activity.read("w_ad"));

		assertEquals("2", start().read("w_ad"));
	}

	@Test
	public void interstitialTakesNativeThenAdMobThenNoneThenIronSource() throws Exception
	{
		UnityPlayerActivity activity = start();
		// Forces the first-ad path so that Eclipse_Reklame tries the native ad.
		firstAdOfTheGame();
		activity.Eclipse_Reklame("level");
		// A fade layer covers the screen while the ad is prepared and is gone after 5 s.
		assertEquals(View.VISIBLE, activity.layout_fadeInOut.getVisibility());
		idle(5);
		assertEquals(View.GONE, activity.layout_fadeInOut.getVisibility());
		assertEquals("Interstitial Prikazan / Ads / AdMob NATIVE full Interstitial", lastAnswer());
		activity.findViewById(R.id.ad_call_to_action).performClick();
		// The native ad view logs the impression with the headline "Sponsored" and the click with
		// the call to action "Open".
		assertEquals(List.of("impression: Sponsored", "click: Open"), log("NativeAd"));

		// From here on AdMob fills nothing, so the load requested when the native ad closes gets
		// no ad.
		MobileAds.noFill = true;
		activity.findViewById(R.id.tap_to_continue_label).performClick();
		assertFalse(activity.interstitialHelper.isShown());

		// The AdMob interstitial loaded before noFill was set is still held, so the next ad is
		// expected to come from it.
		activity.Eclipse_Reklame1("level");
		assertEquals("Interstitial Prikazan / Ads / AdMob Interstitial", lastAnswer());

		// That interstitial is now used up and cannot be reloaded, so nothing is shown, but an
		// IronSource interstitial is expected to be ready for next time.
		activity.Eclipse_Reklame1("level");
		assertEquals("Interstitial Prikazan / Ads / Nema Interstitial", lastAnswer());
		assertTrue(IronSource.isInterstitialReady());

		// The third call uses that IronSource interstitial.
		activity.Eclipse_Reklame1("level");
		assertEquals("Interstitial Prikazan / Ads / IronSource Interstitial", lastAnswer());
	}

	@Test
	public void homeInterstitialShowsIronSourceOrLoadsOne()
	{
		UnityPlayerActivity activity = start();
		// The first call finds no IronSource interstitial and only fetches one. The second call
		// shows it, which clears IronSource's ready flag. The "!!!" log records this order.
		activity.reklama_Home_NoAdmob("home");
		assertTrue(IronSource.isInterstitialReady());
		activity.reklama_Home_NoAdmob("home");
		assertFalse(IronSource.isInterstitialReady());
		assertEquals(List.of("reklama_Home_NoAdmob", "fetch_IronSource", "reklama_Home_NoAdmob", "IronSource"), log("!!!"));
	}

	@Test
	public void rewardedVideoPlaysAdMobThenIronSourceThenReloads()
	{
		UnityPlayerActivity activity = start();
		activity.ImaLiVideoReward("x");
		// The game is told once that a rewarded video is available.
		assertEquals(1, told("AdManager.IzAS_statusRewardVideo(ima)"));

		// The first play is reported as AdMob and the second as IronSource, whose event id ends
		// with the argument "b". Both plays tell the game a video was watched.
		activity.ShowRewardVide0("a");
		assertEquals("Odgledan Video / Ads / Reward Video - AdMob", lastAnswer());
		activity.ShowRewardVide0("b");
		assertEquals("Odgledan Video / Ads / Reward Video - b", lastAnswer());
		assertEquals(2, told("AdManager.IzAS_OdgledaoVideo(test)"));

		// After both videos are used, the first query sends no new "ima" and the count stays at 1.
		// The second query sends one, so a video is available again by then.
		activity.ImaLiVideoReward("x");
		assertEquals(1, told("AdManager.IzAS_statusRewardVideo(ima)"));
		activity.ImaLiVideoReward("x");
		assertEquals(2, told("AdManager.IzAS_statusRewardVideo(ima)"));
	}

	@Test
	public void continueShowsNativeAdWhoseCallToActionResumesGame()
	{
		UnityPlayerActivity activity = start();
		activity.prikaziContinue("x");
		// After 1 s the loader view is on screen.
		idle(1);
		LoaderView loader = activity.findViewById(R.id.loader_view);
		assertEquals(View.VISIBLE, loader.getVisibility());

		// Tapping the loader's second child hides it and opens the native ad as a "continue"
		// interstitial.
		loader.getChildAt(1).performClick();
		assertEquals(View.GONE, loader.getVisibility());
		assertTrue(activity.interstitialHelper.isShown());
		assertEquals("Interstitial Prikazan / Ads / AdMob NATIVE 'continue' full Interstitial", lastAnswer());

		// Here the call-to-action tap is expected to close the ad and tell the game to continue.
		activity.findViewById(R.id.ad_call_to_action).performClick();
		assertFalse(activity.interstitialHelper.isShown());
		assertTrue(told("Main Camera.nastaviContinueIzAS(ok)") > 0);
	}

	@Test
	public void continueWithoutNativeAdResumesGameAndRunsInterstitial()
	{
		// With no fill from the start, the continue tap resumes the game at once and brings up the
		// fade layer of a normal interstitial; after 5 s the event reports that none was shown.
		MobileAds.noFill = true;
		UnityPlayerActivity activity = start();
		activity.prikaziContinue("x");
		idle(1);
		((LoaderView) activity.findViewById(R.id.loader_view)).getChildAt(1).performClick();
		assertEquals(1, told("Main Camera.nastaviContinueIzAS(ok)"));
		assertEquals(View.VISIBLE, activity.layout_fadeInOut.getVisibility());

		idle(5);
		assertEquals("Interstitial Prikazan / Ads / Nema Interstitial", lastAnswer());
	}

	@Test
	public void backResumesGameOnlyWhileNativeAdIsShown() throws Exception
	{
		UnityPlayerActivity activity = start();
		// With no ad on screen, back sends no continue message; with the native ad shown through
		// the first-ad path, it sends exactly one.
		activity.onBackPressed();
		assertEquals(0, told("Main Camera.nastaviContinueIzAS(ok)"));

		firstAdOfTheGame();
		activity.Eclipse_Reklame1("x");
		activity.onBackPressed();
		assertEquals(1, told("Main Camera.nastaviContinueIzAS(ok)"));
	}

	@Test
	public void analyticsEventsGoThroughFlurry()
	{
		UnityPlayerActivity activity = start();
		// "Level***5" is split at "***" into "Level" under the part1 tag and "5" under the part2
		// tag.
		activity.callFlurry("Level***5");
		activity.callFlurry_single("Menu");
		assertEquals(List.of("Level"), log("part1"));
		assertEquals(List.of("5"), log("part2"));
		assertTrue(log("filter").contains("callFlurry_singleMenu!!!!"));
	}

	@Test
	public void shareOpensTextChooserAndRateOpensMarketElseWebPage()
	{
		UnityPlayerActivity activity = start();
		activity.Share("x");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT).contains(app.getString(R.string.app_name)));

		// checkActivities(true) makes startActivity fail when no activity resolves the intent, so
		// Rate can only open links that have a handler.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Uri web = Uri.parse("https://play.google.com/store/apps/details?id=" + app.getPackageName());
		Uri market = Uri.parse("market://details?id=" + app.getPackageName());
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), app("com.browser"));
		// Only a browser resolves the link, so Rate opens the Play Store web page.
		activity.Rate("x");
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());

		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, market), app("com.market"));
		activity.Rate("x");
		assertEquals(market, shadowOf(activity).getNextStartedActivity().getData());
	}

	/**
	 * Minimal ResolveInfo for an activity named <package>.Main. The wallpaper test checks the
	 * package name it sets.
	 */
	private static ResolveInfo app(String packageName)
	{
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = packageName + ".Main";
		return info;
	}

	@Test
	public void shareMoreSendsPictureOnlyWithStoragePermission()
	{
		UnityPlayerActivity activity = start();
		activity.ShareMore("puzzle1");
		// Without WRITE_EXTERNAL_STORAGE, the only thing started is the permission request.
		assertOnlyPermissionAsked(activity);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		activity.ShareMore("puzzle1");
		Intent send = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertEquals("file://" + Environment.getExternalStorageDirectory().getPath() + "/Pictures/JigsawPuzzle/puzzle1.jpg",
				send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
	}

	@Test
	public void wallpaperChooserOffersAppsThatTakeThePictureButContacts()
	{
		UnityPlayerActivity activity = start();
		Intent attach = new Intent(Intent.ACTION_ATTACH_DATA).setDataAndType(
				Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/Pictures/JigsawPuzzle/puzzle1.jpg")), "image/jpeg");
		// The contacts app is the only handler and is left out, so no chooser starts and an error
		// is logged.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(attach, app("com.android.contacts"));
		activity.setImageAsWallpaperPicker("puzzle1");
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertTrue(log("Error").contains("No Apps can perform your task"));

		shadowOf(app.getPackageManager()).addResolveInfoForIntent(attach, app("com.wallpaper"));
		activity.setImageAsWallpaperPicker("puzzle1");
		// Once a wallpaper app is added, the chooser offers an intent pinned to that package and
		// lists no extra initial intents.
		IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("SET WALLPAPER", chooser.intent.getStringExtra(Intent.EXTRA_TITLE));
		Intent offered = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("com.wallpaper", offered.getPackage());
		assertEquals(attach.getData(), offered.getData());
		assertEquals(0, chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS).length);
	}

	@Test
	public void pickedPhotoIsCroppedResizedAndGivenToGame() throws Exception
	{
		// External storage must read as mounted and the permission must be granted before the flow
		// can write files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.DISPLAY_NAME, "photo.jpg");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
		// Inserts a MediaStore row, then writes a real 800×600 JPEG at the row's DATA path, so the
		// document URI leads to an actual file.
		Uri photo = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		File photoFile;
		try (Cursor cursor = app.getContentResolver().query(photo, new String[] {MediaStore.Images.Media.DATA}, null, null, null))
		{
			cursor.moveToFirst();
			photoFile = new File(cursor.getString(0));
		}
		photoFile.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(photoFile))
		{
			Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}

		UnityPlayerActivity activity = start();
		activity.pickImage();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.getAction());
		// Media-documents URI of the form "image:<id>" (colon encoded as %3A) that points at the
		// inserted row.
		Uri document = Uri.parse("content://com.android.providers.media.documents/document/image%3A" + photo.getLastPathSegment());
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));

		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
		// Runs the crop screen on the intent the activity started; the screen finishes with
		// RESULT_OK right away.
		UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cropScreen).getResultCode());
		String cropPath = Environment.getExternalStorageDirectory() + "/Pictures/JigsawPuzzle/Crop.jpg";
		Bitmap cropped = BitmapFactory.decodeFile(cropPath);
		// The crop leaves a 600×600 square at Crop.jpg.
		assertEquals(600, cropped.getWidth());
		assertEquals(600, cropped.getHeight());

		// Clears the log so the count below only sees messages sent while this result is handled.
		ShadowLog.clear();
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropScreen).getResultIntent());
		// Handling the crop result rescales the file to 1024 pixels wide, then passes its path to
		// the game once.
		assertEquals(1024, BitmapFactory.decodeFile(cropPath).getWidth());
		assertEquals(1, told("MenuCanvas.PostaviSliku(" + cropPath + ")"));
	}

	@Test
	public void pickImageWithoutPermissionAsksForItAndOpensNothing()
	{
		UnityPlayerActivity activity = start();
		activity.pickImage();
		assertOnlyPermissionAsked(activity);

		activity = start();
		// Repeats the check with SDK_INT set to M (API 23), then restores it at once so later
		// calls see the usual level.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.M);
		activity.pickImage();
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
		assertOnlyPermissionAsked(activity);
	}

	@Test
	public void pickedImageWithoutMediaIdOrDataColumnStillGoesToCropper()
	{
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		UnityPlayerActivity activity = start();
		activity.pickImage();
		IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// A downloads-document URI, which has no media id, must still reach the cropper.
		Uri download = Uri.parse("content://com.android.providers.downloads.documents/document/12");
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(download));
		assertEquals(UCrop.REQUEST_CROP, shadowOf(activity).getNextStartedActivityForResult().requestCode);

		// Repeats the pick with SDK_INT set to JELLY_BEAN_MR2, restoring it right after the call.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.JELLY_BEAN_MR2);
		activity.pickImage();
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.VANILLA_ICE_CREAM);
		pick = shadowOf(activity).getNextStartedActivityForResult();
		Uri picked = Uri.parse("content://gallery/5");
		// The cursor for this URI has a first row but reports every column as missing (-1), so no
		// file path can be read; the image must still reach the cropper.
		shadowOf(app.getContentResolver()).setCursor(picked, new BaseCursor()
		{
			@Override
			public boolean moveToFirst()
			{
				return true;
			}

			@Override
			public int getColumnIndex(String columnName)
			{
				return -1;
			}

			@Override
			public void close() {}
		});
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals(UCrop.REQUEST_CROP, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	/**
	 * Checks that the first requested permission is WRITE_EXTERNAL_STORAGE, that the permission
	 * request is the next started activity, and that nothing was started after it.
	 */
	private static void assertOnlyPermissionAsked(Activity activity)
	{
		assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
		assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void cropScreenReturnsErrorForMissingSource()
	{
		UnityPlayerActivity activity = start();
		// Starts the cropper on a source file that does not exist.
		UCrop.of(Uri.fromFile(new File(app.getCacheDir(), "missing.jpg")), Uri.fromFile(new File(app.getCacheDir(), "out.jpg"))).start(activity);
		IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		UCropActivity cropScreen = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
		// The crop screen ends with RESULT_ERROR and carries an error in its result.
		assertEquals(UCrop.RESULT_ERROR, shadowOf(cropScreen).getResultCode());
		assertNotNull(UCrop.getError(shadowOf(cropScreen).getResultIntent()));

		ShadowLog.clear();
		// An error result must not send the crop path to the game.
		shadowOf(activity).receiveResult(crop.intent, UCrop.RESULT_ERROR, shadowOf(cropScreen).getResultIntent());
		assertEquals(0, told("MenuCanvas.PostaviSliku(" + Environment.getExternalStorageDirectory() + "/Pictures/JigsawPuzzle/Crop.jpg)"));
	}
}
