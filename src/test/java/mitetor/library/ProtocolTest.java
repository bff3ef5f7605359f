/*
 * Tests the wire protocol by round trip. Items, entities and a wide range of commands are built
 * with fixed values and written as frames. They are then carried across a loopback socket or
 * through a ByteBuffer, read back and compared. The builders items, entities and everyCommand feed
 * the socket test, which writes each received command again and requires the exact bytes that were
 * sent. The other tests cover how the reader handles unknown ids and cut frames, entity save data,
 * frame layout and the string helpers, and auction house persistence.
 */
package mitetor.library;

import static org.junit.Assert.*;

import java.io.DataOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;

import org.junit.Test;

public class ProtocolTest
{
	/**
	 * A Sector at universe 0, coordinates 10,12 that holds no entities, has no players and drops
	 * every add, remove and send. Commands that take a sector get only the state Sector itself
	 * keeps.
	 */
	static final Sector SECTOR = new Sector((byte)0, (byte)10, (byte)12) {
		@Override public void add(Entity e) { }
		@Override public void remove(Entity e) { }
		@Override public Collection<Entity> getEntities() { return new ArrayList<Entity>(); }
		@Override public Entity getEntity(int id) { return null; }
		@Override public void updateToPlayers(Entity e) { }
		@Override public void sendToPlayers(CommandData d) { }
		@Override public boolean hasOnlinePlayers() { return false; }
		@Override public int getPlayerCount() { return 0; }
	};

	/**
	 * Returns one fresh item of each equipment kind in a fixed order: weapon, armor, storage,
	 * harvester, engine, computer, special. The storage is bound on equip and the special is
	 * no-drop, so those flags also pass through the frames. Callers pick items by index, so the
	 * order must not change.
	 */
	static ArrayList<EquipmentItem> items()
	{
		final ArrayList<EquipmentItem> items = new ArrayList<EquipmentItem>();
		items.add(new WeaponItem((byte)33, 5, (byte)3, 90));
		items.add(new ArmorItem(ArmorClass.KISMET_GAMBIT, 4, (byte)2, 100));
		final StorageItem storage = new StorageItem(StorageItem.CARGO_BAY, 2, (byte)4, 50);
		storage.setBindOnEquip(true);
		items.add(storage);
		items.add(new HarvesterItem((byte)13, (byte)2, 100));
		items.add(new EngineItem(EngineClass.STEALTH, (byte)5, 100));
		items.add(new ComputerItem((byte)1, (byte)8, (byte)3, 100));
		final SpecialItem special = new SpecialItem((byte)3, (byte)10, (byte)2, 20);
		special.setNoDrop(true);
		items.add(special);
		return items;
	}

	/**
	 * Builds one entity of each kind used by the protocol. The ship's equipped slots take items 2
	 * to 6 of one items() list, and both the ship and the garrison hold that whole list as
	 * inventory. The ship is at index 0, the garrison at 1 and the planet at 3, and callers cast
	 * by those positions.
	 */
	static ArrayList<Entity> entities()
	{
		final ArrayList<EquipmentItem> items = items();
		final ShipEntity ship = new ShipEntity(100);
		ship.RealPlayerID = 1;
		ship.RealCorpID = 5;
		ship.RealClass = 8;
		ship.Organics = 3;
		ship.DarkMatter = 1;
		ship.PvPFlag = true;
		ship.RealXP = 810;
		ship.Storage = (StorageItem)items.get(2);
		ship.Harvester = (HarvesterItem)items.get(3);
		ship.Engine = (EngineItem)items.get(4);
		ship.Computer = (ComputerItem)items.get(5);
		ship.Special = (SpecialItem)items.get(6);
		ship.NormalInventory.addAll(items);
		final GarrisonEntity garrison = new GarrisonEntity(300);
		garrison.Level = 3;
		garrison.RealCorpID = 5;
		garrison.Inventory.addAll(items);
		final StarPortEntity port = new StarPortEntity(600);
		port.Inventory.add(items.get(0));
		final PlanetEntity planet = new PlanetEntity(500);
		planet.Class = 2;
		planet.Progress = 0.5f;
		final NpcEntity npc = new NpcEntity(200, (byte)12, (byte)2);
		npc.Hull = 1234;
		return new ArrayList<Entity>(Arrays.asList(ship, garrison, port, planet, npc, new AsteroidEntity(700, (byte)7),
			new FighterEntity(701), new DefensePlatformEntity(702), new MinesEntity(703), new IntradictorEntity(704),
			new RepairDroneEntity(705), new CargoMoneyEntity(706, 1500, 3), new CargoItemEntity(707, items.get(1)),
			new CargoResourceEntity(708, (byte)4, (short)9), new CapturePointEntity((short)709)));
	}

