package mitetor;

import android.view.View;

import mitetor.library.PlanetEntity;
import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Terraform panel of the planet dialog: the planet's class and terraform progress.
 */
public class PlanetTerraformDialog extends TextPanel {
	public PlanetTerraformDialog(GameActivity parent, View layout) {
		super(parent, layout, R.id.terraformtext);
	}

	public final void update(PlanetEntity planet, ShipEntity ship) {
		show(planet.getName() + "\nTerraforming " + StringUtility.roundTwoDecimals(planet.Progress * 100f) + "%");
	}
}
