package com.zalmelin.search;

import com.zalmelin.db.MyDb;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyVector;

import java.text.Normalizer;
import java.util.regex.Pattern;

/**
 * One key of a search: a word of the query (upper case, normalized) or a Strong number, the
 * module it is searched in, and what the search found for it: verses maps each found verse or
 * entry row to null (the positions the calculator adds later), wordIds the matching word rows of
 * the module's word store.
 */
public class MySearchKey {
	public MyDb db;
	public String word;
	/** a Strong number key ("H430", "G25" or "25") */
	public boolean isNumber;
	public int number;
	/** "H", "G" or "" */
	public String prefix = "";
	public Pattern pattern;
	public boolean hasRegex;
	public MyVector tags;
	public MyHashMap verses = new MyHashMap();
	public MyHashMap wordIds = new MyHashMap();
	/** set once a pass of MyDbFile.search has handled the key */
	public boolean processed;
	/** the word index may not be used for the key */
	public boolean skipWordIndex;

	public MySearchKey(String key) {
		word = key;
	}

	/**
	 * Whether text (normalized as the key was) matches the key's pattern, or, without one, equals
	 * the key.
	 */
	public final boolean matches(String text) {
		if (text == null) {
			return false;
		}
		if (pattern != null) {
			return pattern.matcher(text).matches();
		}
		return text.equals(word);
	}

	/**
	 * The form in which keys and the words of a text are compared: upper case; without accents
	 * and points when the search ignores them; Hebrew or Greek text of a transliteration search
	 * transliterated first.
	 */
	public static String normalize(MySearchParam param, String text, boolean hebrew, boolean greek) {
		if (text == null) {
			return "";
		}
		if (param != null && param.isStrongSearch()) {
			if (hebrew) {
				text = MyTransliterationUtil.transliterateHebrew(text);
			} else if (greek) {
				text = MyTransliterationUtil.transliterateGreek(text);
			}
		}
		if (param == null || param.isWithoutAccents()) {
			text = Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{M}+", "");
		}
		return text.toUpperCase();
	}

	public static String prepareText(MySearchParam param, String text, boolean hebrew, boolean greek) {
		return normalize(param, text, hebrew, greek);
	}

	/**
	 * A key in Greek script is not looked up in the word index of a Greek module: the index is
	 * sorted by the accented words, so such keys are matched by scanning the words.
	 */
	public static boolean isExcludedForGreek(String text) {
		return containsRange(text, '\u0370', '\u03ff') || containsRange(text, '\u1f00', '\u1fff');
	}

	/**
	 * As isExcludedForGreek, for keys in Hebrew script and Hebrew modules.
	 */
	public static boolean isExcludedForHebrew(String text) {
		return containsRange(text, '\u0590', '\u05ff');
	}

	private static boolean containsRange(String text, char from, char to) {
		if (text == null) {
			return false;
		}
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= from && c <= to) {
				return true;
			}
		}
		return false;
	}
}
