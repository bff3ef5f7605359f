/*
 * Creates the four lasting dialogs once and hides them at once. The activity then hides them,
 * toggles the purchases dialog and refreshes the visible ones on each tick. The pick list held in
 * LastSelectItem gets the same hiding and refreshing.
 */
package mitetor;

import mitetor.library.ShipEntity;

/**
 * The activity's lasting dialogs, and the pick list opened last.
 */
public final class DialogManager {
	public final GarrisonDialog Garrison;
	public final PlanetDialog Planet;
	public final ResourceTransactionDialog ResourceTransaction;
	public final PurchasesDialog Purchases;
	public SelectItemDialog LastSelectItem;
	private final GameDialog[] _dialogs;

	public DialogManager(GameActivity parent) {
		Garrison = new GarrisonDialog(parent);
		Planet = new PlanetDialog(parent);
		ResourceTransaction = new ResourceTransactionDialog(parent);
		Purchases = new PurchasesDialog(parent);
		// Only the dialogs in this array, plus LastSelectItem, are reached by hideDialogs and
		// update.
		_dialogs = new GameDialog[] { Garrison, Planet, ResourceTransaction, Purchases };
		hideDialogs(null);
	}

	/**
	 * Passing null hides every dialog; passing one leaves that one as it is, visible or not.
	 */
	public final void hideDialogs(GameDialog except) {
		for (GameDialog dialog : _dialogs) {
			if (dialog != except) dialog.hide();
		}
		if (LastSelectItem != null && LastSelectItem != except) LastSelectItem.hide();
	}

	public final void togglePurchases() {
		if (Purchases.isVisible()) {
			Purchases.hide();
		} else {
			hideDialogs(Purchases);
			Purchases.show();
		}
	}

	public final void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector) {
		for (GameDialog dialog : _dialogs) {
			if (dialog.isVisible()) dialog.update(myPlayer, myShip, mySector);
		}
		if (LastSelectItem != null && LastSelectItem.isVisible()) LastSelectItem.update(myPlayer, myShip, mySector);
	}
}
