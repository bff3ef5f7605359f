// Part of the game server stand-in (see StandInServer): builds the commands of a world file with
// the library's own fill methods and constructors. One command a line, '#' starts a comment:
//   load <playerId> <shipId>                      own player and ship
//   player <id> <name>                            status <playerId> <corpId> <online 0|1> <rank>
//   location <playerId> <universe> <x> <y>        corp <id> <name>
//   corpstatus <corpId> <allianceId> <shipColor>  alliance <allianceId> <leaderCorpId>
//   sector <universe> <x> <y> <links> <status> <nodeClass> <starPort 0|1>
//   current <universe> <x> <y>  then entity lines up to "end": the current sector
//   entity <entity>   added or updated          remove <entityId>
//   cooldowns <shipId> <attackMS>   follow <targetId>   pvp <shipId> <0|1>
//   resources <shipId> <organics> <gas> <metals> <radioactives> <darkMatter>
//   stock <entityId> <item>...   the inventory of a star port, garrison or ship
//   money <credits> <blackDollars> <inventoryCap>
// Entities: ship <id> <playerId> <corpId> <class> | npc <id> <class> <level>
//   | garrison <id> <corpId> <level> | planet <id> <class> | starport <id>
//   | cargomoney <id> <credits> <blackDollars> | cargoresource <id> <class> <count>
//   | cargoitem <id> <item>
// Items: weapon|armor|storage <class> <baseEP> <rarity> <durability>
package standin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import mitetor.library.AccountVariables;
import mitetor.library.ArmorItem;
import mitetor.library.CargoItemEntity;
import mitetor.library.CargoMoneyEntity;
import mitetor.library.CargoResourceEntity;
import mitetor.library.ChangePvPFlagEvent;
import mitetor.library.CombatEntity;
import mitetor.library.CommandData;
import mitetor.library.Entity;
import mitetor.library.EquipmentItem;
import mitetor.library.GarrisonEntity;
import mitetor.library.NpcEntity;
import mitetor.library.PlanetEntity;
import mitetor.library.RemoveEntity;
import mitetor.library.Sector;
import mitetor.library.SetFollow;
import mitetor.library.ShipEntity;
import mitetor.library.StarPortEntity;
import mitetor.library.StorageItem;
import mitetor.library.Technology;
import mitetor.library.UpdateAllianceStatus;
import mitetor.library.UpdateCorpStatus;
import mitetor.library.UpdateCorporation;
import mitetor.library.UpdateCurrentSector;
import mitetor.library.UpdateEntity;
import mitetor.library.UpdateEntityInventory;
import mitetor.library.UpdatePlayer;
import mitetor.library.UpdatePlayerCooldowns;
import mitetor.library.UpdatePlayerLoad;
import mitetor.library.UpdatePlayerLocation;
import mitetor.library.UpdatePlayerMoney;
import mitetor.library.UpdatePlayerStatus;
import mitetor.library.UpdateSector;
import mitetor.library.UpdateShipResources;
import mitetor.library.WeaponItem;

public class World
{
	public final List<CommandData> Commands = new ArrayList<CommandData>();
	private final HashMap<Integer, Entity> _entities = new HashMap<Integer, Entity>();
	private int _myPlayerId = Integer.MIN_VALUE;

