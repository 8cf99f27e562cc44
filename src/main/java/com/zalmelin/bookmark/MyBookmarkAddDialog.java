/*
 * A modal dialog that turns the verses it is given into one bookmark. The constructor fills the
 * category list from the highlight database and builds a title from the first verse's reference
 * plus a count of the other verses. OK checks both fields, then writes the bookmark in one
 * transaction: the item first, then its category link, then one verse row per verse. Any failure
 * rolls the whole write back and leaves the dialog open. The new-category button opens
 * MyBookmarkCategoryAddDialog and selects the category it wrote. After a save, the reader's
 * bookmark list and Bible text are reloaded when those panels exist.
 */
package com.zalmelin.bookmark;

import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.uiutil.MyTextField;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Saves the given verses as one bookmark of a category of the bookmark database: an item with
 * the title, linked to the category, and one item_verse row per verse (for every module).
 */
public class MyBookmarkAddDialog extends MyDialog implements ActionListener {

	/**
	 * May be null. Each use checks it: reloadCategories leaves the list empty, the new-category
	 * button does nothing, and OK shows the category message.
	 */
	private MyDictDbSQL db;
	/**
	 * May be null or empty. The title then starts blank and no verse rows are written, though the
	 * item and its category link still are.
	 */
	private MySearchDataStore verses;
	private MyComboBox categoryCombo;
	private MyTextField titleField;
	private MyButton newCategoryButton;
	private MyButton okButton;
	private MyButton cancelButton;

	public MyBookmarkAddDialog(Component owner, Integer categoryId, MySearchDataStore verses) {
		super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Bookmark") + "/" + MyUtil.translate("Add verse"), true);
		this.db = MyHighlight.getBibleHighlightDb();
		this.verses = verses;

		categoryCombo = new MyComboBox();
		reloadCategories();
		// Runs after reloadCategories, so the caller's category replaces the first entry that
		// reloadCategories selected.
		if (categoryId != null) categoryCombo.setSelectedItem(categoryId);
		newCategoryButton = new MyButton(MyUtil.translate("New category"));
		newCategoryButton.addActionListener(this);

		String title = "";
		if (verses != null && verses.getRowCount2() > 0) {
			// With three rows, the title is the first row's reference followed by " (+2)".
			title = MyBookUtil.formatReference(verses.getIntegerAt(0, "BOOK"), verses.getIntegerAt(0, "CHAPTER"), verses.getIntegerAt(0, "VERSE"));
			if (verses.getRowCount2() > 1) title += " (+" + (verses.getRowCount2() - 1) + ")";
		}
		titleField = new MyTextField(25);
		titleField.setText(title);

		JPanel fields = new JPanel(new GridLayout(0, 2, 5, 5));
		fields.add(new JLabel(MyUtil.translate("Category:")));
		JPanel categoryPanel = new JPanel(new BorderLayout(5, 0));
		categoryPanel.add(categoryCombo, BorderLayout.CENTER);
		categoryPanel.add(newCategoryButton, BorderLayout.EAST);
		fields.add(categoryPanel);
		fields.add(new JLabel(MyUtil.translate("Title") + ":"));
		fields.add(titleField);
		fields.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));

		okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getConfirmIcon());
		okButton.addActionListener(this);
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		cancelButton.addActionListener(this);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		if (MyUtil.isOkFirst()) buttonPane.add(okButton);
		buttonPane.add(cancelButton);
		if (!MyUtil.isOkFirst()) buttonPane.add(okButton);

		getContentPane().add(fields, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		// Enter in the title field triggers OK.
		getRootPane().setDefaultButton(okButton);
		pack();
	}

	/**
	 * Each row of getProperties(-1) becomes an entry whose code is the Integer id and whose text
	 * is the name. The first entry ends up selected, so this also runs after a new category is
	 * created.
	 */
	private void reloadCategories() {
		categoryCombo.removeAllItems();
		if (db == null) return;
		MyDataStore props = db.getProperties(-1);
		for (int i = 0; i < props.getRowCount2(); i++) {
			categoryCombo.addEntry(Integer.valueOf(props.getIntegerAt(i, "id")), props.getStringAt(i, "name"));
		}
		if (categoryCombo.getItemCount() > 0) categoryCombo.setSelectedIndex(0);
	}

	public final void showDialog() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == cancelButton) {
				setVisible(false);
			} else if (e.getSource() == newCategoryButton && db != null) {
				// Category id 0 asks the dialog to create a new category rather than edit one.
				MyBookmarkCategoryAddDialog dlg = new MyBookmarkCategoryAddDialog(this, db, 0, 0);
				dlg.showDialog();
				if (dlg.accepted) {
					reloadCategories();
					// Reloading selected the first entry, so the new category's id must be
					// selected afterwards.
					categoryCombo.setSelectedItem(Integer.valueOf(dlg.categoryId));
				}
			} else if (e.getSource() == okButton) {
				Object category = categoryCombo.getSelectedItem();
				// Without a database nothing can be listed, so that case is reported as a missing
				// category.
				if (db == null || category == null) {
					MyUtil.showMessage(MyUtil.translate("You must fill in this field.") + " (" + MyUtil.translate("Category") + ")", this);
					return;
				}
				// Trimming makes a title of only spaces count as blank.
				String title = titleField.getText().trim();
				if (MyUtil.isBlank(title)) {
					titleField.requestFocus();
					MyUtil.showMessage(MyUtil.translate("You must fill in this field.") + " (" + MyUtil.translate("Title") + ")", this);
					return;
				}
				// One transaction keeps a failed verse insert from leaving an item without all of
				// its verses.
				db.beginTransaction();
				try {
					// The id this returns links the category row and every verse row below it.
					int itemId = db.saveItem(0, title, -1, true);
					// The cast holds because reloadCategories adds each entry with an Integer
					// code.
					db.addItemProperty(itemId, 0, ((Integer) category).intValue());
					for (int r = 0; verses != null && r < verses.getRowCount2(); r++) {
						int verse = verses.getIntegerAt(r, "VERSE");
						// The id is computed inside the statement as the highest id plus one, and
						// IFNULL gives 1 for an empty table. verse_end equals verse, so each row
						// covers a single verse. is_internal 0 is what MyBookmarkPanel's query
						// requires for a row to be listed.
						db.execSql("INSERT INTO item_verse (id, item_id, book, chapter, verse, verse_end, module_id, is_internal)"
								+ " VALUES ((SELECT IFNULL(MAX(id), 0) + 1 FROM item_verse), ?, ?, ?, ?, ?, -1, 0)",
								itemId, verses.getIntegerAt(r, "BOOK"), verses.getIntegerAt(r, "CHAPTER"), verse, verse);
					}
					db.commitTransaction();
				} catch (Throwable t) {
					// Rethrowing skips the close below, so the outer catch shows the error and the
					// dialog stays open.
					db.rollbackTransaction();
					throw t;
				}
				// Reached only after a commit.
				setVisible(false);
				// the new bookmark shows in the bookmark list and, by its icon, in the Bible text
				if (AppUtil.readerPanel != null) {
					if (AppUtil.readerPanel.panels.bookmarkPanel != null) AppUtil.readerPanel.panels.bookmarkPanel.reloadCategories();
					if (AppUtil.readerPanel.panels.biblePanel != null) AppUtil.readerPanel.panels.biblePanel.refreshNotes();
				}
			}
		} catch (Throwable t) {
			// Errors from every branch, the database write included, are shown over this dialog.
			MyUtil.showError(t, this);
		}
	}
}
