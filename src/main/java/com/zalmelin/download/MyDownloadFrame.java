/*
 * Builds and runs a window for choosing content modules from a download site and downloading them
 * one after another. The site picked in the URL combo box is loaded, its modules are split by kind
 * into eight tabs of language-grouped trees, and a right click on a module opens a license dialog
 * whose download action adds a row to the queue table. Each row's STATUS cell holds its state code
 * (WAITING, DOWNLOAD, UNZIP or ERROR), STATUS2 the translated text, and MODULE, NODE and TREE link
 * the row back to its module and tree node. A background thread polls every 300 ms and, on the
 * event thread, starts a MyDownloadTask for the first waiting row once no row is downloading or
 * unzipping. Site URLs live in five numbered install settings slots, which updateUrlComboBox keeps
 * packed from slot 1 upward.
 */
package com.zalmelin.download;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDb;
import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyTabbedPane;
import com.zalmelin.uiutil.MyTable;
import com.zalmelin.uiutil.MyTableModel;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.uiutil.MyTree;
import com.zalmelin.util.MyCodeString;
import com.zalmelin.util.MyRunnable;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.sql.SQLException;
import java.text.ParseException;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Listens to its own buttons and combo boxes through actionPerformed and to its own resizing
 * through componentResized.
 */
public class MyDownloadFrame extends JFrame implements ActionListener, ComponentListener {

	private MyComboBox urlComboBox;
	private MyToolBarButton newButton;
	private MyToolBarButton deleteButton;
	private MyToolBarButton helpButton;
	private MyToolBarButton refreshButton;
	private MyToolBarButton exportButton;
	private MyToolBarButton recommendedButton;
	/**
	 * Entry 0 is the default database directory and entry 1 the relative one; the selected item is
	 * the target directory handed to each new MyDownloadTask.
	 */
	private MyComboBox directoryComboBox;
	public MyTabbedPane tabbedPane;
	/**
	 * The download queue. windowClosing sets it to null, and CheckThread uses that null as its
	 * signal to end.
	 */
	public MyTableModel tableModel;
	public MyTable table;
	private CheckThread checkThread;
	/**
	 * Set by queueModule and cleared by CheckThread once no row is waiting, downloading or
	 * unzipping.
	 */
	boolean queued = false;
	MyButton stopButton;
	/**
	 * The task started last; the Stop button interrupts it while its thread is alive.
	 */
	private MyDownloadTask downloadTask;
	private TabbedPaneChangeListener tabChangeListener;
	/**
	 * Becomes true once reloadSites has filled the tabs; before that CheckThread starts nothing.
	 */
	boolean ready;
	/**
	 * The tree that buildModulePanel built last. After reloadSites this is the tree of the eighth
	 * tab. componentResized only checks whether it is non-null, as a sign that trees exist.
	 */
	MyDownloadTree downloadTree;
	/**
	 * Site whose modules fill the tabs; reloadSites replaces it and downloadModules reads it.
	 */
	MyDownloadSite site;

	/**
	 * Constructor for inner usage
	 */
	public MyDownloadFrame(int selectedTab) {
		// Builds the tabs, the queue table, both toolbars and the split pane, and starts
		// CheckThread. selectedTab must be one of the eight tab indexes 0 to 7, or Swing's
		// setSelectedIndex throws. The tabs stay empty until reloadSites runs.
		super();

		//tabs ----------------------------------------------------------------------------------------
		tabbedPane = new MyTabbedPane(SwingConstants.TOP);
		tabbedPane.setFocusable(false);
		tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

		// Width follows the main window, less 70 pixels, capped at 900: an app width of 1200 gives
		// 900 and a width of 800 gives 730.
		int width = AppUtil.app.getWidth() - 70;
		if (width > 900) width = 900;
		Dimension topPreferredSize1 = new Dimension(width, AppUtil.app.getHeight());
		tabbedPane.setPreferredSize(topPreferredSize1);
		
		// Each tab starts as an empty panel. reloadSites replaces tabs 0 to 7 by index, so the
		// order of these addTab calls must match the indexes used there.
		MyTabbedPanePanel bible = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Bibles"), SpecUtil.getBibleIcon(), bible);
		MyTabbedPanePanel dict = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Dictionaries"), SpecUtil.getDictionaryIcon(), dict);
		MyTabbedPanePanel cmt = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Commentaries"), SpecUtil.getCommentaryIcon(), cmt);
		MyTabbedPanePanel ebook = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("E-books"), SpecUtil.getEbookIcon(), ebook);
		MyTabbedPanePanel reference = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Cross references"), SpecUtil.getCrossReferenceIcon(), reference);		
		MyTabbedPanePanel map = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Map"), SpecUtil.getMapIcon(), map);		
		MyTabbedPanePanel audio = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Audio-Bible import"), SpecUtil.getAudioIcon(), audio);
		MyTabbedPanePanel translate = new MyTabbedPanePanel();
		tabbedPane.addTab(MyUtil.translate("Translate"), SpecUtil.getTranslateIcon(), translate);
		tabbedPane.setSelectedIndex(selectedTab);

		// download table ---------------------------------------------------------------------------------
		tableModel = new MyTableModel();
		table = new MyTable(tableModel, true, false) {
			// Implement table cell tool tips.
			public String getToolTipText(MouseEvent e) {
				String tip = null;
				Point p = e.getPoint();
				int realColumnIndex = columnAtPoint(p);
				int rowIndex = -1;
				try {
					rowIndex = rowAtPoint(p);
					// A point outside all rows gives -1, and a cell that is not a String gives a
					// ClassCastException. Both leave tip null, so no tool tip shows.
					tip = ((String)getValueAt(rowIndex, realColumnIndex));
				} catch (RuntimeException e1) {
				}

				return tip;
			}
		};

		table.setSortable(true);
		table.setRowSelectionAllowed(true);
		try {
			// The model is opened with no connection; the columns that follow are defined by hand.
			tableModel.open((MyCon)null);
		} catch (Throwable t) {
			MyUtil.showError(t, this);
		}


		// STATUS2 holds translated text for display, while STATUS holds the untranslated code that
		// every status check in this class compares against.
		tableModel.data.addSizedColumn(MyUtil.translate("Status"), "STATUS2", java.lang.String.class, new Integer(JLabel.LEFT), new Integer(10));
		tableModel.data.addSizedColumn(MyUtil.translate("Name"), "TYPE", java.lang.String.class, new Integer(JLabel.LEFT), new Integer(30));
		tableModel.data.addSizedColumn(MyUtil.translate("Comment"), "COMMENT", java.lang.String.class, new Integer(12), new Integer(50));
		// MODULE, NODE and TREE store objects rather than text. They hold the queued MyModule and,
		// for rows queued from a tree, the tree node and its MyDownloadTree.
		tableModel.data.addSizedColumn("MODULE", "MODULE", java.lang.String.class, new Integer(12), new Integer(10));
		tableModel.data.addSizedColumn("NODE", "NODE", java.lang.String.class, new Integer(12), new Integer(10));
		tableModel.data.addSizedColumn("TREE", "TREE", java.lang.String.class, new Integer(12), new Integer(10));
		tableModel.data.addSizedColumn("STATUS", "STATUS", java.lang.String.class, new Integer(JLabel.LEFT), new Integer(10));

		tableModel.data.setVisibleColumnCount(3);
		tableModel.fireTableChanged(null);
		tableModel.autoRefresh = false;

		table.applyColumnSettings();

		table.setRowPadding(5);
		table.setDefaultRenderer(Boolean.class, table.booleanRenderer);
		table.setDefaultEditor(Boolean.class, table.booleanEditor);

