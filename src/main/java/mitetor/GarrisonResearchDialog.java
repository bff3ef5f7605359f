package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.GarrisonEntity;
import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Research panel of the garrison dialog: the garrison's level and hull.
 */
public class GarrisonResearchDialog extends ViewManager {
	private final View _layout;
	private final TextView _text;

	public GarrisonResearchDialog(GameActivity parent, View layout) {
		super(parent);
		_layout = layout;
		_text = (TextView) layout.findViewById(R.id.researchtext);
	}

	public final void hide() {
		setViewVisibility(_layout, View.GONE);
	}

	public final void update(ShipEntity ship, GarrisonEntity garrison) {
		setViewVisibility(_layout, View.VISIBLE);
		setTextView(_text, "Garrison " + StringUtility.NUMERALS[garrison.Level] + "\nHull " + garrison.Hull + " / " + garrison.getMaxHull());
	}
}
