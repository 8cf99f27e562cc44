package com.zalmelin.mp3;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.menu;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmelin.ModuleFixture;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyAudioDb;
import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.search.MySearchParameterDialog;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyVector;

import java.awt.EventQueue;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.SoundOutputStandIn;

/**
 * Folders of wav and mp3 files imported as audio Bibles through the import dialog of the Modules
 * menu, played to the sound-output stand-in from the audio Bible window, and, with a verse timing
 * module, from the search results' reading button.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class MyMp3FrameTest {

	static File folder;

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		folder = new File(ModuleFixture.home, "audio");
		folder.mkdirs();
		wav(new File(folder, "Genesis1.wav"), 8000);
		mp3(new File(folder, "Genesis2.mp3"), 20);
		wav(new File(folder, "John3.WAV"), 4000);
		buildTimingModule();
		ModuleFixture.start();
	}

	private static MyDataStore store(String type, String... columns) {
		MyDataStore store = new MyDataStore();
		for (String column : columns)
			store.addColumn(column, column.equals("FILENAME") ? String.class : Integer.class);
		store.putAttribute("DATASTORE_TYPE", type);
		return store;
	}

	private static void row(MyDataStore store, Object... values) {
		MyVector row = new MyVector();
		for (Object value : values)
			row.add(value);
		store.addRow(row);
	}

	/**
	 * An audio timing module TAUD, saved as a chain of stores: the file of Genesis 1 is found by its
	 * name, and its verses start at 0, 1200 and 2200 ms.
	 */
	static void buildTimingModule() throws Exception {
		MyDataStore item = store("ITEM", "ID");
		item.putAttribute("AUDIO_TYPE", "TAUD");
		MyDataStore verses = store("AUDIO_VERSE_START", "BOOK", "CHAPTER", "VERSE", "MILLISEC_START", "MILLISEC_END");
		row(verses, 1, 1, 1, 0, 1000);
		row(verses, 1, 1, 2, 1200, 2000);
		row(verses, 1, 1, 3, 2200, 3000);
		MyDataStore files = store("AUDIO_FILENAME", "BOOK", "CHAPTER", "FILENAME");
		row(files, 1, 1, "(?i)gen\\D*1\\.wav");
		MyVector parts = new MyVector();
		MyDataStore[] stores = {item, verses, files};
		for (int i = 0; i < stores.length; i++) {
			String part = new File(ModuleFixture.databases, "TAUD.part" + i).getPath();
			stores[i].writeToFile(part);
			parts.add(part);
		}
		MyDataStoreFile.mergeFiles(parts, new File(ModuleFixture.databases, "TAUD.audio").getPath(), true);
	}

	/** Silence: mono 16-bit samples at 8 kHz. */
	static void wav(File f, int samples) throws Exception {
		AudioFormat format = new AudioFormat(8000, 16, 1, true, false);
		AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[samples * 2]), format, samples),
				AudioFileFormat.Type.WAVE, f);
	}

	/** Silent MPEG-1 layer III frames: 128 kbit/s, 44.1 kHz, stereo, 417 bytes, 1152 samples each. */
	static void mp3(File f, int frames) throws Exception {
		byte[] frame = new byte[417];
		frame[0] = (byte) 0xFF;
		frame[1] = (byte) 0xFB;
		frame[2] = (byte) 0x90;
		try (FileOutputStream out = new FileOutputStream(f)) {
			for (int i = 0; i < frames; i++)
				out.write(frame);
		}
	}

	/** Imports the folder through the dialog; returns the book, chapter and file of each chapter. */
	static List<String> importFolder(File folder, String audioType) throws Exception {
		menu("MENU_IMPORT_MP3");
		MyImportMp3BibleDialog dialog = awaitShowing(MyImportMp3BibleDialog.class);
		onEdt(() -> {
			((JTextField) field(dialog, "directoryField")).setText(folder.getPath());
			((JTextField) field(dialog, "nameField")).setText(folder.getName());
			((JComboBox) field(dialog, "audioTypeCombo")).setSelectedItem(audioType);
			((AbstractButton) field(dialog, "importButton")).doClick();
		});
		AbstractButton importButton = field(dialog, "importButton");
		await(() -> importButton.isEnabled());
		onEdt(() -> ((AbstractButton) field(dialog, "closeButton")).doClick());
		MyDataStore rows = AppUtil.sysDataDb.query("SELECT book, chapter, filename FROM audiobible_detail WHERE audiobible_id = ? ORDER BY book, chapter",
				Integer.valueOf(dialog.audioBibleId));
		List<String> details = new ArrayList<String>();
		for (int i = 0; i < rows.getRowCount2(); i++)
			details.add(rows.getIntegerAt(i, 0) + " " + rows.getIntegerAt(i, 1) + " " + new File(rows.getStringAt(i, 2)).getName());
		return details;
	}

	@Test
	@Order(1)
	void importStoresBookAndChapterPerFile() throws Exception {
		assertEquals(List.of("1 1 Genesis1.wav", "1 2 Genesis2.mp3", "43 3 John3.WAV"), importFolder(folder, ""));
	}

	@Test
	@Order(2)
	void playerPlaysTheChaptersToTheSoundOutput() throws Exception {
		SoundOutputStandIn.reset();
		menu("MENU_MP3");
		MyMp3Frame frame = awaitShowing(MyMp3Frame.class);
		// Genesis 1 from its start: the wav chapter, then the mp3 one, each file played once
		onEdt(() -> ((AbstractButton) field(frame, "playButton")).doClick());
		await(() -> AppUtil.mp3Player.playlist.size() == 0 && !AppUtil.mp3Player.isPlaying());
		// 8000 mono samples and 20 stereo mp3 frames of 1152 samples, 2 bytes each
		assertEquals(8000 * 2 + 20 * 1152 * 2 * 2, SoundOutputStandIn.samples.size());
	}

	@Test
	@Order(3)
	void importReadsNumberedNames() throws Exception {
		// leading book numbers before the name, and the A/B scheme (B: New Testament)
		File numbered = new File(ModuleFixture.home, "numbered");
		numbered.mkdirs();
		for (String name : new String[] {"01genesis1.wav", "02exodus5.wav", "62_1john_1.wav"})
			wav(new File(numbered, name), 10);
		assertEquals(List.of("1 1 01genesis1.wav", "2 5 02exodus5.wav", "62 1 62_1john_1.wav"), importFolder(numbered, ""));
		File scheme = new File(ModuleFixture.home, "scheme");
		scheme.mkdirs();
		wav(new File(scheme, "A01___002.wav"), 10);
		wav(new File(scheme, "B01___003.wav"), 10);
		assertEquals(List.of("1 2 A01___002.wav", "40 3 B01___003.wav"), importFolder(scheme, ""));
	}

	@Test
	@Order(4)
	void searchResultsPlayTheirVersesOnly() throws Exception {
		// an audio Bible with verse timing: Genesis 1 in one file of 3 s
		File timed = new File(ModuleFixture.home, "timed");
		timed.mkdirs();
		wav(new File(timed, "Gen1.wav"), 3 * 8000);
		assertEquals(List.of("1 1 Gen1.wav"), importFolder(timed, "TAUD"));
		MySearchPanel search = AppUtil.readerPanel.panels.searchPanel;
		EventQueue.invokeLater(() -> {
			search.searchField.setText("light");
			search.searchButton.doClick();
		});
		MySearchParameterDialog parameters = awaitShowing(MySearchParameterDialog.class);
		onEdt(() -> ((AbstractButton) field(parameters, "okButton")).doClick());
		await(() -> search.resultModel.getSize() == 1);
		SoundOutputStandIn.reset();
		EventQueue.invokeLater(() -> search.readingButton.doClick());
		MyMp3ChooserDialog chooser = awaitShowing(MyMp3ChooserDialog.class);
		onEdt(() -> ((AbstractButton) field(chooser, "okButton")).doClick());
		// the reading button's click goes on to queue the hits once the chooser is closed
		onEdt(() -> assertEquals(search, AppUtil.mp3Player.owner));
		await(() -> !AppUtil.mp3Player.isPlaying());
		// Genesis 1:3 only: from 2200 ms to the end of the file, 800 ms of 8000 samples a second
		assertEquals(800 * 8 * 2, SoundOutputStandIn.samples.size());
	}

	@Test
	@Order(5)
	void aVerseBeforeOneWithoutStartEndsAtItsOwnEnd() throws Exception {
		MyDataStore verses = store("AUDIO_VERSE_START", "BOOK", "CHAPTER", "VERSE", "MILLISEC_START", "MILLISEC_END");
		row(verses, 1, 1, 1, 0, 1000);
		row(verses, 1, 1, 2, null, 2000);
		MyDataStore files = store("AUDIO_FILENAME", "BOOK", "CHAPTER", "FILENAME");
		row(files, 1, 1, "Gen1.wav");
		String path = new File(ModuleFixture.home, "TNOSTART.audio").getPath();
		verses.writeToFile(path + "0");
		files.writeToFile(path + "1");
		MyDataStoreFile.mergeFiles(new MyVector(new Object[] {path + "0", path + "1"}), path, true);
		MyAudioDb audio = new MyAudioDb(path);
		// Genesis 1:1 alone: the next row has no start, so its own end stands
		assertEquals(1000, audio.findMillisecEnd(0, new VerseParam(null, 1, 1, 1, 0, 1)).intValue());
		audio.close();
	}
}
