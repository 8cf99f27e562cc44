package com.zalmelin.bible;

import com.zalmelin.util.MyVector;

import java.util.Comparator;

/**
 * Compares a verse (a VerseParam, or a verse key or reference string) with a store row searched
 * at its BOOK column. The row comes as the MyVector of its cells from that column on: BOOK,
 * CHAPTER and, in stores that index verses, VERSE followed by the indexed data (REF_INDEX,
 * ITEM_VERSE_PARENT). A row of BOOK, CHAPTER and one more cell (the chapter index's STARTROWID,
 * the audio FILENAME) is a chapter row: only book and chapter are compared. Verse 0 sorts before
 * verse 1, so a chapter key lands at the chapter's start.
 */
public class MyVerseDbComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		int[] v1 = toVerse(o1);
		int[] v2 = toVerse(o2);
		int levels = (v1[3] == 0 || v2[3] == 0) ? 2 : 3;
		for (int i = 0; i < levels; i++) {
			if (v1[i] != v2[i]) {
				return v1[i] < v2[i] ? -1 : 1;
			}
		}
		return 0;
	}

	/**
	 * book, chapter, verse, and 1 when the verse counts (0 for a chapter row).
	 */
	private static int[] toVerse(Object o) {
		if (o instanceof MyVector) {
			MyVector cells = (MyVector) o;
			boolean hasVerse = cells.size() > 3 && cells.get(2) instanceof Number;
			return new int[] { toInt(cells, 0), toInt(cells, 1), hasVerse ? toInt(cells, 2) : 0, hasVerse ? 1 : 0 };
		}
		VerseParam vp = MyVerseParamComparator.toVerseParam(o);
		return new int[] { vp.book, vp.chapter, vp.verse, 1 };
	}

	private static int toInt(MyVector cells, int i) {
		Object o = i < cells.size() ? cells.get(i) : null;
		return o instanceof Number ? ((Number) o).intValue() : 0;
	}
}
