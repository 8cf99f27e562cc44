/*
 * Opens a Bible module file whose data stores are chained through file offsets and gives each one
 * a role. Stores without a DATASTORE_TYPE are assigned by their position in the chain, and typed
 * ones by their type name. Feature tests such as hasStrongCodes or hasTitles are computed on the
 * first call from the stores' columns or row counts and kept in Boolean fields, where null means
 * not yet computed. Verse lookups go through the chapter index store: a binary search finds the
 * chapter's row, its STARTROWID gives the chapter's first row in verseStore, and the verse number
 * is added as an offset. getVerseRowCount, getLastChapterOfBook and findChapterRow build on that
 * same index.
 */
package com.zalmelin.db;

import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile$MyDataStoreFileWriterVariables;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

public class MyBibleDb extends MyDbFile {
	private MyDataStore chapterIndexStore;
	public MyDataStore strongStore;
	public MyDataStore strongCountStore;
	private MyDataStore footnoteTextStore;
	public MyDataStore titleStore;
	public MyDataStore formatTextStore;
	private String bibleType;
	private String footnoteDictCategory;
	private String footnoteDictCutTo;
	private Boolean hasStrongCodes;
	private Boolean hasMorphCodes;
	private Boolean hasFootnoteCodes;
	private Boolean hasFootnoteTexts;
	private Boolean footnoteBeforeText;
	private Boolean hasTitles;
	private Boolean hasFormatText;
	private Boolean oldTestamentHebrewStrong;

	/**
	 * Counts the untyped stores in chain order. Only counts 1 to 6 are assigned, so any further
	 * untyped stores are opened but kept nowhere.
	 */
	private int itemCounter=0;
	
	public final String getBibleType() {
		// The value is cached once read, and setBibleType replaces it. A null result leads to a
		// new read on the next call.
		if (bibleType==null) bibleType=(String)getValue("BIBLE_TYPE");
		return bibleType;
	}

	
	public final void setBibleType(String bibleType) {
		this.bibleType = bibleType;
	}


	public MyBibleDb(String filePath) {
		
		this.filePath = filePath;

		MyDataStore ds = null;
		MyDataStoreFile$MyDataStoreFileWriterVariables crWriterVariables=null;
		do {
			long crIndexStartOfs=0;
			if (ds!=null) crIndexStartOfs=ds.fileStore.globals.filterOffset;
			ds=new MyDataStore();
			ds.startFileStore(crWriterVariables, filePath, crIndexStartOfs);
			if (crWriterVariables==null) {
				crWriterVariables=ds.fileStore.writers;
			}

			String datastoreType=(String)ds.getAttribute("DATASTORE_TYPE");
			// Untyped stores follow a fixed order: words, verse items, word count index, chapter
			// index, Strong codes, Strong counts.
			if (datastoreType==null || "".equals(datastoreType)) {
				itemCounter++;				
				if (itemCounter==1) {
					wordStore=ds;
				} else if (itemCounter==2) {
					verseStore=ds;
				} else if (itemCounter==3) {
					rowIdStore=ds;
				} else if (itemCounter==4) {
					chapterIndexStore=ds;
				} else if (itemCounter==5) {
					strongStore=ds;
				} else if (itemCounter==6) {
					strongCountStore=ds;
				}
			} else {
				if ("WORD".equals(datastoreType)) {
					wordStore=ds;
				} else if ("ITEM".equals(datastoreType)) {
					verseStore=ds;
				} else if ("WORD_COUNT_INDEX".equals(datastoreType)) {
					rowIdStore=ds;
				} else if ("BIBLE_CHAPTER_INDEX".equals(datastoreType)) {
					chapterIndexStore=ds;
				} else if ("STRONG".equals(datastoreType)) {
					strongStore=ds;
				} else if ("STRONG_COUNT".equals(datastoreType)) {
					strongCountStore=ds;
				} else if ("FOOTNOTE_TEXT".equals(datastoreType)) {
					footnoteTextStore=ds;
				} else if ("TITLE".equals(datastoreType)) {
					titleStore=ds;
				} else if ("FORMATTEXT".equals(datastoreType)) {
					formatTextStore=ds;
				} 
			}

			// The next store begins at filterOffset, and -1 marks the last store in the file.
			if (ds.fileStore.globals.filterOffset==-1) break;
		} while (true);

		// The word reference column is WORDIDS when the verse store has it, else WORDIDS2. The
		// value stays -1 if neither column exists.
		wordRefColumn = verseStore.findFieldIndex("WORDIDS");
		if (wordRefColumn==-1) {
			wordRefColumn = verseStore.findFieldIndex("WORDIDS2");
		}

		loadColumnIndexes();
	}



