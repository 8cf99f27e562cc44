/*
 * Holds the program's shared static state and the routines that start it up and save it on exit.
 * The constructor stores the main application object and creates the declension and registration
 * helpers. initDatabases then creates the config folders, loads the install settings and makes a
 * backup if the last one is not recent. It opens or creates five local databases, migrates
 * settings and old registration records, loads the language and loads four query histories.
 * saveSettings writes the install settings through a temp-file-and-rename sequence and saves
 * changed histories, so it depends on the history objects that initDatabases assigned. The rest
 * are small helpers: word and Strong-number parsing, per-database query counters, write-access
 * probes, popup display and the registration check.
 */
package com.zalmelin.prgutil;

import com.zalmelin.ZalmeLin;
import com.zalmelin.ZalmeLin.MyZalmeLinWindowAdapter;
import com.zalmelin.ZalmeLin.MyFocusManager;
import com.zalmelin.bible.MyBiblePanelUtil;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.bookmark.MyBookmarkPanel;
import com.zalmelin.bubble.MyBubblePopupDialog;
import com.zalmelin.compareframe.MyCompareFrame;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.dialogs.MyCharacterFrame;
import com.zalmelin.dialogs.MyDecline;
import com.zalmelin.dict.MyDictPanelUtil;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.etimology.MyEtymologyAnalyzerFrame;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.history.MyHistory;
import com.zalmelin.module.MyModule;
import com.zalmelin.mp3.MyMp3Frame;
import com.zalmelin.mp3.MyPlayMp3;
import com.zalmelin.reg.MyReg;
import com.zalmelin.reg.MyRegOld;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.strongjoin.MyStrongJoinFrame;
import com.zalmelin.uiutil.MyPopupManager;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Every member is static except the constructor, and building an instance is what assigns app and
 * the helper objects, so the constructor must run before any code that reads them.
 */
public final class AppUtil {

	// application 
	public static boolean initialized = false;
	/**
	 * Set by the constructor and copied to MyUtil.app in the same step, so both classes refer to
	 * the same main object.
	 */
	public static ZalmeLin app;
	
	public static MyDecline decline;
	
	/**
	 * Handed out as-is by getHistoryItems; this class never adds to it, so all callers share and
	 * fill this one list.
	 */
	private static MyVector historyItems = new MyVector();

	public static MyRegUtil regUtil;
	
	public static MyProperties settings = new MyProperties(true);
	/**
	 * Loaded from the system data path in initDatabases and written back by saveSettings only when
	 * isModified reports a change.
	 */
	public static MyProperties installSettings = new MyProperties(true);
	
	/** MySysData database */
	public static MySysDataDbSQL sysDataDb;

	public static Container rootContainer;
	
	/** Global focus manager */
	public static MyFocusManager focusManager;

	/** Top level menu bar */
	public static JMenuBar menuBar;
	
	/** Main window adapter */
	public static MyZalmeLinWindowAdapter windowAdapter;

	/** Compare frame */
	public static MyCompareFrame compareFrame;
	
	/** Strong join frame */
	public static MyStrongJoinFrame strongJoinFrame;
	
	/** Play mp3 module frame */
	public static MyMp3Frame mp3Frame;
	
	/** mp3 player */
	public static MyPlayMp3 mp3Player;
	
	public static boolean backupDone = false;
	
	/** Character frame */
	public static MyCharacterFrame characterFrame;

	public static MyVector recentItems = new MyVector();
	
	/**
	 * Etymology analyzer frame
	 */
	public static MyEtymologyAnalyzerFrame etymologyFrame;
	
	/**
	 * Download frame
	 */
	public static MyDownloadFrame downloadFrame;
	
	/**
	 * Reader panel
	 */
	public static ReaderPanel readerPanel;

	public static Boolean cachedFlag = null;

	/**
	 * Bubble popup dialog
	 */
	public static MyBubblePopupDialog bubblePopupDialog;

	/** "ShowStartUpDialog" for a short while after start when the program is not registered */
	public static String EX_SHAREWARE = "";

	/** Keyboard modifiers held down, kept up to date by the focus manager */
	public static final MyKeyState keyState = new MyKeyState();

	/**
	 * Modifier mask of the keys held down: 1 Shift, 2 Ctrl, 8 Alt (the InputEvent masks).
	 */
	public static final class MyKeyState {
		/**
		 * Starts at 0, meaning no modifier is held; masks combine by bitwise OR, so Shift together
		 * with Ctrl gives 1 | 2 = 3.
		 */
		public int modifiers = 0;
	}

	/**
	 * Because this writes static fields, a second instance would replace app, decline and regUtil
	 * for every user of the class.
	 */
	public AppUtil(ZalmeLin app_) {
		app = app_;
		MyUtil.app = app_;
		decline = new MyDecline();
		regUtil = new MyRegUtil();
		MyBookUtil.init();
	}
	
