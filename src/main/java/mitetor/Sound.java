/*
 * Plays short feedback tones on the music stream through one ToneGenerator, created on first use
 * at the saved SOUND volume. setSOUND releases that generator so the next tone builds a new one at
 * the new volume. Both methods are synchronized, so a tone never starts on a generator that is
 * being released.
 */
package mitetor;

import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Short tones for the game's feedback. SOUND is the saved volume, 0 to 100; MUSIC is only kept.
 */
public final class Sound {
	private static byte _music = 50;
	private static byte _sound = 50;
	private static ToneGenerator _tones;

	public static byte getMUSIC() { return _music; }
	public static void setMUSIC(byte value) { _music = value; }
	public static byte getSOUND() { return _sound; }

	public static synchronized void setSOUND(byte value) {
		_sound = value;
		if (_tones != null) {
			_tones.release();
			_tones = null;
		}
	}

	public static void on() { play(ToneGenerator.TONE_PROP_ACK, 120); }
	public static void off() { play(ToneGenerator.TONE_PROP_NACK, 120); }
	public static void beep() { play(ToneGenerator.TONE_PROP_BEEP, 60); }
	public static void tic() { play(ToneGenerator.TONE_PROP_BEEP, 20); }
	public static void alert() { play(ToneGenerator.TONE_CDMA_ABBR_ALERT, 250); }
	public static void info() { play(ToneGenerator.TONE_PROP_PROMPT, 150); }

	private static synchronized void play(int tone, int durationMS) {
		// A volume of zero or less plays nothing and creates no generator; a value above 100 is
		// capped by Math.min.
		if (_sound <= 0) return;
		try {
			if (_tones == null) _tones = new ToneGenerator(AudioManager.STREAM_MUSIC, Math.min(_sound, 100));
			_tones.startTone(tone, durationMS);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
