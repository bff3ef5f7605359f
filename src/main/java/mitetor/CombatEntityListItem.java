package mitetor;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import mitetor.library.CombatEntity;

import tib.app.client.R;

/**
 * A row for a combat entity: icon, title, subtitle and hull. The attack target is framed red.
 */
public abstract class CombatEntityListItem extends ListItem {
	private final ImageView _icon;
	private final TextView _title;
	private final TextView _subTitle;
	private final TextView _hull;

	public CombatEntityListItem(GameActivity parent, int layoutRes) {
		super(parent, layoutRes);
		_icon = (ImageView) Layout.findViewById(R.id.image);
		_title = (TextView) Layout.findViewById(R.id.title);
		_subTitle = (TextView) Layout.findViewById(R.id.subtitle);
		_hull = (TextView) Layout.findViewById(R.id.hull);
	}

	public void show(CombatEntity entity) {
		Updated = true;
		EntityID = entity.ID;
		setTextView(_hull, entity.Hull + " / " + entity.getMaxHull());
		setViewBackgroundColor(Layout, entity.ID == Game.getAttackId() ? Utility.A_RED : Utility.A_BLACK);
	}

	/**
	 * A row for something known but not in sight, with no hull.
	 */
	public void showEcho() {
		Updated = true;
		setTextView(_hull, "");
		setViewBackgroundColor(Layout, Utility.A_BLACK);
	}

	public final void setTitle(String title, int color) {
		setTextView(_title, title, color);
	}

	public final void setSubTitle(String subTitle) {
		setTextView(_subTitle, subTitle, Color.LTGRAY);
	}

	public final void setIcon(int resId) {
		setImageViewIcon(_icon, resId);
	}
}
