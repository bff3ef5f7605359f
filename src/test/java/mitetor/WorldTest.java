/*
 * Connects the client to a StandInServer loaded from stubs/world.txt and checks how the received
 * world appears in Game's static state: players, corporations and alliances, sectors and their
 * links, entities, the own ship, money, course finding and relationships. Each test runs on a
 * connection made in setUp. setUp waits until Game.InventoryCap reaches 10, which is taken as the
 * sign that the world has arrived. tearDown shuts down the client network before closing the
 * server.
 */
package mitetor;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import mitetor.library.Entity;
import mitetor.library.ShipEntity;
import mitetor.library.StarPortEntity;
import mitetor.library.GarrisonEntity;
import mitetor.library.CargoMoneyEntity;
import standin.StandInServer;

/** Jobs 3, 12 and 18: the world of the stand-in server reaches the client's state. */
@RunWith(RobolectricTestRunner.class)
public class WorldTest {
	private StandInServer _server;

	@Before
	public void setUp() throws Exception {
		_server = StandInHosts.start("stubs/world.txt");
		Game.Network.connect();
		// Reading state before this condition holds would see a half-loaded world, so every test
		// depends on this wait.
		StandInHosts.await("the world", () -> Game.InventoryCap == 10, 10000);
	}

	@After
	public void tearDown() throws Exception {
		// The client is shut down before the server, so the server does not close under a live
		// connection.
		Game.Network.shutdown();
		_server.close();
	}

	@Test
	public void worldUpdatesReachTheState() {
		final ArrayList<String> online = new ArrayList<String>();
		for (ClientPlayer p : Game.State.getOnlinePlayers()) online.add(p.Name);
		// The list is compared in order, so getOnlinePlayers must give these three players in
		// exactly this sequence for this stub.
		assertEquals(Arrays.asList("Ally", "Pilot", "Rival"), online);
		final ClientPlayer me = Game.getMyPlayer();
		assertEquals("Rangers", me.Corp.Name);
		// The alliance with id 3 must be the very object the corporation refers to, and its Leader
		// must be the same corporation object. The link is therefore kept by shared references in
		// both directions.
		assertSame(Game.State.getAlliance((short) 3), me.Corp.Alliance);
		assertSame(me.Corp, Game.State.getAlliance((short) 3).Leader);
		final ClientSector here = Game.getSector(0, 10, 10);
		assertSame(here, me.Location);
		assertSame(Game.getSector(0, 11, 10), Game.State.getPlayer(2).Location);
		assertEquals(ClientSector.EXPLORED, here.Visibility);
		assertTrue(here.HasStarPort);
		assertEquals(7, here.ResourceNodeClass);
		// Links is indexed by direction number; sector 10,10 has links in directions 3 and 4 but
		// not in 5.
		assertTrue(here.Links[3] && here.Links[4] && !here.Links[5]);
		final ClientSector encountered = Game.getSector(0, 12, 12);
		assertEquals(ClientSector.ENCOUNTERED, encountered.Visibility);
		// Sector 12,12 is only encountered, yet its direction-0 link is set, so a link is recorded
		// on both of its sectors.
		assertTrue("links are kept both ways", encountered.Links[0]);
		// Only sector 11,11 has a status timer, 60000 ms; the player's own sector has none, so it
		// reads 0.
		assertEquals(60000, Game.getSector(0, 11, 11).StatusTimeMS);
		assertEquals(0, here.StatusTimeMS);

		final ShipEntity ship = Game.getMyShip();
		assertEquals(100, ship.ID);
		assertEquals(5, ship.Organics);
		assertEquals(1, ship.DarkMatter);
		assertTrue(ship.PvPFlag);
		assertEquals(2, ship.NormalInventory.size());
		// The star port and the garrison each report two inventory items, as does the ship's
		// normal inventory above.
		assertEquals(2, ((StarPortEntity) Game.State.getEntity(600)).Inventory.size());
		assertEquals(2, ((GarrisonEntity) Game.State.getEntity(300)).Inventory.size());
		// The stub sends adds, updates and removes: 201 is added, 400's credits become 2000 and
		// 403 is removed, which leaves 9 entities.
		assertNotNull("added", Game.State.getEntity(201));
		assertEquals("updated", 2000, ((CargoMoneyEntity) Game.State.getEntity(400)).Credits);
		assertNull("removed", Game.State.getEntity(403));
		assertEquals(9, Game.State.getEntityAL().size());
		assertEquals(200, Game.getFollowId());
		// Only a range is checked for the cooldown: above zero and at most 3000 ms.
		assertTrue(Game.AttackCooldownMS > 0 && Game.AttackCooldownMS <= 3000);
		assertEquals(5000, Game.Credits);
		assertEquals(2, Game.BlackDollars);
	}

