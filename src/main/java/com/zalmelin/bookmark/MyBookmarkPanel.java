/*
 * A search-style tab that lists the bookmarked verses of one category. reloadCategories fills the
 * category list and then calls showCategory. showCategory queries item_verse joined with
 * item_property and hands the rows to the inherited showResults. It also builds rowItemIds in the
 * same order so that deleteRow knows which item each row belongs to. Selecting a row moves the
 * tab's own lower Bible panel; the go-to button targets the reader's Bible panel. The loading flag
 * keeps the combo's own events from listing a category while the list is being rebuilt.
 */
package com.zalmelin.bookmark;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.MyPanels;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MySplitPane;
import com.zalmelin.uiutil.MyToolBarButton;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;

import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The bookmarks tab: the categories of the bookmark database, and the bookmarked verses of the
 * chosen one listed like search results. Selecting a verse shows its chapter in the tab's own
 * Bible panel; a double click (or Enter, or the go-to button) opens it in the reader's.
 */
public class MyBookmarkPanel extends MySearchPanel implements ListSelectionListener {

	/**
	 * Holds the Bible panel in the lower half of the split, separate from the reader's panels.
	 */
	public MyPanels resultPanel;
	private MyComboBox categoryCombo;
	private MyToolBarButton newCategoryButton;
	private MyToolBarButton modifyCategoryButton;
	/**
	 * Entry i belongs to row i of the result store. deleteRow removes both together.
	 */
	private MyVector rowItemIds = new MyVector();		// bookmark item of each listed verse
	/**
	 * True while the combo is refilled, so each item added or selected does not trigger a query.
	 * reloadCategories lists the final choice once at the end.
	 */
	private boolean loading = false;

	/**
	 * Seeds a new bookmark database with its first category.
	 */
	public static void initBookmarks() {
		MyDictDbSQL db = MyHighlight.getBibleHighlightDb();
		// Runs only when the database exists and has no categories, so repeated calls add nothing.
		if (db == null || db.getProperties(-1).getRowCount2() > 0) return;
		db.beginTransaction();
		try {
			// Uses the same slot layout as the category dialog: a type 6 icon and no colour.
			db.saveProperty(0, MyUtil.translate("Default"), 6, "default_yellow", 0, "", -1);
			db.commitTransaction();
		} catch (Throwable e) {
			db.rollbackTransaction();
			// A failure is rolled back and reported instead of thrown.
			MyUtil.handleException(e);
		}
	}

	public MyBookmarkPanel(MyPanels panels) {
		super(panels, true, false, false, false);
		// Only the first panel built for a given panels object registers as its bookmark panel.
		if (panels != null && panels.bookmarkPanel == null)
			panels.bookmarkPanel = this;

		resultPanel = new MyPanels(panels == null ? null : panels.frame);
		resultPanel.biblePanel = new MyBiblePanel(resultPanel, 1, null, "ICON_BOOKMARKRESULTPANEL_");

		categoryCombo = new MyComboBox();
		categoryCombo.addActionListener(this);
		newCategoryButton = new MyToolBarButton(MyUtil.translate("New category"), SpecUtil.getNewCategoryIcon());
		newCategoryButton.addActionListener(this);
		modifyCategoryButton = new MyToolBarButton(MyUtil.translate("Modify category"), SpecUtil.getModifyCategoryIcon());
		modifyCategoryButton.addActionListener(this);
		JToolBar categoryToolBar = new JToolBar();
		categoryToolBar.setFloatable(false);
		categoryToolBar.add(newCategoryButton);
		categoryToolBar.add(modifyCategoryButton);

		// Reuses the inherited search toolbar controls.
		toolBar.add(separator);
		toolBar.add(goToVerseButton);
		toolBar.add(deleteRowButton);
		toolBar.add(bubbleHelpButton);
		toolBar.add(hitsLabel);

		GridBagConstraints c = new GridBagConstraints();
		JPanel topPanel = new JPanel(new GridBagLayout());
		c.gridx = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.insets = new Insets(2, 2, 2, 0);
		topPanel.add(categoryCombo, c);
		c.gridx = 1;
		c.weightx = 0.0;
		c.fill = GridBagConstraints.NONE;
		topPanel.add(categoryToolBar, c);

		MySplitPane splitPane = new MySplitPane(JSplitPane.VERTICAL_SPLIT);
		splitPane.setTopComponent(mainPanel);
		splitPane.setBottomComponent(resultPanel.biblePanel);
		// The list receives 40% of any extra height.
		splitPane.setResizeWeight(0.4);
		splitPane.setOneTouchExpandable(true);

		setLayout(new GridBagLayout());
		c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.weightx = 1.0;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(topPanel, c);
		c.gridy = 1;
		c.weighty = 1.0;
		c.fill = GridBagConstraints.BOTH;
		add(splitPane, c);

		// Moving the selection shows that verse in the lower Bible panel.
		resultList.addListSelectionListener(this);
		reloadCategories();
	}

