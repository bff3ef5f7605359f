/*
 * Decodes a drawable on the first request for its id and returns the same bitmap for later
 * requests with that id.
 */
package mitetor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.SparseArray;

/**
 * Decodes each drawable once and keeps the bitmap.
 */
public final class ImageCache {
	private final Resources _resources;
	private final SparseArray<Bitmap> _bitmaps = new SparseArray<Bitmap>();

	public ImageCache(Resources resources) {
		_resources = resources;
	}

	public final Bitmap getBitmap(int resId) {
		Bitmap bm = _bitmaps.get(resId);
		// A decode that gives null is stored as null, so the next request decodes again.
		if (bm == null) {
			bm = BitmapFactory.decodeResource(_resources, resId);
			_bitmaps.put(resId, bm);
		}
		return bm;
	}
}
