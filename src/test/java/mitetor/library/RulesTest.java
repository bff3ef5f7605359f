/*
 * Checks game rules held in the library classes without a network. These cover item prices and
 * upgrade costs, item names and descriptions, stats of ships and other entities, friend and
 * hostility tests, repair, chat text, name and password rules, trades and resource transfers,
 * login encryption and sector encoding. TestSector serves where a Sector is needed. It keeps its
 * entities in a plain list, sets each one's Location and records every frame sent to players, so a
 * test can decode what an action broadcast. The expected figures are the results of the formulas
 * for the given classes, ranks, rarities and durabilities.
 */
package mitetor.library;

import static org.junit.Assert.*;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

public class RulesTest
{
	/** A sector holding the given entities, with one player online; it keeps what is sent to it. */
	static class TestSector extends Sector
	{
		/**
		 * getEntities returns this same list, so an entity added after construction is seen at
		 * once by the hostility checks.
		 */
		final ArrayList<Entity> Entities = new ArrayList<Entity>();
		/**
		 * Frames are stored in send order, and tests decode them by index.
		 */
		final ArrayList<CommandData> Sent = new ArrayList<CommandData>();
		TestSector(Entity... entities)
		{
			// Every TestSector sits at the Sol coordinates in universe 0, which
			// sectorEncodingAndPurchaseTypes relies on.
			super((byte)0, (byte)Settings.SolX, (byte)Settings.SolY);
			// add is used rather than the list directly so that each entity's Location points at
			// this sector.
			for (Entity e : entities) add(e);
		}
		@Override public void add(Entity e) { Entities.add(e); e.Location = this; }
		@Override public void remove(Entity e) { Entities.remove(e); e.Location = null; }
		@Override public Collection<Entity> getEntities() { return Entities; }
		/**
		 * Lookups by id always find nothing here.
		 */
		@Override public Entity getEntity(int id) { return null; }
		@Override public void updateToPlayers(Entity e) { }
		@Override public void sendToPlayers(CommandData d) { Sent.add(d); }
		/**
		 * The sector always reports one player online, so checks for online players pass.
		 */
		@Override public boolean hasOnlinePlayers() { return true; }
		@Override public int getPlayerCount() { return 1; }
	}

	@Test
	public void itemValuesAndCosts()
	{
		final ArmorItem gambit = new ArmorItem(ArmorClass.AEGIS_GAMBIT, 3, (byte)1, 100);
		final ArmorItem hull = new ArmorItem(ArmorClass.TITANIUM_HULL, 3, (byte)2, 50);
		// Both armors are rank 3 at full durability, yet their class alone moves the maximum value
		// from 2350 to 19800.
		assertEquals(2350, gambit.getMaxCreditValue());
		assertEquals(19800, hull.getMaxCreditValue());
		// Actual value follows durability, so 19800 at 50% gives 9900. The star port sell value is
		// a tenth of that, 990.
		assertEquals(9900, hull.getActualCreditValue());
		assertEquals(990, hull.getStarPortSellValue());
		assertEquals(2, hull.getEPCost());
		// The same class at rank 1, rarity 4 costs no EP.
		assertEquals(0, new ArmorItem(ArmorClass.TITANIUM_HULL, 1, (byte)4, 100).getEPCost());
		// Credits convert to black dollars as 1000 to 1, 2400 to 3 and 2500 to 4, so the rounding
		// step lies between 2400 and 2500.
		assertEquals(1, EquipmentItem.getBlackDollarValue(1000));
		assertEquals(3, EquipmentItem.getBlackDollarValue(2400));
		assertEquals(4, EquipmentItem.getBlackDollarValue(2500));
		final WeaponItem weapon = new WeaponItem((byte)10, 10, (byte)3, 100);
		assertEquals(89400, weapon.getMaxCreditValue());
		assertEquals(243, weapon.getUpgradeRarityBDCost());
		// Binding on equip halves the rarity upgrade cost, 243 to 121, rounding down. The rank,
		// repair and unbind costs are then checked on the bound item.
		weapon.setBindOnEquip(true);
		assertEquals(121, weapon.getUpgradeRarityBDCost());
		assertEquals(33, weapon.getUpgradeRankBDCost());
		assertEquals(27, weapon.getUpgradeRepairBDCost());
		assertEquals(300, weapon.getUnbindBDCost());
		// A Skip engine's rank upgrade costs Integer.MAX_VALUE, which no balance can meet.
		assertEquals(Integer.MAX_VALUE, new EngineItem(EngineClass.SKIP, (byte)2, 100).getUpgradeRankBDCost());
		assertEquals(24, new ComputerItem((byte)1, (byte)3, (byte)2, 100).getUpgradeShipClassBDCost());
		// A battle royale item is worth 1 credit and gets Integer.MAX_VALUE as its unbind cost,
		// whatever its base value.
		weapon.BattleRoyale = true;
		assertEquals(1, weapon.getActualCreditValue());
		assertEquals(Integer.MAX_VALUE, weapon.getUnbindBDCost());
		final StorageItem storage = new StorageItem(StorageItem.STORAGE_POD, 2, (byte)3, 100);
		assertEquals(54600, storage.getMaxCreditValue());
		// A rank 2 storage pod of rarity 3 holds 14 resources.
		assertEquals(14, storage.getResourceCapacity());
	}

