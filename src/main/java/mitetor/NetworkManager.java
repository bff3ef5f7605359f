package mitetor;

import android.util.Log;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import mitetor.library.Alive;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.CommandReader;
import mitetor.library.CommandWriter;
import mitetor.library.Disconnect;
import mitetor.library.Settings;

/** Runs an async update thread and socket connection to the Server.
  * Automatically tries to reconnect if disconnected.
  */
public class NetworkManager extends Thread {
	private static final String TAG = "TIB.NetworkManager";
	
	public static boolean DefendSector = false;
	public String Status = "Disconnected";
	public int Ping = -1;
	public byte[] IV = null;
	public boolean PermHalt = false;
	/**
	 * Starts true so the update thread only idles until connect is called. It is volatile because
	 * it is written by callers and read by the update thread.
	 */
	private volatile boolean _stopped = true;
	private CommandWriter _commandWriter;
	private CommandReader _commandReader;
	private Socket _socket;
	
	/**
	 * Stays set while an Alive is outstanding, and doAlive sends nothing more until gotAlive
	 * clears it.
	 */
	private volatile boolean _waitingOnAlive;
	/**
	 * Built once and reused for every keep-alive send.
	 */
	private final CommandData _alive = new CommandData(10, new Alive());
	private long _lastPingTime = System.currentTimeMillis();
	
	/** Creates and starts up a new update thread, starting disconnected.
	  * You'd probably like to call connect afterwards to begin connecting with
	  * the server.
	  */
	public NetworkManager() {
		super(TAG);
		// A daemon thread does not keep the process running on its own.
		setDaemon(true);
		start();
	}
	
	/** Called every few seconds to see if the Server is still connected.  If
	  * no Alive is pending, it sends one and expects gotAlive to be called
	  * once the Server answers.
	  */
	private final void doAlive() {
		if (!_waitingOnAlive) {
			_waitingOnAlive = true;
			_lastPingTime = System.currentTimeMillis();
			send(_alive);
			Log.i(TAG,"SENDING ALIVE...");
		}
	}
	
	/** Called when an Alive message is received from the Server.  It measures
	  * the ping and allows sending another Alive message.
	  */
	public final void gotAlive() {
		_waitingOnAlive = false;
		// Ping is the round trip of the last Alive. For example, sent at 1000 ms and answered at
		// 1180 ms gives 180.
		Ping = (int)(System.currentTimeMillis() - _lastPingTime);
		Log.i(TAG,"...SERVER ALIVE!");
	}
	
	/** Returns true only if currently connected to a Server.  This does not
	  * mean that the connection is currently logged-in.
	  */
	public final boolean isConnected() {
		return _commandWriter != null && _commandReader != null && _commandWriter.isConnected() && _commandReader.isConnected();
	}
	
	/** Disconnects from the current Server and then lets the update thread
	  * attempt to connect again.
	  */
	public final void connect() {
		// Wakes the update thread from any sleep so its next pass comes sooner.
		try { interrupt(); } catch (Exception e) { e.printStackTrace(); }
		close();//reset!
		// Cleared only after close has reset everything, so the next pass connects from a clean
		// state.
		_stopped = false;
	}
	
	/** Disconnects from the current Server and stops the update thread from
	  * reconnecting until connect is called again.
	  */
	public final void shutdown() {
		// Set before close so the update thread does not start reconnecting during or after the
		// close.
		_stopped = true;
		close();
	}
	
	/** Sends a command directly to the server.  Does nothing if disconnected.
	  */
	public final void send(Command command) {
		if (Game.DEBUG) Log.i(TAG,"SENDING " + command.getClass().getSimpleName());
		send(new CommandData(1024,command));
	}
	
	/** Sends an already-compiled command to the server.
	  */
	public final void send(CommandData command) {
		if (_commandWriter != null) {
			_commandWriter.send(command);
			_commandWriter.flush();
		}
	}
	
	/** A helper pass-through method that returns the next pending command in
	  * the reader or null if none exists.
	  */
	public final Command getNextCommand() {
		return (_commandReader != null)? _commandReader.getNextCommand(): null;
	}
	
