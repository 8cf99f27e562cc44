/*
 * Splits one verse into its words and records, for each word, its text, a position value and a
 * strong-info object in three parallel vectors. When the database is a MyBibleDb that has Strong
 * codes, it also attaches Strong numbers to the words. The constructor loads word numbers and
 * codes from the strong store, then has dbFile.buildText call extend for each piece of text. In
 * extend, space tokens advance the word counter and close the pending word. The remaining methods
 * filter the word list in place, removing the same index from all three vectors so they stay
 * aligned.
 */
package com.zalmelin.db;

import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyVector;

public class MyDbVerseWordInfo implements MyDbDescriptionExtender {
	private int bookId;
	
	private MyVector positions=null;
	public MyVector words=null;
	public MyVector strongInfos=null;
	
	public byte[] wordNumbers=null;
	public String[] strongCodes=null;

	private int pendingWordIndex=-1;
	/**
	 * Counts words from 1 and is advanced once per space token in extend; it is compared with the
	 * word numbers stored for the verse.
	 */
	private int wordIndex=1; 
	
	private MyDbFile dbFile;

	
	public MyDbVerseWordInfo(MyDbFile dbFile, int verseId) {
		this.dbFile=dbFile;

		// bookId keeps its default of 0 when the verse store has no BOOK field, and that value
		// still selects the dictionary prefix below.
		if (dbFile.verseStore.hasField("BOOK")) {
			bookId=dbFile.verseStore.getIntegerAt(verseId,dbFile.bookColumn);
			int chapterId=dbFile.verseStore.getIntegerAt(verseId,dbFile.chapterColumn);
			int verseNumber=dbFile.verseStore.getIntegerAt(verseId,dbFile.verseColumn);
		}
		
		positions=new MyVector();
		words=new MyVector();
		strongInfos=new MyVector();

		if (dbFile instanceof MyBibleDb) {
			MyBibleDb dbFile2=(MyBibleDb)dbFile;
			if (dbFile2.hasStrongCodes()) {
				wordNumbers=(byte[])dbFile2.strongStore.getValueAt(verseId, "WORDNUMBERS");
				Object strongCodesObj=dbFile2.strongStore.getValueAt(verseId, "STRONGCODES");
				// Codes stored as shorts are read as unsigned and turned into decimal strings.
				// Either way, each code then gets the book's dictionary prefix prepended.
				if (strongCodesObj instanceof short[]) {
					short[] strongCodesShort=(short[])strongCodesObj;
					strongCodes=new String[strongCodesShort.length];
					for (int i=0;i<strongCodesShort.length;i++) {
						int strongNumber=MyDataStoreFile.unsignedShort(strongCodesShort[i]);
						strongCodes[i]=String.valueOf(strongNumber);
					}
				} else {
					strongCodes=(String[])strongCodesObj;
				}
				String tableIdPrefix=dbFile2.getStrongDictCode(bookId);
				for (int i=0;i<strongCodes.length;i++) {
					strongCodes[i]=tableIdPrefix+strongCodes[i];
				}
			}
		}
		// This must run after wordNumbers and strongCodes are loaded, because extend reads them.
		dbFile.buildText(verseId,-1,(MyDbDescriptionExtender)this);

		strongInfos.size();

	}
	
