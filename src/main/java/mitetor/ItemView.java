/*
 * Binds five text views found by id inside a given layout. show fills all of them from one
 * equipment item, and clear blanks them all.
 */
package mitetor;

import android.view.View;
import android.widget.TextView;

import mitetor.library.EquipmentItem;

import tib.app.client.R;

/**
 * Shows one item: its name in its rarity's colour, subtitle, description, pros and cons.
 */
public class ItemView extends ViewManager {
	private final TextView _name;
	private final TextView _subTitle;
	private final TextView _description;
	private final TextView _pros;
	private final TextView _cons;

	public ItemView(GameActivity parent, View layout) {
		super(parent);
		_name = (TextView) layout.findViewById(R.id.itemname);
		_subTitle = (TextView) layout.findViewById(R.id.itemsubtitle);
		_description = (TextView) layout.findViewById(R.id.itemdescription);
		_pros = (TextView) layout.findViewById(R.id.itempros);
		_cons = (TextView) layout.findViewById(R.id.itemcons);
	}

	public final void show(EquipmentItem item) {
		final StringBuilder pros = new StringBuilder(300);
		final StringBuilder cons = new StringBuilder(300);
		// The item writes its own pros and cons into the two builders first; an empty builder
		// leaves its view blank.
		item.appendProsAndCons(pros, cons);
		// The name colour comes from Utility.getItemColor, the same colour ItemSelector uses for
		// its rows.
		setTextView(_name, item.getName(), Utility.getItemColor(item));
		setTextView(_subTitle, item.getSubTitle());
		setTextView(_description, item.getDescription());
		setTextView(_pros, pros.toString());
		setTextView(_cons, cons.toString());
	}

	public final void clear() {
		setTextView(_name, "");
		setTextView(_subTitle, "");
		setTextView(_description, "");
		setTextView(_pros, "");
		setTextView(_cons, "");
	}
}
