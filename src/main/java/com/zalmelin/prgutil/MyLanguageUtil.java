/*
 * Chooses, loads and saves the program's UI language. initLanguage writes a supported code to the
 * LANGUAGE install setting, and getLanguage2 later caches that code in language. loadLanguage
 * reads the matching properties file into the shared properties table, from the classpath in
 * resource mode and otherwise from the data directory. createLanguageFiles copies the current
 * language's keys into every other language file. saveLanguageFile replaces a file through a
 * temporary file and a .bak copy.
 */
package com.zalmelin.prgutil;

import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import javax.swing.UIManager;

/**
 * Language files are lang_<code>.properties, read from the classpath in resource mode and otherwise
 * from MyUtil.dataDir, where they are also saved.
 */
public class MyLanguageUtil {

	/**
	 * Table of the current language; each row of its store holds one key in column 0.
	 */
	public static MyProperties properties = new MyProperties(false, true);

	/**
	 * Null until getLanguage2 reads the setting; setLanguage overrides it without changing the
	 * setting or reloading properties.
	 */
	public static String language = null;

	public static void loadLanguage() {
		loadLanguageFile(properties, getLanguage2());
	}
	
	/**
	 * In file mode a missing file is first created by saving properties2, so the load that follows
	 * reads back what was saved. Load errors are only logged.
	 */
	private static void loadLanguageFile(MyProperties properties2, String lang) {
		InputStream inStream = null;
		String filePath;
		File file;
		// Without an environment, file mode is used.
		boolean inResource =  (MyUtil.environment == null) ? false:MyUtil.environment.isResourceMode();
		if (inResource)
			filePath = "lang_" + lang + ".properties";
		else
			filePath = MyUtil.dataDir + MyUtil.getFileSeparator() + "lang_" + lang + ".properties";
		if (!inResource) {
			file = new File(filePath);
			if (!file.exists()) {
				saveLanguageFile(properties2, lang);
			}
		}
		try {
			if (inResource) {
				inStream = AppUtil.app.getClass().getResourceAsStream(filePath);
			} else {
				inStream = new FileInputStream(filePath);
			}
			properties2.load(filePath, inStream);
		} catch (Throwable e1) {
			MyUtil.logError(e1);
		} finally {
			try { if (inStream != null) inStream.close(); } catch (IOException e) {}
			inStream = null;
		}
	}
	
	/**
	 * Saves the current language, then rewrites every other language file after putting each key
	 * of the current language that it lacks with an empty value.
	 */
	public static void createLanguageFiles() {
		MyLanguageUtil.saveLanguageFile(MyLanguageUtil.properties, MyLanguageUtil.getLanguage2());
		String availableLanguages[] = MyLanguageUtil.getLanguageCodes();
		for (int i = 0; i < availableLanguages.length; i++) {
			String lang = availableLanguages[i];
			if (!lang.equals(MyLanguageUtil.getLanguage2())) {
				MyProperties properties2 = new MyProperties(false, true);
				// A file that does not exist yet is created here from the new empty table before
				// its keys are filled.
				MyLanguageUtil.loadLanguageFile(properties2, lang);
				for (int j = 0; j < MyLanguageUtil.properties.store.getRowCount2(); j++) {
					String s = MyLanguageUtil.properties.store.getStringAt(j, 0);
					// Only absent keys are added, so existing translations are kept.
					if (properties2.getProperty(s) == null)
						properties2.setProperty(s, "");   // csak a kulcsokat állitja be
				}
				MyLanguageUtil.saveLanguageFile(properties2, lang);
			}
		}		
	}


	/**
	 * Writes lang_<code>.tmp, moves the old .properties to .bak (deleting an older .bak) and
	 * renames .tmp to .properties. A write that throws stops before any rename, so the old file
	 * stays. On a first save there is no .properties, and the failed rename is logged.
	 */
	static void saveLanguageFile(MyProperties properties2, String lang) {
		FileOutputStream outStream = null;
		String filePath = MyUtil.dataDir + MyUtil.getFileSeparator() + "lang_" + lang;
		properties2.rebuildIndex();
		try {
			boolean r;
			new File(MyUtil.dataDir).mkdirs();
			outStream = new FileOutputStream(filePath + ".tmp");
			properties2.store(outStream, "");
			outStream.close(); outStream = null;
			File from = new File(filePath + ".properties");
			File to = new File(filePath + ".bak");
			if (to.exists()) {
				r = to.delete();
				if (!r) MyUtil.log("error: delete:" + to.getPath());
			}
			r = from.renameTo(to);
			if (!r) MyUtil.log("error: rename:" + from.getPath() + " " + to.getPath());
			from = new File(filePath + ".tmp");
			to = new File(filePath + ".properties");
			r = from.renameTo(to);
			if (!r) MyUtil.log("error: rename:" + from.getPath() + " " + to.getPath());
		} catch (IOException e) {
			MyUtil.logError(e);
		} finally {
			try { if (outStream != null) outStream.close(); } catch (IOException e) {}
			outStream = null;
		}
	}

