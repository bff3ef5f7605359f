/*
 * Select-item dialog that stores the chosen item in a RequestItemCommand and sends it. When the
 * check is enabled and the item is bind-on-equip but can still be dropped, it asks for
 * confirmation first through an AcceptDeclineCommandDialog that receives the command.
 */
package mitetor;

import java.util.ArrayList;

import mitetor.library.EquipmentItem;
import mitetor.library.RequestItemCommand;

public class SelectItemRequestCommand extends SelectItemDialog
{
	private final boolean _testBindOnEquip;
	private final RequestItemCommand _command;

	public SelectItemRequestCommand(final GameActivity parent, String title, String selectButtonTitle, ArrayList<EquipmentItem> items, RequestItemCommand command, boolean testBindOnEquip)
	{
		super(parent, title, selectButtonTitle, items);
		_command = command;
		_testBindOnEquip = testBindOnEquip;
	}

	@Override
	public void onSelect(EquipmentItem item)
	{
		// The item is stored before the check, so the confirmation dialog also receives the
		// complete command.
		_command.Item = item;
		if (_testBindOnEquip &&
			item.getBindOnEquip() && !item.getNoDrop()) {
			StringBuilder builder = new StringBuilder(200);
			item.appendLongName(builder, false, false, false, false);
			builder.append(" is BIND ON EQUIP!\n");
			builder.append("You can never DROP, TRADE or SELL bound items!\n");
			builder.append("Really bind this item to your account?");
			new AcceptDeclineCommandDialog(Parent, builder.toString(), _command, null);
		}
		else {
			Game.Network.send(_command);
		}
	}
	@Override
	public void onCancel()
	{
	}
}