	@Override
	public final void close() {
		super.close();
		if (chapterIndexStore!=null) chapterIndexStore.fileStore.close();
		if (strongStore!=null) strongStore.fileStore.close();
		if (strongCountStore!=null) strongCountStore.fileStore.close();
		if (footnoteTextStore!=null) footnoteTextStore.fileStore.close();
		if (titleStore!=null) titleStore.fileStore.close();
		if (formatTextStore!=null) formatTextStore.fileStore.close();
	}	

	public final String getFootnoteDictCategory() {
		if (footnoteDictCategory==null) {
			footnoteDictCategory=(String)getValue("FOOTNOTE_DICT_CATEGORY_TYPE");
		}
		return footnoteDictCategory;
	}


	public final String getFootnoteDictCutTo() {
		if (footnoteDictCutTo==null) {
			footnoteDictCutTo=(String)getValue("FOOTNOTE_DICT_DISPLAY_CUT_TO");
		}
		return footnoteDictCutTo;
	}

	/**
	 * The column test runs only once, and the result is kept even when strongStore is null.
	 */
	public final boolean hasStrongCodes() {
		if (hasStrongCodes==null) {
			if (strongStore!=null && strongStore.hasField("STRONGCODES")) {
				hasStrongCodes=new Boolean(true);
			} else {
				hasStrongCodes=new Boolean(false);
			}
		}
		return hasStrongCodes.booleanValue();
	}

	public final boolean isOldTestamentHebrewStrong() {
		if (oldTestamentHebrewStrong==null) {
			// A missing OLD_TESTAMENT_HEBREW_STRONG value counts as true.
			oldTestamentHebrewStrong=(Boolean)getValue("OLD_TESTAMENT_HEBREW_STRONG");
			if (oldTestamentHebrewStrong==null) {
				oldTestamentHebrewStrong=new Boolean(true);
			} 
		}
		return oldTestamentHebrewStrong.booleanValue();
	}


	public final String getStrongDictCode(int book) {
		String dictCode="";
		// Books numbered below 40 get H when the Old Testament is marked Hebrew and G otherwise,
		// and books from 40 on get G. Example: book 1 gives H with the default setting, while book
		// 40 gives G.
		if (book<40) {
			if (isOldTestamentHebrewStrong()) {
				dictCode="H";
			} else {
				dictCode="G";
			}
		} else {
			dictCode="G";
		}
		return dictCode;
	}


	public final String getDefaultStrongDictType() {
		String defaultStrongDictType=(String)getValue("DEFAULT_STRONG_DICT_TYPE");
		return defaultStrongDictType;
	}


	public final MyDictDb getDefaultStrongDict() {
		String defaultStrongDictType=getDefaultStrongDictType();
		// MyDbUtil turns the type into a dictionary, and a null type is passed on to it as is.
		MyDictDb dictDb=MyDbUtil.getDictDb(defaultStrongDictType);
		return dictDb;
	}


	public final boolean hasMorphCodes() {
		if (hasMorphCodes==null) {
			if (strongStore!=null && strongStore.hasField("MORPHCODES")) {
				hasMorphCodes=new Boolean(true);
			} else {
				hasMorphCodes=new Boolean(false);
			}
		}
		return hasMorphCodes.booleanValue();
	}


	public final boolean hasFootnoteCodes() {
		if (hasFootnoteCodes==null) {
			if (strongStore!=null && strongStore.hasField("FOOTNOTECODES")) {
				hasFootnoteCodes=new Boolean(true);
			} else {
				hasFootnoteCodes=new Boolean(false);
			}
		}
		return hasFootnoteCodes.booleanValue();
	}


	public final boolean isFootnoteBeforeText() {
		if (footnoteBeforeText==null) {
			footnoteBeforeText=(Boolean)getValue("ISFOOTNOTEBEFORETEXT");
			if (footnoteBeforeText==null) {
				// A missing ISFOOTNOTEBEFORETEXT value counts as false.
				footnoteBeforeText=false;
			} 
		}
		return footnoteBeforeText.booleanValue();
	}


	public final MyVector getFootnoteCodes(int crVerseRowId) {
		String textFootnoteCodes=null;
		// Footnote codes are read from the Strong store at the same row id as the verse.
		if (hasFootnoteCodes()) {
			textFootnoteCodes=strongStore.getStringAt(crVerseRowId, "FOOTNOTECODES");
		}

		if (textFootnoteCodes!=null) {
			// The value is split on tabs. The method returns null when the column or the value is
			// absent.
			MyVector words=MyUtil.tokenize(textFootnoteCodes, "\t", false);
			return words;
		} else {
			return null;
		}		
	}


