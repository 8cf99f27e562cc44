package com.zalmelin.db;

/**
 * Called by MyDbFile.buildText for every piece of a verse or entry it builds: each space put
 * between two words (wordRef -1), each word, and once at the end (wordIndex and wordRef -1, word
 * " "). text is the text built so far.
 */
public interface MyDbDescriptionExtender {

	public void extend(int wordIndex, int wordRef, String word, StringBuilder text);
}
