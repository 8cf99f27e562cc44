/*
 * Holds screen measures and the program's icons. The scale factor is read once from the screen
 * resolution, and scale() multiplies point sizes by it, which sets icon sizes here and in the
 * toolbar code. Each icon getter calls icon() with a name and a fallback glyph: the name keys a
 * shared cache and picks the resource /icons/Name.png, and the glyph is drawn by drawIcon only
 * when that resource is missing. createVisibilityMenu ties toolbar buttons to the show or hide
 * choices stored through MyToolbarUtil.
 */
package com.zalmelin.prgutil;

import com.zalmelin.module.MyModule;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JToolBar;

/**
 * Screen dependent helpers and the program's icons. An icon is read from the resource
 * /icons/&lt;Name&gt;.png when the jar holds one; otherwise it is drawn as a small glyph, so every
 * button has a picture without image files.
 */
public class SpecUtil {

	/**
	 * Cache of icons by name, filled by icon() and never cleared, so each name is loaded or drawn
	 * once and every later caller gets the same ImageIcon object.
	 */
	private static HashMap icons = new HashMap();

	/**
	 * 0 means not yet computed; otherwise 1 or 2, fixed for the rest of the run.
	 */
	private static int scaleFactor = 0;

	// ============================================================ screen

	private static Dimension getScreenSize() {
		// Any failure, such as a headless toolkit, falls back to 1024 by 768, which counts as
		// landscape.
		try {
			return Toolkit.getDefaultToolkit().getScreenSize();
		} catch (Throwable t) {
			return new Dimension(1024, 768);
		}
	}

	/** True when the screen is higher than wide. */
	public static boolean isPortrait() {
		// Equal sides count as landscape.
		Dimension d = getScreenSize();
		return d.height > d.width;
	}

	/** Pixels per point unit: 1 up to 144 dpi, 2 above. */
	private static int getScaleFactor() {
		// Computed on first use: 96 or 144 dpi give 1 and 192 dpi gives 2. If the resolution can't
		// be read, 96 is kept and the factor is 1.
		if (scaleFactor == 0) {
			int dpi = 96;
			try {
				dpi = Toolkit.getDefaultToolkit().getScreenResolution();
			} catch (Throwable t) {
			}
			scaleFactor = dpi > 144 ? 2 : 1;
		}
		return scaleFactor;
	}

	/** A high resolution screen gets thicker dividers. */
	public static boolean isLargeScreen() {
		// Large means a scale factor of 2, that is more than 144 dpi.
		return getScaleFactor() > 1;
	}

	public static boolean isLargeDisplay() {
		return isLargeScreen();
	}

	public static boolean useLargeDivider() {
		return isLargeScreen();
	}

	/** A size in pixels of a normal screen, for this screen. */
	public static int scale(int size) {
		// Example: scale(16) is 16 on a normal screen and 32 above 144 dpi.
		return size * getScaleFactor();
	}

	public static int dp(int size) {
		return scale(size);
	}

	// ============================================================ toolbars

	/** The separator of the toolbar that was created under the given key, or null. */
	public static JToolBar.Separator findSeparator(JToolBar toolBar, String key) {
		// Only separators are compared, by component name. key must not be null because it is the
		// receiver of equals.
		for (int i = 0; i < toolBar.getComponentCount(); i++) {
			Component c = toolBar.getComponentAtIndex(i);
			if (c instanceof JToolBar.Separator && key.equals(c.getName())) {
				return (JToolBar.Separator) c;
			}
		}
		return null;
	}

