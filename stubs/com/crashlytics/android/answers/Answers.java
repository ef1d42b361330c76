/* Stand-in for Answers' event reporting (see Fabric): writes each event to the log under "Answers". */
package com.crashlytics.android.answers;

import android.util.Log;

public class Answers
{
	private static final Answers instance = new Answers();

	public static Answers getInstance()
	{
		return instance;
	}

	public void logContentView(ContentViewEvent event)
	{
		Log.i("Answers", event.toString());
	}
}