	/**
	 * Two kinds of frames are collected. Command objects built directly are wrapped in
	 * CommandData, and the other messages come from each class's static fill. The socket test
	 * sends the list in this order and expects it back in the same order.
	 */
	static ArrayList<CommandData> everyCommand() throws Exception
	{
		final ArrayList<EquipmentItem> items = items();
		final ArrayList<Command> commands = new ArrayList<Command>();
		commands.add(new Alive());
		commands.add(new RequestPlayer(7));
		final RequestResourceJettison jettison = new RequestResourceJettison();
		jettison.Metals = 4;
		commands.add(jettison);
		commands.add(new RequestLoot(9));
		final RequestResourceTransfer transfer = new RequestResourceTransfer(55);
		transfer.Organics = 2;
		transfer.DarkMatter = 1;
		commands.add(transfer);
		commands.add(new RequestItemBuy(items.get(0), 600, true));
		commands.add(new RequestItemEngineer(items.get(1), RequestItemEngineer.RANK_UP));
		final AccountVariables variables = new AccountVariables();
		variables.ShipSkin = 3;
		variables.Reserved8 = -2;
		commands.add(variables);
		commands.add(new RequestSetCorpShipColor((byte)4));
		final RequestItemMoveToGarrison move = new RequestItemMoveToGarrison();
		move.Item = items.get(3);
		commands.add(move);
		commands.add(new RequestItemRemoveFromGarrison(items.get(2)));
		final AHItem listing = new AHItem(11, items.get(4), 2, 100, 500, (short)60);
		listing.LastBidderID = 3;
		commands.add(listing);
		final RequestTrade trade = new RequestTrade(1, 2);
		trade.PlayerA_Credit = 10;
		trade.PlayerB_Item = items.get(5);
		trade.Final = true;
		commands.add(trade);
		commands.add(new RequestFollow(5));
		commands.add(new RequestAttack(6));
		commands.add(new RequestInventory(7));
		commands.add(new ChatMessage("Rival", "hello"));
		commands.add(new RequestLogin("Pilot", "secret", "device-id", "phone", "1.0", true, false, new byte[16], (byte)2));
		commands.add(new Disconnect(true));
		final ArrayList<CommandData> data = new ArrayList<CommandData>();
		// Every command here gets the same first CommandData argument that rewrite uses, so the
		// rewritten frames can match.
		for (Command c : commands) data.add(new CommandData(4, c));
		final ArrayList<Entity> entities = entities();
		final ShipEntity ship = (ShipEntity)entities.get(0);
		data.add(ChangePvPFlagEvent.fill(ship));
		data.add(AttackEvent.fill(1, 2, 30, (byte)5));
		data.add(SetFollow.fill(8));
		data.add(UpdateEntityInventory.fill(600, items));
		// Each entity goes out as an UpdateEntity with player context 1, and rewrite sets that
		// same context on the read copy.
		for (Entity e : entities) data.add(UpdateEntity.fill(e, 1));
		data.add(RemoveEntity.fill(200, (byte)1, (byte)3));
		data.add(UpdateCorporation.fill((short)5, "Rangers"));
		data.add(UpdateCorpStatus.fill((short)5, (short)3, (GarrisonEntity)entities.get(1), (byte)2, new Technology()));
		data.add(UpdateAllianceStatus.fill((short)3, (short)5, (PlanetEntity)entities.get(3)));
		data.add(UpdateSector.fill((byte)1, (byte)10, (byte)12, (byte)24, SectorStatus.CONTESTED, (byte)5, true, 6000, new CapturePointEntity((short)3)));
		data.add(UpdateShipResources.fill(ship));
		data.add(UpdatePlayerStatus.fill(1, (short)5, true, (byte)2));
		data.add(UpdatePlayerLocation.fill(1, SECTOR));
		data.add(UpdatePlayerCooldowns.fill(ship, 5000));
		data.add(UpdatePlayerLoad.fill(1, 100));
		data.add(UpdatePlayerMoney.fill(5000, 2, 10));
		// The current-sector message carries SECTOR and the full entity list, again in player
		// context 1.
		data.add(UpdateCurrentSector.fill(SECTOR, entities, 1));
		data.add(UpdatePlayer.fill("Pilot", 1, true, variables));
		return data;
	}

