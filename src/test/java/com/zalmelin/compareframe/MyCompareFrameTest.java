/*
 * Starts the program on the fixture's modules plus a third Bible, TST3, whose text differs only in
 * letter case and an accent. It then opens the compare window once from the Tools menu, and both
 * tests reuse that window. Each test calls compare. It sets the two version combos and the two
 * filter boxes on the EDT, clicks compare, waits until the compare button is enabled, and reads
 * the result HTML. In that HTML the differing words are expected inside u tags.
 */
package com.zalmelin.compareframe;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.awaitShowing;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.menu;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.prgutil.AppUtil;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The compare window opened from the Tools menu, comparing the fixture's Bible with its one-word
 * variant and with a variant that differs only in case and accents.
 */
class MyCompareFrameTest {

	@BeforeAll
	static void start() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		String[] variant = ModuleFixture.VERSES.clone();
		// The shared VERSES array is cloned so that other module builds keep the fixture text.
		// Only the entry at index 1 is altered: its "God" becomes upper case and "heaven" gets an
		// accented e.
		variant[1] = variant[1].replace("God", "GOD").replace("heaven", "heav\u00e9n");
		ModuleFixture.buildBible("TST3", "Test Bible Three", variant);
		// The program starts only after TST3 is built, so the third Bible is already among the
		// modules it loads.
		ModuleFixture.start();
		menu("MENU_COMPARE");
		awaitShowing(MyCompareFrame.class);
	}

	/** Picks the versions, sets the two filter boxes, compares; returns the result text. */
	private static String compare(String second, boolean caseSensitive, boolean withoutAccents) throws Exception {
		MyCompareFrame frame = AppUtil.compareFrame;
		onEdt(() -> {
			((JComboBox) field(frame, "firstVersionCombo")).setSelectedItem(ModuleFixture.BIBLE);
			((JComboBox) field(frame, "secondVersionCombo")).setSelectedItem(second);
			((AbstractButton) field(frame, "caseSensitiveBox")).setSelected(caseSensitive);
			((AbstractButton) field(frame, "accentsBox")).setSelected(withoutAccents);
			((AbstractButton) field(frame, "compareButton")).doClick();
		});
		// The compare runs apart from the EDT task that clicked it, so the result text is read
		// only once the compare button reports enabled.
		AbstractButton compareButton = field(frame, "compareButton");
		await(() -> compareButton.isEnabled());
		// A one-element array lets the EDT lambda hand the text back, because a lambda can only
		// capture effectively final locals.
		String[] text = new String[1];
		onEdt(() -> text[0] = ((JTextComponent) field(frame, "resultText")).getText());
		return text[0];
	}

	@Test
	void compareMarksTheOneDifferingWord() throws Exception {
		String html = compare(ModuleFixture.BIBLE2, true, false);
		// only Genesis 1:1 differs, and only its "created" / "made" are marked
		assertTrue(html.contains("<u>created"), html);
		assertTrue(html.contains("<u>made"), html);
		assertFalse(html.contains("<u>beginning"), html);
		assertFalse(html.contains("light"), html);
		// Only one verse pair differs between the two Bibles, so the window is expected to report
		// a single row.
		assertEquals("1  row(s)", ((JLabel) field(AppUtil.compareFrame, "rowCountLabel")).getText().trim());
	}

	@Test
	void caseAndAccentFiltersHideWhatTheyCover() throws Exception {
		String html = compare("TST3", true, false);
		assertTrue(html.contains("<u>GOD"), html);
		assertTrue(html.contains("<u>heav"), html);
		// Case is now ignored and accents are dropped, which covers both TST3 changes. Nothing is
		// underlined, and the otherwise equal verse is not listed at all.
		html = compare("TST3", false, true);
		assertFalse(html.contains("<u>"), html);
		assertFalse(html.contains("beginning"), html);
	}
}
