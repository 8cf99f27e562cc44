package com.zalmelin.mp3;

import static com.zalmelin.dialogs.ToolWindows.field;
import static com.zalmelin.dialogs.ToolWindows.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.zalmelin.ModuleFixture;
import com.zalmelin.dialogs.MyImportMp3BibleDialog;
import com.zalmelin.dialogs.ToolWindows;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyDataStore;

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
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import stubs.SoundOutputStandIn;

/**
 * A folder of wav and mp3 files imported as an audio Bible through the import dialog of the
 * Modules menu, then played from the audio Bible window to the sound-output stand-in.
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
		ToolWindows.start();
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

	@Test
	@Order(1)
	void importStoresBookAndChapterPerFile() throws Exception {
		ToolWindows.menu("MENU_IMPORT_MP3");
		MyImportMp3BibleDialog dialog = ToolWindows.showing(MyImportMp3BibleDialog.class);
		onEdt(() -> {
			((JTextField) field(dialog, "directoryField")).setText(folder.getPath());
			((JTextField) field(dialog, "nameField")).setText("Test audio");
			((AbstractButton) field(dialog, "importButton")).doClick();
		});
		AbstractButton importButton = field(dialog, "importButton");
		ToolWindows.await(() -> importButton.isEnabled());
		onEdt(() -> ((AbstractButton) field(dialog, "closeButton")).doClick());
		MyDataStore rows = AppUtil.sysDataDb.query("SELECT book, chapter, filename FROM audiobible_detail ORDER BY book, chapter");
		List<String> details = new ArrayList<String>();
		for (int i = 0; i < rows.getRowCount2(); i++)
			details.add(rows.getIntegerAt(i, 0) + " " + rows.getIntegerAt(i, 1) + " " + new File(rows.getStringAt(i, 2)).getName());
		assertEquals(List.of("1 1 Genesis1.wav", "1 2 Genesis2.mp3", "43 3 John3.WAV"), details);
	}

	@Test
	@Order(2)
	void playerPlaysTheChaptersToTheSoundOutput() throws Exception {
		SoundOutputStandIn.reset();
		ToolWindows.menu("MENU_MP3");
		MyMp3Frame frame = ToolWindows.showing(MyMp3Frame.class);
		// Genesis 1 from its start: the wav chapter, then the mp3 one, each file played once
		onEdt(() -> ((AbstractButton) field(frame, "playButton")).doClick());
		ToolWindows.await(() -> AppUtil.mp3Player.playlist.size() == 0 && !AppUtil.mp3Player.isPlaying());
		// 8000 mono samples and 20 stereo mp3 frames of 1152 samples, 2 bytes each
		assertEquals(8000 * 2 + 20 * 1152 * 2 * 2, SoundOutputStandIn.samples.size());
	}
}
