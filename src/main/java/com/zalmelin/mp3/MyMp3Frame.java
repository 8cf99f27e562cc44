/*
 * Builds the audio Bible player window from three cascading combo boxes (audio Bible, book,
 * chapter) filled from the sysData database, plus Play, Stop and Import buttons. Choosing an audio
 * Bible refills the books, and refilling the books refills the chapters. Each refresh detaches the
 * frame's listener while it repopulates, so filling a combo does not re-enter actionPerformed.
 * Play fills the playlist of the app-wide AppUtil.mp3Player from the chosen chapter onward and
 * stores the audio Bible id in the install settings, which the constructor reads back to preselect
 * it.
 */
package com.zalmelin.mp3;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.SpecUtil;
import com.zalmelin.uiutil.MyButton;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Audio Bible player window: an audio Bible, a book and chapter among those it has files for,
 * Play (from the chosen chapter to the end of the book), Stop and Import. ready stays false when
 * there is no audio Bible and none was imported.
 */
public class MyMp3Frame extends JFrame implements ActionListener {

	/**
	 * Set true only as the constructor's last step, so a caller can tell whether the window was
	 * built at all.
	 */
	public boolean ready = false;

	private MyComboBox audioBibleCombo;
	private MyComboBox bookCombo;
	private MyComboBox chapterCombo;
	private MyButton playButton;
	private MyButton stopButton;
	private MyButton importButton;

