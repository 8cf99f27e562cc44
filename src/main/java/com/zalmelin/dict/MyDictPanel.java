/*
 * Builds and drives a Swing panel that shows dictionary entries or, in lookup mode, editable notes
 * held in SQL-backed dictionaries. The constructor reads display flags from settings into the
 * shared MyDictPanelUtil. It then creates the toolbar buttons, one tab per dictionary, the result
 * list and the text pane, and stacks them in a vertical split pane. Choosing a tab or a result row
 * leads to showEntry, which renders the entry into a styled or HTML document, applies stored
 * highlights and updates util.param and the button states. actionPerformed dispatches every button
 * and menu command. Several paths disable tabChangeListener, textFieldDocumentListener or
 * util.autoSelect around changes made in code, so those listeners do not start a second lookup.
 */
package com.zalmelin.dict;

import com.zalmelin.bible.MyBibleDictLayout;
import com.zalmelin.bible.MyBibleDictText;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.bookmark.MyBookmarkAddDialog;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbItem;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.dialogs.MyIconVisibilityEditDialog;
import com.zalmelin.download.MyLicenseInfoDialog;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.highlight.MyHighlightPosObj;
import com.zalmelin.highlight.MyHighlightType;
import com.zalmelin.history.MyHistoryDialog;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.MyToolbarUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MyBibleSearchFilterDialog;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearching;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.textstyle.MyHTMLEditorKit;
import com.zalmelin.uiutil.MyColorToolbarDialog;
import com.zalmelin.uiutil.MyFileFilter;
import com.zalmelin.uiutil.MyImageIcon;
import com.zalmelin.uiutil.MyMenuItem;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyToolbarColorButton;
import com.zalmelin.uiutil.MyToolbarSeparator;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyHTMLDocument;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JToolBar;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Element;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledEditorKit;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

/**
 * searchField, resultList, resultModel, toolBar and the other members used here without a
 * declaration come from MySearchPanel. The panel is the ActionListener for every button it creates
 * and the callback target of MyNoteAddDialog through itemSaved.
 */
public class MyDictPanel extends MySearchPanel implements MyNoteAddDialog.MyNoteAddListener, ActionListener {

	/**
	 * Shared per-panel state: the display flags, util.param (the shown entry's index, value, title
	 * and dictionary name), the prev/next history and the current-dictionary lookup through the
	 * selected tab.
	 */
	public MyDictPanelUtil util;
	/**
	 * Wraps textPane; showEntry maps stored highlight positions to document offsets through it,
	 * and the highlight buttons apply attributes through it.
	 */
	public MyBibleDictLayout layout;
	public MyBibleDictText textPane;
	private GridBagConstraints constraints;
	/**
	 * In lookup mode only MyDictDbSQL dictionaries get a tab, so a tab index can differ from the
	 * dictionary's position in MyDbUtil.dictNames; refreshDictTabs converts between them with
	 * getDbIndex and getTabIndex.
	 */
	public MyDictPanel$MyDictTabbedPane tabbedPane;
	private MyDictPanel$DictSplitPanePropertyChangeListener splitPanePropertyListener;
	/**
	 * Its enabled flag is cleared around tab changes made in code (showEntry, refreshDictTabs,
	 * refreshDictionary), so those changes do not start a lookup of their own.
	 */
	public MyDictPanel$DictTabbedPaneChangeListener tabChangeListener;
	
	/**
	 * Top part holds the tabs and result list, bottom part holds the toolbars and entry text; the
	 * maximize button moves its divider.
	 */
	public MySplitPane splitPane;
	/**
	 * Its enabled flag is turned off around setSearchText calls that only rewrite the field's
	 * text, so the rewrite does not start a lookup.
	 */
	public MyDictPanel$DictTextFieldDocumentListener textFieldDocumentListener;

	private MyDictPanel$DictListListSelectionListener listSelectionListener;
	
	/**
	 * The four history buttons start disabled; showEntry enables them from the back and forward
	 * state of util.historyPrevNext.
	 */
	public MyToolBarButton prevReferenceButton;
	private MyToolBarButton prevReferencesButton;
	public MyToolBarButton nextReferenceButton;
	private MyToolBarButton nextReferencesButton;

	private MyToolBarButton historyButton2;
	private MyToolBarButton copyButton;
	private MyToolBarButton cutButton;
	private MyToolBarButton pasteButton;
	private MyToolBarButton alignLeftButton;
	private MyToolBarButton alignCenterButton;
	private MyToolBarButton alignRightButton;
	private MyToolBarButton insertPictureButton;
	private MyToolBarButton bubbleFlyButton;
	private MyToolBarButton searchAnalyzerButton;
	private MyToolBarButton etymologyAnalyzerButton;
	private MyToolBarButton tabScrollButton;
	private MyToolBarButton lookUpAllButton;
	private MyToolBarButton dictionaryButton;

	/**
	 * layoutToolbars swaps this field for a freshly built first row and empties the previous
	 * toolbar, so a reference kept from before a relayout points at an empty toolbar.
	 */
	public JToolBar mainToolBar;
	/**
	 * Overflow rows two to five filled by layoutToolbars; each is hidden while it has no
	 * components.
	 */
	private JToolBar wrapToolBar1;
	private JToolBar wrapToolBar2;
	private JToolBar wrapToolBar3;
	private JToolBar wrapToolBar4;

	public MyToolBarButton newNoteButton;
	private MyToolBarButton deleteNoteButton;
	public MyToolBarButton saveNoteButton;
	public MyToolBarButton notePropertiesButton;
	private MyToolBarButton undoButton;
	private MyToolBarButton redoButton;
	private MyToolBarButton goToBibleVerseButton;
	private MyToolBarButton editNoteButton;
	private MyToolBarButton viewInDictButton;

	/**
	 * Sits in the top panel beside the search field; in lookup mode it holds only the look-up
	 * button. Its components are copied once into noteButtons.
	 */
	public JToolBar noteToolBar;
	private JToolBar.Separator transliterationSeparator;
	private JToolBar.Separator bibleSearchSeparator;
	private MyToolbarColorButton backgroundColorButton;
	private MyToolbarColorButton foregroundColorButton;
	private MyToolBarButton chooseBackgroundButton;
	private MyToolBarButton chooseForegroundButton;
	private MyToolBarButton boldButton;
	private MyToolBarButton italicButton;
	private MyToolBarButton underlineButton;
	private MyToolBarButton maximizeButton;
	private MyToolBarButton addToResultListButton;
	private MyToolBarButton addBookmarkButton;
	private MyToolBarButton startBibleSearchButton;
	private MyToolBarButton transliterationSearchButton;
	private MyToolBarButton lookUpButton;
	private MyToolBarButton zoomInButton;
	private MyToolBarButton zoomOutButton;
	
	private JPanel toolBarsPanel;
	private JPanel contentPanel;

	public boolean busy;
	/**
	 * When true, showEntry redraws even if the requested entry equals util.param; showEntry clears
	 * it once it proceeds past that check.
	 */
	public boolean suppressLookup = false;
	/**
	 * Rebuilt on every layoutToolbars call with the two customize buttons. Those buttons are
	 * skipped when per-button visibility settings are applied, and the list is handed to the
	 * visibility dialogs and menus.
	 */
	public MyVector fixedButtons;
	/**
	 * Snapshot of mainToolBar's components taken on the first layoutToolbars call; later relayouts
	 * wrap from this list, because the toolbars themselves are rebuilt each time.
	 */
	public MyVector mainButtons;
	/**
	 * Same snapshot as mainButtons but for noteToolBar; only visibility is applied to these, they
	 * are not rewrapped.
	 */
	private MyVector noteButtons;

	/**
	 * The latest look-up-all thread; starting a new one sets cancelled on this one first.
	 */
	private MyDictPanel$DictListLookupAllThread lookUpAllThread;