	public World(List<String> lines)
	{
		ArrayList<Entity> current = null;
		Sector currentSector = null;
		for (String line : lines)
		{
			final int hash = line.indexOf('#');
			final String[] t = (hash >= 0 ? line.substring(0, hash) : line).trim().split("\\s+");
			if (t[0].isEmpty()) continue;
			if (current != null && !t[0].equals("end"))
			{
				current.add(entity(t, 0));
				continue;
			}
			switch (t[0])
			{
			case "load":
				_myPlayerId = i(t[1]);
				Commands.add(UpdatePlayerLoad.fill(_myPlayerId, i(t[2])));
				break;
			case "player": Commands.add(UpdatePlayer.fill(t[2], i(t[1]), false, new AccountVariables())); break;
			case "status": Commands.add(UpdatePlayerStatus.fill(i(t[1]), (short)i(t[2]), i(t[3]) != 0, (byte)i(t[4]))); break;
			case "location": Commands.add(UpdatePlayerLocation.fill(i(t[1]), sector(t[2], t[3], t[4]))); break;
			case "corp": Commands.add(UpdateCorporation.fill((short)i(t[1]), t[2])); break;
			case "corpstatus": Commands.add(UpdateCorpStatus.fill((short)i(t[1]), (short)i(t[2]), null, (byte)i(t[3]), new Technology())); break;
			case "alliance": Commands.add(UpdateAllianceStatus.fill((short)i(t[1]), (short)i(t[2]), null)); break;
			case "sector": Commands.add(UpdateSector.fill((byte)i(t[1]), (byte)i(t[2]), (byte)i(t[3]), (byte)i(t[4]), (byte)i(t[5]), (byte)i(t[6]), i(t[7]) != 0, 60000, null)); break;
			case "current":
				currentSector = sector(t[1], t[2], t[3]);
				current = new ArrayList<Entity>();
				break;
			case "end":
				Commands.add(UpdateCurrentSector.fill(currentSector, current, _myPlayerId));
				current = null;
				break;
			case "entity": Commands.add(UpdateEntity.fill(entity(t, 1), _myPlayerId)); break;
			case "remove": Commands.add(RemoveEntity.fill(i(t[1]), (byte)0, (byte)-128)); break;
			case "cooldowns":
				((ShipEntity)_entities.get(i(t[1]))).AttackCooldownMS = i(t[2]);
				Commands.add(UpdatePlayerCooldowns.fill((ShipEntity)_entities.get(i(t[1])), 0));
				break;
			case "follow": Commands.add(SetFollow.fill(i(t[1]))); break;
			case "pvp":
				((ShipEntity)_entities.get(i(t[1]))).PvPFlag = i(t[2]) != 0;
				Commands.add(ChangePvPFlagEvent.fill((ShipEntity)_entities.get(i(t[1]))));
				break;
			case "resources":
				final ShipEntity ship = (ShipEntity)_entities.get(i(t[1]));
				ship.Organics = (byte)i(t[2]);
				ship.Gas = (byte)i(t[3]);
				ship.Metals = (byte)i(t[4]);
				ship.Radioactives = (byte)i(t[5]);
				ship.DarkMatter = (byte)i(t[6]);
				Commands.add(UpdateShipResources.fill(ship));
				break;
			case "stock":
				final ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
				for (int k = 2; k < t.length; k += 5) items.add(item(t, k));
				Commands.add(UpdateEntityInventory.fill(i(t[1]), items));
				break;
			case "money": Commands.add(UpdatePlayerMoney.fill(i(t[1]), i(t[2]), i(t[3]))); break;
			default: throw new IllegalArgumentException("Unknown world line: " + line);
			}
		}
	}

	private static int i(String text)
	{
		return Integer.parseInt(text);
	}

	private Entity entity(String[] t, int k)
	{
		final int id = i(t[k + 1]);
		final Entity e;
		switch (t[k])
		{
		case "ship":
			final ShipEntity ship = new ShipEntity(id);
			ship.RealPlayerID = i(t[k + 2]);
			ship.RealCorpID = (short)i(t[k + 3]);
			ship.RealClass = (byte)i(t[k + 4]);
			e = ship;
			break;
		case "npc": e = new NpcEntity(id, (byte)i(t[k + 2]), (byte)i(t[k + 3])); break;
		case "garrison":
			final GarrisonEntity garrison = new GarrisonEntity(id);
			garrison.RealCorpID = (short)i(t[k + 2]);
			garrison.Level = (byte)i(t[k + 3]);
			e = garrison;
			break;
		case "planet":
			final PlanetEntity planet = new PlanetEntity(id);
			planet.Class = (byte)i(t[k + 2]);
			e = planet;
			break;
		case "starport": e = new StarPortEntity(id); break;
		case "cargomoney": e = new CargoMoneyEntity(id, i(t[k + 2]), i(t[k + 3])); break;
		case "cargoresource": e = new CargoResourceEntity(id, (byte)i(t[k + 2]), (short)i(t[k + 3])); break;
		case "cargoitem": e = new CargoItemEntity(id, item(t, k + 2)); break;
		default: throw new IllegalArgumentException("Unknown entity: " + t[k]);
		}
		if (e instanceof CombatEntity)
			((CombatEntity)e).Hull = (short)((CombatEntity)e).getMaxHull();
		_entities.put(id, e);
		return e;
	}

	private static EquipmentItem item(String[] t, int k)
	{
		final byte itemClass = (byte)i(t[k + 1]);
		final int baseEP = i(t[k + 2]);
		final byte rarity = (byte)i(t[k + 3]);
		final int durability = i(t[k + 4]);
		switch (t[k])
		{
		case "weapon": return new WeaponItem(itemClass, baseEP, rarity, durability);
		case "armor": return new ArmorItem(itemClass, baseEP, rarity, durability);
		case "storage": return new StorageItem(itemClass, baseEP, rarity, durability);
		default: throw new IllegalArgumentException("Unknown item: " + t[k]);
		}
	}

	/** A sector of the stand-in's own: it only holds its location. */
	private static Sector sector(String universe, String x, String y)
	{
		return new Sector((byte)i(universe), (byte)i(x), (byte)i(y)) {
			@Override public void add(Entity addedentity) { }
			@Override public void remove(Entity removedentity) { }
			@Override public Collection<Entity> getEntities() { return new ArrayList<Entity>(); }
			@Override public Entity getEntity(int id) { return null; }
			@Override public void updateToPlayers(Entity entity) { }
			@Override public void sendToPlayers(CommandData d) { }
			@Override public boolean hasOnlinePlayers() { return false; }
			@Override public int getPlayerCount() { return 0; }
		};
	}
}
