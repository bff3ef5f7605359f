/*
 * The refresh runnable reposts itself every 250 ms on the handler. Each run draws the network
 * status and the sector list. It refreshes the visible dialogs only once both the own player and
 * ship are known. addEvent guards the event list with its own lock and posts the redraw to the
 * handler, so it can run off the main thread. onDestroy removes the pending refresh before
 * shutting the network down.
 */
package mitetor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import mitetor.library.ShipEntity;

import tib.app.client.R;

/**
 * The program's start: loads the settings, starts billing, connects to the game server and
 * refreshes the screen on a repeating timer.
 */
public class GameActivity extends Activity {
	public static final String Version = "1.0";
	private static final int REFRESH_MS = 250;
	private static final int MAX_EVENTS = 50;

	public ImageCache Images;
	public DialogManager Dialogs;
	private TextView _status;
	private TextView _eventLog;
	private SectorList _sectorList;
	private final ArrayList<String> _events = new ArrayList<String>();
	private final Handler _handler = new Handler();
	private final Runnable _refresh = new Runnable() {
		@Override
		public void run() {
			refresh();
			// Reposting after each refresh keeps one pending run at a time, and removeCallbacks in
			// onDestroy ends the chain.
			_handler.postDelayed(this, REFRESH_MS);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		Images = new ImageCache(getResources());
		_status = (TextView) findViewById(R.id.status);
		_eventLog = (TextView) findViewById(R.id.eventlog);
		_sectorList = new SectorList(this, (LinearLayout) findViewById(R.id.sectorlist));
		Dialogs = new DialogManager(this);
		GameSettings.load(this);
		BillingHelper.start(this);
		Game.Network.connect();
		_handler.post(_refresh);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to BillingHelper first; only results it does not handle reach the
		// default handling.
		if (!BillingHelper.handle(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		_handler.removeCallbacks(_refresh);
		Game.Network.shutdown();
		GameSettings.save(this);
		BillingHelper.dispose();
		super.onDestroy();
	}

	/**
	 * Adds a line to the event log. The text's colour tags ([g], [y], ...) become colours.
	 */
	public final void addEvent(final String text, final byte type) {
		synchronized (_events) {
			// The newest event goes first, and the oldest are dropped beyond MAX_EVENTS, so the
			// log never holds more than 50 lines.
			_events.add(0, "[" + Utility.now() + "] " + text);
			while (_events.size() > MAX_EVENTS) _events.remove(_events.size() - 1);
		}
		_handler.post(new Runnable() {
			@Override
			public void run() {
				final StringBuilder sb = new StringBuilder(2000);
				synchronized (_events) {
					// The whole log is rebuilt and rendered again on every event.
					for (String event : _events) sb.append(toHtml(event)).append("<br>");
				}
				_eventLog.setText(Html.fromHtml(sb.toString()));
			}
		});
	}

	private static final String toHtml(String text) {
		// Each tag opens a font element and [-] closes it, so a coloured run is written as
		// [g]text[-].
		return text.replace("[-]", "</font>").replace("[gr]", "<font color='#7f7f7f'>").replace("[lg]", "<font color='#96ff96'>")
			.replace("[g]", "<font color='#00ff00'>").replace("[y]", "<font color='#ffff00'>").replace("[b]", "<font color='#9696ff'>")
			.replace("[o]", "<font color='#ffcd5a'>").replace("[v]", "<font color='#ffabe6'>").replace("[r]", "<font color='#ff3c3c'>");
	}

	private final void refresh() {
		final NetworkManager network = Game.Network;
		// A negative Ping leaves the ping part out of the status line.
		_status.setText(network.Status + (network.Ping >= 0 ? " Ping: " + network.Ping + " ms" : ""));
		_sectorList.refresh();
		final ClientPlayer me = Game.getMyPlayer();
		final ShipEntity myShip = Game.getMyShip();
		// me.Location serves as the current sector passed to every visible dialog.
		if (me != null && myShip != null) {
			Dialogs.update(me, myShip, me.Location);
		}
	}
}
