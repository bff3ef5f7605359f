/*
 * Concrete buy dialog for one equipment item on a given entity. The BlackDollar price is derived
 * from the supplied credit value. Each handler compares the cost with the player's balance in
 * Game, then either sends a RequestItemBuy or posts a failure event.
 */
package mitetor;

import mitetor.library.EquipmentItem;
import mitetor.library.RequestItemBuy;
import mitetor.library.StringUtility;

/**
 * Displays a dialog to buy an Item.
 */
class BuyItemDialog extends BuyDialog
{
	private final int _entityId;
	private final EquipmentItem _item;

	protected BuyItemDialog(GameActivity parent, final int entityId, final EquipmentItem item, final int actualCreditValue)
	{
		super(parent, item.getName(), actualCreditValue, EquipmentItem.getBlackDollarValue(actualCreditValue));
		_entityId = entityId;
		_item = item;
	}

	/**
	 * Process a Buy request with Credits.
	 *
	 * @param creditCost The Credit Cost.
	 */
	@Override
	public void onBuyCredits(final int creditCost)
	{
		// The balance is checked locally before sending; on a shortfall the dialog stays open.
		if (creditCost > Game.Credits)
		{
			Sound.alert();
			Parent.addEvent("[y]Purchase Failed - Not enough Credits!", (byte) 1);
		}
		else
		{
			Sound.info();
			Parent.addEvent("[g]Buying [" + _item.getName() + "] for $" + StringUtility.getCommas(creditCost) + " Credits...", (byte) 10);
			// The false flag selects payment in Credits; the BlackDollar path passes true.
			Game.Network.send(new RequestItemBuy(_item, _entityId, false));
			hide();
		}
	}

	/**
	 * Process a Buy request with BlackDollars.
	 *
	 * @param blackDollarCost The BlackDollar Cost.
	 */
	@Override
	public void onBuyBlackDollars(final int blackDollarCost)
	{
		if (blackDollarCost > Game.BlackDollars)
		{
			Sound.alert();
			Parent.addEvent("[y]Purchase Failed - Not enough BlackDollars!", (byte) 1);
			// A BlackDollar shortfall also opens the purchases panel.
			Parent.Dialogs.togglePurchases();
		}
		else
		{
			Sound.info();
			Parent.addEvent("[g]Buying [" + _item.getName() + "] for " + StringUtility.getCommas(blackDollarCost) + " BlackDollars...", (byte) 10);
			Game.Network.send(new RequestItemBuy(_item, _entityId, true));
		}
		// This path closes the dialog whether or not the request was sent.
		hide();
	}
}
