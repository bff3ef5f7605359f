/*
 * Keeps the list layout's rows in step with the entity list in Game.State, one row per cargo, NPC
 * or garrison entity. refresh first clears every row's Updated flag. It then walks the entities,
 * adding a typed row the first time an ID is seen and passing the entity to that row's show. Rows
 * whose flag is still false after the walk are removed from the layout, recycled and dropped from
 * the map.
 */
package mitetor;

import android.util.SparseArray;
import android.widget.LinearLayout;

import mitetor.library.CargoItemEntity;
import mitetor.library.CargoMoneyEntity;
import mitetor.library.CargoResourceEntity;
import mitetor.library.Entity;
import mitetor.library.GarrisonEntity;
import mitetor.library.NpcEntity;

/**
 * One row per cargo, NPC and garrison of the current sector, kept by entity ID. A row whose
 * entity is gone is dropped on the next refresh.
 */
public final class SectorList {
	private final GameActivity _parent;
	private final LinearLayout _list;
	/**
	 * Rows keyed by entity ID; while a row is in this map, its Layout is a child of _list.
	 */
	private final SparseArray<ListItem> _rows = new SparseArray<ListItem>();

	public SectorList(GameActivity parent, LinearLayout list) {
		_parent = parent;
		_list = list;
	}

	public final void refresh() {
		// Clearing every flag first is what lets the last pass find the rows that no entity marked
		// during this refresh.
		for (int i = 0; i < _rows.size(); i++) _rows.valueAt(i).Updated = false;
		for (Entity entity : Game.State.getEntityAL()) {
			ListItem row = _rows.get(entity.ID);
			// Entities of any other type get no row.
			switch (entity.Type) {
			case Entity.CARGO_ITEM:
				if (row == null) row = add(entity.ID, new CargoItemListItem(_parent));
				((CargoItemListItem) row).show((CargoItemEntity) entity);
				break;
			case Entity.CARGO_MONEY:
				if (row == null) row = add(entity.ID, new CargoMoneyListItem(_parent));
				((CargoMoneyListItem) row).show((CargoMoneyEntity) entity);
				break;
			case Entity.CARGO_RESOURCE:
				if (row == null) row = add(entity.ID, new CargoResourceListItem(_parent));
				((CargoResourceListItem) row).show((CargoResourceEntity) entity);
				break;
			case Entity.NPC:
				if (row == null) row = add(entity.ID, new NpcListItem(_parent));
				((NpcListItem) row).show((NpcEntity) entity);
				break;
			case Entity.GARRISON:
				if (row == null) row = add(entity.ID, new GarrisonListItem(_parent));
				((GarrisonListItem) row).show((GarrisonEntity) entity);
				break;
			}
		}
		// Walks backward because removeAt shifts later indices down; a forward walk would skip the
		// row after each removal.
		for (int i = _rows.size() - 1; i >= 0; i--) {
			final ListItem row = _rows.valueAt(i);
			if (!row.Updated) {
				_list.removeView(row.Layout);
				row.recycle();
				_rows.removeAt(i);
			}
		}
	}

	/**
	 * The map entry and the layout child are added together, so new rows appear at the end in the
	 * order their entities were first seen.
	 */
	private final ListItem add(int entityId, ListItem row) {
		_rows.put(entityId, row);
		_list.addView(row.Layout);
		return row;
	}
}
