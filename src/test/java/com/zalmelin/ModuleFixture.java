package com.zalmelin;

import com.sun.net.httpserver.HttpServer;
import com.zalmelin.db.MyCon;
import com.zalmelin.makedb.MyMakeDb;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyUtil;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.HashMap;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.io.TempDir;

import stubs.StandIns;

/**
 * The shared test set-up (not a test itself): a temporary home, a clean ./databases in the working
 * directory, small modules built there by the program's own MyMakeDb, the program started as
 * ZalmeLin.main starts it, and the stand-in servers.
 *
 * Call setUpHome() first, before any other program class is touched. The program may be started
 * again in the same JVM after closeProgram() (a new main window on the same static state, as a
 * second ZalmeLin.main would build it); a test that needs a fresh JVM for its restart (static
 * caches such as MyDbUtil.getHomeDir) goes into a second test class, since surefire gives each
 * class a JVM of its own.
 */
public class ModuleFixture {

	/** The Strong's-tagged Bible, its one-word variant, the Strong's dictionary and the commentary. */
	public static final String BIBLE = "TST";
	public static final String BIBLE2 = "TST2";
	public static final String STRONG = "TSTRONG";
	public static final String COMMENTARY = "TCMT";

	/** The verses of BIBLE, "$$$" source lines; BIBLE2 reads "made" for "created" in Genesis 1:1. */
	public static final String[] VERSES = {
			"$$$Gen 1:1", "In the beginning<H7225> God<H430> created<H1254> the heaven and the earth<H776>.",
			"$$$Gen 1:2", "And the earth<H776> was without form, and void; and darkness was upon the face of the deep.",
			"$$$Gen 1:3", "And God<H430> said, Let there be light<H216>: and there was light.",
			"$$$Gen 2:1", "Thus the heavens and the earth<H776> were finished, and all the host of them.",
			"$$$Gen 2:2", "And on the seventh day God<H430> ended his work which he had made.",
			"$$$John 1:1", "In the beginning<G746> was the Word<G3056>, and the Word was with God<G2316>, and the Word was God.",
			"$$$John 3:16", "For God<G2316> so loved<G25> the world<G2889>, that he gave his only begotten Son, that whosoever believeth in him should not perish, but have everlasting life." };

	/** The Strong's entries, word then text: the Hebrew ones first, then the Greek ones. */
	public static final String[] STRONG_ENTRIES = {
			"H216", "<b>'owr</b> light", "H430", "<b>'elohiym</b> God", "H776", "<b>'erets</b> earth, land",
			"H1254", "<b>bara'</b> to create", "H7225", "<b>re'shiyth</b> beginning",
			"G25", "<b>agapao</b> to love", "G746", "<b>arche</b> beginning", "G2316", "<b>theos</b> God",
			"G2889", "<b>kosmos</b> world", "G3056", "<b>logos</b> word" };

	public static File home;
	public static File databases;

