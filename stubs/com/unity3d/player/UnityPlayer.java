/*
 * Stand-in for Unity's player (the engine is not rebuilt here): a plain view that takes
 * the lifecycle, key and touch calls harmlessly, and writes each message that the app
 * sends to the game to the log under the tag "Unity", so the game's side can be read.
 */
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	public UnityPlayer(Context context)
	{
		super(context);
		setFocusable(true);
	}

	public static void UnitySendMessage(String gameObject, String method, String message)
	{
		// Only logs; Unity delivers the message to that object's method.
		Log.i("Unity", gameObject + "." + method + "(" + message + ")");
	}

	public Bundle getSettings()
	{
		return new Bundle();
	}

	public View getView()
	{
		return this;
	}

	public void resume() {}

	public void pause() {}

	public void quit() {}

	public void configurationChanged(Configuration newConfig) {}

	public void windowFocusChanged(boolean hasFocus) {}

	public boolean injectEvent(KeyEvent event)
	{
		return true;
	}

	public boolean injectEvent(MotionEvent event)
	{
		return true;
	}
}
