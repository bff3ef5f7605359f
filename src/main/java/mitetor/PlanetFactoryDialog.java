package mitetor;

import android.view.View;

import mitetor.library.PlanetEntity;
import mitetor.library.ShipEntity;

import tib.app.client.R;

/**
 * Factory panel of the planet dialog: the planet's class and hull.
 */
public class PlanetFactoryDialog extends TextPanel {
	public PlanetFactoryDialog(GameActivity parent, View layout) {
		super(parent, layout, R.id.factorytext);
	}

	public final void update(PlanetEntity planet, ShipEntity ship) {
		show(planet.getName() + "\nHull " + planet.Hull + " / " + planet.getMaxHull());
	}
}
