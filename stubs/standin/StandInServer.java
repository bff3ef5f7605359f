// Stand-in for the hosts the client talks to and that can't be had here: the game server (on
// Settings.ServerPort; it answers each Alive, sends the world read from a text file and prints
// each command the client sends), the studio's web files (served from a folder over HTTP on
// WEB_PORT) and the payments endpoint (a POST to /googleinapp/order is printed and answered "OK").
// Usage: StandInServer <world file> <web folder>
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mitetor.library.Alive;
import mitetor.library.Command;
import mitetor.library.CommandData;
import mitetor.library.CommandReader;
import mitetor.library.CommandWriter;
import mitetor.library.Disconnect;
import mitetor.library.EquipmentItem;
import mitetor.library.Settings;

public class StandInServer
{
	public static final int WEB_PORT = 32080;

	public final List<Command> Received = Collections.synchronizedList(new ArrayList<Command>());
	public final List<String> Orders = Collections.synchronizedList(new ArrayList<String>());
	public volatile int Connections;
	private final List<Socket> _clients = Collections.synchronizedList(new ArrayList<Socket>());
	private final ServerSocket _game;
	private final HttpServer _web;
	private final Path _worldFile;
	private volatile boolean _closed;

	public StandInServer(Path worldFile, final Path webFolder) throws IOException
	{
		_worldFile = worldFile;
		_game = new ServerSocket();
		_game.setReuseAddress(true);
		_game.bind(new InetSocketAddress("127.0.0.1", Settings.ServerPort));
		_web = HttpServer.create(new InetSocketAddress("127.0.0.1", WEB_PORT), 0);
		_web.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				final Path file = webFolder.resolve(exchange.getRequestURI().getPath().substring(1)).normalize();
				if (file.startsWith(webFolder.normalize()) && Files.isRegularFile(file))
					answer(exchange, 200, Files.readAllBytes(file));
				else
					answer(exchange, 404, "Not found".getBytes(StandardCharsets.UTF_8));
			}
		});
		_web.createContext("/googleinapp/order", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException
			{
				final String order = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Orders.add(order);
				System.out.println("ORDER " + order);
				answer(exchange, 200, "OK".getBytes(StandardCharsets.UTF_8));
			}
		});
		_web.start();
		final Thread accept = new Thread(new Runnable() {
			@Override
			public void run()
			{
				while (!_closed)
				{
					try
					{
						final Socket client = _game.accept();
						_clients.add(client);
						Connections++;
						final Thread session = new Thread(new Runnable() {
							@Override
							public void run() { serve(client); }
						});
						session.setDaemon(true);
						session.start();
					}
					catch (IOException e)
					{
						if (!_closed) e.printStackTrace();
					}
				}
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	private static void answer(HttpExchange exchange, int status, byte[] body) throws IOException
	{
		exchange.sendResponseHeaders(status, body.length);
		final OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private void serve(Socket client)
	{
		try
		{
			final CommandReader reader = new CommandReader(client);
			final CommandWriter writer = new CommandWriter(client);
			System.out.println("CLIENT CONNECTED " + client.getRemoteSocketAddress());
			for (CommandData data : new World(Files.readAllLines(_worldFile)).Commands)
				writer.send(data);
			writer.flush();
			while (reader.isConnected() && writer.isConnected())
			{
				final Command command = reader.getNextCommand();
				if (command == null)
				{
					Thread.sleep(10);
					continue;
				}
				Received.add(command);
				System.out.println("RECEIVED " + describe(command));
				if (command instanceof Alive)
				{
					writer.send(new CommandData(10, new Alive()));
					writer.flush();
				}
				else if (command instanceof Disconnect)
				{
					client.close();
				}
			}
			System.out.println("CLIENT DISCONNECTED");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/** The command's class and its public fields. */
	public static String describe(Object command) throws IllegalAccessException
	{
		final StringBuilder sb = new StringBuilder(command.getClass().getSimpleName());
		for (Field field : command.getClass().getFields())
		{
			if (Modifier.isStatic(field.getModifiers())) continue;
			final Object value = field.get(command);
			sb.append(' ').append(field.getName()).append('=').append(value instanceof EquipmentItem ? ((EquipmentItem)value).getName() : value);
		}
		return sb.toString();
	}

	/** Closes every client connection; the clients may connect again. */
	public void dropClients() throws IOException
	{
		synchronized (_clients)
		{
			for (Socket client : _clients) client.close();
			_clients.clear();
		}
	}

	public void close() throws IOException
	{
		_closed = true;
		dropClients();
		_game.close();
		_web.stop(0);
	}

	public static void main(String[] args) throws Exception
	{
		new StandInServer(Paths.get(args[0]), Paths.get(args.length > 1 ? args[1] : "stubs/web"));
		System.out.println("Stand-in game server on 127.0.0.1:" + Settings.ServerPort + ", web files and payments on http://127.0.0.1:" + WEB_PORT + "/");
		Thread.currentThread().join();
	}
}
