/*
 * Opens a dictionary file built from several data stores stored one after another and gives each
 * store a role. It then answers entry lookups, headwords, display strings and verse-based queries
 * over those stores. The constructor follows each store's filterOffset to the next store until it
 * reads -1. It assigns each store by its DATASTORE_TYPE attribute or, when that attribute is
 * absent, by its position. verseStore holds the entries. When verseParentStore is present, each
 * row maps to a book, chapter and verse, and the file is searched by verse. findIndex picks a
 * verse, word or code search from the file's properties, and findVerseIndex moves a search hit
 * onto the first matching row. getSearchData reads the ITEMVERSE store to collect the items that
 * cover a verse.
 */
package com.zalmelin.db;

import com.zalmelin.bible.MyStrongComparator;
import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyTransliterationUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile$MyDataStoreFileWriterVariables;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * Several answers are computed from file properties through getValue, and some of them are cached
 * in the nullable fields below.
 */
public class MyDictDbFile extends MyDbFile implements MyDictDb {
    /**
     * Row ids where the Hebrew and Greek entries begin; -1 means that dictionary is absent.
     * isHebrewEntry compares row ids against these values, and findIndex narrows its search range
     * with them.
     */
    private int hebrewStartId = -1;
    private int greekStartId = -1;
    
    /**
     * Both strings are cached on first read; while the property is absent they stay null and are
     * read again on each call.
     */
    private String dictType;
    private String dictCategoryType;
    
    /**
     * Cached flags: null means not yet computed. Each is filled on the first call of its getter
     * and then reused.
     */
    private Boolean etymologyFlag;
    private Boolean ebookFlag;
    private Boolean printCodeFlag;

    /**
     * Extra stores that only some files contain. Each stays null when the file lacks it, and a
     * null verseParentStore means the file has no verse data.
     */
    public MyDataStore verseParentStore;
    public MyDataStore fileStore;
    public MyDataStore fileContentStore;
    public MyDataStore itemVerseStore;
    
    public MyDictDbFile(String fileName) {
        // Set before the loop because every startFileStore call below opens this path.
        this.filePath = fileName;
        
        // the file holds several data stores one after another; read them until no further one follows
        MyDataStore prevStore = null;
        // The writer variables of the first store are handed to every later store's startFileStore
        // call.
        MyDataStoreFile$MyDataStoreFileWriterVariables savedVars = null;
        do {
            // The first store is read from the start of the file, and each later one from the
            // offset the previous store recorded.
            long skipToPos = 0;
            if (prevStore != null) {
                skipToPos = prevStore.fileStore.globals.filterOffset;
            }
            MyDataStore store = new MyDataStore(); 
            store.startFileStore(savedVars, this.filePath, skipToPos);
            if (savedVars == null) {
                savedVars = store.fileStore.writers;
            }
            
            String datastoreType = (String)store.getAttribute("DATASTORE_TYPE");
            // Untyped stores are placed by their order. The first becomes the word store, the
            // second the item store, the third the row id store and the fourth the verse parent
            // store. A fifth or later untyped store is read but kept in no field.
            if (datastoreType == null || datastoreType.equals("")) {
                this.storeCount++;
                if (this.storeCount == 1) {
                    this.wordStore = store;
                } else if (this.storeCount == 2) {
                    this.verseStore = store;
                } else if (this.storeCount == 3) {
                    this.rowIdStore = store;
                } else if (this.storeCount == 4) {
                    this.verseParentStore = store;
                }
            } else {
                // Typed stores may come in any order, and a type not listed here is skipped. A
                // second store of the same type replaces the first.
                if ("WORD".equals(datastoreType)) {
                    this.wordStore = store;
                } else if ("ITEM".equals(datastoreType)) {
                    this.verseStore = store;
                } else if ("WORD_COUNT_INDEX".equals(datastoreType)) {
                    this.rowIdStore = store;
                } else if ("ITEM_VERSE_PARENT".equals(datastoreType)) {
                    this.verseParentStore = store;
                } else if ("FILE".equals(datastoreType)) {
                    this.fileStore = store;
                } else if ("FILECONTENT".equals(datastoreType)) {
                    this.fileContentStore = store;
                } else if ("ITEMVERSE".equals(datastoreType)) {
                    this.itemVerseStore = store;
                }
            }
            
            // The loop stops after the store whose filterOffset is -1, so the file's last store
            // must carry that value.
            prevStore = store;
        } while (prevStore.fileStore.globals.filterOffset != -1L); 

        // Relies on the loop having set verseStore. The column falls back to WORDIDS2 and stays -1
        // if neither name exists.
        this.wordRefColumn = this.verseStore.findFieldIndex("WORDIDS");
        if (this.wordRefColumn == -1) {
            this.wordRefColumn = this.verseStore.findFieldIndex("WORDIDS2");
        }

        // These stay -1 when the property is absent, as hasHebrewDict and hasGreekDict treat an
        // absent property: no dictionary.
        Integer seob = (Integer)getValue("HEBREW_DICT_START_ID");
        if (seob != null) {
            this.hebrewStartId = seob.intValue();
        }
        seob = (Integer)getValue("GREEK_DICT_START_ID");
        if (seob != null) {
            this.greekStartId = seob.intValue();
        }

        this.loadColumnIndexes();
        
        // These indexes exist only with verse data; getVerseRowIds reads rows through them.
        if (this.verseParentStore != null) {
            this.bookColumn = this.verseParentStore.findFieldIndex("BOOK");
            this.chapterColumn = this.verseParentStore.findFieldIndex("CHAPTER");
            this.verseColumn = this.verseParentStore.findFieldIndex("VERSE");
        }
    }
    
