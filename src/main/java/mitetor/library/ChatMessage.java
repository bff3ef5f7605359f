/*
 * Chat command (code -66) that writes and reads text, sender and recipient strings in that order,
 * followed by a channel byte. getText turns a message into a tagged display line according to its
 * channel. fill reuses one static instance, so getLastText formats whatever the most recent fill
 * stored.
 */
package mitetor.library;

import java.nio.ByteBuffer;

public class ChatMessage extends Command {
	
	public static final byte SERVER = 0;
	public static final byte CORP = 1;
	public static final byte SECTOR = 2;
	public static final byte PRIVATE = 3;
	public static final byte ALLIANCE = 4;
	public static final byte CONSOLE = 5;
	public static final byte EVENT = 6;
	public static final byte ALERT = 7;
	public static final byte MARKET = 8;
	public static final byte MARKET_EVENT = 9;
	public static final byte UNIVERSE = 10;
	
	public String Message;
	public String Snd;
	public String Rec;
	public byte Channel;
	
	public ChatMessage(final ByteBuffer input) {
		super((byte) -66);
		Message = readString(input);
		Snd = readString(input);
		Rec = readString(input);
		Channel = input.get();
	}
	
	protected ChatMessage() {
		super((byte) -66);
	}
	
	public ChatMessage(final String target, final String message) {
		super((byte) -66);
		Message = message;
		Rec = target;
		Snd = "";
		Channel = PRIVATE;
	}
	
	public ChatMessage(final byte channel, final String message) {
		super((byte) -66);
		Message = message;
		Rec = "";
		Snd = "";
		Channel = channel;
	}
	
	@Override
	public final void write(final ByteBuffer output) {
		writeString(output, Message);
		writeString(output, Snd);
		writeString(output, Rec);
		output.put(Channel);
	}
	
	/**
	 * Builds "prefix sender: message"; a sender that Settings.isModerator accepts gets extra tags
	 * on SERVER, SECTOR, PRIVATE, MARKET and UNIVERSE. EVENT and ALERT return early without a
	 * sender or ": ", CONSOLE shows no sender, and any unlisted channel yields just ": " plus the
	 * message. For example, SECTOR from non-moderator X with "hi" gives "[gr][SECTOR] X: hi".
	 */
	public final String getText() {
		final StringBuilder sb = new StringBuilder(1000);
		final boolean moderator = Settings.isModerator(Snd);
		switch (Channel) {
		case SERVER:
			if (moderator) sb.append("<b>[g]");
			sb.append("[SERVER] ");
			sb.append(Snd);
			break;
		case CORP:
			sb.append("[b][CORP] ");
			sb.append(Snd);
			break;
		case SECTOR:
			if (moderator) sb.append("<b>");
			sb.append("[gr][SECTOR] ");
			sb.append(Snd);
			break;
		case PRIVATE:
			if (moderator) sb.append("<b>[o][MOD] ");
			else sb.append("[v]");
			sb.append(Snd);
			sb.append("->");
			sb.append(Rec);
			break;
		case ALLIANCE:
			sb.append("[o][ALLIANCE] ");
			sb.append(Snd);
			break;
		case CONSOLE:
			sb.append("[y]<b>[SERVER]");
			break;
		case EVENT:
			sb.append(Message);
			return sb.toString();
		case ALERT:
			sb.append("<b>");
			sb.append(Message);
			return sb.toString();
		case MARKET: case MARKET_EVENT:
			if (moderator) sb.append("<b>");
			sb.append("[lg][MARKET] ");
			sb.append(Snd);
			break;
		case UNIVERSE:
			// UNIVERSE puts the recipient in brackets ahead of the sender, so Rec "Alpha" with
			// sender X gives "[Alpha] X".
			if (moderator) sb.append("<b>[g]");
			sb.append("[");
			sb.append(Rec);
			sb.append("] ");
			sb.append(Snd);
			break;
		}
		sb.append(": ");
		sb.append(Message);
		return sb.toString();
	}
	
	private static final ChatMessage _command = new ChatMessage();
	
	/**
	 * Each call overwrites the shared instance, so a CommandData returned earlier sees the newer
	 * values. msg, snd and rec must be non-null because their lengths feed the size.
	 */
	public static final CommandData fill(byte channel, String msg, String snd, String rec) {
		_command.Channel = channel;
		_command.Message = msg;
		_command.Snd = snd;
		_command.Rec = rec;
		return new CommandData(10 + msg.length() + snd.length() + rec.length(), _command);
	}
	
	public static final CommandData fill(byte channel, String msg, String snd) {
		return fill(channel, msg, snd, "");
	}
	
	public static final CommandData fill(byte channel, String msg) {
		return fill(channel, msg, "", "");
	}
	
	public static final String getLastText() {
		return _command.getText();
	}
	
}