	public MyMp3Frame() {
		super(MyUtil.translate("Audio Bible"));

		// With no audio Bible registered, the import dialog is offered once; if the table is still
		// empty afterwards, the constructor returns with every widget null and ready false, so the
		// frame must not be shown.
		if (AppUtil.sysDataDb.getAudioBibles(0).getRowCount2() == 0) {
			new MyImportMp3BibleDialog(AppUtil.app).setVisible(true);
			if (AppUtil.sysDataDb.getAudioBibles(0).getRowCount2() == 0) return;
		}

		audioBibleCombo = new MyComboBox();
		bookCombo = new MyComboBox();
		chapterCombo = new MyComboBox();
		// The prototype gives the chapter combo a fixed four-digit width, so it does not resize as
		// chapter lists change.
		chapterCombo.setPrototypeDisplayValue("9999");
		playButton = new MyButton(MyUtil.translate("Play"), SpecUtil.getReadingStartIcon());
		stopButton = new MyButton(MyUtil.translate("Stop"), SpecUtil.getReadingStopIcon());
		importButton = new MyButton(MyUtil.translate("Import"), SpecUtil.getAudioIcon());

		JPanel choicePanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 10));
		choicePanel.add(new JLabel(MyUtil.translate("Audio Bible") + ":"));
		choicePanel.add(audioBibleCombo);
		choicePanel.add(bookCombo);
		choicePanel.add(chapterCombo);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER, 20, 5));
		buttonPanel.add(playButton);
		buttonPanel.add(stopButton);
		buttonPanel.add(importButton);
		getContentPane().add(choicePanel, BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

		// An id that is not in the list leaves the combo's own default selection in place.
		refreshAudioBibles(MyUtil.toInt(AppUtil.installSettings.getProperty("LAST_AUDIOBIBLE_ID")));
		// Listeners are attached only after the first fill, so that initial refresh does not pass
		// through actionPerformed.
		audioBibleCombo.addActionListener(this);
		bookCombo.addActionListener(this);
		playButton.addActionListener(this);
		stopButton.addActionListener(this);
		importButton.addActionListener(this);

		setIconImages(SpecUtil.getAppIcons());
		pack();
		ready = true;
	}

	private int getAudioBibleId() {
		// The selected item is the Integer code given to addEntry, not the display text; an empty
		// combo yields -1.
		Integer id = (Integer) audioBibleCombo.getSelectedItem();
		return id == null ? -1 : id.intValue();
	}

	private void refreshAudioBibles(int selectedId) {
		audioBibleCombo.removeActionListener(this);
		audioBibleCombo.removeAllItems();
		MyDataStore rows = AppUtil.sysDataDb.getAudioBibles(0);
		for (int i = 0; i < rows.getRowCount2(); i++) {
			audioBibleCombo.addEntry(rows.getIntegerAt(i, "id"),
				rows.getStringAt(i, "name") + "  (" + rows.getStringAt(i, "bible_type") + ")");
		}
		if (audioBibleCombo.indexOfCode(Integer.valueOf(selectedId)) != -1) {
			audioBibleCombo.setSelectedItem(Integer.valueOf(selectedId));
		}
		audioBibleCombo.addActionListener(this);
		// This cascades through refreshBooks into refreshChapters, so one call rebuilds all three
		// combos.
		refreshBooks();
	}

	/**
	 * book, chapter rows of the chosen audio Bible's files, in order.
	 */
	private MyDataStore getChapters() {
		return AppUtil.sysDataDb.query(
			"SELECT book, chapter FROM audiobible_detail WHERE audiobible_id = ? ORDER BY book, chapter",
			Integer.valueOf(getAudioBibleId()));
	}

	private void refreshBooks() {
		bookCombo.removeActionListener(this);
		bookCombo.removeAllItems();
		MyDataStore chapters = getChapters();
		for (int i = 0; i < chapters.getRowCount2(); i++) {
			Integer book = chapters.getIntegerAt(i, 0);
			// Each book has one row per chapter, so indexOfCode keeps it to a single entry; with
			// the rows ordered by book, the rows (1,1),(1,2),(2,1) give the books 1 and 2 in that
			// order.
			if (bookCombo.indexOfCode(book) == -1) bookCombo.addEntry(book, MyBookUtil.getBookName(book.intValue()));
		}
		bookCombo.addActionListener(this);
		refreshChapters();
	}

	private void refreshChapters() {
		// This frame never listens to the chapter combo, so there is no listener to detach here.
		chapterCombo.removeAllItems();
		MyDataStore chapters = getChapters();
		for (int i = 0; i < chapters.getRowCount2(); i++) {
			// When no book is selected, equals compares against null and is false, so the chapter
			// combo stays empty.
			if (chapters.getIntegerAt(i, 0).equals(bookCombo.getSelectedItem())) {
				chapterCombo.addItem(chapters.getIntegerAt(i, 1));
			}
		}
	}

	/**
	 * Queues every verse from the chosen chapter to the end of the book, by the verse counts of
	 * the audio Bible's Bible; without that Bible, one entry per chapter plays its file whole.
	 */
	private void play() {
		int id = getAudioBibleId();
		if (id == -1 || chapterCombo.getSelectedItem() == null) return;
		MyDataStore audioBible = AppUtil.sysDataDb.getAudioBibles(id);
		MyBibleDb bibleDb = audioBible.getRowCount2() == 0 ? null : MyDbUtil.getBibleDb(audioBible.getStringAt(0, "bible_type"));
		int book = ((Integer) bookCombo.getSelectedItem()).intValue();
		int chapter = ((Integer) chapterCombo.getSelectedItem()).intValue();

		// The player is created lazily and shared across the app; it is stopped before its
		// playlist is replaced. A null owner means no search panel row is highlighted while
		// playing.
		if (AppUtil.mp3Player == null) AppUtil.mp3Player = new MyPlayMp3();
		AppUtil.mp3Player.stop();
		AppUtil.mp3Player.playlist = new MyVector();
		AppUtil.mp3Player.owner = null;
		// Runs from the selected chapter to the last chapter that has a file; for example,
		// chapters 1 to 5 with 3 selected queue 3, 4 and 5.
		for (int i = chapterCombo.getSelectedIndex(); i < chapterCombo.getItemCount(); i++) {
			int c = ((Integer) chapterCombo.getItemAt(i)).intValue();
			// Math.max keeps at least one entry per chapter, even when the Bible reports zero
			// verses for it.
			int verses = bibleDb == null ? 1 : Math.max(1, bibleDb.getVerseRowCount(book, c));
			for (int v = 1; v <= verses; v++) {
				MyAudioBibleObject obj = new MyAudioBibleObject();
				obj.verse = new VerseParam(book, c, v, null);
				obj.audioBibleId = id;
				AppUtil.mp3Player.add(obj);
			}
		}
		AppUtil.installSettings.setProperty("LAST_AUDIOBIBLE_ID", String.valueOf(id));
		AppUtil.mp3Player.play();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == audioBibleCombo) refreshBooks();
			if (e.getSource() == bookCombo) refreshChapters();
			if (e.getSource() == playButton) play();
			if (e.getSource() == stopButton && AppUtil.mp3Player != null) {
				// MyPlayMp3.stop keeps the rest of the playlist, so the playlist is emptied first;
				// otherwise a later play would resume the old queue.
				AppUtil.mp3Player.playlist = new MyVector();
				AppUtil.mp3Player.stop();
			}
			if (e.getSource() == importButton) {
				MyImportMp3BibleDialog dialog = new MyImportMp3BibleDialog(this);
				dialog.setVisible(true);
				// A positive id from the dialog selects the newly imported audio Bible; otherwise
				// the current choice is kept.
				refreshAudioBibles(dialog.audioBibleId > 0 ? dialog.audioBibleId : getAudioBibleId());
			}
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}
}
