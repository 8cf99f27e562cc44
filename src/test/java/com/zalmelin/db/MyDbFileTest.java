/*
 * Builds the fixture's modules once in a temporary home and opens its Bible and Strong's
 * dictionary as static handles that every test shares. Tests that need other content build their
 * own small dictionary or Bible and close it at the end. The checks cover verse rows by book,
 * chapter and verse, dictionary look-ups whatever the case, an entry's word and description, verse
 * search inside a dictionary, Strong's numbers bound to their testament, and word search through
 * MySearching.
 */
package com.zalmelin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.search.MySearching;

import java.io.File;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The fixture's Bible (Genesis 1:1-3, 2:1-2, John 1:1, 3:16) and Strong's dictionary, opened as
 * MyDbUtil.reloadDbs opens them.
 */
class MyDbFileTest {

	/**
	 * Opened in build and shared by every test, so no test may close them.
	 */
	static MyBibleDb bible;
	static MyDictDbFile strong;

	@BeforeAll
	static void build() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		bible = new MyBibleDbFile(new File(ModuleFixture.databases, ModuleFixture.BIBLE + ".bbl").getPath());
		strong = new MyDictDbFile(new File(ModuleFixture.databases, ModuleFixture.STRONG + ".dic").getPath());
	}

	/**
	 * Copies the keys of a search key's hit map, which are the matched row indices, into a set
	 * that can be compared with Set.of.
	 */
	private static Set<Object> rows(java.util.Map<?, ?> found) {
		return new TreeSet<Object>(found.keySet());
	}

	@Test
	void bibleGivesChaptersAndVerseText() {
		assertEquals(1, bible.getFirstBook());
		assertEquals(43, bible.getLastBook());
		// findChapterRow gives the row of a chapter's first verse, so book 1, chapter 2 lands on
		// Genesis 2:1.
		int row = bible.findChapterRow(1, 2);
		assertEquals("Genesis 2:1", bible.getVerseParam(row).toRefString());
		assertEquals("And God said, Let there be light: and there was light.", bible.getVerseText(bible.findVerseRow(1, 1, 3), -1));
		// Genesis chapter 1 holds only verses 1 to 3 here, so verse 4 gives -1. The count of 3 and
		// the last chapter, 2, follow from the same data.
		assertEquals(-1, bible.findVerseRow(1, 1, 4));
		assertEquals(3, bible.getVerseRowCount(1, 1));
		assertEquals(2, bible.getLastChapterOfBook(1));
		// a result list's preview: the text cut and ended with "..."
		assertEquals("In the beg...", assertTimeoutPreemptively(Duration.ofSeconds(10), () -> bible.getVerseText(0, 10)));
	}

	@Test
	void entryIsFoundByItsWordWhateverItsCase() throws Exception {
		MyDictDbFile words = new MyDictDbFile(ModuleFixture.buildDictionary("WORDS", "Words", null,
				"light", "what shines", "Earth", "the ground", "day", "the light time").getPath());
		// "EARTH" finds the entry stored as "Earth", and "Light" finds "light", so both findIndex
		// and lookupWordIndex ignore case.
		assertEquals("the ground", words.getVerseText(words.findIndex("EARTH", false, false), -1));
		assertEquals("what shines", words.getVerseText(words.lookupWordIndex("Light"), -1));
		assertEquals(-1, words.findIndex("night", false, false));
		words.close();
	}

	@Test
	void entryGivesTheFormatterItsWordThenItsDescription() throws Exception {
		// MyDictTextFormat.appendDictEntry: [code, where codes are printed] [getText()] DICTSTART [getRef(-1)]
		MyDictDbFile words = new MyDictDbFile(ModuleFixture.buildDictionary("LOVE", "Love", null,
				"love", "Deep affection, as in John 3:16.").getPath());
		MyDbItem love = words.getItem(words.lookupWordIndex("love"));
		assertEquals("love", love.getText());
		assertEquals("Deep affection, as in John 3:16.", love.getRef(-1));
		// The plain word dictionary has no headword, while the Strong's dictionary does.
		assertFalse(words.hasHeadword());
		assertTrue(strong.hasHeadword());
		// a verse searched in a dictionary: the paragraph of the entry that names it
		MySearchDataStore found = words.getSearchData(43, 3, 16, 0);
		assertEquals("Deep affection, as in John 3:16.", found.getStringAt(0, MySearchDataStore.TEXT_FIELD));
		words.close();
	}

	@Test
	void verseSearchGivesEveryEntryThatNamesTheVerse() throws Exception {
		MyDictDbFile words = new MyDictDbFile(ModuleFixture.buildDictionary("GIFT", "Gift", null,
				"gift", "Given, as in John 3:16.", "life", "Everlasting, as in John 3:16.").getPath());
		// Both entries name John 3:16, so the verse search gives two rows, the first one being the
		// first entry built.
		MySearchDataStore found = words.getSearchData(43, 3, 16, 0);
		assertEquals(2, found.getRowCount2());
		assertEquals("Given, as in John 3:16.", found.getStringAt(0, MySearchDataStore.TEXT_FIELD));
		words.close();
	}

	@Test
	void strongsEntryIsFoundByItsNumberInItsOwnLanguage() {
		int h430 = strong.lookupWordIndex("H430");
		assertEquals("H430", strong.getEntryKey(h430));
		assertEquals("<b>'elohiym</b> God", strong.getVerseText(h430, -1));
		assertTrue(strong.isHebrewEntry(h430));
		// The lower-case "g25" is found, and its key comes back upper-cased as "G25".
		int g25 = strong.lookupWordIndex("g25");
		assertEquals("G25", strong.getEntryKey(g25));
		assertFalse(strong.isHebrewEntry(g25));
		// 25 is only a Greek number here and 430 only a Hebrew one
		assertEquals(-1, strong.lookupWordIndex("H25"));
		assertEquals(-1, strong.lookupWordIndex("G430"));
	}

	@Test
	void searchFindsAWordInBibleAndDictionary() {
		// Rows follow the listed verses: 0 is Genesis 1:1, 1 is 1:2, 2 is 1:3 and 3 is 2:1. Row 2,
		// the verse about light, has no "earth", so the hits are 0, 1 and 3.
		MySearching search = new MySearching(bible, "earth", new MySearchParam());
		search.runSearch();
		Set<Object> found = new TreeSet<Object>();
		for (int i = 0; i < search.results.getRowCount2(); i++) {
			found.add(search.results.getIntegerAt(i, MySearchDataStore.COL_ROW_ID));
		}
		assertEquals(Set.of(0, 1, 3), found);
		search = new MySearching(strong, "beginning", new MySearchParam());
		search.runSearch();
		// In a dictionary the hits are entry rows, so the expected set is built from the row
		// indices of H7225 and G746.
		assertEquals(Set.of(strong.lookupWordIndex("H7225"), strong.lookupWordIndex("G746")), rows(search.keys[0].verses));
	}

	@Test
	void strongNumberIsSearchedInItsTestament() throws Exception {
		// the same number tagged in both testaments: H in the Old, G in the New
		MyBibleDb both = new MyBibleDbFile(ModuleFixture.buildBible("TWOT", "Two testaments",
				"$$$Gen 1:1", "In the beginning God<H430> created.",
				"$$$Matt 1:1", "The book<G976> of the generation<G1078> of him<G430>.").getPath());
		// keys as MySearching makes them; runSearch itself lets Strong searches through only when registered
		MySearching search = new MySearching(both, "H430 G430 G976", new MySearchParam());
		// keys follow the order of the query terms: keys[0] is H430, keys[1] is G430 and keys[2]
		// is G976. Row 0 is Genesis and row 1 is Matthew, so H430 matches only row 0 and G430
		// matches only row 1.
		both.search(search.param, search.keys);
		assertEquals(Set.of(0), rows(search.keys[0].verses));
		assertEquals(Set.of(1), rows(search.keys[1].verses));
		assertEquals(Set.of(1), rows(search.keys[2].verses));
		both.close();

		// an Old Testament coded in Greek: a G number is found in both testaments
		MyBibleDb greek = new MyBibleDbFile(ModuleFixture.buildBible("TWOG", "Greek Old Testament",
				"$$$Gen 1:1", "In the beginning God<G2316> created.",
				"$$$Matt 1:1", "The book of the generation of God<G2316>.").getPath());
		// Setting this attribute after opening and before searching makes the Old Testament count
		// as Greek-coded, so G2316 matches rows 0 and 1.
		greek.verseStore.putAttribute("OLD_TESTAMENT_HEBREW_STRONG", Boolean.FALSE);
		search = new MySearching(greek, "G2316", new MySearchParam());
		greek.search(search.param, search.keys);
		assertEquals(Set.of(0, 1), rows(search.keys[0].verses));
		greek.close();
	}
}
