/*
 * The Bible search tab: a query field with its search tools on top, and a progress panel. Below
 * them a vertical split holds the result list (mainPanel) over a Bible panel of its own inside
 * resultPanel. Selecting a result calls onResultSelected with mode 1, which shows the result page
 * in that Bible panel. Mode 2 sends the verse to the reader's Bible panel instead.
 * onResultsChanged enables the result tools according to the list, and actionPerformed adds the
 * go-to, bookmark and analyzer actions to those of the superclass.
 */
package com.zalmelin.search;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.bookmark.MyBookmarkAddDialog;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.util.MyUtil;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The Bible search tab: the query field with its search tools, the result list with its toolbar,
 * and below it a Bible panel of its own (resultPanel.biblePanel) that shows the result pages
 * around the selected verse. A double click (or Enter) opens the verse in the reader's Bible
 * panel.
 */
public class MyBibleSearchPanel extends MySearchPanel implements ListSelectionListener {

	public MyPanels resultPanel;
	private MySplitPane splitPane;

	public MyBibleSearchPanel(MyPanels panels, boolean restrictedMode) {
		super(panels, true, restrictedMode, false, false);
		// Only the first search panel registers itself as panels.searchPanel. That is the panel
		// the filter dialog opened from a dictionary panel works on.
		if (panels != null && panels.searchPanel == null)
			panels.searchPanel = this;

		// resultPanel is a separate MyPanels in the same frame; with no panels, its frame is null.
		resultPanel = new MyPanels(panels == null ? null : panels.frame);
		resultPanel.biblePanel = new MyBiblePanel(resultPanel, 1, null, "ICON_SEARCHRESULTPANEL_");

		JToolBar searchToolBar = new JToolBar();
		searchToolBar.setFloatable(false);
		searchToolBar.add(searchButton);
		searchToolBar.add(searchAllButton);
		searchToolBar.add(parametersButton);
		searchToolBar.add(charConvertButton);
		searchToolBar.add(helpButton);

		// These result tools are appended to the superclass's toolbar after a separator.
		toolBar.add(separator);
		toolBar.add(goToVerseButton);
		toolBar.add(displayInBibleButton);
		toolBar.add(copyButton);
		toolBar.add(bookmarkButton);
		toolBar.add(analyzerButton);
		toolBar.add(readingButton);
		toolBar.add(addToListButton);
		toolBar.add(deleteRowButton);
		toolBar.add(clearBibleButton);
		toolBar.add(bubbleHelpButton);
		toolBar.add(listIconsButton);
		toolBar.add(hitsLabel);

		GridBagConstraints c = new GridBagConstraints();
		JPanel topPanel = new JPanel(new GridBagLayout());
		c.gridy = 0;
		c.gridx = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 0);
		topPanel.add(searchField, c);
		c.gridx = 1;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		topPanel.add(historyButton, c);
		c.gridx = 2;
		topPanel.add(searchToolBar, c);

		splitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(mainPanel);
		splitPane.setBottomComponent(resultPanel.biblePanel);
		// 40 percent of any extra height goes to the result list and 60 percent to the Bible
		// panel.
		splitPane.setResizeWeight(0.4);
		splitPane.setOneTouchExpandable(true);
		splitPane.setContinuousLayout(true);

		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(topPanel, c);
		c.gridy = 1;
		c.insets = new Insets(2, 10, 2, 10);
		add(progressPanel, c);
		c.gridy = 2;
		c.weighty = 1.0;
		c.insets = new Insets(0, 0, 0, 0);
		c.fill = GridBagConstraints.BOTH;
		add(splitPane, c);

		resultList.addListSelectionListener(this);
		// the saved icon visibility needs the laid-out list
		resultList.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				// This runs on every resize of the list, not only the first one.
				initToolbar();
			}
		});
		// The initial call sets the buttons and hit count for the still empty result list.
		onResultsChanged();
	}

	public void valueChanged(ListSelectionEvent e) {
		// Events that are still adjusting are skipped, so a drag-selection shows a verse only
		// once.
		if (e.getValueIsAdjusting()) return;
		int index = resultList.getSelectedIndex();
		// A cleared selection gives -1, and the Bible panel is left as it is.
		if (index != -1) onResultSelected(index, 1);
	}

	/**
	 * Mode 2 (double click, Enter) opens the verse in the reader's Bible panel; otherwise the own
	 * Bible panel shows the result page that holds it.
	 */
	@Override
	public void onResultSelected(int rowIndex, int selectionMode) {
		MySearchDataStore store = resultModel.getDataStore();
		// A row index outside the store, or a missing store, is ignored.
		if (store == null || rowIndex < 0 || rowIndex >= store.getRowCount2()) return;
		int book = store.getIntegerAt(rowIndex, "BOOK");
		int chapter = store.getIntegerAt(rowIndex, "CHAPTER");
		int verse = store.getIntegerAt(rowIndex, "VERSE");
		if (selectionMode == 2) {
			if (panels.biblePanel != null) panels.biblePanel.gotoVerse(book, chapter, verse, null);
		} else {
			// The whole store and the current search are passed along, so the Bible panel can show
			// the page around the selected verse.
			resultPanel.biblePanel.displaySearchResults(book, chapter, verse, searching, store, 50, 0);
		}
		updateHitsCount();
	}

	/**
	 * The result tools are usable once there are rows; the copy and analyzer tools need the
	 * search they came from.
	 */
	@Override
	public void onResultsChanged() {
		// hasRows depends only on the list model's size.
		boolean hasRows = resultModel.getSize() > 0;
		prevButton.setEnabled(hasRows);
		nextButton.setEnabled(hasRows);
		goToVerseButton.setEnabled(hasRows);
		displayInBibleButton.setEnabled(hasRows);
		bookmarkButton.setEnabled(hasRows);
		clearBibleButton.setEnabled(hasRows);
		deleteRowButton.setEnabled(hasRows);
		readingButton.setEnabled(hasRows);
		// Copy and the analyzer also require the search that produced the list.
		copyButton.setEnabled(hasRows && searching != null);
		analyzerButton.setEnabled(hasRows && searching != null);
		updateHitsCount();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// The superclass handles the event first. Each check below matches either the button or
		// the command string, and none of them is exclusive.
		super.actionPerformed(event);
		try {
			String command = event.getActionCommand();
			if (event.getSource() == goToVerseButton || "SEARCH_GO_TO_VERSE".equals(command)) {
				// 2 is the mode that onResultSelected treats as opening the verse in the reader's
				// Bible panel.
				selectIndex(2);
			}
			if (event.getSource() == bookmarkButton || "SEARCH_BOOKMARK_RESULTS".equals(command)) {
				// Bookmarking needs a non-empty result store; the bookmark tab is shown first if
				// there is a tab panel.
				if (resultModel.getDataStore() != null && resultModel.getSize() > 0) {
					if (panels.tabPanel != null) panels.tabPanel.showBookmarkTab();
					new MyBookmarkAddDialog(this, null, resultModel.getDataStore()).showDialog();
				}
			}
			if (event.getSource() == analyzerButton || "SEARCH_SEARCH_ANALYZER".equals(command)) {
				// The analyzer opens only when there is a search and the shareware check passes;
				// the button's tooltip text names the feature being checked.
				if (searching != null && AppUIUtil.checkSharewareFeatureWithButton(analyzerButton.getToolTipText(), analyzerButton)) {
					AppUIUtil.showSearchResult(searching);
				}
			}
		} catch (Throwable t) {
			// Failures are handled here only after the superclass has already run.
			MyUtil.handleException(t);
		}
	}
}