	/**
	 * Reads the categories again, keeps the chosen one when it still exists, and lists its verses.
	 */
	public final void reloadCategories() {
		MyDictDbSQL db = MyHighlight.getBibleHighlightDb();
		// Read before clearing, because removeAllItems loses the selection.
		Object selected = categoryCombo.getSelectedItem();
		loading = true;
		categoryCombo.removeAllItems();
		if (db != null) {
			MyDataStore props = db.getProperties(-1);
			for (int i = 0; i < props.getRowCount2(); i++) {
				categoryCombo.addEntry(Integer.valueOf(props.getIntegerAt(i, "id")), props.getStringAt(i, "name"));
			}
		}
		// If category 5 was selected and still exists, it stays selected. If it was deleted, the
		// first entry is selected instead.
		if (selected != null && categoryCombo.indexOfCode(selected) != -1) categoryCombo.setSelectedItem(selected);
		else if (categoryCombo.getItemCount() > 0) categoryCombo.setSelectedIndex(0);
		loading = false;
		// Called after loading is cleared, so the verses are listed once, for the final selection.
		showCategory();
	}

	/**
	 * Lists the bookmarked verses of the chosen category in Bible order.
	 */
	private void showCategory() {
		MyDictDbSQL db = MyHighlight.getBibleHighlightDb();
		Object category = categoryCombo.getSelectedItem();
		MySearchDataStore store = new MySearchDataStore();
		// Rebuilt together with the store so the two stay index-aligned.
		rowItemIds = new MyVector();
		if (db != null && category != null) {
			// The join keeps the items linked to the chosen category. Sorting by book, chapter and
			// verse gives Bible order, and an item with several verses yields one row per verse.
			MyDataStore rows = db.query("SELECT item_verse.item_id, item_verse.book, item_verse.chapter, item_verse.verse"
					+ " FROM item_verse, item_property WHERE item_property.property_id = ? AND item_verse.item_id = item_property.item_id"
					+ " AND item_verse.is_internal = 0 ORDER BY item_verse.book, item_verse.chapter, item_verse.verse", category);
			for (int r = 0; r < rows.getRowCount2(); r++) {
				store.addRow(null, null, null, rows.getIntegerAt(r, "book"), rows.getIntegerAt(r, "chapter"), rows.getIntegerAt(r, "verse"));
				rowItemIds.add(rows.getIntegerAt(r, "item_id"));
			}
		}
		// With three rows, this reads " Bookmark: 3 row(s)" in translated form.
		String title = " " + MyUtil.translate("Bookmark") + ": " + store.getRowCount2() + " " + MyUtil.translate("row(s)");
		showResults(null, store, true, title, -1);
	}

