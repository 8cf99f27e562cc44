/*
 * Modal dialog that lists the imported audio Bibles in a combo, preselects the one last chosen,
 * and offers Import, OK and Cancel. The constructor fills the list and may run an import before
 * the dialog is shown. After the dialog closes, callers read confirmed and
 * getSelectedAudioBibleId. An import refills the list and selects the new audio Bible.
 */
package com.zalmelin.mp3;

import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.uiutil.MyDialog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Modal choice of an audio Bible among those imported (the system database's audiobible rows),
 * with an Import button for a new one. With verseByVerseOnly only audio Bibles with verse timing
 * are offered; with autoImport the import dialog opens at once when there is none to offer. The
 * choice is remembered as LAST_AUDIOBIBLE_ID.
 */
public class MyMp3ChooserDialog extends MyDialog implements ActionListener {

	/**
	 * Set only by OK with a selection; Cancel or closing the window leaves it false.
	 */
	public boolean confirmed = false;

	private final Component owner;
	private final boolean verseByVerseOnly;
	private MyComboBox audioBibleCombo;
	private MyButton okButton;
	private MyButton importButton;
	private MyButton cancelButton;

	public MyMp3ChooserDialog(Component owner, boolean autoImport, boolean verseByVerseOnly) {
		super(JOptionPane.getFrameForComponent(owner), MyUtil.translate("Audio Bible"), true);
		this.owner = owner;
		this.verseByVerseOnly = verseByVerseOnly;

		audioBibleCombo = new MyComboBox();
		okButton = new MyButton(MyUtil.translate("OK"), SpecUtil.getOkIcon());
		importButton = new MyButton(MyUtil.translate("Import"), SpecUtil.getAudioIcon());
		cancelButton = new MyButton(MyUtil.translate("Cancel"), SpecUtil.getCancelIcon());
		okButton.addActionListener(this);
		importButton.addActionListener(this);
		cancelButton.addActionListener(this);

		JPanel listPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 10, 10));
		listPanel.add(new JLabel(MyUtil.translate("Audio Bible") + ":"));
		listPanel.add(audioBibleCombo);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		// OK goes first or last according to MyUtil.isOkButtonFirst, with Import and Cancel
		// keeping their order.
		if (MyUtil.isOkButtonFirst()) buttonPanel.add(okButton);
		buttonPanel.add(importButton);
		buttonPanel.add(cancelButton);
		if (!MyUtil.isOkButtonFirst()) buttonPanel.add(okButton);
		getContentPane().add(listPanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
		getRootPane().setDefaultButton(okButton);

		// The remembered id is selected only if it is still offered (see refreshList).
		refreshList(MyUtil.toInt(AppUtil.installSettings.getProperty("LAST_AUDIOBIBLE_ID")));
		// The import opens only when the filtered list is empty, so with verseByVerseOnly it can
		// open even though other audio Bibles exist.
		if (autoImport && audioBibleCombo.getItemCount() == 0) importAudioBible();
		// Packed after any import, so the size fits the refilled combo.
		pack();
		MyUtil.setupDialog(this);
		setLocationRelativeTo(owner);
	}

	/**
	 * The chosen audio Bible's id, -1 for none.
	 */
	public final int getSelectedAudioBibleId() {
		Integer id = (Integer) audioBibleCombo.getSelectedItem();
		return id == null ? -1 : id.intValue();
	}

	private void refreshList(int selectedId) {
		audioBibleCombo.removeAllItems();
		MyDataStore rows = AppUtil.sysDataDb.getAudioBibles(0);
		for (int i = 0; i < rows.getRowCount2(); i++) {
			Integer verseByVerse = rows.getIntegerAt(i, "verse_by_verse");
			// Only a verse_by_verse value of exactly 1 passes the filter; null counts as having no
			// verse timing.
			if (verseByVerseOnly && (verseByVerse == null || verseByVerse.intValue() != 1)) continue;
			audioBibleCombo.addEntry(rows.getIntegerAt(i, "id"),
				rows.getStringAt(i, "name") + "  (" + rows.getStringAt(i, "bible_type") + ")");
		}
		// An id that is not in the list leaves the combo's own selection unchanged.
		if (audioBibleCombo.indexOfCode(Integer.valueOf(selectedId)) != -1) {
			audioBibleCombo.setSelectedItem(Integer.valueOf(selectedId));
		}
	}

	private void importAudioBible() {
		MyImportMp3BibleDialog dialog = new MyImportMp3BibleDialog(owner);
		dialog.setVisible(true);
		// The imported id is read from the import dialog after setVisible returns; if it is 0 or
		// below, the previous choice is reselected.
		refreshList(dialog.audioBibleId > 0 ? dialog.audioBibleId : getSelectedAudioBibleId());
		// Repacked, because new entries may widen the combo.
		pack();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == importButton) {
				importAudioBible();
			}
			// OK with nothing selected does nothing and the dialog stays open.
			if (e.getSource() == okButton && getSelectedAudioBibleId() != -1) {
				confirmed = true;
				// Stored so the next dialog preselects this audio Bible.
				AppUtil.installSettings.setProperty("LAST_AUDIOBIBLE_ID", String.valueOf(getSelectedAudioBibleId()));
				setVisible(false);
			}
			if (e.getSource() == cancelButton) {
				setVisible(false);
			}
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
}
