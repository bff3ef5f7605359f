/*
 * Checks that WebFiles.Populate fills the shared server list and the message of the day from web
 * files served by a StandInServer. The first server runs over a temporary directory that holds
 * only TIB/server_info_unity.txt, so the server list loads but the message-of-the-day text falls
 * back to an error. The second server is started from the full stub set, and there the real
 * message is expected. Each wait calls Populate again until its condition holds, for up to 15000
 * ms.
 */
package mitetor;

import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/** Job 14: the server list and the message of the day come from the studio's web files. */
@RunWith(RobolectricTestRunner.class)
public class WebFilesTest {
	@Test
	public void serverListAndMessageOfTheDay() throws Exception {
		final Path bare = Files.createTempDirectory("web");
		Files.createDirectories(bare.resolve("TIB"));
		Files.copy(Paths.get("stubs/web/TIB/server_info_unity.txt"), bare.resolve("TIB/server_info_unity.txt"));
		// These statics are shared and keep values between runs, so they are cleared first;
		// otherwise the waits below could pass on data left over from earlier.
		WebFiles.Servers[0].Players = "";
		WebFiles.MOTD = "";
		StandInServer server = new StandInServer(Paths.get("stubs/world.txt"), bare);
		try {
			// Populate is called inside the condition because one call may finish before the
			// server answers, so each check retries the fetch.
			StandInHosts.await("the server list", () -> { WebFiles.Populate(); return "120 players".equals(WebFiles.Servers[0].Players); }, 15000);
			assertEquals("GREY SERVER", WebFiles.Servers[3].Name);
			assertFalse(WebFiles.Servers[3].Open);
			assertTrue(WebFiles.Servers[4].Open);
			StandInHosts.await("the fallback text", () -> { WebFiles.Populate(); return WebFiles.MOTD.startsWith("Could not load Message of the Day!"); }, 15000);
		} finally {
			server.close();
		}
		// StandInHosts.start is used here because it serves the full stub files, and so the
		// message-of-the-day file is present this time.
		server = StandInHosts.start("stubs/world.txt");
		try {
			StandInHosts.await("the message of the day", () -> { WebFiles.Populate(); return WebFiles.MOTD.contains("Google Play build"); }, 15000);
			assertTrue(WebFiles.MOTD.startsWith("Welcome to the stand-in server."));
			assertTrue(WebFiles.MOTD.endsWith("Patch notes: nothing new.\r\n"));
		} finally {
			server.close();
		}
	}
}
