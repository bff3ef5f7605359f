package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.PlanetEntity;
import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Terraform panel of the planet dialog: the planet's class and terraform progress.
 */
public class PlanetTerraformDialog extends ViewManager {
	private final View _layout;
	private final TextView _text;

	public PlanetTerraformDialog(GameActivity parent, View layout) {
		super(parent);
		_layout = layout;
		_text = (TextView) layout.findViewById(R.id.terraformtext);
	}

	public final void hide() {
		setViewVisibility(_layout, View.GONE);
	}

	public final void update(PlanetEntity planet, ShipEntity ship) {
		setViewVisibility(_layout, View.VISIBLE);
		setTextView(_text, planet.getName() + "\nTerraforming " + StringUtility.roundTwoDecimals(planet.Progress * 100f) + "%");
	}
}