	/**
	 * Get application name.
	 */
	public static String getAppName() {
		// The language code is read only once a language is set; before that lng1 stays empty, so
		// the default (non-"hu") branch is taken.
		String lng1 = "";
		if (MyLanguageUtil.language != null) {
			lng1 = MyLanguageUtil.getLanguage2();
		}
		StringBuilder sb = new StringBuilder();
		// The Hungarian and default names are built from different sequences of MyUtil
		// name-character pieces plus literal separators; the result does not depend on any state
		// other than the language.
		if (lng1.equals("hu")) {
			sb.append(MyUtil.nameCharAlpha());
			sb.append(MyUtil.nameCharBeta());
			sb.append(MyUtil.nameCharGamma());
			sb.append(MyUtil.nameCharDelta());
			sb.append(MyUtil.nameCharBeta());
			sb.append(MyUtil.nameCharNu());
			sb.append("-");
			sb.append(MyUtil.nameCharXi());
			sb.append(MyUtil.nameCharEpsilon());
			sb.append(MyUtil.nameCharDelta());
			sb.append(MyUtil.nameCharOmicron());
			sb.append(MyUtil.nameCharEpsilon());
			sb.append(MyUtil.nameCharPi());
			sb.append(MyUtil.nameCharEpsilon());
			sb.append(MyUtil.nameCharRho());
			sb.append("ő");
		} else {
			sb.append(MyUtil.nameCharAlpha());
			sb.append(MyUtil.nameCharBeta());
			sb.append(MyUtil.nameCharGamma());
			sb.append(MyUtil.nameCharDelta());
			sb.append(MyUtil.nameCharEpsilon());
			sb.append("-");
			sb.append(MyUtil.nameCharZeta());
			sb.append(MyUtil.nameCharBeta());
			sb.append(MyUtil.nameCharEta());
			sb.append(MyUtil.nameCharTheta());
			sb.append(MyUtil.nameCharIota());
			sb.append(MyUtil.nameCharKappa());
			sb.append(MyUtil.nameCharEpsilon());
			sb.append(MyUtil.nameCharLambda());
			sb.append(MyUtil.nameCharMu());
		}
		return sb.toString();
	}

	/**
	 * Get application default top title.
	 */
	public static String getDefaultTitle() {
		// Built from fixed letters and MyUtil name-character pieces, with no language check, so
		// the default title is the same for every language.
		StringBuilder sb = new StringBuilder();
		sb.append("Z");
		sb.append(MyUtil.nameCharEta());
		sb.append(MyUtil.nameCharBeta());
		sb.append(MyUtil.nameCharPi());
		sb.append("ó");
		sb.append(" ");
		sb.append("M");
		sb.append(MyUtil.nameCharBeta());
		sb.append(MyUtil.nameCharSigma());
		sb.append(MyUtil.nameCharDelta());
		sb.append("ó");
		sb.append(MyUtil.nameCharEta());
		return sb.toString();
	}
	
