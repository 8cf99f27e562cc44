/*
 * Opens an audio module file whose data stores are chained through file offsets, and assigns each
 * store a role by its DATASTORE_TYPE attribute: verse items, audio verse timings, chapter starts
 * or file names. Rows of the audio verse store carry BOOK, CHAPTER and VERSE plus millisecond
 * bounds. isSameAudioFile maps two such rows to file names through a binary search on the filename
 * store. findMillisecEnd uses that test to trim a playback end so it stops short of the next row's
 * start. close releases the inherited stores first and then the audio stores.
 */
package com.zalmelin.db;

import com.zalmelin.bible.MyVerseDbComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile$MyDataStoreFileWriterVariables;
import com.zalmelin.util.MyUtil;

public class MyAudioDb extends MyDbFile {		
	public MyDataStore audioVerseStore;
	private MyDataStore chapterStartStore;
	public MyDataStore filenameStore;
	private String audioType;
	
	public final String getAudioType() {
		// The value is read once from the module and kept. When it is absent the field stays null,
		// so each later call reads it again.
		if (audioType==null) audioType=(String)getValue("AUDIO_TYPE");
		return audioType;
	}

	public MyAudioDb(String crFilePath) {
		filePath=crFilePath;
		
		MyDataStore ds=null;
		MyDataStoreFile$MyDataStoreFileWriterVariables crWriterVariables=null;
		// Each store's filterOffset is the file offset of the next store, and -1 ends the
		// chain. The first store's writerVariables are passed to every later store in the same
		// file.
		do {
			long crIndexStartOfs=0;
			if (ds!=null) crIndexStartOfs=ds.fileStore.globals.filterOffset;
			ds=new MyDataStore();
			ds.startFileStore(crWriterVariables, filePath, crIndexStartOfs);
			if (crWriterVariables==null) {
				crWriterVariables=ds.fileStore.writers;
			}

			// A store with an unknown or missing type is still opened to follow the chain, but no
			// field keeps it.
			String datastoreType=(String)ds.getAttribute("DATASTORE_TYPE");
			if ("ITEM".equals(datastoreType)) {
				verseStore=ds;
			} else if ("AUDIO_VERSE_START".equals(datastoreType)) {
				audioVerseStore=ds;
			} else if ("AUDIO_CHAPTER_START".equals(datastoreType)) {
				chapterStartStore=ds;
			} else if ("AUDIO_FILENAME".equals(datastoreType)) {
				filenameStore=ds;
			} 
			
		} while (ds.fileStore.globals.filterOffset!=-1);
		
		// This runs only after the whole chain is read, so each role field is either set or left
		// null by then.
		loadColumnIndexes();
	}
	
	
	@Override
	public final void close() {
		super.close();
		if (audioVerseStore!=null) {
			audioVerseStore.fileStore.close();
		}
		if (chapterStartStore!=null) {
			chapterStartStore.fileStore.close();
		}
		if (filenameStore!=null) {
			filenameStore.fileStore.close();
		}
	}
	
	
	public final boolean isSameAudioFile(int crAudioVerseRowId, int nextAudioVerseRowId) {
		if (audioVerseStore==null) return false;
		// A row id past the last row gives false instead of a read outside the store.
		if (crAudioVerseRowId > audioVerseStore.getRowCount2()-1) return false;
		if (nextAudioVerseRowId > audioVerseStore.getRowCount2()-1) return false;
		
		VerseParam crVerseRowIds = getVerseRowIds(crAudioVerseRowId);
		VerseParam nextVerseRowIds = getVerseRowIds(nextAudioVerseRowId);
		String crFileName = findFilename(crVerseRowIds);
		String nextFileName = findFilename(nextVerseRowIds);
		
		// When either row has no matching filename entry, the two rows count as different files,
		// even if both lookups gave null.
		return (crFileName!=null && nextFileName!=null && crFileName.equals(nextFileName));
	}
	
