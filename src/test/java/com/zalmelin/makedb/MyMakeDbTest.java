/*
 * Builds modules from several sources and reads them back through the database classes:
 * fixture-built verse text, a SQLite Bible with word tags, a fixture dictionary, the fixture's
 * full module set loaded by MyDbUtil, and a command-line run in a separate JVM. setUpHome runs
 * once before all tests. strongNumbersOf is the common check that ties one word of a verse to its
 * Strong numbers.
 */
package com.zalmelin.makedb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDbVerseWordInfo;
import com.zalmelin.db.MyDbVerseWordStrongInfo;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyMakeDbTest {

	@BeforeAll
	static void home() throws Exception {
		ModuleFixture.setUpHome();
	}

	/**
	 * Scans the row's word infos for the first whose text equals word and returns its Strong
	 * numbers, or null when no word matches, so a mistyped word makes the caller's toString throw.
	 */
	private static MyVector strongNumbersOf(MyBibleDb bible, int row, String word) {
		MyDbVerseWordInfo info = new MyDbVerseWordInfo(bible, row);
		for (int i = 0; i < info.strongInfos.size(); i++) {
			MyDbVerseWordStrongInfo w = (MyDbVerseWordStrongInfo) info.strongInfos.get(i);
			if (word.equals(w.text))
				return w.strongNumbers;
		}
		return null;
	}

	@Test
	void impSourceBuildsBibleReadBackVerseByVerseWithItsStrongNumber() throws Exception {
		// Each "$$$" line opens a verse; a further text line, "and void.", continues verse 2 and
		// is read back joined with a space.
		File bbl = ModuleFixture.buildBible("THREE", "Three verses",
				"$$$Gen 1:1", "In the beginning<H7225> God created the heaven and the earth.",
				"$$$Gen 1:2", "And the earth was without form,",
				"and void.",
				"$$$Gen 1:3", "And God said, Let there be light: and there was light.");
		MyBibleDb bible = new MyBibleDb(bbl.getPath());
		assertEquals(3, bible.getItemCount());
		String[] texts = { "In the beginning God created the heaven and the earth.",
				"And the earth was without form, and void.", "And God said, Let there be light: and there was light." };
		// Row r is Genesis 1 verse r+1, e.g. findVerseRow(1, 1, 2) gives row 1.
		for (int row = 0; row < 3; row++) {
			assertEquals(texts[row], bible.getVerseText(row, -1));
			assertEquals(row + 1, bible.getVerseParam(row).verse);
			assertEquals(row, bible.findVerseRow(1, 1, row + 1));
		}
		assertEquals("Three verses", bible.getLocalizedModuleName());
		// The tag after "beginning" gives its number without the H prefix; "God" has no tag, so
		// its list is empty.
		assertEquals("[7225]", strongNumbersOf(bible, 0, "beginning").toString());
		assertEquals("[]", strongNumbersOf(bible, 0, "God").toString());
		bible.close();
	}

	@Test
	void sqliteBibleWithWordTagsFillsMissingVerses() throws Exception {
		File source = new File(ModuleFixture.home, "SQLB.bblx");
		MyCon con = new MyCon();
		con.connect("jdbc:sqlite:" + source.getPath(), "", "");
		con.execute("CREATE TABLE Bible(Book INT, Chapter INT, Verse INT, Scripture TEXT)");
		con.execute("CREATE TABLE details(description TEXT, comments TEXT)");
		con.execute("INSERT INTO details VALUES('SQLite Bible', 'Free.')");
		// Only verses 1 and 3 are inserted; the tags stay on the word just before each of them.
		con.execute("INSERT INTO Bible VALUES(43, 1, 1, 'In the beginning<WG746> was the Word<WG3056>.')");
		con.execute("INSERT INTO Bible VALUES(43, 1, 3, 'All things were made<WG1096> by him.')");
		con.close();
		MyMakeDb makeDb = new MyMakeDb();
		makeDb.bibleDescription = "<>";
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put("BIBLE_TYPE", "SQLB");
		options.put("LANGUAGE", "en");
		// The options pick the SQLB reader and the language; makeDb returns true on success.
		assertTrue(makeDb.makeDb(MyMakeDb.TYPE_BIBLE, source.getPath(), -1, "", options));

		// The module is written next to its source, SQLB.bbl beside SQLB.bblx.
		MyBibleDb bible = new MyBibleDb(new File(ModuleFixture.home, "SQLB.bbl").getPath());
		assertEquals("SQLite Bible", bible.getLocalizedModuleName());
		// Three rows from two inserted verses: the missing verse 2 is filled in with empty text.
		assertEquals(3, bible.getItemCount());
		assertEquals("In the beginning was the Word.", bible.getVerseText(0, -1));
		assertEquals("", bible.getVerseText(1, -1));
		assertEquals(2, bible.getVerseParam(1).verse);
		assertEquals("[3056]", strongNumbersOf(bible, 0, "Word").toString());
		assertEquals("[1096]", strongNumbersOf(bible, 2, "made").toString());
		bible.close();
	}

	@Test
	void sqliteDictionaryBuildsSortedDicThatIsLookedUp() throws Exception {
		File dic = ModuleFixture.buildDictionary("TWO", "Two words", null,
				"grace", "unmerited <b>favour</b>", "Abba", "father");
		MyDictDbFile dict = new MyDictDbFile(dic.getPath());
		assertEquals(2, dict.getItemCount());
		int grace = dict.findIndex("grace", false, false);
		assertEquals(1, grace);
		assertEquals("grace", dict.getEntryKey(grace));
		assertEquals("unmerited <b>favour</b>", dict.getVerseText(grace, -1));
		// With both flags true the partial lower-case key "abb" still reaches Abba at row 0; an
		// absent key with exact lookup gives -1.
		assertEquals(0, dict.findIndex("abb", true, true));
		assertEquals(-1, dict.findIndex("mercy", false, false));
		dict.close();
	}

	@Test
	void builtModulesOpenInTheProgram() throws Exception {
		ModuleFixture.buildModules();
		// Reload so MyDbUtil sees the modules just built.
		MyDbUtil.reloadDbs();
		assertEquals(ModuleFixture.BIBLE, MyDbUtil.getBibleDb(ModuleFixture.BIBLE).getName());
		MyBibleDb bible = MyDbUtil.getBibleDb(ModuleFixture.BIBLE);
		assertEquals("For God so loved the world, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life.",
				bible.getVerseText(bible.findVerseRow(43, 3, 16), -1));
		MyDictDb strong = bible.getDefaultStrongDict();
		assertEquals(ModuleFixture.STRONG, strong.getName());
		// The Strong number of "loved" in John 3:16 gets a "G" prefix to form the dictionary key,
		// giving entry G25.
		int entry = strong.findIndex("G" + strongNumbersOf(bible, bible.findVerseRow(43, 3, 16), "loved").get(0), false, false);
		assertEquals("G25", strong.getEntryKey(entry));
		MyDictDb commentary = MyDbUtil.getDictDb(ModuleFixture.COMMENTARY);
		assertEquals("God's love for the world.", commentary.getItem(commentary.findIndex("John 3:16", false, false)).getRef(-1));
	}

	@Test
	void mainBuildsModuleFromTheCommandLine() throws Exception {
		File dir = new File(ModuleFixture.home, "cmd");
		dir.mkdirs();
		Files.write(new File(dir, "CMD.imp").toPath(), "$$$Gen 1:1\nIn the beginning<H7225> God created.\n".getBytes(StandardCharsets.UTF_8));
		Files.write(new File(dir, "CMD.conf").toPath(), "Description=Command Bible\nAbout=Free to copy.\n".getBytes(StandardCharsets.UTF_8));
		// Runs MyMakeDb's main in a child JVM with the same classpath and user.home set to the
		// fixture home; arguments are the .imp file, "bible" and "7".
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Duser.home=" + ModuleFixture.home,
				"-cp", System.getProperty("java.class.path"), MyMakeDb.class.getName(), new File(dir, "CMD.imp").getPath(), "bible", "7")
				.redirectErrorStream(true).redirectOutput(new File(dir, "out.txt")).start();
		assertTrue(p.waitFor(120, TimeUnit.SECONDS));
		// The child's combined output is shown as the failure message when its exit code is not 0.
		assertEquals(0, p.exitValue(), new String(Files.readAllBytes(new File(dir, "out.txt").toPath())));
		MyBibleDb bible = new MyBibleDb(new File(dir, "CMD.bbl").getPath());
		// The name comes from the Description line of CMD.conf, next to CMD.imp.
		assertEquals("Command Bible", bible.getLocalizedModuleName());
		assertEquals("In the beginning God created.", bible.getVerseText(0, -1));
		assertEquals("[7225]", strongNumbersOf(bible, 0, "beginning").toString());
		bible.close();
	}
}
