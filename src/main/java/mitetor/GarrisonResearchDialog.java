/*
 * Builds a two-line text, level then hull, and shows it in the panel with id researchtext.
 */
package mitetor;

import android.view.View;

import mitetor.library.GarrisonEntity;
import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Research panel of the garrison dialog: the garrison's level and hull.
 */
public class GarrisonResearchDialog extends TextPanel {
	public GarrisonResearchDialog(GameActivity parent, View layout) {
		super(parent, layout, R.id.researchtext);
	}

	public final void update(ShipEntity ship, GarrisonEntity garrison) {
		// The level indexes StringUtility.NUMERALS directly, so it must lie within that array; for
		// example, level 2 shows NUMERALS[2].
		show("Garrison " + StringUtility.NUMERALS[garrison.Level] + "\nHull " + garrison.Hull + " / " + garrison.getMaxHull());
	}
}
