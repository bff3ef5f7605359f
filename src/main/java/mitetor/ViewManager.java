/*
 * Caches the last value pushed to each view, so repeated updates with unchanged text, colour,
 * image or background skip the view setter. Holders are created on first use and keyed by the
 * view's hashCode. Every holder goes into _views, and text and image holders also sit in their own
 * typed maps, so recycle can dispose all of them in one pass. Integer.MIN_VALUE is the no-value
 * sentinel for colours and resource ids. After recycle the maps are empty, so the next call for
 * any view builds a fresh holder and applies its value.
 */
package mitetor;

import android.graphics.Bitmap;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ViewManager {
	public static final String TAG = "TIB.ViewManager";

	// PRIVATE ABSTRACTIONS FOR CUTTING CALLS WHEN NOT CHANGING VIEWS
	// ________________________________________________________________________
	private abstract class ViewHolder {
		/**
		 * Starting the caches at MIN_VALUE makes the first real colour or resource differ, so it
		 * is always applied.
		 */
		private int _lastBackgroundColor = Integer.MIN_VALUE;
		private int _lastResId = Integer.MIN_VALUE;
		private final View _v;

		public ViewHolder(final View v) {
			this._v = v;
		}

		/**
		 * A MIN_VALUE colour is recorded but not applied, which keeps the view's current
		 * background; red, then MIN_VALUE, then red sets red twice, because the cache changed in
		 * between.
		 */
		public final void setBackgroundColor(final int newColor) {
			if (newColor != this._lastBackgroundColor) {
				this._lastBackgroundColor = newColor;
				if (this._lastBackgroundColor != Integer.MIN_VALUE) {
					this._v.setBackgroundColor(this._lastBackgroundColor);
				}
				if (Game.DEBUG) {
					Log.i(TAG, "Set View Background Color");
				}
			}
		}

		/**
		 * Unlike the colour sentinel, MIN_VALUE here acts: it removes the background drawable.
		 */
		public final void setBackgroundImage(final int resId) {
			if (resId != this._lastResId) {
				this._lastResId = resId;
				if (resId == Integer.MIN_VALUE) {
					this._v.setBackgroundDrawable(null);
				} else {
					this._v.setBackgroundResource(resId);
				}
				if (Game.DEBUG) {
					Log.i(TAG, "Set View Background Image");
				}
			}
		}

		public abstract void dispose();
	}

	private class GenericViewHolder extends ViewHolder {
		private final View _v;

		public GenericViewHolder(final View v) {
			super(v);
			this._v = v;
		}

		@Override
		public final void dispose() {
			this._v.setBackgroundDrawable(null);
		}
	}

	private class TextViewHolder extends ViewHolder {
		private int _lastTextColor = Integer.MIN_VALUE;
		private final TextView _v;
		private String _text;

		public TextViewHolder(final TextView v) {
			super(v);
			this._v = v;
		}

		@Override
		public final void dispose() {
			this._v.setBackgroundDrawable(null);
		}

		/**
		 * Returns true only when the view was updated; while the cached text is null, every call
		 * applies, even a repeat.
		 */
		public final boolean setText(final String newText) {
			if (this._text == null || this._text.equals(newText) == false) {
				this._text = newText;
				this._v.setText(_text);
				if (Game.DEBUG) {
					Log.i(TAG, "Set TextView Text");
				}
				return true;
			}
			return false;
		}

		public final boolean setTextColor(final int newColor) {
			if (newColor != this._lastTextColor) {
				this._lastTextColor = newColor;
				if (this._lastTextColor != Integer.MIN_VALUE) {
					this._v.setTextColor(this._lastTextColor);
				}
				if (Game.DEBUG) {
					Log.i(TAG, "Set TextView Text Color");
				}
				return true;
			}
			return false;
		}
	}

	private class ImageViewHolder extends ViewHolder {
		/**
		 * This field is separate from the inherited background cache, so an image and a background
		 * resource on the same view are tracked independently.
		 */
		private int _lastResId = Integer.MIN_VALUE;
		private final ImageView _v;

		public ImageViewHolder(final ImageView v) {
			super(v);
			this._v = v;
		}

		@Override
		public final void dispose() {
			this._v.setImageBitmap(null);
			this._v.setImageDrawable(null);
			this._v.setBackgroundDrawable(null);
		}

		public final void setImage(final int resId) {
			if (resId != this._lastResId) {
				this._lastResId = resId;
				// The bitmap is fetched through Parent.Images rather than set by resource id on
				// the view.
				final Bitmap bm = Parent.Images.getBitmap(resId);
				this._v.setImageBitmap(bm);
				if (Game.DEBUG) {
					Log.i(TAG, "Set ImageView Image");
				}
			}
		}
	}

	public final GameActivity Parent;

	private final SparseArray<ViewHolder> _views = new SparseArray<ViewHolder>();

	private final SparseArray<TextViewHolder> _textViews = new SparseArray<TextViewHolder>();

	private final SparseArray<ImageViewHolder> _imageViews = new SparseArray<ImageViewHolder>();

	public ViewManager(final GameActivity parent) {
		this.Parent = parent;
	}

	/**
	 * Each dispose runs in its own try, so one failing view does not stop the rest; only _views is
	 * walked because it holds every holder, and then all three maps are cleared.
	 */
	public void recycle() {
		for (int i = 0; i < _views.size(); i++) {
			try {
				final int key = _views.keyAt(i);
				final ViewHolder v = _views.get(key);
				if (v != null) {
					v.dispose();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		_views.clear();
		_textViews.clear();
		_imageViews.clear();
	}

	/**
	 * Visibility and enabled state are compared against the view itself, so these calls need no
	 * holder.
	 */
	public final void setViewVisibility(final View view, final int visibility) {
		if (view.getVisibility() != visibility) {
			view.setVisibility(visibility);
		}
	}

	public final void setViewEnabled(final View view, final boolean enabled) {
		if (view.isEnabled() != enabled) {
			view.setEnabled(enabled);
		}
	}

	/**
	 * Passing MIN_VALUE as the colour updates the text and leaves the current text colour as it
	 * is.
	 */
	public final void setTextView(final TextView view, final String text) {
		setTextView(view, text, Integer.MIN_VALUE);
	}

	public final void setTextView(final TextView view, final String text, final int color) {
		final TextViewHolder vh = getTextViewHolder(view);
		vh.setText(text);
		vh.setTextColor(color);
	}

	public final void setTextColor(final TextView view, final int color) {
		final TextViewHolder vh = getTextViewHolder(view);
		vh.setTextColor(color);
	}

	public final void setImageViewIcon(final ImageView view, final int iconId) {
		final ImageViewHolder vh = getImageViewHolder(view);
		vh.setImage(iconId);
	}

	public final void setViewBackground(final View view, final int backgroundId) {
		final ViewHolder vh = getViewHolder(view);
		vh.setBackgroundImage(backgroundId);
	}

	public final void setViewBackgroundColor(final View view, final int color) {
		final ViewHolder vh = getViewHolder(view);
		vh.setBackgroundColor(color);
	}

	/**
	 * If the view already has a text or image holder, _views returns that holder, so the
	 * background caching is shared with it.
	 */
	private final ViewHolder getViewHolder(final View v) {
		final int id = v.hashCode();
		ViewHolder vh = _views.get(id);
		if (vh == null) {
			vh = new GenericViewHolder(v);
			_views.put(id, vh);
		}
		return vh;
	}

	/**
	 * A view first seen through getViewHolder gets a new TextViewHolder that replaces the generic
	 * one in _views, so its background cache starts over.
	 */
	private final TextViewHolder getTextViewHolder(final TextView v) {
		final int id = v.hashCode();
		TextViewHolder vh = _textViews.get(id);
		if (vh == null) {
			vh = new TextViewHolder(v);
			_views.put(id, vh);
			_textViews.put(id, vh);
		}
		return vh;
	}

	private final ImageViewHolder getImageViewHolder(final ImageView v) {
		final int id = v.hashCode();
		ImageViewHolder vh = _imageViews.get(id);
		if (vh == null) {
			vh = new ImageViewHolder(v);
			_views.put(id, vh);
			_imageViews.put(id, vh);
		}
		return vh;
	}
}
