/*
 * Select-item dialog that puts the chosen item on the local player's side of a RequestTrade,
 * without sending anything.
 */
package mitetor;

import java.util.ArrayList;

import mitetor.library.EquipmentItem;
import mitetor.library.RequestTrade;

public class SelectItemTradeCommand extends SelectItemDialog
{
	private final RequestTrade _command;

	public SelectItemTradeCommand(final GameActivity parent, String title, String selectButtonTitle, ArrayList<EquipmentItem> items, RequestTrade command)
	{
		super(parent, title, selectButtonTitle, items);
		_command = command;
	}

	@Override
	public void onSelect(EquipmentItem item)
	{
		// If the local player is neither side, the trade is left unchanged.
		if (_command.PlayerAID == Game.MyPlayerID) {
			_command.PlayerA_Item = item;
		}
		else if (_command.PlayerBID == Game.MyPlayerID) {
			_command.PlayerB_Item = item;
		}
	}
	@Override
	public void onCancel()
	{
	}
}