	@Test
	public void pathFinderSetsTheCourse() throws Exception {
		// PathFinder starts working in its constructor, so the object is not kept; progress is
		// read from the static WORKING flag, and the result from Game.State's course.
		new PathFinder(Game.getSector(0, 10, 10), Game.getSector(0, 12, 12));
		StandInHosts.await("the path", () -> !PathFinder.WORKING, 5000);
		// The course leaves out the start sector and lists 11,11 and then 12,12, and each course
		// sector is flagged IsInCourse.
		assertEquals(Arrays.asList(Game.getSector(0, 11, 11), Game.getSector(0, 12, 12)), Game.State.getCourse());
		assertTrue(Game.getSector(0, 12, 12).IsInCourse);
		// Removing a sector from the course also clears that sector's IsInCourse flag.
		Game.State.removeFromCourse(Game.getSector(0, 11, 11));
		assertEquals(Arrays.asList(Game.getSector(0, 12, 12)), Game.State.getCourse());
		assertFalse(Game.getSector(0, 11, 11).IsInCourse);
		Game.State.clearCourse();
		assertTrue(Game.State.getCourse().isEmpty());
		// No links lead from 12,12 back to 10,10, so the search ends with an empty course.
		new PathFinder(Game.getSector(0, 12, 12), Game.getSector(0, 10, 10));
		StandInHosts.await("no path", () -> !PathFinder.WORKING, 5000);
		assertTrue("no links lead back", Game.State.getCourse().isEmpty());
	}

	@Test
	public void clientViewsOfTheWorld() {
		final ClientPlayer me = Game.getMyPlayer();
		final ClientPlayer rival = Game.State.getPlayer(2);
		final ClientPlayer ally = Game.State.getPlayer(3);
		assertEquals(RelationshipType.SELF, me.getRelationship(me));
		assertEquals(RelationshipType.ALLY, me.getRelationship(ally));
		assertEquals(RelationshipType.ENEMY, me.getRelationship(rival));
		// A player built from an id alone has no corporation tie to this client's player, so the
		// relationship is NONE.
		assertEquals(RelationshipType.NONE, me.getRelationship(new ClientPlayer(9)));
		assertTrue(me.Corp.isFriendly(me.Corp));
		assertFalse(me.Corp.isFriendly(rival.Corp));
		assertFalse(me.Corp.isFriendly(null));
		final ClientSector here = Game.getSector(0, 10, 10);
		final ClientSector right = Game.getSector(0, 11, 10);
		assertTrue(here.isConnected(right));
		// Neither the sector to the left nor one two columns to the right counts as connected to
		// 10,10.
		assertFalse(here.isConnected(Game.getSector(0, 9, 10)));
		assertFalse(here.isConnected(Game.getSector(0, 12, 10)));
		// Direction numbers pair up four apart: the step right is 3 and the step back is 7. A
		// sector asked for its direction to itself gets -128.
		assertEquals(3, here.getDirection(right));
		assertEquals(7, right.getDirection(here));
		assertEquals(-128, here.getDirection(here));
		assertSame(right, Game.getSectorInDirection(here, (byte) 3));
		// Stepping in direction 0 from corner 0,0 leaves the grid and gives null. Universe 2 has
		// no sectors at all.
		assertNull(Game.getSectorInDirection(Game.getSector(0, 0, 0), (byte) 0));
		assertNull(Game.getSector(2, 0, 0));
		// toString shows each coordinate plus one, so 10,10 prints as 11 / 11, and universe 1 is
		// named Rift Sector.
		assertEquals("Sector 11 / 11", here.toString());
		assertEquals("Rift Sector 1 / 2", Game.getSector(1, 0, 1).toString());
		assertTrue(Game.getSector(0, 39, 39).isSol());
		// set with an offline status clears the player's Location and removes the player from the
		// sector's players.
		me.set(statusOffline(me.ID));
		assertNull("an offline player leaves its sector", me.Location);
		assertFalse(here.hasPlayers());
	}

	/**
	 * Builds a status update for the given player with online set to false. It runs the update
	 * through its frame and Commands.read, so set receives the same kind of object a message from
	 * the network would produce.
	 */
	private static mitetor.library.UpdatePlayerStatus statusOffline(int id) {
		final mitetor.library.CommandData data = mitetor.library.UpdatePlayerStatus.fill(id, (short) 5, false, (byte) 0);
		return (mitetor.library.UpdatePlayerStatus) Commands.read(data);
	}
}
