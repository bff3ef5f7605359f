/*
 * Holds the game's preferences, chat and contact lists, jump points, auction watch lists and
 * pending purchase orders as shared static state, and stores each group in its own named file.
 * load decodes each file from a ByteBuffer in a fixed field order, and save encodes the same
 * fields in the same order, so the two methods must be changed together. Each file is handled in
 * its own try block, so one failed file does not stop the others. Purchase orders are posted to a
 * payment endpoint; orders not yet accepted stay queued, are saved to the order file and are
 * retried by tryPostingOrders.
 */
package mitetor;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import mitetor.library.Command;
import mitetor.library.Settings;

public final class GameSettings {
	
	/**
	 * These names are passed to Utility.read and Utility.write; renaming one means data saved
	 * under the old name is no longer loaded.
	 */
	public static final String AccountsFile = "accounts6";
	public static final String OptionsFile = "options599803";
	public static final String OrderFile = "order8";
	public static final String IgnoreFile = "ignore32";
	public static final String FriendFile = "friend595";
	public static final String JumpsFile = "jumps32";
	public static final String AHWatchListFile = "ahwatchlist605";
	
	/**
	 * Watch lists are kept for server ids 0 to 3. load and save both walk exactly this many lists,
	 * so changing it changes the watch-list file layout.
	 */
	public static final Integer SERVER_COUNT = 4;
		
	public static boolean BillingStarted = false;
	     
	public static boolean General = true;
	public static boolean Corp = true;
	public static boolean Alliance = true;
	public static boolean Sector = true;
	public static boolean Private = true;
	public static boolean Market = true;
	public static boolean MarketEvents = true;
	
	public static boolean ChatAlertSound = true;
	     
	public static boolean ForceTwoColumn = false;	
	public static boolean PortraitView = false;

	public static boolean HideAlly = false;
	public static boolean HideEnemy = false;
	
	public static boolean ShowUIScroll = true;
	
	/**
	 * Raw byte values for TapToAttackOrRepair, which is saved and loaded as a single byte;
	 * useTapToAttack and useTapToRepair test against them.
	 */
	public static final byte NO_TAP_TO_ATTACK_OR_REPAIR = (byte) 0x00;
	public static final byte TAP_TO_ATTACK_AND_REPAIR   = (byte) 0x01;
	public static final byte TAP_TO_ATTACK              = (byte) 0x02;
	public static final byte TAP_TO_REPAIR              = (byte) 0x7F;
	
	public static byte TapToAttackOrRepair = NO_TAP_TO_ATTACK_OR_REPAIR;
	
	public static byte EventLog_Movement = 0;
	public static byte EventLog_Attack = 0;
	public static byte EventLog_Loot = 0;
	
	public static volatile boolean Visuals = true;
	public static boolean Trades = true;
	public static boolean Invites = true;
	
	private static final Vector<String> _sentOrderData = new Vector<String>();
	private static final Vector<Order2> _orders = new Vector<Order2>();
	
	public static final Vector<String> Ignore = new Vector<String>();
	public static final Vector<String> Friend = new Vector<String>();
	public static final Vector<JumpPoint> JumpPoints = new Vector<JumpPoint>();
	
	private static final Hashtable<Byte, Vector<Integer>> _ahWatchList = new Hashtable<Byte, Vector<Integer>>();
	
	/**
	 * True only for modes 0x01 and 0x02; for example 0x7F (repair only) returns false here but
	 * true in useTapToRepair.
	 */
	public static boolean useTapToAttack() {
		return (TapToAttackOrRepair == TAP_TO_ATTACK_AND_REPAIR || TapToAttackOrRepair == TAP_TO_ATTACK);
	}
	
	public static boolean useTapToRepair() {
		return (TapToAttackOrRepair == TAP_TO_ATTACK_AND_REPAIR || TapToAttackOrRepair == TAP_TO_REPAIR);
	}
	
