/*
 * Sends compiled frames through a buffered socket stream. send only buffers, so bytes reach the
 * socket when the buffer fills or flush is called. send, flush and close share one lock, so frames
 * from different threads never interleave. After any IOException, isConnected reports false, but
 * later sends still try to write.
 */
package mitetor.library;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;

/**
 * Writes compiled commands to a socket. A failed write marks it disconnected.
 */
public class CommandWriter
{
	private final OutputStream _output;
	private volatile boolean _connected = true;

	public CommandWriter(Socket socket) throws IOException
	{
		_output = new BufferedOutputStream(socket.getOutputStream());
	}

	public final synchronized void send(CommandData data)
	{
		try
		{
			_output.write(data.Frame);
		}
		catch (IOException e)
		{
			_connected = false;
		}
	}

	public final synchronized void flush()
	{
		try
		{
			_output.flush();
		}
		catch (IOException e)
		{
			_connected = false;
		}
	}

	public final boolean isConnected()
	{
		return _connected;
	}

	public final synchronized void close()
	{
		// Cleared before the close is attempted, so isConnected is false even if close throws.
		_connected = false;
		try
		{
			_output.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	}
}
