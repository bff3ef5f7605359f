/*
 * Checks the connection lifecycle against a StandInServer. The activity reaches Connected and
 * shows a ping, and destroying it sends Disconnect. A dropped session reconnects, and shutdown
 * prevents any later reconnect.
 */
package mitetor;

import static org.junit.Assert.*;

import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import mitetor.library.Disconnect;
import standin.StandInServer;
import tib.app.client.R;

/** Jobs 1 and 2: the activity starts, connects to the stand-in server and keeps the session. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	private StandInServer _server;

	@Before
	public void setUp() throws Exception {
		_server = StandInHosts.start("stubs/world.txt");
	}

	@After
	public void tearDown() throws Exception {
		// Shuts the network down after each test so that no session keeps running into the next
		// one.
		Game.Network.shutdown();
		_server.close();
	}

	@Test
	public void activityConnectsAndShowsThePing() throws Exception {
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		final TextView status = (TextView) controller.get().findViewById(R.id.status);
		StandInHosts.await("Connected", () -> status.getText().toString().startsWith("Connected!"), 10000);
		StandInHosts.await("a ping", () -> status.getText().toString().contains("Ping: "), 10000);
		controller.destroy();
		StandInHosts.await("Disconnect", () -> _server.Received.stream().anyMatch(c -> c instanceof Disconnect), 5000);
	}

	@Test
	public void sessionReconnectsAfterADropAndStopsAtShutdown() throws Exception {
		Game.Network.connect();
		// The session counts as up only once it is connected and the server has assigned player ID
		// 1.
		StandInHosts.await("a connection", () -> Game.Network.isConnected() && Game.MyPlayerID == 1, 10000);
		StandInHosts.await("a ping", () -> Game.Network.Ping >= 0, 10000);
		// Dropping the clients must lead to a second connection, counted by the server.
		_server.dropClients();
		StandInHosts.await("a new connection", () -> _server.Connections == 2 && Game.Network.isConnected(), 10000);
		Game.Network.shutdown();
		assertTrue(_server.Received.stream().anyMatch(c -> c instanceof Disconnect));
		assertFalse(Game.Network.isConnected());
		assertEquals("Disconnected", Game.Network.Status);
		// The 3.5 s wait leaves room for a reconnect to happen if one were scheduled, and the
		// connection count must stay at 2.
		Thread.sleep(3500);
		assertEquals("no reconnect after shutdown", 2, _server.Connections);
	}
}
