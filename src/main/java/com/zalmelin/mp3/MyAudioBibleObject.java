package com.zalmelin.mp3;

import com.zalmelin.bible.VerseParam;

/**
 * One entry of the player's playlist: a verse of an audio Bible, and the row of the search
 * result it came from (-1 for none).
 */
public class MyAudioBibleObject {

	public VerseParam verse;
	public int audioBibleId;
	public int index = -1;
}