	/** The main update thread is run through this method.  if a valid
	  * connection doesn't exist, it continuously (every 3 seconds or so) tries to
	  * reconnect to the Server.
	  * When connected it does various actions periodically, particularly app-
	  * specific update logic, as well as other actions defined Game.
	  */
	@Override
	public final void run() {
		final int MS_UPDATE = 20;
		final int MS_ALIVE = 5000;
		long time = System.currentTimeMillis();
		int aliveTime = MS_ALIVE;
		
		while (true) {
			try {
				// Loops here until a connection exists, retrying every 3 seconds while stopped,
				// halted or failing to connect.
				while (_stopped || PermHalt || !tryConnect()) {
					if (Mode.getMode() == 2) {
						Mode.setMode(1,Mode.getLastActivityIdent());
					}
					try { Thread.sleep(3000); } catch (InterruptedException e) { }
				}
				
				long now = System.currentTimeMillis();
				// Game.update runs at most once per 20 ms. Since aliveTime counts down from 5000,
				// 250 updates of 20 ms send one Alive.
				int delta = (int)(now - time);
				if (delta >= MS_UPDATE) {
					time = now;
					Game.update(delta);
					aliveTime -= delta;
					if (aliveTime <= 0) {
						aliveTime = MS_ALIVE;
						doAlive();
					}
				}
				else {
					try { Thread.sleep(MS_UPDATE); } catch (InterruptedException e) { }
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/** Quickly tries to send a few Disconnect messages to the server.
	  * Closes, nulls, releases, and otherwise cleans up a bunch of various
	  * objects related to the connection.  Also resets the update thread's
	  * state so that the NetworkManager can be reused.
	  */
	private final void close() {
		try {
			//box to ensure disconnected state on server side
			for (int i = 3; isConnected() && i > 0; --i) {
				Log.i(TAG,"Disconnect "+(DefendSector?"DEFEND SECTOR":"SAFE"));
				send(new CommandData(100,new Disconnect(DefendSector)));
				Thread.sleep(1000);
			}
		} catch (Exception e) { e.printStackTrace(); } finally {
			try {
				if (_commandWriter != null && _commandWriter.isConnected()) {
					_commandWriter.close();
				}
				if (_commandReader != null && _commandReader.isConnected()) {
					_commandReader.close();
				}
				if (_socket != null) { _socket.close(); }
			} catch (Exception e) { e.printStackTrace(); }
			
			// Runs even if sending failed. Clearing _waitingOnAlive keeps a stale pending Alive
			// from blocking the next connection's keep-alives.
			_waitingOnAlive = false;
			_lastPingTime = System.currentTimeMillis();
			Ping = -1;
			IV = null;
			_commandWriter = null;
			_commandReader = null;
			_socket = null;
			Game.clear();
			Status = "Disconnected";
		}
	}
	
	/** Attempts to make a connection to the Server, trying the backup
	  * addresses if the main one fails.  If successful, sets up the command
	  * reader and writer and updates the status.
	  */
	private final boolean tryConnect() {
		try {
			// An existing connection is kept untouched.
			if (isConnected()) return true;
			
			switch (Mode.getMode()) {
			case 2:
			case 3:
				Mode.setMode(1,Mode.getLastActivityIdent());
			}
			Game.clear();
			
			// Clears the old reader, writer and socket before new ones are assigned.
			close();//to reset state
			Status = "Connecting...";
			Log.i(TAG,"Connecting...");
			
			// Addresses are tried in order and the first that connects is used. The setting
			// mitetor.server, when given, is the only address tried.
			final String server = System.getProperty("mitetor.server");
			Socket s = connect(server != null ? server : "server.example");
			if (s == null && server == null) s = connect("203.0.113.10");
			if (s == null && server == null) s = connect("203.0.113.20");
			
			if (s != null) {
				_socket = s;
				_commandReader = new CommandReader(_socket);
				_commandWriter = new CommandWriter(_socket);
				
				Log.i(TAG,"Connected!");
				Status = "Connected!";
				Sound.info();
				WebFiles.Populate();
				
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Status = "Connect FAILED! Trying again...";
		}
		return false;
	}
	
	/** Tries a single connection to a specific address and if successful
	  * returns the new socket or returns null.
	  */
	private static final Socket connect(String address) {
		try {
			Socket socket = new Socket();
			// Reads and the connect itself each time out after 5000 ms, so three failing addresses
			// can take about 15 seconds.
			socket.setSoTimeout(5000);
			// Disables Nagle batching so small commands go out at once.
			socket.setTcpNoDelay(true);
			SocketAddress a = new InetSocketAddress(address,Settings.ServerPort);
			socket.connect(a,5000);
			// Any failure, thrown or not, returns null.
			if (socket.isConnected()) return socket;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