		JScrollPane tableScrollPane = new JScrollPane(table);
		
		// buttons --------------------------------------------------------------------------------------
		stopButton = new MyButton(" " + MyUtil.translate("Stop") + " ");
		stopButton.addActionListener(this);
		stopButton.setVisible(false);
		
		// directory -------------------------------------------------------------------------------------
		GridBagConstraints c = new GridBagConstraints();
		directoryComboBox = new MyComboBox();
		directoryComboBox.setEditable(false);
		try {
			// The size comes from a 40-character sample value. A NoSuchMethodError is caught and
			// printed so that construction goes on.
			directoryComboBox.setPrototypeDisplayValue(MyUtil.repeat("A", 40));
		} catch (NoSuchMethodError t) {
			MyUtil.printError(t);
		}
		try {
			// Must run after directoryComboBox exists; startNextDownload later reads its
			// selection.
			updateDirectoryComboBox();
		} catch (Throwable t) {
			MyUtil.showError(t, this);
		}

		JPanel directoryPanel = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(c);
		c.gridy = 0;
		c.gridx = 0;
		c.insets = new Insets(0,0,0,0);
		directoryPanel.add(new JLabel(MyUtil.translate("Directory") + ":"), c);
		c.gridy = 0;
		c.gridx = 1;
		c.weightx = 1.0;
		c.insets = new Insets(5,15,0,10);
		c.fill = GridBagConstraints.BOTH;
		directoryPanel.add(directoryComboBox, c);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0.0;		

		// download -------------------------------------------------------------------------------------------
		JPanel downloadPanel = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(c);
		c.gridy = 0;
		c.gridx = 0;
		c.insets =  new Insets(10,5,0,5);
		downloadPanel.add(new JLabel(MyUtil.translate("Download")), c);
		c.gridy = 0;
		c.gridx = 1;
		c.insets =  new Insets(0,5,0,5);
		downloadPanel.add(stopButton, c);
		c.gridy = 1;
		c.gridx = 0;
		c.gridwidth = 2;
		c.weightx = 1.0;
		c.weighty = 0;
		c.insets =  new Insets(0,5,5,5);
		c.fill = GridBagConstraints.HORIZONTAL;		
		downloadPanel.add(directoryPanel, c);
		c.fill = GridBagConstraints.NONE;		
		c.gridy = 2;
		c.gridx = 0;
		c.gridwidth = 2;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets =  new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		downloadPanel.add(tableScrollPane, c);
		c.fill = GridBagConstraints.NONE;
						
		// url toolbar -------------------------------------------------------------------------------
		urlComboBox = new MyComboBox();
		urlComboBox.setEditable(false);
		try {
			urlComboBox.setPrototypeDisplayValue(MyUtil.repeat("A", 40));
		} catch (NoSuchMethodError t) {
			MyUtil.printError(t);
		}

		recommendedButton = new MyToolBarButton(MyUtil.translate("Recommended downloads"), SpecUtil.getRecommendedIcon());
		recommendedButton.addActionListener(this);
		newButton = new MyToolBarButton(MyUtil.translate("New"), SpecUtil.getNewIcon());
		newButton.addActionListener(this);
		deleteButton = new MyToolBarButton(MyUtil.translate("Delete"), SpecUtil.getDeleteIcon());
		deleteButton.addActionListener(this);
		deleteButton.setEnabled(false);
		helpButton = new MyToolBarButton(MyUtil.translate("Help"), SpecUtil.getHelpIcon());
		helpButton.addActionListener(this);
		exportButton = new MyToolBarButton("Export", SpecUtil.getExportIcon());
		exportButton.addActionListener(this);
		refreshButton = new MyToolBarButton(MyUtil.translate("Refresh"), SpecUtil.getRefreshIcon());
		refreshButton.addActionListener(this);
		
		try {
			// updateUrlComboBox re-adds this frame as a listener when it finishes, so the next
			// line removes it again. That way selecting index 0 here starts no site load.
			updateUrlComboBox();
		} catch (Throwable t) {
			MyUtil.showError(t, this);
		}
		urlComboBox.removeActionListener(this);
		urlComboBox.setSelectedIndex(0);
		
		// url panel ------------------------------------------------------------------------------------------
		JPanel ronTop = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(c);
		c.gridy = 0;
		c.gridx = 0;
		c.insets =  new Insets(5,0,0,5);
		ronTop.add(recommendedButton, c);
		c.gridy = 0;
		c.gridx = 1;
		c.insets =  new Insets(5,0,0,0);
		ronTop.add(new JLabel(MyUtil.translate("Download") + ":"), c);
		c.gridy = 0;
		c.gridx = 2;
		c.weightx = 1.0;
		c.insets =  new Insets(5,15,0,10);
		c.fill = GridBagConstraints.BOTH;
		ronTop.add(urlComboBox, c);
		c.fill = GridBagConstraints.NONE;
		c.weightx = 0;		
		c.gridy = 0;
		c.gridx = 3;
		c.insets =  new Insets(5,0,0,0);
		ronTop.add(newButton, c);
		c.gridy = 0;
		c.gridx = 4;
		c.insets =  new Insets(5,2,0,0);
		ronTop.add(deleteButton, c);
		c.gridy = 0;
		c.gridx = 5;
		c.insets =  new Insets(5,2,0,0);
		ronTop.add(helpButton, c);
		
		// The export button is placed only in a non-release build; its handler writes XML files to
		// a fixed folder.
		if (!AppUtil.app.isRelease()) {
			c.gridy = 0;
			c.gridx = 6;
			c.insets =  new Insets(5,2,0,0);
			ronTop.add(exportButton, c);

		}
		
		c.gridy = 0;
		c.gridx = 7;
		c.insets =  new Insets(5,2,0,0);
		ronTop.add(refreshButton, c);

		// top panel ------------------------------------------------------------------------------------------
		JPanel topPanel = new JPanel(new GridBagLayout());
		MyUtil.resetConstraints(c);
		c.gridy = 0;
		c.gridx = 0;
		c.weightx = 1.0;
		c.weighty = 0;
		c.insets =  new Insets(5,5,0,5);
		c.fill = GridBagConstraints.HORIZONTAL;		
		topPanel.add(ronTop, c);
		c.fill = GridBagConstraints.NONE;		
		c.gridy = 2;
		c.gridx = 0;
		c.weightx = 0;
		c.weighty = 1.0;
		c.insets =  new Insets(5,5,5,5);
		c.fill = GridBagConstraints.BOTH;
		topPanel.add(tabbedPane, c);
		c.fill = GridBagConstraints.NONE;

