/*
 * Static helpers that start up, restore, save and shut down the main window, and open its
 * secondary frames and dialogs. They share state through AppUtil fields such as the frame, the
 * reader panel, the install settings and the cached frames. initMainWindow must run first: it
 * builds the frame, sizes it from saved settings and creates the reader panel, which
 * startBackgroundTasks, saveSessionState and most other helpers then reach through
 * AppUtil.readerPanel. Feature entry points such as openBibleWindowAt go through
 * checkSharewareFeatureFull, which decides from the registration state whether the feature may
 * run. Dialogs that can be turned off keep a YES or NO flag under a settings key, which
 * showOptionMessageInComponent reads.
 */
package com.zalmelin.prgutil;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.MyTextInfo;
import com.zalmelin.bible.ReaderPanel;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.blog.MyBlogDialog;
import com.zalmelin.blog.MyDownloadBlog;
import com.zalmelin.compareframe.MyCompareFrame;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MyCharacterFrame;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.download.MyDownloadFrame;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.etimology.MyEtymologyAnalyzerFrame;
import com.zalmelin.map.MyMapPanel;
import com.zalmelin.module.MyModule;
import com.zalmelin.mp3.MyMp3Frame;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.strongjoin.MyStrongJoinFrame;
import com.zalmelin.sync.MySyncDisplayThread;
import com.zalmelin.uiutil.MyCheckBox;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MyTextPane;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.FocusManager;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.WindowConstants;
import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class AppUIUtil {

	/**
	 * Starts false, and no method in this class changes it.
	 */
	public static boolean startupDone = false;

	/**
	 * Builds the main frame in a fixed order and keeps going past most failures. Each stage has
	 * its own catch, so a failed database load or registration refresh is reported and the frame
	 * still gets its layout, reader panel, menus and menu bar.
	 */
	public static void initMainWindow() {
		try {
			AppUtil.rootContainer = AppUtil.app.getContentPane();
			// The close button does nothing by itself; closing is left to the window adapter
			// installed below.
			AppUtil.app.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);

			// Both are inner classes created with the app as outer instance and stored in AppUtil,
			// so other code reaches the same objects; checkNewerVersion, for instance, calls
			// windowClosing on this adapter.
			AppUtil.focusManager = AppUtil.app.new MyFocusManager();
			FocusManager.setCurrentManager(AppUtil.focusManager);

			AppUtil.windowAdapter = AppUtil.app.new MyZalmeLinWindowAdapter();
			AppUtil.app.addWindowListener(AppUtil.windowAdapter);
			AppUtil.app.addComponentListener(AppUtil.app);
			AppUtil.app.initFrame();

			MyUtil.runLater(new Runnable() {
				public void run() {
					try {
						MyUtil.initFonts();
					} catch (Throwable t) {
						MyUtil.handleException(t);
					}
				}
			});

			// The version check compares strings, not numbers: "1.5.0_22".compareTo("1.6.0") is
			// negative, so that runtime takes the error path. It closes the splash, opens the
			// download page when the first button is chosen, and then exits.
			if (MyUtil.getJavaVersion().compareTo("1.6.0") < 0) {
				MyUtil.runLater(new Runnable() {
					public void run() {
						try {
							MyUtil.closeSplash();
						} catch (Throwable t) {
							MyUtil.handleException(t);
						}
					}
				});

				MyUtil.showErrorMessage(MyUtil.translate("The minimum requirement is Java Runtime Environment version 1.6"));

				if (MyUtil.showQuestion(MyUtil.translate("Download from http://java.sun.com/"),
						(Object) MyUtil.translate("Do you wish download the new Java Runtime Environment?")) == 0) {
					MyUtil.openUrl("http://www.java.com/", true);
				}
				System.exit(0);
			} else {
				ArrayList<Image> icons = SpecUtil.getIconImages();
				AppUtil.app.setIconImages(icons);

				// A database failure is reported but does not stop the layout and window sizing
				// that follow.
				try {
					AppUtil.initDatabases();
				} catch (Throwable t) {
					MyUtil.handleException(t);
				}

				AppUtil.app.initLayout();

				MyUtil.applyDefaults(MyUtil.getDefaults());

				Dimension dim0 = Toolkit.getDefaultToolkit().getScreenSize();
				// Each geometry key carries the orientation suffix, so separate bounds are kept
				// per orientation. A missing or unparsable value becomes 0, and a negative
				// position is clamped to 0.
				String sx0 = AppUtil.installSettings.getPropertyOrDefault("FRAME_X" + AppUtil.getOrientationSuffix(), "0");
				int x0 = MyUtil.parseInt(sx0, 0);
				if (x0 < 0) x0 = 0;

				String sy0 = AppUtil.installSettings.getPropertyOrDefault("FRAME_Y" + AppUtil.getOrientationSuffix(), "0");
				int y0 = MyUtil.parseInt(sy0, 0);
				if (y0 < 0) y0 = 0;

				String sw0 = AppUtil.installSettings.getPropertyOrDefault("FRAME_WIDTH" + AppUtil.getOrientationSuffix(), "0");
				int w0 = MyUtil.parseInt(sw0, 0);
				// Saved width and height are capped to the current screen, so a size saved on a
				// larger screen still fits.
				if (w0 > dim0.width) w0 = dim0.width;

				String sh0 = AppUtil.installSettings.getPropertyOrDefault("FRAME_HEIGHT" + AppUtil.getOrientationSuffix(), "0");
				int h0 = MyUtil.parseInt(sh0, 0);
				if (h0 > dim0.height) h0 = dim0.height;

				// The margin grows with screen width: below 800 it is 5, from 800 to 1023 it is
				// 10, and from 1024 up it is 30.
				int margin = 5;
				if (dim0.width >= 1024)
					margin = 30;
				else if (dim0.width >= 800) margin = 10;

				// A zero width or height means there is no usable saved size. On a 1280x1024
				// screen the frame then goes to 30,30 with size 1220x964, the screen less the
				// margin on every side.
				if (w0 == 0 || h0 == 0)
					AppUtil.app.setBounds(margin, margin, dim0.width - 2 * margin, dim0.height - 2 * margin);
				else
					AppUtil.app.setBounds(x0, y0, w0, h0);

				// Only "YES" or "TRUE", in any case, maximise the frame; the default "NO" or any
				// other value leaves the bounds set above.
				String maximum = AppUtil.installSettings.getPropertyOrDefault("FRAME_ISMAXIMUM" + AppUtil.getOrientationSuffix(), "NO");
				if ("YES".equalsIgnoreCase(maximum) || "TRUE".equalsIgnoreCase(maximum))
					AppUtil.app.setExtendedState(Frame.MAXIMIZED_BOTH);
			}
		} catch (Throwable t) {
			MyUtil.handleException("", "An error occurred during initialization!\n", t);
		}

		// Runs even when the block above failed.
		try {
			if (MyRegUtil.isRefreshNeeded()) {
				AppUtil.app.refreshRegistration();
			}
		} catch (Throwable t) {
			MyUtil.handleException("", "An error occurred during initialization!\n", t);
		}

		try {
			// Cleared first so that a failed construction leaves it null. disposeAllPanels and
			// refreshAllPanels return early on null, while other helpers here read it without a
			// check.
			AppUtil.readerPanel = null;

			try {
				MyDbUtil.reloadDbs();

				String toolbarVisibility = AppUtil.installSettings.getProperty("TOOLBARBUTTONSVISIBILITY");
				// An empty or missing toolbar setting is filled with "MY" before ReaderPanel is
				// constructed.
				if (MyUtil.isEmpty(toolbarVisibility))
					AppUtil.installSettings.setProperty("TOOLBARBUTTONSVISIBILITY", "MY");

				AppUtil.readerPanel = new ReaderPanel(true);
			} catch (Throwable t) {
				MyUtil.handleException(t);
			}

		} catch (Throwable t) {
			MyUtil.handleException(t);
			System.exit(0);
		} finally {
			// The finally block closes the splash and installs the menus and the menu bar whether
			// or not the reader panel was built.
			MyUtil.runLater(new Runnable() {
				public void run() {
					try {
						MyUtil.closeSplash();
					} catch (Throwable t) {
						MyUtil.handleException(t);
					}
				}
			});

			try {
				AppUtil.app.initMenus();
			} catch (Throwable t) {
				MyUtil.handleException(t);
			}

			AppUtil.app.setJMenuBar(AppUtil.menuBar);
		}

		// Language tool tips are queued only after the menus and menu bar have been set up above.
		MyUtil.runLater(new Runnable() {
			public void run() {
				try {
					MyLanguageUtil.installLanguageToolTips();
				} catch (Throwable t) {
					MyUtil.handleException(t);
				}
			}
		});

	}

	/**
	 * Expects initMainWindow to have built the reader panel, because the panel chain is
	 * dereferenced directly. Any failure in the first block is only logged, and it also skips the
	 * download frame and the version thread that follow it.
	 */
	public static void startBackgroundTasks() {
		try {
			AppUtil.checkRegistration(true);

			// Each module's message appears at most once per database object, because
			// showDbMessage sets the database's flagB.
			showDbMessage(AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleDb());
			MyDictDb dictDb = AppUtil.readerPanel.panels.dictPanel.getCurrentDict();
			showDbMessage((MyDb) dictDb);

			// When no Bible is loaded, the download frame opens on tab 0 (Bibles). The personal
			// note and commentary databases are always loaded, so they do not count.
			if (MyDbUtil.bibleDbs.size() == 0) {
				showDownloadFrame(0);
			}

			CheckNewerVersionThread checkVersionThread = new CheckNewerVersionThread();
			checkVersionThread.start();
		} catch (Throwable t) {
			MyUtil.logException(t);
		}

		try {
			// Has its own try block, so a sync failure is logged without affecting the steps
			// around it.
			MySyncDisplayThread.syncIfDue();
		} catch (Throwable t) {
			MyUtil.logException(t);
		}

		try {
			// After 2000 ms, an unregistered program sets EX_SHAREWARE to "ShowStartUpDialog".
			MyUtil.runDelayed(new Runnable() {
				public void run() {
					try {
						if (!MyRegUtil.isRegistered()) {
							AppUtil.EX_SHAREWARE = "ShowStartUpDialog";
						}
					} catch (Throwable t) {
						MyUtil.handleException(t);
					}
				}
			}, 2000);
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}

		try {

			// This task, scheduled with 1000 ms, clears the marker only if it holds
			// "ShowStartUpDialog" when the task runs.
			MyUtil.runDelayed(new Runnable() {
				public void run() {
					try {
						if ("ShowStartUpDialog".equals(AppUtil.EX_SHAREWARE)) {
							AppUtil.EX_SHAREWARE = "";
						}
					} catch (Throwable t) {
						MyUtil.handleException(t);
					}
				}
			}, 1000);
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}

	}

	/**
	 * Saves registration records, reader positions, module choices, parallel tabs and the language
	 * file. With end true it also saves the registration store, may ask about screen positions,
	 * and exits the process. Everything up to the language file sits in one try that only logs
	 * failures, so a broken panel chain skips the later settings but not the exit.
	 */
	public static void saveSessionState(boolean end) {
		try {
			try {
				MyRegUtil.recordCache = null;
				MyVector records = MyRegUtil.getKnownRecords();
				for (int ii = 0; ii < records.size(); ii++) {
					MyRegRecord record = (MyRegRecord) records.get(ii);
					// The current module is left out while the program is unregistered
					boolean refresh = true;
					// A record counts as the current module when its shareware code equals the
					// default platform code; that record is stored only once the program is
					// registered.
					boolean isCurrentModule = MyModule.defaultPlatformCode().equals(record.shareware);
					if (isCurrentModule && !MyRegUtil.isRegistered()) refresh = false;
					if (refresh) {
						MyRegUtil.regStore.storeRecordByKey(record.shareware);
					}
				}
			} catch (Throwable t) {
				MyUtil.handleException(t);
			}

			// Only the final save flushes the registration store, through saveIfDirty.
			if (end) {
				MyRegUtil.regStore.saveIfDirty();
			}

			// The values are stored as strings built by concatenation: the main view's position,
			// then the module shown in the main view and in each result panel's view.
			AppUtil.installSettings.setProperty("LAST_BOOK", "" + AppUtil.readerPanel.panels.biblePanel.bibleView.position.book);
			AppUtil.installSettings.setProperty("LAST_CHAPTER", "" + AppUtil.readerPanel.panels.biblePanel.bibleView.position.chapter);
			AppUtil.installSettings.setProperty("LAST_VERSE", "" + AppUtil.readerPanel.panels.biblePanel.bibleView.position.verse);
			AppUtil.installSettings.setProperty("LAST_BIBLE_TYPE", "" + AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleType());
			AppUtil.installSettings.setProperty("LAST_BIBLE_TYPE_SEARCH",
					"" + AppUtil.readerPanel.panels.searchPanel.resultPanel.biblePanel.bibleView.getBibleType());
			AppUtil.installSettings.setProperty("LAST_BIBLE_TYPE_BOOKMARK",
					"" + AppUtil.readerPanel.panels.bookmarkPanel.resultPanel.biblePanel.bibleView.getBibleType());
			AppUtil.installSettings.setProperty("LAST_BIBLE_TYPE_SEARCHANALYZER",
					"" + AppUtil.readerPanel.panels.searchAnalyzerPanel.resultPanel.biblePanel.bibleView.getBibleType());
			AppUtil.installSettings.setProperty("LAST_BIBLE_TYPE_CROSSREFERENCE",
					"" + AppUtil.readerPanel.panels.crossReferencePanel.resultPanel.biblePanel.bibleView.getBibleType());

			if (MyRegUtil.isRegistered()) {
				// Osszehasonlitas pane-ek
				String values = "";
				// Each kept tab gives its typeId followed by each non-empty param after a tab
				// character, and the tabs are joined with "|". For example, a typeId 2 tab with
				// params "A" and "B" and a typeId 3 tab without params give "2\tA\tB|3". Tabs with
				// no panel, typeId 0 or a temporary mark are left out, and an empty param is
				// dropped rather than kept as a blank field.
				for (int ii = 0; ii < AppUtil.readerPanel.panels.biblePanel.tabbedPane.getTabCount(); ii++) {
					MyTabbedPanePanel panel = AppUtil.readerPanel.panels.biblePanel.getTabPanel(ii);
					if (panel != null) {
						if (panel.typeId != 0) {
							if (!panel.isTemporary()) {
								if (!"".equals(values)) values += "|";

								values += panel.typeId;
								if (!MyUtil.isEmpty(panel.firstParam)) values += "\t" + panel.firstParam;
								if (!MyUtil.isEmpty(panel.secondParam)) values += "\t" + panel.secondParam;
								if (!MyUtil.isEmpty(panel.thirdParam)) values += "\t" + panel.thirdParam;
								if (!MyUtil.isEmpty(panel.fourthParam)) values += "\t" + panel.fourthParam;
							}
						}
					}
				}
				AppUtil.installSettings.setProperty("LAST_BIBLE_PARALLEL", values);
			}

			MyDictDb dict0 = AppUtil.readerPanel.panels.dictPanel.getCurrentDict();
			// The dictionary name is saved only when a dictionary is current. A current note
			// module also gets its pending edits saved through its text pane, alongside its name.
			if (dict0 != null) {
				AppUtil.installSettings.setProperty("LAST_DICT_TYPE", "" + dict0.getName());
			}

			if (AppUtil.readerPanel.panels.notePanel != null) {
				MyDictDb note0 = AppUtil.readerPanel.panels.notePanel.getCurrentDict();
				if (note0 != null) {
					AppUtil.installSettings.setProperty("LAST_NOTE_TYPE", "" + note0.getName());
					AppUtil.readerPanel.panels.notePanel.textPane.saveEdits();
				}
			}

			AppUtil.saveSettings();

			// The language file is written only when isLanguageSaved reports false, under the
			// current two-letter language.
			if (!AppUtil.app.isLanguageSaved()) {
				MyLanguageUtil.saveLanguageFile(MyLanguageUtil.properties, MyLanguageUtil.getLanguage2());
			}

		} catch (Throwable t) {
			MyUtil.logException(t);
		}

		// The screen-position question appears only when settingsChanged finds a differing value
		// and the QUESTION_SAVE_SCREEN_POSITIONS key is still "YES". Answer 0 copies the pending
		// values with saveSettings(false), and a failure there is ignored. The exit follows
		// whatever the answer is.
		if (end) {
			if (settingsChanged())
				if (showOptionMessageInComponent(
						"",
						MyUtil.translate("Would you like to save screen positions before exit?"),
						"QUESTION_SAVE_SCREEN_POSITIONS",
						true,
						true,
						AppUtil.app) == 0) {
					try {
						saveSettings(false);
					} catch (Throwable t) {
					}
				}

			System.exit(0);
		}
	}

	/**
	 * Sets the flag that showOptionMessageInComponent reads, so the save-screen-positions question
	 * is asked again.
	 */
	public static void enableSaveScreenPositionsPrompt() {
		AppUtil.installSettings.setProperty("QUESTION_SAVE_SCREEN_POSITIONS", "YES");
	}

	/**
	 * Copies every pending row of AppUtil.settings.store into the install settings, then clears
	 * the pending store and writes the settings; the clear must come after the copy or the pending
	 * values would be lost. With promptAllow true, the exit question is re-enabled first.
	 */
	public static void saveSettings(boolean promptAllow) {
		if (promptAllow) enableSaveScreenPositionsPrompt();

		for (int y0 = 0; y0 < AppUtil.settings.store.getRowCount2(); y0++) {
			String key0 = AppUtil.settings.store.getStringAt(y0, 0);
			String value0 = AppUtil.settings.store.getStringAt(y0, 1);
			AppUtil.installSettings.setProperty(key0, value0);
		}

		AppUtil.settings.clear();
		AppUtil.saveSettings();
	}

	/**
	 * Reports whether any pending row would change the install settings. It returns true at the
	 * first non-null value that differs from the saved one, including a key not saved yet. Rows
	 * with a null key or a null value are skipped, and an empty store gives false.
	 */
	private static boolean settingsChanged() {
		for (int y0 = 0; y0 < AppUtil.settings.store.getRowCount2(); y0++) {
			String key0 = AppUtil.settings.store.getStringAt(y0, 0);
			if (key0 == null) continue;

			String value0 = AppUtil.settings.store.getStringAt(y0, 1);
			String buffer = AppUtil.installSettings.getProperty(key0);
			if (value0 != null) {
				if (!value0.equals(buffer)) return true;
			}
		}
		return false;
	}

	public static void checkNewerVersion(boolean firstTime) {
		Date now = MyUtil.now();
		boolean check = true;
		// On the first run no date is stored, so today is recorded and the check is skipped. With
		// a stored date, 3 days since the last check skips it and 8 days lets it proceed; an
		// unparsable date leaves the check on.
		String lastCheck = AppUtil.installSettings.getPropertyOrDefault("LASTCHECK", "");
		if (MyUtil.isEmpty(lastCheck)) {
			String today = MyUtil.formatDate(now);
			AppUtil.installSettings.setProperty("LASTCHECK", today);
			check = false;
		}

		if (!MyUtil.isEmpty(lastCheck)) {
			Date lastCheckDate = MyUtil.parseDate(lastCheck);
			if (lastCheckDate != null) {
				int days = MyUtil.daysBetween(lastCheckDate, now);
				if (days < 7) check = false;
			}
		}

		if (!check) return;

		String buffer = "";

		try {
			// The query carries the version, the system and program languages and the computed
			// verification value, and a Hungarian program language selects the second site. Any
			// failure, including the download, is swallowed, leaving buffer empty and LASTCHECK
			// unchanged, so the next call tries again.
			String pc = MyRegUtil.computeVerification();
			String hostLang = MyLanguageUtil.getSystemLanguage();
			String prgLang = MyLanguageUtil.getLanguage2();
			String param = "checkversion.php" + "?ver=" + MyRegUtil.getVersion() + "&hostlang=" + hostLang + "&prglang="
					+ prgLang + "&pc=" + pc;

			String site0 = "http://www.scripture-tool.example/";
			if ("hu".equals(prgLang)) {
				site0 = "http://www.hu-scripture.example/";
			}
			String site = site0 + param;
			buffer = MyUtil.downloadText(site);
			lastCheck = MyUtil.formatDate(now);
			AppUtil.installSettings.setProperty("LASTCHECK", lastCheck);
		} catch (Throwable t) {
		}

		String text = buffer.trim();

		// A reply counts as an announcement only if, after trimming, it has at least 20 characters
		// and contains "<a name"; otherwise nothing is shown. Text without a leading "<html>" is
		// wrapped in html and body tags.
		if (text.length() < 20) text = "";
		if (text.indexOf("<a name") == -1) text = "";

		if (MyUtil.isEmpty(text)) {
			return;
		}

		if (!text.startsWith("<html>")) {
			text = "<html><body>" + text + "</body></html>";
		}

		// The reply is rendered as HTML in a scrolled pane 200 pixels narrower than the frame and
		// 260 high, under a bold label 4 points larger than its default font.
		MyTextPane docs = new MyTextPane();
		HTMLEditorKit kit = new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument) kit.createDefaultDocument();
		docs.setEditorKit(kit);
		docs.setDocument(doc);

		docs.setText(text);
		docs.select(0, 0);
		JScrollPane scroll = new JScrollPane(docs);
		scroll.setPreferredSize(new Dimension(MyUtil.app.getWidth() - 200, 260));
		scroll.setMinimumSize(new Dimension(MyUtil.app.getWidth() - 200, 260));

		JLabel label0 = new JLabel(MyUtil.translate("A newer version of Bible-Discovery program is available."));
		label0.setFont(MyUtil.deriveFont(label0.getFont(), "", Font.BOLD, label0.getFont().getSize() + 4));

		Object[] texts = new Object[3];
		texts[0] = label0;
		texts[1] = new JLabel("  ");
		texts[2] = scroll;

		Object[] options = { MyUtil.translate("Download"), MyUtil.translate("Cancel"), };

		int choice = JOptionPane.showOptionDialog(MyUtil.app, texts, MyUtil.translate("A newer version of Bible-Discovery program is available."), JOptionPane.DEFAULT_OPTION,
				JOptionPane.PLAIN_MESSAGE, null, options, options[0]);

		// Choosing Download (option 0) opens the update page and then runs the window adapter's
		// closing handler, the same path as closing the main window.
		if (choice == 0) {
			MySharewareDialog.openHomePage("SOFTWAREUPDATE");
			AppUtil.windowAdapter.windowClosing(null);
		}
	}

	/**
	 * Shortcut for an informational dialog over the main frame; it returns 0 when the dialog is
	 * shown and -1 when it is turned off.
	 */
	public static int showOptionMessage(String title0, String message, String key, boolean checkBox) {
		int ret = showOptionMessageInComponent(title0, message, key, checkBox, false, AppUtil.app);
		return ret;
	}

	/**
	 * Returns -1 without showing anything when the key's setting is not "YES"; a missing key
	 * counts as "YES". The check box starts selected, and each click stores YES or NO under the
	 * key, so unticking it suppresses the dialog on later calls. With decision true the
	 * showQuestion result is returned, otherwise 0 after the message.
	 */
	public static int showOptionMessageInComponent(String title0, String message, String key, boolean checkBox,
			boolean decision, Component comp) {
		String buffer = AppUtil.installSettings.getPropertyOrDefault(key, "YES");
		if (!buffer.equals("YES")) return -1;

		Action action = new AbstractAction(MyUtil.translate("Show this dialog in the future")) {
			public void actionPerformed(ActionEvent evt) {
				try {
					MyCheckBox check0 = (MyCheckBox) evt.getSource();
					if (check0.isSelected()) {
						AppUtil.installSettings.setProperty(key, "YES");
					} else {
						AppUtil.installSettings.setProperty(key, "NO");
					}
				} catch (Throwable t) {
					MyUtil.handleException(t);
				}
			}
		};

		MyCheckBox checkBox0 = new MyCheckBox(action);
		checkBox0.setSelected(true);

		Object[] texts = new Object[3];
		texts[0] = message;
		if (checkBox) {
			texts[1] = " ";
			texts[2] = checkBox0;
		}

		if (decision) {
			return MyUtil.showQuestion(title0, texts, comp);
		} else {
			MyUtil.showMessage(title0, texts, comp);
			return 0;
		}
	}

	/**
	 * Shows the message a database module carries, at most once per database object. Null
	 * databases and those with flagB already set return at once, and flagB is set at the end even
	 * when there was nothing to show.
	 */
	public static void showDbMessage(MyDb db) {
		if (db == null) return;
		if (db.isFlagB()) return;

		// A message in the program language wins: with language "de", the key MESSAGE_DE is tried
		// first, then plain MESSAGE.
		String suffix = "_" + MyLanguageUtil.getLanguage2().toUpperCase();
		String text = null;
		text = (String) db.getValue("MESSAGE" + suffix);
		if (text == null) {
			text = (String) db.getValue("MESSAGE");
		}

		if (text != null) {
			text = MyUtil.wrapText(text, 70);
		}

		String message5 = null;
		// Hebrew Bible modules add a pronunciation note. It becomes the whole text when the module
		// has no message; otherwise it is appended after a blank line.
		if (db instanceof MyBibleDb) {
			MyBibleDb bibleDb = (MyBibleDb) db;
			if (bibleDb.isHebrew()) {
				message5 = MyUtil
						.translate("Displaying of the Hebrew pronunciation is under development. Some inaccuracy may occur in the pronunciation.");
			}
		}

		if (message5 != null) {
			message5 = MyUtil.wrapText(message5, 70);
		}

		if (text != null || message5 != null) {
			if (text == null) {
				text = message5;
			} else {
				if (message5 != null) {
					text += "\n\n" + message5;
				}
			}
		}

		// An empty result is treated as no message.
		if (text != null && "".equals(text)) text = null;

		if (text != null) {
			// The dismissal key includes the module's short name and version; for short name ABC
			// and version 3 it is "QUESTION_MESSAGE_5.4.0_ABC_3". A new module version therefore
			// shows its message again even if the old one was turned off.
			String key = "QUESTION_MESSAGE_5.4.0" + "_" + db.getShortName() + "_" + db.getVersion();
			String message = db.getShortName();
			if (!db.getShortName().equals(db.getModuleFullName())) {
				message += "  - " + db.getModuleFullName();
			}
			message += "\n\n" + MyUtil.wrapText(text, 120);
			boolean checkBox = true;
			// A module flagged MESSAGE_ALWAYS_VISIBLE resets its key to YES and hides the check
			// box, so its message cannot be turned off. A missing flag counts as false.
			Boolean alwaysVisible = (Boolean) db.getValue("MESSAGE_ALWAYS_VISIBLE");
			if (alwaysVisible == null) alwaysVisible = false;
			if (alwaysVisible) {
				AppUtil.installSettings.setProperty(key, "YES");
				checkBox = false;
			}
			showOptionMessage("", message, key, checkBox);
		}

		db.setFlagB(true);
	}

	/**
	 * Nothing is disposed here. Each present panel of the main reader panel gets
	 * updateTabHeight(false) and a bubble icon update, and the same happens for every recent
	 * window. Each entry of AppUtil.recentItems must be a MyAdvancedSearchFrame, or the cast
	 * throws.
	 */
	public static void disposeAllPanels() {
		if (AppUtil.readerPanel == null) return;

		if (AppUtil.readerPanel.panels.dictPanel != null) {
			AppUtil.readerPanel.panels.dictPanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.dictPanel.updateBubbleFlyIcon();
		}
		if (AppUtil.readerPanel.panels.notePanel != null) {
			AppUtil.readerPanel.panels.notePanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.notePanel.updateBubbleFlyIcon();
		}

		if (AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.biblePanel.updateBubbleIcon();
		}
		if (AppUtil.readerPanel.panels.searchPanel != null) {
			AppUtil.readerPanel.panels.searchPanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.searchPanel.updateBubbleHelpIcon();
		}
		if (AppUtil.readerPanel.panels.searchAnalyzerPanel != null) {
			AppUtil.readerPanel.panels.searchAnalyzerPanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.searchAnalyzerPanel.updateBubbleHelpIcon();
		}
		if (AppUtil.readerPanel.panels.bookmarkPanel != null) {
			AppUtil.readerPanel.panels.bookmarkPanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.bookmarkPanel.updateBubbleHelpIcon();
		}

		if (AppUtil.readerPanel.panels.crossReferencePanel != null) {
			AppUtil.readerPanel.panels.crossReferencePanel.updateTabHeight(false);
			AppUtil.readerPanel.panels.crossReferencePanel.updateBubbleHelpIcon();
		}

		// Each recent window has its own reader panel, which gets the same updates as the main
		// one.
		for (int ii = 0; ii < AppUtil.recentItems.size(); ii++) {
			MyAdvancedSearchFrame frame = (MyAdvancedSearchFrame) AppUtil.recentItems.get(ii);
			if (frame.readerPanel.panels.dictPanel != null) {
				frame.readerPanel.panels.dictPanel.updateTabHeight(false);
				frame.readerPanel.panels.dictPanel.updateBubbleFlyIcon();
			}
			if (frame.readerPanel.panels.notePanel != null) {
				frame.readerPanel.panels.notePanel.updateTabHeight(false);
				frame.readerPanel.panels.notePanel.updateBubbleFlyIcon();
			}

			if (frame.readerPanel.panels.biblePanel != null) {
				frame.readerPanel.panels.biblePanel.updateTabHeight(false);
				frame.readerPanel.panels.biblePanel.updateBubbleIcon();
			}
			if (frame.readerPanel.panels.searchPanel != null) {
				frame.readerPanel.panels.searchPanel.updateTabHeight(false);
				frame.readerPanel.panels.searchPanel.updateBubbleHelpIcon();
			}
			if (frame.readerPanel.panels.searchAnalyzerPanel != null) {
				frame.readerPanel.panels.searchAnalyzerPanel.updateTabHeight(false);
				frame.readerPanel.panels.searchAnalyzerPanel.updateBubbleHelpIcon();
			}

			if (frame.readerPanel.panels.bookmarkPanel != null) {
				frame.readerPanel.panels.bookmarkPanel.updateTabHeight(false);
				frame.readerPanel.panels.bookmarkPanel.updateBubbleHelpIcon();
			}

			if (frame.readerPanel.panels.crossReferencePanel != null) {
				frame.readerPanel.panels.crossReferencePanel.updateTabHeight(false);
				frame.readerPanel.panels.crossReferencePanel.updateBubbleHelpIcon();
			}
		}
	}

	/**
	 * Stops running searches in the dictionary, note, Bible and bookmark panels of the main window
	 * and of every recent window. The search panel only gets its help icon refreshed, and the
	 * search analyzer and cross-reference panels are not touched.
	 */
	public static void refreshAllPanels() {
		if (AppUtil.readerPanel == null) return;

		if (AppUtil.readerPanel.panels.dictPanel != null) {
			AppUtil.readerPanel.panels.dictPanel.stopSearch();
		}
		if (AppUtil.readerPanel.panels.notePanel != null) {
			AppUtil.readerPanel.panels.notePanel.stopSearch();
		}

		if (AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.stopSearch();
		}
		if (AppUtil.readerPanel.panels.searchPanel != null) {
			AppUtil.readerPanel.panels.searchPanel.updateBubbleHelpIcon();
		}
		if (AppUtil.readerPanel.panels.bookmarkPanel != null) {
			AppUtil.readerPanel.panels.bookmarkPanel.stopSearch();
		}

		for (int ii = 0; ii < AppUtil.recentItems.size(); ii++) {
			MyAdvancedSearchFrame frame = (MyAdvancedSearchFrame) AppUtil.recentItems.get(ii);
			if (frame.readerPanel.panels.dictPanel != null) {
				frame.readerPanel.panels.dictPanel.stopSearch();
			}
			if (frame.readerPanel.panels.notePanel != null) {
				frame.readerPanel.panels.notePanel.stopSearch();
			}
			if (frame.readerPanel.panels.biblePanel != null) {
				frame.readerPanel.panels.biblePanel.stopSearch();
			}
			if (frame.readerPanel.panels.searchPanel != null) {
				frame.readerPanel.panels.searchPanel.updateBubbleHelpIcon();
			}
			if (frame.readerPanel.panels.bookmarkPanel != null) {
				frame.readerPanel.panels.bookmarkPanel.stopSearch();
			}
		}

	}

	/**
	 * Walks up the parent chain, starting with comp itself, and returns the first MySearchPanel or
	 * MyMapPanel. It returns null at the top of the chain, and a null comp also gives null.
	 */
	public static JPanel findSearchPanelAncestor(Component comp) {
		Component curr = comp;
		while (curr != null) {
			if ((curr instanceof MySearchPanel) || (curr instanceof MyMapPanel))
				return (JPanel) curr;
			else
				curr = curr.getParent();
		}
		return null;
	}

	/**
	 * Checks only direct children, not deeper descendants, and the first matching child wins.
	 */
	public static JPanel findChildSearchPanel(JComponent comp) {
		for (int ii = 0; ii < comp.getComponentCount(); ii++) {
			Component curr = comp.getComponent(ii);
			if (curr instanceof JComponent) {
				if ((curr instanceof MySearchPanel) || (curr instanceof MyMapPanel))
					return (JPanel) curr;
			}
		}
		return null;
	}

	/**
	 * Uses the same parent walk as findSearchPanelAncestor, matching only MyBiblePanel.
	 */
	public static JPanel findBiblePanelAncestor(Component comp) {
		Component curr = comp;
		while (curr != null) {
			if ((curr instanceof MyBiblePanel))
				return (MyBiblePanel) curr;
			else
				curr = curr.getParent();
		}
		return null;
	}

	public static void showSharewareDialog(MyVector value) {
		showSharewareDialogOptional(value, false);
	}

	/**
	 * Holds the most recently created dialog, kept even when it was not ready and so not shown.
	 */
	public static MySharewareDialog sharewareDialog;

	public static void showSharewareDialogOptional(MyVector value, boolean optional) {
		try {
			// A dialog whose ready flag is false is not displayed, and constructor failures are
			// reported.
			sharewareDialog = new MySharewareDialog(AppUtil.app, value, optional);
			if (!sharewareDialog.ready) {
				return;
			}
			sharewareDialog.setVisible(true);
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}

	/**
	 * These wrappers always allow the refusal message; they differ only in the title and in the
	 * button clicked again on success.
	 */
	public static boolean checkSharewareAccess() {
		boolean ret = checkSharewareFeatureFull("", null, true);
		return ret;
	}

	public static boolean checkSharewareFeature(String title) {
		boolean ret = checkSharewareFeatureFull(title, null, true);
		return ret;
	}

	private static boolean clickingButton = false;

	public static boolean checkSharewareFeatureWithButton(String title, JButton button) {
		boolean ret = checkSharewareFeatureFull(title, button, true);
		return ret;
	}

	/**
	 * Returns true when the program is registered, or when it is unregistered with trial days
	 * left. In the trial case it also refreshes registration, saves settings, re-clicks the button
	 * if one is given, updates the panels and tells the user the remaining days. With no days left
	 * it returns false, after a dialog when message is true.
	 */
	public static boolean checkSharewareFeatureFull(String title, JButton button, boolean message) {
		// A null title counts as empty, and newlines are removed from it for the dialog title.
		if (title == null) title = "";
		String title2 = MyUtil.replace(title, "\n", "");
		if (!MyRegUtil.isRegistered()) {
			// The button clicked below runs its command again, and that command's check comes back
			// here: it is refused quietly, so the feature runs once, after this check.
			if (clickingButton) return false;
			MyRegRecord record = MyRegUtil.getCurrentRecord();
			if (record.days > 0) {
				AppUtil.app.refreshRegistration();

				try {
					AppUtil.saveSettings();
				} catch (Throwable t) {
				}

				if (button != null) {
					clickingButton = true;
					// The finally block resets the guard even if the click throws; otherwise every
					// later check while unregistered would be refused.
					try {
						button.doClick();
					} finally {
						clickingButton = false;
					}
				}
				String message1 = "";

				MyUtil.runLater(new Runnable() {
					public void run() {
						try {
							Thread.sleep(200);
						} catch (Throwable t) {
						}
					}
				});

				disposeAllPanels();

				String message2 = "";

				message2 += MyUtil.translate("Shareware module type:") + " " + MyModule.getExtensionDescription() + ".\n";

				// The info text ends with the trial-days message and then the remaining count, for
				// example "... 12" for 12 days left.
				message2 += MyRegUtil.getTrialDaysMessage() + " " + record.days;
				message1 = message2;
				MyUtil.showInfo(message1);

				return true;
			}

			if (message) {
				String message1 = "";

				message1 = "";
				// The feature name is quoted at the top of the message only when the cleaned title
				// is non-empty.
				if (!MyUtil.isEmpty(title2)) {
					message1 += "\n" + "\"" + title2 + "\"" + "\n\n";
				}

				message1 += MyUtil.translate("Shareware module type:") + " " + MyModule.getExtensionDescription() + ".\n";
				message1 += MyUtil
						.translate("Completion of the program with convenient features and Bible study functions")
						+ ".\n\n";
				message1 += MyRegUtil.getTrialExpiredMessage() + "\n";
				message1 += MyUtil
						.translate("Would you also like to use the program's convenient features and Bible-study functions?")
						+ "\n\n";

				message1 = MyUtil.replace(message1, "\n", "<br>");
				message1 = MyUtil.replace(message1, "<br>", "\n");
				String[] options = new String[] { MyUtil.translate("Information"), MyUtil.translate("Cancel"), };
				int choice = JOptionPane.showOptionDialog((Component) AppUtil.app,
						message1, title2, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null,
						options, options[0]);

				if (choice == 0) { // Information
					// Choice 0 opens the license information for the default module. Any other
					// choice, including closing the dialog (-1), just returns false.
					MyModule module = MyModule.loadDefault();
					try {
						MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(AppUtil.app, module, null, null);
						dialog.setVisible(true);
					} catch (Throwable t) {
						MyUtil.handleException(t);
					}
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * The FAQ page is chosen by program language: Hungarian gets its own site, and all other
	 * languages get the default one.
	 */
	public static void openFaq() {
		String site = "http://scripture-tool.example/faq.php";
		if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("hu")) {
			site = "http://www.hu-scripture.example/faq.php";
		}
		MyUtil.openUrl(site, false);
	}

	public static void showLicense() {
		try {
			// The license text is read from a resource named for the language: license_hu.txt for
			// Hungarian, license_en.txt otherwise. A missing resource returns without showing a
			// dialog.
			String fileName = "license_en.txt";
			if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("hu")) {
				fileName = "license_hu.txt";
			}
			JLabel label = new JLabel(MyUtil.translate("License") + ":");
			label.setFont(new Font("SansSerif", Font.ITALIC, 18));
			label.setForeground(Color.red);

			StringBuilder buffer = MyUtil.readResourceText(fileName);
			if (buffer == null) return;

			MyTextPane text = new MyTextPane(new MyDocument());
			text.setEditable(false);
			// The text is monospaced and not editable, with a lowered bevel added around its
			// existing border. It is sized like the version dialog, 200 pixels narrower than the
			// frame and 260 high.
			text.setFont(MyUtil.deriveFont(text.getFont(), "Monospaced", null, -1));
			text.setText(buffer.toString());
			text.select(0, 0);
			text.setPreferredSize(new Dimension(AppUtil.app.getWidth() - 200, 260));
			text.setMinimumSize(new Dimension(AppUtil.app.getWidth() - 200, 260));
			text.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLoweredBevelBorder(), text.getBorder()));
			JScrollPane scroll = new JScrollPane(text);
			scroll.setPreferredSize(new Dimension(AppUtil.app.getWidth() - 200, 260));
			scroll.setMinimumSize(new Dimension(AppUtil.app.getWidth() - 200, 260));

			Object[] texts = new Object[4];
			texts[0] = label;
			texts[1] = " ";
			texts[2] = scroll;
			texts[3] = " ";

			MyUtil.showMessage("", texts);
		} catch (Throwable t) {
			MyUtil.handleException(t);
			return;
		}
	}

	/**
	 * Opens a Bible window without a target verse; it returns null when refused or failed.
	 */
	public static MyAdvancedSearchFrame openNewBibleWindow() {
		MyAdvancedSearchFrame ret = null;
		ret = openBibleWindowAt((VerseParam) null);
		return ret;
	}

	/**
	 * Returns null when the shareware check refuses or anything fails, and otherwise the shown
	 * window. With a param, the window's first Bible view is switched to param.module and moved to
	 * the verse once the frame is visible.
	 */
	public static MyAdvancedSearchFrame openBibleWindowAt(VerseParam param) {
		try {
			String title = MyUtil.translate("New Bible window");
			if (!checkSharewareFeatureFull(title, null, true)) return null;

			MyAdvancedSearchFrame frame = new MyAdvancedSearchFrame();

			frame.setLocationRelativeTo(AppUtil.app);
			frame.setVisible(true);

			if (param != null) {
				frame.readerPanel.panels.biblePanel.setBibleType(0, param.module, null, null, null);
				frame.readerPanel.panels.biblePanel.gotoVerse(param.book, param.chapter, param.verse, null);
			}
			frame.toFront();
			return frame;
		} catch (Throwable t) {
			// If the error handler itself throws, the second error is printed, so the caller still
			// gets null.
			try {
				MyUtil.handleException(t);
			} catch (Throwable t0) {
				MyUtil.printException(t0);
			}
			return null;
		}
	}

	/**
	 * On the first call both lists are offered. Once the frame exists, each list is offered only
	 * while no module of its kind is loaded.
	 */
	public static void showDownloadFrame(int module) {
		boolean bible = true;
		boolean dict = true;

		if (AppUtil.downloadFrame != null) {
			bible = MyDbUtil.bibleDbs.size() == 0;
			dict = MyDbUtil.dictDbs.size() == 0;
		}

		showDownloadFrameWithOptions(module, true, bible, dict, false, false, false);
	}

	/**
	 * Creates the download frame on first use, opened on the module tab; later calls select that
	 * tab on the existing frame. Both paths pass the flags in the order bible, dict, note, false,
	 * sword, bibleMap. The tab indices used in this class are 0 for Bibles, 1 for dictionaries, 4
	 * for cross-references and 5 for maps.
	 */
	public static void showDownloadFrameWithOptions(int module, boolean list, boolean bible,
			boolean dict, boolean sword, boolean note, boolean bibleMap) {
		if (AppUtil.downloadFrame == null) {
			AppUtil.downloadFrame = new MyDownloadFrame(module);
			AppUtil.downloadFrame.showDownloadDialog(bible, dict, note, false, sword, bibleMap);
		} else {
			AppUtil.downloadFrame.tabbedPane.setSelectedIndex(module);
			AppUtil.downloadFrame.showDownloadDialog(bible, dict, note, false, sword, bibleMap);
		}

		AppUtil.downloadFrame.toFront();
	}

	/**
	 * Created once with the main Bible panel and kept; later calls show and raise the same frame.
	 */
	public static void showCompareFrame() {
		if (AppUtil.compareFrame == null) {
			AppUtil.compareFrame = new MyCompareFrame(AppUtil.readerPanel.panels.biblePanel, false);
			AppUtil.compareFrame.setLocationRelativeTo(AppUtil.app);
			AppUtil.compareFrame.setVisible(true);
		} else {
			AppUtil.compareFrame.setVisible(true);
		}

		AppUtil.compareFrame.toFront();
	}

	/**
	 * Does nothing without a search analyzer panel. Otherwise it switches to that panel, copies a
	 * non-null query into its field and runs the given search.
	 */
	public static void showSearchResult(MySearching searching) throws BadLocationException {
		if (AppUtil.readerPanel.panels.searchAnalyzerPanel != null) {
			AppUtil.readerPanel.showSearchAnalyzer();
			if (searching.query != null) {
				AppUtil.readerPanel.panels.searchAnalyzerPanel.searchField.setText(searching.query);
			}
			AppUtil.readerPanel.panels.searchAnalyzerPanel.search(searching);
		}
	}

	/**
	 * Like showSearchResult, but starts a fresh search from the given text.
	 */
	public static void showSearchText(String text) throws CloneNotSupportedException, BadLocationException {
		if (AppUtil.readerPanel.panels.searchAnalyzerPanel != null) {
			AppUtil.readerPanel.showSearchAnalyzer();
			AppUtil.readerPanel.panels.searchAnalyzerPanel.searchField.setText(text);
			AppUtil.readerPanel.panels.searchAnalyzerPanel.startSearch();
		}
	}

	/**
	 * Uses the current dictionary when it is a Strong's dictionary, and otherwise looks for one by
	 * STRONG and the number; if none is found, nothing opens. The under-development notice appears
	 * only when the frame is first created, and only while its key is still YES.
	 */
	public static void showEtymology(String sstrong) throws BadLocationException {
		MyDictDb dict = AppUtil.readerPanel.panels.dictPanel.getCurrentDict();
		if (dict == null || !dict.isStrongsDict()) {
			dict = MyDictPanel.findDictionary("STRONG", sstrong, true);
		}

		if (dict != null) {
			if (AppUtil.etymologyFrame == null) {
				AppUtil.etymologyFrame = new MyEtymologyAnalyzerFrame();
				AppUtil.etymologyFrame.setLocationRelativeTo(AppUtil.app);
				AppUtil.etymologyFrame.setVisible(true);
				showOptionMessageInComponent("", MyUtil.translate("This function is under development."),
						"QUESTION_ETYMOLOGY_UNDER_DEVELPMENT", true, false, AppUtil.etymologyFrame);
			} else AppUtil.etymologyFrame.setVisible(true);

			AppUtil.etymologyFrame.analyze(dict, sstrong);
			AppUtil.etymologyFrame.toFront();
		}
	}

	/**
	 * Created once and reused, like the compare frame.
	 */
	public static void showCharacterFrame() {
		if (AppUtil.characterFrame == null) {
			AppUtil.characterFrame = new MyCharacterFrame();
			AppUtil.characterFrame.setLocationRelativeTo(AppUtil.app);
			AppUtil.characterFrame.setVisible(true);
		} else {
			AppUtil.characterFrame.setVisible(true);
		}

		AppUtil.characterFrame.toFront();
	}

	/**
	 * A frame whose ready flag is false is replaced by a new one on the next call. The instruction
	 * message is shown over it only when a new frame comes up ready, but toFront runs on the frame
	 * in either case.
	 */
	public static void showStrongJoinFrame() {
		try {
			if (AppUtil.strongJoinFrame == null || (AppUtil.strongJoinFrame != null && !AppUtil.strongJoinFrame.ready)) {
				AppUtil.strongJoinFrame = new MyStrongJoinFrame();
				if (AppUtil.strongJoinFrame.ready) {
					AppUtil.strongJoinFrame.setLocationRelativeTo(AppUtil.app);
					AppUtil.strongJoinFrame.setVisible(true);

					MyUtil
							.showMessage(
									"",
									(Object) ("Jobb oldalon KJV, amelynek Strong számmal ellátott, kék háttérszínű "
											+ " szavait kell pátosítani.\n"
											+ "Bal oldalon Károli fordítás, amelyhez párosítani kell.\n"
											+ "\n"
											+ "Károlinál: bal klikk=párosítás és jöhet a következő szó\n"
											+ "Károlinál: óra ikon + bal klikk = párosítás több szóhoz\n"
											+ "\n"
											+ "KJV-nél: bal klikk: információ a Strong számról\n"
											+ "\n"
											+ "KJV-nél: sárga háttérszínnel: amelyet most páros" + "ítani kell\n"
											+ "Károlinál: sárga háttérszínnel: szó, amelyet a program javasol páro"
											+ "sításra\n"
											+ "Károlinál: halványsárga háttérszínnel: szavak, amelyek mé" + "g szóbajöhetnek a program szerint\n\n"),

									(Component) AppUtil.strongJoinFrame);
				}
			} else {
				AppUtil.strongJoinFrame.setVisible(true);
			}
			AppUtil.strongJoinFrame.toFront();
		} catch (Throwable t) {
			try {
				MyUtil.handleException(t);
			} catch (Throwable t0) {
				MyUtil.printException(t0);
			}
			return;
		}
	}

	/**
	 * Follows the same replace-when-not-ready rule as showStrongJoinFrame, without the message.
	 */
	public static void showMp3Frame() {
		try {
			if (AppUtil.mp3Frame == null || (AppUtil.mp3Frame != null && !AppUtil.mp3Frame.ready)) {
				AppUtil.mp3Frame = new MyMp3Frame();
				if (AppUtil.mp3Frame.ready) {
					AppUtil.mp3Frame.setLocationRelativeTo(AppUtil.app);
					AppUtil.mp3Frame.setVisible(true);
				}
			} else {
				AppUtil.mp3Frame.setVisible(true);
			}
			AppUtil.mp3Frame.toFront();
		} catch (Throwable t) {
			try {
				MyUtil.handleException(t);
			} catch (Throwable t0) {
				MyUtil.printException(t0);
			}
			return;
		}
	}

	public static void showBlogDialog() {
		MyBlogDialog dialog = new MyBlogDialog(AppUtil.app);
		// Blogs are fetched first, only when the local copy is not up to date, and then the
		// dialog is shown.
		MyDownloadBlog downloadBlog = MyDownloadBlog.create();
		if (!downloadBlog.isUpToDate()) {
			dialog.downloadBlogs();
		}

		dialog.show();
	}

	/**
	 * On answer 0, opens the download frame at tab 1 with the dictionary list, adding the Bible
	 * list when no Bible is loaded.
	 */
	public static void offerDictionaryDownload(Component comp) {
		if (MyUtil.showQuestion("", MyUtil.translate("Would you like to download dictionaries?"), comp) == 0)
			showDownloadFrameWithOptions(1, false, MyDbUtil.bibleDbs.size() == 0,
					true, false, false, false);
	}

	/**
	 * Works the same way for map modules, at tab 5 with the map flag set.
	 */
	public static void offerBibleMapDownload(Component comp) {
		if (MyUtil.showQuestion("", MyUtil.translate("Would you like to download Bible map modules?"), comp) == 0)
			showDownloadFrameWithOptions(5, false, MyDbUtil.bibleDbs.size() == 0,
					false, false, false, true);
	}

	/**
	 * Works the same way for cross-reference modules, at tab 4, passing true in the sword
	 * position.
	 */
	public static void offerCrossReferenceDownload(Component comp) {
		if (MyUtil.showQuestion("", MyUtil.translate("Would you like to download cross-reference modules?"), comp) == 0)
			showDownloadFrameWithOptions(4, false, MyDbUtil.bibleDbs.size() == 0,
					false, true, false, false);
	}

	/**
	 * Searches the text in the main window's Bible search panel, as the popup's "Search in Bible"
	 * does.
	 */
	public static void searchInBible(String text) {
		// Nothing happens without a search panel, and the tab is switched only when a tab panel
		// exists.
		MyPanels panels = AppUtil.readerPanel.panels;
		if (panels.searchPanel != null) {
			if (panels.tabPanel != null)
				panels.tabPanel.showSearchTab();
			panels.searchPanel.searchField.setSearchText(text);
			// A synthetic DO_SEARCHING event from the search field drives the panel's own action
			// handler, so the search runs as if started from the field.
			ActionEvent e0 = new ActionEvent(panels.searchPanel.searchField, 0, "DO_SEARCHING");
			panels.searchPanel.actionPerformed(e0);
		}
	}

	/**
	 * Looks the word of the text info up in all dictionaries of the main window.
	 */
	public static void lookUpInDictionaries(MyTextInfo textInfo) {
		MyPanels panels = AppUtil.readerPanel.panels;
		if (panels.dictPanel != null) {
			if (panels.tabPanel != null)
				panels.tabPanel.showDictTab();
			// The tag, when present, is looked up instead of the displayed word.
			String word = textInfo.getTag() != null ? textInfo.getTag() : textInfo.word;
			panels.dictPanel.searchField.setSearchText(word);
			panels.dictPanel.lookUpAll();
		}
	}

	/**
	 * Shows the verse of the text info in the main window's Bible panel.
	 */
	public static void lookUpScriptureReference(MyTextInfo textInfo) {
		VerseParam verse = textInfo.verse;
		// A null verse or a missing Bible panel is ignored.
		if (verse != null && AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.gotoVerse(verse.book, verse.chapter, verse.verse, null);
		}
	}

	/**
	 * Copies the verse through the main Bible panel, as its "Copy verse" popup item does.
	 */
	public static void copyVerse(VerseParam verse) {
		MyBiblePanel biblePanel = AppUtil.readerPanel.panels.biblePanel;
		if (verse != null && biblePanel != null) {
			// A throwaway menu item serves as the event source, and the verse travels in its data
			// field to the panel's BIBLE_COPYVERSES handler.
			MyMenuItem item = new MyMenuItem();
			item.data = verse;
			biblePanel.actionPerformed(new ActionEvent(item, 0, "BIBLE_COPYVERSES"));
		}
	}

}
