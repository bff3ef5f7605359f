/*
 * Wraps a view already in the activity's layout, found by id, and shows or hides it by switching
 * between VISIBLE and GONE; subclasses supply update.
 */
package mitetor;

import android.view.View;

import mitetor.library.ShipEntity;

/**
 * A dialog whose view sits in the activity's layout.
 */
public abstract class GameDialog extends ViewManager {
	public final View Layout;

	public GameDialog(GameActivity parent, int viewId) {
		super(parent);
		Layout = parent.findViewById(viewId);
	}

	public void show() {
		setViewVisibility(Layout, View.VISIBLE);
	}

	public void hide() {
		setViewVisibility(Layout, View.GONE);
	}

	public final boolean isVisible() {
		return Layout.getVisibility() == View.VISIBLE;
	}

	public abstract void update(ClientPlayer myPlayer, ShipEntity myShip, ClientSector mySector);
}