	private String findFilename(VerseParam verseRowIds) {
		int latestFileRowId = -1;
		if (verseRowIds!=null) {
			// The verse is set to 1 on the clone, not on the caller's object, so the search key is
			// the first verse of that book and chapter.
			verseRowIds = (VerseParam)verseRowIds.clone();
			verseRowIds.verse = 1;
			MyVerseDbComparator c = new MyVerseDbComparator();
			int startOfs = 0;
			int endOfs = filenameStore.getRowCount2()-1;
			// A book of 0 or less skips the search, and the method returns null.
			if (verseRowIds.book > 0) {
				int crBookColumn = filenameStore.findFieldIndex("BOOK"); 
				latestFileRowId = MyUtil.binarySearch(filenameStore, crBookColumn, verseRowIds, false, false, c, startOfs, endOfs);
			}
			// A result outside the filename store's rows is treated as not found.
			if (latestFileRowId==-1 || latestFileRowId > filenameStore.getRowCount2()-1) {
				latestFileRowId = -1;
			}
		}
		if (latestFileRowId!=-1) {
			return filenameStore.getStringAt(latestFileRowId, "FILENAME");
		}
		return null;
	}
	
	
	private VerseParam getVerseRowIds(int crAudioVerseRowId) {		
		if (audioVerseStore==null) return null;
		if (crAudioVerseRowId > audioVerseStore.getRowCount2()-1) return null;
		
		VerseParam v=new VerseParam();
		v.book = audioVerseStore.getIntegerAt(crAudioVerseRowId, "BOOK");
		v.chapter = audioVerseStore.getIntegerAt(crAudioVerseRowId, "CHAPTER");
		v.verse = audioVerseStore.getIntegerAt(crAudioVerseRowId, "VERSE");
		
		return v;
	}

	/**
	 * Returns the MILLISEC_END of the last row that follows crAudioVerseRowId and stays in
	 * verseParam's book and chapter, without passing verseEnd. A verseEnd of 0 or less sets no
	 * verse limit.
	 */
	public final Integer findMillisecEnd(int crAudioVerseRowId, VerseParam verseParam) {
		Integer millisecEnd=null;
		// find the next, with different verse
		for (int i=crAudioVerseRowId+1; i<audioVerseStore.getRowCount2();i++) {
			int nextAudBook = audioVerseStore.getIntegerAt(i, "BOOK");
			int nextAudChapter = audioVerseStore.getIntegerAt(i, "CHAPTER");
			int nextAudVerse = audioVerseStore.getIntegerAt(i, "VERSE");
			// The first later row whose book or chapter differs, or whose verse passes verseEnd,
			// ends the range. The row just before it supplies the end time.
			if (nextAudBook!=verseParam.book || nextAudChapter!=verseParam.chapter || verseParam.verseEnd > 0 && nextAudVerse > verseParam.verseEnd) {
				
				millisecEnd=audioVerseStore.getIntegerAt(i-1, "MILLISEC_END");
				// A missing MILLISEC_END falls back to 1800000000, the same value returned when no
				// boundary row is found.
				if (millisecEnd==null) millisecEnd=new Integer(1800000000);
				
				if (isSameAudioFile(crAudioVerseRowId, i)) {
					Integer nextMillisecStart=audioVerseStore.getIntegerAt(i, "MILLISEC_START");
					// Example: a previous end of 12500 and a next start of 12600 give a limit of
					// 12400. That limit is smaller, so the end becomes 12400. An end already at or
					// below the limit is kept.
					if (nextMillisecStart!=null) nextMillisecStart=new Integer(nextMillisecStart.intValue()-200);
					if (nextMillisecStart!=null && millisecEnd.intValue() > nextMillisecStart.intValue() ) {
						millisecEnd=nextMillisecStart;
					}
				}
				break;
			}			
		}
		// This happens when no boundary row appears before the end of the store, because the range
		// runs to the last row.
		if (millisecEnd==null) {
			millisecEnd=new Integer(1800000000);
		}
		return millisecEnd;
	}
	
}
