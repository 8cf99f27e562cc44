/*
 * Holds a reference module read from one file as four consecutive data stores: words, verses, row
 * ids and a verse index. findVerses uses the index to find the verse rows listed for a passage,
 * reads each row's reference string and turns it into VerseParam objects. The static helpers split
 * such strings on "|", expand verse ranges into single verses, and normalize the list by sorting
 * it, removing duplicates and joining neighbouring verses back into ranges. Module attributes are
 * fetched lazily through getValue and cached.
 */
package com.zalmelin.db;

import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile$MyDataStoreFileWriterVariables;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyRefDb extends MyDbFile
{   
    /**
     * Index section; findVerses matches its book column against a passage and reads a ROWIDS array
     * of verseStore row positions from the matching row.
     */
    public MyDataStore verseIndexStore;
    
    private String refType;
    private String sourceDictType;
    private Boolean alwaysDecompose;
    
    /**
     * The sections must appear in this fixed order: each one opens at the filterOffset of the one
     * before, starting from 0, and all of them receive the writer variables of the first. The book
     * and row-id positions are assigned after loadColumnIndexes, so these are the values that
     * remain.
     */
    public MyRefDb(String fileName) {
        
        filePath=fileName;
        
        MyDataStoreFile$MyDataStoreFileWriterVariables wv=null;       
        wordStore = new MyDataStore();
        wordStore.startFileStore(wv, filePath, 0); 
        wv=wordStore.fileStore.writers;
        verseStore = new MyDataStore();        
        verseStore.startFileStore(wv, filePath, wordStore.fileStore.globals.filterOffset);
        
        // WORDIDS2 is tried only when WORDIDS is missing.
        wordRefColumn = verseStore.findFieldIndex("WORDIDS");
        if (wordRefColumn==-1) {
            wordRefColumn = verseStore.findFieldIndex("WORDIDS2");
        }
        
        rowIdStore = new MyDataStore();
        rowIdStore.startFileStore(wv, filePath, verseStore.fileStore.globals.filterOffset);
        
        verseIndexStore = new MyDataStore();
        verseIndexStore.startFileStore(wv, filePath, rowIdStore.fileStore.globals.filterOffset);
        
        loadColumnIndexes();
        
        if (verseIndexStore!=null) {
            bookColumn = verseIndexStore.findFieldIndex("BOOK");
            verseIndexStore.findFieldIndex("CHAPTER");
            verseIndexStore.findFieldIndex("VERSE");
            rowIdsColumn = verseIndexStore.findFieldIndex("ROWIDS");
        }
    }
    
    @Override
    public final void close() {
        super.close();
        
        if (verseIndexStore!=null) { verseIndexStore.fileStore.close(); }
    }
    
    public final String getRefType() {
        // Cached once non-null; a missing attribute is looked up again on each call.
        if (refType==null) { refType=(String) getValue("REF_TYPE"); }
        return refType;
    }
    public final String getSourceDictType() { 
        if (sourceDictType==null) { sourceDictType=(String) getValue("REF_SOURCE_DICT_TYPE"); }
        // A missing attribute is cached as an empty string, so later calls return it without
        // another lookup.
        if (sourceDictType==null) { sourceDictType=""; }
        return sourceDictType; 
    }
    public final boolean isAlwaysDecompose() { 
        if (alwaysDecompose==null) { alwaysDecompose=(Boolean) getValue("REF_ALWAYS_DECOMPOSE"); }
        // A missing attribute counts as false and is cached; a present value must be a Boolean or
        // the cast throws.
        if (alwaysDecompose==null) { alwaysDecompose=new Boolean(false); }
        return alwaysDecompose; 
    }
    @Override
    public final String getModuleType() { return getRefType(); }
    
    /**
     * Collects every verse referenced by the verse rows that the index lists for vp. A negative
     * rowId takes all listed rows; otherwise only the matching row is used. Example: with rowIds 7
     * and 9 and a rowId of 9, only row 9's reference string is parsed. The result is an empty
     * vector when the index has no row for vp.
     */
    public final MyVector findVerses(VerseParam vp, int rowId) {
        MyVector verses = new MyVector();
        
        MyVerseDbComparator vc = new MyVerseDbComparator();
        // The comparator decides how vp is matched against the values in the book column.
        int row = MyUtil.findRow(verseIndexStore, bookColumn, vp, false, false, vc, -1, -1);
        if (row!=-1) {
            int[] rowIds = (int[]) verseIndexStore.getValueAt(row, rowIdsColumn);
            for (int i=0; i<rowIds.length; i++) {
                int rId = rowIds[i]; 
                if (rowId<0 || rId==rowId) {
                    MyVector verseStrings = parseRefString(verseStore.getStringAt(rId, verseRefsColumn), true);
                    for (int j=0; j<verseStrings.size(); j++) {
                        VerseParam vp2 = (VerseParam) verseStrings.get(j);
                        verses.add(vp2);
                    }
                }
            }
        }
        // Normalizing spans all rows together, so a verse listed by two rows appears only once.
        normalize(verses);        
        return verses;
    }
    
    /**
     * Each element must be a String; all of them are parsed with range expansion and normalized
     * together.
     */
    public static MyVector parseRefs(MyVector refsVec) {
        MyVector verses = new MyVector();
        for (int k=0; k<refsVec.size(); k++) {
            String refs = (String)refsVec.get(k);
            MyVector verseStrings = parseRefString(refs, true);
            for (int j=0; j<verseStrings.size(); j++) {
                VerseParam vp = (VerseParam) verseStrings.get(j);
                verses.add(vp);
            }
        }
        normalize(verses);
        return verses;
    }
    
    /**
     * Splits refs on "|" and parses each part as one VerseParam; with expand true, each verse
     * range is replaced by its single verses.
     */
    public static MyVector parseRefString(String refs, boolean expand) {
        MyVector verseStrings;
        MyVector verses = new MyVector();
        verseStrings = MyUtil.splitString(refs, "|");
        for (int i=0; i<verseStrings.size(); i++) {
            VerseParam vp;
            String s = (String) verseStrings.get(i);
            vp = new VerseParam();
            vp.parse(s, false); 
            if (expand) {
                MyVector vps = expandRange(vp);               
                for (int j=0; j<vps.size(); j++) {
                    vp = (VerseParam) vps.get(j);
                    verses.add(vp);
                }
            }
            else {                
                verses.add(vp);
            }
        }
        return verses;
    }
    
    /**
     * A single verse or a chapter range is returned as the same object. A verse range becomes one
     * new VerseParam per verse, from verse to verseEnd inclusive, each keeping the module and word
     * limits. Example: verses 3 to 5 give 3, 4 and 5. If verseEnd is below verse, the result is
     * empty.
     */
    public static MyVector expandRange(VerseParam vp) {
        MyVector vps = new MyVector(1, (byte) 0);
        if (!vp.isRange() || vp.isChapterRange()) {
            vps.add(vp);
        }
        else {
            for (int verse=vp.verse; verse<=vp.verseEnd; verse++) {
                VerseParam vp2 = new VerseParam(vp.book, vp.chapter, verse, vp.module);
                vp2.wordFrom=vp.wordFrom;
                vp2.wordTo=vp.wordTo;
                vps.add(vp2);
            }
        }
        return vps;
    }   
    
    /**
     * Concatenates the expansion of each item into one vector, keeping the input order.
     */
    public static MyVector expandRanges(MyVector verses) {
        MyVector verses2 = new MyVector(verses.size(), (byte) 0);
        for (int i=0; i<verses.size(); i++) {
            VerseParam vp = (VerseParam) verses.get(i);
            MyVector vps = expandRange(vp);
            for (int j=0; j<vps.size(); j++) {
                vp = (VerseParam) vps.get(j);
                verses2.add(vp);
            }            
        }
        return verses2;
    }
    
    // Sorts the verses, drops duplicates and joins directly following verses into ranges.
    public static void normalize(MyVector verses) {
        // Sorting puts equal items next to each other, which the single pass below needs in order
        // to drop duplicates.
        MyUtil.sortVector(verses);
        
        VerseParam vp2=null;
        for (int i=0; i<verses.size(); i++) {
            VerseParam vp=(VerseParam)verses.get(i);
            // Each item is compared only with its predecessor.
            if (vp2==null || !vp.equals(vp2)) {                
            }
            else {
                // Stepping back after a removal re-checks the item that shifted into slot i.
                verses.remove(i);
                i--;
            }
            vp2 = vp;            
        }
        
        for (int i=0; i<verses.size()-1; i++) {
            VerseParam vp1 = (VerseParam)verses.get(i);
            VerseParam vp3 = (VerseParam)verses.get(i+1);
            if (vp1!=null && vp3!=null) {
                boolean merge = false;
                // Only a following single verse, one with verseEnd 0, is absorbed. The current
                // item's last verse is its verseEnd when positive, otherwise its verse. Example:
                // single verses 3 and 4 of the same chapter give last1 = 3, and 3 + 1 equals 4, so
                // the first item becomes 3 to 4 and the second is removed.
                if (vp1!=null && vp3!=null && vp3.verseEnd==0) {
                    int last1=vp1.verse;
                    if (vp1.verseEnd>0) { last1=vp1.verseEnd; }
                    if (vp1.book==vp3.book && vp1.chapter==vp3.chapter && last1+1==vp3.verse) {
                        merge = true;
                    }
                }
                if (merge) {
                    vp1.verseEnd=vp3.verse;
                    verses.remove(i+1);
                    // Stepping i back retries the widened item against its new neighbour, so a run
                    // of single verses 3, 4 and 5 collapses into one range, 3 to 5, modified in
                    // place.
                    i--;
                }
            }
        }
    }
}
