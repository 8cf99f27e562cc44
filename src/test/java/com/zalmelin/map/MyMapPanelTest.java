/*
 * Builds a map module TMAP in the databases folder, starts the program with the fixture modules,
 * and checks the reader's last tab, the map panel. The place tied to the shown verse, Genesis 1:1,
 * is drawn red; clicking another place lists its verses; and moving to another verse repaints the
 * map. buildMap merges its stores into TMAP.map before start, so the program finds the map when it
 * starts.
 */
package com.zalmelin.map;

import static com.zalmelin.SwingSteps.await;
import static com.zalmelin.SwingSteps.field;
import static com.zalmelin.SwingSteps.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.geom.Point2D;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.RepaintManager;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * The map tab of the started program on a map module with two places, one of them of Genesis 1:1,
 * the verse the reader shows.
 */
class MyMapPanelTest {

	/**
	 * Appends one row whose values are in the order given.
	 */
	private static void row(MyDataStore store, Object... values) {
		MyVector row = new MyVector();
		for (Object value : values)
			row.add(value);
		store.addRow(row);
	}

	/** A map module TMAP: the stores of MyMapDb.createStores, filled, saved as one chain. */
	private static void buildMap() throws Exception {
		// One map, then two places, Jerusalem (element 10) tied to Gen 1:1 and John 3:16, and
		// Bethel (element 11) tied to Gen 2:1.
		MyMapDb map = new MyMapDb(null);
		map.createStores("TMAP", "Test map", null, "free");
		row(map.svgStore, 1, "Holy Land", null, true, true, 1, 0, 0, 0, 100, 100);
		row(map.svgElemStore, 10, 1, "Jerusalem", null, 1, 0, 20, 30.0, 60.0, null, null);
		row(map.svgElemStore, 11, 1, "Bethel", null, 1, 0, 20, 40.0, 30.0, null, null);
		map.setVerseReferences(1, 10, "Gen 1:1; John 3:16");
		map.setVerseReferences(1, 11, "Gen 2:1");
		// a module without relief has its element styles (SVGELEMOTHER), here none
		MyDataStore[] stores = {map.verseStore, map.svgStore, map.svgElemStore, map.svgElemOtherStore, map.placeVerseStore, map.placeVerseIndexStore};
		// Store i is written to TMAP.part{i}, and the parts are merged in this order into
		// TMAP.map.
		MyVector parts = new MyVector();
		for (int i = 0; i < stores.length; i++) {
			String part = new File(ModuleFixture.databases, "TMAP.part" + i).getPath();
			stores[i].writeToFile(part);
			parts.add(part);
		}
		MyDataStoreFile.mergeFiles(parts, new File(ModuleFixture.databases, "TMAP.map").getPath(), true);
	}

	@Test
	void mapMarksTheVersePlaceAndListsAPlacesVerses() throws Exception {
		ModuleFixture.setUpHome();
		ModuleFixture.buildModules();
		buildMap();
		ModuleFixture.start();
		MyMapPanel[] panel = new MyMapPanel[1];
		onEdt(() -> {
			JTabbedPane tabs = field(AppUtil.readerPanel, "tabbedPane");
			// The map panel is the reader's last tab; selecting it makes it show the current
			// chapter.
			panel[0] = (MyMapPanel) tabs.getComponentAt(tabs.getTabCount() - 1);
			tabs.setSelectedComponent(panel[0]);
		});
		List<Object[]> places = field(panel[0], "places");
		// Both places are listed once the panel has loaded the map.
		await(() -> places.size() == 2);
		onEdt(() -> {
			// the reader shows Genesis 1:1: Jerusalem is drawn as its place
			JComponent view = field(panel[0], "mapView");
			// Image type 1 is TYPE_INT_RGB; the view is painted into it at its current size.
			java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(), 1);
			view.paint(image.getGraphics());
			Point2D jerusalem = (Point2D) places.get(0)[1];
			// The mask drops the alpha byte, so the pixel at Jerusalem's point must be pure red.
			assertEquals(0xFF0000, image.getRGB((int) jerusalem.getX(), (int) jerusalem.getY()) & 0xFFFFFF);
			Point2D bethel = (Point2D) places.get(1)[1];
			for (MouseListener l : view.getMouseListeners())
				l.mouseClicked(new MouseEvent(view, MouseEvent.MOUSE_CLICKED, 0, 0, (int) bethel.getX(), (int) bethel.getY(), 1, false));
			assertEquals("Genesis 2:1", ((JLabel) field(panel[0], "placeLabel")).getText());
		});
		// going to another verse repaints the map, whose marks follow the Bible position
		List<Component> repainted = new ArrayList<Component>();
		// Records every component given a dirty region from here on, so the verse change below can
		// be checked for a repaint of the map.
		RepaintManager.setCurrentManager(new RepaintManager() {
			public void addDirtyRegion(JComponent c, int x, int y, int w, int h) {
				repainted.add(c);
				super.addDirtyRegion(c, x, y, w, h);
			}
		});
		onEdt(() -> {
			AppUtil.readerPanel.panels.biblePanel.referenceField.setText("Gen 2:1");
			AppUtil.readerPanel.panels.biblePanel.referenceField.postActionEvent();
			JComponent view = field(panel[0], "mapView");
			// Passes if the map view or any of its ancestors was marked dirty.
			assertTrue(repainted.stream().anyMatch(c -> SwingUtilities.isDescendingFrom(view, c)), repainted.toString());
		});
	}
}
