/*
 * Holds the web addresses the game reads or opens, five server status slots and the
 * message-of-the-day text, and refreshes the slots and the text from the web on a background
 * thread. Loading the class seeds each slot with a colour name and starts the first refresh. Later
 * Populate calls refresh again at most once per five seconds. The worker fetches server info first
 * and then the MOTD parts, writing into Servers and into the volatile MOTD field that other
 * threads read.
 */
package mitetor;

import java.util.ArrayList;

public final class WebFiles {
	public static final String URL_Wiki = "https://www.studio-site.example/tib/wiki/";
	public static final String URL_BlackDollars = "https://www.studio-site.example/tib/blackdollars/";
	public static final String URL_Forums = "https://www.studio-site.example/forum/?cat=2";
	public static final String URL_PlayerStatPage = "http://www.game-site.example/Community/TIB/Leaderboards/";
	public static final String URL_Facebook = "https://www.facebook.com/examplestudio";
	/**
	 * The base address can be overridden by the mitetor.web system property, and every address
	 * built from URL_TIB below follows it.
	 */
	public static final String URL_Base = System.getProperty("mitetor.web", "http://www.game-site.example/");
	public static final String URL_TIB = URL_Base + "TIB/";

	public static final String URL_ServerInfo = URL_TIB + "server_info_unity.txt";
	public static final String URL_ANNOUNCEMENTS = URL_TIB + "MOTD/announcements.txt";
	public static final String URL_MOTD_ANDROID_GOOGLE = URL_TIB + "MOTD/motd_android_google.txt";
	public static final String URL_MOTD_ANDROID_OPEN = URL_TIB + "MOTD/motd_android_open.txt";
	public static final String URL_ANDROID_PATCH_NOTES = URL_TIB + "MOTD/android_patch_notes.txt";

	public static final String URL_Tutorial = URL_TIB + "TUTORIAL/tutorial_android.htm";
	public static final String URL_EULA = URL_TIB + "EULA.html";
	public static final String URL_Blank = URL_TIB + "blank.htm";

	public static final ServerStatus[] Servers = new ServerStatus[5];

	/**
	 * Starts at zero, so the Populate call from the static block always passes the five-second
	 * check.
	 */
	private static long _lastTime = 0L;

	public static volatile String MOTD = "Loading Message of the Day...\n\nIf this never loads, check network connection!";
	static {
		Servers[0] = new ServerStatus((byte) 0);
		Servers[1] = new ServerStatus((byte) 1);
		Servers[2] = new ServerStatus((byte) 2);
		Servers[3] = new ServerStatus((byte) 3);
		Servers[4] = new ServerStatus((byte) 4);
		Servers[0].Set("RED SERVER", "", "", "", true);
		Servers[1].Set("BLUE SERVER", "", "", "", true);
		Servers[2].Set("GREEN SERVER", "", "", "", true);
		Servers[3].Set("GREY SERVER", "", "", "", true);
		Servers[4].Set("GOLD SERVER", "", "", "", true);
		WebFiles.Populate();
	}

	/**
	 * Only the timestamp throttles: a call 4999 ms after the last accepted one returns without
	 * fetching, one at 5000 ms starts a new thread, and threads already running are not waited
	 * for.
	 */
	public static final void Populate() {
		final long time = System.currentTimeMillis();
		if (time - WebFiles._lastTime >= 5000L) {
			WebFiles._lastTime = time;
			final Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					RefreshServerInfo();
					RefreshMOTD();
				}
			});
			thread.start();
		}
	}

	private static final void RefreshServerInfo() {
		try {
			final ArrayList<String> lines = Utility.readWebFileLines(WebFiles.URL_ServerInfo);
			// The first five lines go to slots 0 to 4 in order; extra lines are ignored, and a
			// null or shorter response leaves every slot as it was.
			if (lines != null && lines.size() >= 5) {
				WebFiles.Servers[0].Set(lines.get(0));
				WebFiles.Servers[1].Set(lines.get(1));
				WebFiles.Servers[2].Set(lines.get(2));
				WebFiles.Servers[3].Set(lines.get(3));
				WebFiles.Servers[4].Set(lines.get(4));
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	private static final void RefreshMOTD() {
		try {
			String motd;
			// Distribution 5 picks one MOTD file, and every other value picks the other.
			switch (Game.Distribution) {
			case 5:
				motd = Utility.readWebFile(URL_MOTD_ANDROID_GOOGLE);
				break;
			default:
				motd = Utility.readWebFile(URL_MOTD_ANDROID_OPEN);
				break;
			}
			final String announcement = Utility.readWebFile(URL_ANNOUNCEMENTS);
			final String patchNotes = Utility.readWebFile(URL_ANDROID_PATCH_NOTES);
			// Parts are joined as announcements, MOTD, then patch notes, each already
			// CRLF-terminated; missing parts are skipped, and the fallback text appears only when
			// all of them add nothing.
			final StringBuilder output = new StringBuilder(1000);
			if (announcement != null) {
				output.append(announcement);
			}
			if (motd != null) {
				output.append(motd);
			}
			if (patchNotes != null) {
				output.append(patchNotes);
			}
			if (output.length() <= 0) {
				output.append("Could not load Message of the Day!\n\nCheck network connection....");
			}
			// A single reference write to the volatile field lets readers on other threads see the
			// finished string as a whole.
			WebFiles.MOTD = output.toString();
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}
}