	/**
	 * The verse is removed from its bookmark in the database too.
	 */
	@Override
	public void deleteRow(int selectedIndex) {
		MyDictDbSQL db = MyHighlight.getBibleHighlightDb();
		MySearchDataStore store = resultModel.getDataStore();
		// The index check keeps an out-of-range row from reaching the database. Only matching
		// verse rows of that item are deleted; the item and its category link stay.
		if (db != null && store != null && selectedIndex < rowItemIds.size()) {
			db.execSql("DELETE FROM item_verse WHERE item_id = ? AND book = ? AND chapter = ? AND verse = ?",
					rowItemIds.get(selectedIndex), store.getIntegerAt(selectedIndex, "BOOK"),
					store.getIntegerAt(selectedIndex, "CHAPTER"), store.getIntegerAt(selectedIndex, "VERSE"));
			// Removed before super.deleteRow drops the row, so both lists shift together.
			rowItemIds.remove(selectedIndex);
			// The reader's Bible text is refreshed so the removed bookmark's marker disappears.
			if (panels.biblePanel != null) panels.biblePanel.refreshNotes();
		}
		// Runs even without a database, so the row always leaves the list.
		super.deleteRow(selectedIndex);
	}

	public void valueChanged(ListSelectionEvent e) {
		// Ignores the intermediate events of a drag or key repeat.
		if (e.getValueIsAdjusting()) return;
		int index = resultList.getSelectedIndex();
		if (index != -1) onResultSelected(index, 1);
	}

	@Override
	public void onResultSelected(int rowIndex, int selectionMode) {
		MySearchDataStore store = resultModel.getDataStore();
		if (store == null || rowIndex < 0 || rowIndex >= store.getRowCount2()) return;
		int book = store.getIntegerAt(rowIndex, "BOOK");
		int chapter = store.getIntegerAt(rowIndex, "CHAPTER");
		int verse = store.getIntegerAt(rowIndex, "VERSE");
		// Mode 2 targets the reader's Bible panel; any other mode targets the tab's own panel.
		MyBiblePanel biblePanel = (selectionMode == 2) ? panels.biblePanel : resultPanel.biblePanel;
		if (biblePanel != null) biblePanel.gotoVerse(book, chapter, verse, null);
	}

	@Override
	public void onResultsChanged() {
		// Navigation, go-to and delete are enabled only when the list has rows.
		boolean hasRows = resultModel.getSize() > 0;
		prevButton.setEnabled(hasRows);
		nextButton.setEnabled(hasRows);
		goToVerseButton.setEnabled(hasRows);
		deleteRowButton.setEnabled(hasRows);
		updateHitsCount();
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		// Runs first so the inherited toolbar buttons keep working.
		super.actionPerformed(event);
		try {
			MyDictDbSQL db = MyHighlight.getBibleHighlightDb();
			if (event.getSource() == categoryCombo && !loading) {
				showCategory();
			}
			if (event.getSource() == goToVerseButton) {
				selectIndex(2);
			}
			if ((event.getSource() == newCategoryButton || event.getSource() == modifyCategoryButton) && db != null) {
				Object category = categoryCombo.getSelectedItem();
				// The new button, or no selection, passes 0 so the dialog creates a category.
				// Otherwise the selected category is edited.
				int categoryId = (event.getSource() == newCategoryButton || category == null) ? 0 : ((Integer) category).intValue();
				MyBookmarkCategoryAddDialog dlg = new MyBookmarkCategoryAddDialog(this, db, categoryId, 0);
				dlg.showDialog();
				if (dlg.accepted) {
					// The name may have changed, so the list is read again before the written id
					// is selected.
					reloadCategories();
					categoryCombo.setSelectedItem(Integer.valueOf(dlg.categoryId));
					// The icon or colour may have changed, so the reader's Bible text is redrawn.
					if (panels.biblePanel != null) panels.biblePanel.refreshNotes();
				}
			}
		} catch (Throwable t) {
			// Errors are reported rather than passed up to the event dispatch.
			MyUtil.handleException(t);
		}
	}
}
