/*
 * Shows one map of a chosen map module and highlights the places tied to the verse the Bible panel
 * currently shows. Choosing a module runs refreshMaps, which refills the map combo and then calls
 * selectMap. selectMap stores svgId and repaints the MapView. Each paint turns the map's elements
 * into shapes, scales them to fit the view, draws them and rebuilds the places list. A mouse click
 * searches that list, so a click only finds places drawn by the last paint.
 */
package com.zalmelin.map;

import com.zalmelin.bible.MyPanels;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.uiutil.MyComboBox;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyUtil;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.AffineTransform;
import java.awt.geom.Path2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * A map of a Bible map module (MyMapDb): its maps to choose from, each drawn from its elements
 * (areas and lines from their path data, places as points with their names) in the element's
 * colours, within the map's view box. The places of the verse the reader's Bible panel shows are
 * marked; a click on a place shows its verse references.
 */
@SuppressWarnings("serial")
public class MyMapPanel extends JPanel implements ActionListener {

	/**
	 * May be null; then no places are marked, because paintComponent passes a null verse to
	 * findVersePlaces.
	 */
	public MyPanels panels;

	private final MyComboBox moduleCombo = new MyComboBox();
	private final MyComboBox mapCombo = new MyComboBox();
	private final JLabel placeLabel = new JLabel(" ");
	private final MapView mapView = new MapView();

	private MyMapDb mapDb;
	/**
	 * -1 means no map is selected, and paintComponent then draws only the white background.
	 */
	private int svgId = -1;
	// the places drawn last: SVG_ELEM_ID and screen point, for the clicks
	private final java.util.ArrayList<Object[]> places = new java.util.ArrayList<Object[]>();

