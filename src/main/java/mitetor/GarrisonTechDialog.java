/*
 * Builds a text starting with the garrison's level numeral. It adds one line per set technology
 * flag, in a fixed order, and shows the result in the techtext panel.
 */
package mitetor;

import android.view.View;

import mitetor.library.StringUtility;
import mitetor.library.Technology;

import tib.app.client.R;

/**
 * Tech panel of the garrison dialog: the garrison's level and its corporation's technologies.
 */
public class GarrisonTechDialog extends TextPanel {
	public GarrisonTechDialog(GameActivity parent, View layout) {
		super(parent, layout, R.id.techtext);
	}

	public final void update(Technology tech, byte level) {
		// The level indexes StringUtility.NUMERALS, so it must lie within that array's range.
		final StringBuilder sb = new StringBuilder(300).append("Garrison ").append(StringUtility.NUMERALS[level]);
		// A null technology leaves only the level line.
		if (tech != null) {
			if (tech.AdvancedStorage) sb.append("\nAdvanced Storage");
			if (tech.Splash) sb.append("\nSplash");
			if (tech.AdvancedHulls) sb.append("\nAdvanced Hulls");
			if (tech.Analysis) sb.append("\nAnalysis");
			if (tech.AdvancedWeapons) sb.append("\nAdvanced Weapons");
			if (tech.AdvancedEngines) sb.append("\nAdvanced Engines");
			if (tech.Critical) sb.append("\nCritical");
			if (tech.Evasion) sb.append("\nEvasion");
			if (tech.ToHit) sb.append("\nTo Hit");
			if (tech.AdvancedDrones) sb.append("\nAdvanced Drones");
		}
		show(sb.toString());
	}
}
