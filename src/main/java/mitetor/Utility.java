/*
 * Static helpers shared across the game: fixed colour constants and the mappings from item rarity
 * and numeric rating onto them, device identification strings with fixed fallbacks, blocking reads
 * of web files, whole-file reads and writes in the app's private storage, a clock string, and a
 * heap check before making a bitmap. No state is kept between calls except the shared time
 * formatter. readWebFile builds on readWebFileLines, and both block the calling thread until the
 * response is read or a timeout fires.
 */
package mitetor;

import android.content.Context;
import android.graphics.Color;
import android.os.Debug;
import android.provider.Settings;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import mitetor.library.EquipmentItem;
import mitetor.library.ItemRarity;

public final class Utility {

	public static final int LTBLUE = Color.rgb(150, 150, 255);
	public static final int BLUE = Color.rgb(0, 0, 255);
	public static final int LTGREEN = Color.rgb(150, 255, 150);
	public static final int GREEN = Color.rgb(0, 255, 0);
	public static final int LTVIOLET = Color.rgb(255, 171, 230);
	public static final int LTORANGE = Color.rgb(255, 205, 90);
	public static final int LTYELLOW = Color.rgb(255, 255, 150);
	public static final int YELLOW = Color.rgb(255, 255, 0);
	public static final int LTRED = Color.rgb(255, 60, 60);
	public static final int RED = Color.rgb(255, 0, 0);
	/**
	 * The A_ colours carry alpha 180 of 255, so they draw about 70% opaque over whatever lies
	 * beneath them.
	 */
	public static final int A_BLACK = Color.argb(180, 0, 0, 0);
	public static final int A_RED = Color.argb(180, 255, 0, 0);
	public static final int A_BLUE = Color.argb(180, 0, 0, 255);

	/**
	 * Any rarity without its own case, including values not listed here, falls through to grey.
	 */
	public static final int getItemColor(final EquipmentItem e) {
		switch (e.Rarity) {
		case ItemRarity.UNCOMMON:
			return LTGREEN;
		case ItemRarity.RARE:
			return LTBLUE;
		case ItemRarity.ULTRA_RARE:
			return LTVIOLET;
		case ItemRarity.LEGENDARY:
			return LTORANGE;
		case ItemRarity.PRECURSOR:
			return LTRED;
		case ItemRarity.ULTIMATE:
			return Color.WHITE;
		default:
			return Color.GRAY;
		}
	}

	/**
	 * The bounds are tested in rising order and the first true test wins: 1000 and below is white,
	 * 1001 is light green, 1500 fails the 1400 test and gets light yellow, and 2800 or more falls
	 * through to red.
	 */
	public static final int getRatingColor(final short rating) {
		return rating <= 1000 ? Color.WHITE : rating < 1200 ? LTGREEN : rating < 1400 ? GREEN : rating < 1600 ? LTYELLOW : rating < 1800 ? YELLOW : rating < 2000 ? LTBLUE : rating < 2200 ? BLUE : rating < 2400 ? LTVIOLET : rating < 2600 ? LTORANGE : rating < 2800 ? LTRED : RED;
	}

