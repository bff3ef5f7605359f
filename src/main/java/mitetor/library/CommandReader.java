package mitetor.library;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Reads frames from a socket on its own daemon thread and queues the commands they hold. A read
 * timeout only waits again; an ended or failed stream marks it disconnected.
 */
public class CommandReader extends Thread
{
	private final DataInputStream _input;
	private final ConcurrentLinkedQueue<Command> _commands = new ConcurrentLinkedQueue<Command>();
	private volatile boolean _connected = true;

	public CommandReader(Socket socket) throws IOException
	{
		super("CommandReader");
		_input = new DataInputStream(socket.getInputStream());
		setDaemon(true);
		start();
	}

	@Override
	public final void run()
	{
		while (_connected)
		{
			try
			{
				final byte[] frame = new byte[_input.readInt()];
				_input.readFully(frame);
				final Command command = Command.instantiate(ByteBuffer.wrap(frame));
				if (command != null)
					_commands.add(command);
			}
			catch (SocketTimeoutException e)
			{
			}
			catch (Exception e)
			{
				_connected = false;
			}
		}
	}

	/**
	 * The oldest waiting command, or null when none is waiting.
	 */
	public final Command getNextCommand()
	{
		return _commands.poll();
	}

	public final boolean isConnected()
	{
		return _connected;
	}

	public final void close()
	{
		_connected = false;
		try
		{
			_input.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
