/*
 * Small working replacement of the uCrop library (no registry serves it here): UCrop starts
 * UCropActivity, the crop screen, for a result, and reads that result.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class UCrop
{
	/**
	 * These codes differ from uCrop's, which uses 69 for the request and 96 for an error; here an
	 * error returns RESULT_FIRST_USER, so compare with these constants, not with literal numbers.
	 */
	public static final int REQUEST_CROP = 500;
	public static final int RESULT_ERROR = Activity.RESULT_FIRST_USER;

	static final String EXTRA_INPUT_URI = "source";
	static final String EXTRA_OUTPUT_URI = "destination";
	static final String EXTRA_ERROR = "error";
	static final String EXTRA_ASPECT_RATIO_X = "aspect_x";
	static final String EXTRA_ASPECT_RATIO_Y = "aspect_y";
	static final String EXTRA_MAX_SIZE_X = "max_width";
	static final String EXTRA_MAX_SIZE_Y = "max_height";

	private final Intent cropIntent = new Intent();

	private UCrop(Uri source, Uri destination)
	{
		cropIntent.putExtra(EXTRA_INPUT_URI, source);
		cropIntent.putExtra(EXTRA_OUTPUT_URI, destination);
	}

	public static UCrop of(Uri source, Uri destination)
	{
		return new UCrop(source, destination);
	}

	public UCrop withAspectRatio(float x, float y)
	{
		cropIntent.putExtra(EXTRA_ASPECT_RATIO_X, x);
		cropIntent.putExtra(EXTRA_ASPECT_RATIO_Y, y);
		return this;
	}

	public UCrop withMaxResultSize(int width, int height)
	{
		cropIntent.putExtra(EXTRA_MAX_SIZE_X, width);
		cropIntent.putExtra(EXTRA_MAX_SIZE_Y, height);
		return this;
	}

	public void start(Activity activity)
	{
		cropIntent.setClass(activity, UCropActivity.class);
		activity.startActivityForResult(cropIntent, REQUEST_CROP);
	}

	public static Uri getOutput(Intent result)
	{
		return result.getParcelableExtra(EXTRA_OUTPUT_URI);
	}

	public static Throwable getError(Intent result)
	{
		return (Throwable) result.getSerializableExtra(EXTRA_ERROR);
	}
}
