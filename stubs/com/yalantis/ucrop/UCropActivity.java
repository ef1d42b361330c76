/*
 * Small working replacement of uCrop's crop screen (see UCrop): crops the source, centred,
 * to the aspect ratio asked for, scales it down to the max size, writes it as a JPEG to the
 * destination and returns it; or returns UCrop.RESULT_ERROR with the error.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the input image right away with no interactive screen, unlike uCrop's crop screen: it
 * takes the centred region of the requested aspect ratio, shrinks it to the max size, saves it as
 * a JPEG and finishes.
 */
public class UCropActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
		try
		{
			Bitmap source;
			try (InputStream in = getContentResolver().openInputStream((Uri) intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)))
			{
				source = BitmapFactory.decodeStream(in);
			}
			if (source == null) throw new IOException("not an image");
			int width = source.getWidth();
			int height = source.getHeight();
			float ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, width);
			float ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, height);
			int cropWidth = Math.min(width, Math.round(height * ratioX / ratioY));
			int cropHeight = Math.min(height, Math.round(width * ratioY / ratioX));
			float scale = Math.min(1f, Math.min(
					intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, cropWidth) / (float) cropWidth,
					intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, cropHeight) / (float) cropHeight));
			Bitmap cropped = Bitmap.createBitmap(source, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
			cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)), Math.max(1, Math.round(cropHeight * scale)), true);
			if ("file".equals(destination.getScheme())) new File(destination.getPath()).getParentFile().mkdirs();
			try (OutputStream out = getContentResolver().openOutputStream(destination))
			{
				cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
			}
			setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
		}
		catch (Exception e)
		{
			setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
		}
		finish();
	}
}