	public static void initDatabases() {
		// Register databases
		MyRegUtil.regStore.paths = new MyVector();
		// The image log is always registered, the two extra logs only on Windows, and the history
		// database only when MyUtil reports that history logging is on.
		MyRegUtil.regStore.paths.add(MyDbUtil.getImageLogPath());
		if (MyUtil.isWindows()) {
			MyRegUtil.regStore.paths.add(MyDbUtil.getWindowsHistoryLogPath());
			MyRegUtil.regStore.paths.add(MyDbUtil.getAllUsersLogPath());
		}
		if (MyUtil.isHistoryDbLogged()) {
			MyRegUtil.regStore.paths.add(MyDbUtil.getHistoryDbPath());
		}
		
		File f0;
		// Both folders are created before anything else, because the settings file and all five
		// databases below live under the config directory.
		f0 = new File(MyDbUtil.getHiddenAppDir());
		if (!f0.exists()) {
			f0.mkdirs();
		}		
		f0 = new File(MyDbUtil.getConfigDir());
		if (!f0.exists()) {
			f0.mkdirs();
		}
		// When the file is missing, loadProperties clears installSettings, so a first run starts
		// from empty settings instead of stale entries.
		loadProperties(installSettings, MyDbUtil.getSysDataPath(), MyDbUtil.getPropertiesExtension());
		// Long trial 
		f0 = new File(MyDbUtil.getConfigFilePath() + "." 
				+ MyDbUtil.getPropertiesExtension());
		// Only the presence of this file matters: it switches on longTrial, and its content is not
		// read here.
		if (f0.exists()) {
			MyRegUtil.longTrial = true;
		}
		// - backup
		{
			// ok1 stays true unless a stored LAST_BACKUP_DATETIME parses to a date that
			// MyUtil.isRecent accepts. The new stamp is set in memory before createBackup and
			// reaches disk only when saveSettings later writes installSettings.
			boolean ok1 = true;
			{
				String ld = installSettings.getProperty("LAST_BACKUP_DATETIME");
				if (!MyUtil.isEmpty(ld)) {
					Date ldd = MyUtil.parseDateTime(ld);
					if (MyUtil.isRecent(ldd)) {
						ok1 = false;						
					}
				}
			}	
			if (ok1) {
				Date resultDate = MyUtil.now();				
				{
					String d2 = MyUtil.formatDateTime(resultDate);					
					installSettings.setProperty("LAST_BACKUP_DATETIME", d2);
				}
				MyBackupUtil.createBackup();
			}
		}
		
		// MySysData
		MySysDataDbSQL mySysDataDb0;
		String n1 = "MySysData";
		String n2 = "MySysData.db";
		boolean error7 = false;
		String mySysDataDbPath = MyDbUtil.getConfigDir() + n2;
		try {
			{
				File f1 = new File(mySysDataDbPath);
				// A zero-length file is deleted so that the next check treats it as missing and a
				// fresh database is built with initModule instead of the empty file being opened.
				// The same pattern repeats for each database below.
				if (f1.exists()) {
					if(f1.length() == 0) {
						// dummy file
						f1.delete();
					}
				}
				if (!f1.exists()) {
					boolean create = true;
					mySysDataDb0 = new MySysDataDbSQL(mySysDataDbPath, create);
					mySysDataDb0.initModule(n1, n1, null);
				} else {
					mySysDataDb0 = new MySysDataDbSQL(mySysDataDbPath);
				}
			}
			sysDataDb = mySysDataDb0;
		} catch (Throwable e1) {
			MyUtil.showError("No system data database.", mySysDataDbPath, e1);				
			error7 = true;
		}		
		
		// MyBookmark
		MyDictDbSQL myDictDb0;
		String n3 = "MyBookmark";
		String n4 = "MyBookmark.db";
		String myDictDbPath = MyDbUtil.getConfigDir() + n4;
		try {
			{
				File f1 = new File(myDictDbPath);
				if (f1.exists()) {
					if(f1.length() == 0) {
						// dummy file
						f1.delete();
					}
				}
				if (!f1.exists()) {
					boolean create = true;
					myDictDb0 = new MyDictDbSQL(myDictDbPath, create);
					myDictDb0.initModule(n3, n3, null);	
					// On a new file the database is made the Bible highlight store before
					// MyBookmarkPanel.initBookmarks runs. The call after the block assigns it
					// again, for new and existing files alike.
					MyHighlight.setBibleHighlightDb(myDictDb0);
					MyBookmarkPanel.initBookmarks();
				} else {
					myDictDb0 = new MyDictDbSQL(myDictDbPath);
				}
			}
			MyHighlight.setBibleHighlightDb(myDictDb0);
		} catch (Throwable e1) {
			MyUtil.printException(e1);
			MyUtil.showError("No bookmark database.", myDictDbPath, e1);
			error7 = true;
		}
		
		// MyHighlight
		MyDictDbSQL myDictDb1;
		String n5 = "MyHighlight";
		String n6 = "MyHighlight.db";
		String myDictDbPath1 = MyDbUtil.getConfigDir() + n6;
		try {
			{
				File f1 = new File(myDictDbPath1);
				if (f1.exists()) {
					if(f1.length() == 0) {
						// dummy file
						f1.delete();
					}
				}
				if (!f1.exists()) {
					boolean create = true;
					myDictDb1 = new MyDictDbSQL(myDictDbPath1, create);
					myDictDb1.initModule(n5, n5, null);	
				} else {
					myDictDb1 = new MyDictDbSQL(myDictDbPath1);
				}
			}
			// Unlike the bookmark database, this one becomes the module highlight store.
			MyHighlight.setModuleHighlightDb(myDictDb1);
		} catch (Throwable e1) {
			MyUtil.printException(e1);
			MyUtil.showError("No highlight database.", myDictDbPath1, e1);
			error7 = true;
		}
		
		// MyNote
		MyDictDbSQL myDictDb2;		
		String n7 = "MyNote";
		String n8 = "MyNote.db";
		String myDictDbPath2 = MyDbUtil.getConfigDir() + n8;
		try {
			{
				File f1 = new File(myDictDbPath2);
				if (f1.exists()) {
					if(f1.length() == 0) {
						// dummy file
						f1.delete();
					}
				}
				if (!f1.exists()) {
					boolean create = true;
					myDictDb2 = new MyDictDbSQL(myDictDbPath2, create);
					myDictDb2.initModule(n7, n7, null);
					// The note database is only created here and closed at once; an existing note
					// file is not opened during startup.
					myDictDb2.close();myDictDb2 = null;
				}
			}
		} catch (Throwable e1) {
			MyUtil.printException(e1);
			MyUtil.showError("No note database.", myDictDbPath2, e1);
			error7 = true;
		}
		
		// MyCommentary
		MyDictDbSQL myDictDb3;		
		String n8c = "MyCommentary";
		String n8d = "MyCommentary.db";
		String myDictDbPathC = MyDbUtil.getConfigDir() + n8d;
		try {
			{
				File f1 = new File(myDictDbPathC);
				if (f1.exists()) {
					if(f1.length() == 0) {
						// dummy file
						f1.delete();
					}
				}
				if (!f1.exists()) {
					boolean create = true;
					myDictDb3 = new MyDictDbSQL(myDictDbPathC, create);
					// The commentary database differs from the note database only by the
					// COMMENTARY=true entry passed to initModule.
					MyHashMap h1 = new MyHashMap();
					h1.put("COMMENTARY", "true");
					myDictDb3.initModule(n8c, n8c, h1);
					myDictDb3.close();myDictDb3 = null;
				}
			}
		} catch (Throwable e1) {
			MyUtil.printException(e1);
			MyUtil.showError("No commentary database.", myDictDbPathC, e1);
			error7 = true;
		}
		
		// error warning		
		if (error7) {
			String message1 = 
					"It seems the program has not (enough) write permission to '" 
					+ MyDbUtil.getHomeDir() + "' folder.\n";
			{
				MyUtil.alert("ERROR", message1);
			}
		}
		
		// random string, without "66"
		{
			// The number is generated only once; after that the stored RANDOM value is kept across
			// runs.
			boolean generate = false;
			String str1 = installSettings.getProperty("RANDOM");
			if (MyUtil.isEmpty(str1)) {
				generate = true;
			}
			if (generate) {
				Random random = new Random();
				int init1 = 1000000;
				while (true) {
					// nextInt(8000000) gives 0 to 7999999, so j lies between 1000000 and 8999999
					// and always has seven digits. Any value containing "66" is drawn again:
					// 1066234 is rejected and 1065234 is kept.
					int i = random.nextInt(8000000);
					int j = init1 + i;
					String k = String.valueOf(j);					
					if (k.indexOf("66") != -1) {
						continue;
					} else {
						str1 = k;
						break;
					}
				}
				installSettings.setProperty("RANDOM", str1);
			}
		}
		
		// MyReg registration data
		try {
			// Failures go to handleException and do not stop the rest of startup.
			MyRegUtil.regStore.loadRecords();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		
		// MyReg old trial
		try {
			String oldRegFileStr = MyRegOld.getBaseFileName() 
				+ "." + MyDbUtil.getPropertiesExtension();
			File oldRegFile = new File(oldRegFileStr);
			// Each record from an old-format file is copied into the current store and flagged
			// needReregister, which checkRegistration uses when deciding on online verification.
			// The old file is then renamed to ".old", replacing any earlier ".old", so the import
			// runs only once.
			if (oldRegFile.exists()) {
				{
					MyRegOld oldRegistration
						= new MyRegOld();
					oldRegistration.load();
					if (oldRegistration.records.size() > 0) {
						for (int i = 0; i < oldRegistration.records.size(); i++) {
							MyRegRecord record
								= (MyRegRecord) oldRegistration.records.get(i);
							record.needReregister = true;
							MyRegUtil.regStore.storeRecord(record);
						}
					}
				}
				// rename
				String oldRegFileBackupStr = oldRegFileStr + ".old";
				File oldRegFileBackup = new File(oldRegFileBackupStr);
				if (oldRegFileBackup.exists()) {
					oldRegFileBackup.delete();
				}
				oldRegFile.renameTo(oldRegFileBackup);
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		
		// Install data
		Date resultDate = MyUtil.now();
		try {
			// Install date
			if (MyUtil.isEmpty(installSettings.getProperty("INSTALL_DATETIME"))) {
				// On first run the install date is taken from the home folder's modification time
				// when that folder exists, and otherwise from now. For example, a home folder
				// modified some days ago gives that earlier date.
				Date installDate = resultDate;				
				String installPath = MyDbUtil.getHomeDir();
				File f1 = new File(installPath);
				if (f1.exists()) {
					installDate = new Date(f1.lastModified());
				}
				{
					String d2 = MyUtil.formatDateTime(installDate);					
					installSettings.setProperty("INSTALL_DATETIME", d2);
					installSettings.setProperty("INSTALL_VERSION", "5.4.0");
				}
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		try {
			// Installed date 
			String v = installSettings.getProperty("INSTALL_LAST_DATETIME");
			String ver = installSettings.getProperty("INSTALL_LAST_VERSION");
			// upgrade from 4.6.0 or older
			if (MyUtil.isEmpty(ver) || MyUtil.compare((Object) ver,
					(Object) "4.6.0") <= 0) {
				boolean fVBB = false;
				{
					String value1 = installSettings.getPropertyOrDefault("DISPLAY_BIBLE_BUBBLE",
							"NO");
					if ("YES".equals(value1) || "TRUE".equals(value1)) {
						fVBB = true;
					}
				}
				boolean fVBL = false;
				{
					String value1 = installSettings.getPropertyOrDefault("DISPLAY_BIBLE_LOOKUP_MOUSE",
							"NO");
					if ("YES".equals(value1) || "TRUE".equals(value1)) {
						fVBL = true;
					}
				}
				boolean fVBT = false;
				{
					String value1 = installSettings.getPropertyOrDefault("DISPLAY_BIBLE_TRANSLATE",
							"NO");
					if ("YES".equals(value1) || "TRUE".equals(value1)) {
						fVBT = true;
					}
				}
				if (!fVBB && !fVBL && !fVBT) {
					// none selected
					installSettings.setProperty("DISPLAY_BIBLE_BUBBLE", "YES");
				}
				boolean fVDB = false;
				{
					String value1 = installSettings.getPropertyOrDefault("DISPLAY_DICT_BUBBLE",
							"NO");
					if ("YES".equals(value1) || "TRUE".equals(value1)) {
						fVDB = true;
					}
				}
				boolean fVDT = false;
				{
					String value1 = installSettings.getPropertyOrDefault("DISPLAY_DICT_TRANSLATE",
							"NO");
					if ("YES".equals(value1) || "TRUE".equals(value1)) {
						fVDT = true;
					}
				}
				if (!fVDB && !fVDT) {
					// none selected
					installSettings.setProperty("DISPLAY_DICT_BUBBLE", "YES");
				}
			}			
			// set last info
			boolean b = true;
			// The last-install values are rewritten when either is missing or the version is not
			// "5.4.0". A stored "4.6.0" therefore becomes "5.4.0" with the current time, and the
			// migration above does not run again on later starts.
			if (MyUtil.isEmpty(v) ||
					MyUtil.isEmpty(ver) ||
					!"5.4.0".equals(ver) 
					) {
				b = false;
			}
			if (!b) {
				v = MyUtil.formatDateTime(resultDate);
				installSettings.setProperty("INSTALL_LAST_DATETIME", v);
				ver = "5.4.0";
				installSettings.setProperty("INSTALL_LAST_VERSION", ver);
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		
		// The language is initialised before its messages load, and both steps come after the
		// install settings are read.
		MyLanguageUtil.initLanguage();

		// language - messages
		MyLanguageUtil.loadLanguage();
		// network - apply
		applyProxySettings(true);
		
		// History
		// - Bible panel - history
		try {
			// Each history gets its own numeric kind: 1 Bible, 3 Bible search, 2 dictionary, 4
			// dictionary search. Each is stored in its panel's static field before load, so a
			// failed load still leaves an object in place for saveSettings.
			MyHistory history0 = new MyHistory(1);
			MyBiblePanelUtil.history = history0;
			history0.load();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		// - Search panel - history
		try {
			MyHistory history0 = new MyHistory(3);
			MySearchPanel.bibleQueryHistory = history0;
			history0.load();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		// - Dictionary panel - history 
		try {
			MyHistory history0 = new MyHistory(2);
			MyDictPanelUtil.history = history0;
			history0.load();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		// - Dictionary search panel - history 
		try {
			MyHistory history0 = new MyHistory(4);
			MySearchPanel.dictQueryHistory = history0;
			history0.load();
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
	}
	
	/**
	 * Apply proxy settings
	 */
	public static void applyProxySettings(boolean isInit) {
		// With isInit false the four system properties are always written, and missing values
		// become empty strings, so clearing the host in the settings sets the JVM proxy host to
		// "".
		try {
			String nh = installSettings.getProperty("http.proxyHost");
			String np = installSettings.getProperty("http.proxyPort");
			String nu = installSettings.getProperty("http.proxyUser");
			String ne = installSettings.getProperty("http.proxyPassword");
			
			// ok
			boolean ok = true;
			if (isInit) {
				if (MyUtil.isEmpty(nh)) {
					ok = false;
				}
			}
			if (!ok) {
				return;
			}
			
			// set
			{ 
				System.setProperty("http.proxyHost",
						MyUtil.nvl(nh, ""));
				System.setProperty("http.proxyPort",
						MyUtil.nvl(np, ""));
				System.setProperty("http.proxyUser",
						MyUtil.nvl(nu, ""));
				System.setProperty("http.proxyPassword",
						MyUtil.nvl(ne, ""));
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}

	}
	
	public static void loadProperties(MyProperties properties,
			String name, String ext) { 
		// Reads name + "." + ext. A missing file clears the given properties and returns at once.
		// IO errors go to handleException, and the finally block closes the stream if the normal
		// close was not reached.
		FileInputStream is = null;
		String is1;
		is1 = name + "." + ext;
		File f1 = new File(is1);
		if (!f1.exists()) {
			// create empty properties
			properties.clear();
			return;
		}
		try {
			is = new FileInputStream(is1);
			properties.load(is1, is);
			is.close(); is = null;
		} catch (IOException ex) {
			MyUtil.handleException(ex);
		} finally {
			if(is != null) {
				try { is.close(); is = null; } catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * Save settings - properties
	 */
	public static void saveSettings() {
		// Install settings
		if (installSettings.isModified()) {
			// saveProperties rethrows any failure unchecked, so a failed write ends this method
			// before the registration store and the histories are saved.
			saveProperties(installSettings, MyDbUtil.getSysDataPath(), 
					MyDbUtil.getPropertiesExtension(), true);
		}
		// MyReg
		{
			// Registration
			MyRegUtil.regStore.saveIfDirty();
			// History
			// - Bible panel
			if (MyBiblePanelUtil.history.changed) {
				// Each history is saved only when its changed flag is set. Every save has its own
				// try block, so one failing file does not block the others.
				try {
					MyBiblePanelUtil.history.save();
				} catch (Throwable e) {
					MyUtil.handleException(e);
				}
			}
			// - Dictionary panel - History
			if (MyDictPanelUtil.history.changed) {
				try {
					MyDictPanelUtil.history.save();
				} catch (Throwable e) {
					MyUtil.handleException(e);
				}
			}
			// - Search panel - History
			if (MySearchPanel.bibleQueryHistory.changed) {
				try {
					MySearchPanel.bibleQueryHistory.save();
				} catch (Throwable e) {
					MyUtil.handleException(e);
				}
			}
			// - Dictionary Search panel - History
			if (MySearchPanel.dictQueryHistory.changed) {
				try {
					MySearchPanel.dictQueryHistory.save();
				} catch (Throwable e) {
					MyUtil.handleException(e);
				}
			}
		}
	}

	/**
	 * Save properties
	 */
	private static boolean saveProperties(MyProperties properties, 
			String name, String ext, boolean backup) {
		FileOutputStream os = null;
		try {
			// Save
			String os1;
			// The new content goes to name.tmp first, then name.ext is moved to name.bak after any
			// older .bak is deleted, and then name.tmp is renamed to name.ext. A failure at any
			// step leaves the previous content in name.ext or in name.bak.
			os1 = name + ".tmp";
			os = new FileOutputStream(os1);
			properties.store(os, "");			
			os.close(); os = null;
			
			// rename file
			// name -> name.bak
			{
				File f1 = new File(name + "." + ext);
				// delete old
				File bak1 = new File(name + "." + "bak");
				if (bak1.exists()) {
					if (!bak1.delete()) {
						// error
						throw new Exception("error: delete:"
								+ bak1.getPath());
					}
				}
				// rename
				boolean ok = true;
				if (f1.exists()) {
					ok = f1.renameTo(bak1);
				}
				if (!ok) {
					throw new Exception("error: rename:"
							+ f1.getPath()
							+ " "
							+ bak1.getPath());
				}
			}
			// name.tmp -> name
			{
				File f1 = new File(name + "." + "tmp");
				File b1 = new File(name + "." + ext);
				// rename
				boolean ok = f1.renameTo(b1);
				if (!ok) {
					throw new Exception("error: rename:"
							+ f1.getPath()
							+ " "
							+ b1.getPath());
				}
			}
			
		} catch (Throwable ex) {
			// Every failure, checked or not, is rethrown as the original throwable without
			// wrapping, so callers see the real cause.
			throw sneakyThrow(ex);
		} finally {
			if(os != null) {
				try { os.close(); os = null; } catch (IOException e) {
				}
			}
		}
		// Reached only after both renames succeed; every failure leaves through the throw instead.
		return true;
	}
	
	/**
	 * Get history items
	 */
	public static MyVector getHistoryItems() {
		return historyItems;
	}
	
	/**
	 * Every first letter of words to uppercase 
	 */
	public static String capitalizeWords(String str1) {
		// Null and empty input are returned unchanged.
		if (str1 == null) {
			return str1;
		}
		if ("".equals(str1)) {
			return str1;
		}
		String res1 = null;
		{
			MyVector items1 
				= MyUtil.tokenize(str1, " ", false);
			res1 = null;
			StringBuilder sb1 = new StringBuilder(str1.length());
			// Tokens that are a single space pass through as they are. Any other token gets its
			// first character upper-cased and the rest lower-cased, so "gOOD news" becomes "Good
			// News".
			for (int i = 0; i < items1.size(); i++) {
				String str = (String) items1.get(i);
				if (!" ".equals(str)) {
					str = str.substring(0, 1).toUpperCase() 
					+ (str.length() > 1 ? str.substring(1).toLowerCase() : "");
				}
				sb1.append(str);
			}
			res1 = sb1.toString();
		}
		return res1;
	}

    /**
     * Running totals for checkQueryLimit, keyed by database file path for every database passed
     * in, whatever its script. They live for the whole process and are never reset here.
     */
    private static HashMap hebrewQueryCounts = new HashMap();

    /**
     * The last text seen by checkQueryLimit, across all databases. An identical repeated text adds
     * nothing to the count.
     */
    private static String lastQueryText = "";

    /**
     * Makes the Hebrew copy notice appear only once per run.
     */
    private static boolean hebrewWarningShown = false;

    /**
     * Count query limits
     * 
     * @param queryText
     *            Query text
     * @param isBible
     *            Is Bible
     * @param db0
     *            Bible or dictionary db
     * 
     * @return true - ok,false - limit reached
     */
    public static boolean checkQueryLimit(String queryText,
            boolean isBible, MyDb db0) {
        Integer queryCount;
        String databaseConfig1Path = null;
        if (db0 == null) {
            return true;
        }
        // When isBible is true, db0 is cast to MyBibleDb without a type check, so Bible callers
        // must pass that type.
        if (isBible) {
            databaseConfig1Path = db0.filePath;
            if (((MyBibleDb) db0).isHebrew() && !hebrewWarningShown) {
                AppUIUtil
                        .showOptionMessage("",
                                MyUtil
                                        .translate("The such way copyed hebrew text may be incorrect (word reversed) in the Word editor. It will be correct in the near future."),
                                "QUESTION_HEBREW_COPY_ERROR_"
                                        + db0.getModuleType2() + "_"
                                        + db0.getName(), true);
                hebrewWarningShown = true;
            }
        } else {
            databaseConfig1Path = db0.filePath;
        }
        // query limit
        if (db0 != null && db0.getCopyFromLength() != -1
                && queryText != null
                && queryText.length() > db0
                        .getCopyFromLength()) {
            queryCount = (Integer) hebrewQueryCounts
                    .get(databaseConfig1Path);
            if (queryCount == null) {
                queryCount = new Integer(0);
            }
            {
                if (!lastQueryText.equals(queryText)) {
                    // The charge is the text length divided by getCopyFromLength, with a minimum
                    // of 1. With a length setting of 100, a 250-character text adds 2 and a
                    // 120-character text adds 1; a setting of 0 makes every counted text cost 1.
                    int queryUnit = 1;
                    if (db0.getCopyFromLength() != 0) {
                        queryUnit = queryText
                                .length()
                                / db0.getCopyFromLength();
                    }
                    if (queryUnit == 0) {
                        queryUnit = 1;
                    }
                    queryCount = new Integer(queryCount
                            .intValue()
                            + queryUnit);
                    hebrewQueryCounts.put(
                            databaseConfig1Path,
                            queryCount);
                }
            }
            {
                // The text is remembered before the limit test. Once the total is over the limit,
                // even an identical repeat returns false and shows the message again.
                lastQueryText = queryText;
                // The limit message appears and false is returned once the running total exceeds
                // getCopyMaxCount().
                if (queryCount.intValue() > db0.getCopyMaxCount()) {
                    MyUtil
                            .showLimitMessage("");
                    return false;
                }
            }
        }
        return true;
    }

    private static HashMap queryCounts = new HashMap();

    /**
     * Counts every call per database path, whatever the text, and returns false without any
     * message once the count exceeds getCopyStrongMaxCount; -1 means no limit. With a limit of 3,
     * calls 1 to 3 pass and the 4th and all later calls fail.
     */
    public static boolean checkQueryCountLimit(
            boolean isBible, MyDb db0) {
        Integer queryCount;
        String databaseConfig1Path = null;
        if (db0 == null) {
            return true;
        }
        databaseConfig1Path = db0.filePath;
        // query limit
        int queryLimit;
        if (db0 != null
                && (queryLimit = db0.getCopyStrongMaxCount()) != -1) {
            queryCount = (Integer) queryCounts
                    .get(databaseConfig1Path);
            if (queryCount == null) {
                queryCount = new Integer(0);
            }
            {
                queryCount = new Integer(queryCount
                        .intValue() + 1);
                queryCounts.put(
                        databaseConfig1Path,
                        queryCount);
            }
            {
                if (queryCount.intValue() > queryLimit) {
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Both attributes are always set, so Font.PLAIN (0) clears bold and italic left in the set,
     * while Font.BOLD | Font.ITALIC sets both.
     */
    public static void applyFontStyle(SimpleAttributeSet inp1, int style) {
		if ((style & Font.BOLD) == Font.BOLD) {
			StyleConstants.setBold(inp1, true);
		} else {
			StyleConstants.setBold(inp1, false);
		}
		if ((style & Font.ITALIC) == Font.ITALIC) {
			StyleConstants.setItalic(inp1, true);
		} else {
			StyleConstants.setItalic(inp1, false);
		}
    }
    
    /**
     * A plain word: letters only (with their marks, hyphen or apostrophe), so no search operator,
     * wildcard, digit or second word.
     */
    public static boolean isPlainWord(String s1) {
		if (MyUtil.isEmpty(s1)) {
			return false;
		}
		String s = s1.trim();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (!Character.isLetter(c) && Character.getType(c) != Character.NON_SPACING_MARK
					&& c != '-' && c != '\'') {
				return false;
			}
		}
		// Reached only when every character passed the test; the length check rejects input that
		// trims to nothing.
		return s.length() > 0;
    }

    /**
     * Returns true exactly when VerseParam.parse leaves a book number above 0; the false flag is
     * passed on unchanged.
     */
    public static boolean isVerseReference(String s1) {
		if (s1 == null) {
			return false;
		}
		
		VerseParam verseParam = new VerseParam();
		verseParam.parse(s1, false);
		if (verseParam.book > 0) {
			return true;
		}

		return false;
    }
    
    /**
	 * Is Strong number (with H or G prefix)
	 */
	public static boolean isStrongNumber(String strongNumberStr) {
		if (strongNumberStr == null) {
			return false;
		}
		{
			String snStr = strongNumberStr.trim().toUpperCase();
			// An H or G prefix is required after trimming and upper-casing. If the rest parses to
			// 0 and has at least two characters, its last character is dropped and parsing is
			// tried again, so "h1234a" yields 1234 when parseInt gives 0 for "1234A". "G0" and "H"
			// are rejected.
			if (snStr.startsWith("H")
					|| snStr.startsWith("G")) {
				String snStr2 = snStr.substring(1);
				int intValue = MyUtil
						.parseInt(snStr2);
				if (intValue == 0 && snStr2.length() >= 2) {
					// ignore one letter
					snStr2 = snStr2.substring(0, snStr2.length() - 1);
					intValue = MyUtil
							.parseInt(snStr2);
				}
				if (intValue > 0) {
					return true;
				}
			}
		}
		return false;
	}
	
	/**
	 * Parse strong number
	 * 
	 * @param strongNumberStr
	 *            Strong number
	 *
	 * @return - 0 is not a strong number
	 */
	public static int parseStrongNumber(String strongNumberStr) {
		if (strongNumberStr == null) {
			return 0;
		}
		int r = 0;
		{
			// Unlike isStrongNumber, an unprefixed number is also accepted: "5547" gives 5547 and
			// " g25 " gives 25. The return value 0 means not recognised, so a Strong number of 0
			// cannot be told apart from a failure.
			String snStr = strongNumberStr.trim().toUpperCase();
			if (snStr.startsWith("H")
					|| snStr.startsWith("G")) {
				String snStr2 = snStr.substring(1);
				int intValue = MyUtil
						.parseInt(snStr2);
				if (intValue > 0) {
					return intValue;
				}
				if (intValue == 0 && snStr2.length() >= 2) {
					// ignore one letter
					snStr2 = snStr2.substring(0, snStr2.length() - 1);
					intValue = MyUtil
							.parseInt(snStr2);
					if (intValue > 0) {
						return intValue;
					}
				}
			} else {
				int intValue = MyUtil
						.parseInt(snStr);
				if (intValue > 0) {
					return intValue;
				}
			}
		}
		return r;
	}
	
	/**
	 * @return check write ok?
	 */
	public static boolean checkWriteAccessDefault(boolean checkTemp,
			Component frame) {
		String v1 = null;
		// Tests the relative database folder silently (messageAfter is false), while the Bible and
		// dictionary variants test other folders and alert the user on failure.
		v1 = MyDbUtil.getRelativeDbDir();
		v1 = MyUtil.normalizePath(v1);
		return checkWriteAccess(v1, false, frame);
	}
	
	/**
	 * @return check write ok?
	 */
	public static boolean checkWriteAccessBible(boolean checkTemp,
			Component frame) {
		String v1 = null;
		v1 = MyDbUtil.getCurrentDir();
		v1 = MyUtil.normalizePath(v1);
		return checkWriteAccess(v1, 
				true, frame);
	}

	/**
	 * @return check write ok?
	 */
	public static boolean checkWriteAccessDict(boolean checkTemp,
			Component frame) {
		String v1 = null;
		v1 = MyDbUtil.getCurrentConfigDir();
		v1 = MyUtil.normalizePath(v1);
		return checkWriteAccess(v1, 
				true, frame);
	}
	
	/**
	 * Check write access
	 * 
	 * @param fileName
	 * @param messageAfter
	 * @param frame
	 * @return check write ok?
	 */
	public static boolean checkWriteAccess(String fileName,
			boolean messageAfter, Component frame) {
		File testDir1 = null;
		testDir1 = new File(fileName);
		// The path is wrapped in a File; the private overload then gets the folder through
		// MyUtil.getDirectoryPath.
		return checkWriteAccess(testDir1, 
				messageAfter, frame);
	}
	
	/**
	 * Check write access by writing a temporary file
	 * 
	 * @param testDir1
	 * @param messageAfter
	 * @param frame
	 * @return check write ok?
	 */
	private static boolean checkWriteAccess(File testDir1,
			boolean messageAfter, Component frame) {
		FileOutputStream os = null;
		boolean ok1 = true;
		String v1 = MyUtil.getDirectoryPath(testDir1);
		{
			// Access is probed by creating tempPermission.temp in the folder and writing four
			// bytes, and any throwable while opening or writing counts as no access. The probe
			// file is deleted before the test and again after a successful close, so a working
			// probe leaves nothing behind.
			File f2 = new File(v1 + File.separator + 
					"tempPermission.temp");
			// cleanup
			try {
				f2.delete();
			} catch (Throwable th) {
			}
			// test
			try {
				os = new FileOutputStream(f2, false);
				os.write("test".getBytes());
			} catch (Throwable e) {
				ok1 = false;
			} finally {
				try {
					if (os != null) {
						os.close();
						os = null;
						// cleanup
						f2.delete();
					}
				} catch (Throwable th) {
				}
			}
		}
		if (!ok1) {
			if (messageAfter) {
				MyUtil.alertFor("", 
						(Object) (MyUtil
						.translate("You don't have permissions to write into the following directory:")
						+ "\n" + v1), frame);
			}
		}
		return ok1;
	}

	/**
	 * These four mode checks return fixed values: never demo, always full, never kiosk, never
	 * locked.
	 */
	public static boolean isDemoMode() {
		return false;
	}
	
	public static boolean isFullMode() {
		return true;
	}

	public static boolean isKioskMode() {
		return false;
	}

	public static boolean isLockedMode() {
		return false;
	}
	
    /** Popup manager */
    static MyPopupManager popupManager;
	
	/**
	 * Popup panel.
	 */
	static MyPopupPanel popupPanel;

	/**
	 * Display popup window
	 */
	public static void showPopup(final String prefName, final MyPanels panel, final JComponent frame) {
		// The manager is created only once and afterwards just re-pointed at the new owner
		// component.
		if (popupManager == null) {
			popupManager = new MyPopupManager(frame);
		} else {
			popupManager.owner = frame;
		}

		// Hide old popup panel
		if (popupPanel != null) {
			// Remove listener
			popupPanel.target.removeFocusListener(popupPanel.focusListener);
			popupPanel.target.removeMouseListener(popupPanel.mouseListener);
			popupPanel.setVisible(false);
		}

		{
			Runnable r1 = new Runnable() {

				public void run() {
					if (popupPanel == null) {
						popupPanel = new MyPopupPanel(prefName, panel);
					} else {
						// Remove listener
						popupPanel.target.removeFocusListener(popupPanel.focusListener);
						popupPanel.target.removeMouseListener(popupPanel.mouseListener);
						popupPanel.panels = panel;
						popupPanel.refresh();
					}
				}

			};
			MyUtil.invokeLater(r1);
		}
	}

	public static String getVersionSuffix() {
		return "";
	}
	
	public static String getOrientationSuffix() {
		// Returns "_PORTRAIT" only when SpecUtil reports portrait orientation, and an empty string
		// otherwise.
		if (!SpecUtil.isPortrait()) {
			return "";
		}
		return "_PORTRAIT";
	}

	public static void checkRegistration(boolean checkOnline) {
		// save
		MyRegUtil.regStore.saveIfDirty();
		MyVector keys1 = new MyVector();
		MyVector activeTrials = new MyVector();
		// check active trials
		try {
			// The record cache is cleared so that getKnownRecords reloads the records just saved
			// by saveIfDirty.
			MyRegUtil.recordCache = null;
			keys1 = MyRegUtil.getKnownRecords();
			MyModule.getAvailableModules();
			for (int i = 0; i < keys1.size(); i++) {
				MyRegRecord prg5 = (MyRegRecord) keys1.get(i);
				boolean isDefault = false;
				// The record for the default platform code is neither logged nor offered as a
				// trial unless the program is in shareware mode.
				if (MyModule.defaultPlatformCode().equals(prg5.shareware)) {
					isDefault = true;
				}
				// try to log
				boolean checkLog = true;
				if (isDefault && !MyRegUtil.isSharewareMode()) {
					checkLog = false;
				}
				if (checkLog) {
					MyRegUtil.regStore.recordAccess(prg5.shareware);
					// increase counter
					MyReg reg = MyRegUtil.regStore;
					String key0 = prg5.shareware;
					MyRegRecord record = reg.getRecord(key0, false);
					if (reg.isActiveTrial(record)) {
						// Each call raises the counter by one for every active trial that is
						// logged; the record is fetched and stored again by its key.
						record.counter++;
						reg.storeRecordByKey(key0);
					}
				}
				if (MyRegUtil.regStore.isActiveTrial(prg5)) {
					boolean ok = true;
					if (isDefault && !MyRegUtil.isSharewareMode()) {
						ok = false;
					}
					if (ok) {
						activeTrials.add(prg5);
					}
				}
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		// check online
		try {
			// Active trials go straight to the shareware dialog. With none, an online verify is
			// tried only when some expired record needs re-registration, and any failure there is
			// ignored.
			if (activeTrials.size() == 0) {
				boolean registrationWebNeeded = false;
				for (int i = 0; i < keys1.size(); i++) {
					MyRegRecord prg5 = (MyRegRecord) keys1.get(i);
					if (MyRegUtil.regStore
							.isExpiredRecord(prg5)) {
						if (prg5.needReregister) {
							registrationWebNeeded = true;
							break;
						}
					}
				}
				if (registrationWebNeeded) {
					try {
						MyRegWeb regWeb = MyRegWeb.create(app);
						regWeb.verify();
						AppUIUtil.showSharewareDialogOptional(activeTrials, 
								true);
					} catch (Throwable e) {
					}
				}
			} else {
				AppUIUtil.showSharewareDialogOptional(activeTrials, 
						true);
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
		MyRegUtil.regStore.saveIfDirty();
		// shareware - log
		try {
			// Shareware mode falls back to freeware when the default platform code is not allowed.
			// Then a registered user who is not in shareware mode, including one just switched to
			// freeware, is set to shareware mode; otherwise the mode is left as it is.
			if (!MyRegUtil.regStore.isAllowedByKey(
					MyModule.defaultPlatformCode())
					&& MyRegUtil.isSharewareMode()) {
				MyRegUtil.setFreeWareMode();
			}
			if (MyRegUtil.isSharewareMode() || !MyRegUtil.isRegistered()) {
				return;
			}
			MyRegUtil.setSharewareMode();
		} catch (Throwable th) {
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is inferred as an unchecked type and the cast is erased at run time, so the original
		// throwable is thrown unchanged without Java's checked-exception rules forcing callers to
		// declare it. The RuntimeException return type only lets callers write "throw
		// sneakyThrow(e)".
		throw (T) thrown;
	}

}
