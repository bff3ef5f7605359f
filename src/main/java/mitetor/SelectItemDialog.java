/*
 * Base for dialogs that list equipment items and pass the one the player picks to a subclass
 * through onSelect, or report a cancel through onCancel. The ItemSelector tracks the selection
 * across the list and item views, and update refreshes the credit values it shows. While shown,
 * the dialog registers itself as Parent.Dialogs.LastSelectItem.
 */
package mitetor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mitetor.library.EquipmentItem;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public abstract class SelectItemDialog extends GameDialog
{
	final ItemView _itemView;
	final LinearLayout _itemList;
	private final ArrayList<EquipmentItem> _items;
	private final ItemSelector _selector;

	public SelectItemDialog(final GameActivity parent, String title, String selectButtonTitle, ArrayList<EquipmentItem> items)
	{
		super(parent, R.id.selectitemdialog);

		_itemView = new ItemView(parent, Layout.findViewById(R.id.itemview));
		_itemList = (LinearLayout)Layout.findViewById(R.id.itemlist);
		
		final Button select = (Button)Layout.findViewById(R.id.button_select);
		((TextView)Layout.findViewById(R.id.title)).setText(title);
		select.setText(selectButtonTitle);
		_items = items;
		_selector = new ItemSelector(parent, _itemList, _itemView);
		
		select.findViewById(R.id.button_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Errors from the subclass are printed and swallowed. The dialog hides in every
				// case, with or without a selection.
				try {
					EquipmentItem item = _selector.getSelectedItem();
					if (item != null) {
						onSelect(item);
						Sound.on();
					}
					else Sound.alert();
				}
				catch(Exception ex) { ex.printStackTrace(); }
				hide();
			}
		});
		Layout.findViewById(R.id.button_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				try
				{
					Sound.off();
					onCancel();
				}
				catch(Exception ex) { ex.printStackTrace(); }
				hide();
			}
		});
		// This runs before any subclass constructor body, so subclass fields are still unset when
		// the dialog first appears.
		show();
	}

	public abstract void onSelect(final EquipmentItem item);
	public abstract void onCancel();

	@Override
	public final void show()
	{
		super.show();
		if (Parent.Dialogs != null) {
			Parent.Dialogs.LastSelectItem = this;
		}
	}
	@Override
	public void hide()
	{
		super.hide();
		if (Parent.Dialogs != null) {
			Parent.Dialogs.LastSelectItem = null;
		}
	}
	@Override
	public void update(final ClientPlayer myPlayer, final ShipEntity myShip, final ClientSector mySector)
	{
		_selector.updateActualCreditValue(_itemList, _itemView, _items);
	}
}
