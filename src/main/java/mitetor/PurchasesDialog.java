/*
 * The buy button starts a billing request for one product id with a fixed request code, and the
 * cancel button hides the dialog. The buy button's enabled state follows
 * BillingHelper.isBillingSupported on every show and every update.
 */
package mitetor;

import android.view.View;

import mitetor.library.ShipEntity;

import tib.app.client.R;

/**
 * Buys BlackDollars through billing. The buy button is disabled while billing is unsupported.
 */
public class PurchasesDialog extends GameDialog {
	public static final String SKU_BLACKDOLLARS = "blackdollars_100";
	public static final int REQUEST_CODE = 10001;
	private final View _buy;

	public PurchasesDialog(final GameActivity parent) {
		super(parent, R.id.purchasesdialog);
		_buy = Layout.findViewById(R.id.button_buy_blackdollars);
		_buy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.beep();
				BillingHelper.request(Parent, SKU_BLACKDOLLARS, REQUEST_CODE, "");
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Sound.off();
				hide();
			}
		});
	}

	@Override
	public void show() {
		super.show();
		setViewEnabled(_buy, BillingHelper.isBillingSupported());
	}

	@Override
	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		// This check runs on every update, so the button follows billing support even while the
		// dialog stays open.
		setViewEnabled(_buy, BillingHelper.isBillingSupported());
	}
}