    /**
     * Field initializers run before the constructor body, so the count starts at 0 when the loop
     * begins.
     */
    private int storeCount = 0;
    
    @Override
    public final void close() {
        // After the base close, each of the four stores this class adds is closed, but only if the
        // file contained it.
        super.close();

        if (this.verseParentStore != null) {
            this.verseParentStore.fileStore.close();
        }
        if (this.fileStore != null) {
            this.fileStore.fileStore.close();
        }
        if (this.fileContentStore != null) {
            this.fileContentStore.fileStore.close();
        }
        if (this.itemVerseStore != null) {
            this.itemVerseStore.fileStore.close();
        }
    }
    
    @Override
    public final String getDictType() {
        // A value passed to setDictType is returned here from then on, because the property is
        // only read while the field is null.
        if (this.dictType == null) {
            this.dictType = (String)getValue("DICT_TYPE");
        }
        return dictType;
    }
    
    @Override
    public final void setDictType(String dt) {
        this.dictType = dt;
    }

    @Override
    public final String getDictCategoryType() {
        if (this.dictCategoryType == null) {
            this.dictCategoryType = (String)getValue("DICT_CATEGORY_TYPE");
        }
        // A file with no DICT_CATEGORY_TYPE but with a Hebrew or Greek start id is reported as
        // STRONG, and that value is then cached.
        if (this.dictCategoryType == null && this.isStrongsDict()) {
            this.dictCategoryType = "STRONG";
        }
        return this.dictCategoryType;
    }
    
    @Override
    public final boolean isHtmlText() {
        // Read on every call. An absent property counts as "N", and only an exact "Y" gives true.
        String str = (String)getValue("IS_HTML_TEXT");
        if (str == null) {
            str = "N";
        }
        return (str.equals("Y"));
    }
    
    @Override
    public final boolean hasVerseData() {
        // True exactly when the constructor found an ITEM_VERSE_PARENT store or a fourth untyped
        // store.
        if (this.verseParentStore == null) return false;
        return true;
    }
    
    @Override
    public final boolean isEbook() {
        // Computed once; only an exact "Y" in EBOOK makes the file an e-book.
        if (this.ebookFlag == null) {
            String fs = (String)getValue("EBOOK");
            if (fs == null) {
                fs = "N";
            }
            this.ebookFlag = new Boolean(fs.equals("Y"));
        }
        return this.ebookFlag;
    }
    
    @Override
    public final VerseParam getVerseRowIds(int rowId) {
        // Returns null without verse data. Otherwise all three values must be present for rowId,
        // since intValue is called on each.
        if (this.verseParentStore == null) return null;
        
        Integer intB = this.verseParentStore.getIntegerAt(rowId, this.bookColumn);
        Integer intC = this.verseParentStore.getIntegerAt(rowId, this.chapterColumn);
        Integer intV = this.verseParentStore.getIntegerAt(rowId, this.verseColumn);
        VerseParam vp = new VerseParam(intB.intValue(), intC.intValue(), intV.intValue(), null);
        return vp;
    }
    
    @Override
    public final boolean isPrintCode() {
        // The first source with a value wins, in this order: PRINT_CODE, then DISPLAY_CODE, then
        // true for a Strong's dictionary or module type SZPA_LABJ, otherwise false. The result is
        // cached after the first call.
        if (this.printCodeFlag == null) {
            this.printCodeFlag =  (Boolean)getValue("PRINT_CODE");
            if (this.printCodeFlag == null) {
                this.printCodeFlag =  (Boolean)getValue("DISPLAY_CODE");
            }
            if (this.printCodeFlag == null) {                
                if (isStrongsDict()) {
                    this.printCodeFlag = new Boolean(true);
                } else {
                    String md = getModuleType();
                    if ("SZPA_LABJ".equals(md)) {
                        this.printCodeFlag = new Boolean(true);
                    } else {
                        this.printCodeFlag = new Boolean(false);
                    }
                }
            }
        }
        return this.printCodeFlag;
    }
    
