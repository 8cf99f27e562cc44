/*
 * Starts the program with a version file that names a newer version, then moves the stored date of
 * the last check back so a new check thread reports it. It checks that the newer-version dialog
 * appears, and that the check stores today's date again.
 */
package com.zalmelin.prgutil;

import static com.zalmelin.SwingSteps.button;
import static com.zalmelin.SwingSteps.labels;
import static com.zalmelin.SwingSteps.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.util.MyUtil;

import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;

import javax.swing.JDialog;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

/**
 * The version check against the version host's stand-in, which knows a newer version.
 */
@Timeout(120)
class CheckNewerVersionThreadTest {

	@Test
	void reportsTheNewerVersionOnceAWeekHasPassed() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		File folder = new File(ModuleFixture.home, "standins/www.scripture-tool.example");
		folder.mkdirs();
		ModuleFixture.write(folder, "version.txt", "9.0.0");
		ModuleFixture.start();
		// the start's own check only notes the day; the next one is due a week later
		assertEquals(MyUtil.formatDate(MyUtil.now()), AppUtil.installSettings.getProperty("LASTCHECK"));
		// An old date makes the week since the last check long past, so the next check runs fully.
		AppUtil.installSettings.setProperty("LASTCHECK", "2020-01-01");

		new CheckNewerVersionThread().start();
		// Polls the open windows until a showing dialog titled for a newer version turns up.
		JDialog dialog = waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().startsWith("A newer version"))
					return (JDialog) w;
			return null;
		});
		// The labels are read before Cancel closes the dialog.
		String shown = labels(dialog);
		EventQueue.invokeAndWait(() -> button(dialog, "Cancel").doClick());
		assertTrue(shown.contains("A newer version"), shown);
		assertEquals(MyUtil.formatDate(MyUtil.now()), AppUtil.installSettings.getProperty("LASTCHECK"));
	}
}