	/**
	 * Lines up by index with getLanguageCodes (13 entries each), so both arrays must change
	 * together.
	 */
	public static String[] getLanguageNames() {
		String langs[] = new String[] {
				"Deutsch (German)",
				"English",
				"Español (Spanish)",
				"Française (French)",
				"Magyar (Hungarian)",
				"Italiano (Italian)",
				"한국의 (Korean)",
				"Português (Portuguese)",
				"Română (Romanian)",
				"Русский (Russian)",
				"Slovenský (Slovak)",
				"Српски (Serbian)" ,
				"漢語 (Traditional Chinese)",
		};
		return langs;
	}

	public static String[] getLanguageCodes() {
		String langs[] = new String[] {
			"de",
			"en",
			"es",
			"fr",
			"hu",
			"it",
			"ko",
			"pt",
			"ro",
			"ru",
			"sk",
			"sr",
			"zh",
		};
		return langs;
	}
	
	/**
	 * Linear search; -1 marks an unsupported code.
	 */
	public static int indexOfLanguage(String lang) {
		String langs[] = MyLanguageUtil.getLanguageCodes();
		for (int i = 0; i < langs.length; i++) {
			if (langs[i].equals(lang))
				return i;
		}
		return -1;
	}

	/**
	 * Reads the setting once, defaulting to "en"; later changes to the setting are not seen unless
	 * setLanguage is called.
	 */
	public static String getLanguage2() {
		if (language == null)
			language = AppUtil.installSettings.getPropertyOrDefault("LANGUAGE", "en");
		return language;
	}

	public static void setLanguage(String language1) {
		language = language1;
	}

	public static String getSystemLanguage() {
		Locale l = Locale.getDefault();
		String dispLang = l.getLanguage();
		return dispLang;
	}

	/**
	 * With an English system the program language is returned; otherwise the system language, e.g.
	 * system "de" with program "hu" gives "de".
	 */
	public static String getDisplayLanguage() {
		String lang = MyLanguageUtil.getLanguage2();
		String sysLang = MyLanguageUtil.getSystemLanguage();
		if ("en".equals(sysLang))
			return lang;
		else
			return sysLang;
	}

	/**
	 * An empty setting becomes "hu" for long trials, else the system language if supported, else
	 * "en". A stored unsupported code, e.g. "xx", is replaced by "en". Only the setting is
	 * written; language and properties are left as they are.
	 */
	public static void initLanguage() {
		String lang = AppUtil.installSettings.getProperty("LANGUAGE");
		// ha nincs lang, akkor
		if (lang == null || "".equals(lang)) {
			if (MyRegUtil.longTrial) {
				lang = "hu";
				AppUtil.installSettings.setProperty("LANGUAGE", lang);
			}
		}
		// ha nincs nyelv, akkor a rendszernyelv
		if (lang == null || "".equals(lang)) {
			lang = getSystemLanguage();
			int ind = MyLanguageUtil.indexOfLanguage(lang);
			if (ind == -1)
				lang = "en";
			if ("5.4.0".equals("1.0.0")) {
				lang = "hu";
			}
			AppUtil.installSettings.setProperty("LANGUAGE", lang);
		}
		int ind = MyLanguageUtil.indexOfLanguage(lang);
		if (ind == -1)
			AppUtil.installSettings.setProperty("LANGUAGE", "en");
	}

	/**
	 * Puts the program language into the texts and tool tips that Swing itself shows: the buttons
	 * of option dialogs and of the file chooser.
	 */
	public static void installLanguageToolTips() {
		// Each pair is a UIManager key and the English text passed to translate.
		String[][] texts = {
			{ "OptionPane.yesButtonText", "Yes" },
			{ "OptionPane.noButtonText", "No" },
			{ "OptionPane.okButtonText", "OK" },
			{ "OptionPane.cancelButtonText", "Cancel" },
			{ "FileChooser.openButtonText", "Open" },
			{ "FileChooser.openButtonToolTipText", "Open" },
			{ "FileChooser.saveButtonText", "Save" },
			{ "FileChooser.saveButtonToolTipText", "Save" },
			{ "FileChooser.cancelButtonText", "Cancel" },
			{ "FileChooser.cancelButtonToolTipText", "Cancel" },
		};
		for (int i = 0; i < texts.length; i++) {
			UIManager.put(texts[i][0], MyUtil.translate(texts[i][1]));
		}
	}

	
}
