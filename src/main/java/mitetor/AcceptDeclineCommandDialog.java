/*
 * Shows a question in the view with id acceptdeclinedialog, wires its two buttons to send their
 * commands over the game network and close it, and makes itself visible as soon as it is built.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.Command;
import mitetor.library.ShipEntity;

import tib.app.client.R;

/**
 * Asks a question. Accept sends one command, decline sends the other when there is one; both
 * close the dialog.
 */
public class AcceptDeclineCommandDialog extends GameDialog {
	public AcceptDeclineCommandDialog(GameActivity parent, String text, final Command accept, final Command decline) {
		super(parent, R.id.acceptdeclinedialog);
		((TextView) Layout.findViewById(R.id.text)).setText(text);
		Layout.findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.on();
				Game.Network.send(accept);
				hide();
			}
		});
		Layout.findViewById(R.id.button_decline).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.off();
				// A null decline command only closes the dialog, so this button then sends nothing
				// to the server.
				if (decline != null) Game.Network.send(decline);
				hide();
			}
		});
		show();
	}

	@Override
	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) { }
}
