/*
 * Shows one NPC entity as a list row and turns taps on it into combat orders. The row's title,
 * subtitle and icon come from the NPC's level, class and faction. A short tap toggles the attack
 * on it, and a long tap also makes it the follow target.
 */
package mitetor;

import mitetor.library.CombatEntity;
import mitetor.library.Entity;
import mitetor.library.NpcClass;
import mitetor.library.NpcEntity;
import mitetor.library.NpcFaction;
import mitetor.library.NpcLevel;
import mitetor.library.ShipEntity;

import tib.app.client.R;

public class NpcListItem extends CombatEntityListItem {
	protected NpcListItem(GameActivity activity) {
		super(activity,R.layout.minorentitylistitem);
	}
	
	public final void show(NpcEntity npc) {
		super.show(npc);
		// At level 1 the title is only the class name. At other levels the level name is put in
		// front of it.
		if (npc.Level == 1) {
			setTitle(NpcClass.getName(npc.Class),Utility.LTORANGE);
		} else {
			setTitle(NpcLevel.getName(npc.Level) + " " + NpcClass.getName(npc.Class),Utility.LTORANGE);
		}
		setSubTitle(NpcFaction.getName(NpcClass.getFaction(npc.Class)));
		setIcon(Media.getNpcIconId(npc.Class));
	}
	
	@Override
	protected void onClick(Entity entity) {
		Game.toggleAttack(entity.ID);
	}
	
	@Override
	protected void onLongClick(Entity entity) {
		Game.setAttackId(entity.ID);
		ShipEntity ship = Game.getMyShip();
		CombatEntity other = (CombatEntity)Game.State.getEntity(Game.getFollowId());
		// The current follow target is kept while it exists and is a friend of the player's ship.
		// Otherwise the follow target becomes this NPC.
		if (other == null || !ship.isFriend(other)) {
			Game.setFollowId(entity.ID);
		}
		if (Game.AttackCooldownMS > 0) Sound.on();
	}
}
