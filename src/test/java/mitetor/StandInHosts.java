/*
 * Starts a StandInServer from a world file and the stubs/web folder. It also polls a condition
 * until it holds, failing the test once the timeout passes.
 */
package mitetor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/** The stand-in hosts for a test, and waiting on the client while its main looper runs. */
final class StandInHosts {
	static StandInServer start(String worldFile) throws Exception {
		return new StandInServer(Paths.get(worldFile), Paths.get("stubs/web"));
	}

	static void await(String what, Callable<Boolean> condition, long timeoutMS) throws Exception {
		final long end = System.currentTimeMillis() + timeoutMS;
		while (!condition.call()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			// Only on the main looper's thread does each round idle that looper 50 ms so posted
			// work runs. On other threads the loop just sleeps 20 ms.
			if (Looper.myLooper() == Looper.getMainLooper()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			Thread.sleep(20);
		}
	}
}
