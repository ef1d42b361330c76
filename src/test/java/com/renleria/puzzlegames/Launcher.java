package com.renleria.puzzlegames;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start (no test): launches the manifest's launcher activity in Robolectric, the
 * app's host here, runs the work it posts for 10 s and prints the app's log.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void start() throws Exception
	{
		ShadowLog.stream = System.out;
		// The activity is taken from the manifest's launcher entry rather than named here, so this
		// follows whichever activity the manifest declares.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0).activityInfo.name;
		Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launch).setup();
		// The paused main looper's clock is advanced by 10 s, which runs every delayed post that
		// falls due within that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
	}
}