	/** What the reader gives back, written again, for the entity commands in the same player context. */
	static byte[] rewrite(Command command)
	{
		// The entity messages were filled for context 1. Setting the same id on the command that
		// was read, before writing it again, makes its bytes comparable with the frame that was
		// sent.
		if (command instanceof UpdateEntity) ((UpdateEntity)command).PlayerContextId = 1;
		if (command instanceof UpdateCurrentSector) ((UpdateCurrentSector)command).PlayerContextId = 1;
		return new CommandData(4, command).Frame;
	}

	@Test
	public void everyCommandCrossesASocketUnchanged() throws Exception
	{
		final ArrayList<CommandData> sent = everyCommand();
		// Port 0 lets the system choose a free port. The client connects before accept is called,
		// so accept returns the waiting connection.
		try (ServerSocket server = new ServerSocket(0))
		{
			final Socket client = new Socket("127.0.0.1", server.getLocalPort());
			final Socket accepted = server.accept();
			final CommandWriter writer = new CommandWriter(client);
			final CommandReader reader = new CommandReader(accepted);
			// Every frame is written and flushed before any read, so the reader must split one
			// stream of many commands back into single frames, in order.
			for (CommandData data : sent) writer.send(data);
			writer.flush();
			for (CommandData data : sent)
			{
				Command received = null;
				// getNextCommand gives null while no whole command is ready. Each read is
				// therefore retried every 10 ms, up to 500 times (about 5 seconds).
				for (int i = 0; i < 500 && received == null; i++)
				{
					received = reader.getNextCommand();
					if (received == null) Thread.sleep(10);
				}
				assertNotNull(received);
				// The command's class name is the failure message, so a mismatch names the command
				// whose bytes differ.
				assertArrayEquals(received.getClass().getSimpleName(), data.Frame, rewrite(received));
			}
			// Once the last frame is read nothing is left, which shows that no frame was split
			// into two commands or read twice.
			assertNull(reader.getNextCommand());
			writer.close();
			client.close();
			// Closing the writer and the client ends the stream. The reader must report that it is
			// disconnected within about 5 seconds.
			for (int i = 0; i < 500 && reader.isConnected(); i++) Thread.sleep(10);
			assertFalse("the stream ended", reader.isConnected());
		}
	}

	@Test
	public void aSaveKeepsDefenceLevelsAndTheGearUnderBattleItems()
	{
		// Defence entities must keep their levels through a save. The ship must come back with the
		// gear it copied to memory, not the battle royale engine put on afterwards.
		final IntradictorEntity intradictor = new IntradictorEntity(704);
		intradictor.Level = 7;
		final DefensePlatformEntity platform = new DefensePlatformEntity(702);
		platform.Level = 4;
		final ShipEntity ship = (ShipEntity)entities().get(0);
		final EquipmentItem engine = ship.Engine;
		// copyItemsToMemory runs before the engine is swapped, so the remembered engine is the
		// ship's original one.
		ship.copyItemsToMemory();
		final EngineItem battleEngine = new EngineItem(EngineClass.SKIP, (byte)1, 100);
		battleEngine.BattleRoyale = true;
		ship.Engine = battleEngine;
		ship.BattleRoyaleFlag = true;
		final ByteBuffer buffer = ByteBuffer.allocate(5000);
		// The second argument true selects the save form of write. All three entities share one
		// buffer and are read back in the order they were written, after flip.
		intradictor.write(buffer, true, 1);
		platform.write(buffer, true, 1);
		ship.write(buffer, true, 1);
		buffer.flip();
		assertEquals(7, ((IntradictorEntity)Entity.instantiate(buffer)).Level);
		assertEquals(4, ((DefensePlatformEntity)Entity.instantiate(buffer)).Level);
		final ShipEntity loaded = (ShipEntity)Entity.instantiate(buffer);
		assertEquals(engine, loaded.Engine);
		assertEquals(ship.Special, loaded.Special);
	}

