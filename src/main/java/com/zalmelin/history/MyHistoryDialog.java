/*
 * Builds a modal list in which each history category becomes a bold header row followed by its
 * indented items. rowItems keeps one entry per list row, so a selected index maps straight back to
 * its MyHistoryItem. A double click or the Open button calls openSelected, which acts on the
 * item's dictionary or verse data only when the matching panel was passed in, then hides the
 * dialog. Close only hides it. getItemText builds each row's label and turns any failure into an
 * empty label.
 */
package com.zalmelin.history;

import com.zalmelin.bible.MyBiblePanel;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the dated categories of a history, newest first, each followed by its items. Opening a
 * dictionary item shows the entry in the dictionary panel; a verse item moves the Bible panel
 * when one is given.
 */
public class MyHistoryDialog extends MyDialog implements ActionListener {

	private MyBiblePanel biblePanel;
	private MyDictPanel dictPanel;
	private JList list;
	/**
	 * This must stay index-aligned with the list model; the constructor appends to both together,
	 * so list row k is rowItems.get(k).
	 */
	private MyVector rowItems = new MyVector();		// MyHistoryItem per row, null for category rows
	private MyButton openButton;
	private MyButton closeButton;

	public MyHistoryDialog(MyHistory history, MyBiblePanel biblePanel, MyDictPanel dictPanel) {
		// The cast gives the conditional a single Component type; dictPanel chooses the owner
		// frame when both panels are given.
		super(JOptionPane.getFrameForComponent(dictPanel != null ? dictPanel : (java.awt.Component) biblePanel),
				MyUtil.translate("History"), true);
		this.biblePanel = biblePanel;
		this.dictPanel = dictPanel;

		DefaultListModel model = new DefaultListModel();
		if (history != null) {
			for (int i = 0; i < history.categories.size(); i++) {
				MyHistoryCategory cat = (MyHistoryCategory) history.categories.get(i);
				model.addElement("<html><b>" + cat.name + "</b></html>");
				// Null marks a category header, which openSelected then ignores.
				rowItems.add(null);
				for (int k = 0; k < cat.items.size(); k++) {
					MyHistoryItem item = (MyHistoryItem) cat.items.get(k);
					model.addElement("    " + getItemText(item));
					rowItems.add(item);
				}
			}
		}
		list = new JList(model);
		list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		list.addMouseListener(new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2) openSelected();
			}
		});
		JScrollPane scrollPane = new JScrollPane(list);
		scrollPane.setPreferredSize(new Dimension(350, 400));

		openButton = new MyButton(MyUtil.translate("Open"));
		openButton.addActionListener(this);
		closeButton = new MyButton(MyUtil.translate("Close"));
		closeButton.addActionListener(this);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		buttonPane.add(openButton);
		buttonPane.add(closeButton);

		getContentPane().add(BorderLayout.CENTER, scrollPane);
		getContentPane().add(BorderLayout.SOUTH, buttonPane);
		pack();
		setLocationRelativeTo(AppUtil.app);
	}

	private String getItemText(MyHistoryItem item) {
		try {
			// The kind comes from getType: 1 verse, 2 dictionary entry; kinds 3 and 4 both fall
			// through to the search keys.
			int t = item.getType();
			if (t == 1) {
				VerseParam vp = item.verseParam;
				return MyBookUtil.formatReference(vp.book, vp.chapter, vp.verse) + "  (" + vp.module + ")";
			}
			if (t == 2) {
				MyDictParam dp = item.dictParam;
				MyDictDb dict = MyDbUtil.getDictDb(dp.dictName);
				// Without the dictionary or with a negative index the raw index is shown instead
				// of a key, e.g. index 25 of a missing dictionary gives "25  (name)".
				String entry = (dict != null && dp.index >= 0) ? dict.getEntryKey(dp.index) : "" + dp.index;
				return entry + "  (" + dp.dictName + ")";
			}
			if (item.searchParam != null) return item.searchParam.searchKeys;
		} catch (Throwable e) {
			MyUtil.logError(e);
		}
		return "";
	}

	/**
	 * The dictionary is switched first; the entry key put into the search field is then looked up
	 * by the panel itself.
	 */
	private void openSelected() {
		int row = list.getSelectedIndex();
		if (row < 0) return;
		MyHistoryItem item = (MyHistoryItem) rowItems.get(row);
		if (item == null) return;
		try {
			// dictParam is checked before verseParam; an item whose panel was not given does
			// nothing and leaves the dialog open.
			if (item.dictParam != null && dictPanel != null) {
				MyDictParam dp = item.dictParam;
				MyDictDb dict = MyDbUtil.getDictDb(dp.dictName);
				// When getDictDb finds no dictionary by that name, nothing is opened and the
				// dialog stays visible.
				if (dict == null) return;
				dictPanel.setConvertingMode(dp.dictName);
				dictPanel.searchField.setSearchText(dict.getEntryKey(dp.index));
				setVisible(false);
			} else if (item.verseParam != null && biblePanel != null) {
				biblePanel.gotoVerse(item.verseParam.book, item.verseParam.chapter, item.verseParam.verse, null);
				setVisible(false);
			}
		} catch (Throwable e) {
			MyUtil.handleException(e);
		}
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The two checks are independent, but a source can match only one of the buttons.
		if (e.getSource() == openButton) openSelected();
		if (e.getSource() == closeButton) setVisible(false);
	}
}