	@Test
	public void itemNamesProsAndConsEqualityAndTheft()
	{
		final ArmorItem armor = new ArmorItem(ArmorClass.TITANIUM_HULL, 2, (byte)3, 20);
		assertEquals("Titanium Hull II", armor.getName());
		// The icon tag is the rank numeral, a line break and the first four letters of the class
		// name in capitals.
		assertEquals("II\nTITA", armor.getIconTag());
		final StringBuilder sb = new StringBuilder();
		armor.setBindOnEquip(true);
		armor.appendLongName(sb, false, false, true, true);
		// With these flags the long name is the name in brackets, then durability as a percent,
		// then BOE because the item is bound on equip.
		assertEquals("[Titanium Hull II] 20% BOE", sb.toString());
		assertEquals("Storage Pod I", new StorageItem(StorageItem.STORAGE_POD, 1, (byte)1, 31).getName());
		assertEquals("Heavy Laser Repeater IV", new WeaponItem((byte)13, 4, (byte)1, 100).getName());
		// Weapon class 8 has no name, so it prints as Unknown? followed by the rank numeral.
		assertEquals("Unknown? I", new WeaponItem((byte)8, 1, (byte)1, 100).getName());
		final StringBuilder pros = new StringBuilder();
		final StringBuilder cons = new StringBuilder();
		armor.appendProsAndCons(pros, cons);
		assertEquals("+430 Hull Capacity\n-0.5s Movement Cooldown\n+1.0 Evasion\n+2.5 Grapple Resist", pros.toString());
		// At 20% durability the cons warn that the item may be stolen, and the bind flag adds BIND
		// ON EQUIP.
		assertEquals("Requires Level 10\nMAY BE STOLEN - LOW DURABILITY\nBIND ON EQUIP", cons.toString());
		final ArmorItem copy = new ArmorItem(ArmorClass.TITANIUM_HULL, 2, (byte)3, 20);
		// Equality compares the bind flag as well. The copies differ until both are bound, and
		// they differ again when the class or the item type changes.
		assertNotEquals(armor, copy);
		copy.setBindOnEquip(true);
		assertEquals(armor, copy);
		assertNotEquals(armor, new ArmorItem(ArmorClass.COMPOSITE_HULL, 2, (byte)3, 20));
		assertNotEquals(armor, new WeaponItem((byte)0, 2, (byte)3, 20));
		armor.Durability = 60;
		assertTrue(armor.canBeRepaired());
		// At 60% the armor can be repaired. makeStolen then forbids repair and clears bind on
		// equip, and the cons list NO REPAIR before MAY BE STOLEN.
		armor.makeStolen();
		assertFalse(armor.canBeRepaired());
		assertFalse(armor.getBindOnEquip());
		final StringBuilder stolen = new StringBuilder();
		armor.appendProsAndCons(new StringBuilder(), stolen);
		assertTrue(stolen.toString().contains("NO REPAIR\nMAY BE STOLEN"));
		final ArrayList<EquipmentItem> inventory = new ArrayList<EquipmentItem>(Arrays.asList(
			new ArmorItem(ArmorClass.TITANIUM_HULL, 1, (byte)1, 100), new WeaponItem((byte)0, 1, (byte)1, 100),
			new WeaponItem((byte)5, 2, (byte)3, 100), new StorageItem(StorageItem.CARGO_HOLD, 1, (byte)2, 100)));
		// Sorting by inventory value puts both weapons first, with the rarer one (rarity 3) ahead,
		// then the armor, then the storage.
		ItemUtility.inventoryValueSortItems(inventory);
		assertEquals(Arrays.asList(EquipmentItem.WEAPON, EquipmentItem.WEAPON, EquipmentItem.ARMOR, EquipmentItem.STORAGE),
			Arrays.asList(inventory.get(0).Type, inventory.get(1).Type, inventory.get(2).Type, inventory.get(3).Type));
		assertEquals(3, inventory.get(0).Rarity);
	}