	/**
	 * forLookupBean switches to note mode: the panel registers as panels.notePanel, uses the
	 * ICON_NOTEPANEL_ settings prefix, gets tabs only for SQL dictionaries and gets note-editing
	 * buttons. forReader drops the zoom buttons and the top customize button.
	 */
	public MyDictPanel(MyPanels p, boolean forReader, boolean forLookupBean) {

		super(p, false, forReader, forLookupBean, false);

		// Only the first panel of each kind claims the slot in p; later instances leave the
		// existing one in place.
		if (forLookupBean) {
			if (p != null && p.notePanel == null)
				p.notePanel = this;
			iconPrefix = "ICON_NOTEPANEL_";
		}
		else {
			if (p != null && p.dictPanel == null)
				p.dictPanel = this;
			iconPrefix = "ICON_DICTPANEL_";
		}
		lookupMode = forLookupBean;
		util = new MyDictPanelUtil(this);
		
		constraints = new GridBagConstraints();

		// Each display flag is true only for the exact strings "YES" or "TRUE"; "yes", "True" or
		// any other value reads as false.
		String showGreekString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_GREEK_TRANSLITERATION", "YES");
		util.showGreek = ("YES".equals(showGreekString) || "TRUE".equals(showGreekString));
		String showHebrewString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_HEBREW_TRANSLITERATION", "YES");
		util.showHebrew = ("YES".equals(showHebrewString) || "TRUE".equals(showHebrewString));
		String showSelectionString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_WORD_IN_NEW_LINE", "NO");
		util.showSelection = ("YES".equals(showSelectionString) || "TRUE".equals(showSelectionString));
		String showHistoryString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_TAB_SCROLL", "NO");
		util.showHistory = ("YES".equals(showHistoryString) || "TRUE".equals(showHistoryString));
		String showStrongString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_BUBBLEFLY", "YES");
		util.showStrong = ("YES".equals(showStrongString) || "TRUE".equals(showStrongString));
		// Without registration the bubble-fly flag is forced off whatever the setting says.
		if (!MyRegUtil.isRegistered()) // shareware feature
			util.showStrong = false;
		String showWordString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_BUBBLE", "YES");
		util.showWord = ("YES".equals(showWordString) || "TRUE".equals(showWordString));
		String showCmtString = AppUtil.settings.getPropertyOrDefault("DISPLAY_DICT_TRANSLATE", "NO");
		util.showCmt = ("YES".equals(showCmtString) || "TRUE".equals(showCmtString));
		// Bubble help and translate exclude each other; when both settings are YES, bubble help
		// wins and translate is turned off. The DISPLAY_DICT_BUBBLE_ON and
		// DISPLAY_DICT_TRANSLATE_ON handlers keep the same rule.
		if (util.showWord)
			util.showCmt = false;
			
		
		// Created disabled because no entry has been shown yet; showEntry enables them once
		// history exists.
		prevReferenceButton = new MyToolBarButton(MyUtil.translate("Previous reference"), 
				SpecUtil.getPrevIcon(), "DICT_HISTORY_PREV_REFERENCE");
		prevReferenceButton.addActionListener(this);
		prevReferenceButton.setEnabled(false);
		prevReferencesButton = new MyToolBarButton(MyUtil.translate("Previous references"), 
				SpecUtil.getDropDownIcon(), "DICT_HISTORY_PREV_REFERENCES");
		prevReferencesButton.addActionListener(this);
		prevReferencesButton.setEnabled(false);
		nextReferenceButton = new MyToolBarButton(MyUtil.translate("Next reference"), 
				SpecUtil.getNextIcon(), "DICT_HISTORY_NEXT_REFERENCE");
		nextReferenceButton.addActionListener(this);
		nextReferenceButton.setEnabled(false);
		nextReferencesButton = new MyToolBarButton(MyUtil.translate("Next references"), 
				SpecUtil.getDropDownIcon(), "DICT_HISTORY_NEXT_REFERENCES");
		nextReferencesButton.addActionListener(this);
		nextReferencesButton.setEnabled(false);

		historyButton2 = new MyToolBarButton(MyUtil.translate("Word history window"), 
				SpecUtil.getHistoryIcon(), "DICT_HISTORY");
		historyButton2.addActionListener(this);

		copyButton = new MyToolBarButton(MyUtil.translate("Copy"), SpecUtil.getCopyIcon(), "COPY");
		copyButton.addActionListener(this);
		cutButton = new MyToolBarButton(MyUtil.translate("Cut"), SpecUtil.getCutIcon(), "CUT");
		cutButton.addActionListener(this);
		pasteButton = new MyToolBarButton(MyUtil.translate("Paste"), SpecUtil.getPasteIcon(), "PASTE");
		pasteButton.addActionListener(this);

		zoomInButton = new MyToolBarButton(MyUtil.translate("Increase fonts size"), 
				SpecUtil.getZoomInIcon(), "DICT_ZOOM_IN");
		zoomInButton.addActionListener(this);
		zoomOutButton = new MyToolBarButton(MyUtil.translate("Decrease fonts size"), 
				SpecUtil.getZoomOutIcon(), "DICT_ZOOM_OUT");
		zoomOutButton.addActionListener(this);	

		bubbleFlyButton = new MyToolBarButton(MyUtil.translate("Turn on/off bubble help displaying") + 
				" \n(" + MyUtil.translate("Shareware") + ")", SpecUtil.getBubbleFlyOnIcon(), "DISPLAY_DICT_BUBBLEFLY");
		bubbleFlyButton.addActionListener(this);

		tabScrollButton = new MyToolBarButton(MyUtil.translate("Turn on/off tab scrolling"), 
				SpecUtil.getTabScrollOnIcon(), "DISPLAY_DICT_TAB_SCROLL");
		tabScrollButton.addActionListener(this);
		

		// Only the tooltip differs by mode; both buttons send DICT_LOOK_UP.
		if (lookupMode)
			lookUpButton = new MyToolBarButton(MyUtil.translate("Look up"), 
					SpecUtil.getLookUpIcon(), "DICT_LOOK_UP");
		else 
			lookUpButton = new MyToolBarButton(MyUtil.translate("Look up in dictionary"), 
					SpecUtil.getLookUpIcon(), "DICT_LOOK_UP");
		lookUpButton.addActionListener(this);
		lookUpAllButton = new MyToolBarButton(MyUtil.translate("Look up in all dictionaries"), 
					SpecUtil.getLookUpAllIcon(), "DICT_LOOK_UP_ALL");
		lookUpAllButton.addActionListener(this);
		
		// The color buttons start with the last colors stored in MyHighlight; the choose dialogs
		// update both the button and that stored color.
		backgroundColorButton = new MyToolbarColorButton(MyUtil.translate("Background color"), 
				SpecUtil.getBackgroundColorIcon(), "DICT_HIGHLIGHT_BACKGROUND", MyHighlight.getLastBackgroundColor(), false);
		backgroundColorButton.addActionListener(this);
		chooseBackgroundButton = new MyToolBarButton(MyUtil.translate("Background color") + "/" + MyUtil.translate("Select"), 
				SpecUtil.getDropDownIcon(), "DICT_HIGHLIGHT_BACKGROUND_CHOOSE");
		chooseBackgroundButton.addActionListener(this);
		
		foregroundColorButton = new MyToolbarColorButton(MyUtil.translate("Foreground color"), 
				SpecUtil.getForegroundColorIcon(), "DICT_HIGHLIGHT_FOREGROUND", MyHighlight.getLastForegroundColor(), false);
		foregroundColorButton.addActionListener(this);
		chooseForegroundButton = new MyToolBarButton(MyUtil.translate("Foreground color") + "/" + MyUtil.translate("Select"), 
				SpecUtil.getDropDownIcon(), "DICT_HIGHLIGHT_FOREGROUND_CHOOSE");
		chooseForegroundButton.addActionListener(this);

		boldButton = new MyToolBarButton(MyUtil.translate("Bold"), 
				SpecUtil.getBoldIcon(), "DICT_HIGHLIGHT_BOLD");
		boldButton.addActionListener(this);
		italicButton = new MyToolBarButton(MyUtil.translate("Italic"), 
				SpecUtil.getItalicIcon(), "DICT_HIGHLIGHT_ITALIC");
		italicButton.addActionListener(this);
		underlineButton = new MyToolBarButton(MyUtil.translate("Underline"), 
				SpecUtil.getUnderlineIcon(), "DICT_HIGHLIGHT_UNDERLINE");
		underlineButton.addActionListener(this);
		
		alignLeftButton = new MyToolBarButton(MyUtil.translate("Align left"), 
				SpecUtil.getAlignLeftIcon(), "DICT_NOTE_ALIGN_LEFT");
		alignLeftButton.addActionListener(this);
		alignCenterButton = new MyToolBarButton(MyUtil.translate("Align center"), 
				SpecUtil.getAlignCenterIcon(), "DICT_NOTE_ALIGN_CENTER");
		alignCenterButton.addActionListener(this);
		alignRightButton = new MyToolBarButton(MyUtil.translate("Align right"), 
				SpecUtil.getAlignRightIcon(), "DICT_ALIGN_RIGHT");
		alignRightButton.addActionListener(this);
		
		insertPictureButton = new MyToolBarButton(MyUtil.translate("Insert picture"), 
				SpecUtil.getInsertPictureIcon(), "DICT_INSERT_PICTURE");
		insertPictureButton.addActionListener(this);
		
		newNoteButton = new MyToolBarButton(MyUtil.translate("New"), 
				SpecUtil.getNewIcon(), "DICT_NOTE_NEW");
		newNoteButton.addActionListener(this);
		notePropertiesButton = new MyToolBarButton(MyUtil.translate("Properties"), 
				SpecUtil.getPropertiesIcon(), "DICT_NOTE_PROPERTIES");
		notePropertiesButton.addActionListener(this);
		// The tooltip names the save shortcut with Cmd on Mac and Ctrl elsewhere.
		saveNoteButton = new MyToolBarButton(MyUtil.translate("Save") + 
				" (" + (MyUtil.isMac() ? "Cmd+" : "Ctrl+") + "S)", 
				SpecUtil.getSaveIcon(), "DICT_NOTE_SAVE");
		saveNoteButton.addActionListener(this);
		deleteNoteButton = new MyToolBarButton(MyUtil.translate("Delete"), 
				SpecUtil.getDeleteIcon(), "DICT_NOTE_DELETE");
		deleteNoteButton.addActionListener(this);

		undoButton = new MyToolBarButton(MyUtil.translate("Undo"), 
				SpecUtil.getUndoIcon(), "DICT_NOTE_UNDO");
		undoButton.addActionListener(this);
		redoButton = new MyToolBarButton(MyUtil.translate("Redo"), 
				SpecUtil.getRedoIcon(), "DICT_NOTE_REDO");
		redoButton.addActionListener(this);

		goToBibleVerseButton = new MyToolBarButton(MyUtil.translate("Go to verse in the main panel"), 
				SpecUtil.getGoToVerseIcon(), "DICT_GO_TO_BIBLEPANEL_VERSE");
		goToBibleVerseButton.addActionListener(this);
		
		// Starts disabled; updateEditNoteButton at the end of the constructor enables it if the
		// current dictionary is a MyDictDbSQL.
		editNoteButton = new MyToolBarButton(MyUtil.translate("Edit note"), SpecUtil.getEditNoteIcon(), "DICT_EDIT_NOTE");
		editNoteButton.addActionListener(this);
		editNoteButton.setEnabled(false);
		
		viewInDictButton = new MyToolBarButton(MyUtil.translate("Dictionary"), SpecUtil.getDictionaryIcon(), "DICT_VIEW_IN_DICT");
		viewInDictButton.addActionListener(this);

		addToResultListButton = new MyToolBarButton(MyUtil.translate("Add to result list") + "/" + MyUtil.translate("Delete"), 
				SpecUtil.getAddToResultListIcon(), "DICT_ADD_TO_BIBLE_RESULT_LIST");
		addToResultListButton.addActionListener(this);
		
		addBookmarkButton = new MyToolBarButton(MyUtil.translate("Bookmark") + "/" + MyUtil.translate("Add verse"), 
				SpecUtil.getBookmarkIcon(), "DICT_ADD_BIBLE_BOOKMARK");
		addBookmarkButton.addActionListener(this);
		
		maximizeButton = new MyToolBarButton(MyUtil.translate("Maximize panel size"), 
				SpecUtil.getMaximizeIcon(), "DICT_MAXIMIZE");
		maximizeButton.addActionListener(this);
		
		startBibleSearchButton = new MyToolBarButton(MyUtil.translate("Search in Bible"), 
				SpecUtil.getBibleSearchIcon(), "DICT_START_BIBLE_SEARCH");
		startBibleSearchButton.addActionListener(this);

		String transliterationInfoText = MyUtil.translate("In transliteration") + ", " + 
			MyUtil.translate("Without accents") + ", " + 
			MyUtil.translate("Portion") + " ";
		transliterationSearchButton = new MyToolBarButton(MyUtil.translate("Search in dictionary") + 
				": " + transliterationInfoText + " \n(" + MyUtil.translate("Shareware") + ")", 
				SpecUtil.getTransliterationSearchIcon(), "DICT_START_TRANSLITERATION_SEARCH");
		transliterationSearchButton.addActionListener(this);

		dictionaryButton = new MyToolBarButton(MyUtil.translate("Dictionary"), 
				SpecUtil.getDictionaryIcon(), "DICT_SELECT_MENU");
		dictionaryButton.addActionListener(this);

		JToolBar dictToolBar = new JToolBar();
		dictToolBar.setFloatable(false);
		dictToolBar.add(dictionaryButton);
		
		noteToolBar = new JToolBar();
		noteToolBar.setFloatable(false);
		noteToolBar.add(lookUpButton);
		
		// The dictionary panel gets the full search set (search, search-all, parameters, help,
		// transliteration and Bible search) plus the middle customize button; the note panel keeps
		// only look-up.
		if (!lookupMode) {
			noteToolBar.add(lookUpAllButton);
			noteToolBar.add(new MyToolbarSeparator("SEPARATOR_SEARCH"));
			noteToolBar.add(searchButton);
			noteToolBar.add(searchAllButton);
			noteToolBar.add(parametersButton);
			noteToolBar.add(helpButton);

			// start search in the transliterations
			transliterationSeparator = new MyToolbarSeparator("SEPARATOR_TRANSLITERATIONSEARCH");
			noteToolBar.add(transliterationSeparator);
			noteToolBar.add(transliterationSearchButton);

			// start bible search
			bibleSearchSeparator = new MyToolbarSeparator("SEPARATOR_BIBLESEARCH");
			noteToolBar.add(bibleSearchSeparator);
			noteToolBar.add(startBibleSearchButton);

			noteToolBar.add(customizeMiddleButton);
		}

		// upper panel
		JPanel topPanel = new JPanel(new GridBagLayout());
		// Only the relative order of the gridx values 5, 6, 7 and 9 matters to GridBagLayout. The
		// search field alone has weightx 1, so it takes all the extra width of the row.
		MyUtil.resetConstraints(constraints);
		constraints.gridy = 0;
		constraints.gridx = 5;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 0, 2, 0); // top, left, bottom, right
		constraints.fill = GridBagConstraints.NONE;
		topPanel.add(dictToolBar, constraints);

		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 0;
		constraints.gridx = 6;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 0, 2, 0); // top, left, bottom, right
		constraints.fill = GridBagConstraints.HORIZONTAL;
		topPanel.add(searchField, constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 0;
		constraints.gridx = 7;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 0, 2, 2); // top, left, bottom, right
		constraints.fill = GridBagConstraints.NONE;
		topPanel.add(historyButton, constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 0;
		constraints.gridx = 9;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 2, 2, 2); // top, left, bottom, right
		constraints.fill = GridBagConstraints.NONE;
		topPanel.add(noteToolBar, constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		
		// The inherited help and history buttons stay in the layout but are hidden in note mode.
		if (lookupMode) {
			helpButton.setVisible(false);
			historyButton.setVisible(false);
		}

		searchAnalyzerButton = new MyToolBarButton(MyUtil.translate("Search analyzer") +
				" \n(" + MyUtil.translate("Shareware") + ")", 
				SpecUtil.getSearchAnalyzerIcon(), "DICT_SEARCH_ANALYZER");
		searchAnalyzerButton.addActionListener(this);

		etymologyAnalyzerButton = new MyToolBarButton(MyUtil.translate("Etymology analyzer") + 
				" \n(" + MyUtil.translate("Shareware") + ")", 
				SpecUtil.getEtymologyAnalyzerIcon(), "ETYMOLOGY_ANALYZER");
		etymologyAnalyzerButton.addActionListener(this);

		searchAnalyzerButton.applyStyle();
		etymologyAnalyzerButton.applyStyle();

		// toolBar is the inherited toolbar; the buttons added to it depend on the mode and sit
		// beside the result list.
		toolBar.add(new MyToolbarSeparator("SEPARATOR_BUBBLE"));
		toolBar.add(bubbleHelpButton);

		if (!lookupMode) {
			toolBar.add(new MyToolbarSeparator("SEPARATOR_ANALYZER"));
			toolBar.add(searchAnalyzerButton);
			toolBar.add(etymologyAnalyzerButton);
			toolBar.add(new MyToolbarSeparator("SEPARATOR_TOBIBLE"));
			toolBar.add(goToBibleVerseButton);
			toolBar.add(new MyToolbarSeparator("SEPARATOR_EDITNOTE"));
			toolBar.add(editNoteButton);
			toolBar.add(new MyToolbarSeparator("SEPARATOR_DELETEROW"));
			toolBar.add(clearDictButton);
		}
		
		// Note mode puts new, properties, save, delete, go-to-verse and view-in-dictionary into
		// the inherited toolbar instead of the analyzer and edit-note buttons.
		if (lookupMode) {
			toolBar.add(new MyToolbarSeparator("SEPARATOR_NEWITEM"));
			toolBar.add(newNoteButton);
			toolBar.add(notePropertiesButton);
			toolBar.add(saveNoteButton);
			toolBar.add(new MyToolbarSeparator("SEPARATOR_DELETE"));
			toolBar.add(deleteNoteButton);
			toolBar.add(new MyToolbarSeparator("SEPARATOR_TOBIBLE2"));
			toolBar.add(goToBibleVerseButton);
			toolBar.add(viewInDictButton);
		}
		
		toolBar.add(new MyToolbarSeparator("SEPARATOR_ICONVISIBILITY"));
		toolBar.add(listIconsButton);
		
		// The order of additions here is the order layoutToolbars wraps them into rows, because
		// mainButtons is copied from this toolbar.
		mainToolBar = new JToolBar();
		mainToolBar.setFloatable(false);
		if (!lookupMode) {
			mainToolBar.add(prevReferenceButton);
			mainToolBar.add(prevReferencesButton);
			mainToolBar.add(nextReferenceButton);
			mainToolBar.add(nextReferencesButton);
			mainToolBar.add(historyButton2);
			MyToolbarSeparator s = new MyToolbarSeparator("SEPARATOR_COPY");
			mainToolBar.add(s);
		}
		mainToolBar.add(copyButton);

		if (lookupMode) {
			mainToolBar.add(cutButton);
			mainToolBar.add(pasteButton);
			mainToolBar.add(new MyToolbarSeparator("SEPARATOR_UNDO"));
			mainToolBar.add(undoButton);
			mainToolBar.add(redoButton);
		}

		if (!lookupMode) {
			MyToolbarSeparator s = new MyToolbarSeparator("SEPARATOR_BUBBLE");
			mainToolBar.add(s);
			mainToolBar.add(bubbleFlyButton);
		}

		// Highlight buttons exist only when a highlight database is available; refreshToolbars
		// tests the same condition before sizing them.
		MyDictDbSQL noteDict = MyHighlight.getModuleHighlightDb();
		if (noteDict != null) {
			mainToolBar.add(new MyToolbarSeparator("SEPARATOR_HIGHLIGHT"));
			mainToolBar.add(backgroundColorButton);
			mainToolBar.add(chooseBackgroundButton);
			mainToolBar.add(foregroundColorButton);
			mainToolBar.add(chooseForegroundButton);
			mainToolBar.add(boldButton);
			mainToolBar.add(italicButton);
			mainToolBar.add(underlineButton);
		}
		
		if (lookupMode) {
			mainToolBar.add(alignLeftButton);
			mainToolBar.add(alignCenterButton);
			mainToolBar.add(alignRightButton);
			mainToolBar.add(insertPictureButton);
		}
		
		if (!lookupMode) {
			MyToolbarSeparator s = new MyToolbarSeparator("SEPARATOR_FILTER");
			mainToolBar.add(s);
			mainToolBar.add(addToResultListButton);
			mainToolBar.add(addBookmarkButton);
		}

		if (!forReader) {
			mainToolBar.add(new MyToolbarSeparator("SEPARATOR_ZOOM"));
			mainToolBar.add(zoomOutButton);
			mainToolBar.add(zoomInButton);
		}

		if (!lookupMode) {
			mainToolBar.add(new MyToolbarSeparator("SEPARATOR_TABSCROLL"));
			mainToolBar.add(tabScrollButton);
			mainToolBar.add(maximizeButton);
		}
		
		if (!forReader) {
			mainToolBar.add(customizeTopButton);
		}
		
		// The wrap rows start empty and are filled only by layoutToolbars, which also replaces
		// these objects.
		wrapToolBar1 = new JToolBar();
		wrapToolBar1.setFloatable(false);
		wrapToolBar2 = new JToolBar();
		wrapToolBar2.setFloatable(false);
		wrapToolBar3 = new JToolBar();
		wrapToolBar3.setFloatable(false);
		wrapToolBar4 = new JToolBar();
		wrapToolBar4.setFloatable(false);
		
		prevReferenceButton.applyStyle();
		prevReferencesButton.applyStyle();
		historyButton2.applyStyle();
		nextReferenceButton.applyStyle();
		nextReferencesButton.applyStyle();
		copyButton.applyStyle();
		cutButton.applyStyle();
		pasteButton.applyStyle();
		zoomInButton.applyStyle();
		zoomOutButton.applyStyle();
		bubbleFlyButton.applyStyle();
		tabScrollButton.applyStyle();
		addToResultListButton.applyStyle();
		addBookmarkButton.applyStyle();
		maximizeButton.applyStyle();

		// content panel with main text
		
		textPane = new MyBibleDictText(new MyDocument(), false, lookupMode);
		layout = new MyBibleDictLayout(textPane, p, false, lookupMode);
		textPane.setEditable(false);
		textPane.setMargin(new Insets(4,4,4,4));

		Dimension minimumSize = new Dimension(50, 50);
		layout.setMinimumSize(minimumSize);
		
		// UIManager defaults are global, so removing the text/icon gap affects every tabbed pane
		// created after this point, not only this one.
		UIDefaults defaults = UIManager.getDefaults();
		defaults.put ("TabbedPane.textIconGap", new Integer(0));
		
		tabbedPane = new MyDictPanel$MyDictTabbedPane(this, JTabbedPane.TOP);
		tabbedPane.setFocusable(false);
		// showHistory is the flag read from DISPLAY_DICT_TAB_SCROLL; true gives a single scrolling
		// tab row, false wraps the tabs into several rows.
		if (util.showHistory) {
			tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
		}
		else {
			tabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
		}
			
		// dictNames and dictDbs are read in parallel by index, so both lists must hold the same
		// dictionaries in the same order.
		for (int i = 0; i < MyDbUtil.dictNames.size(); i++) {
			MyDictDb dict = (MyDictDb)MyDbUtil.dictDbs.get(i);
			if (!lookupMode || (dict instanceof MyDictDbSQL)) {
				MyTabbedPanePanel tabbedPanePanel = new MyTabbedPanePanel();
				tabbedPanePanel.setOpaque(false);
				tabbedPanePanel.dictName = (String)MyDbUtil.dictNames.get(i);
				ImageIcon iconImage = SpecUtil.getDictTabIcon();
				String title = ((MyDb)dict).getShortName();
				// For non-English languages in note mode, the MyCommentary and MyNote tabs get a
				// translated word in brackets after the short name.
				if (lookupMode && !MyLanguageUtil.getLanguage2().equals("en")) {
					if ("MyCommentary".equals(title)) {
						title += " (" + MyUtil.translate("Commentary") + ")";
					}
					else if ("MyNote".equals(title)) {
						title += " (" + MyUtil.translate("Note") + ")";
					}
				}
				// Each tab title gets two trailing spaces, and getSelectedTitle returns the title
				// with those spaces included.
				tabbedPane.addTab(title + "  ", iconImage, tabbedPanePanel);
			}
		}

		// Uses the stored DICT_TAB_HEIGHT when it is above 10, otherwise the tabbed pane's
		// preferred tab height.
		updateTabHeight(true);

		// The listeners are attached after all tabs exist, so the selection made while tabs were
		// being added does not reach them.
		tabChangeListener = new MyDictPanel$DictTabbedPaneChangeListener(this);
		tabbedPane.addChangeListener(tabChangeListener);

		MyDictPanel$DictTabbedPaneComponentListener componentListener = new MyDictPanel$DictTabbedPaneComponentListener(this);
		tabbedPane.addComponentListener(componentListener);

		textFieldDocumentListener = new MyDictPanel$DictTextFieldDocumentListener(this);
		searchField.getDocument().addDocumentListener(textFieldDocumentListener);
		
		listSelectionListener = new MyDictPanel$DictListListSelectionListener(this);
		resultList.addListSelectionListener(listSelectionListener);

		// resultPanel rows use gridy 0, 10, 11, 12 and 14; only mainPanel has weighty 1, so it
		// takes all the extra height while the tabs keep the height set by updateTabHeight.
		JPanel resultPanel = new JPanel(new GridBagLayout());

		MyUtil.resetConstraints(constraints);
		constraints.gridy = 0;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(0, 0, 0, 0); // top, left, bottom, right
		constraints.fill = GridBagConstraints.HORIZONTAL;
		resultPanel.add(spacerPanel, constraints);
	
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 10;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(5, 2, 2, 2); // top, left, bottom, right
		constraints.fill = GridBagConstraints.HORIZONTAL;
		resultPanel.add(topPanel, constraints);
		
		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 11;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(5, 10, 2, 10); // top, left, bottom, right
		constraints.fill = GridBagConstraints.HORIZONTAL;
		resultPanel.add(progressPanel, constraints);

		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 12;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(2, 2, 2, 2); // top, left, bottom, right
		constraints.fill = GridBagConstraints.BOTH;
		resultPanel.add(tabbedPane, constraints);

		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 14;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		resultPanel.add(mainPanel, constraints);

		constraints.fill = GridBagConstraints.NONE;
		
		// Five stacked rows, mainToolBar and the four wrap rows; layoutToolbars clears and refills
		// this panel with the same constraints.
		toolBarsPanel = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.gridy = 0;
		constraints.gridx = 0;
		toolBarsPanel.add(mainToolBar, constraints);
		constraints.gridy = 1;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar1, constraints);
		constraints.gridy = 2;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar2, constraints);
		constraints.gridy = 3;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar3, constraints);
		constraints.gridy = 4;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar4, constraints);
		
		// Toolbars above and the entry text below; only the text layout has weight, so it takes
		// the remaining space.
		contentPanel = new JPanel(new GridBagLayout());
		
		MyUtil.resetConstraints(constraints);
		constraints.gridy = 1;
		constraints.gridx = 0;
		constraints.weightx = 0.0;
		constraints.weighty = 0.0;
		constraints.insets = new Insets(5, 0, 0, 0);
		contentPanel.add(toolBarsPanel, constraints);

		constraints.fill = GridBagConstraints.NONE;
		constraints.gridy = 2;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0, 2, 0, 2);
		constraints.fill = GridBagConstraints.BOTH;
		contentPanel.add(layout, constraints);

		constraints.fill = GridBagConstraints.NONE;
		contentPanel.setMinimumSize(new Dimension(50, 50));

		splitPane = new MySplitPane();
		splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
		splitPane.setFocusable(false);
		splitPane.setTopComponent(resultPanel);
		splitPane.setBottomComponent(contentPanel);
		// The divider thickness follows SpecUtil.useLargeDivider: 16 pixels when true, otherwise
		// 8.
		if (SpecUtil.useLargeDivider()) {
			splitPane.setDividerSize(16);
		}
		else {
			splitPane.setDividerSize(8);
		}

		// The key depends on the mode and the orientation suffix. With no stored value, the
		// divider starts at 30 percent and keeps that share on resize. With a stored pixel
		// position, the resize weight is 0, so the top part keeps its height and the bottom takes
		// resize changes.
		String dividerLocation = AppUtil.settings.getProperty(getDividerKey());
		if (MyUtil.isEmpty(dividerLocation)) {
			splitPane.setDividerLocation(0.3);
			splitPane.setResizeWeight(0.3);
		}
		else {
			int dividerLocationInt = MyUtil.toInt(dividerLocation);
			splitPane.setDividerLocation(dividerLocationInt);
			splitPane.setResizeWeight(0.0);
		}
		
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setMinimumSize(new Dimension(50, 50));

		splitPanePropertyListener = new MyDictPanel$DictSplitPanePropertyChangeListener(this);
		splitPane.addPropertyChangeListener(splitPanePropertyListener);
		
		splitPane.setBorder(BorderFactory.createEmptyBorder());

		// this contains splitPane
		
		this.setLayout(new GridBagLayout());
		MyUtil.resetConstraints(constraints);
		constraints.gridy = 2;
		constraints.gridx = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.insets = new Insets(0, 0, 0, 0);
		constraints.fill = GridBagConstraints.BOTH;
		this.add(splitPane, constraints);
		constraints.fill = GridBagConstraints.NONE;

		// These calls set icons and enabled states once every component exists;
		// updateTabScrollIcon changes nothing here because the tab policy was already set from the
		// same flag.
		updateBubbleFlyIcon();
		updateTabScrollIcon();
		updateEditNoteButton();
		updateGoToVerseButton();
		updateHighlightButtons();
		updateUndoRedoButtons();
		updateMaximizeIcon();

	}
	
	/**
	 * With onlyLocation true, the stored DICT_TAB_HEIGHT is used. Otherwise, or when the stored
	 * value is 10 or less, the preferred tab height is used. For example, a stored "8" is ignored
	 * and the preferred height applies. A tabbed pane that is not yet valid always takes the
	 * stored path, since its measured size is not usable yet.
	 */
	public final void updateTabHeight(boolean onlyLocation)
	{
		int height = 0;
		if (! tabbedPane.isValid()) {
			onlyLocation = true;
		}
		if (onlyLocation) {
			String location = AppUtil.settings.getProperty("DICT_TAB_HEIGHT");
			if (! MyUtil.isEmpty(location)) {
				height = MyUtil.toInt(location);
			}
		}
		// height is still 0 when onlyLocation is false, so that path always uses the computed tab
		// height.
		if (height <= 10) {
			height = tabbedPane.getPreferredTabHeight(); // auto minimum height
		}
		Dimension d = tabbedPane.getMaximumSize();
		// All three sizes are pinned only when the height is positive and differs from the current
		// maximum; the new value is then written back to DICT_TAB_HEIGHT. The width of 50 is
		// stretched by the BOTH fill in resultPanel.
		if (height > 0 && (d.height != height)) {
			tabbedPane.setPreferredSize(new Dimension(50, height));
			tabbedPane.setMaximumSize(new Dimension(50, height));
			tabbedPane.setMinimumSize(new Dimension(50, height));
			tabbedPane.revalidate();
			
			String point = String.valueOf(height);
			AppUtil.settings.setProperty("DICT_TAB_HEIGHT", point);
		}
	}

	/**
	 * Returns before the panel has a width, because layoutToolbars wraps against contentPanel's
	 * width and a width of 0 would push each visible button into the next row. Each button's icon
	 * size is applied from the settings under iconPrefix, then the rows are rebuilt.
	 */
	public final void refreshToolbars() {
		if (contentPanel.getWidth() == 0)
			return;

		MyToolbarUtil.applyIconSize(iconPrefix, searchButton);
		MyToolbarUtil.applyIconSize(iconPrefix, startBibleSearchButton);
		MyToolbarUtil.applyIconSize(iconPrefix, transliterationSearchButton);
		MyToolbarUtil.applyIconSize(iconPrefix, bubbleFlyButton);
		MyToolbarUtil.applyIconSize(iconPrefix, copyButton);
		MyToolbarUtil.applyIconSize(iconPrefix, cutButton);
		MyToolbarUtil.applyIconSize(iconPrefix, pasteButton);
		MyToolbarUtil.applyIconSize(iconPrefix, prevReferenceButton);
		MyToolbarUtil.applyIconSize(iconPrefix, prevReferencesButton);
		MyToolbarUtil.applyIconSize(iconPrefix, nextReferenceButton);
		MyToolbarUtil.applyIconSize(iconPrefix, nextReferencesButton);
		MyToolbarUtil.applyIconSize(iconPrefix, historyButton2);
		MyToolbarUtil.applyIconSize(iconPrefix, copyButton);
		MyToolbarUtil.applyIconSize(iconPrefix, cutButton);
		MyToolbarUtil.applyIconSize(iconPrefix, pasteButton);
		MyToolbarUtil.applyIconSize(iconPrefix, alignLeftButton);
		MyToolbarUtil.applyIconSize(iconPrefix, alignCenterButton);
		MyToolbarUtil.applyIconSize(iconPrefix, alignRightButton);
		MyToolbarUtil.applyIconSize(iconPrefix, insertPictureButton);
		MyToolbarUtil.applyIconSize(iconPrefix, bubbleFlyButton);
		MyToolbarUtil.applyIconSize(iconPrefix, undoButton);
		MyToolbarUtil.applyIconSize(iconPrefix, redoButton);

		// Same condition under which the constructor added the highlight buttons and their
		// separator.
		if (MyHighlight.getModuleHighlightDb() != null) {
			MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_HIGHLIGHT"));
			MyToolbarUtil.applyIconSize(iconPrefix, backgroundColorButton);
			MyToolbarUtil.applyIconSize(iconPrefix, foregroundColorButton);
			MyToolbarUtil.applyIconSize(iconPrefix, chooseBackgroundButton);
			MyToolbarUtil.applyIconSize(iconPrefix, chooseForegroundButton);
			MyToolbarUtil.applyIconSize(iconPrefix, boldButton);
			MyToolbarUtil.applyIconSize(iconPrefix, italicButton);
			MyToolbarUtil.applyIconSize(iconPrefix, underlineButton);
		}

		MyToolbarUtil.applyIconSize(iconPrefix, maximizeButton);
		MyToolbarUtil.applyIconSize(iconPrefix, startBibleSearchButton);
		MyToolbarUtil.applyIconSize(iconPrefix, transliterationSearchButton);
		MyToolbarUtil.applyIconSize(iconPrefix, lookUpButton);
		MyToolbarUtil.applyIconSize(iconPrefix, helpButton);
		MyToolbarUtil.applyIconSize(iconPrefix, zoomInButton);
		MyToolbarUtil.applyIconSize(iconPrefix, zoomOutButton);

		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_COPY"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_UNDO"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_BUBBLE"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_ZOOM"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(mainToolBar, "SEPARATOR_TABSCROLL"));

		MyToolbarUtil.applyIconSize(iconPrefix, prevButton);
		MyToolbarUtil.applyIconSize(iconPrefix, nextButton);

		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_BUBBLE"));
		MyToolbarUtil.applyIconSize(iconPrefix, bubbleHelpButton);
		MyToolbarUtil.applyIconSize(iconPrefix, null);
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_ANALYZER"));
		MyToolbarUtil.applyIconSize(iconPrefix, searchAnalyzerButton);
		MyToolbarUtil.applyIconSize(iconPrefix, etymologyAnalyzerButton);
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_TOBIBLE"));
		MyToolbarUtil.applyIconSize(iconPrefix, goToBibleVerseButton);
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_DELETEROW"));
		MyToolbarUtil.applyIconSize(iconPrefix, clearDictButton);
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_NEWITEM"));
		MyToolbarUtil.applyIconSize(iconPrefix, newNoteButton);
		MyToolbarUtil.applyIconSize(iconPrefix, notePropertiesButton);
		MyToolbarUtil.applyIconSize(iconPrefix, saveNoteButton);
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_TOBIBLE2"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(toolBar, "SEPARATOR_ICONVISIBILITY"));
		MyToolbarUtil.applyIconSize(iconPrefix, searchAllButton);

		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(noteToolBar, "SEPARATOR_SEARCH"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(noteToolBar, "SEPARATOR_TRANSLITERATIONSEARCH"));
		MyToolbarUtil.applyIconSize(iconPrefix, SpecUtil.findSeparator(noteToolBar, "SEPARATOR_BIBLESEARCH"));
		
		this.layoutToolbars();
	}
	
	/**
	 * First applies each non-fixed button's stored visibility, then greedily packs mainButtons
	 * into up to five new toolbars. A visible button moves to the next row when the row width plus
	 * its preferred width plus 30 exceeds contentPanel's width. For example, with a width of 300
	 * and buttons 40 wide, six fit (240); the seventh gives 240+40+30=310 and starts row two. The
	 * fifth row takes everything left over.
	 */
	public final void layoutToolbars() {
		fixedButtons = new MyVector();
		fixedButtons.add(customizeMiddleButton);
		fixedButtons.add(customizeTopButton);

		// Captured once from the toolbar as built by the constructor; on later calls mainToolBar
		// is only the first wrapped row, so re-reading it would lose the buttons in the other
		// rows.
		if (mainButtons == null) {
			mainButtons = new MyVector();
			for (int i = 0; i < mainToolBar.getComponentCount(); i++) {
				Component component = mainToolBar.getComponentAtIndex(i);
				mainButtons.add(component);
			}
		}
		for (int i = 0; i < mainButtons.size(); i++) {
			Component component = (Component)mainButtons.get(i);
			if (! fixedButtons.contains(component)) {
				MyToolbarUtil.applyVisibility(iconPrefix, component);
			}
		}

		// noteButtons only gets visibility applied; noteToolBar is not rewrapped.
		if (noteButtons == null) {
			noteButtons = new MyVector();
			for (int i = 0; i < noteToolBar.getComponentCount(); i++) {
				Component component = noteToolBar.getComponentAtIndex(i);
				noteButtons.add(component);
			}
		}
		for (int i = 0; i < noteButtons.size(); i++) {
			Component component = (Component)noteButtons.get(i);
			if (! fixedButtons.contains(component)) {
				MyToolbarUtil.applyVisibility(iconPrefix, component);
			}
		}

		
		// Empties the old toolbars so no component stays listed in them; the buttons are re-added
		// to the new toolbars below.
		mainToolBar.removeAll();
		wrapToolBar1.removeAll();
		wrapToolBar2.removeAll();
		wrapToolBar3.removeAll();
		wrapToolBar4.removeAll();

		JToolBar newJToolBar1 = new JToolBar();
		newJToolBar1.setFloatable(false);
		JToolBar newJToolBar2 = new JToolBar();
		newJToolBar2.setFloatable(false);
		JToolBar newJToolBar3 = new JToolBar();
		newJToolBar3.setFloatable(false);
		JToolBar newJToolBar4 = new JToolBar();
		newJToolBar4.setFloatable(false);
		JToolBar newJToolBar5 = new JToolBar();
		newJToolBar5.setFloatable(false);
		
		JToolBar currentJToolBar = newJToolBar1;
		int currentWidth = 0;
		int topWidth = contentPanel.getWidth();

		// wrap the buttons into up to five rows
		for (int i = 0; i < mainButtons.size(); i++) {
			Component button = (Component)mainButtons.get(i);
			int width = button.getPreferredSize().width;
			// Only a visible button can open a new row, and hidden buttons are added without
			// adding width, so they never cause a wrap.
			if (button.isVisible() && (currentWidth + width + 30) > topWidth) {
		        if (currentJToolBar == newJToolBar1) {
		        	currentJToolBar = newJToolBar2;
		        } else if (currentJToolBar == newJToolBar2) {
		        	currentJToolBar = newJToolBar3;
		        } else if (currentJToolBar == newJToolBar3) {
		        	currentJToolBar = newJToolBar4;
		        } else if (currentJToolBar == newJToolBar4) {
		        	// After the fifth row no further switch exists, so the remaining buttons all
		        	// stay in the fifth row.
		        	currentJToolBar = newJToolBar5;
		        }
		        currentWidth = 0;
			}
			currentJToolBar.add(button);
			if (button.isVisible()) {
				currentWidth += width;
			}
		}

		MyUtil.resetConstraints(constraints);
		toolBarsPanel.removeAll();
		// The fields now point at the new toolbars; the old toolbar objects are dropped from
		// toolBarsPanel by the removeAll above.
		mainToolBar = newJToolBar1;
		wrapToolBar1 = newJToolBar2;
		wrapToolBar2 = newJToolBar3;
		wrapToolBar3 = newJToolBar4;
		wrapToolBar4 = newJToolBar5;
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		constraints.weighty = 0.0;
		constraints.gridy = 0;
		constraints.gridx = 0;
		toolBarsPanel.add(mainToolBar, constraints);
		constraints.gridy = 1;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar1, constraints);
		constraints.gridy = 2;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar2, constraints);
		constraints.gridy = 3;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar3, constraints);
		constraints.gridy = 4;
		constraints.gridx = 0;
		toolBarsPanel.add(wrapToolBar4, constraints);
		
		// Empty overflow rows are hidden so they take no height; the first row stays visible even
		// when empty.
		wrapToolBar1.setVisible(wrapToolBar1.getComponentCount() != 0);
		wrapToolBar2.setVisible(wrapToolBar2.getComponentCount() != 0);
		wrapToolBar3.setVisible(wrapToolBar3.getComponentCount() != 0);
		wrapToolBar4.setVisible(wrapToolBar4.getComponentCount() != 0);
		
		toolBarsPanel.repaint();
		
	}
	
	/**
	 * The icon reflects util.showStrong, the flag set from DISPLAY_DICT_BUBBLEFLY.
	 */
	public final void updateBubbleFlyIcon() {
		if (util.showStrong) {
			bubbleFlyButton.setIcon(SpecUtil.getBubbleFlyOnIcon());
		}
		else {
			bubbleFlyButton.setIcon(SpecUtil.getBubbleFlyOffIcon());
		}
	}

	/**
	 * Switches the tab layout policy only when it differs from the flag, then recomputes the tab
	 * height from the preferred height (false), because a scrolling single row and wrapped rows
	 * need different heights.
	 */
	public final void updateTabScrollIcon() {
		if (util.showHistory) {
			tabScrollButton.setIcon(SpecUtil.getTabScrollOnIcon());
			if (tabbedPane != null && 
					tabbedPane.getTabLayoutPolicy() != JTabbedPane.SCROLL_TAB_LAYOUT) {
				tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);
				updateTabHeight(false);
			}
		}
		else {
			tabScrollButton.setIcon(SpecUtil.getTabScrollOffIcon());
			if (tabbedPane != null && tabbedPane.getTabLayoutPolicy() != JTabbedPane.WRAP_TAB_LAYOUT) {
				tabbedPane.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
				updateTabHeight(false);
			}
		}		
	}

	/**
	 * instanceof is false for null, so the button is also disabled when no dictionary is selected.
	 */
	public final void updateEditNoteButton() {
		MyDictDb dict = util.getCurrentDict();
		if (!(dict instanceof MyDictDbSQL)) {
			editNoteButton.setEnabled(false);
		}
		else {
			editNoteButton.setEnabled(true);
		}
	}
	
	/**
	 * Enabled only for a dictionary whose entries are tied to verses; with no dictionary it is
	 * disabled.
	 */
	public final void updateGoToVerseButton() {
		MyDictDb dict = util.getCurrentDict();
		boolean isVerseDb = false;
		if (dict != null && dict.hasVerseData()) {
			isVerseDb = true;
		}
		if (isVerseDb) {
			goToBibleVerseButton.setEnabled(true);
		}
		else {
			goToBibleVerseButton.setEnabled(false);
		}
	}

	/**
	 * In the dictionary panel, SQL note dictionaries cannot be highlighted, so the buttons are
	 * disabled there; in note mode they stay enabled. The highlight handlers in actionPerformed
	 * repeat this check and show an error.
	 */
	public final void updateHighlightButtons() {
		MyDictDb dict = util.getCurrentDict();
		if (! lookupMode && (dict instanceof MyDictDbSQL)) {
			backgroundColorButton.setEnabled(false);
			chooseBackgroundButton.setEnabled(false);
			foregroundColorButton.setEnabled(false);
			chooseForegroundButton.setEnabled(false);
			boldButton.setEnabled(false);
			italicButton.setEnabled(false);
			underlineButton.setEnabled(false);
		}
		else {
			backgroundColorButton.setEnabled(true);
			chooseBackgroundButton.setEnabled(true);
			foregroundColorButton.setEnabled(true);
			chooseForegroundButton.setEnabled(true);
			boldButton.setEnabled(true);
			italicButton.setEnabled(true);
			underlineButton.setEnabled(true);
		}
	}
	
	/**
	 * The undo and redo buttons exist only in note mode, so this returns at once otherwise; the
	 * states come from the text pane's undo manager.
	 */
	public final void updateUndoRedoButtons() {
		if (! lookupMode) {
			return;
		}
		if (textPane.undoManager.canUndo()) {
			undoButton.setEnabled(true);
		}
		else {
			undoButton.setEnabled(false);
		}
		if (textPane.undoManager.canRedo()) {
			redoButton.setEnabled(true);
		}
		else {
			redoButton.setEnabled(false);
		}
	}

	/**
	 * Shows the maximize icon while the split pane can still be maximized, otherwise the restore
	 * icon; the same test decides the maximize button's action.
	 */
	public final void updateMaximizeIcon() {
		if (splitPane.canMaximize()) {
			maximizeButton.setIcon(SpecUtil.getMaximizeIcon());
		}
		else {
			maximizeButton.setIcon(SpecUtil.getRestoreIcon());
		}
	}

	public final MyTabbedPanePanel getSelectedPanel() {
		int i = tabbedPane.getSelectedIndex();
		return getTabPanelAt(i);
	}

	/**
	 * Returns null for a negative index (no tab selected, -1) or when the tab's component is not a
	 * MyTabbedPanePanel.
	 */
	public final MyTabbedPanePanel getTabPanelAt(int index) {
		if (index < 0) {
			return null;
		}
		Component component = ((MyTabbedPane)tabbedPane).getComponentAt(index);
		if (component != null && (component instanceof MyTabbedPanePanel)) {
			MyTabbedPanePanel tabbedPanePanel = (MyTabbedPanePanel)component;
			return tabbedPanePanel;
		}
		return null;
	}

	/**
	 * Returns "" when no tab is selected; otherwise the title carries the two trailing spaces
	 * added in the constructor.
	 */
	public final String getSelectedTitle() {
		String title = "";
		int i = tabbedPane.getSelectedIndex();
		if (i != -1) {
			title = tabbedPane.getTitleAt(i);
		}
		return title;
	}

	/**
	 * Returns the dictionary name kept on the tab component, or null when nothing is selected.
	 */
	public final String getSelectedDictName() {
		MyTabbedPanePanel tabbedPanePanel = getSelectedPanel();
		return tabbedPanePanel == null ? null : tabbedPanePanel.dictName;
	}

	public final MyDictDb getCurrentDict() {
		return util.getCurrentDict();
	}

	/**
	 * Selects the tab of the named dictionary through util.selectTab, passing true;
	 * goToPrevReference and others call this before loading an entry.
	 */
	public final void setConvertingMode(String dictName) throws BadLocationException {
		util.selectTab(dictName, true);
	}
	
	/**
	 * Resets the list to the selected dictionary, then redraws the current entry with the tab
	 * listener and util.autoSelect off, so the reload neither reacts as a tab change nor adds a
	 * history entry. Both are switched back on afterwards.
	 */
	public final void refreshDictionary() throws BadLocationException {
		resetDisplay();
		tabChangeListener.enabled = false;
		util.autoSelect = false;
		reloadCurrent();
		tabChangeListener.enabled = true;
		util.autoSelect = true;
	}
	
	/**
	 * Both finders pass null for the exclusion; only the static one lets the caller choose
	 * preferDuplicate.
	 */
	public final MyDictDb findDict(String commaDicts, Object originalDict) {
		return MyDictPanelUtil.findDictExcluding(commaDicts, originalDict, null, false);
	}
	
	public static MyDictDb findDictionary(String commaDicts, Object originalDict, boolean preferDuplicate) {
		return MyDictPanelUtil.findDictExcluding(commaDicts, originalDict, null, preferDuplicate);
	}

	/**
	 * Looks up the search field text in the current dictionary. The text is trimmed, normalized
	 * for the dictionary's language and uppercased. While no result store is attached, the exact
	 * match is selected in the list; without a match the list scrolls to the nearest entry. The
	 * look-up-all thread is restarted on every path that reaches the end.
	 */
	public final void lookUpSelected() throws BadLocationException {
		String word = util.dictPanel.searchField.getText().trim();
		MyDictDb dict = util.getCurrentDict();
		if (dict == null) {
			return;
		}
		util.dictPanel.resetDisplay();
		// When normalization changes the word, the normalized form is used from here on, and the
		// class posted to the event queue receives it.
		String normalizedWord = MySearching.normalizeForLanguage(((MyDb) util.getCurrentDict()).getLanguage(), word);
		if (!word.equals(normalizedWord)) {
			word = normalizedWord;
			MyUtil.invokeLater(new MyDictPanelUtil$1(util, normalizedWord));
		}
		String upperWord = word.toUpperCase();
		// An empty word returns after resetDisplay has already run, so the list is reset but
		// nothing is selected and look-up-all does not restart.
		if ("".equals(upperWord)) {
			return;
		}
		// With a search result store attached, the list shows results rather than the whole
		// dictionary, so no row is selected here.
		if (!util.dictPanel.hasCurrentResult()) {
			util.dictPanel.resultList.clearSelection();
			// lookupWordIndex returns -1 when there is no exact match; that case goes to the else
			// branch.
			int index = dict.lookupWordIndex(upperWord);
			if (index != -1) {
				// lookupWordIndex gives an entry index, which getWordCountAt maps to the list row.
				int row = ((MyDb) dict).getWordCountAt(index);
				util.dictPanel.resultList.setSelectedIndex(row);
				util.dictPanel.resultList.ensureIndexIsVisible(row);
				MyDictParam currentParam = util.param;
				// store the entry in the history when it differs from the last one
				if (util.autoSelect
						&& (util.historyPrevNext.isBackEmpty()
								|| !((MyDictParam) util.historyPrevNext.current).equals(currentParam))
						&& currentParam.dictName != null) {
					// util.param is changed in place by showEntry, so the history gets a clone;
					// storing util.param itself would make the history entry change with each
					// later entry shown.
					MyDictParam paramCopy = (MyDictParam) currentParam.clone();
					util.historyPrevNext.add(paramCopy);
					MyDictPanelUtil.history.addDict(currentParam, false, false);
				}
			}
			else {
				// With no match, the selection and text are cleared and suppressLookup is set, so
				// the next showEntry redraws even when it asks for the entry last shown.
				util.dictPanel.suppressLookup = true;
				util.dictPanel.resultList.clearSelection();
				if (util.dictPanel.resultModel.getDb() != null && util.dictPanel.resultModel.getDb().getItemCount() != 0) {
					util.dictPanel.resultList.ensureIndexIsVisible(0);
				}
				util.dictPanel.textPane.clearText();
				// File-based dictionaries can report the nearest entry (findIndex with true as the
				// second argument); the list only scrolls there and nothing is selected or shown.
				if (dict instanceof MyDictDbFile) {
					int nearest = ((MyDictDbFile) dict).findIndex(upperWord, true, false);
					if (nearest != -1) {
						int row = ((MyDb) dict).getWordCountAt(nearest);
						util.dictPanel.resultList.ensureIndexIsVisible(row);
					}
				}
			}
		}
		util.dictPanel.restartLookUpAll();
	}

	/**
	 * Signals the previous thread to stop through its cancelled flag, then starts a thread
	 * searching all dictionaries with incremental off; restartLookUpAll starts one with the
	 * thread's default flags.
	 */
	public final void startLookUpAll()
	{
		if (lookUpAllThread != null) {
			try {
				lookUpAllThread.cancelled = true;
			} catch (Throwable e) {
			}
		}
		lookUpAllThread = new MyDictPanel$DictListLookupAllThread(this);
		lookUpAllThread.allDicts = true;
		lookUpAllThread.incremental = false;
		lookUpAllThread.start();
	}

	/**
	 * Searches every dictionary for param and returns one HTML row per hit, or null for empty
	 * input or on any error, which is logged. The search is fuzzy when param parses as a verse
	 * reference with a chapter above 0, or is not a plain word; Strong's dictionaries are always
	 * searched exactly. Verse references go only to verse dictionaries, and words only to the
	 * others.
	 */
	public final MySearchDataStore buildLookUpAllResults(String param) {
		try {
			if (MyUtil.isEmpty(param))
				return null;
			boolean fuzzy = false;
			VerseParam bibleRefObj = new VerseParam();
			bibleRefObj.parse(param, false);
			if (bibleRefObj.chapter > 0) {
				fuzzy = true;
			}
			else if (! AppUtil.isPlainWord(param)) {
				fuzzy = true;
			}

			MySearchDataStore searchDataStore = new MySearchDataStore();
			
			// currentIndex is -1 when no tab is selected or its name is not in dictNames; the
			// first pass of the loop is then skipped.
			String currentDictName = this.getSelectedDictName();
			int currentIndex = MyDbUtil.dictNames.indexOf(currentDictName);

			// the current dictionary comes first
			for (int i = -1; i < MyDbUtil.dictNames.size(); i++) {
				int dictIndex = i;
				if (i == -1) {
					dictIndex = currentIndex;
				}
				else if (dictIndex == currentIndex) {
					continue;
				}
				if (dictIndex == -1) {
					continue; // not found
				}
				int index = -1;
				String dictName = (String)MyDbUtil.dictNames.get(dictIndex);
				MyDictDb dict = MyDbUtil.getDictDb(dictName);
				if (dict != null) {
					boolean matchOk = true;
					// verse references are only looked up in verse dictionaries
					if (bibleRefObj.chapter > 0) {
						if (! dict.hasVerseData()) {
							matchOk = false;
						}
					}
					else {
						if (dict.hasVerseData()) {
							matchOk = false;
						}
					}
					// The fuzzy choice is made per dictionary, so Strong's dictionaries still need
					// an exact key even when other dictionaries are searched fuzzily.
					if (matchOk) { 
						boolean fuzzyMode = fuzzy;
						if (dict.isStrongsDict()) {
							fuzzyMode = false;
						}
						index = dict.findIndex(param, fuzzyMode, true);
					}
				}
				if (index == -1) {
					continue;
				}
				
				// The formatter drops the title, links, Strong's numbers, pictures and highlights,
				// so each row carries only the plain entry text.
				MyDictTextFormat formatter = new MyDictTextFormat(util, dict, null, 0);
				formatter.showTitle = false;
				formatter.showLinks = false;
				formatter.showStrongs = false;
				formatter.showPictures = false;
				formatter.showHighlights = false;

				formatter.appendEntry(false, dict, index, 100);
				String descrStr = formatter.html.toString();
				String dictDisplayName = dict.getName();
				// The current dictionary's name is shown in italics with a leading asterisk so its
				// hit stands out from the rest.
				if (dictIndex == currentIndex) {
					dictDisplayName = "<i>*" + dictDisplayName + "</i>";
				}
				descrStr = "<b>" + dictDisplayName + "</b> / " + descrStr;
				// Newlines and <br> become spaces and the whole row is wrapped in NOBR, so each
				// hit renders on a single list row.
				descrStr = MyUtil.replaceAll(descrStr, "\n", " ");
				descrStr = MyUtil.replaceAll(descrStr, "<br>", " ");

				descrStr = "<html><body><NOBR>" + descrStr + "</NOBR></body></html>";
				
				// Each item stores the dictionary name and the entry index, which is enough to
				// open the hit later.
				searchDataStore.addItem(dictName, Integer.valueOf(index), descrStr, null);
			}
			return searchDataStore;
		} catch (Throwable e) {
			MyUtil.logError(e);
			return null;
		}
	}
	
	/**
	 * Unlike startLookUpAll, the new thread keeps its default allDicts and incremental values.
	 */
	public final void restartLookUpAll() {
		if (lookUpAllThread != null) {
			try {
				lookUpAllThread.cancelled = true;
			} catch (Throwable e) {
			}
		}
		lookUpAllThread = new MyDictPanel$DictListLookupAllThread(this);
		lookUpAllThread.start();
	}
	
	/**
	 * List selection always opens the row and allows a switch to the row's dictionary (changeDict
	 * true).
	 */
	@Override
	public final void onResultSelected(int index, int vis) {
		showResult(index, true);
	}
	
	/**
	 * Shows the entry behind list row index. Rows can come from another dictionary when the list
	 * holds multi-dictionary results. With changeDict, the panel switches to that dictionary's
	 * tab; otherwise the same entry key is looked up in the current dictionary. Errors are logged,
	 * not thrown.
	 */
	public final void showResult(int index, boolean changeDict) {
		try {
			// -1 means no selection; the text is cleared and nothing else changes.
			if (index == -1) {
				textPane.clearText();
				return;
			}
			resultList.ensureIndexIsVisible(index);
			// The list row number is converted to the dictionary's own row id before any lookup.
			int newIndex = resultModel.getDictRowId(index);
			MyDictDb currentDict = util.getCurrentDict();
			MyDictDb indexDict;
			if (currentDict != null && (indexDict = resultModel.getDictDb(index)) != null && currentDict != indexDict) {
				if (changeDict) {
					currentDict = indexDict;
					util.selectTab(currentDict.getName(), false);
				}
				else {
					newIndex = currentDict.lookupWordIndex(indexDict.getEntryKey(newIndex));
				}
			}
			// Forces showEntry to redraw even when the entry equals the one in util.param.
			suppressLookup = true;
			showEntry(newIndex, null, searching);
			if (currentDict != null) {
				// The search field's active state is read now, before the posted code runs on the
				// event queue.
				boolean searchFieldActive = searchField.active;
				MyUtil.invokeLater(new MyDictPanel$1(this, searchFieldActive, currentDict, newIndex));
			}
			onResultsChanged();
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}

	/**
	 * Redraws util.param's entry with its stored search; showEntry returns early unless the entry
	 * differs or suppressLookup is set.
	 */
	public final void reloadCurrent() throws BadLocationException {
		showEntry(util.param.index, null, (MySearching) util.param.searching);
	}
	
	/**
	 * Renders entry index of the current dictionary into textPane. forceDictionary, when known,
	 * first switches the tab. The document type is chosen by isHtmlText: a MyDocument is filled by
	 * the formatter, or an MyHTMLDocument is set from generated HTML. Stored highlights and, for
	 * plain text, the paragraph style are applied afterwards. Pending note edits are saved before
	 * anything is replaced.
	 */
	private void showEntry(int index, String forceDictionary, MySearching mySearching) throws BadLocationException {
		textPane.saveEdits();

		if (index < 0) {
			textPane.clearText();
			return;
		}
		// A name not in dictNames is ignored, as if no dictionary had been forced.
		if (forceDictionary != null && !MyDbUtil.dictNames.contains(forceDictionary)) {
			forceDictionary = null;
		}
		MyDictDb dict = util.getCurrentDict();
		if (dict == null) {
			textPane.clearText();
			return;
		}
		// The tab switch runs with tabChangeListener off so it does not start its own redraw; the
		// result list is then pointed at the new dictionary.
		if (forceDictionary != null) {
			if (! dict.getName().equals(forceDictionary)) {
				tabChangeListener.enabled = false;
				setConvertingMode(forceDictionary);
				tabChangeListener.enabled = true;
				dict = util.getCurrentDict();
				resultModel.setSources((MyDb)dict, null);
				resultScrollPane.setViewportView(resultList);
			}
		}
		else {
			dict.getName();
		}
		
		// styled document for plain dictionaries, HTML document otherwise
		boolean isNotDb = true;
		// isNotDb means plain styled text; dictionaries whose entries are HTML use the HTML
		// document path.
		if (dict.isHtmlText()) {
			isNotDb = false;
		}

		AppUtil.isKioskMode();

		MyDictParam newParam = dict.getDictParam(index);
		newParam.searching = mySearching;
		
		// The search is copied into newParam before the comparison, so the same entry under a
		// different search still redraws.
		if (util.param.equals(newParam) && ! suppressLookup) {
			return;
		}
		suppressLookup = false;
		
		boolean sameTextObject = false;
			
		if (textPane == textPane) {
			sameTextObject = true;
		}

		searchAnalyzerButton.setEnabled(true);
		etymologyAnalyzerButton.setEnabled(true);

		MyDbItem item = ((MyDb)dict).getItem(index);
		Object text = item.getValue();
		String title = item.getTitle();
		
		// util.param is updated in place here, which is why lookUpSelected stores a clone in the
		// history.
		util.param.index = index;
		util.param.value = text;
		util.param.title = title;
		util.param.dictName = dict.getName();
		util.param.searching = mySearching;
		MyDictTextFormat formatter = new MyDictTextFormat(util, dict, mySearching, 0);
		SimpleAttributeSet s = formatter.paragraphStyle;

		// An existing document of the right type is reused; otherwise a new one is created and
		// docRecreated makes the editor kit change below.
		MyDocument doc = null;
		MyHTMLDocument hdoc = null;
		boolean docRecreated = false;
		if (isNotDb) {
			if (textPane.getDocument() instanceof MyDocument) {
				doc = (MyDocument) textPane.getDocument();
			} else {
				doc = new MyDocument();
				docRecreated = true;
			}
		} else {
			if (textPane.getDocument() instanceof MyHTMLDocument) {
				hdoc = (MyHTMLDocument) textPane.getDocument();
			} else {
				hdoc = new MyHTMLDocument();
				docRecreated = true;
			}
		}
		
		if (isNotDb) {
			try {
				// Clearing the reused document only prints a BadLocationException instead of
				// stopping the redraw.
				doc.remove(0, doc.getLength());
			} catch (BadLocationException e) {
				e.printStackTrace();
			}
			// The plain document keeps at most 500 undo steps.
			doc.setUndoLimit(500);
			SimpleAttributeSet ssNew = (SimpleAttributeSet)s.copyAttributes();
			StyleConstants.setSpaceAbove(ssNew, -5);
			doc.insertString(0, "", null);
		}
		
		StringBuilder bf = new StringBuilder();
		// Character attributes for this dictionary; the formatter uses them for the entry body.
		SimpleAttributeSet s1 = util.createTextAttributes(dict, true);
		formatter.document = doc;
		// a note is its content alone, so a save writes back what was loaded
		if (dict instanceof MyDictDbSQL) {
			formatter.styledLinks = false;
			formatter.showEntries = false;
		}
		// With isNotDb the formatter writes into formatter.document (doc); otherwise it fills
		// formatter.html, which is copied into bf.
		formatter.appendEntryStyled(isNotDb, dict, index, 0, s1);
		if (!isNotDb) {
			bf.append(formatter.html);
		}
		
		if (isNotDb) {
			// Formatting ends before the undo history is discarded, so loading the entry is not
			// itself an undoable edit.
			doc.endFormatting();
			doc.discardUndo();
			// A space ends the entry's text; an empty document is skipped.
			if (doc.getLength() > 0)
				doc.insertString(doc.getLength(), " ", null);
			// setEditorKit installs a new default document of the kit, so setDocument must come
			// after it to keep the filled document.
			if (docRecreated) {
				StyledEditorKit e = new StyledEditorKit();
				textPane.setEditorKit(e);
				textPane.setDocument(doc);
			}
		}
		else {
			if (docRecreated) {
				MyHTMLEditorKit e = new MyHTMLEditorKit(textPane);
				textPane.setEditorKit(e);
				textPane.setDocument(hdoc);
			}
			// Notes in note mode are made read-only while setText replaces the content, then made
			// editable again; everything else stays read-only.
			if (lookupMode && dict instanceof MyDictDbSQL) {
				textPane.setEditable(false);
				textPane.setNoteEditing(false);
			}
			// The font size is applied before the HTML is set, so the text is laid out at the
			// dictionary's description size.
			int fontSize = StyleConstants.getFontSize(formatter.descriptionStyle);
			textPane.applyFontSize(fontSize);
			textPane.setText(bf.toString());
			if (lookupMode && dict instanceof MyDictDbSQL) {
				textPane.setEditable(true);
				textPane.setNoteEditing(true);
			}
			else {
				textPane.setEditable(false);
			}
		}
		
		// Only highlights stored for this single entry (from index to index) are fetched.
		MyVector highlights = MyHighlight.getHighlights((MyDb)dict, index, index, -1, false, true);
		
		if (highlights.size() > 0) {
			DefaultStyledDocument newDoc = (DefaultStyledDocument) textPane.getDocument();
			for (int i = 0; i < highlights.size(); i++) {	
				MyHighlightType highlight = (MyHighlightType) highlights.get(i);
				int from = highlight.pos;
				int to = highlight.posEnd;
				MyHighlightPosObj fromObj = layout.getHighlightPos(from);
				MyHighlightPosObj toObj = layout.getHighlightPos(to);
				SimpleAttributeSet attributes = MyHighlight.createAttributes(null, highlight.highlightType, highlight.highlightValue);
				// The end offset is inclusive, hence +1: positions mapping to offsets 10 and 14
				// color 5 characters. The final false merges the attributes with the existing ones
				// rather than replacing them.
				newDoc.setCharacterAttributes(fromObj.offset, toObj.offset - fromObj.offset + 1, attributes, false);
			}
		}

		// The paragraph style is applied to the whole plain document and replaces earlier
		// paragraph attributes (true).
		if (isNotDb) {
			int docLength = textPane.getDocument().getLength();
			((MyDocument) textPane.getDocument()).setParagraphAttributes(0, docLength, formatter.paragraphStyle, true);
		}
		
		// Puts the caret at the start so the view opens at the top of the entry.
		textPane.select(0, 0);

		if (sameTextObject) {
			// Each pair follows one side of the history: back for previous, forward for next.
			prevReferenceButton.setEnabled(!util.historyPrevNext.isBackEmpty());
			prevReferencesButton.setEnabled(!util.historyPrevNext.isBackEmpty());
			nextReferenceButton.setEnabled(!util.historyPrevNext.isForwardEmpty());
			nextReferencesButton.setEnabled(!util.historyPrevNext.isForwardEmpty());
		}
		
		// Only shown search results need the result-dependent buttons refreshed here.
		if (mySearching != null) {
			onResultsChanged();
		}
		
		// A freshly loaded note starts unmodified with an empty undo history, so undo cannot step
		// back into the previous note's text.
		if (lookupMode && dict instanceof MyDictDbSQL) {
			textPane.setModified(false);
			updateUndoRedoButtons();
			textPane.clearUndo();
			MyUtil.invokeLater(new MyDictPanel$2(this));
		}
	}

	/**
	 * Points the result list at the selected tab's dictionary when no data store is attached or
	 * the list shows another dictionary; otherwise the list, including any search results, is left
	 * alone. Nothing happens with no tab selected.
	 */
	public final void resetDisplay() {
		String dictName = getSelectedDictName();
		if (dictName == null)
			return;
		MyDictDb newDict = MyDbUtil.getDictDb(dictName);
		if (!resultModel.hasDataStore() || resultModel.getDb() != (MyDb)newDict) {
			resultModel.setSources((MyDb)newDict, null);
			resultScrollPane.setViewportView(resultList);
			resultList.clearSelection();
			if (resultList.getModel().getSize() != 0)
				resultList.ensureIndexIsVisible(0);
			hitsLabel.setText(" ");
			String title = MyUtil.translate("Dict. codes/words");
			// The list title is the tab title unless this is the dictionary panel and a result
			// store is still attached.
			if (lookupMode || (!lookupMode && !hasCurrentResult())) {
				title = getSelectedTitle();
			}
			setResultsTitle(title);
			onResultsChanged();
		}
	}
	
	/**
	 * Separate divider positions are kept per mode and per orientation suffix, for example
	 * DICT_DIVIDERLOCATION3 plus the suffix for the dictionary panel.
	 */
	public final String getDividerKey() {
		String key;
		if (lookupMode)
			key = "NOTE_DIVIDERLOCATION3" + AppUtil.getOrientationSuffix();
		else 
			key = "DICT_DIVIDERLOCATION3" + AppUtil.getOrientationSuffix();	
		return key;	
	}
	
	/**
	 * Applies dictionary visibility to the tabs, then tries to keep the same dictionary selected.
	 * selectedPosition is the dictionary's index in the global lists, so it survives tabs being
	 * hidden. If that dictionary is now hidden, the newly selected tab is shown by calling the
	 * listener directly, with a forced redraw, once the application is initialized.
	 */
	public final void refreshDictTabs() {
		int selectedIndex = tabbedPane.getSelectedIndex();
		int selectedPosition = tabbedPane.getDbIndex(selectedIndex);
		tabChangeListener.enabled = false;
		if (! lookupMode) {
			// dictVisible is indexed like dictDbs; a missing database hides its tab whatever its
			// visibility flag says. In note mode the tabs are left unchanged.
			for (int i = 0; i < MyDbUtil.dictVisible.size(); i++) {
				Boolean visible = (Boolean)MyDbUtil.dictVisible.get(i);
				if (((MyDb)MyDbUtil.dictDbs.get(i)) == null)
					visible = new Boolean(false);
				tabbedPane.setTabVisible(i, visible.booleanValue());
			}
		}
		tabChangeListener.enabled = true;
		
		// -1 means the previously selected dictionary no longer has a visible tab.
		int tabPosition = tabbedPane.getTabIndex(selectedPosition);
		if (tabPosition != -1) {
			tabbedPane.setSelectedIndex(tabPosition);
		}
		else {
			int newTabIndex = tabbedPane.getSelectedIndex();
			if (newTabIndex != -1) {
				suppressLookup = true;
				if (AppUtil.initialized)
					tabChangeListener.stateChanged(null);
			}
		}
		MyUtil.invokeLater(new MyDictPanel$3(this));
	}
	
	/**
	 * The key comes from the list's database, which after setConvertingMode is the newly selected
	 * dictionary; "" when the list has none.
	 */
	private String getEntryTitle(int index) {
		String title = "";
		MyDictDb db = (MyDictDb) resultModel.getDb();
		if (db != null)
			title = db.getEntryKey(index);
		return title;
	}
	
	/**
	 * Collects verse references from BIBLEREF attributes across the shown text. The loop visits
	 * one character element per pass by jumping i to the element end minus one: an element
	 * spanning 0 to 12 sets i to 11, so the next pass starts at 12. Each value is split on tabs
	 * and parsed; a verse already collected is not added again, so the first-appearance order is
	 * kept.
	 */
	private MyVector collectBibleRefs() {
		MyVector bibleRef = new MyVector();
		DefaultStyledDocument d = (DefaultStyledDocument) textPane.getDocument();
		int len = d.getLength();
		for (int i = 0; i <= len; i++) {
			int nextStart = 0;
			AttributeSet atts = null;
			// The extra pass at i == len uses empty attributes and adds nothing.
			if (i == len) {
				nextStart = -1;
				atts = new SimpleAttributeSet();
			}
			else {
				Element e = d.getCharacterElement(i);
				nextStart = e.getEndOffset();
				atts = e.getAttributes();
			}
			if (nextStart > 0)
				i = nextStart - 1; // skip to the end of the element
			MyVector values = MyBibleDictText.getAttributeValues(atts, "BIBLEREF");
			if (values.size() > 0) {
				String value = (String)values.get(0);
				MyVector valueAr = MyUtil.split(value, "\t");
				MyVector verses = MyRefDb.parseRefs(valueAr);
				for (int j = 0; j < verses.size(); j++) {
					VerseParam verse = (VerseParam) verses.get(j);
					if (! bibleRef.contains(verse))
						bibleRef.add(verse);
				}
			}

		}
		return bibleRef;
	}

	/**
	 * The outer tab's title becomes " * " while the note has unsaved changes and "" otherwise; no
	 * name is written.
	 */
	public final void updateTabTitle() {
		String tabTitle = "";
		if (textPane.isModified())
			tabTitle += " * ";
		if (panels.tabPanel != null) {
			panels.tabPanel.tabbedPane.setTitleAt(
					panels.tabPanel.tabIndex, tabTitle);
		}
	}

	/**
	 * Prev/next row buttons are enabled from the selected row. With 5 rows: row 0 gives prev off
	 * and next on; row 4 gives prev on and next off. With no selection (-1), prev is off and next
	 * is on whenever the list has rows, since row 0 is in range.
	 */
	@Override
	public final void onResultsChanged() {
		super.onResultsChanged();
		boolean hasPrev = false;
		boolean hasNext = false;
		int selectedIndex = resultList.getSelectedIndex();
		int size = resultModel.getSize();
		if (size > 0) {
			if (selectedIndex - 1 >= 0 && selectedIndex - 1 <= size - 1) {
				hasPrev = true;
			}
			if (selectedIndex + 1 >= 0 && selectedIndex + 1 <= size - 1) {
				hasNext = true;
			}
		}
		prevButton.setEnabled(hasPrev);
		nextButton.setEnabled(hasNext);
		boolean strongDict = false;
		MyDictDb dict = util.getCurrentDict();
		MyDictParam dictParam = util.param;
		if (dictParam != null && dict != null && dictParam.value != null) {
			strongDict = dict.isStrongsDict();
		}
		// The search analyzer needs a shown entry; the etymology analyzer also needs a Strong's
		// dictionary.
		searchAnalyzerButton.setEnabled(dictParam != null && dictParam.value != null);
		etymologyAnalyzerButton.setEnabled(strongDict);
		if (hasCurrentResult()) {
			clearDictButton.setEnabled(true);
		}
		else {
			clearDictButton.setEnabled(false);
		}
	}

	/**
	 * True while a search result store is attached to the list, i.e. the list shows results
	 * instead of the whole dictionary.
	 */
	public final boolean hasCurrentResult() {
		boolean hasResult = false;
		if (resultModel.getDataStore() != null) {
			hasResult = true;
		}
		return hasResult;
	}

	/**
	 * Each command block is tested on its own, with no else, and most accept either the button as
	 * source or the action command string, so menu items that share a command reach the same code.
	 * A return inside a block ends all later checks. Any throwable is logged, and a failure while
	 * logging is printed instead.
	 */
	@Override
	public void actionPerformed(ActionEvent e) {
		try {
        	super.actionPerformed(e);
			
			if ((e.getSource() == copyButton) || (e.getActionCommand().equals("COPY"))) {
				textPane.copy();
			}
	
			if ((e.getSource() == cutButton) || (e.getActionCommand().equals("CUT"))) {
				textPane.cut();
			}
	
			if ((e.getSource() == pasteButton) || (e.getActionCommand().equals("PASTE"))) {
				textPane.paste();
			}

			if (e.getActionCommand().equals("PASTEUNFORMATTED")) {
				textPane.pasteUnformatted();
			}

			// The alignment commands act only while the pane is editable, i.e. on a loaded note.
			if ((e.getSource() == alignLeftButton) || (e.getActionCommand().equals("DICT_NOTE_ALIGN_LEFT"))) {
				if (textPane.isEditable()) {
					textPane.setAlignment(StyleConstants.ALIGN_LEFT);
				}
			}
			
			if ((e.getSource() == alignCenterButton) || (e.getActionCommand().equals("DICT_NOTE_ALIGN_CENTER"))) {
				if (textPane.isEditable()) {
					textPane.setAlignment(StyleConstants.ALIGN_CENTER);
				}
			}
			
			if ((e.getSource() == alignRightButton) || (e.getActionCommand().equals("DICT_ALIGN_RIGHT"))) {
				if (textPane.isEditable()) {
					textPane.setAlignment(StyleConstants.ALIGN_RIGHT);
				}
			}
			
			// util.param.dictName must name a MyDictDbSQL; any other kind fails the cast, and the
			// outer catch logs it. The button is only on the note panel's toolbar.
			if ((e.getSource() == insertPictureButton) || (e.getActionCommand().equals("DICT_INSERT_PICTURE"))) {
				MyDictDbSQL noteDict = (MyDictDbSQL) MyDbUtil.getDictDb(util.param.dictName);
				if (noteDict != null) {
					JFileChooser chooser = new JFileChooser(MyUtil.getLastDirectory());
					MyVector extensions = new MyVector();
					extensions.add("jpg");
					extensions.add("gif");
					extensions.add("png");
			        chooser.setFileFilter(new MyFileFilter(extensions, "*.jpg, *.gif, *.png"));
					// The chooser starts in the last used directory or, if there is none, the
					// directory of the working folder.
					String currentPath = MyUtil.getLastDirectory();
					if (currentPath == null || "".equals(currentPath))
						currentPath = MyUtil.getDirectory(new File(".").getAbsolutePath());
					chooser
							.setCurrentDirectory(new File(currentPath));
					if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
						File file = chooser.getSelectedFile();
						String absolutePath = file.getAbsolutePath();
						int pictureId = noteDict.importPicture(absolutePath, true);
						HTMLDocument doc = (HTMLDocument) textPane.getDocument();
						int position = textPane.getSelectionStart(); // where to position caret on insert
						MyImageIcon icon = new MyImageIcon(file.toURL());
						
						((MyHTMLEditorKit)textPane.getEditorKit()).insertHTML(doc, position, 
								"<img src=\"myfile://" + 
								pictureId + 
								"\" width=\"" + icon.getIconWidth() + 
								"\" height=\"" + icon.getIconHeight() + 
								"\"" + " />", 
								0, 0, HTML.Tag.IMG); 
					}
				}
			}

			// Menu data carries the word, and extraData a comma-separated list of dictionaries
			// tried in order; the panel's own tab is brought forward first.
			if (e.getActionCommand().equals("LOOK_UP_IN_DICT_FROM_MENU")) {
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				if (panels.tabPanel != null) {
					if (lookupMode) {
						panels.tabPanel.showNoteTab();
					}
					else {
						panels.tabPanel.showDictTab();
					}
				}
				String commaDicts = (String)menuItem.extraData;
				String word = "" + menuItem.data;
				util.showDictEntry(commaDicts, word);
			}

			// The first setSearchText runs with the document listener active; the second rewrites
			// the same text with it off. The posted class then continues on the event queue.
			if (e.getActionCommand().equals("LOOK_UP_ALL_IN_DICT_FROM_MENU")) {
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				if (panels.tabPanel != null) {
					if (lookupMode) {
						panels.tabPanel.showNoteTab();
					}
					else {
						panels.tabPanel.showDictTab();
					}
				}
				String s = (String)menuItem.data;
				String word = "" + menuItem.data;
				searchField.setSearchText(s);
				textFieldDocumentListener.enabled = false;
				searchField.setSearchText(searchField.getText());
				textFieldDocumentListener.enabled = true;
				
				MyUtil.invokeLater(new MyDictPanel$4(this));
			}
			
			if (e.getActionCommand().equals("LOOK_UP_BIBLE_FROM_MENU")) {
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				VerseParam verseParam = (VerseParam) menuItem.extraData;
				if (panels.biblePanel != null) {
					panels.biblePanel.gotoVerse(verseParam.book, verseParam.chapter, verseParam.verse, null);
				}
			}

			// Single step, jump from the drop-down list, and showing the list, for the back
			// direction; the next three blocks do the same forward.
			if (e.getActionCommand().equals("DICT_HISTORY_PREV_REFERENCE")) {
				goToPrevReference();
			}
			if (e.getActionCommand().equals("DICT_HISTORY_GO_TO_PREV_REFERENCE")) {
				goToPrevReferenceFromMenu((MyMenuItem) e.getSource());
			}
			if (e.getActionCommand().equals("DICT_HISTORY_PREV_REFERENCES")) {
				showPrevReferenceMenu();
			}

			if (e.getActionCommand().equals("DICT_HISTORY_NEXT_REFERENCE")) {
				goToNextReference();
			}
			if (e.getActionCommand().equals("DICT_HISTORY_GO_TO_NEXT_REFERENCE")) {
				goToNextReferenceFromMenu((MyMenuItem) e.getSource());
			}
			if (e.getActionCommand().equals("DICT_HISTORY_NEXT_REFERENCES")) {
				showNextReferenceMenu();
			}

			
			// The history dialog shows the shared MyDictPanelUtil.history, not this panel's
			// prev/next list.
			if (e.getActionCommand().equals("DICT_HISTORY"))
			{
				if (panels.tabPanel != null) {
					if (lookupMode) {
						panels.tabPanel.showNoteTab();
					}
					else {
						panels.tabPanel.showDictTab();
					}
				}

				MyHistoryDialog d = new MyHistoryDialog(MyDictPanelUtil.history, null, this);
				d.setVisible(true);
			}

			if (e.getActionCommand().equals("DICT_ZOOM_IN"))
			{
				zoomIn();
			}

			if (e.getActionCommand().equals("DICT_ZOOM_OUT"))
			{
				zoomOut();
			}

			// The toggle is saved only for the reader panel's dictionary panel; other panels
			// change it for the session. The layout change is posted to the event queue.
			if (e.getActionCommand().equals("DISPLAY_DICT_TAB_SCROLL")) // tabScrollButton
			{
				util.showHistory = !util.showHistory;
				String tabScrollString = "YES";
				if (! util.showHistory)
					tabScrollString = "NO";
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_TAB_SCROLL", tabScrollString);
				MyUtil.invokeLater(new MyDictPanel$5(this));
			}
			
			// Runs only when the gate check passes and an entry is shown; the entry key of
			// util.param is passed to the analyzer, provided the text pane is not empty.
			if (e.getActionCommand().equals("DICT_SEARCH_ANALYZER")) {
				MyDictParam dictParam;
				if (AppUIUtil.checkSharewareFeatureWithButton(
						searchAnalyzerButton.getToolTipText(), 
						searchAnalyzerButton)
						&& (dictParam = util.param) != null && dictParam.value != null) 
				{
					MyDictDb dict = util.getCurrentDict();
					String entry = dict.getEntryKey(dictParam.index);
					if (!"".equals(textPane.getText())) {
						AppUIUtil.showSearchText(entry);
					}
				}
			}

			// Same gate as the search analyzer, plus the current dictionary must be a Strong's
			// dictionary.
			if (e.getActionCommand().equals("ETYMOLOGY_ANALYZER")) {
				MyDictParam dictParam;
				if (AppUIUtil.checkSharewareFeatureWithButton(
						etymologyAnalyzerButton.getToolTipText(), 
						etymologyAnalyzerButton)
						&& (dictParam = util.param) != null && dictParam.value != null) 
				{
					MyDictDb dict = util.getCurrentDict();
					if (dict.isStrongsDict()) {
						String entry = dict.getEntryKey(dictParam.index);
						if (!"".equals(textPane.getText())) {
							AppUIUtil.showEtymology(entry);
						}
					}
				}
			}

			if (e.getSource() == dictionaryButton) {
				// the dictionary menu: select or hide a dictionary, or show its information
				JMenu menu = AppUtil.app.createDbMenu(util.getCurrentDict());
				menu.getPopupMenu().show(dictionaryButton, 0, dictionaryButton.getHeight());
			}

			// Hides the dictionary named in the menu item's data and refreshes the tabs.
			if (e.getActionCommand().equals("DICT_VISIBLE_OFF")) {
				hideDictFromMenu((MyMenuItem) e.getSource());
			}

			if (e.getActionCommand().equals("SELECT_DICT")) {
				selectDictFromMenu((MyMenuItem) e.getSource());
			}

			// Opens the information dialog for the current dictionary after bringing this panel's
			// tab forward.
			if (e.getActionCommand().equals("DICT_INFORMATION")) {
				if (panels.tabPanel != null) {
					if (lookupMode) {
						panels.tabPanel.showNoteTab();
					}
					else {
						panels.tabPanel.showDictTab();
					}
				}
				MyDictDb dict = util.getCurrentDict();
				if (dict != null) {
					MyLicenseInfoDialog d = new MyLicenseInfoDialog(tabbedPane, (MyDb)dict);
					d.setVisible(true);
				}
			}

			if (e.getSource() == lookUpButton 
					|| e.getActionCommand().equals("DICT_LOOK_UP"))
			{
				lookUpSelected();
			}

			if (e.getActionCommand().equals("DICT_LOOK_UP_ALL"))
			{
				lookUpAll();
			}

			// Copies this panel's search text into the Bible search panel and sends DO_SEARCHING
			// to it directly, as if its own field had fired.
			if (e.getSource() == startBibleSearchButton 
					|| e.getActionCommand().equals("DICT_START_BIBLE_SEARCH")) 
			{
				if (panels.searchPanel != null) {
					if (panels.tabPanel != null)
						panels.tabPanel.showSearchTab();
					panels.searchPanel.searchField.setSearchText(searchField.getText());
					ActionEvent e0 = new ActionEvent(panels.searchPanel.searchField, 0,
							"DO_SEARCHING");
					panels.searchPanel.actionPerformed(e0);
				}
			}

			if (e.getSource() == transliterationSearchButton 
					|| e.getActionCommand().equals("DICT_START_TRANSLITERATION_SEARCH")) 
			{
				if (AppUIUtil.checkSharewareFeatureWithButton(
						transliterationSearchButton.getToolTipText(), 
						transliterationSearchButton)) 
				{
					// The dictionaries searched are the current one plus those found for the
					// STRONG keys H1 and G1, each added once.
					MyDictPanel$6 dictParam = new MyDictPanel$6(this, "WORDPORTION", "WITHOUTACCENTS",
							"WHERETRANSLITERATION", "ENTIRE", "", "");
					
					MyVector dicts = new MyVector();
					MyDictDb dict = util.getCurrentDict();
					if (dict != null && ! dicts.contains(dict)) {
						dicts.add(dict);
					}
					dict = MyDictPanelUtil.findDictExcluding("STRONG", "H1", null, false);
					if (dict != null && ! dicts.contains(dict)) {
						dicts.add(dict);
					}
					dict = MyDictPanelUtil.findDictExcluding("STRONG", "G1", null, false);
					if (dict != null && ! dicts.contains(dict)) {
						dicts.add(dict);
					}
					executeSearch(false, dicts, dictParam);
				}
			}

			// A failed gate check returns from the whole handler; the toggled flag is saved only
			// for the reader panel's dictionary panel.
			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLEFLY")) // bubbleFlyButton
			{
				if (! AppUIUtil.checkSharewareFeatureWithButton(bubbleFlyButton.getToolTipText(), bubbleFlyButton)) {
					return;
				}
				util.showStrong = !util.showStrong;
				String showStrongString = "YES";
				if (! util.showStrong)
					showStrongString = "NO";
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_BUBBLEFLY", showStrongString);
				updateBubbleFlyIcon();
			}

			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLEFLY_ON"))
			{
				if (! AppUIUtil.checkSharewareFeatureWithButton(bubbleFlyButton.getToolTipText(), bubbleFlyButton)) {
					return;
				}
				util.showStrong = true;
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_BUBBLEFLY", "YES");
				updateBubbleFlyIcon();
			}
			
			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLEFLY_OFF"))
			{
				if (! AppUIUtil.checkSharewareFeatureWithButton(bubbleFlyButton.getToolTipText(), bubbleFlyButton)) {
					return;
				}
				util.showStrong = false;
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_BUBBLEFLY", "NO");
				updateBubbleFlyIcon();
			}
			// Turns off bubble help and translate together; both helpers save NO only for the
			// reader panel's dictionary panel.
			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLE_ALL_OFF")) {
				disableBubbleHelp();
				disableTranslate();
			}

			// Turning bubble help on turns translate off, keeping the rule set in the constructor.
			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLE_ON")) 
			{
				util.showWord = true;
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_BUBBLE", "YES");
				if (util.showWord)
					disableTranslate(); // no translate if there is a bubble help
			}

			if (e.getActionCommand().equals("DISPLAY_DICT_BUBBLE_OFF")) {
				disableBubbleHelp();
			}
			// Turning translate on turns bubble help off, the mirror of the block above.
			if (e.getActionCommand().equals("DISPLAY_DICT_TRANSLATE_ON")) {
				util.showCmt = true;
				if (this == AppUtil.readerPanel.panels.dictPanel)
					AppUtil.settings.setProperty("DISPLAY_DICT_TRANSLATE", "YES");
				if (util.showCmt)
					disableBubbleHelp(); // no bubble help if there is a translate
			}
			if (e.getActionCommand().equals("DISPLAY_DICT_TRANSLATE_OFF")) {
				disableTranslate();
			}

			// Setting the search text of the panel that owns the layout's text pane starts the
			// lookup through the field's listener.
			if (e.getActionCommand().equals("VIEW_QUICK_BOOKMARK_DICT")) // quick bookmark
			{
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				String word = (String)menuItem.data;
				MyBibleDictText dictText = 
					util.dictPanel.layout.getTextPane();
				dictText.getDictPanel().searchField.setSearchText(word);
			}

			if (e.getActionCommand().equals("SET_QUICK_BOOKMARK_DICT"))
			{
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				MyDictPanelUtil.saveQuickBookmark((String)menuItem.data,
						(String)menuItem.extraData);
			}

			// Removes the stored quick bookmark under QUICK_BOOKMARK_DICT_ followed by the key
			// from the menu item.
			if (e.getActionCommand().equals("RESET_QUICK_BOOKMARK_DICT"))
			{
				MyMenuItem menuItem = (MyMenuItem) e.getSource();
				String quickBookmarkKey = (String)menuItem.data;
				AppUtil.installSettings.remove("QUICK_BOOKMARK_DICT_"+quickBookmarkKey);
			}

			// Same restriction as updateHighlightButtons. Attribute code 1 takes the background
			// color as hex, and the foreground below uses code 2.
			if (e.getActionCommand().equals("DICT_HIGHLIGHT_BACKGROUND")) {
				MyDictDb dict = util.getCurrentDict();
				if (! lookupMode && (dict instanceof MyDictDbSQL)) {
					MyUtil.showError(MyUtil.translate("Error"));
					return;
				}
				String color = MyColor.toHex(backgroundColorButton.color);
				layout.setHighlightAttribute(1, color);
			}

			if (e.getActionCommand().equals("DICT_HIGHLIGHT_FOREGROUND")) {
				MyDictDb dict = util.getCurrentDict();
				if (! lookupMode && (dict instanceof MyDictDbSQL)) {
					MyUtil.showError(MyUtil.translate("Error"));
					return;
				}
				String color = MyColor.toHex(foregroundColorButton.color);
				layout.setHighlightAttribute(2, color);
			}

			// Bold, italic and underline (codes 3, 4, 5) toggle: if the selection already has the
			// attribute, "false" is written, otherwise "true".
			if (e.getActionCommand().equals("DICT_HIGHLIGHT_BOLD")) {
				MyDictDb dict = util.getCurrentDict();
				if (! lookupMode && (dict instanceof MyDictDbSQL)) {
					MyUtil.showError(MyUtil.translate("Error"));
					return;
				}
				String boldStyle = "true";
				if (layout.hasHighlightAttribute(3)) {
					boldStyle = "false";
				}
				layout.setHighlightAttribute(3, boldStyle);
			}

			if (e.getActionCommand().equals("DICT_HIGHLIGHT_ITALIC")) {
				MyDictDb dict = util.getCurrentDict();
				if (! lookupMode && (dict instanceof MyDictDbSQL)) {
					MyUtil.showError(MyUtil.translate("Error"));
					return;
				}
				String italicStyle = "true";
				if (layout.hasHighlightAttribute(4)) {
					italicStyle = "false";
				}
				layout.setHighlightAttribute(4, italicStyle);
			}

			if (e.getActionCommand().equals("DICT_HIGHLIGHT_UNDERLINE")) {
				MyDictDb dict = util.getCurrentDict();
				if (! lookupMode && (dict instanceof MyDictDbSQL)) {
					MyUtil.showError(MyUtil.translate("Error"));
					return;
				}
				String underLineStyle = "true";
				if (layout.hasHighlightAttribute(5)) {
					underLineStyle = "false";
				}
				layout.setHighlightAttribute(5, underLineStyle);
			}

			// The dialog sets the button's color; the chosen color is then stored as the last one,
			// and the next panel starts with it.
			if (e.getActionCommand().equals("DICT_HIGHLIGHT_BACKGROUND_CHOOSE")) {
				MyColorToolbarDialog dlg = new MyColorToolbarDialog(this, backgroundColorButton, backgroundColorButton, false);
				dlg.showDialog();
				MyHighlight.setLastBackgroundColor(backgroundColorButton.color);
			}

			if (e.getActionCommand().equals("DICT_HIGHLIGHT_FOREGROUND_CHOOSE")) {
				MyColorToolbarDialog dlg = new MyColorToolbarDialog(this, foregroundColorButton, foregroundColorButton, true);
				dlg.showDialog();
				MyHighlight.setLastForegroundColor(foregroundColorButton.color);
			}

			if (e.getSource() == saveNoteButton 
					|| e.getActionCommand().equals("DICT_NOTE_SAVE")) {
				textPane.saveEdits();
			}
			
			// Opens the note dialog on the current note; on save the dialog calls itemSaved.
			if (e.getSource() == notePropertiesButton 
					|| e.getActionCommand().equals("DICT_NOTE_PROPERTIES")) {
				int dictCode = util.param.index;
				MyDictDbSQL noteDict = (MyDictDbSQL) MyDbUtil.getDictDb(util.param.dictName);
				if (noteDict != null) {
					MyNoteAddDialog dlg = new MyNoteAddDialog(this, this, noteDict, dictCode, null, false);
					dlg.showDialog();
				}
			}
			
			// Deletes the current note. For verse notes the confirmation shows the verse text, and
			// a note without a verse row is left alone. A note with empty text is deleted without
			// asking. The delete runs in a transaction that is rolled back on failure, and the
			// list and text are cleared in either case.
			if (e.getSource() == deleteNoteButton 
					|| e.getActionCommand().equals("DICT_NOTE_DELETE")) {
				int dictCode = util.param.index;
				MyDictDbSQL noteDict = (MyDictDbSQL) MyDbUtil.getDictDb(util.param.dictName);
				if (noteDict != null) {
					MyDbItem sitem = noteDict.getItem(dictCode);
					String tt = sitem.getTitle();
					if (noteDict.hasVerseData()) {
						VerseParam verseParam = noteDict.getVerseRowIds(dictCode);
						if (verseParam == null) {
							return;
						}
						tt = verseParam.toText();
					}
					boolean deleteIt = false;
					String simpleTxt = sitem.getText();
					if (MyUtil.isEmpty(simpleTxt)) {
						deleteIt = true;
					}
					else {
						String referencesCaption = MyUtil.translate("Title");
						int confirm = MyUtil.confirm(MyUtil.translate("Delete"), referencesCaption + ": " + tt + 
								"\n\n" + MyUtil.translate("Are you sure you want to delete this item?"), this);
						if (confirm == JOptionPane.YES_OPTION) 
						{
							deleteIt = true;
						}
					}
					if (deleteIt) {
						try {
							noteDict.beginTransaction();
							try {
							 	noteDict.deleteItem(dictCode, true, true);
							 	noteDict.commitTransaction();
							}
							catch (Throwable e2) {
								noteDict.rollbackTransaction();
								MyUtil.showException(e2, this);
							}				
							resultScrollPane.setViewportView(resultList);
							resultList.clearSelection();
							textPane.clearText();
						} catch (Throwable e2) {
							MyUtil.showException(e2, this);
						}
						// Verse notes also appear in the Bible panel, so it refreshes its note
						// marks.
						if (noteDict.hasVerseData())
							panels.biblePanel.refreshNotes();
					}
				}
			}

			// A new note is opened with id 0 in the current dictionary, which must be a
			// MyDictDbSQL.
			if (e.getSource() == newNoteButton 
					|| e.getActionCommand().equals("DICT_NOTE_NEW"))
			{
				MyDictDbSQL noteDict = (MyDictDbSQL) util.getCurrentDict();
				if (noteDict != null) {
					MyNoteAddDialog dlg = new MyNoteAddDialog(this, this, noteDict, 0, null, false);
					dlg.showDialog();
				}
			}
			
			if (e.getSource() == undoButton 
					|| e.getActionCommand().equals("DICT_NOTE_UNDO"))
			{
				textPane.undo();
			}

			if (e.getSource() == redoButton 
					|| e.getActionCommand().equals("DICT_NOTE_REDO"))
			{
				textPane.redo();
			}

			// Works only when the shown entry maps to a verse row; otherwise nothing happens.
			if (e.getSource() == goToBibleVerseButton 
					|| e.getActionCommand().equals("DICT_GO_TO_BIBLEPANEL_VERSE")) 
			{
				int index = util.param.index;
				MyDictDb dict = MyDbUtil.getDictDb(util.param.dictName);
				VerseParam verse;
				if (dict != null && index != -1 && (verse = dict.getVerseRowIds(index)) != null) {
					panels.biblePanel.gotoVerse(verse.book, verse.chapter, verse.verse, null);
				}
			}

			// Opens the current note in the dictionary panel; the edit-note block below does the
			// reverse through the note panel.
			if (e.getSource() == viewInDictButton 
					|| e.getActionCommand().equals("DICT_VIEW_IN_DICT")) 
			{
				int index = util.param.index;
				MyDictDb dict = MyDbUtil.getDictDb(util.param.dictName);
				if (dict != null && dict instanceof MyDictDbSQL && index != -1) {
					if (panels.tabPanel != null) {
						panels.tabPanel.showDictTab();
					}
					panels.dictPanel.setConvertingMode(dict.getName());
					panels.dictPanel.selectEntry(index);
				}
			}

			if (e.getSource() == editNoteButton 
					|| e.getActionCommand().equals("DICT_EDIT_NOTE")) 
			{
				int index = util.param.index;
				MyDictDb dict = MyDbUtil.getDictDb(util.param.dictName);
				if (dict != null && dict instanceof MyDictDbSQL && index != -1) {
					if (panels.tabPanel != null) {
						panels.tabPanel.showNoteTab();
					}
					panels.notePanel.setConvertingMode(dict.getName());
					panels.notePanel.selectEntry(index);
				}
			}

			// Both Bible actions need at least one verse reference in the shown text and show a
			// message otherwise.
			if (e.getSource() == addToResultListButton 
					|| e.getActionCommand().equals("DICT_ADD_TO_BIBLE_RESULT_LIST")) 
			{
				MyVector bibleRef = collectBibleRefs();
				if (bibleRef.size() == 0) {
					MyUtil.showMessage("", MyUtil.translate("I could not find a verse reference."), this);
					return;
				}
				if (panels.tabPanel != null)
					panels.tabPanel.showSearchTab();
				MyBibleSearchFilterDialog preFilterDialog = new MyBibleSearchFilterDialog(this, panels, bibleRef);
				preFilterDialog.showDialog();
			}
			
			if (e.getSource() == addBookmarkButton 
					|| e.getActionCommand().equals("DICT_ADD_BIBLE_BOOKMARK")) 
			{
				MyVector bibleRef = collectBibleRefs();
				if (bibleRef.size() == 0) {
					MyUtil.showMessage("", MyUtil.translate("I could not find a verse reference."), this);
					return;
				}
				
				MySearchDataStore searchDataStore = MySearching.toDataStore(bibleRef);
				if (panels.tabPanel != null)
					panels.tabPanel.showBookmarkTab();
				MyBookmarkAddDialog bookmarkAddDialog = new MyBookmarkAddDialog(this, null, searchDataStore);
				bookmarkAddDialog.showDialog();
			}
			
			// A divider location of 0.0 gives the whole height to the entry text; otherwise the
			// stored divider position is restored.
			if (e.getSource() == maximizeButton 
					|| e.getActionCommand().equals("DICT_MAXIMIZE")) 
			{
				if (splitPane.canMaximize())
					splitPane.setDividerLocation(0.0);
				else 
					splitPane.restoreDivider();
			}
			
			if (e.getSource() == clearDictButton 
					|| e.getActionCommand().equals("DICT_CLEAR_RESULTS")) {
				// the results are dropped, so the list shows the whole dictionary again
				resultModel.detach();
				resetDisplay();
				onResultsChanged();
			}
			
			// Edits the visibility of the search-row buttons, then refreshToolbars re-applies
			// sizes and visibility.
			if (e.getActionCommand().equals("SEARCH_DICT_ICON_VISIBILITY")) {
				MyIconVisibilityEditDialog dlg = 
					new MyIconVisibilityEditDialog(this, iconPrefix, noteButtons, fixedButtons);
				dlg.setVisible(true);
				refreshToolbars();
			}

			// The popup opens just below the customize button, in the button's parent coordinates.
			if (e.getSource() == customizeMiddleButton) {
				JPopupMenu popupMenu = 
					SpecUtil.createVisibilityMenu(this, "SEARCH_DICT_ICON_VISIBILITY", 
							noteButtons, fixedButtons, iconPrefix, helpButton, MyUtil.translate("Help"));
				popupMenu.show(customizeMiddleButton.getParent(), 
						customizeMiddleButton.getX(), 
						customizeMiddleButton.getY() + 
						customizeMiddleButton.getHeight());
			}

			if (e.getActionCommand().equals("DICT_ICON_VISIBILITY")) {
				MyIconVisibilityEditDialog dlg = 
					new MyIconVisibilityEditDialog(this, iconPrefix, mainButtons, fixedButtons);
				dlg.setVisible(true);
				refreshToolbars();
			}

			if (e.getSource() == customizeTopButton) {
				JPopupMenu popupMenu = 
					SpecUtil.createVisibilityMenu(this, "DICT_ICON_VISIBILITY", 
							mainButtons, fixedButtons, iconPrefix, null, null);
				popupMenu.show(customizeTopButton.getParent(), 
						customizeTopButton.getX(), 
						customizeTopButton.getY() + 
						customizeTopButton.getHeight());
			}
		}
		catch (Throwable trouble) {
			try {
				MyUtil.logError(trouble);
			}
			catch (Throwable trouble2) {
				MyUtil.printError(trouble2);
			}
		}
		
	}

	/**
	 * Converts a note id to its list row with getWordCountAt and selects it; the current
	 * dictionary must be a MyDictDbSQL. Errors are logged.
	 */
	public final void selectEntry(int index) {
		resultScrollPane.setViewportView(resultList);
		try {
			MyDictDbSQL noteDict = (MyDictDbSQL) util.getCurrentDict();
			int row = noteDict.getWordCountAt(index);
			resultList.setSelectedIndex(row);
			resultList.ensureIndexIsVisible(row);
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}

	/**
	 * A note saved by the note dialog: the list is read again and the note selected.
	 */
	public final void itemSaved(int id) {
		try {
			// The list is reloaded first, so a newly saved note has a row to select.
			refreshDictionary();
			selectEntry(id);
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
	}

	/**
	 * Changes all dictionary font sizes by one step and redraws the same entry, which
	 * suppressLookup allows. The status bar then shows the new description size.
	 */
	private void zoomIn() throws BadLocationException {
		suppressLookup = true;
		FontProperty.adjustDictFontSizes(1);
		MyDictParam dictParam = util.param;
		showEntry(dictParam.index, dictParam.dictName, (MySearching) dictParam.searching);
		MyUtil.showStatusText(
				"" + FontProperty.getFontSize("DICT_DESCRIPTION", getSelectedDictName()));	
	}

	private void zoomOut() throws BadLocationException {
		suppressLookup = true;
		FontProperty.adjustDictFontSizes(-1);
		MyDictParam dictParam = util.param;
		showEntry(dictParam.index, dictParam.dictName, (MySearching) dictParam.searching);
		MyUtil.showStatusText(
				"" + FontProperty.getFontSize("DICT_DESCRIPTION", getSelectedDictName()));
	}

	/**
	 * Hides the tab; refreshDictTabs moves the selection if the hidden dictionary was selected.
	 */
	private void hideDictFromMenu(MyMenuItem menuItem) {
		String dictName = (String)menuItem.data;
		MyDbUtil.setDictVisible(dictName, false);
		refreshDictTabs();
	}

	private void selectDictFromMenu(MyMenuItem menuItem) throws BadLocationException {
		String dictName = (String)menuItem.data;
		setConvertingMode(dictName);
	}
	
	/**
	 * Rewrites the field's text with the listener off, so it does not also start a
	 * single-dictionary lookup, then starts the all-dictionaries thread.
	 */
	public final void lookUpAll() {
		textFieldDocumentListener.enabled = false;
		searchField.setSearchText(searchField.getText());
		textFieldDocumentListener.enabled = true;
		startLookUpAll();
	}

	/**
	 * Steps back once, selects that dictionary's tab and puts the entry key into the search field.
	 * autoSelect is off meanwhile, so the resulting lookup does not add the entry to history
	 * again.
	 */
	private void goToPrevReference() throws BadLocationException {
		if (! util.historyPrevNext.isBackEmpty()) {
			MyDictParam dictParam = (MyDictParam) util.historyPrevNext.back();
			setConvertingMode(dictParam.dictName);
			util.autoSelect = false;
			String entry = getEntryTitle(dictParam.index);
			if (!MyUtil.isEmpty(entry)) {
				searchField.setSearchText(entry);
			}
			util.autoSelect = true;
		}
	}

	/**
	 * The menu item's data counts steps back; back() runs that many times and the last entry
	 * reached is shown. Data 3 means three calls.
	 */
	private void goToPrevReferenceFromMenu(MyMenuItem menuItem) throws BadLocationException {
		int index = (Integer)menuItem.data;
		MyDictParam dictParam = null;
		for (int i = 0; i < index; i++) {
			dictParam = (MyDictParam) util.historyPrevNext.back();
		}
		setConvertingMode(dictParam.dictName);
		util.autoSelect = false;
		String entry = getEntryTitle(dictParam.index);
		if (!MyUtil.isEmpty(entry)) {
			searchField.setSearchText(entry);
		}
		util.autoSelect = true;
	}

	/**
	 * Lists at most 10 back entries, newest first. Each item's data is its step count: with 4
	 * entries, the newest (index 3) gets 1 and index 2 gets 2. Titles and values not yet loaded
	 * are loaded here.
	 */
	private void showPrevReferenceMenu() {
		if (panels.tabPanel != null) {
			if (lookupMode) {
				panels.tabPanel.showNoteTab();
			}
			else {
				panels.tabPanel.showDictTab();
			}
		}
		JPopupMenu menu = new JPopupMenu();
		for (int i = util.historyPrevNext.backList.size() - 1; i >= 0; i--) {
			MyDictParam dictParam = (MyDictParam) util.historyPrevNext.backList.get(i);
			if (dictParam.title == null) {
				dictParam.load();
			}
			if (dictParam.value == null) {
				dictParam.load();
			}
			MyDictDb dict = MyDbUtil.getDictDb(dictParam.dictName);
			String entry;
			// The entry key comes from the dictionary when it is still installed, otherwise from
			// the stored title.
			if (dict != null) {
				entry = dict.getEntryKey(dictParam.index);
			}
			else {
				entry = dictParam.title;
			}
			String referenceTitle = entry;
			referenceTitle += "  (" + dictParam.dictName + ")";
			MyMenuItem menuItem = new MyMenuItem(); 
			menuItem.data = new Integer(util.historyPrevNext.backList.size() - i);
			menuItem.setText(referenceTitle);
			menuItem.setActionCommand("DICT_HISTORY_GO_TO_PREV_REFERENCE");
			menuItem.addActionListener(this);
			menu.add(menuItem);
			if (menu.getComponentCount() >= 10)
				break;
		}
		// Show menu below button
		menu.show(mainToolBar, 
				prevReferenceButton.getX(), 
				prevReferencesButton.getY() + prevReferencesButton.getHeight());
	}

	/**
	 * The forward counterpart of goToPrevReference, with the same autoSelect handling.
	 */
	private void goToNextReference() throws BadLocationException {
		if (! util.historyPrevNext.isForwardEmpty()) {
			MyDictParam dictParam = (MyDictParam) util.historyPrevNext.forward();
			setConvertingMode(dictParam.dictName);
			util.autoSelect = false;
			String entry = getEntryTitle(dictParam.index);
			if (!MyUtil.isEmpty(entry)) {
				searchField.setSearchText(entry);
			}
			util.autoSelect = true;
		}
	}

	/**
	 * The menu item's data counts forward steps, as in the back menu.
	 */
	private void goToNextReferenceFromMenu(MyMenuItem menuItem) throws BadLocationException {
		int index = (Integer)menuItem.data;
		MyDictParam dictParam = null;
		for (int i = 0; i < index; i++) {
			dictParam = (MyDictParam) util.historyPrevNext.forward();
		}
		setConvertingMode(dictParam.dictName);
		util.autoSelect = false;
		String entry = getEntryTitle(dictParam.index);
		if (!MyUtil.isEmpty(entry)) {
			searchField.setSearchText(entry);
		}
		util.autoSelect = true;
	}

	/**
	 * Lists at most 10 forward entries with step counts like the back menu; titles fall back to
	 * the stored title when the dictionary is missing.
	 */
	private void showNextReferenceMenu() {
		if (panels.tabPanel != null) {
			if (lookupMode) {
				panels.tabPanel.showNoteTab();
			}
			else {
				panels.tabPanel.showDictTab();
			}
		}
		JPopupMenu menu = new JPopupMenu();
		for (int i = util.historyPrevNext.forwardList.size() - 1; i >= 0; i--) {
			MyDictParam dictParam = (MyDictParam) util.historyPrevNext.forwardList.get(i);
			MyDictDb dict = MyDbUtil.getDictDb(dictParam.dictName);
			String referenceTitle = (dict != null ? dict.getEntryKey(dictParam.index) : dictParam.title);
			referenceTitle += "  (" + dictParam.dictName + ")";
			MyMenuItem menuItem = new MyMenuItem(); 
			menuItem.data = new Integer(util.historyPrevNext.forwardList.size() - i);
			menuItem.setText(referenceTitle);
			menuItem.setActionCommand("DICT_HISTORY_GO_TO_NEXT_REFERENCE");
			menuItem.addActionListener(this);
			menu.add(menuItem);
			if (menu.getComponentCount() >= 10)
				break;
		}
		menu.show(mainToolBar, 
				nextReferenceButton.getX(), 
				nextReferencesButton.getY() + nextReferencesButton.getHeight());
	}

	/**
	 * Both helpers save the setting only for the reader panel's dictionary panel; other panels
	 * change the flag for the session only.
	 */
	private void disableBubbleHelp() {
		util.showWord = false;
		if (this == AppUtil.readerPanel.panels.dictPanel)
			AppUtil.settings.setProperty("DISPLAY_DICT_BUBBLE", "NO");
	}

	private void disableTranslate() {
		util.showCmt = false;
		if (this == AppUtil.readerPanel.panels.dictPanel)
			AppUtil.settings.setProperty("DISPLAY_DICT_TRANSLATE", "NO");
	}

}
