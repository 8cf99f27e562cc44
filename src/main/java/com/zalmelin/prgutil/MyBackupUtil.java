package com.zalmelin.prgutil;

import com.zalmelin.util.MyUtil;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Copies the user data of the CONFIG folder (settings and the personal databases) into the
 * BACKUP folder beside it. Each backup replaces the previous one.
 */
public class MyBackupUtil {

	private static final String[] FILES = {
		"sysData.properties",
		"MySysData.db",
		"MyBookmark.db",
		"MyHighlight.db",
		"MyNote.db",
		"MyCommentary.db",
	};

	public static String getBackupDir() {
		return MyDbUtil.getHiddenAppDir() + File.separator + "BACKUP" + File.separator;
	}

	public static void createBackup() {
		try {
			File dir = new File(getBackupDir());
			if (!dir.exists()) {
				dir.mkdirs();
			}
			for (int i = 0; i < FILES.length; i++) {
				File from = new File(MyDbUtil.getConfigDir() + FILES[i]);
				// A file that does not exist yet, or is empty, is not copied over an earlier copy.
				if (from.exists() && from.length() > 0) {
					Files.copy(from.toPath(), new File(dir, FILES[i]).toPath(),
							StandardCopyOption.REPLACE_EXISTING);
				}
			}
			AppUtil.backupDone = true;
		} catch (Throwable t) {
			MyUtil.logException(t);
		}
	}

}
