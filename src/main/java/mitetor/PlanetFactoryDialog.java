package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.PlanetEntity;
import mitetor.library.ShipEntity;

import tib.app.client.R;

/**
 * Factory panel of the planet dialog: the planet's class and hull.
 */
public class PlanetFactoryDialog extends ViewManager {
	private final View _layout;
	private final TextView _text;

	public PlanetFactoryDialog(GameActivity parent, View layout) {
		super(parent);
		_layout = layout;
		_text = (TextView) layout.findViewById(R.id.factorytext);
	}

	public final void hide() {
		setViewVisibility(_layout, View.GONE);
	}

	public final void update(PlanetEntity planet, ShipEntity ship) {
		setViewVisibility(_layout, View.VISIBLE);
		setTextView(_text, planet.getName() + "\nHull " + planet.Hull + " / " + planet.getMaxHull());
	}
}
