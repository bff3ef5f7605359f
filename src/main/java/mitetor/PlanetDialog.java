/*
 * A planet panel with three sub-panels: factory, terraforming and engineering. Three buttons
 * switch between them. setMode records the choice, hides the two sub-panels that were not chosen
 * and highlights the chosen button. Each update refreshes only the chosen sub-panel, and closes
 * the whole dialog when Game.State has no planet.
 */
package mitetor;

import android.view.View;

import mitetor.library.PlanetEntity;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class PlanetDialog extends GameDialog {
	/**
	 * These byte codes are the only values setMode and update switch on.
	 */
	private static final byte FACTORY = 0;
	private static final byte TERRAFORM = 1;
	private static final byte ENGINEER = 2;
	private final PlanetFactoryDialog _factoryDialog;
	private final PlanetTerraformDialog _terraformDialog;
	private final PlanetEngineeringDialog _engineerDialog;
	private final View _terraformButton;
	private final View _factoryButton;
	private final View _engineerButton;
	private byte _mode;
	
	public PlanetDialog(GameActivity activity) {
		super(activity,R.id.planetdialog);
		
		_factoryDialog = new PlanetFactoryDialog(activity,Layout.findViewById(R.id.factorylayout));
		_terraformDialog = new PlanetTerraformDialog(activity,Layout.findViewById(R.id.terraformlayout));
		_engineerDialog = new PlanetEngineeringDialog(activity,Layout.findViewById(R.id.engineerlayout));
		_terraformButton = Layout.findViewById(R.id.terraformingbutton);
		_factoryButton = Layout.findViewById(R.id.factorybutton);
		_engineerButton = Layout.findViewById(R.id.engineerbutton);
		_terraformButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMode(TERRAFORM);
				Sound.beep();
			}
		});
		_factoryButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMode(FACTORY);
				Sound.beep();
			}
		});
		_engineerButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setMode(ENGINEER);
				Sound.beep();
			}
		});
		
		// Factory mode is the start, so the terraform and engineering sub-panels begin hidden and
		// the factory button begins highlighted.
		setMode(FACTORY);
	}
	
	/**
	 * All three button backgrounds are reset on every call. The frame_black_up drawable marks the
	 * chosen button, and frame_box marks the other two.
	 */
	private final void setMode(byte mode) {
		_mode = mode;
		switch (_mode) {
		case FACTORY:
			_terraformDialog.hide();
			_engineerDialog.hide();
			break;
		case TERRAFORM:
			_factoryDialog.hide();
			_engineerDialog.hide();
			break;
		case ENGINEER:
			_terraformDialog.hide();
			_factoryDialog.hide();
			break;
		}
		setViewBackground(_terraformButton,_mode == TERRAFORM? R.drawable.frame_black_up: R.drawable.frame_box);
		setViewBackground(_factoryButton,_mode == FACTORY? R.drawable.frame_black_up: R.drawable.frame_box);
		setViewBackground(_engineerButton,_mode == ENGINEER? R.drawable.frame_black_up: R.drawable.frame_box);
	}
	
	@Override
	public final void update(ClientPlayer player, ShipEntity ship, ClientSector sector) {
		// Factory and terraform get the planet and the ship. The engineering sub-panel is
		// refreshed with no arguments.
		PlanetEntity planet = Game.State.getPlanet();
		if (planet != null) {
			switch (_mode) {
			case FACTORY:
				_factoryDialog.update(planet,ship);
				break;
			case TERRAFORM:
				_terraformDialog.update(planet,ship);
				break;
			case ENGINEER:
				_engineerDialog.update();
				break;
			}
		} else {
			// Closes the dialog as soon as there is no planet, so no sub-panel is updated without
			// one.
			hide();
		}
	}
}