	/**
	 * A temporary folder as user.home (and MyUtil.dataDir, <home>/.ZalmeLin), and an empty
	 * ./databases in the working directory. Returns the home folder.
	 */
	public static File setUpHome() throws IOException {
		home = Files.createTempDirectory("zalmelin-home").toFile();
		System.setProperty("user.home", home.getPath());
		MyUtil.dataDir = home.getPath() + File.separator + ".ZalmeLin";
		databases = new File("databases");
		delete(databases);
		databases.mkdirs();
		Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(home)));
		return home;
	}

	private static void delete(File f) {
		File[] files = f.listFiles();
		if (files != null)
			for (File c : files)
				delete(c);
		f.delete();
	}

	/** The four modules above, built into ./databases. */
	public static void buildModules() throws Exception {
		buildBible(BIBLE, "Test Bible", VERSES);
		String[] variant = VERSES.clone();
		variant[1] = variant[1].replace("created", "made");
		buildBible(BIBLE2, "Test Bible Two", variant);
		HashMap<String, Object> strong = new HashMap<String, Object>();
		strong.put("HEBREW_DICT_START_ID", Integer.valueOf(0));
		strong.put("GREEK_DICT_START_ID", Integer.valueOf(5));
		strong.put("IS_HTML_TEXT", "Y");
		buildDictionary(STRONG, "Test Strong", strong, STRONG_ENTRIES);
		buildCommentary(COMMENTARY, "Test Commentary", new Object[] {
				1, 1, 1, "The <b>beginning</b> of all things.", 43, 3, 16, "God's love for the world." });
	}

	/** The word dictionary TWORDS (category WORD) of earth, light and love, built into ./databases. */
	public static void buildWords() throws Exception {
		HashMap<String, Object> words = new HashMap<String, Object>();
		words.put("DICT_CATEGORY_TYPE", "WORD");
		buildDictionary("TWORDS", "Test Words", words, "earth", "The world we live on.", "light",
				"What makes things visible.", "love", "Deep affection, as God loved the world.");
	}

	/**
	 * Builds a Bible module <type>.bbl into ./databases from "$$$<reference>" and text lines
	 * (Strong's numbers as "word<H1234>", notes as "word<RF>note<Rf>"), as MyMakeDb.main builds a
	 * source type 7 file, with numeric Strong's codes (the Strong's search looks them up by number).
	 */
	public static File buildBible(String type, String name, String... lines) throws Exception {
		File source = sourceFile(type + ".imp");
		Files.write(source.toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
		HashMap<String, Object> options = options("BIBLE_TYPE", type, name);
		options.put("DEFAULT_STRONG_DICT_TYPE", STRONG);
		return make(MyMakeDb.TYPE_BIBLE, source, 7, options, ".bbl");
	}

	/**
	 * Builds a dictionary module <type>.dic into ./databases from a SQLite dictionary(word,data)
	 * source holding the word/text pairs; options (may be null) go into the module's header, e.g.
	 * HEBREW_DICT_START_ID/GREEK_DICT_START_ID for a Strong's dictionary.
	 */
	public static File buildDictionary(String type, String name, HashMap<String, Object> options, String... wordsAndTexts) throws Exception {
		File source = sqliteSource(type, name, "CREATE TABLE dictionary(word TEXT, data TEXT)");
		MyCon con = connect(source);
		for (int i = 0; i < wordsAndTexts.length; i += 2)
			con.execute("INSERT INTO dictionary(word, data) VALUES(?, ?)", wordsAndTexts[i], wordsAndTexts[i + 1]);
		con.close();
		HashMap<String, Object> all = options("DICT_TYPE", type, name);
		if (options != null)
			all.putAll(options);
		return make(MyMakeDb.TYPE_DICT, source, -2, all, ".dic");
	}

	/**
	 * Builds a commentary module <type>.cmt (category CMT, which the verse look-up asks for) into
	 * ./databases from a SQLite commentary source; rows are given as book, chapter, verse, text.
	 */
	public static File buildCommentary(String type, String name, Object[] rows) throws Exception {
		File source = sqliteSource(type, name, "CREATE TABLE commentary(book INTEGER, chapter INTEGER, fromverse INTEGER, toverse INTEGER, data TEXT)");
		MyCon con = connect(source);
		for (int i = 0; i < rows.length; i += 4)
			con.execute("INSERT INTO commentary VALUES(?, ?, ?, ?, ?)", rows[i], rows[i + 1], rows[i + 2], rows[i + 2], rows[i + 3]);
		con.close();
		HashMap<String, Object> options = options("DICT_TYPE", type, name);
		options.put("DICT_CATEGORY_TYPE", "CMT");
		options.put("IS_HTML_TEXT", "Y");
		return make(MyMakeDb.TYPE_COMMENTARY, source, -3, options, ".cmt");
	}

	private static File sourceFile(String name) {
		File dir = new File(home, "sources");
		dir.mkdirs();
		return new File(dir, name);
	}

	private static MyCon connect(File source) {
		MyCon con = new MyCon();
		con.connect("jdbc:sqlite:" + source.getPath(), "", "");
		return con;
	}

	/** A SQLite source with its table and the details row that names the module. */
	private static File sqliteSource(String type, String name, String createTable) {
		File source = sourceFile(type + ".sqlite");
		source.delete();
		MyCon con = connect(source);
		con.execute(createTable);
		con.execute("CREATE TABLE details(description TEXT, comments TEXT)");
		con.execute("INSERT INTO details VALUES(?, ?)", name, "Test module, free to copy.");
		con.close();
		return source;
	}

	private static HashMap<String, Object> options(String typeKey, String type, String name) {
		HashMap<String, Object> options = new HashMap<String, Object>();
		options.put(typeKey, type);
		options.put("MODULE_NAME", name);
		options.put("LICENSE_TEXT", "Test module, free to copy.");
		options.put("VERSION", "1.0");
		options.put("LANGUAGE", "en");
		return options;
	}

	/** Runs MyMakeDb.makeDb as MyMakeDb.main does, and moves the module into ./databases. */
	private static File make(int dbType, File source, int sourceType, HashMap<String, Object> options, String extension) throws Exception {
		if (AppUtil.app == null)
			new ZalmeLin();
		MyMakeDb makeDb = new MyMakeDb();
		if (dbType == MyMakeDb.TYPE_BIBLE) {
			makeDb.bibleDescription = "<>";
			makeDb.footnoteMarker = "\uffff\uffff";
		}
		if (!makeDb.makeDb(dbType, source.getPath(), sourceType, "UTF-8", options))
			throw new IOException("MyMakeDb could not build " + source);
		File built = new File(MyUtil.removeExtension(source.getPath()) + extension);
		File target = new File(databases, built.getName());
		Files.move(built.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		return target;
	}

	/** The stand-ins with their data in <home>/standins, and the program started on them. */
	public static ZalmeLin start() throws Exception {
		startStandIns(new File(home, "standins"));
		return startProgram();
	}

	/** A new home, the four modules, the stand-ins and the program started on them. */
	public static ZalmeLin startWithModules() throws Exception {
		setUpHome();
		buildModules();
		return start();
	}

	/**
	 * Starts the program as ZalmeLin.main does and returns once its reader is up and the start's
	 * event-thread work is done.
	 */
	public static ZalmeLin startProgram() throws Exception {
		AppUtil.initialized = false;
		ZalmeLin.main(new String[0]);
		long end = System.currentTimeMillis() + 60000;
		while (!AppUtil.initialized || AppUtil.readerPanel == null) {
			if (System.currentTimeMillis() > end)
				throw new IllegalStateException("the program did not start");
			Thread.sleep(50);
		}
		EventQueue.invokeAndWait(() -> {
		});
		return AppUtil.app;
	}

	/**
	 * Saves the session as closing the main window does (AppUIUtil.saveSessionState, without the
	 * program's exit) and closes every window.
	 */
	public static void closeProgram() throws Exception {
		EventQueue.invokeAndWait(() -> {
			AppUIUtil.saveSessionState(false);
			for (Window w : Window.getWindows())
				w.dispose();
		});
		AppUtil.readerPanel = null;
	}

	/** Writes the text (UTF-8) into the file of the folder, e.g. a stand-in's data. */
	public static void write(File folder, String name, String text) throws IOException {
		Files.write(new File(folder, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Starts the stand-in servers on a free port with their data in dataDir, and points the
	 * program at them (zalmelin.server).
	 */
	public static HttpServer startStandIns(File dataDir) throws IOException {
		HttpServer server = StandIns.start(0, dataDir);
		System.setProperty("zalmelin.server", "http://127.0.0.1:" + server.getAddress().getPort());
		return server;
	}

	/**
	 * The base of the tests that touch no module (no test itself): a temporary folder as user.home
	 * before each test, and nothing else.
	 */
	public abstract static class TempHome {

		@TempDir
		protected Path dir;

		@BeforeEach
		protected void setHome() {
			System.setProperty("user.home", dir.toString());
		}
	}
}