	@Test
	public void readerSkipsUnknownIdsAndFailsOnACutFrame() throws Exception
	{
		try (ServerSocket server = new ServerSocket(0))
		{
			final Socket client = new Socket("127.0.0.1", server.getLocalPort());
			final CommandReader reader = new CommandReader(server.accept());
			final DataOutputStream out = new DataOutputStream(client.getOutputStream());
			// A frame with an unknown id: the length 2 covers id 99 and one byte of body. The
			// reader must skip it whole and go on to the RequestLoot frame that follows.
			out.writeInt(2);
			out.write(new byte[] { 99, 1 });
			out.write(new CommandData(4, new RequestLoot(42)).Frame);
			// A header that promises 10 bytes is followed by only 2, and then the socket closes.
			// The cut frame produces no command, and the reader ends up disconnected.
			out.writeInt(10);
			out.write(new byte[] { 13, 0 });
			out.flush();
			Command c = null;
			for (int i = 0; i < 500 && c == null; i++) { c = reader.getNextCommand(); Thread.sleep(10); }
			assertEquals(42, ((RequestLoot)c).EntityID);
			client.close();
			for (int i = 0; i < 500 && reader.isConnected(); i++) Thread.sleep(10);
			assertFalse(reader.isConnected());
			assertNull(reader.getNextCommand());
		}
	}

	@Test
	public void instantiateAndFrames()
	{
		// An id with no command class gives null instead of an exception.
		assertNull(Command.instantiate(ByteBuffer.wrap(new byte[] { 99 })));
		// Offset 4 skips the length prefix, so instantiate starts at the id byte, as the reader
		// does.
		final Command loot = Command.instantiate(ByteBuffer.wrap(new CommandData(4, new RequestLoot(5)).Frame, 4, 5));
		assertEquals(5, ((RequestLoot)loot).EntityID);
		// a frame grows past its initial size and counts its id byte
		final byte[] frame = UpdateCorporation.fill((short)1, "A much longer corporation name than ten bytes").Frame;
		assertEquals(frame.length - 4, ByteBuffer.wrap(frame).getInt());
		// Byte 4, the first after the length, is the command id, here read as a signed byte.
		assertEquals(-95, frame[4]);
		// convertToBits lists bits from the least significant up: 0x89 is 10001001 in binary, so
		// entries 0, 3 and 7 are true.
		assertArrayEquals(new boolean[] { true, false, false, true, false, false, false, true }, Command.convertToBits((byte)0x89));
		final ByteBuffer buffer = ByteBuffer.allocate(100);
		// Long and short strings each need their matching reader, and they can sit back to back in
		// one buffer.
		Command.writeLongString(buffer, "json");
		Command.writeString(buffer, "sig");
		buffer.flip();
		assertEquals("json", Command.readLongString(buffer));
		assertEquals("sig", Command.readString(buffer));
	}

	@Test
	public void auctionHouseSavesAndLoadsItsListings()
	{
		final AHManager ah = new AHManager();
		final ArrayList<EquipmentItem> items = items();
		// Ids come from getNextID. The asserts below expect them to start at Integer.MIN_VALUE +
		// 1, so the second listing is MIN_VALUE + 2.
		ah.addItem(new AHItem(ah.getNextID(), items.get(0), 1, 100, 1000, (short)0));
		ah.addItem(new AHItem(ah.getNextID(), items.get(1), 2, 200, 2000, (short)5));
		final ByteBuffer buffer = ByteBuffer.allocate(1000);
		ah.write(buffer);
		buffer.flip();
		final AHManager loaded = new AHManager();
		loaded.load(buffer);
		assertEquals(2, loaded.getAllItems().size());
		assertEquals(items.get(1), loaded.getItem(Integer.MIN_VALUE + 2).Item);
		// Listings are looked up by player, and only the second listing was created with 2 as its
		// third argument.
		assertEquals(1, loaded.getPlayerItems(2).size());
		// After one minute, the listing created with 0 as its last argument expires and is
		// removed, while the one created with 5 stays.
		loaded.updateOneMinute(false);
		assertEquals(1, loaded.removeExpiredItems(false).size());
		assertFalse(loaded.hasItem(Integer.MIN_VALUE + 1));
	}
}
