/*
 * Shows or hides one panel and puts a text into its TextView, which the constructor looks up once
 * by ID. Visibility and text go through ViewManager's helpers, and show is protected, so
 * subclasses supply the text.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

/**
 * A panel of a tabbed dialog that shows one text.
 */
public class TextPanel extends ViewManager {
	private final View _layout;
	private final TextView _text;

	public TextPanel(GameActivity parent, View layout, int textId) {
		super(parent);
		_layout = layout;
		_text = (TextView) layout.findViewById(textId);
	}

	public final void hide() {
		setViewVisibility(_layout, View.GONE);
	}

	protected final void show(String text) {
		setViewVisibility(_layout, View.VISIBLE);
		setTextView(_text, text);
	}
}
