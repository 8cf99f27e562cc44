/*
 * Adds verses to the Bible search result list, or removes them from it, using references typed
 * into a text area. Opened from a search panel, the text starts empty and that panel is the
 * target. Opened from a dictionary panel, the given verses are prefilled one per line and
 * panels.searchPanel is the target. Add or delete parses the text through getVerses. It looks up
 * each verse with indexOf, changes the target's result store, shows the results again and hides
 * the dialog.
 */
package com.zalmelin.search;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.dict.MyDictPanel;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Adds the verses typed (or found in a dictionary entry) to the Bible search result list, or
 * deletes them from it. A range such as "John 3:16-18" stands for each of its verses.
 */
public class MyBibleSearchFilterDialog extends MyDialog implements ActionListener {

	private MySearchPanel target;
	private JTextArea referenceArea;
	private MyButton addButton;
	private MyButton deleteButton;
	private MyButton closeButton;

	public MyBibleSearchFilterDialog(MySearchPanel panel, MyPanels panels) {
		// The search panel is both the owner and the target, and no verses are prefilled.
		this(panel, panel, null);
	}

	public MyBibleSearchFilterDialog(MyDictPanel panel, MyPanels panels, MyVector verses) {
		// The target is panels.searchPanel; if that is null, actionPerformed ignores add and
		// delete.
		this(panel, panels.searchPanel, verses);
	}

	private MyBibleSearchFilterDialog(Component owner, MySearchPanel target, MyVector verses) {
		super(JOptionPane.getFrameForComponent(owner),
				MyUtil.translate("Add to result list") + "/" + MyUtil.translate("Delete"), true);
		this.target = target;

		StringBuilder text = new StringBuilder();
		// A null verse list leaves the text area empty.
		for (int i = 0; verses != null && i < verses.size(); i++) {
			text.append(((VerseParam) verses.get(i)).toRefString()).append('\n');
		}
		referenceArea = new JTextArea(text.toString(), 10, 30);
		JScrollPane scrollPane = new JScrollPane(referenceArea);
		scrollPane.setPreferredSize(new Dimension(320, 200));

		addButton = new MyButton(MyUtil.translate("Add to result list"));
		addButton.addActionListener(this);
		deleteButton = new MyButton(MyUtil.translate("Delete"));
		deleteButton.addActionListener(this);
		closeButton = new MyButton(MyUtil.translate("Close"));
		closeButton.addActionListener(this);
		JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 5));
		buttonPane.add(addButton);
		buttonPane.add(deleteButton);
		buttonPane.add(closeButton);

		getContentPane().add(new JLabel(" " + MyUtil.translate("Scripture references") + ":"), BorderLayout.NORTH);
		getContentPane().add(scrollPane, BorderLayout.CENTER);
		getContentPane().add(buttonPane, BorderLayout.SOUTH);
		pack();
	}

	public final void showDialog() {
		setLocationRelativeTo(getOwner());
		setVisible(true);
	}

	/**
	 * The verses of the text, ranges expanded, as book/chapter/verse triples.
	 */
	private MyVector getVerses() {
		MyVector verses = new MyVector();
		MyVector parts = MyBookUtil.parseReferences(referenceArea.getText());
		for (int i = 0; i < parts.size(); i++) {
			// Parsed parts that are not verse references are skipped.
			if (!(parts.get(i) instanceof VerseParam)) continue;
			VerseParam vp = (VerseParam) parts.get(i);
			// Math.max makes a single verse, whose verseEnd is below its verse, produce just that
			// verse. A range from 16 to 18 produces 16, 17 and 18.
			int last = Math.max(vp.verse, vp.verseEnd);
			for (int v = vp.verse; v <= last; v++) {
				verses.add(new VerseParam(vp.book, vp.chapter, v, null));
			}
		}
		return verses;
	}

	/**
	 * indexOf is a linear scan that returns the first row with the same book, chapter and verse,
	 * or -1 if there is none.
	 */
	private static int indexOf(MySearchDataStore store, VerseParam vp) {
		for (int r = 0; r < store.getRowCount2(); r++) {
			if (store.getIntegerAt(r, "BOOK") == vp.book && store.getIntegerAt(r, "CHAPTER") == vp.chapter
					&& store.getIntegerAt(r, "VERSE") == vp.verse) return r;
		}
		return -1;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == closeButton) {
				setVisible(false);
				return;
			}
			if (target == null) return;
			MyVector verses = getVerses();
			MySearchDataStore store = target.resultModel.getDataStore();
			// Without a result store a new empty one is used, so add works on an empty list and
			// delete finds nothing.
			if (store == null) store = new MySearchDataStore();
			for (int i = 0; i < verses.size(); i++) {
				VerseParam vp = (VerseParam) verses.get(i);
				// The row is looked up again for each verse, so indexes stay correct after earlier
				// removals, and a verse typed twice is added only once.
				int row = indexOf(store, vp);
				if (e.getSource() == addButton && row == -1) {
					store.addRow(null, null, null, Integer.valueOf(vp.book), Integer.valueOf(vp.chapter), Integer.valueOf(vp.verse));
				} else if (e.getSource() == deleteButton && row != -1) {
					store.removeRow(row);
				}
			}
			// The title counts the rows after the change; for example, 12 rows give " Hits: 12
			// row(s)" in the current language.
			String title = " " + MyUtil.translate("Hits:") + " " + store.getRowCount2() + " " + MyUtil.translate("row(s)");
			target.showResults(target.resultModel.getDb(), store, true, title, -1);
			setVisible(false);
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
}
