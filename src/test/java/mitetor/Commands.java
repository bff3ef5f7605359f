/*
 * Sends a CommandData through a CommandWriter on a loopback socket pair, on a port the system
 * picks, and polls a CommandReader on the accepted end until it yields a command.
 */
package mitetor;

import java.net.ServerSocket;
import java.net.Socket;

import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.CommandReader;
import mitetor.library.CommandWriter;

/** Reads a compiled command back the way the client does, over a loopback socket. */
final class Commands {
	static Command read(CommandData data) {
		try (ServerSocket server = new ServerSocket(0); Socket client = new Socket("127.0.0.1", server.getLocalPort()); Socket accepted = server.accept()) {
			final CommandWriter writer = new CommandWriter(client);
			final CommandReader reader = new CommandReader(accepted);
			writer.send(data);
			writer.flush();
			// Polls up to 500 times, 10 ms apart, for about five seconds, then returns null. Any
			// exception is rethrown as a RuntimeException.
			for (int i = 0; i < 500; i++) {
				final Command c = reader.getNextCommand();
				if (c != null) return c;
				Thread.sleep(10);
			}
			return null;
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
}