		// place top panel and download panel into split pane ---------------------------------------------------
		MySplitPane splitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT); 
		splitPane.setFocusable(false);
		splitPane.setTopComponent(topPanel);
		splitPane.setBottomComponent(downloadPanel);
		// A wider divider is used on large displays.
		if (SpecUtil.isLargeDisplay()) {
			splitPane.setDividerSize(16);
		} else {
			splitPane.setDividerSize(8);
		}
		// setResizeWeight(0.8) gives the top part 80 percent of any later change in height.
		splitPane.setDividerLocation(0.8);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);
		splitPane.setResizeWeight(0.8);		
		
		// check thread ----------------------------------------------------------------------------------------------

		if (checkThread == null) {
			checkThread = new CheckThread();
			checkThread.start();
		}
		
		// frame ------------------------------------------------------------------------------------------------------
		this.setIconImages(SpecUtil.getAppIcons());
		this.getContentPane().add(splitPane);
		this.addWindowListener(new MyWindowAdapter());
		this.addComponentListener(this);

		tabChangeListener = new TabbedPaneChangeListener();
		tabbedPane.addChangeListener(tabChangeListener);

		this.validate();
		this.pack();

		MyUtil.placeWindow(this, AppUtil.app, true, true);
		// The listener is attached last, so no site is loaded during construction; a site is
		// loaded when the user changes the selection or when showDownloadDialog calls reloadSites.
		urlComboBox.addActionListener(this);
	}

	/**
	 * Collects the current site's module codes for the included kinds, then either offers them or
	 * queues them. With tip true it stops unless the install setting read below is YES (its
	 * default), and otherwise opens the recommended-downloads dialog. With tip false it queues
	 * every collected entry at once. An empty collection does nothing. It uses site as reloadSites
	 * last set it, and failures are only logged.
	 */
	public final void downloadModules(boolean tip, boolean includeBibles, boolean includeDicts, boolean includeCmts, boolean includeEbooks, boolean includeReferences) {
		try {
			boolean ok = true;
			String s;
			if (tip) {
				ok = false;
				if ((s = AppUtil.installSettings.getPropertyOrDefault("QUESTION_MESSAGE_DOWNLOAD_5.4.0", "YES")).equals("YES")) {
					ok = true;
				}
			}

			if (!ok) {
				return;
			}

			MyVector mlData = MyModule.collectModuleCodes(this.site, includeBibles, includeDicts, includeCmts, includeEbooks, includeReferences);
			if (mlData.size() == 0) {
				ok = false;
			}

			if (!ok) {
				return;
			}

			// The tip offers the collected modules in the recommended-downloads dialog, whose check
			// box writes the setting above; its Download queues the checked ones.
			if (tip) {
				MyUtil.runLater(new MyRunnable() {
					public void run() {
						new MyDownloadRecommendedDialog(MyDownloadFrame.this, site, mlData).setVisible(true);
					}
				});
				return;
			}

			// Queuing happens on a later event, with a progress dialog shown meanwhile. Rows are
			// queued without a tree or node, so their status shows only in the table.
			MyUtil.runLater(new MyRunnable() {

				public void run() {

					MyProgressDialog progressDialog = null;
					try {
						progressDialog = new MyProgressDialog(MyDownloadFrame.this, MyUtil.translate("New downloads")+ "...", 0, 1, false);
						progressDialog.progressBar().setString(MyUtil.translate("Please wait"));
						progressDialog.progress();

						for (int i = 0; i < mlData.size(); i++) {
							Object o = mlData.get(i);

							MyModule ml = null;
							// Entries may be MyModule objects or plain module codes; a code is
							// turned into a MyModule.
							if (o instanceof MyModule) {
								ml = (MyModule)o;
							} else {
								String mdl = (String)o;
								ml = new MyModule(mdl);
							}

							queueModule(null, null, ml);
						}

						progressDialog.finish();
						progressDialog = null;
					} catch (Throwable t) {
						MyUtil.showError(t, MyDownloadFrame.this);
					} finally {
						// progressDialog is set to null after a normal finish, so this closes it
						// only when an exception came first.
						if (progressDialog != null) {
							progressDialog.finish();
						}
					}
				}
			});
		} catch (Throwable t) {
			MyUtil.logError(t);												
			return;
		}
	}

	/**
	 * Builds one tab's content: a tree with one node per language and that language's modules
	 * under it, inside a scroll pane. It accepts MyModule objects or code strings, judged by the
	 * first element; an empty list is sorted as strings and gives a tree with no language nodes.
	 * It also stores the new tree in downloadTree.
	 */
	private MyTabbedPanePanel buildModulePanel(MyVector availableModuleNames) {

		boolean newStyle = false;
		if (availableModuleNames.size() > 0 && availableModuleNames.get(0) instanceof MyModule) {
			newStyle = true;
		}

		if (!newStyle) {
			MyUtil.sort(availableModuleNames);
		} else {
			// MyModule lists are ordered with MyMakeDbOrderComparator; string lists use the plain
			// sort above.
			MyUtil.sortBy(availableModuleNames, -1, true, new MyMakeDbOrderComparator());
		}

		// newer modules
		MyVector newerModules = new MyVector();		
		
		//grouping by language
		MyVector availableModules = new MyVector(availableModuleNames.size(), (byte) 0);
		MyVector languages = new MyVector();		
		for (int i = 0; i < availableModuleNames.size(); i++) {
			Object o = availableModuleNames.get(i);
			MyModule m = null;
			if (o instanceof MyModule) {
				m = (MyModule)o;
			} else {
				String s = (String)o;
				m = new MyModule(s);
			}
				
			availableModules.add(m);
			if (!languages.contains(m.getLanguageCode())) languages.add(m.getLanguageCode());
			// Modules that need an update are also collected for the NEWER group, so such a module
			// appears both there and under its language.
			if (m.isUpdateNeeded()) newerModules.add(m);
		}

		// order languages by importance
		MyUtil.sort(languages);
		if (languages.contains("he")) {
			languages.remove("he");
			languages.add(0, "he");
		}		
		if (languages.contains("grc")) {
			languages.remove("grc");
			languages.add(0, "grc");
		}		
		if (languages.contains("en")) {
			languages.remove("en");
			languages.add(0, "en");
		}		
		String systemLanguage = MyLanguageUtil.getSystemLanguage();
		if (languages.contains(systemLanguage)) {
			languages.remove(systemLanguage);
			languages.add(0, systemLanguage);
		}		
		String applicationLanguage = MyLanguageUtil.getLanguage2();
		if (languages.contains(applicationLanguage)) {
			languages.remove(applicationLanguage);
			languages.add(0, applicationLanguage);
		}		

		// NEWER goes before every language, but only when at least one module needs an update.
		if (newerModules.size() > 0) {
			languages.add(0, "NEWER");			
		}

		// roots - languages
		DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode("ROOT");
		DefaultTreeModel treeModel = new DefaultTreeModel(rootNode);
		// downloadTree is set before PopupListener is created, because that listener's constructor
		// passes downloadTree to its superclass.
		MyDownloadTree tree = new MyDownloadTree(treeModel, this, false);
		downloadTree = tree;
		tree.addMouseListener(new PopupListener());

		tree.setRootVisible(false);
		tree.setToggleClickCount(1);

		JScrollPane treeScrollPane = new JScrollPane(tree);		
		MyVector expandedPaths = new MyVector();
		
		//languages
		
		for (int i = 0; i < languages.size(); i++) {

			String code = (String)languages.get(i);
			MyVector languageModules = new MyVector();
			DefaultMutableTreeNode languageNode = null;
			
			if ("NEWER".equals(code)) {
				for (int j = 0; j < newerModules.size(); j++) {
					languageModules.add((MyModule)newerModules.get(j));
				}					
			} else {				
				for (int j = 0; j < availableModules.size(); j++) {
					MyModule ml = (MyModule)availableModules.get(j);
					// Within a language, non-secondary modules come first and secondary ones
					// after, each part keeping the sorted order.
					if (!ml.secondary && ml.getLanguageCode().equals(code)) {
						languageModules.add(ml);
					}					
				}
				for (int j = 0; j < availableModules.size(); j++) {
					MyModule ml = (MyModule)availableModules.get(j);
					if (ml.secondary && ml.getLanguageCode().equals(code)) {
						languageModules.add(ml);
					}					
				}
			}
			
			if ("NEWER".equals(code)) {
				// The NEWER node has an empty code and a translated label in place of a language
				// name.
				languageNode = new DefaultMutableTreeNode(new MyCodeString("", "** " + MyUtil.translate("Newer modules") + " ** "));				
			} else {
				// The label shows the code, the name from MyModule.getLanguageName and, in
				// brackets, the number of modules in the group.
				languageNode = new DefaultMutableTreeNode(new MyCodeString(code, code + " - " + MyModule.getLanguageName(code) + "   (" + languageModules.size() + ") "));
			}
			rootNode.add(languageNode);

			// modules
			for (int j = 0; j < languageModules.size(); j++) {
				MyModule ml = (MyModule)languageModules.get(j);
				// Module nodes carry IconData holding the module. showLicenseDialog and
				// startNextDownload read it; language nodes hold a MyCodeString instead, so
				// showLicenseDialog ignores them.
				MyDownloadTree.IconData icon = new MyDownloadTree.IconData(null, null, ml);
				DefaultMutableTreeNode moduleNode = new DefaultMutableTreeNode(icon);
				languageNode.add(moduleNode);				
			}
		} // for languages

		//set model & expand
		tree.setModel(new DefaultTreeModel(rootNode));

		// A row height of zero or less makes a JTree ask its renderer for each row's height.
		tree.setRowHeight(0);

		for (int i = 0; i < expandedPaths.size(); i++) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode)expandedPaths.get(i);
			tree.expandPath(new TreePath(n.getPath()));
		}

		MyTabbedPanePanel panel = new MyTabbedPanePanel();
		panel.setLayout(new GridBagLayout());

		GridBagConstraints c = new GridBagConstraints();

		MyUtil.resetConstraints(c);
		c.gridy = 0;
		c.gridx = 0;
		c.weightx = 1.0;
		c.weighty = 1.0;
		c.insets = new Insets(0,0,0,0);
		c.fill = GridBagConstraints.BOTH;
		panel.add(treeScrollPane, c);
		c.fill = GridBagConstraints.NONE;
		return panel;
	}

	/**
	 * Marks every WAITING row as ERROR through setError, which also hides the Stop button. Rows
	 * already downloading are left alone, and errors are logged.
	 */
	public final void failWaitingDownloads() {
		try {
			for (int r = 0; r < tableModel.getRowCount(); r++) {
				String status = tableModel.data.getStringAt(r, "STATUS");
				if ("WAITING".equals(status)) {
					setError(r);
				}
			}
		} catch (Throwable t) {
			MyUtil.logError(t);
		}
	}

	/**
	 * Guards startNextDownload against being entered again while it runs.
	 */
	private boolean busy = false;
    /**
     * Returns true when a row is downloading or unzipping, or when a new one was started; returns
     * false when nothing is active and nothing waits. Only one download runs at a time: a waiting
     * row starts only after no row is in DOWNLOAD or UNZIP. Rows are taken in table order, so the
     * earliest queued waiting row goes first. CheckThread calls this on the event thread about
     * every 300 ms.
     */
    public final boolean startNextDownload() {
        
        if (busy) return true;
        busy = true;
        
        boolean result = false;
        for (int r = 0; r < tableModel.getRowCount(); r++) {
            String status = tableModel.data.getStringAt(r, "STATUS");
            if ("DOWNLOAD".equals(status) || "UNZIP".equals(status)) {
                result = true; // wait for end of downloading
                break;
            }
        }
        if (!result) { // if not download
            for (int r = 0; r < tableModel.getRowCount(); r++) {
                String status = tableModel.data.getStringAt(r, "STATUS");
                if ("WAITING".equals(status)) {
                    // The row is set to DOWNLOAD before its task starts, so the next poll sees it
                    // as active and starts no second task.
                    setDownloading(r);

                    MyModule ml = null;
                    // Rows queued from a tree take the module from the node's IconData; all other
                    // rows use the MODULE cell.
                    DefaultMutableTreeNode n = (DefaultMutableTreeNode)tableModel.data.getValueAt(r, "NODE");
                    if (n != null) {
                        MyDownloadTree.IconData icon = (MyDownloadTree.IconData)n.getUserObject();
                        ml = icon.module;
                    } else {
                        ml = (MyModule)tableModel.data.getValueAt(r, "MODULE");
                    }

                    // The directory is read once, when the task starts, and handed over as a
                    // String.
                    String downloadDirectory = (String)directoryComboBox.getSelectedItem();
                    downloadTask = new MyDownloadTask(this, r, ml, downloadDirectory);
                    downloadTask.start();
                    result = true;
                    break;
                }
            }
        }
        busy = false;
        return result;
    }	
	
	/**
	 * Updates both views of row r. It sets the status text on the row's tree node when the row was
	 * queued from a tree, and it sets the STATUS2 and STATUS cells. It also shows the Stop button.
	 */
	public final void setDownloading(int r) {
		MyDownloadTree t = (MyDownloadTree)tableModel.data.getValueAt(r, "TREE");
		if (t != null) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode)tableModel.data.getValueAt(r, "NODE");
			DefaultTreeModel m = (DefaultTreeModel)t.getModel();
			MyDownloadTree.IconData icon = (MyDownloadTree.IconData)n.getUserObject();
			icon.status = MyUtil.translate("Download") + "...";
			m.nodeChanged(n);
			t.repaint();
		}

		tableModel.setColumnValue(MyUtil.translate("Download") + "...", r, "STATUS2");
		tableModel.data.setValueAt("DOWNLOAD", r, "STATUS");
		stopButton.setVisible(true);
	}
	
	/**
	 * Works like setDownloading but sets Error and hides the Stop button. An ERROR row is never
	 * started again, but showLicenseDialog lets the same module be queued anew. windowClosing will
	 * not close the window while any ERROR row remains.
	 */
	public final void setError(int r) {
		MyDownloadTree t = (MyDownloadTree)tableModel.data.getValueAt(r, "TREE");
		if (t != null) {
			DefaultMutableTreeNode n = (DefaultMutableTreeNode)tableModel.data.getValueAt(r, "NODE");
			DefaultTreeModel m = (DefaultTreeModel)t.getModel();
			MyDownloadTree.IconData icon = (MyDownloadTree.IconData)n.getUserObject();
			icon.status = MyUtil.translate("Error");
			m.nodeChanged(n);
			t.repaint();
		}

		tableModel.setColumnValue(MyUtil.translate("Error"), r, "STATUS2");
		tableModel.data.setValueAt("ERROR", r, "STATUS");
		stopButton.setVisible(false);
	}

	/**
	 * Shows the window if it is hidden and loads the selected site, opening the refresh dialog
	 * when the site needs it. It then selects the tab of the last included kind and offers the
	 * recommended downloads if the setting allows.
	 */
	public final void showDownloadDialog(boolean includeBible, boolean includeDict, boolean includeCmt, boolean includeEbook, boolean includeRef, boolean includeMap) {
		if (!isVisible()) {
			this.setLocationRelativeTo(AppUtil.app);
			this.setVisible(true);
		}

		reloadSites(false, includeBible, includeDict, includeCmt, includeEbook, includeRef, includeMap);
		// downloadModules hands its last three flags on to collectModuleCodes as its reference,
		// e-book and map flags (it has no commentary list)
		downloadModules(true, includeBible, includeDict, includeRef, includeEbook, includeMap);
	}

	/**
	 * Opens the license dialog for a module node. It returns without a word if that module is
	 * already queued with any status other than ERROR, if the node is null, or if the node is a
	 * language node.
	 */
	public final void showLicenseDialog(MyDownloadTree tree, DefaultMutableTreeNode node) throws IOException, ParseException {
		
		if (node == null) return;
		if (!(node.getUserObject() instanceof MyDownloadTree.IconData)) return;

		MyDownloadTree.IconData icon = (MyDownloadTree.IconData)node.getUserObject();
		MyModule ml = icon.module;
		if (ml != null) {
		
			for (int r = 0; r < tableModel.data.getRowCount2(); r++) {
				String type = tableModel.data.getStringAt(r, "TYPE");
				// TYPE holds the module code, so a match means the same module is already waiting,
				// downloading or unzipping, or has finished.
				if (ml.moduleCode.equals(type) &&	!"ERROR".equals(tableModel.data.getStringAt(r, "STATUS"))) {
					return;
				}
			}

			final MyDownloadTree t = tree;
			final DefaultMutableTreeNode n = node;

	    	// After confirmation, removes the node from its parent and reports a structure change
	    	// on the parent so the tree redraws. It then calls the tree's tableUpdate.
	    	MyRunnable deleteAction = new MyRunnable() {
				public void run() {
					if (MyUtil.confirm(MyUtil.translate("Delete"), MyUtil.translate("Are you sure you want to delete this item?"), MyDownloadFrame.this) != JOptionPane.YES_OPTION) return;
					DefaultMutableTreeNode parent = (DefaultMutableTreeNode)n.getParent();
					n.removeFromParent();
					DefaultTreeModel treeModel = (DefaultTreeModel)t.getModel();
					treeModel.nodeStructureChanged(parent);
					
					t.tableUpdate();
				}
			};

			final MyModule mdl = ml;

	    	// Queues with the tree and the node, so the node shows Waiting, Download... or Error
	    	// as its row moves on.
	    	MyRunnable downloadAction = new MyRunnable() {
				public void run() {
					DefaultMutableTreeNode n = (DefaultMutableTreeNode)node;
					try {
						queueModule(t, n, mdl);
					} catch (Throwable t) {
						MyUtil.showError(t, MyDownloadFrame.this);
					}
				}
			};

			MyLicenseInfoDialog dialog = new MyLicenseInfoDialog(this, ml, downloadAction, deleteAction);
			dialog.setVisible(true);
		}
	}

	/**
	 * An installed copy of the module is replaced by MyDownloadTask once its download succeeded.
	 * This method does no duplicate check;
	 * showLicenseDialog does, downloadModules does not. NODE and TREE are stored only when both
	 * are given, so status updates reach the tree only for rows queued from it.
	 */
	public final void queueModule(MyDownloadTree t, DefaultMutableTreeNode n, MyModule ml) throws SQLException {

		// The row is created and its insertion announced before its cells are filled; a full
		// data-changed event follows at the end.
		int r = tableModel.data.addNullRow();
		tableModel.fireTableRowsInserted(r, r);
		tableModel.data.setValueAt(ml.moduleCode, r, "TYPE");
		tableModel.data.setValueAt(ml, r, "MODULE");
		if (t != null && n != null) {
			tableModel.data.setValueAt(n, r, "NODE");
			tableModel.data.setValueAt(t, r, "TREE");
		}

		// Read back from the row, so the tree is updated only when both t and n were stored above.
		MyDownloadTree t2 = (MyDownloadTree)tableModel.data.getValueAt(r, "TREE");
		if (t2 != null) {
			DefaultMutableTreeNode n2 = (DefaultMutableTreeNode)tableModel.data.getValueAt(r, "NODE");
			DefaultTreeModel m2 = (DefaultTreeModel)t2.getModel();
			MyDownloadTree.IconData icon = (MyDownloadTree.IconData)n2.getUserObject();
			icon.status = MyUtil.translate("Waiting");
			m2.nodeChanged(n2);
			t2.repaint();
		}

		tableModel.setColumnValue(MyUtil.translate("Waiting"), r, "STATUS2");
		tableModel.data.setValueAt("WAITING", r, "STATUS");
		tableModel.fireTableDataChanged();
		// Tells CheckThread that rows were added since it last found the queue idle.
		queued = true;
	}

	/**
	 * Reloads the selected site and leaves the selected tab as it is. With force true, the refresh
	 * dialog opens even for a site that is loaded and valid.
	 */
	private void refresh(boolean force) {
		reloadSites(force, false, false, false, false, false, false);
	}

	/**
	 * Builds the site object for the combo selection, refreshes it through a dialog when needed,
	 * loads its modules from the database and rebuilds all eight tabs. It then selects a tab by
	 * the include flags. Every failure is shown in an error dialog.
	 */
	private void reloadSites(boolean force, boolean includeBibles, boolean includeDicts, boolean includeCmts, boolean includeEbooks, boolean includeRef, boolean includeMaps) {

		try {
			// load site
			int index = urlComboBox.getSelectedIndex();

			//site
			if (index == 0) {
				// Index 0 is the fixed default entry; every other entry is a MyCodeString read
				// from the URL settings.
				site = MyDownloadSite.createDefault();
			} else {
				MyCodeString cs =(MyCodeString)urlComboBox.getSelectedItem();							       
				// The item text serves as both URL and name, and the stored download id is looked
				// up by that text.
				String urlString = cs.text;
				String nameString = cs.text;

				int id = AppUtil.sysDataDb.getDownloadRefreshId(nameString);
				MyVector urlStrings = new MyVector();
				urlStrings.add(urlString);
				site = new MyDownloadSite(id, nameString, urlStrings, null);
			}				 
			// The dialog opens on force, on an id of zero or less, on a site not loaded, or on an
			// invalid site. For example, a site whose id lookup gives 0 is always refreshed.
			if (force || site.downloadId <= 0 || !site.isLoaded() || !site.isSiteValid()) {
				MyDownloadRefreshDialog dialog = new MyDownloadRefreshDialog(this, site, force, null);
				dialog.setVisible(true);				
			} else {
				// A site that needs no refresh gets its changed and updated markers and module
				// lists reset.
				site.setChanged(false);
				site.setChangedModules(null);
				site.setUpdated(false);
				site.setUpdatedModules(null);
			}				 

			final boolean includeBibles2 = includeBibles;
			final boolean includeDicts2 = includeDicts;
			final boolean includeCmts2 = includeCmts;
			final boolean includeEbooks2 = includeEbooks;
			final boolean includeRef2 = includeRef;
			final boolean includeMaps2 = includeMaps;
			final MyDownloadFrame frame = this;

			try {
				frame.site.loadModulesFromDb(null);

				// Each call keeps the modules whose eight kind flags match the given pattern
				// exactly. The argument order is bible, dictionary, commentary, ebook, reference,
				// audio, translation, map, so the Map tab uses the last flag and the Audio tab the
				// sixth.
				MyVector mlData = filterModules(frame.site.modules, true, false, false, false, false, false, false, false);	
				MyTabbedPanePanel biblePanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(0, biblePanel);

				mlData = filterModules(frame.site.modules, false, true, false, false, false, false, false, false);	
				MyTabbedPanePanel dictPanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(1, dictPanel);

				mlData = filterModules(frame.site.modules, false, false, true, false, false, false, false, false);	
				MyTabbedPanePanel cmtPanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(2, cmtPanel);

				mlData = filterModules(frame.site.modules, false, false, false, true, false, false, false, false);	
				MyTabbedPanePanel ebookPanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(3, ebookPanel);

				mlData = filterModules(frame.site.modules, false, false, false, false, true, false, false, false);	
				MyTabbedPanePanel referencePanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(4, referencePanel);

				mlData = filterModules(frame.site.modules, false, false, false, false, false, false, false, true);	
				MyTabbedPanePanel mapPanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(5, mapPanel);

				mlData = filterModules(frame.site.modules, false, false, false, false, false, true, false, false);	
				MyTabbedPanePanel audioPanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(6, audioPanel);

				mlData = filterModules(frame.site.modules, false, false, false, false, false, false, true, false);	
				MyTabbedPanePanel translatePanel = buildModulePanel(mlData);
				tabbedPane.setComponentAt(7, translatePanel);
				// From now on CheckThread may start queued downloads.
				ready = true;

				// Each true flag overrides the one before it, so the last true flag picks the tab:
				// with both includeBibles and includeMaps set, tab 5 is selected. refresh passes
				// all false, so the tab stays as it was.
				MyUtil.runLater(new MyRunnable() {
					public void run() {
						if (includeBibles2) { tabbedPane.setSelectedIndex(0); }
						if (includeDicts2) { tabbedPane.setSelectedIndex(1); }
						if (includeCmts2) { tabbedPane.setSelectedIndex(2); }
						if (includeEbooks2) { tabbedPane.setSelectedIndex(3); }
						if (includeRef2) { tabbedPane.setSelectedIndex(4); }
						if (includeMaps2) { tabbedPane.setSelectedIndex(5); }
					}
				});

			} catch (Throwable t) {
				MyUtil.showError(t, frame);
			}
		} catch (Throwable t) {
			MyUtil.showError(t, this);
		}
	}

	/**
	 * Keeps only the modules whose eight flags equal the arguments one for one. A module marked as
	 * both Bible and audio therefore matches none of the one-flag patterns used in reloadSites.
	 */
	private static MyVector filterModules(MyVector data, boolean bible, boolean dictionary, boolean commentary, boolean ebook, boolean reference, boolean audio, boolean translation, boolean map) {
		MyVector newData = new MyVector();
		for (int i = 0; i < data.size(); i++) {
			MyModule ml = (MyModule)data.get(i);
			if (ml.isBible == bible && ml.isDictionary == dictionary && ml.isCommentary == commentary && ml.isEbook == ebook && ml.isReference == reference && ml.isAudio == audio && ml.isTranslation == translation && ml.isMap == map) {
				newData.add(ml);
			}
		}

		return newData;
	}

	/**
	 * Rebuilds the URL list and packs the settings slots so that the stored URLs fill slots 1
	 * upward. Example: URLs in slots 1 and 3. The URL in slot 3 has index i = 1, so it is written
	 * to slot 2, and slots 3 to 5 are then cleared. The earlier selection index is kept when it is
	 * still in range.
	 */
	private void updateUrlComboBox() {

		//init list
		urlComboBox.removeActionListener(this);

		int toSelect = urlComboBox.getSelectedIndex();
		urlComboBox.removeAllItems();		
		// The default entry is a plain string, so code that casts the selection to MyCodeString
		// must first check that the index is above 0.
		urlComboBox.addItem("www.modulehub.example");

		// renumber
		MyVector data = MyDownloadFrame.loadUrls();
		for (int i = 0; i < data.size(); i++) {

			MyCodeString cs = (MyCodeString)data.get(i);
			int idx = ((Integer)cs.code).intValue();
			if (idx != i + 1) {
				idx = i + 1;
				AppUtil.installSettings.setProperty("DOWNLOADURL0" + idx, cs.text);
			}
		}

		// clear unused slots
		for (int i = data.size() + 1; i <= 5; i++) {
			AppUtil.installSettings.setProperty("DOWNLOADURL0" + i, "");
		}

		// load new list
		data = MyDownloadFrame.loadUrls();
		for (int i = 0; i < data.size(); i++) {
			MyCodeString cs =(MyCodeString)data.get(i);
			urlComboBox.addItem(cs);
		}

		// The selection is restored by index, so after a deletion the same index may point to the
		// next URL.
		if (toSelect >= 0 && toSelect <= urlComboBox.getModel().getSize() - 1) {
			urlComboBox.setSelectedIndex(toSelect);
		}

		//init list
		urlComboBox.addActionListener(this);
	}

	/**
	 * Offers the default database directory (index 0) and the relative one (index 1), and checks
	 * each for files ending in .bbl. Index 1 is selected only when the default is not forced, the
	 * default directory is writable, the relative directory holds .bbl files and the default
	 * directory holds none.
	 */
	private void updateDirectoryComboBox() {

		//init list
		directoryComboBox.removeActionListener(this);
		directoryComboBox.removeAllItems();

		String directory = MyDbUtil.getDbDir();
		directory = MyUtil.normalizeDirectory(directory);
		directory = MyUtil.normalizeDirectory(directory);
		String name = directory + "  (" + MyUtil.translate("Default") + ")";
		directoryComboBox.addEntry(directory, name);
		boolean defaultLocalExists = false;
		File fileInLocal = new File(directory);
		String[] fileNames = fileInLocal.list();
		// File.list gives null when the path is not a readable directory; this then counts as
		// having no .bbl files.
		if (fileNames != null) {
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].endsWith(".bbl")) {
					defaultLocalExists = true;
					break;
				}
			}
		}

		directory = MyDbUtil.getRelativeDbDir();
		directory = MyUtil.normalizeDirectory(directory);
		name = directory;
		directoryComboBox.addEntry(directory, name);
		boolean configurationLocalExists = false;
		fileInLocal = new File(directory);
		fileNames = fileInLocal.list();
		if (fileNames != null) {
			for (int i = 0; i < fileNames.length; i++) {
				if (fileNames[i].endsWith(".bbl")) {
					configurationLocalExists = true;
					break;
				}
			}
		}

		int selectNumber = 0;

		if (MyUtil.isDefaultDirectoryForced()) {
			selectNumber = 0; // default
		} else if (AppUtil.checkWriteAccessDefault(false, this)) {
			if (configurationLocalExists) {
				if (!defaultLocalExists) {
					selectNumber = 1; // conf
				}
			}
		}

		directoryComboBox.setSelectedIndex(selectNumber);
		directoryComboBox.addActionListener(this);

		if (newButton != null) {
			newButton.setEnabled(true);
			if (urlComboBox.getModel().getSize() > 5)
				newButton.setEnabled(false);
		}
	}

	/**
	 * Highest occupied URL slot number, or 0 when none is filled.
	 */
	private int maxUrlIndex() {
		int idx = 0;
		MyVector data = MyDownloadFrame.loadUrls();
		for (int i = 0; i < data.size(); i++) {
			MyCodeString cs = (MyCodeString)data.get(i);
			int number = ((Integer)cs.code).intValue();
			if (number > idx) {
				idx = number;
			}
		}

		return idx;
	}

	/**
	 * Reads slots 1 to 5 and skips empty ones. Each entry's code is the slot number as an Integer,
	 * which delete and renumber rely on.
	 */
	private static MyVector loadUrls() {			 
		MyVector data = new MyVector();	  
		for (int i = 1; i <= 5; i++) {
			String s = AppUtil.installSettings.getPropertyOrDefault("DOWNLOADURL0" + i, "");
			if (!MyUtil.isEmpty(s)) {
				data.add(new MyCodeString(Integer.valueOf(i), s));
			}				  
		}

		return data;
	}

	/**
	 * The application language selects which help page is opened.
	 */
	public static void openAlternativeDownloadPage() {
		String url = "http://www.modulehub.example/alternative-download.php";
		if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("hu")) {
			url = "http://www.mirror-site.example/alternativ-letoltes.php";
		}
		MyUtil.openUrl(url, true);
	}

	/**
	 * Output folder for the export. File names are appended directly, so the path must end with a
	 * separator.
	 */
	private static final String MODULE_XML_DIRECTORY = "/Volumes/Data/Munka/www.mirror-site.example/downloadXML/";

	// WRITES MODULE XML DATA INTO FILES IN DIFFERENT CATEGORIES
	private void exportModuleXml() throws IOException {		
		// Writes five category files (Bible, dictionary, commentary, other-module and a combined
		// reference/audio/translation/map file) and an index file. The index lists each category
		// file's URL with the latest modification date of its modules.
		MyVector fileNames = new MyVector();
		MyVector dates = new MyVector();

		MyVector codes = MyModule.getBibleNames();	
		writeModulesXml(codes, "bd_bible.xml");
		fileNames.add("bd_bible.xml");
		Date date = latestModuleDate(codes);
		dates.add(date);
		
		codes = MyModule.getDictionaryNames();
		writeModulesXml(codes, "bd_dict.xml");
		fileNames.add("bd_dict.xml");
		date = latestModuleDate(codes);
		dates.add(date);
				
		codes = MyModule.getCommentaryNames();	
		writeModulesXml(codes, "bd_cmt.xml");
		fileNames.add("bd_cmt.xml");
		date = latestModuleDate(codes);
		dates.add(date);

		codes = MyModule.getOtherModuleNames();	
		writeModulesXml(codes, "bd_ebook.xml");
		fileNames.add("bd_ebook.xml");
		date = latestModuleDate(codes);
		dates.add(date);

		//these are loaded separately
		MyVector codes2 = new MyVector();
		MyVector codes3 = MyModule.getReferenceNames();	
		codes2.addAll(codes3);
		MyVector codes4 = MyModule.getAudioNames();	
		codes2.addAll(codes4);
		MyVector codes5 = MyModule.getTranslationPairNames();	
		codes2.addAll(codes5);
		MyVector codes6 = MyModule.getMapNames();	
		codes2.addAll(codes6);
		writeModulesXml(codes2, "bd_other.xml");
		fileNames.add("bd_other.xml");
		date = latestModuleDate(codes2);
		dates.add(date);
				
		//total
		codes = dates;
		// From here on, codes holds the five dates and codes2 the five file names, paired by
		// index.
		codes2 = fileNames;

		// writing file
		BufferedWriter desc = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(MyDownloadFrame.MODULE_XML_DIRECTORY + "bd_modules.xml"), false), "UTF-8"));

		// Each file name is replaced in place by its download URL.
		for (int i = 0;  i < codes2.size(); i++) {
			String s = (String)codes2.get(i);
			s = "http://www.modulehub.example/download/module/" + s;
			codes2.set(i, s);
		}

		File bbf = new File(MyDownloadFrame.MODULE_XML_DIRECTORY + "bd_bible_extra.xml");
		// The extra Bible file is only listed, not written. Its date comes from the file's
		// modification time, and File.lastModified gives 0 for a missing file.
		Date d1 = new Date(bbf.lastModified()); 
		codes2.add("http://www.modulehub.example/download/module/bd_bible_extra.xml");
		codes.add(d1);
		
		// buildXml receives the URL list and the date list, with matching indexes.
		desc.write(MyDownloadSite.buildXml(codes2, codes, ""));		
		
		desc.flush();
		desc.close();
	}

	/**
	 * Latest modification date among the listed modules, or null for an empty list; the first
	 * module's date is the starting value.
	 */
	private static Date latestModuleDate(MyVector codes) {
		Date latestUpdated = null;

		for (int i = 0; i < codes.size(); i++) {
			String code = (String)codes.get(i);
				
			MyModule ml = new MyModule(code);
			Date updated = ml.getModifiedDate(); 
			if (latestUpdated == null) {
				latestUpdated = updated;
			} else {
				if (updated.after(latestUpdated)) {
					latestUpdated = updated;
				}
			}					
		}
		
		return latestUpdated;
	}
	
	/**
	 * Overwrites fileName in the output folder with a UTF-8 XML document. It has a source element
	 * stamped with the current date and one module entry per code, each followed by a blank line.
	 */
	private static void writeModulesXml(MyVector codes, String fileName) throws IOException {
		BufferedWriter desc = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(new File(MyDownloadFrame.MODULE_XML_DIRECTORY + fileName), false), "UTF-8"));

		StringBuilder b = new StringBuilder();
		b.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		b.append("\n");
		String url = "www.modulehub.example";
		String name = "Sample-Library";
		String formattedString = MyUtil.formatDate(new Date());
		b.append("<source name=\"" + name + "\" url=\"" + url + "\" date=\"" + formattedString + "\">");
		b.append("\n");
		b.append("\n");
		for (int i = 0; i < codes.size(); i++) {
			String code = (String)codes.get(i);

			MyModule ml = new MyModule(code);
			b.append(MyModule.toXml(ml, true));
			b.append("\n");
			b.append("\n");
		}
		b.append("</source>");
		b.append("\n");

		desc.write(b.toString());
		desc.flush();
		desc.close();		
	}
	
	/**
	 * Checks the event source against each control in turn; every control has its own branch. Any
	 * error is shown in a dialog, or printed if showing it fails too.
	 */
	@Override
	public void actionPerformed(ActionEvent ev) {
		try {
			if (ev.getSource() == stopButton) {
				// Interrupts the running task's thread. Its row status is whatever the task sets
				// afterwards.
				if (downloadTask != null && downloadTask.isAlive()) {
					downloadTask.interrupt();
				}
			}

			if (ev.getSource() == newButton) {
				String message = "";
				message = (String)JOptionPane.showInputDialog(this, MyUtil.translate("URL") + ":", "", JOptionPane.QUESTION_MESSAGE, null, null, message);
				if (!MyUtil.isEmpty(message)) {
					// The new URL goes into the slot after the highest used one. The list is then
					// rebuilt and the last entry, the new one, is selected.
					int idx = maxUrlIndex();
					AppUtil.installSettings.setProperty("DOWNLOADURL0" + (idx + 1), message);
					updateUrlComboBox();
					urlComboBox.setSelectedIndex(urlComboBox.getModel().getSize() -1);
				}
			}

			if (ev.getSource() == deleteButton) {
				int toSelect = urlComboBox.getSelectedIndex();
				// Index 0, the default site, cannot be deleted.
				if (toSelect > 0) {
					MyCodeString cs = (MyCodeString)urlComboBox.getSelectedItem();
					if (MyUtil.confirm(
								MyUtil.translate("Delete"),
								MyUtil.translate("URL") + ": " + cs.text + "\n\n" + MyUtil.translate("Are you sure you want to delete this item?"),
								this) == JOptionPane.YES_OPTION) {
							// The slot is emptied; updateUrlComboBox then packs the remaining
							// slots.
							AppUtil.installSettings.setProperty("DOWNLOADURL0" + cs.code, "");
							updateUrlComboBox();
							urlComboBox.setSelectedIndex(urlComboBox.getModel().getSize() - 1);
					}
				}
			}

			if (ev.getSource() == recommendedButton) {
				// tip is false here, so the collected modules of five kinds are queued at once,
				// with no dialog and no setting check.
				downloadModules(false, true, true, true, true, true);
			}
			
			if (ev.getSource() == urlComboBox) {
				int toSelect = urlComboBox.getSelectedIndex();
				// The delete button is enabled only for user-added URLs.
				if (toSelect == 0) {
					deleteButton.setEnabled(false);
				} else {
					deleteButton.setEnabled(true);
				}

				// Selecting a site always reloads it; the refresh dialog opens only when the site
				// needs it.
				refresh(false);
			}

			if (ev.getSource() == helpButton) {
				MyDownloadFrame.openAlternativeDownloadPage();
			}
			
			if (ev.getSource() == directoryComboBox) {
				String directory = (String)directoryComboBox.getSelectedItem();
				// Checks the newly chosen directory for write access, with feedback to the user.
				AppUtil.checkWriteAccess(directory, true, this);
			}

			if (ev.getSource() == refreshButton) {
				// Forces the refresh dialog even for a loaded site.
				refresh(true);
			}
			
			if (ev.getSource() == exportButton) {
				exportModuleXml();				
				MyUtil.showInfo("", "Error? See the Console!", this);
			}
		} catch (Throwable t) {
			// Showing the error can itself fail; that second failure is printed instead.
			try {
				MyUtil.showError(t, this);
			} catch (Throwable t2) {
				MyUtil.printError(t2);
			}
		}
	}

	/**
	 * Mouse handler attached to each module tree built by buildModulePanel.
	 */
	class PopupListener extends MyMouseAdapter {

		public PopupListener() {		
		    super(null, downloadTree);
        }

    	/**
    	 * Opens the license dialog for the node under the pointer. A click on empty space does
    	 * nothing, and language nodes are ignored by showLicenseDialog.
    	 */
    	protected void mouseRightPressed(MouseEvent p1) {

			MyDownloadFrame frame = MyDownloadFrame.this;
			MyDownloadTree t = (MyDownloadTree)p1.getSource();
	        TreePath path = t.getPathForLocation(p1.getX(), p1.getY());
			DefaultMutableTreeNode n = null;
			if (path != null) {
				n = (DefaultMutableTreeNode)path.getLastPathComponent();
			}

			// license dialog -------------------------------------------------------------
			if (n != null) {
				try {
					frame.showLicenseDialog(t, n);
				} catch (Throwable t2) {
					MyUtil.showError(t2, frame);
				}
			}
    	}
	}

	
	/**
	 * Refreshes the layout of the tree found in each tab. This happens only after trees exist,
	 * that is, once buildModulePanel has run.
	 */
	@Override
	public void componentResized(ComponentEvent ev) {  // Tree needs resize

		if (downloadTree != null) {
			for (int i = 0; i < tabbedPane.getTabCount(); i++) {
				JComponent c = (JComponent)tabbedPane.getComponent(i);			
				MyTree t = MyUtil.findTree(c);
				if (t != null) {
					t.refreshLayout();
				}				
			}
		}
		
	}
	@Override
	public void componentMoved(ComponentEvent ev)  {}
	@Override
	public void componentShown(ComponentEvent ev)  {}
	@Override
	public void componentHidden(ComponentEvent ev) {}

    /**
     * Polls the queue and starts the next download. It waits one second before the first poll,
     * then polls every 300 ms.
     */
    private class CheckThread extends Thread {

        public void run() {

        	try {
        		Thread.sleep(1000);
        	} catch (InterruptedException e) {
        		MyUtil.warning(e.getMessage(), e);
        	}

        	while (true) {
            	try {
            		Thread.sleep(300);
            		// windowClosing sets tableModel to null, and this is the only exit from the
            		// loop.
            		if (tableModel == null) return; // the frame was closed
            		if (!ready) continue;

					boolean applyInstall = true;

					// queued is cleared only when no row is waiting, downloading or unzipping. A
					// single active row keeps it set.
					if (queued && tableModel != null) {
					    for (int i = 0; i < tableModel.data.getRowCount2(); i++) {
						    String status = tableModel.data.getStringAt(i, "STATUS");

						    if ("DOWNLOAD".equals(status) || "UNZIP".equals(status)) {
						        applyInstall = false;
						    }
	
						    if ("WAITING".equals(status)) {
	                	        applyInstall = false;
						    }
                        }
					} // if modified

					if (applyInstall) {
					    queued = false;
					}

					// on the event thread, where the table and the trees are drawn
					SwingUtilities.invokeAndWait(MyDownloadFrame.this::startNextDownload);

				} catch (Throwable t) {
					// Any failure, including an interrupt sent by windowClosing during a sleep, is
					// logged and the loop goes on.
					MyUtil.logError(t);
				}
        	}

        }
    }

	/**
	 * Closing is handled on a later event. The window closes only when no row is downloading,
	 * unzipping, waiting or in error; otherwise a message shows and the frame stays open.
	 */
	class MyWindowAdapter extends WindowAdapter {

		public void windowClosing(WindowEvent e) {

			MyUtil.runLater(new MyRunnable() {
				public void run() {
                    try {
    					if (checkThread != null) {
    						checkThread.interrupt();
    						checkThread = null;
    					}

    					MyProgressDialog progressDialog = null;
    					try {
    						progressDialog = new MyProgressDialog(MyDownloadFrame.this, "", 0, 1, false);
    						progressDialog.progressBar().setString(MyUtil.translate("Please wait"));
    						progressDialog.progress();
    						
    						if (tableModel != null) {
    							boolean canClose = true;
    							// ERROR rows also block closing, not only active and waiting ones.
    							for (int i = 0; i < tableModel.data.getRowCount2(); i++) {
    								String status = tableModel.data.getStringAt(i, "STATUS");

    								if (
    										"DOWNLOAD".equals(status) ||
    										"UNZIP".equals(status) ||
    										"WAITING".equals(status) ||
    										"ERROR".equals(status)
    									) {
    									canClose = false;
    								}
    							}

    							if (!canClose) {
    								MyUtil.confirm(MyUtil.translate("Close"), MyUtil.translate("Downloading in progress. Please wait or stop"), MyDownloadFrame.this);
    								// Returning here keeps the frame open with all its state; the
    								// finally still closes the progress dialog.
    								return;
    							}
    						}

    						progressDialog.finish();
    						progressDialog = null;
    					} catch (Throwable t) {
                            MyUtil.logError(t);
    					} finally {
    						if (progressDialog != null) {
    							progressDialog.finish();
    						}						
    					}

    					if (MyDownloadFrame.this.checkThread != null) {
    						MyDownloadFrame.this.checkThread.interrupt();
    						MyDownloadFrame.this.checkThread = null;
    					}

    					if (MyDownloadFrame.this.tabChangeListener != null) {
    						MyDownloadFrame.this.tabbedPane.removeChangeListener(MyDownloadFrame.this.tabChangeListener);
    						MyDownloadFrame.this.tabChangeListener = null;
    					}

    					// Drops the tree, node and module references held in the table before the
    					// frame is disposed.
    					for (int i = 0; i < MyDownloadFrame.this.tableModel.getRowCount(); i++) {
    						MyDownloadFrame.this.tableModel.data.setValueAt(null, i, "TREE");
    						MyDownloadFrame.this.tableModel.data.setValueAt(null, i, "NODE");
    						MyDownloadFrame.this.tableModel.data.setValueAt(null, i, "MODULE");
    					}

    					MyDownloadFrame.this.tabbedPane.removeAll();
    					MyDownloadFrame.this.tabbedPane = null;
    					// A null tableModel makes CheckThread return on its next poll.
    					MyDownloadFrame.this.tableModel = null;

    					MyDownloadFrame.this.setVisible(false);
    					MyDownloadFrame.this.dispose();
						// Clears the application's reference to this frame.
						AppUtil.downloadFrame = null;

    					// this is called at the end!
    					MyDownloadFrame.this.table = null;						
                    } catch (Throwable t) {
                        MyUtil.logError(t);
                    }
				}
			});
		}	  
	}

	class TabbedPaneChangeListener implements javax.swing.event.ChangeListener {

		public void stateChanged(javax.swing.event.ChangeEvent evt) {
		}
	}	
}
