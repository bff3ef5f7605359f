/*
 * List row for dropped money, with separate sub-layouts for Credits and BlackDollars. show hides
 * each sub-layout whose amount is zero or less. Tapping sends a loot request without any capacity
 * check.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.CargoMoneyEntity;
import mitetor.library.Entity;
import mitetor.library.RequestLoot;
import mitetor.library.StringUtility;

import tib.app.client.R;

public class CargoMoneyListItem extends ListItem
{
	private final View _creditLayout;
	private final View _blackDollarLayout;
	private final TextView _credits;
	private final TextView _blackDollars;

	public CargoMoneyListItem(GameActivity parent)
	{
		super(parent, R.layout.cargomoneylistitem);
		_creditLayout = Layout.findViewById(R.id.creditlayout);
		_blackDollarLayout = Layout.findViewById(R.id.blackdollarlayout);
		_credits = (TextView)Layout.findViewById(R.id.credits);
		_blackDollars = (TextView)Layout.findViewById(R.id.blackdollars);
		setViewBackground(Layout, R.drawable.frame_minor_grey_grey);
	}

	public final void show(final CargoMoneyEntity cargo)
	{
		Updated = true;
		EntityID = cargo.ID;
		// Both branches set visibility, so a row shown again for another drop does not keep a
		// stale line visible.
		if (cargo.BlackDollars > 0)
		{
			setTextView(_blackDollars, StringUtility.getCommas(cargo.BlackDollars));
			setViewVisibility(_blackDollarLayout, View.VISIBLE);
		}
		else
		{
			// GONE also removes the layout's space, so a drop with only Credits shows a single
			// line.
			setViewVisibility(_blackDollarLayout, View.GONE);
		}
		if (cargo.Credits > 0)
		{
			// Example: Credits 500 and BlackDollars 0 show only the credit line, reading "$"
			// followed by the grouped amount.
			setTextView(_credits, "$" + StringUtility.getCommas(cargo.Credits));
			setViewVisibility(_creditLayout, View.VISIBLE);
		}
		else
		{
			setViewVisibility(_creditLayout, View.GONE);
		}
	}

	@Override
	protected void onClick(final Entity entity)
	{
		// Money needs no storage room, so the request is sent straight away.
		Game.Network.send(new RequestLoot(entity.ID));
		Sound.beep();
	}

	@Override
	protected void onLongClick(final Entity entity)
	{
		onClick(entity);
	}
}
