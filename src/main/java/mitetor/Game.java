/*
 * Holds the client's whole view of the game in static fields: a two-universe grid of sectors, the
 * entity and player state, the ids of the own player, ship, attack and follow targets, and the
 * money values. On each call, update counts down the attack cooldown and posts saved orders once
 * after clear. It then drains every queued server command through apply, and each branch there
 * overwrites one part of that state. clear resets all of it to the values used when there is no
 * connection.
 */
package mitetor;

import mitetor.library.Alive;
import mitetor.library.ChangePvPFlagEvent;
import mitetor.library.Command;
import mitetor.library.Entity;
import mitetor.library.GarrisonEntity;
import mitetor.library.RemoveEntity;
import mitetor.library.RequestAttack;
import mitetor.library.RequestFollow;
import mitetor.library.SetFollow;
import mitetor.library.Settings;
import mitetor.library.ShipEntity;
import mitetor.library.StarPortEntity;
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

/**
 * The client's game state and its update loop, which runs on the network thread.
 */
public final class Game {
	public static final boolean DEBUG = false;
	/**
	 * 5 is the Google Play build.
	 */
	public static final byte Distribution = 5;
	public static final GameState State = new GameState();
	/**
	 * The first index is the universe, 0 or 1, then x and y, each below Settings.MapSize;
	 * getSector checks exactly these bounds.
	 */
	public static final ClientSector[][][] Sectors = new ClientSector[2][Settings.MapSize][Settings.MapSize];
	public static final NetworkManager Network;

	/**
	 * Integer.MIN_VALUE means no id here, and the same sentinel marks no attack or follow target.
	 */
	public static int MyPlayerID = Integer.MIN_VALUE;
	public static int MyShipID = Integer.MIN_VALUE;
	public static int Credits;
	public static int BlackDollars;
	public static int InventoryCap;
	/**
	 * update subtracts only while this is above zero, so it can end negative: 100 minus a 250 ms
	 * step gives -150.
	 */
	public static int AttackCooldownMS;
	private static int _attackId = Integer.MIN_VALUE;
	private static int _followId = Integer.MIN_VALUE;
	/**
	 * Set by clear, which runs for every new connection, so the saved orders are posted once per
	 * connection.
	 */
	private static volatile boolean _postOrders;

	/**
	 * Neighbour offsets indexed by direction 0 to 7, going round from x-1, y-1; direction 3 is x+1
	 * with y unchanged, and direction 7 is x-1.
	 */
	private static final byte[] DX = { -1, 0, 1, 1, 1, 0, -1, -1 };
	private static final byte[] DY = { -1, -1, -1, 0, 1, 1, 1, 0 };

	static {
		// Every sector object is created once here and later only reset by clear, so references to
		// sectors stay valid across connections.
		for (byte u = 0; u < 2; u++) {
			for (byte x = 0; x < Settings.MapSize; x++) {
				for (byte y = 0; y < Settings.MapSize; y++) {
					Sectors[u][x][y] = new ClientSector(u, x, y);
					Sectors[u][x][y].clear();
				}
			}
		}
		Network = new NetworkManager();
	}

	/** Null off the grid. */
	public static final ClientSector getSector(int universe, int x, int y) {
		if (universe < 0 || universe > 1 || x < 0 || y < 0 || x >= Settings.MapSize || y >= Settings.MapSize) return null;
		return Sectors[universe][x][y];
	}

	public static final ClientSector getSectorInDirection(ClientSector sector, byte direction) {
		// A null sector, a direction outside 0 to 7 or a neighbour past the edge gives null;
		// direction 0 from x 0 asks for x -1, and getSector returns null.
		if (sector == null || direction < 0 || direction > 7) return null;
		return getSector(sector.Universe, sector.X + DX[direction], sector.Y + DY[direction]);
	}

	public static final ShipEntity getMyShip() {
		final Entity e = State.getEntity(MyShipID);
		// Gives null unless the entity found for MyShipID is a ShipEntity.
		return (e instanceof ShipEntity) ? (ShipEntity) e : null;
	}

	public static final ClientPlayer getMyPlayer() {
		return State.getPlayer(MyPlayerID);
	}

	public static final int getAttackId() { return _attackId; }
	public static final int getFollowId() { return _followId; }

	/** Attacks the target, or stops when it is the current one. */
	public static final void toggleAttack(int id) {
		// With target 7 under attack, toggleAttack(7) requests Integer.MIN_VALUE, meaning no
		// target, while toggleAttack(9) switches to 9.
		setAttackId(_attackId == id ? Integer.MIN_VALUE : id);
	}

	public static final void setAttackId(int id) {
		// The local id changes before any reply, and the request is sent even when the id is
		// unchanged.
		_attackId = id;
		Network.send(new RequestAttack(id));
	}

	public static final void setFollowId(int id) {
		// Set locally at once; a later SetFollow from the server overwrites it in apply.
		_followId = id;
		Network.send(new RequestFollow(id));
	}