	@Test
	public void shipStats()
	{
		final ShipEntity ship = new ShipEntity(1);
		// A bare ship has 1710 hull and room for 10 resources. A rank 1 storage pod raises that to
		// 15, and advanced storage on RealTech raises it to 25. Advanced hulls lift hull to 2020.
		assertEquals(1710, ship.getMaxHull());
		assertEquals(10, ship.getResourceCapacity());
		ship.Storage = new StorageItem(StorageItem.STORAGE_POD, 1, (byte)1, 31);
		assertEquals(15, ship.getResourceCapacity());
		final Technology tech = new Technology();
		tech.AdvancedStorage = true;
		tech.AdvancedHulls = true;
		ship.RealTech = tech;
		assertEquals(25, ship.getResourceCapacity());
		assertEquals(2020, ship.getMaxHull());
		ship.RealXP = 810;
		// 810 XP is exactly level 1.0.
		assertEquals(1.0f, ship.getLevel(true), 0.0001f);
		ship.Organics = 3;
		assertEquals(3, ship.getResourceCount(ResourceClass.ORGANICS));
		// An unknown resource class gives 0 instead of failing.
		assertEquals(0, ship.getResourceCount((byte)9));
		ship.RealClass = 16;
		assertEquals("Wyrd Assassin", ship.getName());
		assertEquals(4, ship.stealthPower());
		assertEquals(ShipClass.getBaseEP((byte)10), ship.getEntityEPValue());
		// Battle royale overrides the name to Warship, and getTech returns null even though
		// RealTech is set.
		ship.BattleRoyaleFlag = true;
		assertEquals("Warship", ship.getName());
		assertNull(ship.getTech());
	}

	@Test
	public void npcPlanetDefenceAndGarrisonStats()
	{
		// NPC class 19 at level 3 is an immobile boss outpost with 31000 hull.
		final NpcEntity outpost = new NpcEntity(1, (byte)19, (byte)3);
		assertTrue(outpost.isImmobile());
		assertEquals(31000, outpost.getMaxHull());
		assertEquals("a boss Pirate Outpost", outpost.getName());
		// Hull is a short, so a large NPC's hull is capped at Short.MAX_VALUE.
		assertEquals(Short.MAX_VALUE, new NpcEntity(2, (byte)9, (byte)4).getMaxHull());
		assertTrue(new NpcEntity(3, (byte)23, (byte)0).isWyrd());
		final PlanetEntity planet = new PlanetEntity(5);
		planet.Class = 2;
		assertEquals(19200, planet.getMaxHull());
		assertEquals("Frozen Planet", planet.getName());
		assertEquals(11970, new DefensePlatformEntity(1).getMaxHull());
		assertEquals(60, CombatHelper.getPlayerMinDamage(20, 3000));
		final GarrisonEntity garrison = new GarrisonEntity(9);
		garrison.Level = 2;
		assertEquals("Garrison II", garrison.getName());
		// The anonymous subclass sets Level to 3 in its initializer, and the garrison's maximum
		// hull grows with level.
		assertTrue(garrison.getMaxHull() < new GarrisonEntity(10) { { Level = 3; } }.getMaxHull());
	}

