package com.zalmelin.mp3;

import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyAudioDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MySearchPanel;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.swing.SwingUtilities;

import javazoom.jl.decoder.Bitstream;
import javazoom.jl.decoder.Decoder;
import javazoom.jl.decoder.Header;
import javazoom.jl.decoder.SampleBuffer;

/**
 * Plays a playlist of verses of audio Bibles on its own thread, through Java Sound. Each verse is
 * read from its chapter's mp3 or wav file (audiobible_detail); an audio Bible imported with a
 * timing module (verse_by_verse) plays only the verse's span of the file, one without timing plays
 * the chapter file whole, once for all of its verses in a row. While playing, the owner's result
 * row of the verse is selected and its reading button shows the state.
 */
public class MyPlayMp3 implements Runnable {

	public MyVector playlist = new MyVector();
	public MySearchPanel owner;

	private volatile boolean playing = false;
	private volatile boolean stopRequested = false;
	private SourceDataLine line;
	private Thread thread;
	// chapter file played whole last, for an audio Bible without verse timing
	private String lastWholeFile;

	public final void add(MyAudioBibleObject obj) {
		playlist.add(obj);
	}

	public final boolean isPlaying() {
		return playing;
	}

	/**
	 * Starts playing the playlist, unless it is playing already.
	 */
	public final synchronized void play() {
		if (playing && !stopRequested) return;
		// a run that was stopped is let end first
		if (thread != null) {
			try {
				thread.join(1000);
			} catch (InterruptedException e) {
				return;
			}
		}
		stopRequested = false;
		playing = true;
		lastWholeFile = null;
		thread = new Thread(this, "MyPlayMp3");
		thread.setDaemon(true);
		thread.start();
	}

	/**
	 * Stops at once; what is left of the playlist stays.
	 */
	public final void stop() {
		stopRequested = true;
		SourceDataLine l = line;
		if (l != null) {
			l.stop();
			l.flush();
		}
	}

	public void run() {
		showState(-1);
		try {
			while (!stopRequested && playlist.size() > 0) {
				MyAudioBibleObject obj = (MyAudioBibleObject) playlist.remove(0);
				showState(obj.index);
				playVerse(obj);
			}
		} catch (Throwable t) {
			MyUtil.handleException(t);
		} finally {
			if (line != null) line.close();
			line = null;
			playing = false;
			showState(-1);
		}
	}