	@Override
	public final void extend(int wordStart, int pos, String word, StringBuilder words) {
		// A pos of -1 marks text that is not recorded as a word, and every other call appends to
		// the three vectors. Single-character tokens found in the file's delimiters do not set the
		// pending word.
		if (pos!=-1) {
			positions.add(new Integer(pos));
			this.words.add(word);
			
			MyDbVerseWordStrongInfo strongInfo=new MyDbVerseWordStrongInfo();
			strongInfos.add(strongInfo);
			strongInfo.wordNumber=wordIndex;
			strongInfo.text=word;
			boolean isWordDelim=false;
			if (word.length()==1) {
				if (this.dbFile.getAllDelims().indexOf(word)!=-1) isWordDelim=true;
			}
			if (!isWordDelim) pendingWordIndex=wordStart;
		}
		if (" ".equals(word)) {
			if (pendingWordIndex!=-1) {
				if (wordNumbers!=null) {
					MyDbVerseWordStrongInfo strongInfo=(MyDbVerseWordStrongInfo)this.strongInfos.get(pendingWordIndex);
					// The loop stops at the first word number above wordIndex, so it relies on
					// wordNumbers being in ascending order. Every equal entry adds its parsed
					// Strong number to the info found at pendingWordIndex.
					for (int k=0;k<strongCodes.length;k++) {
						int strongNumberWordIndex=MyDataStoreFile.unsignedByte(wordNumbers[k]);
						if (strongNumberWordIndex>wordIndex) break;
						if (strongNumberWordIndex==wordIndex) {
							String strongCode=strongCodes[k];
							int strongNumber=AppUtil.parseStrongNumber(strongCode);
							strongInfo.strongNumbers.add(new Integer(strongNumber));
						}
					}
				}
				
				
				pendingWordIndex=-1;
			}
			wordIndex++;
		}
		
	}
	
	
	
	public final void lowercaseWords() {
		// Only the word texts change, while positions and strong infos keep their entries; the
		// no-argument toLowerCase uses the default locale.
		for (int i=0;i<words.size();i++) {
			String word0=(String)words.get(i);
			String word1=word0.toLowerCase();
			words.set(i, word1);
			
		}
	}
	
	
	
	public final void removeDuplicateWords() {
		for (int i=0;i<words.size();i++) {
			String word=(String)words.get(i);
			// Scanning from the end down to i+1 keeps the first occurrence of each word and
			// removes later equal ones, together with their position and strong info.
			for (int k=words.size()-1;k>i;k--) {
				String word2=(String)words.get(k);
				if (word.equals(word2)) {
					words.remove(k);
					positions.remove(k);
					if (strongInfos!=null)
					strongInfos.remove(k);
				}
			}
		}
	}

	public final void removePunctuationWords() {
		// Walking backward means a removal at i leaves the still unvisited lower indices
		// unchanged.
		for (int i=words.size()-1;i>=0;i--) {
			String word=(String)words.get(i);
			if (word.length()==1) {
				if (" ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb".indexOf(word)!=-1) {
				// 037E ; ; Greek question mark ; ; ; 03B3; ; 03BE
				// 0387 ; ; Greek semicolon ; ; ; 02D1; ; 02D1 # interpunct
				// 2039..203A angle quotes/brackets
				// 3002 ideographic period 
				// 30FB middle dot (Katakana)
					words.remove(i);
					positions.remove(i);
					if (strongInfos!=null)
					strongInfos.remove(i);
				}
			}
			// Empty strings are removed as well, with their position and strong info.
			if (word.length()==0) {
				words.remove(i);
				positions.remove(i);
				if (strongInfos!=null)
				strongInfos.remove(i);
			}
		}
	}

	public final void removeFrequentWords(MyHashSet wordsToRemove, int countLimit) {
		// Runs backward for the same reason as the punctuation filter, so removals do not shift
		// the unvisited entries.
		for (int i=words.size()-1;i>=0;i--) {
			String word=(String)words.get(i);
			int pos=((Integer)positions.get(i)).intValue();
			Integer countInt;
			// With no word set, the stored COUNT at the word's position decides. Otherwise a
			// lowercase match counts as countLimit+1, just above the limit.
			if (wordsToRemove==null) {
				countInt=this.dbFile.rowIdStore.getIntegerAt(pos,"COUNT");
			} else {
				countInt=new Integer(0);
				String lcWord=word.toLowerCase();
				if (wordsToRemove.contains(lcWord)) countInt=new Integer(countLimit+1);
			}
			int count=countInt.intValue();
			// The test is strict, so with a countLimit of 100 a stored COUNT of 100 stays and 101
			// is removed.
			if (count > countLimit) {
				words.remove(i);
				positions.remove(i);
				if (strongInfos!=null)
				strongInfos.remove(i);
			}
		}
	}

}
