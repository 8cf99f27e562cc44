/*
 * Checks how MyModule gets its fields: from an opened database when built from a MyDb, and from a
 * catalogue when built from a code. A round trip then writes modules with toXml to a site folder,
 * reads them through MyDownloadSite and loads them again from the database. setUpHome and
 * buildModules run once before all tests, so TST.bbl, TSTRONG.dic and TCMT.cmt exist in the
 * databases folder.
 */
package com.zalmelin.module;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.ZalmeLin;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.prgutil.AppUtil;

import java.io.File;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MyModuleTest {

	@BeforeAll
	static void modules() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
	}

	private static String path(String file) {
		return new File(ModuleFixture.databases, file).getPath();
	}

	@Test
	void moduleWithoutCatalogueEntryTakesItsDataFromTheDatabase() throws Exception {
		// One database of each kind, with the code, title and type each must give, in the same
		// order.
		MyDb[] dbs = { new MyBibleDb(path("TST.bbl")), new MyDictDbFile(path("TSTRONG.dic")), new MyDictDbFile(path("TCMT.cmt")) };
		String[][] expected = { { "TST", "Test Bible", "BIBLE" }, { "TSTRONG", "Test Strong", "DICT" }, { "TCMT", "Test Commentary", "CMT" } };
		for (int i = 0; i < dbs.length; i++) {
			MyModule module = new MyModule(dbs[i]);
			assertEquals(expected[i][0], module.moduleCode);
			assertEquals(expected[i][1], module.getTitle());
			// All three fixture modules carry the same description and language.
			assertEquals("Test module, free to copy.", module.description);
			assertEquals("en", module.language);
			assertEquals(expected[i][2], module.getType());
			dbs[i].close();
		}
	}

	@Test
	void catalogueNamesOfThreePiecesGiveTitleDescriptionAndLanguage() {
		// Built from a code alone, the module takes its fields from the catalogue entry of that
		// code.
		MyModule catalan = new MyModule("CatBEC");
		assertEquals("La Bíblia del 2000", catalan.getTitle());
		assertTrue(catalan.description.startsWith("<p>La Sagrada Escriptura en llengua catalana.</p>"), catalan.description);
		assertEquals("ca", catalan.language);
		assertEquals("BIBLE", catalan.getType());

		MyModule scofield = new MyModule("Scofield");
		assertEquals("Scofield Reference Notes, 1917 Edition", scofield.getTitle());
		assertTrue(scofield.description.startsWith("Scofield Reference Notes, 1917 Edition<br>"), scofield.description);
		assertEquals("en", scofield.language);
		assertEquals("CMT", scofield.getType());

		MyModule maps = new MyModule("BibleMaps");
		assertEquals("Bible Maps", maps.getTitle());
		assertTrue(maps.description.startsWith("You can see the current chapter of Bible"), maps.description);
		assertEquals("en", maps.language);
		assertEquals("MAP", maps.getType());

		MyModule unknown = new MyModule("NoSuchModule");
		// A code with no catalogue entry gives empty strings, not null.
		assertEquals("", unknown.getTitle());
		assertEquals("", unknown.description);
	}

	/** The site's module list read through its stand-in, then saved and read back from the database. */
	@Test
	void toXmlReadBackByTheDownloadSiteGivesTheSameFields() throws Exception {
		// Three codes of different types: BIBLE, CMT and MAP.
		String[] codes = { "CatBEC", "Scofield", "BibleMaps" };
		StringBuilder xml = new StringBuilder();
		for (String code : codes)
			xml.append(MyModule.toXml(new MyModule(code), false));
		File data = new File(ModuleFixture.home, "standins");
		File folder = new File(data, "www.module-site.example/download/module");
		folder.mkdirs();
		ModuleFixture.write(folder, "modules.xml", "<source><module url=\"http://www.module-site.example/download/module/m.xml\" date=\"2024-01-01\"/></source>");
		ModuleFixture.write(folder, "m.xml", xml.toString());
		// The site folder must be served, and the program and its databases set up, before the
		// download site is used.
		ModuleFixture.startStandIns(data);
		new ZalmeLin();
		AppUtil.initDatabases();

		MyDownloadSite site = MyDownloadSite.createDefault();
		// Reads the site's catalogue; the second site below reads back, from the database, what
		// this refresh saved.
		site.refreshModules(true);
		assertSameModules(codes, site);
		MyDownloadSite saved = MyDownloadSite.createDefault();
		saved.loadModulesFromDb(null);
		assertSameModules(codes, saved);
	}

	private static void assertSameModules(String[] codes, MyDownloadSite site) {
		// The count check comes first, so a missing or extra module fails here.
		assertEquals(codes.length, site.modules.size());
		for (int i = 0; i < codes.length; i++) {
			MyModule expected = new MyModule(codes[i]);
			MyModule read = null;
			// The last module with the code is kept; if none has it, read stays null and the field
			// list throws.
			for (Object m : site.modules)
				if (codes[i].equals(((MyModule) m).moduleCode))
					read = (MyModule) m;
			String[][] fields = { { expected.getTitle(), read.getTitle() },
					{ expected.description, read.description }, { expected.language, read.language },
					{ expected.getType(), read.getType() }, { expected.fileSize, read.fileSize },
					{ expected.smallImageUrl, read.smallImageUrl }, { expected.largeImageUrl, read.largeImageUrl },
					{ expected.author, read.author } };
			for (String[] f : fields)
				assertEquals(f[0], f[1], codes[i]);
		}
	}
}