	private void showState(final int index) {
		final MySearchPanel panel = owner;
		if (panel == null) return;
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				if (index >= 0 && index < panel.resultList.getModel().getSize()) {
					panel.resultList.setSelectedIndex(index);
					panel.resultList.ensureIndexIsVisible(index);
				}
				panel.updateReadingIcon();
			}
		});
	}

	private void playVerse(MyAudioBibleObject obj) throws Exception {
		MyDataStore audioBible = AppUtil.sysDataDb.getAudioBibles(obj.audioBibleId);
		if (audioBible.getRowCount2() == 0) return;
		String directory = audioBible.getStringAt(0, "directory");
		String audioType = audioBible.getStringAt(0, "audio_type");
		Integer verseByVerse = audioBible.getIntegerAt(0, "verse_by_verse");
		VerseParam verse = obj.verse;

		MyDataStore detail = AppUtil.sysDataDb.query(
			"SELECT filename FROM audiobible_detail WHERE audiobible_id = ? AND book = ? AND chapter = ?",
			Integer.valueOf(obj.audioBibleId), Integer.valueOf(verse.book), Integer.valueOf(verse.chapter));
		// a chapter without a file is skipped
		if (detail.getRowCount2() == 0) return;
		File file = new File(detail.getStringAt(0, 0));
		if (!file.isAbsolute() && directory != null) file = new File(directory, file.getPath());

		long start = 0;
		long end = Long.MAX_VALUE;
		MyAudioDb audioDb = verseByVerse != null && verseByVerse.intValue() == 1 ? MyDbUtil.getAudioDb(audioType) : null;
		int row = audioDb == null || audioDb.audioVerseStore == null ? -1 : findVerseRow(audioDb.audioVerseStore, verse);
		if (row != -1) {
			Integer millisecStart = audioDb.audioVerseStore.getIntegerAt(row, "MILLISEC_START");
			start = millisecStart == null ? 0 : millisecStart.intValue();
			VerseParam span = verse.clone();
			span.verseEnd = verse.verse;
			end = audioDb.findMillisecEnd(row, span).intValue();
		} else {
			if (file.getPath().equals(lastWholeFile)) return;
			lastWholeFile = file.getPath();
		}
		playFile(file, start, end);
	}

	private static int findVerseRow(MyDataStore store, VerseParam verse) {
		VerseParam key = new VerseParam(verse.book, verse.chapter, verse.verse, null);
		return MyUtil.binarySearch(store, store.findFieldIndex("BOOK"), key, false, false, new MyVerseDbComparator(), 0,
			store.getRowCount2() - 1);
	}

	/**
	 * Plays the part of the file from start to end (milliseconds). Mp3 frames are decoded with the
	 * JLayer decoder; wav files are read by Java Sound itself.
	 */
	private void playFile(File file, long start, long end) throws Exception {
		if (file.getName().toLowerCase().endsWith(".wav")) {
			AudioInputStream in = AudioSystem.getAudioInputStream(file);
			try {
				AudioFormat format = in.getFormat();
				if (format.getEncoding() != AudioFormat.Encoding.PCM_SIGNED || format.getSampleSizeInBits() != 16) {
					format = new AudioFormat(format.getSampleRate(), 16, format.getChannels(), true, false);
					in = AudioSystem.getAudioInputStream(format, in);
				}
				long bytesPerMs = (long) (format.getFrameRate() * format.getFrameSize()) / 1000;
				long skip = start * bytesPerMs;
				while (skip > 0) {
					long n = in.skip(skip);
					if (n <= 0) break;
					skip -= n;
				}
				long left = end == Long.MAX_VALUE ? Long.MAX_VALUE : (end - start) * bytesPerMs;
				byte[] buffer = new byte[format.getFrameSize() * 4096];
				while (!stopRequested && left > 0) {
					int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
					if (n <= 0) break;
					write(format, buffer, n);
					left -= n;
				}
			} finally {
				in.close();
			}
		} else {
			Bitstream bitstream = new Bitstream(new BufferedInputStream(new FileInputStream(file)));
			Decoder decoder = new Decoder();
			float position = 0;
			try {
				Header header;
				while (!stopRequested && position < end && (header = bitstream.readFrame()) != null) {
					SampleBuffer samples = (SampleBuffer) decoder.decodeFrame(header, bitstream);
					if (position >= start) {
						short[] pcm = samples.getBuffer();
						byte[] bytes = new byte[samples.getBufferLength() * 2];
						for (int i = 0; i < samples.getBufferLength(); i++) {
							bytes[2 * i] = (byte) pcm[i];
							bytes[2 * i + 1] = (byte) (pcm[i] >> 8);
						}
						write(new AudioFormat(samples.getSampleFrequency(), 16, samples.getChannelCount(), true, false),
							bytes, bytes.length);
					}
					position += header.ms_per_frame();
					bitstream.closeFrame();
				}
			} finally {
				bitstream.close();
			}
		}
		if (line != null && !stopRequested) line.drain();
	}

	/**
	 * Writes 16-bit samples to the sound output, opened (again) for their format.
	 */
	private void write(AudioFormat format, byte[] bytes, int length) throws LineUnavailableException {
		if (line == null || !line.getFormat().matches(format)) {
			if (line != null) {
				line.drain();
				line.close();
			}
			try {
				line = AudioSystem.getSourceDataLine(format);
			} catch (IllegalArgumentException e) {
				throw new LineUnavailableException(MyUtil.translate("No sound output device was found."));
			}
			line.open(format);
			line.start();
		}
		line.write(bytes, 0, length);
	}
}
