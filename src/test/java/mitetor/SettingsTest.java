/*
 * Round-trips GameSettings through save and load. The test seeds the accounts file, loads, then
 * changes sound, flags, jump points, the ignore list and watch lists. It saves, overwrites those
 * values in memory, and loads again to see the saved ones come back.
 */
package mitetor;

import static org.junit.Assert.*;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import mitetor.library.Command;

/** Job 13: the settings are saved and loaded again. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	@Test
	public void settingsAreSavedAndLoaded() throws Exception {
		final Context context = RuntimeEnvironment.getApplication();
		// Writes an account count of 2 followed by two names. Load takes the last one, Latest, as
		// the player name.
		final ByteBuffer accounts = ByteBuffer.allocate(100);
		accounts.putInt(2);
		Command.writeString(accounts, "First");
		Command.writeString(accounts, "Latest");
		Utility.write(context, accounts, GameSettings.AccountsFile);
		GameSettings.load(context);
		assertEquals("Latest", GameSettings.GetPlayerName());
		// The first load also yields an Earth jump point and MODALPHA in the Friend list.
		assertEquals("Earth", GameSettings.JumpPoints.get(0).Name);
		assertTrue(GameSettings.Friend.contains("MODALPHA"));

		Sound.setSOUND((byte) 0);
		Sound.setMUSIC((byte) 33);
		GameSettings.Visuals = false;
		GameSettings.Corp = false;
		GameSettings.TapToAttackOrRepair = GameSettings.TAP_TO_REPAIR;
		GameSettings.EventLog_Loot = 2;
		GameSettings.JumpPoints.add(new JumpPoint("Home", (byte) 10, (byte) 12));
		GameSettings.Ignore.add("Spammer");
		GameSettings.addWatchListItem((byte) 1, 777);
		// Adding the same item twice keeps one entry, and the server byte 9 entry is not stored,
		// as the asserts below show.
		GameSettings.addWatchListItem((byte) 1, 777);
		GameSettings.addWatchListItem((byte) 9, 5);
		assertTrue(GameSettings.hasWatchListItem((byte) 1, 777));
		assertFalse("no such server", GameSettings.hasWatchListItem((byte) 9, 5));
		assertEquals(1, GameSettings.getAhWatchList((byte) 1).size());
		GameSettings.save(context);

		// These values are changed only after save, so the second load must restore them from the
		// file.
		GameSettings.Visuals = true;
		GameSettings.Corp = true;
		GameSettings.TapToAttackOrRepair = GameSettings.NO_TAP_TO_ATTACK_OR_REPAIR;
		GameSettings.EventLog_Loot = 0;
		Sound.setMUSIC((byte) 0);
		GameSettings.JumpPoints.clear();
		GameSettings.Ignore.clear();
		GameSettings.removeWatchListItem((byte) 1, 777);
		assertFalse(GameSettings.hasWatchListItem((byte) 1, 777));

		GameSettings.load(context);
		assertFalse(GameSettings.Visuals);
		assertFalse(GameSettings.Corp);
		assertTrue(GameSettings.useTapToRepair());
		assertFalse(GameSettings.useTapToAttack());
		assertEquals(2, GameSettings.EventLog_Loot);
		assertEquals(33, Sound.getMUSIC());
		assertEquals(Arrays.asList("Earth", "Home"), Arrays.asList(GameSettings.JumpPoints.get(0).Name, GameSettings.JumpPoints.get(1).Name));
		assertEquals(12, GameSettings.JumpPoints.get(1).Y);
		assertEquals(Arrays.asList("Spammer"), GameSettings.Ignore);
		assertTrue(GameSettings.hasWatchListItem((byte) 1, 777));
		assertEquals("Latest", AccountManager.getLastAccount().Name);
		// removeWatchListItem reports true only when an entry was removed, so the second call
		// gives false.
		assertTrue(GameSettings.removeWatchListItem((byte) 1, 777));
		assertFalse(GameSettings.removeWatchListItem((byte) 1, 777));
	}
}
