/*
 * Lets the player choose how many units of five resources to move off their ship, by editing a
 * RequestResourceCommand given to prompt and sending it over the network on accept. The button
 * listeners only change the command's byte fields. update then clamps those fields against the
 * ship and redraws two counts per resource: the amount to transfer and what the ship would keep.
 * The dialog holds the command only while shown, since prompt sets it and hide clears it. While it
 * is null, every button but cancel does nothing and update hides the dialog.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.RequestResourceCommand;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class ResourceTransactionDialog extends GameDialog
{
	/**
	 * Shared by every listener and by update, and null whenever the dialog is hidden, which is why
	 * each handler checks it before touching it.
	 */
	private RequestResourceCommand _command;
	/**
	 * Each resource has a pair of views, a transfer view and a ship view, and update fills both
	 * from the command and the ship.
	 */
	private final TextView _darkMatterTransferCount;
	private final TextView _darkMatterShipCount;
	private final TextView _radioactiveTransferCount;
	private final TextView _radioactiveShipCount;
	private final TextView _metalTransferCount;
	private final TextView _metalShipCount;
	private final TextView _gasTransferCount;
	private final TextView _gasShipCount;
	private final TextView _organicTransferCount;
	private final TextView _organicShipCount;
	
	public ResourceTransactionDialog(final GameActivity parent)
	{
		super(parent, R.id.resourcetransactiondialog);
		
		_darkMatterTransferCount = (TextView)Layout.findViewById(R.id.darkmatter_transfer);
		_darkMatterShipCount = (TextView)Layout.findViewById(R.id.darkmatter_ship);
		_radioactiveTransferCount = (TextView)Layout.findViewById(R.id.radioactive_transfer);
		_radioactiveShipCount = (TextView)Layout.findViewById(R.id.radioactive_ship);
		_metalTransferCount = (TextView)Layout.findViewById(R.id.metal_transfer);
		_metalShipCount = (TextView)Layout.findViewById(R.id.metal_ship);
		_gasTransferCount = (TextView)Layout.findViewById(R.id.gas_transfer);
		_gasShipCount = (TextView)Layout.findViewById(R.id.gas_ship);
		_organicTransferCount = (TextView)Layout.findViewById(R.id.organic_transfer);
		_organicShipCount = (TextView)Layout.findViewById(R.id.organic_ship);

		Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Accepting nothing is refused with an alert, and the dialog stays open so the
				// player can still add amounts.
				if (_command == null || _command.isEmpty()) {
					Sound.alert();
					return;
				}
				Parent.addEvent("[g]Transferring Resources...", (byte) 8);
				Sound.info();
				// The command is sent before hide because hide drops the reference to it.
				Game.Network.send(_command);
				hide();
			}
		});

		Layout.findViewById(R.id.button_clear).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clear resets the amounts in place without hiding. The zeros appear on the next
				// update, which blanks the transfer views and shows the full ship stock.
				if (_command != null) {
					Sound.beep();
					_command.clear();
				}
				else Sound.alert();
			}
		});

		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel only hides, so the command is dropped and never sent.
				Sound.off();
				hide();
			}
		});

		// These increments stop at the byte's bound, so they never wrap. Update passes the command
		// through clampSource against the ship before anything is shown.
		Layout.findViewById(R.id.radioactive_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					// Each resource has three buttons that add 1, 10 or 100 through add.
					_command.Radioactives = add(_command.Radioactives, 1);
				}
			}
		});

		Layout.findViewById(R.id.radioactive_dup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Radioactives = add(_command.Radioactives, 10);
				}
			}
		});

		Layout.findViewById(R.id.radioactive_tup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Radioactives = add(_command.Radioactives, 100);
				}
			}
		});

		Layout.findViewById(R.id.metal_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Metals = add(_command.Metals, 1);
				}
			}
		});

		Layout.findViewById(R.id.metal_dup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Metals = add(_command.Metals, 10);
				}
			}
		});

		Layout.findViewById(R.id.metal_tup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Metals = add(_command.Metals, 100);
				}
			}
		});

		Layout.findViewById(R.id.organic_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Organics = add(_command.Organics, 1);
				}
			}
		});

		Layout.findViewById(R.id.organic_dup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Organics = add(_command.Organics, 10);
				}
			}
		});

		Layout.findViewById(R.id.organic_tup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Organics = add(_command.Organics, 100);
				}
			}
		});

		Layout.findViewById(R.id.gas_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Gas = add(_command.Gas, 1);
				}
			}
		});

		Layout.findViewById(R.id.gas_dup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Gas = add(_command.Gas, 10);
				}
			}
		});

		Layout.findViewById(R.id.gas_tup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.Gas = add(_command.Gas, 100);
				}
			}
		});

		Layout.findViewById(R.id.darkmatter_up).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.DarkMatter = add(_command.DarkMatter, 1);
				}
			}
		});

		Layout.findViewById(R.id.darkmatter_dup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.DarkMatter = add(_command.DarkMatter, 10);
				}
			}
		});

		Layout.findViewById(R.id.darkmatter_tup).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.tic();
				if (_command != null) {
					_command.DarkMatter = add(_command.DarkMatter, 100);
				}
			}
		});
	}

	/**
	 * Adds in int and caps at Byte.MAX_VALUE before narrowing, so the result never wraps negative.
	 * For example, 120 plus 10 gives 130, which is capped to 127. Only the upper bound is checked
	 * here.
	 */
	private static final byte add(byte count, int amount) {
		return (byte) Math.min(count + amount, Byte.MAX_VALUE);
	}

	/**
	 * Edits the given command in place. Only the ship argument is read by update, so the player
	 * and sector are passed as null.
	 */
	public final void prompt(RequestResourceCommand command) {
		super.show();
		_command = command;
		// The command is set before this first update, which clamps it to the player's ship. A null
		// command makes update hide the dialog again at once.
		update(null, Game.getMyShip(), null);
	}

	@Override
	public final void hide()
	{
		super.hide();
		// Clearing the command after super.hide makes later presses of every button but cancel do
		// nothing, and makes any further update hide the dialog again.
		_command = null;
	}

	@Override
	public final void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		if (_command != null) {
			final ShipEntity ship = myShip;
			// Runs on every update, so the amounts drawn below have always been through
			// clampSource against the current ship.
			_command.clampSource(ship);
				
			// A zero transfer shows as an empty field. The ship view shows what would remain: 50
			// dark matter on board with 20 to transfer shows 30.
			setTextView(_darkMatterTransferCount, _command.DarkMatter == 0 ? "" : Integer.toString(_command.DarkMatter));
			setTextView(_darkMatterShipCount, Integer.toString(ship.DarkMatter - _command.DarkMatter));

			setTextView(_radioactiveTransferCount, _command.Radioactives == 0 ? "" : Integer.toString(_command.Radioactives));
			setTextView(_radioactiveShipCount, Integer.toString(ship.Radioactives - _command.Radioactives));

			setTextView(_metalTransferCount, _command.Metals == 0 ? "" : Integer.toString(_command.Metals));
			setTextView(_metalShipCount, Integer.toString(ship.Metals - _command.Metals));

			setTextView(_gasTransferCount, _command.Gas == 0 ? "" : Integer.toString(_command.Gas));
			setTextView(_gasShipCount, Integer.toString(ship.Gas - _command.Gas));

			setTextView(_organicTransferCount, _command.Organics == 0 ? "" : Integer.toString(_command.Organics));
			setTextView(_organicShipCount, Integer.toString(ship.Organics - _command.Organics));
		}
		else {
			hide();
		}
	}
}
