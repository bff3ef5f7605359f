package mitetor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mitetor.library.EquipmentItem;
import mitetor.library.StringUtility;

/**
 * A list of items, one row each with its actual credit value. Tapping a row selects the item and
 * shows it in the ItemView. The rows are rebuilt only when the items change.
 */
public class ItemSelector extends ViewManager {
	private final ArrayList<EquipmentItem> _items = new ArrayList<EquipmentItem>();
	private EquipmentItem _selected;

	public ItemSelector(GameActivity parent, LinearLayout list, ItemView view) {
		super(parent);
	}

	public final EquipmentItem getSelectedItem() {
		return _selected;
	}

	public final void updateActualCreditValue(final LinearLayout list, final ItemView view, final ArrayList<EquipmentItem> items) {
		if (items.equals(_items) && list.getChildCount() == items.size()) return;
		clear(list, view);
		_items.addAll(items);
		for (final EquipmentItem item : items) {
			final TextView row = new TextView(Parent);
			row.setText(item.getName() + "  $" + StringUtility.getCommas(item.getActualCreditValue()));
			row.setTextColor(Utility.getItemColor(item));
			row.setPadding(8, 8, 8, 8);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					_selected = item;
					for (int i = 0; i < list.getChildCount(); i++) list.getChildAt(i).setBackgroundColor(0);
					v.setBackgroundColor(Utility.A_BLUE);
					view.show(item);
					Sound.tic();
				}
			});
			list.addView(row);
		}
	}

	public final void clear(LinearLayout list, ItemView view) {
		list.removeAllViews();
		_items.clear();
		_selected = null;
		view.clear();
	}
}
