/*
 * Creates a system-data database, reopens it and saves download sites through saveDownload. The
 * test checks that a new site gets a new id, and that passing the id from getDownloadRefreshId
 * updates the existing row instead of adding one. It also checks that the list, the single-id
 * query and the refresh date and version read back.
 */
package com.zalmelin.db;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmelin.ModuleFixture;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.io.File;
import java.util.Date;

import org.junit.jupiter.api.Test;

class MySysDataDbSQLTest {

	@Test
	void downloadSiteIsSavedAndListed() throws Exception {
		// made as AppUtil.initDatabases makes MySysData.db; saved as MyDownloadSite.saveModules saves a site
		String path = new File(ModuleFixture.setUpHome(), "MySysData.db").getPath();
		MySysDataDbSQL made = new MySysDataDbSQL(path, true);
		made.initModule("MySysData", "MySysData", null);
		made.close();
		MySysDataDbSQL db = new MySysDataDbSQL(path);
		// The date passes through formatDate and parseDate, so it carries only what formatDate
		// keeps. The equality with getDownloadRefreshDate below depends on that.
		Date date = MyUtil.parseDate(MyUtil.formatDate(new Date()));
		int id = db.saveDownload(0, "www.module-site.example", "<modules/>", date);
		assertEquals(2, db.saveDownload(0, "www.second-site.example", "<other/>", date));
		// Saving under the id found by the site name returns that same id, and the list still
		// holds two rows, now with the new XML.
		assertEquals(id, db.saveDownload(db.getDownloadRefreshId("www.module-site.example"), "www.module-site.example",
				"<modules><module/></modules>", date));

		MyDataStore all = db.getDownloads(0, null);
		assertEquals(2, all.getRowCount2());
		assertEquals("www.module-site.example", all.getStringAt(0, "name"));
		assertEquals("<modules><module/></modules>", all.getStringAt(0, "xml_url"));
		assertEquals(1, db.getDownloads(id, null).getRowCount2());
		assertEquals(date, db.getDownloadRefreshDate(id));
		assertEquals("5.4.0", db.getDownloadRefreshVersion(id));
		db.close();
	}
}
