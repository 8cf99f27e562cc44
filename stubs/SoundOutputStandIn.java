package stubs;

import java.io.ByteArrayOutputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Control;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.Line;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Stand-in for the sound output device (Java Sound), for machines without one. It is a Java Sound
 * mixer provider (registered in META-INF/services beside this file) whose one mixer hands out
 * source data lines of any PCM format; what is written to a line is kept, not played: samples
 * holds the bytes of every line since the last reset(), format the format of the last line opened.
 * A machine with a real device keeps using it, as the JDK's own providers come first.
 */
public class SoundOutputStandIn extends MixerProvider {

	public static final ByteArrayOutputStream samples = new ByteArrayOutputStream();
	public static volatile AudioFormat format;

	private static final Mixer.Info INFO = new Mixer.Info("Sound output stand-in", "ZalmeLin stubs",
			"Keeps the samples instead of playing them", "1") { };
	private static final Device DEVICE = new Device();

	public static synchronized void reset() {
		samples.reset();
		format = null;
	}

	@Override
	public Mixer.Info[] getMixerInfo() {
		return new Mixer.Info[] { INFO };
	}

	@Override
	public Mixer getMixer(Mixer.Info info) {
		if (info == null || info == INFO) return DEVICE;
		throw new IllegalArgumentException("not this provider's mixer: " + info);
	}

	/** Line and mixer methods with nothing to do. */
	abstract static class PlainLine implements Line {
		boolean open;

		public void open() { open = true; }
		public void close() { open = false; }
		public boolean isOpen() { return open; }
		public Control[] getControls() { return new Control[0]; }
		public boolean isControlSupported(Control.Type control) { return false; }
		public Control getControl(Control.Type control) { throw new IllegalArgumentException("no controls"); }
		public void addLineListener(LineListener listener) { }
		public void removeLineListener(LineListener listener) { }
	}

	static class Device extends PlainLine implements Mixer {
		private static final Line.Info LINE_INFO = new DataLine.Info(SourceDataLine.class, null);

		public Line.Info getLineInfo() { return new Line.Info(Mixer.class); }
		public Mixer.Info getMixerInfo() { return INFO; }
		public Line.Info[] getSourceLineInfo() { return new Line.Info[] { LINE_INFO }; }
		public Line.Info[] getTargetLineInfo() { return new Line.Info[0]; }
		public Line.Info[] getSourceLineInfo(Line.Info info) {
			return isLineSupported(info) ? getSourceLineInfo() : new Line.Info[0];
		}
		public Line.Info[] getTargetLineInfo(Line.Info info) { return new Line.Info[0]; }
		public boolean isLineSupported(Line.Info info) {
			return info.getLineClass().isAssignableFrom(SourceDataLine.class);
		}
		public Line getLine(Line.Info info) {
			if (!isLineSupported(info)) throw new IllegalArgumentException("not supported: " + info);
			return new Output();
		}
		public int getMaxLines(Line.Info info) { return isLineSupported(info) ? AudioSystem.NOT_SPECIFIED : 0; }
		public Line[] getSourceLines() { return new Line[0]; }
		public Line[] getTargetLines() { return new Line[0]; }
		public void synchronize(Line[] lines, boolean maintainSync) { throw new IllegalArgumentException("no synchronization"); }
		public void unsynchronize(Line[] lines) { }
		public boolean isSynchronizationSupported(Line[] lines, boolean maintainSync) { return false; }
	}

	static class Output extends PlainLine implements SourceDataLine {
		private AudioFormat lineFormat = new AudioFormat(44100, 16, 2, true, false);
		private boolean running;
		private long frames;

		public Line.Info getLineInfo() { return new DataLine.Info(SourceDataLine.class, lineFormat); }
		/**
		 * The requested bufferSize is ignored here, and getBufferSize always gives 65536.
		 */
		public void open(AudioFormat format, int bufferSize) { open(format); }
		public void open(AudioFormat format) {
			lineFormat = format;
			SoundOutputStandIn.format = format;
			open();
		}
		/**
		 * Unlike a real SourceDataLine, whose write blocks while its buffer is full, this one
		 * keeps the bytes and returns at once, so frames counts frames written, not frames played.
		 */
		public int write(byte[] b, int off, int len) {
			synchronized (SoundOutputStandIn.class) {
				samples.write(b, off, len);
			}
			frames += len / Math.max(1, lineFormat.getFrameSize());
			return len;
		}
		/**
		 * This returns at once, whereas a real line's drain blocks until its queued data has
		 * played.
		 */
		public void drain() { }
		public void flush() { }
		public void start() { running = true; }
		public void stop() { running = false; }
		public boolean isRunning() { return running; }
		public boolean isActive() { return running; }
		public AudioFormat getFormat() { return lineFormat; }
		public int getBufferSize() { return 65536; }
		/**
		 * The whole buffer always shows as free, so a caller never waits for room.
		 */
		public int available() { return getBufferSize(); }
		public int getFramePosition() { return (int) frames; }
		public long getLongFramePosition() { return frames; }
		public long getMicrosecondPosition() { return (long) (frames * 1000000L / lineFormat.getFrameRate()); }
		public float getLevel() { return AudioSystem.NOT_SPECIFIED; }
	}
}