	/**
	 * Popup of a toolbar's customize button: one check item per button that may be hidden (the
	 * choice is applied and kept at once), then the item that opens the full editor (command sent
	 * to listener) and, when given, an item that presses the help button.
	 */
	public static JPopupMenu createVisibilityMenu(final ActionListener listener, final String command,
			MyVector buttons, MyVector fixedButtons, final String iconPrefix,
			final Component helpButton, String helpText) {
		JPopupMenu popupMenu = new JPopupMenu();
		// A null list gives no check items, only the customize item and perhaps help.
		for (int i = 0; buttons != null && i < buttons.size(); i++) {
			final Component c = (Component) buttons.get(i);
			// Fixed buttons can't be hidden, and a component with no label has no text to show, so
			// neither gets an item.
			if (fixedButtons != null && fixedButtons.contains(c)) continue;
			String label = MyToolbarUtil.getLabel(c);
			if (label == null) continue;
			// The check state starts from the stored choice. On a click, setVisible stores the new
			// state and shows or hides the button at once; it reads the item, which has already
			// toggled by then.
			final JCheckBoxMenuItem item = new JCheckBoxMenuItem(label, MyToolbarUtil.isVisible(iconPrefix, c));
			item.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					MyToolbarUtil.setVisible(iconPrefix, c, item.isSelected());
				}
			});
			popupMenu.add(item);
		}
		// A separator is added only when at least one check item sits above it.
		if (popupMenu.getComponentCount() > 0) {
			popupMenu.addSeparator();
		}
		JMenuItem customize = new JMenuItem(MyUtil.translate("Customize toolbar..."),
				getCustomizeToolbarIcon());
		// The listener tells this item from others by the given command.
		customize.setActionCommand(command);
		customize.addActionListener(listener);
		popupMenu.add(customize);
		// Help is offered only for a button, since the item works by clicking it, and only when a
		// text is given.
		if (helpButton instanceof AbstractButton && helpText != null) {
			JMenuItem help = new JMenuItem(helpText, getHelpIcon());
			help.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					((AbstractButton) helpButton).doClick();
				}
			});
			popupMenu.add(help);
		}
		return popupMenu;
	}

	public static JPopupMenu createIconVisibilityMenu(ActionListener listener, String command,
			MyVector buttons, MyVector fixedButtons, String iconPrefix,
			Component helpButton, String helpText) {
		return createVisibilityMenu(listener, command, buttons, fixedButtons, iconPrefix, helpButton, helpText);
	}

	// ============================================================ icons

	/**
	 * The icon of the given name: the resource image when there is one, else the glyph drawn in a
	 * 16 point square. A glyph ending in "!" is drawn on a filled square (the "on" state).
	 */
	private static synchronized ImageIcon icon(String name, String glyph) {
		// A cached icon is returned as is, so the glyph of a later call under the same name is
		// ignored.
		ImageIcon ret = (ImageIcon) icons.get(name);
		if (ret != null) return ret;
		// The resource wins over the glyph and is used at its own size, while a drawn glyph gets
		// the scaled size, for example 32 pixels above 144 dpi.
		URL url = SpecUtil.class.getResource("/icons/" + name + ".png");
		if (url != null) {
			ret = new ImageIcon(url);
		} else {
			ret = new ImageIcon(drawIcon(name, glyph, scale(16)));
		}
		icons.put(name, ret);
		return ret;
	}

	private static BufferedImage drawIcon(String name, String glyph, int size) {
		BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
		// No glyph leaves the fully transparent image, which is how the blank icon is made.
		if (glyph == null) return img;
		Graphics2D g = img.createGraphics();
		try {
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// A trailing "!" is stripped and marks the on state: the glyph is drawn on a filled
			// rounded square, as for bubble help on and tab scroll on.
			boolean on = glyph.endsWith("!");
			if (on) glyph = glyph.substring(0, glyph.length() - 1);
			Color color = new Color(0x1f, 0x4e, 0x8c);
			if (on) {
				g.setColor(new Color(0xff, 0xd8, 0x40));
				// Corners are rounded by a quarter of the size, 4 pixels at size 16; size - 1
				// keeps the one pixel border inside the image.
				g.fillRoundRect(0, 0, size - 1, size - 1, size / 4, size / 4);
			}
			g.setColor(color);
			g.setStroke(new BasicStroke(1f));
			g.drawRoundRect(0, 0, size - 1, size - 1, size / 4, size / 4);
			// Bold at three quarters of the size, 12 points for a 16 pixel icon.
			Font font = new Font("Dialog", Font.BOLD, size * 3 / 4);
			// When the font can't show every character of the glyph, the first letter of the icon
			// name is drawn instead.
			if (font.canDisplayUpTo(glyph) != -1) {
				glyph = name.substring(0, 1);
			}
			FontMetrics fm = g.getFontMetrics(font);
			// Longer glyphs get a smaller font so they fit inside the square.
			while (fm.stringWidth(glyph) > size - 2 && font.getSize() > 6) {
				// Steps down one point at a time and stops at 6 points, even if the text is still
				// too wide.
				font = font.deriveFont((float) (font.getSize() - 1));
				fm = g.getFontMetrics(font);
			}
			g.setFont(font);
			int x = (size - fm.stringWidth(glyph)) / 2;
			// Centers the line height in the square, then moves down by the ascent to reach the
			// baseline.
			int y = (size - fm.getHeight()) / 2 + fm.getAscent();
			g.drawString(glyph, x, y);
		} finally {
			g.dispose();
		}
		return img;
	}

	/** The window icons in the sizes the window system picks from. */
	public static synchronized ArrayList<Image> getIconImages() {
		ArrayList<Image> ret = new ArrayList<Image>();
		// These sizes are not scaled, because they are fixed pixel sizes for the window system to
		// choose from.
		int[] sizes = { 16, 32, 48 };
		for (int i = 0; i < sizes.length; i++) {
			// Each size has its own resource; a missing one is drawn with the glyph "Z" at that
			// size. Unlike icon(), nothing is cached, so each call builds a new list.
			URL url = SpecUtil.class.getResource("/icons/App" + sizes[i] + ".png");
			if (url != null) {
				ret.add(new ImageIcon(url).getImage());
			} else {
				ret.add(drawIcon("App", "Z", sizes[i]));
			}
		}
		return ret;
	}

	public static ArrayList<Image> getAppIcons() {
		return getIconImages();
	}

	public static ImageIcon getBlankIcon() {
		return icon("Blank", null);
	}

	/** The cover shown for a module that has no image of its own. */
	public static ImageIcon getModuleIcon(MyModule module) {
		// Every module gets the same cached icon.
		return icon("Module", "\u25a4");
	}

	public static ImageIcon getStartReadingIcon() {
		// The short names here are aliases: each returns the same cached ImageIcon as the getter
		// it calls, so iconCopy and iconCopyVerse both give the Copy icon.
		return getReadingStartIcon();
	}

	public static ImageIcon getPrevIcon() {
		return getPreviousIcon();
	}

	public static ImageIcon iconOpen() {
		return getGoToVerseIcon();
	}

	public static ImageIcon iconSearch() {
		return getSearchIcon();
	}

	public static ImageIcon iconSearchAnalyzer() {
		return getSearchAnalyzerIcon();
	}

	public static ImageIcon iconCopy() {
		return getCopyIcon();
	}

	public static ImageIcon iconDictionaries() {
		return getAllDictionariesIcon();
	}

	public static ImageIcon iconScriptureRef() {
		return getBibleIcon();
	}

	public static ImageIcon iconCopyVerse() {
		return getCopyIcon();
	}

	public static ImageIcon iconBack() {
		return getPreviousIcon();
	}

	public static ImageIcon iconHelpOn() {
		return getBubbleHelpOnIcon();
	}

	public static ImageIcon iconHelpOff() {
		return getBubbleHelpOffIcon();
	}

	public static ImageIcon iconPrevious() {
		return getPreviousIcon();
	}

	public static ImageIcon iconNext() {
		return getNextIcon();
	}

	public static ImageIcon getAddToResultListIcon() {
		// The cache key is the name, not the glyph, so icons that share a glyph, such as
		// AddToResultList, New and ZoomIn, are separate entries and each may have its own
		// resource.
		return icon("AddToResultList", "+");
	}

	public static ImageIcon getAlignCenterIcon() {
		return icon("AlignCenter", "\u2261");
	}

	public static ImageIcon getAlignLeftIcon() {
		return icon("AlignLeft", "\u21e4");
	}

	public static ImageIcon getAlignRightIcon() {
		return icon("AlignRight", "\u21e5");
	}

	public static ImageIcon getAllDictionariesIcon() {
		return icon("AllDictionaries", "D*");
	}

	public static ImageIcon getAnalyzeIcon() {
		return icon("Analyze", "A");
	}

	public static ImageIcon getAudioIcon() {
		return icon("Audio", "\u266a");
	}

	public static ImageIcon getBackgroundColorIcon() {
		return icon("BackgroundColor", "Bg");
	}

	public static ImageIcon getBibleIcon() {
		return icon("Bible", "B");
	}

	public static ImageIcon getBibleDisplayIcon() {
		return icon("BibleDisplay", "B");
	}

	public static ImageIcon getBibleSearchIcon() {
		return icon("BibleSearch", "B?");
	}

	public static ImageIcon getBlogIcon() {
		return icon("Blog", "N");
	}

	public static ImageIcon getBoldIcon() {
		return icon("Bold", "B");
	}

	public static ImageIcon getBookmarkIcon() {
		return icon("Bookmark", "\u2605");
	}

	public static ImageIcon getBubbleFlyOffIcon() {
		return icon("BubbleFlyOff", "\u25cb");
	}

	public static ImageIcon getBubbleFlyOnIcon() {
		return icon("BubbleFlyOn", "\u25c9");
	}

	public static ImageIcon getBubbleHelpOffIcon() {
		return icon("BubbleHelpOff", "i");
	}

	public static ImageIcon getBubbleHelpOnIcon() {
		// Differs from bubble help off only by the "!" that fills the square for the on state.
		return icon("BubbleHelpOn", "i!");
	}

	public static ImageIcon getCancelIcon() {
		return icon("Cancel", "\u2717");
	}

	public static ImageIcon getCharModeIcon() {
		return icon("CharMode", "Aa");
	}

	public static ImageIcon getClearIcon() {
		return icon("Clear", "\u232b");
	}

	public static ImageIcon getCloseIcon() {
		// Close, Cancel and Delete draw the same mark, but because their names differ they can be
		// given different resource images.
		return icon("Close", "\u2717");
	}

	public static ImageIcon getCollapsedIcon() {
		return icon("Collapsed", "\u25b8");
	}

	public static ImageIcon getCommentaryIcon() {
		return icon("Commentary", "C");
	}

	public static ImageIcon getCompareIcon() {
		return icon("Compare", "\u21c6");
	}

	public static ImageIcon getConfirmIcon() {
		return icon("Confirm", "\u2713");
	}

	public static ImageIcon getCopyIcon() {
		return icon("Copy", "Cp");
	}

	public static ImageIcon getCrossReferenceIcon() {
		return icon("CrossReference", "\u2197");
	}

	public static ImageIcon getCustomizeToolbarIcon() {
		return icon("CustomizeToolbar", "\u2699");
	}

	public static ImageIcon getCutIcon() {
		return icon("Cut", "\u2702");
	}

	public static ImageIcon getDeleteCategoryIcon() {
		return icon("DeleteCategory", "\u2212");
	}

	public static ImageIcon getDeleteIcon() {
		return icon("Delete", "\u2717");
	}

	public static ImageIcon getDictTabIcon() {
		return icon("DictTab", "D");
	}

	public static ImageIcon getDictionaryIcon() {
		return icon("Dictionary", "D");
	}

	public static ImageIcon getDownloadIcon() {
		return icon("Download", "\u2193");
	}

	public static ImageIcon getDropDownIcon() {
		return icon("DropDown", "\u25be");
	}

	public static ImageIcon getEbookIcon() {
		return icon("Ebook", "E");
	}

	public static ImageIcon getEditNoteIcon() {
		return icon("EditNote", "\u270e");
	}

	public static ImageIcon getEtymologyAnalyzerIcon() {
		return icon("EtymologyAnalyzer", "Et?");
	}

	public static ImageIcon getEtymologyIcon() {
		return icon("Etymology", "Et");
	}

	public static ImageIcon getExpandedIcon() {
		return icon("Expanded", "\u25be");
	}

	public static ImageIcon getExportIcon() {
		return icon("Export", "\u21ea");
	}

	public static ImageIcon getForegroundColorIcon() {
		return icon("ForegroundColor", "Fg");
	}

	public static ImageIcon getGoToVerseIcon() {
		return icon("GoToVerse", "\u2192");
	}

	public static ImageIcon getGreekModeIcon() {
		return icon("GreekMode", "\u03b1");
	}

	public static ImageIcon getHebrewModeIcon() {
		return icon("HebrewMode", "\u05d0");
	}

	public static ImageIcon getHelpIcon() {
		return icon("Help", "?");
	}

	public static ImageIcon getHistoryIcon() {
		return icon("History", "H");
	}

	public static ImageIcon getInfoIcon() {
		return icon("Info", "i");
	}

	public static ImageIcon getInsertPictureIcon() {
		return icon("InsertPicture", "\u25a3");
	}

	public static ImageIcon getItalicIcon() {
		return icon("Italic", "I");
	}

	public static ImageIcon getLoginIcon() {
		return icon("Login", "L");
	}

	public static ImageIcon getLookUpAllIcon() {
		return icon("LookUpAll", "L*");
	}

	public static ImageIcon getLookUpIcon() {
		return icon("LookUp", "L");
	}

	public static ImageIcon getMapIcon() {
		return icon("Map", "M");
	}

	public static ImageIcon getMaximizeIcon() {
		return icon("Maximize", "\u25a1");
	}

	public static ImageIcon getModifyCategoryIcon() {
		return icon("ModifyCategory", "\u270e");
	}

	public static ImageIcon getNewCategoryIcon() {
		return icon("NewCategory", "+");
	}

	public static ImageIcon getNewIcon() {
		return icon("New", "+");
	}

	public static ImageIcon getNewMessageIcon() {
		return icon("NewMessage", "\u2709");
	}

	public static ImageIcon getNewWindowIcon() {
		return icon("NewWindow", "\u2750");
	}

	public static ImageIcon getNextIcon() {
		return icon("Next", "\u25b6");
	}

	public static ImageIcon getOkIcon() {
		return icon("Ok", "\u2713");
	}

	public static ImageIcon getOtherIcon() {
		return icon("Other", "\u2026");
	}

	public static ImageIcon getPasteIcon() {
		return icon("Paste", "P");
	}

	public static ImageIcon getPreviousIcon() {
		return icon("Previous", "\u25c0");
	}

	public static ImageIcon getPropertiesIcon() {
		return icon("Properties", "\u2261");
	}

	public static ImageIcon getReadingStartIcon() {
		return icon("ReadingStart", "\u25b6");
	}

	public static ImageIcon getReadingStopIcon() {
		return icon("ReadingStop", "\u25a0");
	}

	public static ImageIcon getRecommendedIcon() {
		return icon("Recommended", "\u2605");
	}

	public static ImageIcon getRedoIcon() {
		return icon("Redo", "\u21b7");
	}

	public static ImageIcon getRefreshIcon() {
		return icon("Refresh", "\u21bb");
	}

	public static ImageIcon getRegistrationIcon() {
		return icon("Registration", "\u00ae");
	}

	public static ImageIcon getRestoreIcon() {
		return icon("Restore", "\u2750");
	}

	public static ImageIcon getSaveIcon() {
		return icon("Save", "S");
	}

	public static ImageIcon getSearchAllBiblesIcon() {
		return icon("SearchAllBibles", "B*");
	}

	public static ImageIcon getSearchAllDictsIcon() {
		return icon("SearchAllDicts", "D*");
	}

	public static ImageIcon getSearchAnalyzerIcon() {
		return icon("SearchAnalyzer", "A?");
	}

	public static ImageIcon getSearchIcon() {
		return icon("Search", "?");
	}

	public static ImageIcon getSearchParametersIcon() {
		return icon("SearchParameters", "\u2261");
	}

	public static ImageIcon getStopIcon() {
		return icon("Stop", "\u25a0");
	}

	public static ImageIcon getSwapIcon() {
		return icon("Swap", "\u21c5");
	}

	public static ImageIcon getTabScrollOffIcon() {
		return icon("TabScrollOff", "\u21b9");
	}

	public static ImageIcon getTabScrollOnIcon() {
		// The "!" draws the on state on a filled square; TabScrollOff has the same glyph without
		// it.
		return icon("TabScrollOn", "\u21b9!");
	}

	public static ImageIcon getTitleIcon() {
		return icon("Title", "T");
	}

	public static ImageIcon getToggleOffIcon() {
		return icon("ToggleOff", "\u25cb");
	}

	public static ImageIcon getToggleOnIcon() {
		// Toggle off and on differ by an empty and a filled circle, not by the "!" form.
		return icon("ToggleOn", "\u25cf");
	}

	public static ImageIcon getTranslateIcon() {
		return icon("Translate", "Tr");
	}

	public static ImageIcon getTransliterationSearchIcon() {
		return icon("TransliterationSearch", "Tr?");
	}

	public static ImageIcon getUnderlineIcon() {
		return icon("Underline", "U");
	}

	public static ImageIcon getUndoIcon() {
		return icon("Undo", "\u21b6");
	}

	public static ImageIcon getUnpairedIcon() {
		return icon("Unpaired", "\u2260");
	}

	public static ImageIcon getVerseChooserIcon() {
		return icon("VerseChooser", "V");
	}

	public static ImageIcon getZoomInIcon() {
		return icon("ZoomIn", "+");
	}

	public static ImageIcon getZoomOutIcon() {
		return icon("ZoomOut", "\u2212");
	}

	public static ImageIcon getActionIcon() {
		// Shares the glyph of Next and ReadingStart but is cached under its own name.
		return icon("Action", "\u25b6");
	}
}
