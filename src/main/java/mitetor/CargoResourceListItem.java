/*
 * List row for a stack of one resource class floating as cargo. show caches the class, and the
 * click handler uses it to check the ship's storage for that class before sending a loot request.
 */
package mitetor;

import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.CargoResourceEntity;
import mitetor.library.Entity;
import mitetor.library.RequestLoot;
import mitetor.library.ResourceClass;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class CargoResourceListItem extends ListItem
{
	private final ImageView _image;
	private final TextView _title;
	/**
	 * Set by show and read by onClick, so show must run before a click is handled.
	 */
	private byte _lastClass;

	public CargoResourceListItem(GameActivity parent)
	{
		super(parent, R.layout.cargoresourcelistitem);
		_image = (ImageView)Layout.findViewById(R.id.image);
		_title = (TextView)Layout.findViewById(R.id.title);
		setViewBackground(Layout, R.drawable.frame_minor_grey_grey);
	}

	public final void show(final CargoResourceEntity cargo)
	{
		Updated = true;
		EntityID = cargo.ID;
		_lastClass = cargo.Class;
		// The title is the class name with the stack count in parentheses.
		setTextView(_title, ResourceClass.getName(cargo.Class) + " (" + cargo.Count + ")");
		setImageViewIcon(_image, Media.getResourceClassIconId(cargo.Class));
	}

	@Override
	protected void onClick(final Entity entity)
	{
		ShipEntity myShip = Game.getMyShip();
		int capacity = myShip.getResourceCapacity();
		// Example: with capacity 100 and 100 units of this class held, 100 < 100 is false, so the
		// loot is refused with a storage-full event.
		if (myShip.getResourceCount(_lastClass) < capacity)
		{
			Game.Network.send(new RequestLoot(entity.ID));
			Sound.beep();
		}
		else
		{
			Parent.addEvent("[y]Loot Failed - " + ResourceClass.getName(_lastClass) + " Storage Full", (byte) 1);
			Sound.alert();
		}
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		onClick(entity);
	}
}
