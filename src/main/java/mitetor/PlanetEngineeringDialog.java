/*
 * Lists the ship's normal inventory through an ItemSelector and an ItemView in a given layout. The
 * mode button cycles the operation, and its label gains the cost once an item is selected. The
 * engineer button sends the selected item with the current mode value. update shows the panel,
 * lets the selector rebuild the rows only when the inventory changed, and relabels the mode; hide
 * also clears the selection.
 */
package mitetor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import mitetor.library.EquipmentItem;
import mitetor.library.RequestItemEngineer;
import mitetor.library.ShipEntity;
import mitetor.library.StringUtility;

import tib.app.client.R;

/**
 * Engineering panel of the planet dialog: picks an item of the ship and an operation, shows its
 * BlackDollar cost and sends RequestItemEngineer.
 */
public class PlanetEngineeringDialog extends ViewManager {
	/**
	 * _modeValue both indexes these labels and is sent unchanged, so each label's position must
	 * equal its RequestItemEngineer mode value.
	 */
	private static final String[] MODES = { "Deconstruct", "Repair", "Rank Up", "Rank Down", "Class Up", "Class Down", "Rarity Up", "Unbind" };
	private final View _layout;
	private final LinearLayout _itemList;
	private final ItemView _itemView;
	private final ItemSelector _selector;
	private final Button _mode;
	private byte _modeValue = RequestItemEngineer.REPAIR;

	public PlanetEngineeringDialog(GameActivity parent, View layout) {
		super(parent);
		_layout = layout;
		_itemList = (LinearLayout) layout.findViewById(R.id.itemlist);
		_itemView = new ItemView(parent, layout.findViewById(R.id.itemview));
		_selector = new ItemSelector(parent, _itemList, _itemView);
		_mode = (Button) layout.findViewById(R.id.button_mode);
		_mode.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps round after the last label: with eight labels, 7 plus 1 gives 0.
				_modeValue = (byte) ((_modeValue + 1) % MODES.length);
				Sound.tic();
				showMode();
			}
		});
		layout.findViewById(R.id.button_engineer).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final EquipmentItem item = _selector.getSelectedItem();
				// With nothing selected, the press only plays an alert and sends nothing.
				if (item == null) {
					Sound.alert();
					return;
				}
				Sound.info();
				Game.Network.send(new RequestItemEngineer(item, _modeValue));
			}
		});
	}

	private final void showMode() {
		final EquipmentItem item = _selector.getSelectedItem();
		// MAX_VALUE marks that there is no cost to show, so with no item the label is the bare
		// operation name.
		final int cost = item == null ? Integer.MAX_VALUE : getCost(item, _modeValue);
		setTextView(_mode, MODES[_modeValue] + (cost == Integer.MAX_VALUE ? "" : " (" + StringUtility.getCommas(cost) + " BD)"));
	}

	private static final int getCost(EquipmentItem item, byte mode) {
		switch (mode) {
		case RequestItemEngineer.DECONSTRUCT: return 0;
		case RequestItemEngineer.REPAIR: return item.getUpgradeRepairBDCost();
		case RequestItemEngineer.RANK_UP: case RequestItemEngineer.RANK_DOWN: return item.getUpgradeRankBDCost();
		case RequestItemEngineer.CLASS_UP: case RequestItemEngineer.CLASS_DOWN: return item.getUpgradeShipClassBDCost();
		case RequestItemEngineer.RARITY: return item.getUpgradeRarityBDCost();
		// Any mode not matched above gets the unbind cost.
		default: return item.getUnbindBDCost();
		}
	}

	public final void hide() {
		setViewVisibility(_layout, View.GONE);
		_selector.clear(_itemList, _itemView);
	}

	public final void update() {
		setViewVisibility(_layout, View.VISIBLE);
		final ShipEntity ship = Game.getMyShip();
		if (ship != null) _selector.updateActualCreditValue(_itemList, _itemView, ship.NormalInventory);
		showMode();
	}
}
