/*
 * List row for an item floating as cargo. show fills it from a CargoItemEntity, and a tap or long
 * tap asks the server to loot it, but only while the ship inventory has a free slot.
 */
package mitetor;

import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.CargoItemEntity;
import mitetor.library.Entity;
import mitetor.library.RequestLoot;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class CargoItemListItem extends ListItem
{
	private final ImageView _image;
	private final TextView _title;

	public CargoItemListItem(GameActivity parent)
	{
		super(parent, R.layout.cargoresourcelistitem);
		_image = (ImageView)Layout.findViewById(R.id.image);
		_title = (TextView)Layout.findViewById(R.id.title);
		setViewBackground(Layout, R.drawable.frame_minor_grey_grey);
	}

	public final void show(final CargoItemEntity cargo)
	{
		// EntityID ties this row to the cargo entity it displays.
		Updated = true;
		EntityID = cargo.ID;
		setTextView(_title, cargo.Item.getName(), Utility.getItemColor(cargo.Item));
		setImageViewIcon(_image, Media.getItemIconId(cargo.Item));
	}

	@Override
	protected void onClick(final Entity entity)
	{
		ShipEntity myShip = Game.getMyShip();
		// Example: with InventoryCap 20 and 20 items held, 20 < 20 fails and the loot is refused.
		if (myShip.NormalInventory.size() < Game.InventoryCap)
		{
			Game.Network.send(new RequestLoot(entity.ID));
			Sound.beep();
		}
		else
		{
			Parent.addEvent("[y]Loot Failed - Inventory is full", (byte) 1);
			Sound.alert();
		}
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		// A long tap behaves exactly like a tap.
		onClick(entity);
	}
}