	@Test
	public void friendsHostilesAndRepair()
	{
		final ShipEntity mine = new ShipEntity(1);
		mine.RealPlayerID = 1;
		mine.RealCorpID = 5;
		final ShipEntity ally = new ShipEntity(2);
		ally.RealPlayerID = 2;
		ally.RealCorpID = 6;
		// Ships of different corporations that share alliance 3 are friends. A garrison of another
		// corporation and an NPC are not, while two NPCs are friends.
		ally.RealAllianceID = mine.RealAllianceID = 3;
		final GarrisonEntity enemyGarrison = new GarrisonEntity(3);
		enemyGarrison.RealCorpID = 7;
		final NpcEntity npc = new NpcEntity(4, (byte)1, (byte)1);
		assertTrue(mine.isFriend(ally));
		assertFalse(mine.isFriend(enemyGarrison));
		assertFalse(mine.isFriend(npc));
		assertTrue(npc.isFriend(new NpcEntity(5, (byte)30, (byte)0)));
		// Battle royale makes even an ally no longer a friend.
		mine.BattleRoyaleFlag = true;
		assertFalse(mine.isFriend(ally));
		mine.BattleRoyaleFlag = false;
		final TestSector sector = new TestSector(mine, ally);
		// Hostility looks at the entities of the ship's Location, which TestSector.add set. The
		// enemy garrison counts as nearby only after it is added.
		assertFalse(mine.isHostileEntityNearby());
		sector.add(enemyGarrison);
		assertTrue(mine.isHostileEntityNearby());
		assertFalse("garrisons count only in status 1 or 2", mine.isHostilePlayerCombatEntityNearby());
		// In status 1 the garrison counts as a hostile combat entity. It is not a ship, so
		// isHostileShipNearby stays false.
		sector.Status = 1;
		assertTrue(mine.isHostilePlayerCombatEntityNearby());
		assertFalse(mine.isHostileShipNearby());
		final int max = enemyGarrison.getMaxHull();
		enemyGarrison.Hull = (short)(max - 10);
		// repair adds at most the missing hull. With 10 short of the maximum and 25 offered it
		// repairs 10, and on a full hull it repairs 0.
		assertEquals(10, enemyGarrison.repair(1, 25));
		assertEquals(max, enemyGarrison.Hull);
		assertEquals(0, enemyGarrison.repair(1, 25));
		// The repair broadcast is frame 0. Skipping its 4 length bytes lets it decode as an
		// AttackEvent that carries the amount 10.
		final ByteBuffer event = ByteBuffer.wrap(sector.Sent.get(0).Frame, 4, sector.Sent.get(0).Frame.length - 4);
		final AttackEvent repair = (AttackEvent)Command.instantiate(event);
		assertEquals(10, repair.Amount);
		assertEquals(5, repair.Type);
		enemyGarrison.removeFromSector((byte)2);
		assertNull(enemyGarrison.Location);
		// The zero-amount repair sent no frame, so the removal broadcast is frame 1.
		final RemoveEntity removed = (RemoveEntity)Command.instantiate(ByteBuffer.wrap(sector.Sent.get(1).Frame, 4, 7));
		assertEquals(3, removed.ID);
		assertEquals(-128, removed.MoveDirection);
	}

	@Test
	public void chatNamesPasswordsTradesAndResources()
	{
		// Corporation chat text is a bold tag, the channel and the sender before the message.
		assertEquals("[b][CORP] Bob: hi", new ChatMessage(ChatMessage.CORP, "hi") { { Snd = "Bob"; } }.getText());
		// fill keeps the text it builds, so getLastText returns it. A private message shows the
		// sender, an arrow and the receiver.
		ChatMessage.fill(ChatMessage.PRIVATE, "psst", "ModAlpha", "Bob");
		assertEquals("<b>[o][MOD] ModAlpha->Bob: psst", ChatMessage.getLastText());
		assertEquals("<b>alert", new ChatMessage(ChatMessage.ALERT, "alert").getText());
		// Names may have 1 to 12 characters, so an empty name and a 13-character name are
		// rejected. Passwords are rejected when null or 17 characters long.
		assertFalse(Settings.isNameValid(""));
		assertTrue(Settings.isNameValid("TwelveLetter"));
		assertFalse(Settings.isNameValid("ThirteenChars"));
		assertFalse(Settings.isPasswordValid(null));
		assertFalse(Settings.isPasswordValid("seventeen letters"));
		// Stripping keeps only letters, digits and spaces.
		assertEquals("ab c", Settings.stripAlphaNumericWithSpaces("a#b c!"));
		final ShipEntity a = new ShipEntity(1);
		final ShipEntity b = new ShipEntity(2);
		final RequestTrade trade = new RequestTrade(1, 2);
		trade.PlayerA_Credit = 100;
		// A new ship's inventory starts with an item, which is offered here as B's side of the
		// trade.
		trade.PlayerB_Item = b.NormalInventory.get(0);
		assertTrue(trade.isValid(100, 0, a, (byte)5, 0, 0, b, (byte)5));
		assertFalse("A lacks the credits", trade.isPlayerAValid(99, 0, a, (byte)5));
		assertFalse("A's inventory is full", trade.isPlayerAValid(100, 0, a, (byte)1));
		trade.PlayerB_Item = new WeaponItem((byte)0, 1, (byte)1, 100);
		assertFalse("B does not hold the item", trade.isPlayerBValid(0, 0, b, (byte)5));
		// A negative credit offer is invalid even when A holds enough credits.
		trade.PlayerA_Credit = -1;
		assertFalse(trade.isPlayerAValid(100, 0, a, (byte)5));
		final RequestResourceTransfer transfer = new RequestResourceTransfer(2);
		a.Metals = 5;
		b.Metals = 6;
		// Metals go from a, which holds 5, to b, which holds 6. Three fit. Six exceeds the source,
		// and clampSource cuts it to 5, which still overfills b. clampReception trims it to 4, b's
		// free room of 10 minus 6.
		transfer.Metals = 3;
		assertTrue(transfer.isValid(a, b));
		transfer.Metals = 6;
		assertFalse("more than the source holds", transfer.isValid(a, b));
		transfer.clampSource(a);
		assertEquals(5, transfer.Metals);
		assertFalse("more than the target can hold", transfer.isValid(a, b));
		transfer.clampReception(b);
		assertEquals(4, transfer.Metals);
		transfer.clear();
		assertTrue(transfer.isEmpty());
		final RequestResourceJettison jettison = new RequestResourceJettison();
		// A negative amount makes a jettison invalid.
		jettison.Gas = -1;
		assertFalse(jettison.isValid(a));
	}

