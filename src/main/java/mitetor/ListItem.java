package mitetor;

import android.view.LayoutInflater;
import android.view.View;

import mitetor.library.Entity;

/**
 * A row of the sector list for one entity. Taps reach onClick and onLongClick with the entity,
 * while it is still in the sector.
 */
public abstract class ListItem extends ViewManager {
	public final View Layout;
	public boolean Updated;
	public int EntityID = Integer.MIN_VALUE;

	public ListItem(GameActivity parent, int layoutRes) {
		super(parent);
		Layout = LayoutInflater.from(parent).inflate(layoutRes, null);
		Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Entity entity = Game.State.getEntity(EntityID);
				if (entity != null) ListItem.this.onClick(entity);
			}
		});
		Layout.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				final Entity entity = Game.State.getEntity(EntityID);
				if (entity != null) ListItem.this.onLongClick(entity);
				return true;
			}
		});
	}

	protected abstract void onClick(Entity entity);

	protected abstract void onLongClick(Entity entity);
}