	public final MyVector getFootnoteTexts(int crVerseRowId) {
		// Only whether the footnote text store exists is tested, not whether it has a column.
		if (hasFootnoteTexts==null) {
			if (footnoteTextStore!=null) {
				hasFootnoteTexts=new Boolean(true);
			} else {
				hasFootnoteTexts=new Boolean(false);
			}
		}
		String textFootnoteTexts=null;
		if (hasFootnoteTexts.booleanValue()) {
			textFootnoteTexts=footnoteTextStore.getStringAt(crVerseRowId, "FOOTNOTETEXTS");
		}

		if (textFootnoteTexts!=null) {
			MyVector words=MyUtil.tokenize(textFootnoteTexts, "\t", false);
			return words;
		} else {
			return null;
		}

	}	


	public final boolean hasTitles() {
		if (hasTitles==null) {
			// A title store with zero rows counts as having no titles.
			if (titleStore!=null && titleStore.getRowCount2()!=0) {
				hasTitles=new Boolean(true);
			} else {
				hasTitles=new Boolean(false);
			}
		}
		return hasTitles.booleanValue();
	}



	public final boolean hasFormatText() {
		if (hasFormatText==null) {
			if (formatTextStore!=null && formatTextStore.getRowCount2()!=0) {
				hasFormatText=new Boolean(true);
			} else {
				hasFormatText=new Boolean(false);
			}
		}
		return hasFormatText.booleanValue();
	}


	public final VerseParam getVerseParam(int crVerseRowId) {
		VerseParam v=null;
		// An id of -1 or past the last row yields a VerseParam with book, chapter and verse all 0,
		// instead of a failed read.
		if (crVerseRowId==-1 || crVerseRowId >= verseStore.getRowCount2()) {
			v=new VerseParam(0,0,0,null);
		} else {
			int book=verseStore.getIntegerAt(crVerseRowId, bookColumn);
			int chapter=verseStore.getIntegerAt(crVerseRowId, chapterColumn);
			int verse=verseStore.getIntegerAt(crVerseRowId, verseColumn);
			v=new VerseParam(book, chapter, verse, null);
		}
		return v;
	}
	
	

	/* ---------------------
	 * Bible Ref. finder
	 * --------------------- */
	
	public final int findChapterRow(int book, int chapter) {
		return findVerseRow(book, chapter, 1);
	}
	public final int findVerseRow(int book, int chapter, int verse) {
		// The chapter index is keyed by book and chapter at verse 1, so the search key uses verse
		// 1 whatever verse was asked for.
		VerseParam v=new VerseParam(book, chapter, 1, null);		
		int startOfs=-1, endOfs=-1; 
		int crBookColumn = chapterIndexStore.findFieldIndex("BOOK");
		MyVerseDbComparator c= new MyVerseDbComparator();
		boolean startOfsIsRightSide = false;
		boolean endOfsIsRightSide = false;
		// Start and end offsets of -1 are passed to MyUtil.binarySearch as given. A result of -1
		// means the chapter is not in the index.
		int chapterVerseRowId=MyUtil.binarySearch(chapterIndexStore, crBookColumn, v, startOfsIsRightSide, endOfsIsRightSide, c, startOfs, endOfs);
		if (chapterVerseRowId==-1) {
			return -1;
		}
		int startRowId=chapterIndexStore.getIntegerAt(chapterVerseRowId,"STARTROWID").intValue(); 
		// Verse rows are taken as consecutive from the chapter start. Example: a STARTROWID of
		// 1000 and verse 5 give row 1004.
		int finalVerseRowId = startRowId + (verse-1);
	
		if (finalVerseRowId!=-1) {
			int foundBook=-1;
			int foundChapter=-1;
			int foundVerse=-1;
			int itemCount=verseStore.getRowCount2();
			if (finalVerseRowId < itemCount) {
				foundBook=verseStore.getIntegerAt(finalVerseRowId, bookColumn);
				foundChapter=verseStore.getIntegerAt(finalVerseRowId, chapterColumn);
				foundVerse=verseStore.getIntegerAt(finalVerseRowId, verseColumn);
			} 
			// If the guessed row is past the end or holds another reference, up to 200 rows from
			// the chapter start are scanned for an exact book, chapter and verse match. If none is
			// found, the method returns -1.
			if (! (book==foundBook && chapter==foundChapter && verse==foundVerse)) {
				finalVerseRowId=-1;
				for (int i=startRowId;i<Math.min(startRowId+200, itemCount);i++) {
					int crBook=verseStore.getIntegerAt(i, bookColumn);
					int crChapter=verseStore.getIntegerAt(i, chapterColumn);
					int crVerse=verseStore.getIntegerAt(i, verseColumn);
					if (book==crBook && chapter==crChapter && verse==crVerse) {
						finalVerseRowId=i;
						break;
					}
				}
			}
		}
		
		return finalVerseRowId;		
	}
	

