/*
 * Unit tests of VerseParam, which parses references, numeric codes and links into book, chapter,
 * verse, chapterEnd and verseEnd, plus the comparators that order verse codes and Strong numbers.
 * The home folder is set up once before the tests; no program window is started.
 */
package com.zalmelin.bible;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import java.util.Arrays;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VerseParamTest {

	@BeforeAll
	static void setUpHome() throws Exception {
		ModuleFixture.setUpHome();
	}

	/**
	 * A fresh VerseParam for each call. The first test reuses one to show that parse overwrites
	 * earlier fields.
	 */
	private static VerseParam parse(String s, boolean bookOnly) {
		VerseParam vp = new VerseParam();
		vp.parse(s, bookOnly);
		return vp;
	}

	private static int[] fields(VerseParam vp) {
		// A zero marks a part that was not given. For example, "John 3:16-18" gives {43, 3, 16, 0,
		// 18}: chapterEnd stays 0 because the range ends in chapter 3.
		return new int[] { vp.book, vp.chapter, vp.verse, vp.chapterEnd, vp.verseEnd };
	}

	@Test
	void referencesCodesAndLinksAreRead() {
		VerseParam vp = parse("John 3:16-18", false);
		assertArrayEquals(new int[] { 43, 3, 16, 0, 18 }, fields(vp));
		assertEquals("John 3:16-18", vp.toRefString());
		assertEquals("43.3.16-18", vp.toCode());
		assertArrayEquals(new int[] { 62, 2, 3, 0, 0 }, fields(parse("1 John 2:3", false)));
		// In code form the range end holds its own chapter and verse, so "-4.2" fills chapterEnd 4
		// and verseEnd 2.
		assertArrayEquals(new int[] { 43, 3, 16, 4, 2 }, fields(parse("43.3.16-4.2", false)));
		// A range that repeats its book and chapter is stored like "1:1-5": chapterEnd 0, verseEnd
		// 5.
		assertArrayEquals(new int[] { 1, 1, 1, 0, 5 }, fields(parse("Gen 1:1 - Gen 1:5", false)));
		// "Gen 1-3" is a chapter range, with verse 0 and chapterEnd 3.
		assertArrayEquals(new int[] { 1, 1, 0, 3, 0 }, fields(parse("Gen 1-3", false)));
		vp = parse("#b43.3.16/KJV", false);
		assertEquals("43.3.16/KJV", vp.toBibleRef());
		// a book alone only where a book is asked for; anything else leaves no verse
		assertEquals(0, parse("John", false).book);
		assertArrayEquals(new int[] { 43, 0, 0, 0, 0 }, fields(parse("John", true)));
		// Text that holds no reference resets all five fields of the reused object to 0, even
		// where a book alone is asked for.
		vp.parse("no verse here", true);
		assertArrayEquals(new int[] { 0, 0, 0, 0, 0 }, fields(vp));
	}

	@Test
	void versesAndRangesFollowBibleOrder() {
		String[] codes = { "43.3.16", "1.2.1", "43.3.9", "43.3.16-18", "1.10.1" };
		// The order is numeric by book, chapter and verse, not by string: "1.10.1" follows
		// "1.2.1", and a range sorts after the single verse it starts on.
		Arrays.sort(codes, new MyVerseParamComparator());
		assertArrayEquals(new String[] { "1.2.1", "1.10.1", "43.3.9", "43.3.16", "43.3.16-18" }, codes);
		// The name form and the code form of one verse are equal and hash alike.
		assertEquals(parse("John 3:16", false), parse("43.3.16", false));
		assertEquals(parse("John 3:16", false).hashCode(), parse("43.3.16", false).hashCode());

		VerseParam range = parse("John 3:16-4:2", false);
		// A range that spans chapters holds 3:36 and its end verse 4:2, which is inclusive, but
		// not 4:3.
		assertTrue(range.containsVerse(parse("John 3:36", false)));
		assertTrue(range.containsVerse(parse("John 4:2", false)));
		assertFalse(range.containsVerse(parse("John 4:3", false)));
		assertTrue(parse("John 4", false).overlaps(range));
		assertFalse(parse("John 5", false).overlaps(range));
		// Relative to a verse in the same book and chapter, the short form keeps only the verses,
		// "17-18".
		assertEquals("17-18", parse("John 3:17-18", false).toShortString(parse("John 3:16", false)));
	}

	@Test
	void wholeChapterAndChapterRangeContainTheirVerses() {
		assertTrue(parse("John 4", false).containsVerse(parse("John 4:2", false)));
		assertTrue(parse("Gen 1-2", false).containsVerse(parse("Gen 2:2", false)));
		assertFalse(parse("Gen 1-2", false).containsVerse(parse("Gen 3:1", false)));
	}

	@Test
	void strongNumbersSortByLanguageThenValue() {
		// Ordered by letter without regard to case, G before H, then by number, so H9 comes before
		// H10, and G25 equals g25.
		String[] codes = { "H10", "g25", "H9", "G3056", "h430" };
		Arrays.sort(codes, new MyStrongComparator());
		assertArrayEquals(new String[] { "g25", "G3056", "H9", "H10", "h430" }, codes);
		assertEquals(0, new MyStrongComparator().compare("G25", "g25"));
	}
}
