/*
 * Runs GameActivity under Robolectric for a set number of seconds. It prints the status line,
 * event log and sector list rows whenever they change. main sets default hosts through system
 * properties, runs the class with JUnitCore, and exits with 0 on success or 1 on failure.
 */
package mitetor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import tib.app.client.R;

/**
 * The start: runs GameActivity in Robolectric against the stand-ins for the seconds given and
 * prints what the screen shows as it changes. Usage: Start [seconds]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Static so that main can set it before JUnitCore creates the test instance. It defaults to
	 * 20.
	 */
	private static int _seconds = 20;

	public static void main(String[] args) {
		if (args.length > 0) _seconds = Integer.parseInt(args[0]);
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// Each property is set only if absent, so values given on the command line win.
		if (System.getProperty("mitetor.server") == null) System.setProperty("mitetor.server", "127.0.0.1");
		if (System.getProperty("mitetor.web") == null) System.setProperty("mitetor.web", "http://127.0.0.1:32080/");
		if (System.getProperty("mitetor.payments") == null) System.setProperty("mitetor.payments", "http://127.0.0.1:32080/googleinapp/order");
		final Result result = new JUnitCore().run(Start.class);
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		final ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
		final GameActivity activity = controller.get();
		String last = "";
		final long end = System.currentTimeMillis() + _seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			// Each round advances the main looper 250 ms and then sleeps 250 ms of wall time, so
			// network threads can deliver between snapshots.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
			Thread.sleep(250);
			final StringBuilder screen = new StringBuilder();
			screen.append("STATUS  ").append(((TextView) activity.findViewById(R.id.status)).getText()).append('\n');
			// Event log lines after the first are indented to line up under the EVENTS label.
			screen.append("EVENTS  ").append(((TextView) activity.findViewById(R.id.eventlog)).getText().toString().replace("\n", "\n        ")).append('\n');
			final ViewGroup rows = (ViewGroup) activity.findViewById(R.id.sectorlist);
			for (int i = 0; i < rows.getChildCount(); i++) screen.append("ROW     ").append(text(rows.getChildAt(i))).append('\n');
			// Printing only on change limits the output to real screen transitions, each stamped
			// with Utility.now.
			if (!screen.toString().equals(last)) {
				last = screen.toString();
				System.out.println("---- " + Utility.now() + "\n" + last);
			}
		}
		controller.destroy();
	}

	/**
	 * Flattens a view to text. A TextView gives its trimmed text, and a group joins the non-empty
	 * texts of its visible children with " | ". Any other view gives an empty string.
	 */
	private static String text(View v) {
		if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
		final StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				final View child = ((ViewGroup) v).getChildAt(i);
				if (child.getVisibility() == View.VISIBLE && text(child).length() > 0) sb.append(sb.length() > 0 ? " | " : "").append(text(child));
			}
		}
		return sb.toString();
	}
}