	public final int getFirstBook() {
		// An empty chapter index reports book 1.
		if (chapterIndexStore.getRowCount2()==0) return 1;
		else return chapterIndexStore.getIntegerAt(0, "BOOK");
	}

	public final int getLastBook() {
		if (chapterIndexStore.getRowCount2()==0) return 1;
		else return chapterIndexStore.getIntegerAt(chapterIndexStore.getRowCount2()-1, "BOOK");
	}

	public final int getLastChapterOfBook(int book) {
		int final1=findVerseRow(book, 1, 1);
		if (final1==-1) {
			return -1;
			} else {
				
				// For the last book, the answer is the chapter of the final chapter index row.
				if (book==getLastBook()) {
					int chapter=chapterIndexStore.getIntegerAt(chapterIndexStore.getRowCount2()-1, "CHAPTER");
					return chapter;
					
				} else {
					// Otherwise the verse row just before chapter 1 of the next book belongs to
					// this book's last chapter. Example: if the next book starts at row 1533, the
					// chapter stored in row 1532 is returned.
					int final2=findVerseRow(book+1,1,1);
				
					// When the next book number has no chapter 1, the chapter index is scanned in
					// order and the last chapter listed for this book is kept. The scan stops at
					// the first higher book.
					if (final2==-1) {
				
						int chapterRowCount=chapterIndexStore.getRowCount2();
						int latestChapter=-1;
						for (int chapterRowId=0;chapterRowId<chapterRowCount;chapterRowId++) {
							int bookOfChapter=chapterIndexStore.getIntegerAt(chapterRowId, "BOOK");
							int chapterOfChapter=chapterIndexStore.getIntegerAt(chapterRowId, "CHAPTER");
							if (book==bookOfChapter) {
								latestChapter=chapterOfChapter;
							}
							if (bookOfChapter > book) break;
						}
				
						return latestChapter;
					} else {
						return verseStore.getIntegerAt(final2-1, chapterColumn);
					}
				}
		}
	}
	
	
	public final int getVerseRowCount(int book, int chapter) {
		VerseParam v=new VerseParam(book, chapter, 1, null);		
		int startOfs=-1, endOfs=-1; 
		int crBookColumn = chapterIndexStore.findFieldIndex("BOOK");
		MyVerseDbComparator c= new MyVerseDbComparator();
		boolean startOfsIsRightSide = false;
		boolean endOfsIsRightSide = false;
		int chapterVerseRowId=MyUtil.binarySearch(chapterIndexStore, crBookColumn, v, startOfsIsRightSide, endOfsIsRightSide, c, startOfs, endOfs);
		if (chapterVerseRowId==-1) {
			return -1;
		}
		
		int startRowId=chapterIndexStore.getIntegerAt(chapterVerseRowId,"STARTROWID").intValue();
		
		// The chapter ends where the next index row starts. For the last chapter, the end is the
		// last verse row's ROWID plus 1. Example: a STARTROWID of 1000 and a next STARTROWID of
		// 1025 give 25 verses.
		int endRowId=(chapterVerseRowId+1<=chapterIndexStore.getRowCount2()-1)?chapterIndexStore.getIntegerAt(chapterVerseRowId+1,"STARTROWID"):verseStore.getIntegerAt(verseStore.getRowCount2()-1, "ROWID").intValue()+1; 
		
		return (endRowId-startRowId);
	}
	
	
	public final boolean hasOriginalLanguage() {
		if (isHebrew() || isGreek()) {
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isGreek() {
		String language=getLanguage();
		// Only the exact codes gr and grc count as Greek, and he and heb as Hebrew. The comparison
		// is case-sensitive.
		if (language!=null && ("gr".equals(language) || "grc".equals(language))) {
			return true;
		} else {
			return false;
		}
	}
	
	public final boolean isHebrew() {
		String language=getLanguage();
		if (language!=null && ("he".equals(language) || "heb".equals(language))) {
			return true;
		} else {
			return false;
		}
	}
	
	public final String getOriginalBibleType() {
		// Hebrew is tested before Greek.
		if (isHebrew()) {
			return "HEBREW_BIBLE";
		} else if (isGreek()) {
			return "GREEK_BIBLE";
		} else {
			return "BIBLE";
		}
	}


	@Override
	public final String getModuleType() {
		// Overrides the instanceof dispatch in MyDb and reads BIBLE_TYPE directly.
		return getBibleType();
	}
	
}