	/** Back to the state of no connection. */
	public static final void clear() {
		State.clear();
		for (int u = 0; u < 2; u++) {
			for (int x = 0; x < Settings.MapSize; x++) {
				for (int y = 0; y < Settings.MapSize; y++) {
					Sectors[u][x][y].clear();
				}
			}
		}
		MyPlayerID = MyShipID = Integer.MIN_VALUE;
		_attackId = _followId = Integer.MIN_VALUE;
		Credits = BlackDollars = InventoryCap = AttackCooldownMS = 0;
		_postOrders = true;
	}

	/** Applies every waiting command from the server. */
	public static final void update(int deltaMS) {
		if (AttackCooldownMS > 0) AttackCooldownMS -= deltaMS;
		if (_postOrders) {
			// The flag is cleared before posting, so the orders go out only once even if posting
			// throws.
			_postOrders = false;
			GameSettings.tryPostingOrders();
		}
		Command command;
		// Drains the whole queue on each call; each command has its own try, so one failing
		// command is logged and the rest still apply.
		while ((command = Network.getNextCommand()) != null) {
			try {
				apply(command);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The first matching instanceof branch wins, and a command matching none changes nothing.
	 */
	private static final void apply(Command command) {
		if (command instanceof Alive) {
			Network.gotAlive();
		} else if (command instanceof UpdatePlayer) {
			State.createPlayer((UpdatePlayer) command);
			State.flagRefreshOnlinePlayers();
		} else if (command instanceof UpdateCorporation) {
			State.createCorp((UpdateCorporation) command);
		} else if (command instanceof UpdatePlayerStatus) {
			State.getPlayer(((UpdatePlayerStatus) command).ID).set((UpdatePlayerStatus) command);
			State.flagRefreshOnlinePlayers();
		} else if (command instanceof UpdatePlayerLocation) {
			State.getPlayer(((UpdatePlayerLocation) command).PlayerID).set((UpdatePlayerLocation) command);
			State.flagRefreshOnlinePlayers();
		} else if (command instanceof UpdateCorpStatus) {
			State.getCorp(((UpdateCorpStatus) command).ID).set((UpdateCorpStatus) command);
		} else if (command instanceof UpdateAllianceStatus) {
			State.getAlliance(((UpdateAllianceStatus) command).ID).set((UpdateAllianceStatus) command);
		} else if (command instanceof UpdateSector) {
			final UpdateSector c = (UpdateSector) command;
			final ClientSector sector = getSector(c.Universe, c.X, c.Y);
			if (sector != null) sector.update(c);
		} else if (command instanceof UpdateCurrentSector) {
			final UpdateCurrentSector c = (UpdateCurrentSector) command;
			State.setEntities(c.Entities);
			final ClientPlayer me = getMyPlayer();
			final ClientSector sector = getSector(c.Universe, c.X, c.Y);
			// The own player is added only when both the player and the sector are known.
			if (me != null && sector != null) sector.addPlayer(me);
		} else if (command instanceof UpdateEntity) {
			State.addEntity(((UpdateEntity) command).Target);
		} else if (command instanceof RemoveEntity) {
			State.removeEntity(((RemoveEntity) command).ID);
		} else if (command instanceof UpdatePlayerLoad) {
			MyPlayerID = ((UpdatePlayerLoad) command).MyPlayerID;
			MyShipID = ((UpdatePlayerLoad) command).MyShipID;
		} else if (command instanceof UpdatePlayerCooldowns) {
			AttackCooldownMS = ((UpdatePlayerCooldowns) command).AttackCooldownMS;
		} else if (command instanceof SetFollow) {
			_followId = ((SetFollow) command).TargetID;
		} else if (command instanceof UpdatePlayerMoney) {
			final UpdatePlayerMoney c = (UpdatePlayerMoney) command;
			Credits = c.Credits;
			BlackDollars = c.BlackDollars;
			InventoryCap = c.InventoryCap;
		} else if (command instanceof UpdateShipResources) {
			final UpdateShipResources c = (UpdateShipResources) command;
			final Entity e = State.getEntity(c.ShipID);
			// Resource updates for an id that is not held as a ship are skipped.
			if (e instanceof ShipEntity) {
				final ShipEntity ship = (ShipEntity) e;
				ship.Organics = c.Organics;
				ship.Gas = c.Gas;
				ship.Metals = c.Metals;
				ship.Radioactives = c.Radioactives;
				ship.DarkMatter = c.DarkMatter;
			}
		} else if (command instanceof ChangePvPFlagEvent) {
			final Entity e = State.getEntity(((ChangePvPFlagEvent) command).ShipID);
			if (e instanceof ShipEntity) ((ShipEntity) e).PvPFlag = ((ChangePvPFlagEvent) command).PvPFlag;
		} else if (command instanceof UpdateEntityInventory) {
			final UpdateEntityInventory c = (UpdateEntityInventory) command;
			final Entity e = State.getEntity(c.ID);
			// The inventory goes to the field of the entity's type, with ships getting
			// NormalInventory; any other type is skipped.
			if (e instanceof StarPortEntity) ((StarPortEntity) e).Inventory = c.Inventory;
			else if (e instanceof GarrisonEntity) ((GarrisonEntity) e).Inventory = c.Inventory;
			else if (e instanceof ShipEntity) ((ShipEntity) e).NormalInventory = c.Inventory;
		}
	}
}
