package com.zalmelin.transliteration;

import java.text.Normalizer;

/**
 * Converts Greek and Hebrew text for display and comparison. The Greek and the split Hebrew
 * conversions decompose letters and their marks (accents, points), so a caller can drop the marks;
 * the Hebrew display conversion composes them; the transliteration gives Latin letters.
 */
public class MyUnicodeConverter {

	private static final int COMPOSE = 0;
	private static final int DECOMPOSE = 1;
	private static final int TRANSLITERATE = 2;

	private int mode = COMPOSE;

	/**
	 * Hebrew display text.
	 */
	public void init() {
		initHebrew(false);
	}

	public void initGreek() {
		mode = DECOMPOSE;
	}

	/**
	 * splitMarks sets points and accents apart from the letters; otherwise they are composed.
	 */
	public void initHebrew(boolean splitMarks) {
		mode = splitMarks ? DECOMPOSE : COMPOSE;
	}

	public void initTransliteration() {
		mode = TRANSLITERATE;
	}

	public String convert(String text) {
		if (text == null) return null;
		if (mode == DECOMPOSE) return Normalizer.normalize(text, Normalizer.Form.NFD);
		if (mode == TRANSLITERATE) return MyUnicodeTransliteration.transliterate(text);
		return Normalizer.normalize(text, Normalizer.Form.NFC);
	}
}