    @Override
    public final boolean isStrongsDict() {
        // A file counts as a Strong's dictionary when at least one of the two start id properties
        // is 0 or more.
        if (!hasHebrewDict() && !hasGreekDict()) {
            return false;
        }
        return true;
    }
    
    @Override
    public final boolean hasHebrewDict() {
        // Reads the property on every call instead of using hebrewStartId. An absent value counts
        // as -1, so a start id of 0 still means the dictionary exists.
        Integer seob = (Integer)getValue("HEBREW_DICT_START_ID");
        if (seob == null) {
            seob = new Integer(-1);
        }
        if (seob.intValue() >= 0) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean hasGreekDict() {
        Integer seob = (Integer)getValue("GREEK_DICT_START_ID");
        if (seob == null) {
            seob = new Integer(-1);
        }
        if (seob.intValue() >= 0) {
            return true;
        }
        return false;
    }
    
    @Override
    public final boolean isHebrewEntry(int entryId) {
        // A row is Hebrew only if a Hebrew start id exists, and either there is no Greek start id
        // or the row lies below it. For example, with Hebrew at 0 and Greek at 8674, row 100 is
        // Hebrew and row 8674 is not. Without a Hebrew start id, every row counts as non-Hebrew.
        if ((this.hebrewStartId >= 0)
            && (this.greekStartId == -1 || (this.greekStartId != -1 && entryId < this.greekStartId))) {
            return true;
        }
        return false;        
    }
    
    @Override
    public final String getEntryKey(int rowId) {
        // A rowId of -1 gives the empty string.
        String ret = "";
        if (rowId == -1) {
        } else if (hasVerseData()) {
            // Verse keys take the form "BookName chapter:verse". For book 1, chapter 3, verse 16
            // the result is the name for book 1 followed by " 3:16".
            Integer intB = this.verseParentStore.getIntegerAt(rowId, "BOOK");
            Integer intC = this.verseParentStore.getIntegerAt(rowId, "CHAPTER");
            Integer intV = this.verseParentStore.getIntegerAt(rowId, "VERSE");
            ret = MyBookUtil.getBookName(intB.intValue()) + " " + intC + ":" + intV;
        } else if (isStrongsDict()) {
            Object brn = null;
            if (this.codeColumn != -1) {
                brn = this.verseStore.getValueAt(rowId,  this.codeColumn);
            }
            String prefix = "";
            // The H or G prefix is added only for numeric code data. With both dictionaries the
            // row's side decides the letter, and with one dictionary its own letter is used, so
            // code 430 in a Hebrew row gives "H430".
            if (isNumberCodeData()) {
                boolean hasBoth = hasHebrewDict() && hasGreekDict();
                if (hasBoth) {
                    String he = "G";
                    if (isHebrewEntry(rowId)) {
                        he = "H";
                    }
                    prefix = he;
                } else if (hasHebrewDict()) {
                    prefix = "H";
                } else if (hasGreekDict()) {
                    prefix = "G";
                }
            }
            ret = prefix + brn;
        } else {
            // Plain dictionaries are keyed by their word text, or by their code value turned into
            // a string when codes are printed.
            if (!isPrintCode()) {
                ret = this.verseStore.getStringAt(rowId, this.wordScriptColumn);
            } else {
                ret = this.verseStore.getValueAt(rowId,  this.codeColumn) + "";
            }
        }
        return ret;
    }

    @Override
    public final String getEntryDisplay(int rowId) {
        String ret = null;
        if (rowId != -1) {
            // For a Strong's row the key is followed by the word and then, when it is not empty,
            // its transliteration in parentheses after two spaces. isHebrewEntry picks Hebrew or
            // Greek transliteration. A rowId of -1 returns null.
            String descr = getEntryKey(rowId);
            if (isStrongsDict()) {
                String disp = this.verseStore.getStringAt(rowId, this.wordScriptColumn);
                descr = descr + " " + disp;
            }
            ret = descr;
            if (isStrongsDict()) {
                String brne = this.verseStore.getStringAt(rowId, this.wordScriptColumn);
                if (isHebrewEntry(rowId)) {
                    String tre = MyTransliterationUtil.transliterateHebrew(brne);
                    if (!MyUtil.isEmpty(tre)) {
                        ret = ret + "  (" + tre + ")";
                    }
                } else {
                    String tr = MyTransliterationUtil.transliterateGreek(brne);
                    if (!MyUtil.isEmpty(tr)) {
                        ret = ret + "  (" + tr + ")";
                    }
                }
            }
        }
        return ret;
    }
    
    private boolean isNumberCodeData() {
        // An absent DICT_CODE_DATA_TYPE counts as "N", meaning numeric codes; any other value
        // means non-numeric codes.
        String rar = (String)getValue("DICT_CODE_DATA_TYPE");
        if (rar == null) {
            rar = "N";
        }
        if ("N".equals(rar)) {
            return true;
        }
        return false;
    }
    
    // default: sorted by code
    public final boolean isCodeSorted() {
        boolean srdbc = true;
        
        // Read on every call, without caching.
        Boolean srdb = (Boolean)getValue("DICT_CODE_IS_SORTED");
        if (srdb == null) {
            return srdbc;
        }        
        return srdb.booleanValue();
    }

    @Override
    public final boolean hasEtymology() {
        if (this.etymologyFlag == null) {
            // Only ETYMOLOGY_FROM is tested, but getEtymologyTo also relies on this flag before it
            // reads ETYMOLOGY_TO. The result is cached.
            if (this.verseStore != null && this.verseStore.hasField("ETYMOLOGY_FROM")) {
                this.etymologyFlag = new Boolean(true);
            } else {
                this.etymologyFlag = new Boolean(false);
            }
        }
        return this.etymologyFlag.booleanValue();
    }
    
    @Override
    public final MyVector getEtymologyFrom(String w) {
        // The word is found through lookupWordIndex, and a word that is not found gives an empty
        // vector. The stored value is split at each pipe, so "a|b" yields separate parts.
        int index = lookupWordIndex(w);
        
        if (index == -1) return new MyVector();
        
        if (hasEtymology()) {
            String rt = this.verseStore.getStringAt(index, "ETYMOLOGY_FROM");
            return MyUtil.split(rt, "|", true);
        }
        return new MyVector();
    }
    
    @Override
    public final MyVector getEtymologyTo(String w) {
        int index = lookupWordIndex(w);
        
        if (index == -1) return new MyVector();
        
        if (hasEtymology()) {
            String re = this.verseStore.getStringAt(index, "ETYMOLOGY_TO");
            return MyUtil.split(re, "|", true);
        }
        return new MyVector();
    }
    
    @Override
    public final int lookupWordIndex(String dt) {
        // Resolves to findIndex with no before/after matching and with the prefix check on.
        return lookupIndex(dt, false);
    }
    
    @Override
    public final int lookupIndex(String dt, boolean beforeAfterFlag) {
        return findIndex(dt, beforeAfterFlag, true);
    }
    
    @Override
    public final int findIndex(String s, boolean beforeAfterFlag, boolean includePrefixFlag) {
        // The input is trimmed first; null, empty or blank input returns -1 before any store is
        // touched.
        if (s != null) {
            s = s.trim();
        }
        if (MyUtil.isEmpty(s)) return -1;

        // A bare "H" or "G" is read as the first entry of that dictionary, but only if the file
        // has it.
        if (this.hasHebrewDict()) {
            if ("H".equalsIgnoreCase(s)) {
                s = "H1";
            }
        }
        if (this.hasGreekDict()) {
            if ("G".equalsIgnoreCase(s)) {
                s = "G1";
            }
        }

        // brbc is the search key and statt..endd the row range, which covers the whole store by
        // default. The key becomes an Integer only when codes are printed and are numeric.
        Object brbc = s;
        String nsr = s;
        int statt = 0;
        int endd = this.verseStore.getRowCount2() -1;
        if (isPrintCode()) {
            if (isNumberCodeData()) {
                if (isStrongsDict()) {
                    // The prefix is stripped and the row range narrowed. Hebrew rows end before
                    // greekStartId and Greek rows start there. -2 for both bounds marks a prefix
                    // whose dictionary this file lacks. Input with no prefix searches for code -1.
                    if (nsr.toUpperCase().startsWith("H")) {
                        nsr = nsr.substring(1);
                        if (hasHebrewDict()) {
                            endd = this.greekStartId > 0 ? this.greekStartId - 1 : endd;
                        } else {
                            statt = -2;
                            endd = -2;
                        }
                    } else if (nsr.toUpperCase().startsWith("G")) {
                        nsr = nsr.substring(1);
                        if (hasGreekDict()) {
                            statt = this.greekStartId;
                        } else {
                            statt = -2;
                            endd = -2;
                        }
                    } else {
                        nsr = "-1";
                    }
                }
                // Example: "H430" with greekStartId 8674 gives nsr "430", endd 8673 and key 430.
                // "G1" searches for 1 starting at row 8674.
                int StartDict = MyUtil.toInt(nsr);
                brbc = new Integer(StartDict);
            }
        }
        
        int ret = -1;
        
        // The key is parsed as a verse reference; if no book number comes out, the whole text is
        // looked up as a book name. A missing chapter or verse forces before/after matching, so
        // "Genesis" lands near its first row. The hit is then moved by findVerseIndex.
        if (hasVerseData()) {
            VerseParam vp = new VerseParam();
            vp.parse((String)brbc, true);
            MyVerseDbComparator comp = new MyVerseDbComparator();
            if (vp.book == 0) {
                String nbs = (String)brbc;
                String sb = nbs.trim();
                vp.book = MyBookUtil.getBookNumber(sb);
            }
            if (vp.book > 0) {
                if (vp.chapter == 0 || vp.verse == 0) {
                    beforeAfterFlag = true;
                }
                ret = MyUtil.binarySearch(this.verseParentStore, this.verseParentStore.findFieldIndex("BOOK"), vp, false, beforeAfterFlag, comp, statt, endd);
            }
            // A search miss or an out-of-range hit returns -1 before findVerseIndex is called.
            if (ret == -1 || ret > this.verseStore.getRowCount2() -1) return -1;
            
            if (beforeAfterFlag) {
                ret = findVerseIndex(this.verseParentStore, vp, ret, false, false);
            }
            return ret;
        } else if (brbc instanceof String) {
            if (!isPrintCode()) {
                // Sorted word columns use binary search with the search comparator, and unsorted
                // ones a linear scan over the same range.
                if (isCodeSorted()) {
                    MyDbSearchComparator comp = getSearchComparator();
                    ret = MyUtil.binarySearch(this.verseStore, this.wordScriptColumn, brbc, false, beforeAfterFlag, comp, statt, endd);
                } else {
                    ret = MyUtil.linearSearch(this.verseStore, this.wordScriptColumn, brbc, false, beforeAfterFlag, null, statt, endd);                    
                }
                if (ret == -1 || ret > this.verseStore.getRowCount2() -1) return -1;
                if (!includePrefixFlag) {
                    return ret;
                }
                // With the prefix check on, a hit counts only if one word starts with the other,
                // ignoring case. A key "abr" accepts "Abraham", while key "abc" on row "abd" gives
                // -1.
                String nbrnb = this.verseStore.getStringAt(ret, this.wordScriptColumn);
                if (nbrnb.toUpperCase().startsWith(((String)brbc).toUpperCase())
                   || ((String)brbc).toUpperCase().startsWith(nbrnb.toUpperCase())) {
                    return ret;
                }
                return -1;
            } else {
                // Numeric codes, and any non-Strong's file, search the code column with the
                // general comparator; a Strong's file with non-numeric codes uses the Strong's
                // comparator. These results are returned without the range check the other
                // branches apply.
                if (isNumberCodeData() || !isStrongsDict()) {
                    if (isCodeSorted()) {
                        MyDbSearchComparator comp2 = getSearchComparator();
                        ret = MyUtil.binarySearch(this.verseStore, this.codeColumn, brbc, false, beforeAfterFlag, comp2, statt, endd);
                    } else {
                        ret = MyUtil.linearSearch(this.verseStore, this.codeColumn, brbc, false, beforeAfterFlag, null, statt, endd);
                    }
                    return ret;
                } else {                    
                    MyStrongComparator comp = getStrongComparator();
                    
                    ret = MyUtil.binarySearch(this.verseStore, this.codeColumn, brbc, false, beforeAfterFlag, comp, statt, endd);
                    return ret;
                }
            }
        } else {
            // An Integer key needs a code column; the caller's beforeAfterFlag is replaced by
            // false for this search.
            if (this.codeColumn == -1) return -1;

            ret = MyUtil.binarySearch(this.verseStore, this.codeColumn, brbc, false, false, null, statt, endd);
            if (ret == -1 || ret > this.verseStore.getRowCount2() -1) return -1;
            return ret;
        }
    }
    
    /**
     * Moves a search hit vsiref onto the first row of the run that matches vp. betFlag adds
     * VERSE_END so rows cover verse ranges, and eqOnlyCheck matches by containment instead of
     * equality. If neither vsiref nor the row before it matches, it nudges the row to the target
     * book and then chapter, or returns -1. Last, it steps back toward the nearest earlier verse.
     */
    private static int findVerseIndex(MyDataStore vds, VerseParam vp, int vsiref, boolean betFlag, boolean eqOnlyCheck) {
        if (vsiref == -1 || vsiref > vds.getRowCount2() -1) return -1;
        
        int IV_B = vds.findFieldIndex("BOOK");
        int IV_C = vds.findFieldIndex("CHAPTER");
        int IV_V = vds.findFieldIndex("VERSE");
        int IV_V2 = vds.findFieldIndex("VERSE_END");

        // first find in before records...
        boolean betfnd = false;
        // Walks back while rows still match and stops at the first row that does not. If rows 10
        // to 12 match and the hit is 12, it checks 11 and 10, stops at 9 and returns 10.
        for (int i = vsiref -1; i >= 0; i--) {
            int cb = vds.getIntegerAt(i, IV_B);
            int cc = vds.getIntegerAt(i, IV_C);
            int cv = vds.getIntegerAt(i, IV_V);
            int cv2 = 0;
            if (betFlag) {
                cv2 = vds.getIntegerAt(i, IV_V2);
            }
            VerseParam vdb = new VerseParam(null, cb, cc, cv, 0, cv2);
            
            boolean ac;
            if (eqOnlyCheck) {
                ac = vdb.containsVerse(vp);
            } else {
                ac = vdb.equalsVerse(vp, false, false);
            }
            if (ac) {
                betfnd = true;
                vsiref = i;
            } else {
                break;
            }
        }
        // Runs only when the row just before vsiref does not match. If vsiref itself matches, it
        // is kept as the first row of the matching run that starts there.
        if (!betfnd) {
            // Both branches break, so only row vsiref itself is tested here.
            for (int i = vsiref; i < vds.getRowCount2(); i++) {
                int cb = vds.getIntegerAt(i, IV_B);
                int cc = vds.getIntegerAt(i, IV_C);
                int cv = vds.getIntegerAt(i, IV_V);
                int cv2 = 0;
                if (betFlag) {
                    cv2 = vds.getIntegerAt(i, IV_V2);
                }
                VerseParam vdb = new VerseParam(null, cb, cc, cv, 0, cv2);
                
                boolean ac;
                if (eqOnlyCheck) {
                    ac = vdb.containsVerse(vp);
                } else {
                    ac = vdb.equalsVerse(vp, false, false);
                }
                if (ac) {
                    betfnd = true;
                    vsiref = i;
                    break;
                } else {
                    break;
                }
            }
        }
        // No row matched, so the hit is corrected one field at a time, and each step can give up
        // with -1.
        if (!betfnd) {
            boolean aac = true;
            int cr = vds.getIntegerAt(vsiref, IV_B);
            // If the row's book differs from the target book, the next row and then the previous
            // row are tried. If neither carries the book, the result is -1. A target book of 0 or
            // less skips the check.
            if (vp.book > 0) {
                if (cr != vp.book) {
                    aac = false;
                    if (vsiref +1 <= vds.getRowCount2() -1) {
                        int tb = vds.getIntegerAt(vsiref +1, IV_B);
                        if (vp.book > 0 && tb == vp.book) {
                            aac = true;
                            vsiref = vsiref +1;
                        }
                    }
                    if (!aac && vsiref -1 >= 0 && vsiref -1 <= vds.getRowCount2() -1) {
                        int tre = vds.getIntegerAt(vsiref -1, IV_B);
                        if (vp.book > 0 && tre == vp.book) {
                            aac = true;
                            vsiref = vsiref -1;
                        }
                    }
                }
            }
            if (!aac) {
                vsiref = -1;
            }

            // The chapter step works like the book step, but a neighbour must match both the book
            // and the chapter. A vsiref already at -1 passes through unchanged.
            aac = true;
            if (vsiref == -1 || vsiref > vds.getRowCount2() -1) {
                aac = true;
            } else {
                cr = vds.getIntegerAt(vsiref, IV_C);
                if (vp.chapter > 0) {
                    if (cr != vp.chapter) {
                        aac = false;
                        if (vsiref +1 <= vds.getRowCount2() -1) {
                            int tbr3 = vds.getIntegerAt(vsiref +1, IV_B);
                            int tr4 = vds.getIntegerAt(vsiref +1, IV_C);
                            if (vp.book > 0 && tbr3 == vp.book && vp.chapter > 0 && tr4 == vp.chapter) {
                                aac = true;
                                vsiref = vsiref +1;
                            }
                        }
                        if (!aac && vsiref -1 >= 0 && vsiref -1 <= vds.getRowCount2() -1) {
                            int tbr5 = vds.getIntegerAt(vsiref -1, IV_B);
                            int tr6 = vds.getIntegerAt(vsiref -1, IV_C);
                            if (vp.book > 0 && tbr5 == vp.book && vp.chapter > 0 && tr6 == vp.chapter) {
                                aac = true;
                                vsiref = vsiref -1;
                            }
                        }
                    }
                }
            }
            if (!aac) {
                vsiref = -1;
            }

            // When the verse differs, the loop walks back over rows of the same book and chapter
            // whose verse exceeds the target, then takes the stopping row if its verse is smaller.
            // For target verse 5 with verses 3, 7 and 9 in rows 20 to 22 and a hit at 22, it moves
            // to 21 and stops at 20, which it returns. Passing row 0 returns the last row reached.
            if (vsiref != -1 && vsiref <= vds.getRowCount2() - 1) {
                cr = vds.getIntegerAt(vsiref, IV_V);
                if (vp.verse > 0) {
                    if (cr != vp.verse) {
                        int i = vsiref;
                        int cb;
                        int cc;
                        int cv;
                        while (true) {
                            if (i < 0) return vsiref;
                            cb = vds.getIntegerAt(i, IV_B);
                            cc = vds.getIntegerAt(i, IV_C);
                            cv = vds.getIntegerAt(i, IV_V);
                            
                            if (cb != vp.book || cc != vp.chapter || cv <= vp.verse) break;
                            vsiref = i;

                            i--;
                        }
                        if (cb == vp.book && cc == vp.chapter && cv < vp.verse) {
                            vsiref = i;
                        }
                    }
                }
            }
        }
        return vsiref;
    }

    @Override
    public final MyDictParam getDictParam(int currentWordIndex) {
        // Verse files title the entry "Book chapter:verse". Other files carry the code value,
        // which is null without a code column, and use the word text as the title.
        MyDictParam info = new MyDictParam();
        info.dictName = getDictType();
        info.index = currentWordIndex;
        
        if (hasVerseData()) {
            Integer se1 = this.verseParentStore.getIntegerAt(currentWordIndex, "BOOK");
            Integer se2 = this.verseParentStore.getIntegerAt(currentWordIndex, "CHAPTER");
            Integer se3 = this.verseParentStore.getIntegerAt(currentWordIndex, "VERSE");
            info.title = MyBookUtil.getBookName(se1.intValue()) + " " + se2 + ":" + se3;
        } else {
            info.value = null;
            if (this.codeColumn != -1) {
                info.value = this.verseStore.getValueAt(currentWordIndex,  this.codeColumn);
            }
            info.title = this.verseStore.getStringAt(currentWordIndex, this.wordScriptColumn);
        }
        
        return info;
    }
    
    /**
     * A typed word can be looked up as an entry: not in an e-book, whose entries are titles.
     */
    public final boolean isSearchable() {
        return !isEbook();
    }

    @Override
    public final boolean isAvailable() {
        // A file with no module type is always available; otherwise its module type must be
        // registered.
        return !hasModuleType() || MyRegUtil.regStore.isRegistered(getModuleType2());
    }

    @Override
    public final boolean allowsNearestEntry() {
        return hasVerseData();
    }

    @Override
    public final boolean getTabHeight() {
        // True for Strong's dictionaries and for right-to-left languages.
        return isStrongsDict() || isRightToLeft();
    }

    /**
     * The code an entry is headed with ("H430"); its word follows it as the item's text.
     */
    @Override
    public final String getHeadword(int rowId) {
        return getEntryKey(rowId);
    }

    /**
     * Entries are headed by their code where codes are printed, and a commentary's by their
     * verse; otherwise the word alone heads them.
     */
    @Override
    public final boolean hasHeadword() {
        return isPrintCode() || hasVerseData();
    }

    @Override
    public final boolean hasBibleRefs() {
        // A verseRefsColumn of -1 means the entries carry no Bible references.
        return this.verseRefsColumn != -1;
    }

    @Override
    public final boolean isRightToLeft() {
        // Only the codes "he", "heb" and "ar" count as right-to-left; any other value, including
        // null, does not.
        String language = getLanguage();
        return "he".equals(language) || "heb".equals(language) || "ar".equals(language);
    }

    @Override
    public final boolean isMarked() {
        return false;
    }

    @Override
    public final void loadWords() {
        // The returned comparator is discarded here.
        getSearchComparator();
    }
    
    /**
     * The column indexes of this file's ITEMVERSE store, found on the first getSearchData.
     */
    private int bookColumn2 = -1;
    private int chapterColumn2 = -1;
    private int verseColumn2 = -1;
    private int verseEndColumn = -1;
    private int itemIdColumn = -1;
    private int paragraphHtmlFromColumn = -1;
    private int paragraphHtmlToColumn = -1;
    
    /**
     * Collects the items whose ITEMVERSE range contains the given verse. Each match becomes a row,
     * but only the first nrOfRes rows get text, and 0 means all of them. The result is empty when
     * the file has no ITEMVERSE store or the verse has no match.
     */
    public final MySearchDataStore getSearchData(int startBook, int startChapter, int startVerse, int nrOfRes) {
        MySearchDataStore ret = new MySearchDataStore();
        if (this.itemVerseStore == null) return ret;
        
        MyVector fc = new MyVector(3, (byte) 0);
        MyVector hv = new MyVector(3, (byte) 0);

        // bookColumn2 at -1 marks the indexes as not yet loaded, so a store without a BOOK field
        // repeats these lookups on every call.
        if (bookColumn2 == -1) {
            bookColumn2 = this.itemVerseStore.findFieldIndex("BOOK");
            chapterColumn2 = this.itemVerseStore.findFieldIndex("CHAPTER");
            verseColumn2 = this.itemVerseStore.findFieldIndex("VERSE");
            verseEndColumn = this.itemVerseStore.findFieldIndex("VERSE_END");
            itemIdColumn = this.itemVerseStore.findFieldIndex("ITEM_ID");
            this.itemVerseStore.findFieldIndex("HTML_POS");
            paragraphHtmlFromColumn = this.itemVerseStore.findFieldIndex("PARAGRAPH_HTML_POS_FROM");
            paragraphHtmlToColumn = this.itemVerseStore.findFieldIndex("PARAGRAPH_HTML_POS_TO");
        }
        
        // fc holds column indexes and hv the values for them, in the same order, for the
        // multi-column binary search below.
        fc.add(new Integer(bookColumn2));
        fc.add(new Integer(chapterColumn2));
        fc.add(new Integer(verseColumn2));
        
        hv.add(new Integer(startBook));
        hv.add(new Integer(startChapter));
        hv.add(new Integer(startVerse));
        
        int fsms = 0;
        VerseParam vpsearch = new VerseParam(startBook, startChapter, startVerse, null);
        
        // Before/after matching is on, and findVerseIndex with both flags true then finds the
        // first row whose VERSE..VERSE_END range contains the verse.
        int index = MyUtil.binarySearchColumns(this.itemVerseStore, fc, hv, false, true, null, -1, -1);
        
        index = findVerseIndex(this.itemVerseStore, vpsearch, index, true, true);
        
        if (index == -1 || index > this.itemVerseStore.getRowCount2() -1) return ret;
        
        // search forward
        int sms = this.itemVerseStore.getRowCount2();
        // Rows are read onward from that index. The loop stops at the first row whose range misses
        // the verse, so matching rows must be contiguous.
        for (int y = index; y < sms; y++) {
            int OCB = this.itemVerseStore.getIntegerAt(y, bookColumn2);
            int OCC = this.itemVerseStore.getIntegerAt(y, chapterColumn2);
            int OCV = this.itemVerseStore.getIntegerAt(y, verseColumn2);
            int OCV2 = this.itemVerseStore.getIntegerAt(y, verseEndColumn);
            VerseParam vpdb2 = new VerseParam(null, OCB, OCC, OCV, 0, OCV2);
            
            if (vpdb2.containsVerse(vpsearch)) {
                // insert resultdata for that record
                int ItemId = this.itemVerseStore.getIntegerAt(y, itemIdColumn);
                
                // Every match adds a row even after the limit is reached. With nrOfRes 2 and five
                // matches there are five rows, and only the first two have text.
                int ni = ret.addRow(getModuleType(), new Integer(ItemId), null, null, null, null);                
                
                if (nrOfRes == 0 || fsms < nrOfRes) {
                    // The paragraph positions cut the item's text, with the end capped at the text
                    // length and the start raised to 0. For a 100-character item with positions 40
                    // and 120 the text becomes substring(40, 100), and an empty item is left
                    // uncut.
                    int cHF = this.itemVerseStore.getIntegerAt(y, paragraphHtmlFromColumn);
                    int cHT = this.itemVerseStore.getIntegerAt(y, paragraphHtmlToColumn);
                    
                    String item = this.getItem(ItemId).getRef(-1);
                    
                    if (cHT > item.length()) {
                        cHT = item.length();
                    }
                    if (cHF < 0) {
                        cHF = 0;
                    }
                    if (item.length() > 0) {
                        item = item.substring(cHF, cHT);
                    }
                    ret.addText(item, ni, MySearchDataStore.TEXT_FIELD);
                    fsms++;
                }
            } else {
                break;
            }
        }

        return ret;
    }
}