	/**
	 * Does nothing when context is null. Accounts load first, then each file. A missing file,
	 * reported as a null buffer, leaves that group at its current values. A short file throws
	 * inside its try block, so fields decoded before the failure keep their new values and the
	 * rest keep the old ones.
	 */
	public static final synchronized void load(final Context context) {
		if (context != null) {
			
			AccountManager.load(context);
			
			ByteBuffer buffer = null;
			
			try {
				buffer = Utility.read(context, OptionsFile);
				
				if (buffer != null) {
					Sound.setMUSIC(buffer.get());
					Sound.setSOUND(buffer.get());
					
					// Booleans are stored as 0x7F for true; any other byte, including the 0x80
					// that save writes for false, reads as false.
					Visuals = (buffer.get() == (byte) 0x7F);
					General = (buffer.get() == (byte) 0x7F);
					Corp = (buffer.get() == (byte) 0x7F);
					Alliance = (buffer.get() == (byte) 0x7F);
					Sector = (buffer.get() == (byte) 0x7F);
					Private = (buffer.get() == (byte) 0x7F);
					Market = (buffer.get() == (byte) 0x7F);
					MarketEvents = (buffer.get() == (byte) 0x7F);
					ForceTwoColumn = (buffer.get() == (byte) 0x7F);
					// Skipped byte; save writes 0x80 in this slot so the fields after it stay at
					// the same offsets.
					buffer.get();
					HideAlly = (buffer.get() == (byte) 0x7F);
					HideEnemy = (buffer.get() == (byte) 0x7F);
					
					EventLog_Movement = buffer.get();
					EventLog_Attack = buffer.get();
					EventLog_Loot = buffer.get();
					
					// A four-byte int, so it occupies bytes 17 to 20 and Trades is read from byte
					// 21.
					GameSurfaceView.BackgroundImg = buffer.getInt();
					
					Trades = (buffer.get() == (byte) 0x7F);
					Invites = (buffer.get() == (byte) 0x7F);
					
					ProfanityFilter.FilterLevel = buffer.get();
					
					ChatAlertSound = (buffer.get() == (byte) 0x7F);
					
					ShowUIScroll = (buffer.get() == (byte) 0x7F);
					
					TapToAttackOrRepair = buffer.get();
					PortraitView = (buffer.get() == (byte) 0x7F);
					
					buffer.get(); // reserved byte
					
					// saved version string, read but not used
					if (buffer.hasRemaining()) {
						Command.readString(buffer);
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = Utility.read(context, JumpsFile);
				
				if (buffer != null) {
					// The list is cleared before parsing; if parsing fails partway, only the
					// entries read so far remain.
					JumpPoints.clear();
					
					final int count = buffer.getInt();
					
					for (int i = 0; i < count; ++i) {
						JumpPoints.add(new JumpPoint(buffer));
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = Utility.read(context, OrderFile);
				
				if (buffer != null) {
					_orders.clear();
					
					final int count = buffer.getInt();
					
					for (int i = 0; i < count; ++i) {
						_orders.add(new Order2(buffer));
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = Utility.read(context, IgnoreFile);
				
				if (buffer != null) {
					Ignore.clear();
					
					final int count = buffer.getInt();
					
					for (int i = 0; i < count; ++i) {
						Ignore.add(Command.readString(buffer));
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = Utility.read(context, FriendFile);
				
				if (buffer != null) {
					Friend.clear();
					
					final int count = buffer.getInt();
					
					for (int i = 0; i < count; ++i) {
						Friend.add(Command.readString(buffer));
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
		
			try {
				buffer = Utility.read(context, AHWatchListFile);
				
				if (buffer != null) {
					// Each server's block is an item count followed by that many int ids. put
					// replaces any list already held for that server.
					for (byte i = 0; i < SERVER_COUNT; ++i) {
						final Vector<Integer> itemList = new Vector<Integer>();
						
						final int itemCount = buffer.getInt();
						for (int j = 0; j < itemCount; ++j) {
							final int itemId = buffer.getInt();
							itemList.add(itemId);
						}
						
						_ahWatchList.put(i, itemList);
					}
				}
			} catch (Exception ex) { ex.printStackTrace(); }
			
			// Guarantees at least one jump point, at Settings.SolX and Settings.SolY, even when
			// the jumps file is missing or empty.
			if (JumpPoints.isEmpty()) {
				JumpPoints.add(new JumpPoint("Earth", (byte) Settings.SolX, (byte) Settings.SolY));
			}
			
			// Moderator names are upper-cased and added when absent, so they reach the friend file
			// on the next save. contains is case-sensitive, so an entry stored in another case
			// still gets an upper-case copy added.
			for (int i = 0; i < Settings.ModeratorList.length; ++i) {
				final String moderator = Settings.ModeratorList[i].toUpperCase();
				
				if (!Friend.contains(moderator)) {
					Friend.add(moderator);
				}
			}
		}
	}
	
	/**
	 * Does nothing when context is null. Each section uses a fixed buffer, 1024 bytes for options
	 * and 10000 for each list. Overflowing a buffer throws inside that section's try block, so
	 * that file is not written and later sections still run.
	 */
	public static final synchronized void save(final Context context) {
		if (context != null) {
			
			AccountManager.save(context);
			
			ByteBuffer buffer = null;
			
			try {
				buffer = ByteBuffer.allocate(1024);
				
				buffer.put(Sound.getMUSIC());
				buffer.put(Sound.getSOUND());
				
				buffer.put(Visuals ? (byte) 0x7F : (byte) 0x80);
				buffer.put(General ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Corp ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Alliance ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Sector ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Private ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Market ? (byte) 0x7F : (byte) 0x80);
				buffer.put(MarketEvents ? (byte) 0x7F : (byte) 0x80);
				buffer.put(ForceTwoColumn ? (byte) 0x7F : (byte) 0x80);
				// Filler for the slot that load skips.
				buffer.put((byte) 0x80);
				buffer.put(HideAlly ? (byte) 0x7F : (byte) 0x80);
				buffer.put(HideEnemy ? (byte) 0x7F : (byte) 0x80);
				
				buffer.put(EventLog_Movement);
				buffer.put(EventLog_Attack);
				buffer.put(EventLog_Loot);
				
				buffer.putInt(GameSurfaceView.BackgroundImg);
				
				buffer.put(Trades ? (byte) 0x7F : (byte) 0x80);
				buffer.put(Invites ? (byte) 0x7F : (byte) 0x80);
				
				buffer.put(ProfanityFilter.FilterLevel);
				
				buffer.put(ChatAlertSound ? (byte) 0x7F : (byte) 0x80);
				
				buffer.put(ShowUIScroll ? (byte) 0x7F : (byte) 0x80);
				
				buffer.put(TapToAttackOrRepair);
				buffer.put(PortraitView ? (byte) 0x7F : (byte) 0x80);
				buffer.put((byte) 0x7F); // reserved byte
				
				// The version string goes last because load reads it only when bytes remain.
				Command.writeString(buffer, GameActivity.Version);
				
				Utility.write(context, buffer, OptionsFile);
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = ByteBuffer.allocate(10000);
				
				// Orders still unposted are written here so a later load can restore them for
				// tryPostingOrders.
				buffer.putInt(_orders.size());
				
				for (int i = 0; i < _orders.size(); ++i) {
					final Order2 order = _orders.get(i);
					
					order.write(buffer);
				}
 				
				Utility.write(context, buffer, OrderFile);
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = ByteBuffer.allocate(10000);
				
				buffer.putInt(Ignore.size());
				
				for (final String name : Ignore) {
					Command.writeString(buffer, name);
				}
 				
				Utility.write(context, buffer, IgnoreFile);
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = ByteBuffer.allocate(10000);
				
				buffer.putInt(Friend.size());
				
				for (final String name : Friend) {
					Command.writeString(buffer, name);
				}
 				
				Utility.write(context, buffer, FriendFile);
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = ByteBuffer.allocate(10000);
				
				buffer.putInt(JumpPoints.size());
				
				for (final JumpPoint jump : JumpPoints) {
					jump.write(buffer);
				}
 				
				Utility.write(context, buffer, JumpsFile);
			} catch (Exception ex) { ex.printStackTrace(); }
			
			try {
				buffer = ByteBuffer.allocate(10000);
				
				// Writes exactly SERVER_COUNT blocks. getAhWatchList creates an empty list for any
				// server never touched, so each block has at least a zero count.
				for (byte i = 0; i < SERVER_COUNT; ++i) {
					final Vector<Integer> itemList = getAhWatchList(i);
					buffer.putInt(itemList.size());
					
					for (int j = 0; j < itemList.size(); ++j) {
						final int itemId = itemList.get(j);
						buffer.putInt(itemId);
					}
				}
 				
				Utility.write(context, buffer, AHWatchListFile);
			} catch (Exception ex) { ex.printStackTrace(); }
		}
	}
	
	/**
	 * Returns false for server ids outside 0 to 3; otherwise does a linear search of that server's
	 * list.
	 */
	public static final boolean hasWatchListItem(final byte serverId, final int itemId) {
		if (serverId < 0 || serverId >= SERVER_COUNT) {
			return false;
		}
		
		final Vector<Integer> itemList = getAhWatchList(serverId);
			
		for (int i = 0; i < itemList.size(); ++i) {
			final int currentId = itemList.get(i);
			
			if (currentId == itemId) {
				return true;
			} 
		}
		
		return false;
	}
	
	/**
	 * Removes every matching entry, not just the first, and returns true if any were removed.
	 * Removing through the iterator keeps the loop valid while the list shrinks.
	 */
	public static final boolean removeWatchListItem(final byte serverId, final int itemId) {
		boolean result = false;
		
		if (serverId < 0 || serverId >= SERVER_COUNT) {
			return result;
		}
		
		final Vector<Integer> itemList = getAhWatchList(serverId);
			
		final Iterator<Integer> i = itemList.iterator();
		while (i.hasNext()) {
			final int currentId = i.next();
			
			if (currentId == itemId) {
				result = true; 
				i.remove();
			}
		}
		
		return result;
	}
	
	/**
	 * Invalid server ids are ignored. The hasWatchListItem check keeps each id at most once per
	 * server.
	 */
	public static final void addWatchListItem(final byte serverId, final int itemId) {
		if ((serverId < 0 || serverId >= SERVER_COUNT)) {
			return;
		}
		
		if (!hasWatchListItem(serverId, itemId)) {
			final Vector<Integer> itemList = getAhWatchList(serverId);
			itemList.add(itemId);
		}
	}
	
	/**
	 * An out-of-range id gets a new list that is never stored, so changes to it are lost. An
	 * in-range id gets the stored list, created and stored on first access, so callers change the
	 * watch list by changing the returned Vector.
	 */
	public static final Vector<Integer> getAhWatchList(final byte serverId) {
		Vector<Integer> itemList = new Vector<Integer>();
		
		if (serverId < 0 || serverId >= SERVER_COUNT) {
			return itemList;
		}
		
		itemList = _ahWatchList.get(serverId);
		if (itemList == null) {
			itemList = new Vector<Integer>();
			_ahWatchList.put(serverId, itemList);
		}
		
		return itemList;
	}
	
	/**
	 * Tries to post at once and queues the order only if posting fails.
	 */
	public static final void addOrder(final Order2 order) {
		if (!post(order)) {
			_orders.add(order);
		}
	}
	
	/**
	 * After a successful post the order is removed and i is decremented, so the element that
	 * shifts into slot i is not skipped. For example, with orders [A, B] and A posted, i goes 0 to
	 * -1 to 0 and B is tried next.
	 */
	public static final void tryPostingOrders() {
		try {
			if (!_orders.isEmpty()) {
				for (int i = 0; i < _orders.size(); ++i) {
					final Order2 order = _orders.get(i);
					
					if (post(order)) {
						_orders.remove(order);
						--i;
					}
				}
			}
		} catch (Exception ex) { ex.printStackTrace(); }
	}
	
	/**
	 * Returns false for a null order. The body is built from the order's JSon and Signature. A
	 * body already in _sentOrderData returns true without connecting, so it is not resent while
	 * the process runs. Otherwise the body is sent to the URL from the mitetor.payments system
	 * property, or a built-in default, and response lines are read. Success needs a line
	 * containing "ok" in any case. Any exception, or a response with no such line, returns false.
	 */
	private static final boolean post(final Order2 order) {
		if (order != null) {
			OutputStreamWriter writer = null;
			BufferedReader reader = null;
			try {
				final URL url = new URL(System.getProperty("mitetor.payments", "http://payments.example:9001/googleinapp/order"));
				final String data = "<PendingOrderDetail><json>" + order.JSon + "</json><signature>" + order.Signature + "</signature></PendingOrderDetail>";
				
				if (!_sentOrderData.contains(data)) {
					final URLConnection conn = url.openConnection();
					conn.setDoOutput(true);
	
					writer = new OutputStreamWriter(conn.getOutputStream());
					writer.write(data);
					writer.flush();
	
					reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
					String line;
					while ((line = reader.readLine()) != null) {
						// Any line containing "ok" in any case counts, for example "OK" or
						// "status: ok".
						if (line.toLowerCase().contains("ok")) {
							_sentOrderData.add(data);
							return true;
						}
					}
				} else {
					// we already sent it
					return true;
				}
			} catch (Exception ex) { ex.printStackTrace(); } 
			finally {
				if (writer != null) {
					try { writer.close(); } catch (Exception ex) {}
				}
				
				if (reader != null) {
					try { reader.close(); } catch (Exception ex) {}
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Prefers the last account known to AccountManager, then a non-empty
	 * MainMenuDialog.LastAccount. Returns null when neither exists or an exception is thrown.
	 */
	public static final String GetPlayerName() {
		try {
			final Account account = AccountManager.getLastAccount();
			if (account != null) {
				return account.Name;
			} else if (MainMenuDialog.LastAccount != null && MainMenuDialog.LastAccount.length() > 0) {
				return MainMenuDialog.LastAccount;
			}
		} catch (Exception ex) { ex.printStackTrace(); }
		
		return null;
	}
}