	public MyMapPanel(MyPanels panels) {
		super(new BorderLayout());
		this.panels = panels;
		// If there is no map module list, the module combo stays empty and null entries are
		// skipped, so mapDb stays null and nothing is drawn.
		for (int i = 0; MyDbUtil.mapDbs != null && i < MyDbUtil.mapDbs.size(); i++) {
			MyMapDb db = (MyMapDb) MyDbUtil.mapDbs.get(i);
			if (db != null) moduleCombo.addEntry(db, db.getMapType());
		}
		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 2));
		top.add(moduleCombo);
		top.add(mapCombo);
		add(top, BorderLayout.NORTH);
		add(mapView, BorderLayout.CENTER);
		add(placeLabel, BorderLayout.SOUTH);
		moduleCombo.addActionListener(this);
		mapCombo.addActionListener(this);
		// The module entries were added before the listeners, so no event has filled the map combo
		// yet; this call does it once.
		refreshMaps();
	}

	private void refreshMaps() {
		mapDb = (MyMapDb) moduleCombo.getSelectedItem();
		// The listener is taken off while the list is rebuilt, so events from rebuilding don't
		// reach actionPerformed; selectMap runs once at the end instead.
		mapCombo.removeActionListener(this);
		mapCombo.removeAllItems();
		if (mapDb != null && mapDb.svgStore != null) {
			// Under a Hungarian UI, NAME_HU is preferred, and an empty value falls back to NAME.
			boolean hu = "hu".equals(MyLanguageUtil.getLanguage2());
			for (int i = 0; i < mapDb.svgStore.getRowCount2(); i++) {
				String name = hu ? mapDb.svgStore.getStringAt(i, "NAME_HU") : null;
				if (MyUtil.isEmpty(name)) name = mapDb.svgStore.getStringAt(i, "NAME");
				mapCombo.addEntry(mapDb.svgStore.getIntegerAt(i, "SVG_ID"), name);
			}
		}
		mapCombo.addActionListener(this);
		selectMap();
	}

	private void selectMap() {
		Integer id = (Integer) mapCombo.getSelectedItem();
		svgId = id == null ? -1 : id.intValue();
		// The label is cleared because its references belonged to the previously shown map.
		placeLabel.setText(" ");
		mapView.repaint();
	}

	public void actionPerformed(ActionEvent e) {
		try {
			if (e.getSource() == moduleCombo) refreshMaps();
			if (e.getSource() == mapCombo) selectMap();
		} catch (Throwable t) {
			MyUtil.handleException(t);
		}
	}

	/**
	 * SVG_ELEM_IDs of the places of the verse on the shown map: index rows of its book and chapter
	 * whose verse (to VERSE_END) holds it; verse 0 stands for the whole chapter.
	 */
	private MyHashSet findVersePlaces(VerseParam verse) {
		MyHashSet ids = new MyHashSet();
		// Called only from paintComponent after mapDb has been checked for null; a null verse or a
		// missing index gives an empty set.
		if (verse == null || mapDb.placeVerseIndexStore == null) return ids;
		MyDataStore index = mapDb.placeVerseIndexStore;
		int row = mapDb.findIndexRowMatch(svgId, verse.book, verse.chapter, 0, false);
		// The scan starts at the row findIndexRowMatch returned and stops at the first row whose
		// map, book or chapter differs, so it relies on matching rows being contiguous; a negative
		// row yields an empty set.
		for (int i = row; row >= 0 && i < index.getRowCount2(); i++) {
			if (index.getIntegerAt(i, "SVG_ID").intValue() != svgId
					|| index.getIntegerAt(i, mapDb.indexBookColumn).intValue() != verse.book
					|| index.getIntegerAt(i, mapDb.indexChapterColumn).intValue() != verse.chapter) break;
			int from = index.getIntegerAt(i, mapDb.indexVerseColumn).intValue();
			Integer end = index.getIntegerAt(i, "VERSE_END");
			// A missing VERSE_END, or one below VERSE, makes the range a single verse; e.g. VERSE
			// 5 with VERSE_END 9 covers verses 5 to 9, so verse 7 matches.
			int to = end == null ? from : Math.max(from, end.intValue());
			if (from == 0 || (from <= verse.verse && verse.verse <= to)) ids.add(index.getIntegerAt(i, mapDb.indexSvgElemIdColumn));
		}
		return ids;
	}

	/**
	 * Returns defaultColor when the column is -1, the store is null, the row is past the store's
	 * end or the cell is null. Bits above the 24 RGB bits are masked off, and the alpha becomes
	 * the top byte, opaque when there is no alpha column; e.g. rgb 0x336699 with alpha 128 gives
	 * ARGB 0x80336699.
	 */
	private static Color color(MyDataStore store, int row, int colorColumn, int alphaColumn, Color defaultColor) {
		Integer rgb = colorColumn == -1 || store == null || row >= store.getRowCount2() ? null : store.getIntegerAt(row, colorColumn);
		if (rgb == null) return defaultColor;
		Integer alpha = alphaColumn == -1 ? null : store.getIntegerAt(row, alphaColumn);
		return new Color((rgb.intValue() & 0xFFFFFF) | ((alpha == null ? 255 : alpha.intValue() & 0xFF) << 24), true);
	}

	/**
	 * The SVG path data (M, L, H, V, C, Q, Z, absolute or relative) as a shape.
	 */
	static Shape parsePath(String data) {
		Path2D.Double path = new Path2D.Double();
		// Tokens are only the listed command letters and numbers, so commas and spaces act purely
		// as separators; "1.5.5" splits into 1.5 and .5.
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("[MmLlHhVvCcQqZz]|-?[0-9]*\\.?[0-9]+(?:[eE][-+]?[0-9]+)?").matcher(data);
		java.util.ArrayList<String> tokens = new java.util.ArrayList<String>();
		while (m.find()) tokens.add(m.group());
		// Starting as M makes numbers before any letter a move.
		char command = 'M';
		double x = 0, y = 0;
		int i = 0;
		while (i < tokens.size()) {
			String t = tokens.get(i);
			// A number with no letter before it repeats the last command with a fresh set of
			// operands.
			if (Character.isLetter(t.charAt(0))) {
				command = t.charAt(0);
				i++;
				if (command == 'Z' || command == 'z') {
					path.closePath();
					// After closePath, Path2D's current point is the start of the subpath, so
					// relative commands after z continue from there; e.g. "m10 20 5 0 z" moves to
					// (10,20), draws a line to (15,20), closes, and resets to (10,20).
					Point2D p = path.getCurrentPoint();
					if (p != null) { x = p.getX(); y = p.getY(); }
					continue;
				}
			}
			boolean rel = Character.isLowerCase(command);
			double[] n = new double[6];
			// Operand counts: C takes 6, Q 4, H and V 1, and M and L 2.
			int count = "Cc".indexOf(command) != -1 ? 6 : "Qq".indexOf(command) != -1 ? 4 : "HhVv".indexOf(command) != -1 ? 1 : 2;
			// Truncated data ends the parse, keeping the segments already built.
			if (i + count > tokens.size()) break;
			for (int k = 0; k < count; k++) n[k] = Double.parseDouble(tokens.get(i + k));
			i += count;
			// Relative commands add their operands to the current point; absolute ones add them to
			// 0.
			double bx = rel ? x : 0, by = rel ? y : 0;
			switch (Character.toUpperCase(command)) {
			case 'M':
				x = bx + n[0]; y = by + n[1];
				path.moveTo(x, y);
				// further pairs after a move are lines
				command = rel ? 'l' : 'L';
				break;
			case 'L': x = bx + n[0]; y = by + n[1]; path.lineTo(x, y); break;
			case 'H': x = (rel ? x : 0) + n[0]; path.lineTo(x, y); break;
			case 'V': y = (rel ? y : 0) + n[0]; path.lineTo(x, y); break;
			case 'C':
				path.curveTo(bx + n[0], by + n[1], bx + n[2], by + n[3], bx + n[4], by + n[5]);
				x = bx + n[4]; y = by + n[5];
				break;
			case 'Q':
				path.quadTo(bx + n[0], by + n[1], bx + n[2], by + n[3]);
				x = bx + n[2]; y = by + n[3];
				break;
			default:
				break;
			}
		}
		return path;
	}

	private class MapView extends JComponent {

		MapView() {
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// A click looks for the place drawn nearest this point.
					showPlaceAt(e.getX(), e.getY());
				}
			});
		}

		@Override
		protected void paintComponent(Graphics g0) {
			Graphics2D g = (Graphics2D) g0;
			g.setColor(Color.WHITE);
			g.fillRect(0, 0, getWidth(), getHeight());
			// Cleared on every paint, before any early return, so no place from an earlier map or
			// module stays clickable.
			places.clear();
			if (mapDb == null || svgId == -1 || mapDb.svgElemStore == null) return;
			g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);

			MyDataStore elems = mapDb.svgElemStore;
			MyDataStore other = mapDb.svgElemOtherStore;
			MyDataStore pathData = mapDb.svgElemPathDataStore;
			boolean hu = "hu".equals(MyLanguageUtil.getLanguage2());

			// the view box of the map, else the extent of its elements
			Rectangle2D box = null;
			int svgRow = MyUtil.findRow(mapDb.svgStore, mapDb.svgStore.findFieldIndex("SVG_ID"), Integer.valueOf(svgId), false, false, null, -1, -1);
			if (svgRow >= 0) {
				Integer w = mapDb.svgStore.getIntegerAt(svgRow, "VIEWBOXW");
				Integer h = mapDb.svgStore.getIntegerAt(svgRow, "VIEWBOXH");
				// The view box is used only with a positive width and height; a missing VIEWBOXX
				// or VIEWBOXY counts as 0.
				if (w != null && h != null && w.intValue() > 0 && h.intValue() > 0) {
					Integer x = mapDb.svgStore.getIntegerAt(svgRow, "VIEWBOXX");
					Integer y = mapDb.svgStore.getIntegerAt(svgRow, "VIEWBOXY");
					box = new Rectangle2D.Double(x == null ? 0 : x.intValue(), y == null ? 0 : y.intValue(), w.intValue(), h.intValue());
				}
			}
			// With a view box the drawing area stays fixed; without one it grows to the union of
			// the bounds of all the map's elements.
			boolean viewBox = box != null;
			java.util.ArrayList<Object[]> shapes = new java.util.ArrayList<Object[]>();
			for (int r = 0; r < elems.getRowCount2(); r++) {
				Integer elemSvgId = elems.getIntegerAt(r, mapDb.svgElemSvgIdColumn);
				if (elemSvgId == null || elemSvgId.intValue() != svgId) continue;
				// Path data and, later, style are read at the element's own row r, so the rows of
				// those stores must line up with svgElemStore.
				String d = pathData == null || mapDb.pathDataColumn == -1 || r >= pathData.getRowCount2() ? null : pathData.getStringAt(r, mapDb.pathDataColumn);
				Shape shape = null;
				if (!MyUtil.isEmpty(d)) {
					shape = parsePath(d);
				} else if (mapDb.lonxColumn != -1 && elems.getValueAt(r, mapDb.lonxColumn) != null) {
					double x = ((Number) elems.getValueAt(r, mapDb.lonxColumn)).doubleValue();
					double y = ((Number) elems.getValueAt(r, mapDb.latyColumn)).doubleValue();
					shape = new Rectangle2D.Double(x, y, 0, 0);
				}
				if (shape == null) continue;
				shapes.add(new Object[] {Integer.valueOf(r), shape});
				if (box == null) box = shape.getBounds2D();
				else if (!viewBox) box.add(shape.getBounds2D());
			}
			// No drawable element and no view box means nothing is drawn.
			if (box == null) return;

			// The scale is uniform and leaves a 10 px margin on each side, and 1e-9 avoids
			// dividing by zero for a lone point; e.g. a 200x100 box in a 420x220 view gives
			// min(400/200, 200/100) = 2.
			double scale = Math.min((getWidth() - 20) / Math.max(box.getWidth(), 1e-9), (getHeight() - 20) / Math.max(box.getHeight(), 1e-9));
			AffineTransform toScreen = new AffineTransform();
			toScreen.translate(10, 10);
			toScreen.scale(scale, scale);
			// Points are first shifted by the box origin, then scaled, then moved by the margin;
			// e.g. with scale 2, box origin plus (50,0) maps to screen (110,10).
			toScreen.translate(-box.getX(), -box.getY());

			MyHashSet marked = findVersePlaces(panels == null || panels.biblePanel == null ? null : panels.biblePanel.bibleView.position);
			for (int i = 0; i < shapes.size(); i++) {
				int r = ((Integer) shapes.get(i)[0]).intValue();
				Shape shape = (Shape) shapes.get(i)[1];
				Rectangle2D b = shape.getBounds2D();
				Integer elemId = elems.getIntegerAt(r, mapDb.svgElemIdColumn);
				boolean mark = marked.contains(elemId);
				// A zero-sized bound is drawn as a place; anything else is drawn as an area or
				// line.
				if (b.getWidth() == 0 && b.getHeight() == 0) {
					// a place: a dot and its name
					Point2D p = toScreen.transform(new Point2D.Double(b.getX(), b.getY()), null);
					// Marked places get a larger red dot (9 px against 5 px), and their label is
					// red too.
					int size = mark ? 9 : 5;
					g.setColor(mark ? Color.RED : color(other, r, mapDb.lineColorColumn, mapDb.lineColorAlphaColumn, Color.DARK_GRAY));
					g.fillOval((int) p.getX() - size / 2, (int) p.getY() - size / 2, size, size);
					String name = hu && mapDb.svgElemNameHuColumn != -1 ? elems.getStringAt(r, mapDb.svgElemNameHuColumn) : null;
					if (MyUtil.isEmpty(name) && mapDb.svgElemNameColumn != -1) name = elems.getStringAt(r, mapDb.svgElemNameColumn);
					if (!MyUtil.isEmpty(name)) {
						g.setColor(mark ? Color.RED : color(other, r, mapDb.labelColorColumn, mapDb.labelColorAlphaColumn, Color.BLACK));
						// The name starts just right of the dot and sits 4 px lower.
						g.drawString(name, (int) p.getX() + size, (int) p.getY() + 4);
					}
					// The screen point is kept, so a click can find this place.
					places.add(new Object[] {elemId, p});
				} else {
					Shape s = toScreen.createTransformedShape(shape);
					// With no fill colour the shape is only outlined.
					Color fill = color(other, r, mapDb.fillColorColumn, mapDb.fillColorAlphaColumn, null);
					if (fill != null) {
						g.setColor(fill);
						g.fill(s);
					}
					Number width = mapDb.lineWidthColumn == -1 || other == null || r >= other.getRowCount2() ? null : (Number) other.getValueAt(r, mapDb.lineWidthColumn);
					// The shape has already been transformed, so the stroke width is in screen
					// pixels; marked shapes use 3, and stored widths below 0.5 are raised to 0.5.
					g.setStroke(new BasicStroke(mark ? 3f : width == null ? 1f : Math.max(0.5f, width.floatValue())));
					g.setColor(mark ? Color.RED : color(other, r, mapDb.lineColorColumn, mapDb.lineColorAlphaColumn, Color.GRAY));
					g.draw(s);
				}
			}
		}

		private void showPlaceAt(int x, int y) {
			for (int i = 0; i < places.size(); i++) {
				Point2D p = (Point2D) places.get(i)[1];
				// The first place within 6 px wins, in drawing order; a click that hits no place
				// leaves the label unchanged.
				if (p.distance(x, y) <= 6) {
					Integer elemId = (Integer) places.get(i)[0];
					String refs = mapDb.getVerseReferences(svgId, elemId.intValue());
					// A single space stands in for empty references so the label keeps its height.
					placeLabel.setText(MyUtil.isEmpty(refs) ? " " : refs);
					return;
				}
			}
		}
	}
}
