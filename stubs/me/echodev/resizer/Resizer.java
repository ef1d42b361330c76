/*
 * Small working replacement of the Resizer library (no registry serves it here): scales an
 * image so that its longer side is the target length and writes it as dir/filename.ext.
 */
package me.echodev.resizer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Decodes the source file, scales it so that its longer side equals the target length, and writes
 * it under the output directory in the chosen format and quality.
 */
public class Resizer
{
	private int targetLength;
	private int quality;
	private String outputFormat;
	private String outputFilename;
	private String outputDirPath;
	private File sourceImage;

	public Resizer(Context context) {}

	public Resizer setTargetLength(int targetLength)
	{
		this.targetLength = targetLength;
		return this;
	}

	public Resizer setQuality(int quality)
	{
		this.quality = quality;
		return this;
	}

	public Resizer setOutputFormat(String outputFormat)
	{
		this.outputFormat = outputFormat;
		return this;
	}

	public Resizer setOutputFilename(String outputFilename)
	{
		this.outputFilename = outputFilename;
		return this;
	}

	public Resizer setOutputDirPath(String outputDirPath)
	{
		this.outputDirPath = outputDirPath;
		return this;
	}

	public Resizer setSourceImage(File sourceImage)
	{
		this.sourceImage = sourceImage;
		return this;
	}

	public File getResizedFile() throws IOException
	{
		Bitmap source = BitmapFactory.decodeFile(sourceImage.getPath());
		if (source == null) throw new IOException("Cannot decode " + sourceImage);
		float scale = targetLength / (float) Math.max(source.getWidth(), source.getHeight());
		Bitmap resized = Bitmap.createScaledBitmap(source, Math.max(1, Math.round(source.getWidth() * scale)), Math.max(1, Math.round(source.getHeight() * scale)), true);
		File dir = new File(outputDirPath);
		dir.mkdirs();
		String extension = outputFormat.equalsIgnoreCase("JPEG") ? "jpg" : outputFormat.toLowerCase();
		File file = new File(dir, outputFilename + "." + extension);
		try (FileOutputStream out = new FileOutputStream(file))
		{
			resized.compress(Bitmap.CompressFormat.valueOf(outputFormat.toUpperCase()), quality, out);
		}
		return file;
	}
}
