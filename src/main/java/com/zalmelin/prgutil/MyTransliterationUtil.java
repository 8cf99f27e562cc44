/*
 * Turns Greek and pointed Hebrew into Latin letters after NFD normalization, which splits composed
 * letters so that breathings, accents and vowel points arrive as marks after their base letter.
 * The Greek pass tracks where the current word begins in the output so that a rough breathing can
 * be put in front of it. The Hebrew pass gathers every point after a consonant before choosing its
 * Latin form.
 */
package com.zalmelin.prgutil;

import java.text.Normalizer;

/**
 * Latin transliteration of pointed Hebrew and accented Greek, in the usual academic letters (for
 * example "בְּרֵאשִׁית" gives "bərēʾšît" and "λόγος" gives "logos"). Other characters are kept.
 */
public class MyTransliterationUtil {

	// ============================================================ Greek

	private static final String GREEK_LETTERS = "αβγδεζηθικλμνξοπρσςτυφχψω";
	private static final String[] GREEK_LATIN = {
		"a", "b", "g", "d", "e", "z", "ē", "th", "i", "k", "l", "m", "n", "x", "o", "p", "r", "s", "s",
		"t", "y", "ph", "ch", "ps", "ō" };

	public static String transliterateGreek(String text) {
		if (text == null) return null;
		String s = Normalizer.normalize(text, Normalizer.Form.NFD);
		StringBuilder sb = new StringBuilder(s.length() + 8);
		// Index in sb where the Latin of the current word begins; a rough breathing inserts its h
		// there.
		int wordStart = 0;
		boolean upper = false;
		char prev = 0;
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\u0314') {
				// Rough breathing: "h" before the word's opening vowels, "rh" for rho.
				if (prev == 'ρ') {
					sb.append('h');
				} else {
					// The breathing follows the word's first vowel or diphthong, after its Latin
					// is written, so the h goes back to wordStart: "υἱός" gives "huios". For a
					// capital, "Ὁ" first writes "O", then "H" is inserted and the O lowered,
					// giving "Ho".
					sb.insert(wordStart, upper ? "H" : "h");
					if (upper && sb.length() > wordStart + 1) {
						sb.setCharAt(wordStart + 1, Character.toLowerCase(sb.charAt(wordStart + 1)));
					}
				}
				continue;
			}
			// Every other combining mark, such as accents and the smooth breathing, is dropped.
			if (Character.getType(c) == Character.NON_SPACING_MARK) continue;
			char lower = Character.toLowerCase(c);
			int index = GREEK_LETTERS.indexOf(lower);
			if (index == -1) {
				// Anything outside the table ends the word. ';' becomes '?' and the two listed dot
				// marks become ';'.
				sb.append(c == '\u0387' || c == '\u00b7' ? ';' : c == ';' ? '?' : c);
				wordStart = sb.length();
				prev = 0;
				continue;
			}
			// prev is 0 only at the start or after a non-Greek character, so this marks the first
			// letter of each word and records whether the word is capitalized.
			if (!Character.isLetter(prev == 0 ? ' ' : prev)) {
				wordStart = sb.length();
				upper = Character.isUpperCase(c);
			}
			String latin = GREEK_LATIN[index];
			// Upsilon is "u" after a vowel (au, eu, ou, ēu) and before iota (ui); gamma before a velar is "n".
			if (lower == 'υ' && ("αεηο".indexOf(prev) != -1
					|| i + 1 < s.length() && Character.toLowerCase(s.charAt(i + 1)) == 'ι')) latin = "u";
			// Example: "ἄγγελος" gives "angelos", because the first gamma has a gamma after it.
			if (lower == 'γ' && i + 1 < s.length() && "γκξχ".indexOf(Character.toLowerCase(s.charAt(i + 1))) != -1) {
				latin = "n";
			}
			if (Character.isUpperCase(c)) {
				latin = Character.toUpperCase(latin.charAt(0)) + latin.substring(1);
			}
			sb.append(latin);
			prev = lower;
		}
		return sb.toString();
	}

	public static String toGreekTranslit(String text) {
		return transliterateGreek(text);
	}

	// ============================================================ Hebrew

	private static String hebrewConsonant(char c, boolean dagesh, char shinDot) {
		switch (c) {
		case 'א': return "ʾ";
		case 'ב': return dagesh ? "b" : "v";
		case 'ג': return "g";
		case 'ד': return "d";
		case 'ה': return "h";
		case 'ו': return "w";
		case 'ז': return "z";
		case 'ח': return "ḥ";
		case 'ט': return "ṭ";
		case 'י': return "y";
		case 'כ': case 'ך': return dagesh ? "k" : "kh";
		case 'ל': return "l";
		case 'מ': case 'ם': return "m";
		case 'נ': case 'ן': return "n";
		case 'ס': return "s";
		case 'ע': return "ʿ";
		case 'פ': case 'ף': return dagesh ? "p" : "ph";
		case 'צ': case 'ץ': return "ṣ";
		case 'ק': return "q";
		case 'ר': return "r";
		case 'ש': return shinDot == '\u05C2' ? "ś" : "š";
		case 'ת': return "t";
		}
		return null;
	}

	/**
	 * Shva is "ə" only on a word's first consonant and silent after it. Any other point in the
	 * range, such as a cantillation accent, gives null and is dropped by the caller.
	 */
	private static String hebrewVowel(char c, boolean wordStart) {
		switch (c) {
		case '\u05B0': return wordStart ? "ə" : "";
		case '\u05B1': return "ĕ";
		case '\u05B2': return "ă";
		case '\u05B3': return "ŏ";
		case '\u05B4': return "i";
		case '\u05B5': return "ē";
		case '\u05B6': return "e";
		case '\u05B7': return "a";
		case '\u05B8': return "ā";
		case '\u05B9': case '\u05BA': return "ō";
		case '\u05BB': return "u";
		}
		return null;
	}

	public static String transliterateHebrew(String text) {
		if (text == null) return null;
		String s = Normalizer.normalize(text, Normalizer.Form.NFD);
		StringBuilder sb = new StringBuilder(s.length() * 2);
		boolean wordStart = true;
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i++);
			// The points of a consonant follow it: dagesh, shin/sin dot, vowel, accents.
			boolean dagesh = false;
			char shinDot = 0;
			String vowel = "";
			boolean hasVowel = false;
			boolean holam = false;
			// Collects the points after c, stopping at the three excluded marks, which stay in the
			// text as characters of their own for the next round.
			while (i < s.length() && s.charAt(i) >= '\u0591' && s.charAt(i) <= '\u05C7'
					&& s.charAt(i) != '\u05BE' && s.charAt(i) != '\u05C3' && s.charAt(i) != '\u05C0') {
				char p = s.charAt(i++);
				if (p == '\u05BC') dagesh = true;
				else if (p == '\u05C1' || p == '\u05C2') shinDot = p;
				else {
					String v = hebrewVowel(p, wordStart);
					if (v != null) {
						vowel += v;
						hasVowel = true;
						if (p == '\u05B9') holam = true;
					}
				}
			}
			// The consonant is chosen only after all its points are read, since dagesh turns "v",
			// "kh", "ph" into "b", "k", "p" and the dot chooses between "š" and "ś".
			String consonant = hebrewConsonant(c, dagesh, shinDot);
			if (consonant == null) {
				// A character with no Latin form is kept. A letter leaves the next consonant
				// mid-word; a space or punctuation makes it a word start.
				sb.append(c == '\u05BE' ? '-' : c == '\u05C3' ? '.' : c);
				wordStart = !Character.isLetter(c);
				continue;
			}
			// Vav with holam or with a dagesh and no other vowel is itself the vowel o or u.
			if (c == 'ו' && !wordStart && holam && vowel.equals("ō")) {
				sb.append("ô");
			} else if (c == 'ו' && !wordStart && dagesh && !hasVowel) {
				sb.append("û");
			} else if (c == 'י' && !hasVowel && !wordStart && sb.length() > 0 && "iē".indexOf(sb.charAt(sb.length() - 1)) != -1) {
				// Yod after hiriq or tsere lengthens the vowel: î, ê.
				char last = sb.charAt(sb.length() - 1);
				// Example: "רֵאשִׁית" gives "rē", "ʾ", "ši", then the yod turns that i into î,
				// then "t": "rēʾšît".
				sb.setCharAt(sb.length() - 1, last == 'i' ? 'î' : 'ê');
			} else {
				sb.append(consonant);
				sb.append(vowel);
			}
			wordStart = false;
		}
		return sb.toString();
	}

	public static String toHebrewTranslit(String text) {
		return transliterateHebrew(text);
	}

}