	@Test
	public void loginIsEncryptedAndDecrypted() throws Exception
	{
		final byte[] iv = new byte[16];
		iv[3] = 7;
		final RequestLogin login = new RequestLogin("Pilot", "secret", "Device-ID", "Phone", "1.0", false, true, iv, (byte)2);
		// The name is stored encrypted in N_Bytes, so it must not equal the plain ASCII bytes.
		assertFalse(Arrays.equals("Pilot".getBytes("ASCII"), login.N_Bytes));
		final byte[] frame = new CommandData(4, login).Frame;
		final RequestLogin read = (RequestLogin)Command.instantiate(ByteBuffer.wrap(frame, 4, frame.length - 4));
		read.decrypt(iv, new byte[16], "AES", "AES/CBC/PKCS5Padding");
		assertEquals("Pilot", read.Name);
		assertEquals("secret", read.Password);
		// The device id comes back in lower case.
		assertEquals("device-id", read.ID);
		assertTrue(read.HardcoreMode);
		assertEquals(2, read.ServerID);
		// A fresh copy is read from the same frame because decrypt changes the command it is
		// called on.
		final RequestLogin wrongKey = (RequestLogin)Command.instantiate(ByteBuffer.wrap(frame, 4, frame.length - 4));
		try
		{
			// A different key must not give back the original name. decrypt may instead throw
			// BadPaddingException, which the catch accepts as a pass.
			wrongKey.decrypt(iv, new byte[] { 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16 }, "AES", "AES/CBC/PKCS5Padding");
			assertNotEquals("Pilot", wrongKey.Name);
		}
		catch (javax.crypto.BadPaddingException expected)
		{
		}
	}

	@Test
	public void sectorEncodingAndPurchaseTypes()
	{
		// The values read back differ from the fill arguments: universe 2 returns as 1 and node
		// class 5 as 7. A PROTECTED sector keeps its 900 ms timer, and a null capture point reads
		// as false.
		final byte[] frame = UpdateSector.fill((byte)2, (byte)4, (byte)5, (byte)3, SectorStatus.PROTECTED, (byte)5, true, 900, null).Frame;
		final UpdateSector read = (UpdateSector)Command.instantiate(ByteBuffer.wrap(frame, 4, frame.length - 4));
		assertEquals(1, read.Universe);
		assertEquals(SectorStatus.PROTECTED, read.Status);
		assertEquals(7, read.NodeClass);
		assertTrue(read.HasStarPort);
		assertEquals(900, read.StatusTimeMS);
		assertFalse(read.CapturePoint);
		// A NORMAL sector sends no timer, so 900 reads back as 0. Node class 99 returns as -128,
		// and the star port flag stays false.
		final byte[] plain = UpdateSector.fill((byte)0, (byte)4, (byte)5, (byte)3, SectorStatus.NORMAL, (byte)99, false, 900, null).Frame;
		final UpdateSector noTimer = (UpdateSector)Command.instantiate(ByteBuffer.wrap(plain, 4, plain.length - 4));
		assertEquals(0, noTimer.StatusTimeMS);
		assertEquals(-128, noTimer.NodeClass);
		assertFalse(noTimer.HasStarPort);
		// TestSector sits at the Sol coordinates, so its class is SOL.
		assertEquals(SectorClass.SOL, new TestSector().Class);
		assertTrue(new TestSector().isSol());
		assertEquals(400, PurchaseItemType.getCost(PurchaseItemType.AllianceHyperDrive));
		// A purchase type past MAX costs Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, PurchaseItemType.getCost((byte)(PurchaseItemType.MAX + 1)));
		assertEquals("Wyrd Invader", PurchaseItemType.getName(PurchaseItemType.WyrdInvader));
	}
}
