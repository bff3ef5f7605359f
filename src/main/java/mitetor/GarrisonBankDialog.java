/*
 * Bank tab of the garrison dialog. It lists the garrison's inventory and lets a member of the
 * owning corp move items between their ship and the garrison. Add opens a SelectItemRequestCommand
 * over the ship's normal inventory, built with a RequestItemMoveToGarrison. Remove sends
 * RequestItemRemoveFromGarrison for the item picked in the list. update refreshes the list and
 * enables both buttons only when the player's corp owns the garrison.
 */
package mitetor;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import mitetor.library.EquipmentItem;
import mitetor.library.GarrisonEntity;
import mitetor.library.RequestItemMoveToGarrison;
import mitetor.library.RequestItemRemoveFromGarrison;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class GarrisonBankDialog extends ViewManager {
    final LinearLayout _itemList;
    final ItemView _itemView;
    private final View _layout;
    private final ItemSelector _garrisonSelector;
    private final Button _add;
    private final Button _remove;

    public GarrisonBankDialog(GameActivity parent, View layout) {
        super(parent);

        _layout = layout;
        _itemList = (LinearLayout) layout.findViewById(R.id.itemlist);
        _itemView = new ItemView(parent, layout.findViewById(R.id.itemview));
        // The selector fills _itemList and shows the chosen item in _itemView.
        _garrisonSelector = new ItemSelector(parent, _itemList, _itemView);
        _add = (Button) layout.findViewById(R.id.button_add);
        _remove = (Button) layout.findViewById(R.id.button_remove);

        _add.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                // Garrison and ship are looked up at click time, so clicking with either missing
                // only plays an alert.
                GarrisonEntity garrison = Game.State.getGarrison();
                ShipEntity myShip = Game.getMyShip();
                if (myShip != null && garrison != null) {
                    Sound.beep();
                    new SelectItemRequestCommand(Parent, "Add Item to Garrison", "Add Item", myShip.NormalInventory, new RequestItemMoveToGarrison(), false);
                }
                else {
                    Sound.alert();
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }});

        _remove.setOnClickListener(new View.OnClickListener() { @Override public void onClick(View v) {
            try {
                GarrisonEntity garrison = Game.State.getGarrison();
                // Remove acts on whatever item is currently selected in the garrison list; with
                // nothing selected it alerts.
                EquipmentItem item = _garrisonSelector.getSelectedItem();
                if (garrison != null && item != null) {
                    Sound.beep();
                    Game.Network.send(new RequestItemRemoveFromGarrison(item));
                }
                else {
                    Sound.alert();
                }
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }});
    }

    public final void hide() {
        setViewVisibility(_layout, View.GONE);
        // Hiding also empties the item list and item view.
        _garrisonSelector.clear(_itemList, _itemView);
    }
    public final void update(ClientPlayer myPlayer, GarrisonEntity garrison) {
        setViewVisibility(_layout, View.VISIBLE);
        // The list is rebuilt on every update from the current garrison inventory.
        _garrisonSelector.updateActualCreditValue(_itemList, _itemView, garrison.Inventory);
        // Ownership is compared by corp ID; a player without a corp can view the inventory but
        // both buttons stay disabled.
        if (myPlayer.Corp != null && myPlayer.Corp.ID == garrison.RealCorpID) {
            setViewEnabled(_add, true);
            setViewEnabled(_remove, true);
        }
        else {
            setViewEnabled(_add, false);
            setViewEnabled(_remove, false);
        }
    }
}
