package com.zalmelin.transliteration;

import com.zalmelin.prgutil.MyTransliterationUtil;

/**
 * Latin transliteration of Hebrew or Greek text, the script chosen by the first Hebrew or Greek
 * letter found.
 */
public class MyUnicodeTransliteration {

	public static String transliterate(String text) {
		if (text == null) return null;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '\u0590' && c <= '\u05FF' || c >= '\uFB1D' && c <= '\uFB4F') {
				return MyTransliterationUtil.transliterateHebrew(text);
			}
			if (c >= '\u0370' && c <= '\u03FF' || c >= '\u1F00' && c <= '\u1FFF') {
				return MyTransliterationUtil.transliterateGreek(text);
			}
		}
		return text;
	}
}
