package com.zalmelin;

import com.zalmelin.bible.MyBibleDictTextUtil;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.MyTextInfo;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.blog.MyBlogCheckThread;
import com.zalmelin.bubble.MyBubblePanel;
import com.zalmelin.bubble.MyBubblePopupDialog;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.dialogs.MyTranslateDialog;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyAdvancedSearchFrame;
import com.zalmelin.sync.MySyncDisplayThread;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.util.MyProperties;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.ButtonGroup;
import javax.swing.FocusManager;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * The main window. Creating it only sets up the application state (AppUtil); main then builds the
 * window through AppUIUtil, shows it and starts the background tasks. The window is also the
 * listener of its menus, of the text views' popup commands and of its own moves and resizes.
 */
public class ZalmeLin extends JFrame implements ActionListener, ComponentListener {

	public ZalmeLin() {
		new AppUtil(this);
	}

	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					ZalmeLin app = new ZalmeLin();
					AppUIUtil.initMainWindow();
					app.setVisible(true);
					AppUtil.initialized = true;
					AppUIUtil.startBackgroundTasks();
					new MyBlogCheckThread().start();
				} catch (Throwable t) {
					MyUtil.handleException(t);
				}
			}
		});
	}

	// ============================================================ window

	/**
	 * Title and smallest size of the window.
	 */
	public void initFrame() {
		setTitle(AppUtil.getDefaultTitle());
		setMinimumSize(new Dimension(400, 300));
	}

	/**
	 * The reader panel, built later, puts itself in the centre of the content pane.
	 */
	public void initLayout() {
		AppUtil.rootContainer.setLayout(new BorderLayout());
	}

	/** The settings kept between runs. */
	public MyProperties getSettings() {
		return AppUtil.installSettings;
	}

	/** The store that keeps the search histories of the search fields. */
	public MyProperties getPropertiesDb() {
		return AppUtil.installSettings;
	}

	/** A release build hides the developer functions (module list export). */
	public boolean isRelease() {
		return true;
	}

	/** True when the language file holds no text added in this run. */
	public boolean isLanguageSaved() {
		return !MyLanguageUtil.properties.isModified();
	}

	/**
	 * Reads the registration records again (after a purchase or a code was entered) and refreshes
	 * the panels, whose texts and buttons depend on them.
	 */
	public void refreshRegistration() {
		MyRegUtil.recordCache = null;
		if (AppUtil.sysDataDb != null) {
			MyRegUtil.regStore.loadRecords();
		}
		AppUIUtil.disposeAllPanels();
		if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.refreshNotes();
		}
	}

	/**
	 * Keeps the modifier keys held down in AppUtil.keyState, where the text views read them.
	 */
	public class MyFocusManager extends FocusManager {
		public boolean dispatchKeyEvent(KeyEvent e) {
			AppUtil.keyState.modifiers = e.getModifiers();
			return super.dispatchKeyEvent(e);
		}
	}

	/**
	 * Closing the window saves the session and ends the program. Also called with null to close
	 * from code.
	 */
	public class MyZalmeLinWindowAdapter extends WindowAdapter {
		public void windowClosing(WindowEvent e) {
			AppUIUtil.saveSessionState(true);
		}
	}

	// ============================================================ bounds

	/**
	 * Records position and size under the FRAME_* keys that initMainWindow reads, for the present
	 * screen orientation. A maximized window keeps its last normal bounds.
	 */
	private void recordBounds() {
		if (!isShowing()) return;
		String suffix = AppUtil.getOrientationSuffix();
		boolean maximized = (getExtendedState() & Frame.MAXIMIZED_BOTH) == Frame.MAXIMIZED_BOTH;
		AppUtil.settings.setProperty("FRAME_ISMAXIMUM" + suffix, maximized ? "YES" : "NO");
		if (!maximized) {
			AppUtil.settings.setProperty("FRAME_X" + suffix, "" + getX());
			AppUtil.settings.setProperty("FRAME_Y" + suffix, "" + getY());
			AppUtil.settings.setProperty("FRAME_WIDTH" + suffix, "" + getWidth());
			AppUtil.settings.setProperty("FRAME_HEIGHT" + suffix, "" + getHeight());
		}
	}

	public void componentMoved(ComponentEvent e) {
		recordBounds();
	}

	public void componentResized(ComponentEvent e) {
		recordBounds();
	}

	public void componentShown(ComponentEvent e) {
	}

	public void componentHidden(ComponentEvent e) {
	}

	// ============================================================ menus

	private JMenuItem addItem(JMenu menu, String text, String command) {
		JMenuItem item = new JMenuItem(MyUtil.translate(text));
		item.setActionCommand(command);
		item.addActionListener(this);
		menu.add(item);
		return item;
	}

	/**
	 * The menu bar: every window and setting that has no other way in.
	 */
	public void initMenus() {
		AppUtil.menuBar = new JMenuBar();

		JMenu fileMenu = new JMenu(MyUtil.translate("File"));
		addItem(fileMenu, "New Bible window", "MENU_NEW_BIBLE_WINDOW");
		addItem(fileMenu, "Save settings", "MENU_SAVE_SETTINGS");
		fileMenu.addSeparator();
		addItem(fileMenu, "Exit", "MENU_EXIT");
		AppUtil.menuBar.add(fileMenu);

		JMenu modulesMenu = new JMenu(MyUtil.translate("Modules"));
		addItem(modulesMenu, "Download modules", "MENU_DOWNLOAD");
		addItem(modulesMenu, "Module information", "MENU_MODULE_INFO");
		addItem(modulesMenu, "Shareware plug-ins and registration", "MENU_SHAREWARE");
		modulesMenu.addSeparator();
		addItem(modulesMenu, "Audio Bible", "MENU_MP3");
		addItem(modulesMenu, "Import audio Bible", "MENU_IMPORT_MP3");
		modulesMenu.addSeparator();
		addItem(modulesMenu, "Synchronize notes", "MENU_SYNC");
		AppUtil.menuBar.add(modulesMenu);

		JMenu toolsMenu = new JMenu(MyUtil.translate("Tools"));
		addItem(toolsMenu, "Comparison of Bible texts", "MENU_COMPARE");
		addItem(toolsMenu, "Strong number pairing", "MENU_STRONG_JOIN");
		addItem(toolsMenu, "Etymology analyzer", "MENU_ETYMOLOGY");
		addItem(toolsMenu, "Translate", "MENU_TRANSLATE");
		addItem(toolsMenu, "Character table", "MENU_CHARACTERS");
		AppUtil.menuBar.add(toolsMenu);

		JMenu settingsMenu = new JMenu(MyUtil.translate("Settings"));
		JMenu fontMenu = new JMenu(MyUtil.translate("Fonts and colours"));
		addItem(fontMenu, "Bible font", "MENU_FONT_NAME");
		addItem(fontMenu, "Bible text colour", "MENU_FONT_FOREGROUND");
		addItem(fontMenu, "Bible background colour", "MENU_FONT_BACKGROUND");
		fontMenu.addSeparator();
		addItem(fontMenu, "Larger text", "MENU_FONT_LARGER");
		addItem(fontMenu, "Smaller text", "MENU_FONT_SMALLER");
		settingsMenu.add(fontMenu);
		settingsMenu.add(createLanguageMenu());
		final JMenu visibilityMenu = new JMenu(MyUtil.translate("Visible modules"));
		// The module lists change when modules are downloaded or deleted, so the items are built
		// each time the menu opens.
		visibilityMenu.addMenuListener(new MenuListener() {
			public void menuSelected(MenuEvent e) {
				fillVisibilityMenu(visibilityMenu);
			}
			public void menuDeselected(MenuEvent e) {
			}
			public void menuCanceled(MenuEvent e) {
			}
		});
		settingsMenu.add(visibilityMenu);
		AppUtil.menuBar.add(settingsMenu);

		JMenu helpMenu = new JMenu(MyUtil.translate("Help"));
		addItem(helpMenu, "Frequently asked questions", "MENU_FAQ");
		addItem(helpMenu, "News", "MENU_NEWS");
		addItem(helpMenu, "License", "MENU_LICENSE");
		AppUtil.menuBar.add(helpMenu);
	}

	private JMenu createLanguageMenu() {
		JMenu menu = new JMenu(MyUtil.translate("Language"));
		String[] names = MyLanguageUtil.getLanguageNames();
		String[] codes = MyLanguageUtil.getLanguageCodes();
		ButtonGroup group = new ButtonGroup();
		for (int i = 0; i < codes.length; i++) {
			JRadioButtonMenuItem radio = new JRadioButtonMenuItem(names[i],
					codes[i].equals(MyLanguageUtil.getLanguage2()));
			radio.setActionCommand("MENU_LANGUAGE_" + codes[i]);
			radio.addActionListener(this);
			group.add(radio);
			menu.add(radio);
		}
		return menu;
	}

	private void fillVisibilityMenu(JMenu menu) {
		menu.removeAll();
		JMenu bibles = new JMenu(MyUtil.translate("Bibles"));
		for (int i = 0; MyDbUtil.bibleNames != null && i < MyDbUtil.bibleNames.size(); i++) {
			final String type = (String) MyDbUtil.bibleNames.get(i);
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(type, MyDbUtil.isBibleVisible(type));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MyDbUtil.setBibleVisible(type, item.isSelected());
					if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.biblePanel != null) {
						AppUtil.readerPanel.panels.biblePanel.reloadBibles();
					}
				}
			});
			bibles.add(item);
		}
		menu.add(bibles);
		JMenu dicts = new JMenu(MyUtil.translate("Dictionaries"));
		for (int i = 0; MyDbUtil.dictNames != null && i < MyDbUtil.dictNames.size(); i++) {
			final String type = (String) MyDbUtil.dictNames.get(i);
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(type, MyDbUtil.isDictVisible(type));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MyDbUtil.setDictVisible(type, item.isSelected());
					if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.dictPanel != null) {
						AppUtil.readerPanel.panels.dictPanel.refreshDictTabs();
					}
				}
			});
			dicts.add(item);
		}
		menu.add(dicts);
	}

	/**
	 * Bible chooser of the main Bible panel's popup: the visible Bibles, the current one marked.
	 */
	public JMenu createDbMenu(MyBibleDb current) {
		JMenu menu = new JMenu(MyUtil.translate("Bible"));
		for (int i = 0; i < MyDbUtil.bibleDbs.size(); i++) {
			MyBibleDb db = (MyBibleDb) MyDbUtil.bibleDbs.get(i);
			if (db == null || !((Boolean) MyDbUtil.bibleVisible.get(i)).booleanValue()) continue;
			MyMenuItem item = new MyMenuItem();
			item.setText(db.getBibleType() + "  -  " + db.getShortName());
			item.data = db.getBibleType();
			item.setActionCommand("SELECT_BIBLE");
			item.addActionListener(this);
			if (db == current) {
				item.setFont(item.getFont().deriveFont(Font.BOLD));
			}
			menu.add(item);
		}
		return menu;
	}

	/**
	 * Dictionary chooser of the main dictionary panel's popup. The items are carried out by the
	 * dictionary panel: SELECT_DICT and DICT_VISIBLE_OFF with the dictionary name in data, and
	 * DICT_INFORMATION.
	 */
	public JMenu createDbMenu(MyDictDb current) {
		JMenu menu = new JMenu(MyUtil.translate("Dictionary"));
		MyDictPanel dictPanel = AppUtil.readerPanel.panels.dictPanel;
		for (int i = 0; i < MyDbUtil.dictDbs.size(); i++) {
			MyDictDb db = (MyDictDb) MyDbUtil.dictDbs.get(i);
			if (db == null || !((Boolean) MyDbUtil.dictVisible.get(i)).booleanValue()) continue;
			MyMenuItem item = new MyMenuItem();
			item.setText(db.getName() + "  -  " + ((MyDb) db).getShortName());
			item.data = db.getName();
			item.setActionCommand("SELECT_DICT");
			item.addActionListener(dictPanel);
			if (db == current) {
				item.setFont(item.getFont().deriveFont(Font.BOLD));
			}
			menu.add(item);
		}
		if (current != null) {
			menu.addSeparator();
			MyMenuItem hide = new MyMenuItem();
			hide.setText(MyUtil.translate("Hide this dictionary"));
			hide.data = current.getName();
			hide.setActionCommand("DICT_VISIBLE_OFF");
			hide.addActionListener(dictPanel);
			menu.add(hide);
			MyMenuItem info = new MyMenuItem();
			info.setText(MyUtil.translate("Information"));
			info.data = current.getName();
			info.setActionCommand("DICT_INFORMATION");
			info.addActionListener(dictPanel);
			menu.add(info);
		}
		return menu;
	}

	// ============================================================ commands

	/** The panels of the window that holds the component, else those of the main window. */
	private MyPanels getPanels(Object component) {
		if (component instanceof java.awt.Component) {
			Window w = SwingUtilities.getWindowAncestor((java.awt.Component) component);
			if (w instanceof MyAdvancedSearchFrame) {
				return ((MyAdvancedSearchFrame) w).readerPanel.panels;
			}
		}
		return AppUtil.readerPanel.panels;
	}

	/** Redraws the Bible text after a font or colour change. */
	private void redrawTexts() {
		if (AppUtil.readerPanel != null && AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.refreshNotes();
		}
	}

	public void actionPerformed(ActionEvent e) {
		try {
			String command = e.getActionCommand();
			Object data = null;
			Object extraData = null;
			String label = "";
			if (e.getSource() instanceof MyMenuItem) {
				data = ((MyMenuItem) e.getSource()).data;
				extraData = ((MyMenuItem) e.getSource()).extraData;
			}
			if (e.getSource() instanceof JMenuItem) {
				label = ((JMenuItem) e.getSource()).getText();
			}
			// Items marked "* " belong to the registered program; the check shows the reason
			// when it refuses.
			// (a new Bible window is checked where it opens)
			if (label != null && label.startsWith("* ") && !"NEW_READERPANEL".equals(command)
					&& !AppUIUtil.checkSharewareFeature(label.substring(2))) {
				return;
			}

			if ("SHOW_BUBBLE_COMPARE".equals(command)) {
				showBubble((MyTextInfo) data, !MyUtil.isEmpty(label));
			} else if ("SEARCH_IN_BIBLE".equals(command)) {
				MyPanels panels = getPanels(extraData);
				if (panels.searchPanel != null) {
					if (panels.tabPanel != null)
						panels.tabPanel.showSearchTab();
					panels.searchPanel.searchField.setSearchText((String) data);
					ActionEvent e0 = new ActionEvent(panels.searchPanel.searchField, 0, "DO_SEARCHING");
					panels.searchPanel.actionPerformed(e0);
				}
			} else if ("ANALYZE_WORD".equals(command)) {
				AppUIUtil.showSearchText((String) data);
			} else if ("ETYMOLOGY_ANALYZER".equals(command)) {
				AppUIUtil.showEtymology((String) data);
			} else if ("SEARCH_IN_ALL_DICT".equals(command)) {
				MyDictPanel dictPanel = (MyDictPanel) extraData;
				if (dictPanel == null)
					dictPanel = AppUtil.readerPanel.panels.dictPanel;
				// The search shows its language choice on the panel, so its tab must be in front.
				MyPanels panels = getPanels(dictPanel);
				if (panels.tabPanel != null)
					panels.tabPanel.showDictTab();
				dictPanel.searchField.setSearchText((String) data);
				dictPanel.actionPerformed(new ActionEvent(dictPanel, 0, "SEARCH_START_ALL"));
			} else if ("NEW_READERPANEL".equals(command)) {
				AppUIUtil.openBibleWindowAt((VerseParam) extraData);
			} else if ("SELECT_BIBLE".equals(command)) {
				AppUtil.readerPanel.panels.biblePanel.setBibleType(0, (String) data, null, null, null);
			} else if (command != null && command.startsWith("MENU_")) {
				menuCommand(command);
			}
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}

	private void menuCommand(String command) throws Throwable {
		if ("MENU_NEW_BIBLE_WINDOW".equals(command)) {
			AppUIUtil.openNewBibleWindow();
		} else if ("MENU_SAVE_SETTINGS".equals(command)) {
			AppUIUtil.saveSettings(true);
		} else if ("MENU_EXIT".equals(command)) {
			AppUtil.windowAdapter.windowClosing(null);
		} else if ("MENU_DOWNLOAD".equals(command)) {
			AppUIUtil.showDownloadFrame(0);
		} else if ("MENU_MODULE_INFO".equals(command)) {
			MyDb db = AppUtil.readerPanel.panels.biblePanel.bibleView.getBibleDb();
			if (db != null) {
				MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(getContentPane(), db);
				dialog.setVisible(true);
			}
		} else if ("MENU_SHAREWARE".equals(command)) {
			MyRegUtil.recordCache = null;
			AppUIUtil.showSharewareDialog(MyRegUtil.getKnownRecords());
		} else if ("MENU_MP3".equals(command)) {
			AppUIUtil.showMp3Frame();
		} else if ("MENU_IMPORT_MP3".equals(command)) {
			MyImportMp3BibleDialog dialog = new MyImportMp3BibleDialog(this);
			dialog.setVisible(true);
		} else if ("MENU_SYNC".equals(command)) {
			MySyncDisplayThread.startSync(false);
		} else if ("MENU_COMPARE".equals(command)) {
			AppUIUtil.showCompareFrame();
		} else if ("MENU_STRONG_JOIN".equals(command)) {
			AppUIUtil.showStrongJoinFrame();
		} else if ("MENU_ETYMOLOGY".equals(command)) {
			String title = MyUtil.translate("Etymology analyzer");
			String strong = JOptionPane.showInputDialog(this, MyUtil.translate("Strong number") + ":",
					title, JOptionPane.QUESTION_MESSAGE);
			if (!MyUtil.isEmpty(strong) && AppUIUtil.checkSharewareFeature(title)) {
				AppUIUtil.showEtymology(strong.trim());
			}
		} else if ("MENU_TRANSLATE".equals(command)) {
			MyTranslateDialog dialog = new MyTranslateDialog(this, "", "", "", MyLanguageUtil.getLanguage2());
			// (a dialog closed for the download of translation modules stays closed)
			if (dialog.isDisplayable())
				dialog.setVisible(true);
		} else if ("MENU_CHARACTERS".equals(command)) {
			AppUIUtil.showCharacterFrame();
		} else if ("MENU_FONT_NAME".equals(command)) {
			String[] fonts = MyUtil.getFontNames();
			Object font = JOptionPane.showInputDialog(this, MyUtil.translate("Bible font") + ":",
					MyUtil.translate("Fonts and colours"), JOptionPane.QUESTION_MESSAGE, null, fonts,
					FontProperty.getFontName("BIBLE", ""));
			if (font != null) {
				FontProperty.saveFontName("BIBLE", "", (String) font);
				redrawTexts();
			}
		} else if ("MENU_FONT_FOREGROUND".equals(command)) {
			Color color = JColorChooser.showDialog(this, MyUtil.translate("Bible text colour"),
					FontProperty.getForegroundColor("BIBLE", ""));
			if (color != null) {
				FontProperty.saveForegroundColor("BIBLE", "", color);
				redrawTexts();
			}
		} else if ("MENU_FONT_BACKGROUND".equals(command)) {
			Color color = JColorChooser.showDialog(this, MyUtil.translate("Bible background colour"),
					FontProperty.getBackgroundColor("BIBLE", ""));
			if (color != null) {
				FontProperty.saveBackgroundColor("BIBLE", "", color);
				redrawTexts();
			}
		} else if ("MENU_FONT_LARGER".equals(command) || "MENU_FONT_SMALLER".equals(command)) {
			int step = "MENU_FONT_LARGER".equals(command) ? 1 : -1;
			FontProperty.adjustBibleFontSizes(step);
			FontProperty.adjustDictFontSizes(step);
			redrawTexts();
		} else if (command.startsWith("MENU_LANGUAGE_")) {
			String code = command.substring("MENU_LANGUAGE_".length());
			if (!code.equals(MyLanguageUtil.getLanguage2())) {
				AppUtil.installSettings.setProperty("LANGUAGE", code);
				MyLanguageUtil.setLanguage(code);
				MyLanguageUtil.loadLanguage();
				MyBookUtil.init();
				MyUtil.showMessage("", MyUtil.translate("The new language is used fully after the program is restarted."));
			}
		} else if ("MENU_FAQ".equals(command)) {
			AppUIUtil.openFaq();
		} else if ("MENU_NEWS".equals(command)) {
			AppUIUtil.showBlogDialog();
		} else if ("MENU_LICENSE".equals(command)) {
			AppUIUtil.showLicense();
		}
	}

	/**
	 * Opens the bubble popup on the text info: for a link clicked in a text, the page the text
	 * info describes; for the popup's "Comparison of Bible texts", its verse in every visible
	 * Bible.
	 */
	private void showBubble(MyTextInfo textInfo, boolean compare) {
		if (AppUtil.bubblePopupDialog == null) {
			AppUtil.bubblePopupDialog = new MyBubblePopupDialog(this);
		}
		MyBubblePanel page;
		if (compare && textInfo.verse != null) {
			VerseParam verse = textInfo.verse;
			String title = MyUtil.translate("Comparison of Bible texts") + ":  "
					+ MyBookUtil.formatReference(verse.book, verse.chapter, verse.verse);
			page = new MyBubblePanel(AppUtil.bubblePopupDialog, textInfo, title, getCompareText(verse));
		} else {
			page = new MyBubblePanel(AppUtil.bubblePopupDialog, textInfo, null,
					textInfo.text == null ? MyBibleDictTextUtil.buildHtml(textInfo, true) : null);
		}
		AppUtil.bubblePopupDialog.showPanel(page);
		AppUtil.bubblePopupDialog.setVisible(true);
	}

	/**
	 * The verse in every visible Bible, one line each, as HTML.
	 */
	private String getCompareText(VerseParam verse) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < MyDbUtil.bibleDbs.size(); i++) {
			MyBibleDb db = (MyBibleDb) MyDbUtil.bibleDbs.get(i);
			if (db == null || !((Boolean) MyDbUtil.bibleVisible.get(i)).booleanValue()) continue;
			int row = db.findVerseRow(verse.book, verse.chapter, verse.verse);
			if (row < 0) continue;
			sb.append("<b>").append(db.getShortName()).append("</b>&nbsp;&nbsp;");
			// A module that its registration record does not allow shows no text.
			if (MyRegUtil.regStore.isAllowedByKey(db.getModuleType2())) {
				sb.append(MyDb.stripTags(db.getVerseText(row, -1)));
			} else {
				sb.append(MyUtil.translate("Unregistered"));
			}
			sb.append("<br>");
		}
		return sb.toString();
	}

}
