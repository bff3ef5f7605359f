/*
 * Loads a drawable resource as a bitmap scaled to a requested width while keeping its aspect
 * ratio, and caches one bitmap per instance keyed by resource id. init reloads only when the id
 * changes, recycle frees the bitmap and resets the key, and draw stretches the loaded bitmap into
 * a target rectangle. load first reads only the image bounds, decodes with a power-of-two sample
 * size near the target, then rescales exactly. An image that would not fit in memory becomes a 1x1
 * red bitmap and turns off GameSettings.Visuals.
 */
package mitetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

public class ScaledImage
{
	/**
	 * Integer.MIN_VALUE marks that no resource is loaded, and load returns null for that id.
	 */
	private int _lastResId;
	private Bitmap _bm;

	public ScaledImage()
	{
		_lastResId = Integer.MIN_VALUE;
		_bm = null;
	}

	public final int width() { return (_bm == null ? 0 : _bm.getWidth()); }
	public final int height() { return (_bm == null ? 0 : _bm.getHeight()); }
	/**
	 * Height over width, so a 200x100 bitmap gives 0.5. All three getters return 0 when nothing is
	 * loaded.
	 */
	public final float Ratio() { return (_bm == null ? 0 : (float)_bm.getHeight() / _bm.getWidth()); }

	public final void init(final Resources resources, final int resourceID, final float scaleSourceWidth) {
		if (_lastResId != resourceID) {
			recycle();
			_lastResId = resourceID;
			_bm = load(resources, resourceID, scaleSourceWidth);
		}
	}

	/**
	 * Resets the key as well, so the next init with the same id reloads instead of keeping a
	 * recycled bitmap.
	 */
	public final void recycle() {
		if (_bm != null) {
			_bm.recycle();
			_bm = null;
			_lastResId = Integer.MIN_VALUE;
		}
	}

	public final void draw(final Canvas canvas, final RectF targetDestination) {
		if (_bm != null) canvas.drawBitmap(_bm, null, targetDestination, null);
	}

	public static Bitmap load(final Resources resources, final int resourceID, final float scaleSourceWidth)
	{
		if (resourceID == Integer.MIN_VALUE) {
			return null;
		}
		BitmapFactory.Options options = new BitmapFactory.Options();
		// A bounds-only decode fills outWidth and outHeight without allocating pixels, so the size
		// check runs before the real decode.
		options.inJustDecodeBounds = true;
		options.inPurgeable = true;
		options.inInputShareable = true;
		BitmapFactory.decodeResource(resources, resourceID, options);
		if (Utility.checkBitmapFitsInMemory(options.outWidth, options.outHeight, 2) == false) {
			Log.e("ScaledImage.load", "FAILED TO LOAD IMAGE " + resourceID + " - OUT OF MEMORY");
			GameSettings.Visuals = false;
			Bitmap map = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			map.setPixel(0, 0, 0xFFFF0000);
			return map;
		}
		Size roughSize = getRoughSize(options.outWidth, options.outHeight, scaleSourceWidth);
		Bitmap bitmap = roughScaleImage(resources, resourceID, roughSize);
		return scaleImage(bitmap, scaleSourceWidth);
	}
	private static Bitmap scaleImage(final Bitmap source, final float scaleWidth)
	{
		final float originalWidth = source.getWidth();
		final float originalHeight = source.getHeight();
		// Both scale factors equal scaleWidth divided by the source width, so the aspect ratio is
		// kept.
		final float scaleAmmount = scaleWidth / originalWidth;
		final float ratio = source.getWidth() / scaleWidth;
		final float newheight = originalHeight / ratio;
		final float heightRatio = newheight / originalHeight;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleAmmount, heightRatio);
		return Bitmap.createBitmap(source, 0,0, Math.round(originalWidth), Math.round(originalHeight), matrix, true);
	}
	private static Bitmap roughScaleImage(final Resources resources, final int resourceID, final Size size)
	{
		Matrix matrix = new Matrix();
		matrix.postScale(size.Scale, size.Scale);	
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = size.Sample;
		options.inPurgeable = true;
		options.inInputShareable = true;
		Bitmap bm;
		try {
			// A failed decode, out of memory or no bitmap at all, falls back to the same red 1x1
			// placeholder.
			bm = BitmapFactory.decodeResource(resources, resourceID, options);
			if (bm == null) throw new IllegalArgumentException("No bitmap decoded");
		}
		catch(Exception | OutOfMemoryError ex) {
			ex.printStackTrace();
			Log.e("roughScaleImage", "FAILED TO LOAD IMAGE " + resourceID + " - OUT OF MEMORY");
			GameSettings.Visuals = false; 
			bm = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
			bm.setPixel(0, 0, 0xFFFF0000);
		}
		return bm;
	}
	/**
	 * Take a 1024x512 image and a width of 200, which gives a target height of 100. Halving passes
	 * at 512x256 and at 256x128 but stops before 128x64, so Sample is 4. The decode then yields
	 * about 256x128, and scaleImage finishes at 200x100.
	 */
	private static Size getRoughSize(final float original_width, final float original_height, final float final_width)
	{
		final Size size = new Size();
		size.Scale = original_width / final_width;
		size.Sample = 1;
		int sampleSize_width = Math.round(original_width);
		int sampleSize_height = Math.round(original_height);
		final int finalSize_height = (int)(original_height / size.Scale);
		// Double the sample size while halving still stays at or above the target size
		while (true)
		{
			if (sampleSize_width / 2 >= final_width && sampleSize_height / 2 >= finalSize_height)
			{
				sampleSize_width /= 2;
				sampleSize_height /= 2;
				size.Sample *= 2;
			}
			else break;
		}			
		return size;
	}
	
	private static class Size
	{
		public float Scale;
		public int Sample;
	}
}