	/**
	 * An exception from the settings lookup is printed and treated like a missing value, so the
	 * caller always gets a non-empty string, with NODEVICEID as the fallback.
	 */
	public static final String getDeviceId(final Context context) {
		String deviceId = null;
		try {
			deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		if (deviceId == null || deviceId.length() == 0) {
			deviceId = "NODEVICEID";
		}
		return deviceId;
	}

	/**
	 * Each build field is read in its own try block, so a failure skips only that field; fields
	 * are joined by single spaces in manufacturer, model, device, user, product order.
	 */
	public static final String getDeviceInfo() {
		final StringBuilder sb = new StringBuilder(500);
		try {
			if (android.os.Build.MANUFACTURER != null) {
				sb.append(android.os.Build.MANUFACTURER).append(" ");
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			if (android.os.Build.MODEL != null) {
				sb.append(android.os.Build.MODEL).append(" ");
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			if (android.os.Build.DEVICE != null) {
				sb.append(android.os.Build.DEVICE).append(" ");
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			if (android.os.Build.USER != null) {
				sb.append(android.os.Build.USER).append(" ");
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
		try {
			if (android.os.Build.PRODUCT != null) {
				sb.append(android.os.Build.PRODUCT);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}

		// Trimming drops the trailing space left when PRODUCT is null; a result of six characters
		// or fewer is replaced by NODEVICEINFO.
		String infoText = sb.toString().trim();
		if (infoText.length() <= 6) {
			infoText = "NODEVICEINFO";
		}
		return infoText;
	}

	/**
	 * Any failure, a timeout included, plays an alert sound and returns null, while an empty body
	 * returns an empty list, so callers must tell null apart from empty.
	 */
	public static final ArrayList<String> readWebFileLines(final String url) {
		BufferedReader in = null;
		InputStream iStream = null;
		try {
			final URL server = new URL(url);
			final URLConnection connection = server.openConnection();
			// 5.5 s to connect and 6.5 s per read, so a stalled server ends in the catch below
			// instead of holding the caller indefinitely.
			connection.setConnectTimeout(5500);
			connection.setReadTimeout(6500);
			iStream = connection.getInputStream();
			in = new BufferedReader(new InputStreamReader(iStream), 50000);
			String inputLine;
			final ArrayList<String> output = new ArrayList<String>();
			while ((inputLine = in.readLine()) != null) {
				output.add(inputLine);
			}
			return output;
		} catch (final Exception e) {
			Sound.alert();
			e.printStackTrace();
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (iStream != null) {
					iStream.close();
				}
			} catch (final Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Every line, the last included, gets a CRLF terminator, so lines "a" and "b" become
	 * "a\r\nb\r\n"; a failed fetch stays null and an empty body gives an empty string.
	 */
	public static final String readWebFile(final String url) {
		final ArrayList<String> lines = Utility.readWebFileLines(url);
		if (lines != null) {
			final StringBuilder sb = new StringBuilder();
			for (final String line : lines) {
				sb.append(line).append("\r\n");
			}
			return sb.toString();
		}
		return null;
	}

	/**
	 * Returns null both when the file is absent and when reading throws, since that exception is
	 * only logged; an IOException can still escape from closing the stream.
	 */
	public static final ByteBuffer read(final Context context, final String filename) throws IOException {
		ByteBuffer byteBuffer = null;
		FileInputStream fis = null;
		try {
			final File file = context.getFileStreamPath(filename);
			if (file.exists() == false) {
				return null;
			}
			final byte[] data = new byte[(int) file.length()];
			fis = context.openFileInput(filename);
			fis.read(data);
			byteBuffer = ByteBuffer.wrap(data);
		} catch (final Exception e) {
			Log.e("FileUtility.read", e.getMessage(), e);
		} finally {
			if (fis != null) {
				fis.close();
			}
		}
		return byteBuffer;
	}

	/**
	 * Writes the buffer's whole backing array, and MODE_PRIVATE replaces any existing file of that
	 * name; failures are logged and rethrown, and the stream is closed either way.
	 */
	public static final void write(final Context context, final ByteBuffer fileData, final String filename) throws IOException {
		FileOutputStream fos = null;
		try {
			fos = context.openFileOutput(filename, Context.MODE_PRIVATE);
			fos.write(fileData.array());
		} catch (final Exception e) {
			Log.e("FileUtility.read", e.getMessage(), e);
			throw e;
		} finally {
			if (fos != null) {
				fos.close();
			}
		}
	}

	/**
	 * One shared formatter for every call: unpadded hour, minutes and the AM/PM marker, e.g. 3:07
	 * PM.
	 */
	private final static DateFormat formatter = new SimpleDateFormat("h:mm a");

	public static String now() {
		return formatter.format(new Date());
	}

	/**
	 * The request is width × height × bmpdensity, and it must fit with the allocated native heap
	 * plus a pad of the larger of 4 MiB and a tenth of max memory. With a 64 MiB max the pad is
	 * 6.4 MiB, so a 1000 × 1000 × 4 request fits only while native allocation stays under about
	 * 53.8 MiB.
	 */
	public static boolean checkBitmapFitsInMemory(final long bmpwidth, final long bmpheight, final int bmpdensity) {
		final long reqsize = bmpwidth * bmpheight * bmpdensity;

		final long allocNativeHeap = Debug.getNativeHeapAllocatedSize();
		final long heapPad = (long) Math.max((4 * 1024 * 1024), Runtime.getRuntime().maxMemory() * 0.1);
		if ((reqsize + allocNativeHeap + heapPad) >= Runtime.getRuntime().maxMemory()) {
			return false;
		}
		return true;
	}
}
