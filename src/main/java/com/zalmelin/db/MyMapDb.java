/*
 * Holds a map module as a set of data stores, either read one after another from a single file or
 * built fresh by createStores. Each store is kept in its own field according to its DATASTORE_TYPE
 * attribute. After either path, loadColumnIndexes turns column names into positions, trying other
 * spellings when the current name is missing, and the other methods read and write cells through
 * those positions. Verse references for a map element live in placeVerseStore, sorted by element
 * and then verse. rebuildIndex copies them into placeVerseIndexStore, sorted by svg and then
 * verse, so findIndexRowMatch can look up elements by passage.
 */
package com.zalmelin.db;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile$MyDataStoreFileWriterVariables;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyMapDb extends MyDbFile {
    /**
     * One field per section type. The constructor fills the sections the file contains and leaves
     * the rest null, and the ITEM section goes into the inherited verseStore. loadColumnIndexes
     * and close skip null stores, while the verse methods expect placeVerseStore and
     * placeVerseIndexStore to be present.
     */
    public MyDataStore reliefStore;
    public MyDataStore reliefElemStore;
    public MyDataStore reliefImageStore;
    public MyDataStore svgStore;
    public MyDataStore svgGroupStore;
    public MyDataStore svgElemStore;
    public MyDataStore svgElemOtherStore;
    public MyDataStore svgElemPathDataStore;
    public MyDataStore placeVerseStore;
    public MyDataStore placeVerseIndexStore;

    /**
     * Column positions filled by loadColumnIndexes. A value of -1 means the column was not found,
     * or its store was absent, and it stays -1 until a later load finds it.
     */
    public int svgNameHuColumn = -1;
    public int svgElemIdColumn = -1;
    public int svgElemSvgIdColumn = -1;
    public int svgElemNameColumn = -1;
    public int svgElemNameHuColumn = -1;
    public int svgElemTypeColumn = -1;
    public int strongColumn = -1;
    public int fillColorColumn = -1;
    public int fillColorAlphaColumn = -1;
    public int lineColorColumn = -1;
    public int lineColorAlphaColumn = -1;
    public int lineWidthColumn = -1;
    public int maxLineWidthColumn = -1;
    public int lineTypeColumn = -1;
    public int lineOutlineColorColumn = -1;
    public int lineOutlineWidthColumn = -1;
    public int minZoomColumn = -1;
    public int maxZoomColumn = -1;
    public int labelMinZoomColumn = -1;
    public int labelFontNameColumn = -1;
    public int labelFontSizeColumn = -1;
    public int labelColorColumn = -1;
    public int labelColorAlphaColumn = -1;
    public int labelOutlineColorColumn = -1;
    public int labelRotationColumn = -1;
    public int widthZoomColumn = -1;
    public int pathTypeColumn = -1;
    public int pathArrowRotationColumn = -1;
    public int lonxColumn = -1;
    public int latyColumn = -1;
    public int maxLonxColumn = -1;
    public int maxLatyColumn = -1;
    public int pathDataColumn = -1;

    /**
     * Positions within placeVerseStore, where each row links one element of one svg to a verse or
     * verse range.
     */
    private int placeSvgIdColumn = -1;
    public int placeSvgElemIdColumn = -1;
    public int placeBookColumn = -1;
    public int placeChapterColumn = -1;
    public int placeVerseColumn = -1;
    private int placeVerseEndColumn = -1;

    /**
     * Positions within placeVerseIndexStore, which holds the same six values as placeVerseStore
     * but is sorted with the verse fields ahead of the element id.
     */
    private int indexSvgIdColumn = -1;
    public int indexBookColumn = -1;
    public int indexChapterColumn = -1;
    public int indexVerseColumn = -1;
    private int indexVerseEndColumn = -1;
    public int indexSvgElemIdColumn = -1;

    /**
     * Cached MAP_TYPE value; it stays null until getMapType first gets a non-null result.
     */
    private String mapType = null;

    /**
     * Reads sections back to back: the first starts at offset 0, each later one starts at the
     * filterOffset recorded by the one before, and reading stops when a section reports -1. The
     * writer variables of the first section are passed to every later one, so all sections use the
     * same object. A section with an unrecognised DATASTORE_TYPE is read only to reach the next
     * offset. With a null file name nothing is read, every store stays null and loadColumnIndexes
     * is not called.
     */
    public MyMapDb(String fileName) { if (fileName != null) { filePath = fileName; MyDataStore ds = null; MyDataStoreFile$MyDataStoreFileWriterVariables wv = null; do { long pos = 0; if (ds != null) { pos = ds.fileStore.globals.filterOffset; } ds = new MyDataStore(); ds.startFileStore(wv, filePath, pos); if (wv == null) { wv = ds.fileStore.writers; } String datastoreType = (String) ds.getAttribute("DATASTORE_TYPE"); if ("ITEM".equals(datastoreType)) { verseStore = ds; } else if ("RELIEF".equals(datastoreType)) { reliefStore = ds; } else if ("RELIEFELEM".equals(datastoreType)) { reliefElemStore = ds; } else if ("RELIEFIMAGE".equals(datastoreType)) { reliefImageStore = ds; } else if ("SVG".equals(datastoreType)) { svgStore = ds; } else if ("SVGGROUP".equals(datastoreType)) { svgGroupStore = ds; } else if ("SVGELEM".equals(datastoreType)) { svgElemStore = ds; } else if ("SVGELEMOTHER".equals(datastoreType)) { svgElemOtherStore = ds; } else if ("SVGELEMPATHDATA".equals(datastoreType)) { svgElemPathDataStore = ds; } else if ("PLACEVERSE".equals(datastoreType)) { placeVerseStore = ds; } else if ("PLACEVERSEINDEX".equals(datastoreType)) { placeVerseIndexStore = ds; } } while (ds.fileStore.globals.filterOffset != -1); loadColumnIndexes(); } }

    /**
     * Closes the base file first, then the file store of each loaded section; null sections are
     * skipped.
     */
    @Override
    public final void close() { super.close(); if (verseStore != null) { verseStore.fileStore.close(); } if (reliefStore != null) { reliefStore.fileStore.close(); } if (reliefElemStore != null) { reliefElemStore.fileStore.close(); } if (reliefImageStore != null) { reliefImageStore.fileStore.close(); } if (svgStore != null) { svgStore.fileStore.close(); } if (svgGroupStore != null) { svgGroupStore.fileStore.close(); } if (svgElemStore != null) { svgElemStore.fileStore.close(); } if (svgElemOtherStore != null) { svgElemOtherStore.fileStore.close(); } if (svgElemPathDataStore != null) { svgElemPathDataStore.fileStore.close(); } if (placeVerseStore != null) { placeVerseStore.fileStore.close(); } if (placeVerseIndexStore != null) { placeVerseIndexStore.fileStore.close(); } }

    /**
     * Runs the base lookup first, then resolves each column name to its position in the store that
     * holds it; a null store leaves its positions as they were. Where a column has alternative
     * names, each alternative is tried only while the result is still -1, so the first name found
     * wins.
     */
    @Override
    public final void loadColumnIndexes() { super.loadColumnIndexes(); if (svgStore != null) { svgStore.findFieldIndex("NAME"); svgNameHuColumn = svgStore.findFieldIndex("NAME_HU"); } if (svgElemStore != null) {
        svgElemIdColumn = svgElemStore.findFieldIndex("SVG_ELEM_ID");
        svgElemSvgIdColumn = svgElemStore.findFieldIndex("SVG_ID");
        svgElemNameColumn = svgElemStore.findFieldIndex("NAME");
        svgElemNameHuColumn = svgElemStore.findFieldIndex("NAME_HU");
        svgElemTypeColumn = svgElemStore.findFieldIndex("TYPE");
        minZoomColumn = svgElemStore.findFieldIndex("MIN_ZOOM");
        // Example: an element section with SCALERANK but no MIN_ZOOM gets minZoomColumn set to the
        // SCALERANK position.
        if (minZoomColumn == -1) { minZoomColumn = svgElemStore.findFieldIndex("SCALERANK"); }
        maxZoomColumn = svgElemStore.findFieldIndex("MAX_ZOOM");
        latyColumn = svgElemStore.findFieldIndex("LATY");
        lonxColumn = svgElemStore.findFieldIndex("LONX");
        maxLatyColumn = svgElemStore.findFieldIndex("MAX_LATY");
        maxLonxColumn = svgElemStore.findFieldIndex("MAX_LONX");
        }
        if (svgElemOtherStore != null) {
            // Three names are tried in order: WIDTH_ZOOM, then WIDTHZOOM, then LABEL_FONTSIZEZOOM;
            // if none exists the position stays -1.
            widthZoomColumn = svgElemOtherStore.findFieldIndex("WIDTH_ZOOM"); if (widthZoomColumn == -1) { widthZoomColumn = svgElemOtherStore.findFieldIndex("WIDTHZOOM"); } if (widthZoomColumn == -1) { widthZoomColumn = svgElemOtherStore.findFieldIndex("LABEL_FONTSIZEZOOM"); }
            strongColumn = svgElemOtherStore.findFieldIndex("STRONG");
            fillColorColumn = svgElemOtherStore.findFieldIndex("FILL_COLOR"); if (fillColorColumn == -1) { fillColorColumn = svgElemOtherStore.findFieldIndex("FILLCOLOR"); }
            fillColorAlphaColumn = svgElemOtherStore.findFieldIndex("FILL_COLOR_ALPHA");
            lineColorColumn = svgElemOtherStore.findFieldIndex("LINE_COLOR"); if (lineColorColumn == -1) { lineColorColumn = svgElemOtherStore.findFieldIndex("LINECOLOR"); } if (lineColorColumn == -1) { lineColorColumn = svgElemOtherStore.findFieldIndex("STROKECOLOR"); }
            lineColorAlphaColumn = svgElemOtherStore.findFieldIndex("LINE_COLOR_ALPHA");
            lineWidthColumn = svgElemOtherStore.findFieldIndex("LINE_WIDTH"); if (lineWidthColumn == -1) { lineWidthColumn = svgElemOtherStore.findFieldIndex("LINEWIDTH"); } if (lineWidthColumn == -1) { lineWidthColumn = svgElemOtherStore.findFieldIndex("STROKEWIDTH"); }
            maxLineWidthColumn = svgElemOtherStore.findFieldIndex("MAX_LINE_WIDTH");
            lineTypeColumn = svgElemOtherStore.findFieldIndex("LINE_TYPE"); if (lineTypeColumn == -1) { lineTypeColumn = svgElemOtherStore.findFieldIndex("LINETYPE"); } if (lineTypeColumn == -1) { lineTypeColumn = svgElemOtherStore.findFieldIndex("LINESTYLE"); }
            lineOutlineColorColumn = svgElemOtherStore.findFieldIndex("LINE_OUTLINE_COLOR");
            lineOutlineWidthColumn = svgElemOtherStore.findFieldIndex("LINE_OUTLINE_WIDTH");
            labelMinZoomColumn = svgElemOtherStore.findFieldIndex("LABEL_MIN_ZOOM"); if (labelMinZoomColumn == -1) { labelMinZoomColumn = svgElemOtherStore.findFieldIndex("LABELRANK"); }
            labelFontNameColumn = svgElemOtherStore.findFieldIndex("LABEL_FONTNAME");
            labelFontSizeColumn = svgElemOtherStore.findFieldIndex("LABEL_FONTSIZE");
            labelColorColumn = svgElemOtherStore.findFieldIndex("LABEL_COLOR");
            labelColorAlphaColumn = svgElemOtherStore.findFieldIndex("LABEL_COLOR_ALPHA");
            labelOutlineColorColumn = svgElemOtherStore.findFieldIndex("LABEL_OUTLINE_COLOR");
            labelRotationColumn = svgElemOtherStore.findFieldIndex("LABEL_ROTATION");
            pathTypeColumn = svgElemOtherStore.findFieldIndex("PATH_TYPE");
            pathArrowRotationColumn = svgElemOtherStore.findFieldIndex("PATH_ARROW_ROTATION");
        }
        if (svgElemPathDataStore != null) {
            // PATHDATA is the name createStores declares; DATA is accepted when a file uses it
            // instead.
            pathDataColumn = svgElemPathDataStore.findFieldIndex("PATHDATA"); if (pathDataColumn == -1) { pathDataColumn = svgElemPathDataStore.findFieldIndex("DATA"); }
        }
        if (placeVerseStore != null) {
            // rebuildIndex, getVerseReferences and setVerseReferences read all six of these
            // positions, so each must resolve before those methods run.
            placeSvgIdColumn = placeVerseStore.findFieldIndex("SVG_ID");
            placeSvgElemIdColumn = placeVerseStore.findFieldIndex("SVG_ELEM_ID");
            placeBookColumn = placeVerseStore.findFieldIndex("BOOK");
            placeChapterColumn = placeVerseStore.findFieldIndex("CHAPTER");
            placeVerseColumn = placeVerseStore.findFieldIndex("VERSE");
            placeVerseEndColumn = placeVerseStore.findFieldIndex("VERSE_END");
        }
        if (placeVerseIndexStore != null) {
            // These positions serve rebuildIndex when it writes index rows and findIndexRowMatch
            // when it searches them.
            indexSvgIdColumn = placeVerseIndexStore.findFieldIndex("SVG_ID");
            indexBookColumn = placeVerseIndexStore.findFieldIndex("BOOK");
            indexChapterColumn = placeVerseIndexStore.findFieldIndex("CHAPTER");
            indexVerseColumn = placeVerseIndexStore.findFieldIndex("VERSE");
            indexVerseEndColumn = placeVerseIndexStore.findFieldIndex("VERSE_END");
            indexSvgElemIdColumn = placeVerseIndexStore.findFieldIndex("SVG_ELEM_ID");
        }
    }

    /**
     * Declares the columns of every section for a new map module and records the module metadata
     * as attributes on the ITEM store; MODULE_NAME_HU is written only when it is non-empty. The
     * mapType parameter shadows the field of the same name, so the value goes only into the
     * MAP_TYPE attribute, which getMapType later obtains through getValue. loadColumnIndexes runs
     * at the end so the positions match these schemas. Every column is declared under the first
     * name that lookup tries, so no alternative names come into play.
     */
    public final void createStores(String mapType, String moduleName, String moduleNameHu, String licenseText) {
        verseStore = new MyDataStore(); verseStore.addColumn("CAPITALS", String.class); verseStore.addColumn("WORDIDS", String.class); verseStore.putAttribute("DATASTORE_TYPE", "ITEM"); verseStore.putAttribute("STRU_VERSION", "1.2"); verseStore.putAttribute("LICENSE_TEXT", licenseText);
        verseStore.putAttribute("MAP_TYPE", mapType); verseStore.putAttribute("MODULE_NAME", moduleName); if (!MyUtil.isEmpty(moduleNameHu)) { verseStore.putAttribute("MODULE_NAME_HU", moduleNameHu); }
        verseStore.putAttribute("LANGUAGE", "en");
        verseStore.putAttribute("VERSION", "1.0"); verseStore.putAttribute("MIN_PROGRAM_VERSION", "3.2.1");
        reliefStore = new MyDataStore(); reliefStore.addColumn("RELIEF_ID", Integer.class); reliefStore.addColumn("NAME", String.class); reliefStore.addColumn("NAME_HU", String.class); reliefStore.putAttribute("DATASTORE_TYPE", "RELIEF");
        reliefElemStore = new MyDataStore(); reliefElemStore.addColumn("RELIEF_ELEM_ID", Integer.class); reliefElemStore.addColumn("RELIEF_ID", Integer.class); reliefElemStore.addColumn("ZOOM", Integer.class); reliefElemStore.addColumn("X", Integer.class); reliefElemStore.addColumn("Y", Integer.class); reliefElemStore.putAttribute("DATASTORE_TYPE", "RELIEFELEM");
        reliefImageStore = new MyDataStore(); reliefImageStore.addColumn("RELIEF_IMAGE_ID", Integer.class); reliefImageStore.addColumn("RELIEF_ELEM_ID", Integer.class); reliefImageStore.addColumn("IMAGE", Integer.class); reliefImageStore.addColumn("TYPE", String.class); reliefImageStore.putAttribute("DATASTORE_TYPE", "RELIEFIMAGE");
        svgStore = new MyDataStore(); svgStore.addColumn("SVG_ID", Integer.class); svgStore.addColumn("NAME", String.class); svgStore.addColumn("NAME_HU", String.class); svgStore.addColumn("DEF_VISIBLE", Boolean.class); svgStore.addColumn("AUTO_SELECT", Boolean.class); svgStore.addColumn("SORT_ORDER", Integer.class); svgStore.addColumn("SVG_GROUP_ID", Integer.class); svgStore.addColumn("VIEWBOXX", Integer.class); svgStore.addColumn("VIEWBOXY", Integer.class); svgStore.addColumn("VIEWBOXW", Integer.class); svgStore.addColumn("VIEWBOXH", Integer.class); svgStore.putAttribute("DATASTORE_TYPE", "SVG");
        svgGroupStore = new MyDataStore(); svgGroupStore.addColumn("SVG_GROUP_ID", Integer.class); svgGroupStore.addColumn("NAME", String.class); svgGroupStore.addColumn("NAME_HU", String.class); svgGroupStore.putAttribute("DATASTORE_TYPE", "SVGGROUP");
        svgElemStore = new MyDataStore(); svgElemStore.addColumn("SVG_ELEM_ID", Integer.class); svgElemStore.addColumn("SVG_ID", Integer.class); svgElemStore.addColumn("NAME", String.class); svgElemStore.addColumn("NAME_HU", String.class); svgElemStore.addColumn("TYPE", Integer.class); svgElemStore.addColumn("MIN_ZOOM", Integer.class); svgElemStore.addColumn("MAX_ZOOM", Integer.class); svgElemStore.addColumn("LONX", Double.class); svgElemStore.addColumn("LATY", Double.class); svgElemStore.addColumn("MAX_LONX", Double.class); svgElemStore.addColumn("MAX_LATY", Double.class); svgElemStore.putAttribute("DATASTORE_TYPE", "SVGELEM");
        // Declares no id column of its own; its positions are resolved separately in
        // loadColumnIndexes.
        svgElemOtherStore = new MyDataStore();
        svgElemOtherStore.addColumn("WIDTH_ZOOM", Integer.class);
        svgElemOtherStore.addColumn("STRONG", String.class);
        svgElemOtherStore.addColumn("FILL_COLOR", Integer.class); svgElemOtherStore.addColumn("FILL_COLOR_ALPHA", Integer.class);
        svgElemOtherStore.addColumn("LINE_COLOR", Integer.class); svgElemOtherStore.addColumn("LINE_COLOR_ALPHA", Integer.class);
        svgElemOtherStore.addColumn("LINE_WIDTH", Float.class); svgElemOtherStore.addColumn("MAX_LINE_WIDTH", Float.class);
        svgElemOtherStore.addColumn("LINE_TYPE", Integer.class);
        svgElemOtherStore.addColumn("LINE_OUTLINE_COLOR", Integer.class);
        svgElemOtherStore.addColumn("LINE_OUTLINE_WIDTH", Float.class);
        svgElemOtherStore.addColumn("LABEL_MIN_ZOOM", Integer.class);
        svgElemOtherStore.addColumn("LABEL_FONTNAME", String.class);
        svgElemOtherStore.addColumn("LABEL_FONTSIZE", Integer.class);
        svgElemOtherStore.addColumn("LABEL_COLOR", Integer.class); svgElemOtherStore.addColumn("LABEL_COLOR_ALPHA", Integer.class);
        svgElemOtherStore.addColumn("LABEL_OUTLINE_COLOR", Integer.class);
        svgElemOtherStore.addColumn("LABEL_ROTATION", Integer.class);
        svgElemOtherStore.addColumn("PATH_TYPE", Integer.class);
        svgElemOtherStore.addColumn("PATH_ARROW_ROTATION", Integer.class);
        svgElemOtherStore.putAttribute("DATASTORE_TYPE", "SVGELEMOTHER");
        svgElemPathDataStore = new MyDataStore(); svgElemPathDataStore.addColumn("PATHDATA", String.class); svgElemPathDataStore.putAttribute("DATASTORE_TYPE", "SVGELEMPATHDATA");
        // Uses the same six columns as the index store below, but in element-first order.
        placeVerseStore = new MyDataStore(); placeVerseStore.addColumn("SVG_ID", Integer.class); placeVerseStore.addColumn("SVG_ELEM_ID", Integer.class); placeVerseStore.addColumn("BOOK", Integer.class); placeVerseStore.addColumn("CHAPTER", Integer.class); placeVerseStore.addColumn("VERSE", Integer.class); placeVerseStore.addColumn("VERSE_END", Integer.class); placeVerseStore.putAttribute("DATASTORE_TYPE", "PLACEVERSE");
        placeVerseIndexStore = new MyDataStore(); placeVerseIndexStore.addColumn("SVG_ID", Integer.class); placeVerseIndexStore.addColumn("BOOK", Integer.class); placeVerseIndexStore.addColumn("CHAPTER", Integer.class); placeVerseIndexStore.addColumn("VERSE", Integer.class); placeVerseIndexStore.addColumn("VERSE_END", Integer.class); placeVerseIndexStore.addColumn("SVG_ELEM_ID", Integer.class); placeVerseIndexStore.putAttribute("DATASTORE_TYPE", "PLACEVERSEINDEX");
        loadColumnIndexes(); }

    /**
     * Discards every index row, re-creates one row per place row with the six values copied, and
     * then sorts. Each cell is unboxed to int, so a null cell in a place row throws a
     * NullPointerException here.
     */
    private void rebuildIndex() {
        placeVerseIndexStore.clearRows();
        for (int i = 0; i < placeVerseStore.getRowCount2(); i++) {
            int svgId = placeVerseStore.getIntegerAt(i, placeSvgIdColumn);
            int svgElemId = placeVerseStore.getIntegerAt(i, placeSvgElemIdColumn);
            int book = placeVerseStore.getIntegerAt(i, placeBookColumn);
            int chapter = placeVerseStore.getIntegerAt(i, placeChapterColumn);
            int verse = placeVerseStore.getIntegerAt(i, placeVerseColumn);
            int verseEnd = placeVerseStore.getIntegerAt(i, placeVerseEndColumn);
            int indexRow = placeVerseIndexStore.addDefaultRow();
            placeVerseIndexStore.setValueAt(svgId, indexRow, indexSvgIdColumn);
            placeVerseIndexStore.setValueAt(svgElemId, indexRow, indexSvgElemIdColumn);
            placeVerseIndexStore.setValueAt(book, indexRow, indexBookColumn);
            placeVerseIndexStore.setValueAt(chapter, indexRow, indexChapterColumn);
            placeVerseIndexStore.setValueAt(verse, indexRow, indexVerseColumn);
            placeVerseIndexStore.setValueAt(verseEnd, indexRow, indexVerseEndColumn);
        }
        MyVector columns = new MyVector(); columns.add(indexSvgIdColumn); columns.add(indexBookColumn); columns.add(indexChapterColumn); columns.add(indexVerseColumn); columns.add(indexVerseEndColumn); columns.add(indexSvgElemIdColumn);
        // The sort keys are svg id, book, chapter, verse, verse end and then element id. This
        // follows the order in which findIndexRowMatch adds its search columns, so a search on svg
        // id plus a leading part of book, chapter and verse matches a prefix of the sort.
        placeVerseIndexStore.sort(columns, -1, false, null);
    }

    /**
     * Builds the reference string for one element, or returns an empty string when the element has
     * no place rows.
     */
    public final String getVerseReferences(int svgId, int svgElemId) {
        MyVector refs = new MyVector();
        int row = findPlaceRow(svgId, svgElemId);
        if (row >= 0) {
            // Walks forward from the found row and stops at the first row that belongs to another
            // svg or element. This relies on an element's rows being adjacent, which the sort in
            // setVerseReferences maintains.
            for (int i = row; i < placeVerseStore.getRowCount2(); i++) {
                int elemId = placeVerseStore.getIntegerAt(i, placeSvgElemIdColumn);
                if (svgId != placeVerseStore.getIntegerAt(i, placeSvgIdColumn).intValue() || svgElemId != elemId) { break; }
                int book = placeVerseStore.getIntegerAt(i, placeBookColumn);
                int chapter = placeVerseStore.getIntegerAt(i, placeChapterColumn);
                int verse = placeVerseStore.getIntegerAt(i, placeVerseColumn);
                int verseEnd = placeVerseStore.getIntegerAt(i, placeVerseEndColumn);
                VerseParam vp = new VerseParam(book, chapter, verse, null);
                vp.verseEnd = verseEnd;
                refs.add(vp);
            }
        }
        // The capacity assumes about ten characters per reference. Entries are joined with "; ",
        // so two rows render as their two toRefString results separated by a semicolon and a
        // space.
        StringBuilder sb = new StringBuilder(refs.size() * 10);
        for (int i = 0; i < refs.size(); i++) {
            VerseParam vp = (VerseParam) refs.get(i);
            if (i != 0) { sb.append("; "); }
            sb.append(vp.toRefString());
        }
        return sb.toString();
    }

    /**
     * Replaces all place rows of one element with the references parsed from refsString. Parsed
     * items that are not VerseParam objects are dropped, so a string with no usable references
     * leaves the element with no rows.
     */
    public final void setVerseReferences(int svgId, int svgElemId, String refsString) {
        MyVector parsed = MyBookUtil.parseReferences(refsString);
        MyVector verseParams = new MyVector();
        for (int i = 0; i < parsed.size(); i++) {
            if (parsed.get(i) instanceof VerseParam) { verseParams.add(parsed.get(i)); }
        }
        int row = findPlaceRow(svgId, svgElemId);
        if (row >= 0) {
            for (int i = row; i < placeVerseStore.getRowCount2(); i++) {
                int existingSvgId = placeVerseStore.getIntegerAt(i, placeSvgIdColumn);
                int existingElemId = placeVerseStore.getIntegerAt(i, placeSvgElemIdColumn);
                if (svgId != existingSvgId || svgElemId != existingElemId) { break; }
                // Stepping i back after a removal makes the row that shifted into slot i the next
                // one checked; the row count is re-read on each pass, so the loop follows the
                // shrinking store.
                placeVerseStore.removeRow(i); i--;
            }
        }
        rebuildIndex();
        for (int i = 0; i < verseParams.size(); i++) {
            VerseParam vp = (VerseParam) verseParams.get(i);
            // New rows are appended at the end of the store; the sort below moves them next to the
            // other rows of the same svg so later forward walks find them together.
            int newRow = placeVerseStore.addDefaultRow();
            placeVerseStore.setValueAt(svgId, newRow, placeSvgIdColumn);
            placeVerseStore.setValueAt(svgElemId, newRow, placeSvgElemIdColumn);
            placeVerseStore.setValueAt(vp.book, newRow, placeBookColumn);
            placeVerseStore.setValueAt(vp.chapter, newRow, placeChapterColumn);
            placeVerseStore.setValueAt(vp.verse, newRow, placeVerseColumn);
            placeVerseStore.setValueAt(vp.verseEnd, newRow, placeVerseEndColumn);
        }
        MyVector columns = new MyVector(); columns.add(placeSvgIdColumn); columns.add(placeSvgElemIdColumn); columns.add(placeBookColumn); columns.add(placeChapterColumn); columns.add(placeVerseColumn); columns.add(placeVerseEndColumn);
        // Sort keys are svg id, element id, book, chapter, verse and verse end, which keeps each
        // element's rows adjacent and in verse order.
        placeVerseStore.sort(columns, -1, false, null);
        // The index is rebuilt after the sort so that it reflects the final rows.
        rebuildIndex();
    }

    /**
     * Searches svgElemStore on its SVG_ID column and returns the row position exactly as
     * MyUtil.findRow gives it.
     */
    public final int getVerseRowIds(int svgId) { int row = MyUtil.findRow(svgElemStore, svgElemSvgIdColumn, svgId, false, false, null, -1, -1); return row; }

    /**
     * Searches placeVerseStore on the svg id and element id pair, passed as parallel column and
     * value vectors; callers treat a negative result as no match.
     */
    public final int findPlaceRow(int svgId, int svgElemId) {
        MyVector columns = new MyVector(2, (byte) 0); MyVector values = new MyVector(2, (byte) 0);
        columns.add(placeSvgIdColumn); values.add(svgId);
        columns.add(placeSvgElemIdColumn); values.add(svgElemId);
        int row = MyUtil.findRowByColumns(placeVerseStore, columns, values, false, false, null, -1, -1);
        return row;
    }

    /**
     * Same search with exact set to false.
     */
    public final int findIndexRow(int svgId, int book, int chapter, int verse) { return findIndexRowMatch(svgId, book, chapter, verse, false); }

    /**
     * The svg id is always part of the key, while book, chapter and verse are added only when
     * positive, so zero or a negative value leaves that field open. Example: (3, 40, 0, 0)
     * searches svg 3 and book 40 in any chapter and verse, while (3, 40, 5, 0) narrows the search
     * to chapter 5. The exact flag is passed straight to MyUtil.findRowByColumns.
     */
    public final int findIndexRowMatch(int svgId, int book, int chapter, int verse, boolean exact) {
        MyVector columns = new MyVector(5, (byte) 0); MyVector values = new MyVector(5, (byte) 0);
        columns.add(indexSvgIdColumn); values.add(svgId);
        if (book > 0) { columns.add(indexBookColumn); values.add(book); }
        if (chapter > 0) { columns.add(indexChapterColumn); values.add(chapter); }
        if (verse > 0) { columns.add(indexVerseColumn); values.add(verse); }
        int row = MyUtil.findRowByColumns(placeVerseIndexStore, columns, values, false, exact, null, -1, -1);
        return row;
    }

    /**
     * Caches the value once getValue returns non-null; while it returns null, the lookup is
     * repeated on every call.
     */
    public final String getMapType() { if (mapType == null) { mapType = (String) getValue("MAP_TYPE"); } return mapType; }
    /**
     * For a map module, the module type is its map type.
     */
    @Override
    public final String getModuleType() { return getMapType(); }
}
