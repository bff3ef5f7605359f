/*
 * Keeps the device's accounts in a static vector that load fills from a file and save writes back.
 * The three methods are static and synchronized on the class, so they never interleave. The file
 * holds an int count followed by that many strings.
 */
package mitetor;

import android.content.Context;

import java.nio.ByteBuffer;
import java.util.Vector;

import mitetor.library.Command;

/**
 * The accounts used on this device, kept in GameSettings.AccountsFile; the last one is the latest.
 */
public final class AccountManager {
	private static final Vector<Account> _accounts = new Vector<Account>();

	public static synchronized void load(Context context) {
		try {
			final ByteBuffer buffer = Utility.read(context, GameSettings.AccountsFile);
			if (buffer != null) {
				// The list is cleared only after a buffer was read, so a null read leaves the
				// current accounts in place.
				_accounts.clear();
				final int count = buffer.getInt();
				for (int i = 0; i < count; ++i) {
					_accounts.add(new Account(Command.readString(buffer)));
				}
			}
		} catch (Exception ex) { ex.printStackTrace(); }
	}

	public static synchronized void save(Context context) {
		try {
			// The buffer has a fixed 10000 bytes; names that do not fit throw, and the catch below
			// logs it before anything is written.
			final ByteBuffer buffer = ByteBuffer.allocate(10000);
			buffer.putInt(_accounts.size());
			for (final Account account : _accounts) {
				Command.writeString(buffer, account.Name);
			}
			Utility.write(context, buffer, GameSettings.AccountsFile);
		} catch (Exception ex) { ex.printStackTrace(); }
	}

	public static synchronized Account getLastAccount() {
		return _accounts.isEmpty() ? null : _accounts.lastElement();
	}
}
