/*
 * Serves a text module held in three file-backed stores: a word list, a verse table whose rows
 * hold word references and capitalisation positions, and a row-id table that lists, for each word,
 * the verse rows containing it. loadColumnIndexes resolves the named column positions once the
 * stores are assigned; until then they stay -1, and wordRefColumn is not among the ones it sets.
 * buildText rebuilds readable verse text by resolving each word reference through the word store.
 * search fills each MySearchKey's verses and wordIds maps through a chain of stages, and each
 * stage marks the keys it handled as processed so that later stages skip them. Sequential scans of
 * the word store raise its file cache to 4000 and drop it back to 0 afterwards.
 */
package com.zalmelin.db;

import com.zalmelin.bible.MyStrongComparator;
import com.zalmelin.bible.VerseParam;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.HashMap;

public class MyDbFile extends MyDb {
	/**
	 * Row index is the word reference stored in verse rows, and the WORDSCRIPT column holds the
	 * word's text.
	 */
	public MyDataStore wordStore;
	/**
	 * One row per item; the item counts and the search range bounds come from its row count.
	 */
	public MyDataStore verseStore;

	/**
	 * Indexed by word reference; the ROWIDS column holds that word's verse rows as unsigned
	 * shorts.
	 */
	public MyDataStore rowIdStore;

	/**
	 * Column in verseStore holding a verse's word references; loadColumnIndexes does not set it,
	 * so it must be assigned before buildText runs.
	 */
	public int wordRefColumn = -1;
	/**
	 * WORDSCRIPT column of wordStore, kept apart from wordScriptColumn, which is the same field
	 * name looked up in verseStore.
	 */
	private int wordScriptColumnOfWords = -1;
	public int rowIdsColumn = -1;

	public int wordScriptColumn = -1;
	private int capitalsColumn = -1;
	public int codeColumn = -1;
	public int bookColumn = -1;
	public int chapterColumn = -1;
	public int verseColumn = -1;
	public int verseRefsColumn = -1;

	public int columnIndexP = -1;
	public int columnIndexQ = -1;
	public int columnIndexR = -1;
	public int columnIndexS = -1;
	public int columnIndexT = -1;

	/**
	 * Maps a word reference to its text while buildText runs, so a word repeated in a verse is
	 * read from the store only once.
	 */
	private HashMap wordCache;
	private boolean cacheStale = true;

	private MyDbSearchComparator searchComparator;

	private MyStrongComparator strongComparator;

	/**
	 * Looks up column positions by field name, only for stores that are present; an absent store
	 * leaves its columns at their earlier values.
	 */
	public void loadColumnIndexes() {
		if (wordStore != null) {
			wordScriptColumnOfWords = wordStore.findFieldIndex("WORDSCRIPT");

		}
		if (rowIdStore != null) {
			rowIdsColumn = rowIdStore.findFieldIndex("ROWIDS");
		}
		if (verseStore != null) {
			wordScriptColumn = verseStore.findFieldIndex("WORDSCRIPT");
			capitalsColumn = verseStore.findFieldIndex("CAPITALS");
			codeColumn = verseStore.findFieldIndex("CODE");
			bookColumn = verseStore.findFieldIndex("BOOK");
			chapterColumn = verseStore.findFieldIndex("CHAPTER");
			verseColumn = verseStore.findFieldIndex("VERSE");
			verseRefsColumn = verseStore.findFieldIndex("VERSEREFS");
		}
	}

	/**
	 * Applies a fixed chain of replacements to a copy of s; search runs both the key and the
	 * candidate word through it so the two are compared in the same normalised form.
	 */
	public static String normalizeSearchText(String s) {
		StringBuilder builder = new StringBuilder(s);
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		builder = MyUtil.replaceInBuilder(builder, "", "");
		return builder.toString();
	}

	/**
	 * Sets the file cache of each present store to size 0; null stores are skipped.
	 */
	public void clearCache() {
		if (wordStore != null) {
			wordStore.fileStore.setCacheSize(0);
		}
		if (verseStore != null) {
			verseStore.fileStore.setCacheSize(0);
		}
		if (rowIdStore != null) {
			rowIdStore.fileStore.setCacheSize(0);
		}
	}

	/**
	 * Closes the file behind each store that exists and has a file store; the store fields
	 * themselves stay assigned.
	 */
	@Override
	public void close() {
		MyDataStore[] stores = { wordStore, verseStore, rowIdStore };
		for (int i = 0; i < stores.length; i++) {
			if (stores[i] != null && stores[i].fileStore != null) {
				stores[i].fileStore.close();
			}
		}
	}

	/**
	 * Reads a store-level attribute of verseStore by name rather than a cell value.
	 */
	@Override
	public final Object getValue(String invalidKey) {
		return verseStore.getAttribute(invalidKey);
	}

	@Override
	public final String getVerseText(int verseRow, int maxChars) {
		return buildText(verseRow, maxChars, null);
	}

	/**
	 * Rebuilds one verse row from its word references: each reference is resolved to a word,
	 * spaces go between words, words at listed positions get an upper-case first letter, and the
	 * optional extender is called after every appended space and word and once at the end with
	 * index -1. When maxChars is not -1, the text is cut as soon as it grows past maxChars. A
	 * verseRow of -1 yields an empty string.
	 */
	public final String buildText(int verseRow, int maxChars, MyDbDescriptionExtender extender) {
		StringBuilder text = null;
		String prevWord = "";
		int firstCapIndex = 0;
		String allDelims = getAllDelims();

		if (verseRow == -1) {
			return "";
		}

		short[] wordRefs_s = null;
		int[] wordRefs_i = null;

		boolean wordRefsUsed_s;
		int wordRefCount;
		// References come either as short[] or as int[]; short values are read through
		// unsignedShort before use.
		Object wordRefs = verseStore.getValueAt(verseRow, wordRefColumn);
		if (wordRefs instanceof short[]) {
			wordRefsUsed_s = true;
			wordRefs_s = (short[]) wordRefs;
			wordRefCount = wordRefs_s.length;
		} else {
			wordRefsUsed_s = false;
			wordRefs_i = (int[]) wordRefs;
			wordRefCount = wordRefs_i.length;
		}
		// Word positions (0-based i) to capitalise; the scan below assumes they are in ascending
		// order.
		short[] capitals = (short[]) verseStore.getValueAt(verseRow, capitalsColumn);
		// For structure version 1.0, no space is added after a word that is (, [, { or -.
		boolean oldText = "1.0".equals(getStructureVersion());

		// The initial capacity assumes four characters per word, so 20 references start at 80.
		text = new StringBuilder(wordRefCount << 2);
		int wordRef0 = -1;

		if ((cacheStale) || (wordCache==null)) {
		 wordCache = new HashMap(wordRefCount/5);
		}

		for (int i = 0; i < wordRefCount; i++) {
			int wordRef;
			if (wordRefsUsed_s) {
				wordRef = MyDataStoreFile.unsignedShort(wordRefs_s[i]);
			} else {
				wordRef = wordRefs_i[i];
			}

			String word;
			word = (String) wordCache.get(wordRef);
			if (word == null) {
				// Reference 0 stands for an empty word and is never read from the store; it also
				// suppresses the space before it and the space after it.
				if (wordRef == 0) {
					word = "";
				} else {
					word = wordStore.getStringAt(wordRef, wordScriptColumnOfWords);
				}
				wordCache.put(wordRef, word);
			}
			// A one-character word found in getAllDelims counts as punctuation and gets no space
			// before it.
			boolean delim = word.length() == 1 && allDelims.indexOf(word) != -1;

			// For references [5, 0, 7], no space is added at i=1 (reference 0) or at i=2 (previous
			// reference 0), so the two words are joined directly.
			boolean insertSpace = i != 0 && wordRef != 0 && wordRef0 != 0 && !delim && !(oldText
					&& ("(".equals(prevWord) || "[".equals(prevWord) || "{".equals(prevWord) || "-".equals(prevWord)));

			if (insertSpace) {
				text.append(" ");
				if (extender != null) {
					extender.extend(i, -1, " ", text);
				}
			}

			boolean firstCap = false;
			// firstCapIndex carries over between words, so the capitals array is walked once per
			// verse: with capitals [0,3], i=1 and i=2 stop at index 1 because 3 is greater, and
			// i=3 resumes there and matches.
			for (int iCapital = firstCapIndex; iCapital < capitals.length; iCapital++) {
				firstCapIndex = iCapital;
				int capital = MyDataStoreFile.unsignedShort(capitals[iCapital]);
				if (capital == i) {
					firstCap = true;
					break;
				}
				if (capital > i) {
					break;
				}
			}
			if (firstCap) {
				if (word.length() != 0) {
					word = word.substring(0, 1).toUpperCase() + word.substring(1);
				}
			}
			text.append(word);
			if (extender != null) {
				extender.extend(i, wordRef, word, text);
			}

			wordRef0 = wordRef;
			prevWord = word;
			// On truncation, any unclosed trailing tag and trailing separators are removed before
			// the ellipsis, && becomes "; " as at the normal end, and the final extender call is
			// skipped.
			if (maxChars != -1) {
				if (text.length() > maxChars) {
					// With maxChars 10 and 13 characters built, the first 10 are kept and "..." is
					// appended, so the result can be up to three characters longer than maxChars.
					String s = text.substring(0, maxChars);
					s = stripTrailingTag(s);
					s = stripTrailingSeparators(s);
					s = s + "...";
					s = MyUtil.replace(s, "&&", "; ");
					return s;
				}
			}
		}

		if (extender != null) {
			extender.extend(-1, -1, " ", text);
		}
		String s = text.toString();
		s = MyUtil.replace(s, "&&", "; ");
		s = MyUtil.replace(s, "", "");
		s = MyUtil.replace(s, "", "");
		return s;
	}

	// Cuts off a tag that was left unclosed by truncation, looking back at most 50 characters.
	public static String stripTrailingTag(String s) {
		int i;
		// Scanning backwards, a '>' found first means the last tag is closed and s is kept, while
		// a '<' found first cuts s at that point, so "ab<i cl" becomes "ab".
		for (i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			if (c == '>') {
				break;
			} else if (c == '<') {
				s = s.substring(0, i);
				return s;
			} else if (i < s.length() - 50) {
				return s;
			}
		}
		return s;
	}

	/**
	 * Keeps making passes until no listed non-empty separator ends s; for "x\n\r\n" a single pass
	 * removes "\r\n" and then "\n", leaving "x".
	 */
	public static String stripTrailingSeparators(String s) {
		MyVector seps = new MyVector();
		seps.add("");
		seps.add("");
		seps.add("");
		seps.add("\r\n");
		seps.add("\n");
		boolean found;
		do {
			found = false;
			for (int i = 0; i < seps.size(); i++) {
				String sep = (String) seps.get(i);
				if (sep.length() != 0 && s.endsWith(sep)) {
					s = s.substring(0, s.length() - sep.length());
					found = true;
				}
			}
		} while (found);
		return s;
	}

	@Override
	public String toString() {
		// "*" is returned if building the description throws, for example when verseStore is null.
		String s = "*";
		try {
			s = getModuleType() + ": " + verseStore.fileName;
		} catch (Throwable e) {
			MyUtil.logException(e);
		}
		return s;
	}

	@Override
	public final int getItemCount() {
		return verseStore.getRowCount2();
	}

	@Override
	public final int getRowCount() {
		return verseStore.getRowCount2();
	}

	/**
	 * Highest valid item number; it is -1 for an empty verse store.
	 */
	@Override
	public final int getLastItemNo() {
		return verseStore.getRowCount2() - 1;
	}

	/**
	 * Each call builds a new MyDbItemFile bound to this database and row; nothing is cached.
	 */
	@Override
	public final MyDbItem getItem(int itemNo) {
		MyDbItemFile dbItem = new MyDbItemFile();
		dbItem.init(this, itemNo);
		return dbItem;
	}

	/**
	 * Built on first use from the three delimiter sets and reused after that.
	 */
	public final MyDbSearchComparator getSearchComparator() {
		if (searchComparator == null) {
			searchComparator = new MyDbSearchComparator(getNonSearchableDelims(), getSearchableDelims(),
					getAllDelims());
		}
		return searchComparator;
	}

	public final MyStrongComparator getStrongComparator() {
		if (strongComparator == null) {
			strongComparator = new MyStrongComparator();
		}
		return strongComparator;
	}

	/**
	 * findTextRow gives the first candidate row for prefix. The loop then walks forward while rows
	 * match, comparing either the first prefix.length characters or the whole word, ignoring case,
	 * and it stops at the first row that does not match. This relies on the word store being
	 * ordered by the search comparator. A maxResults of 0 means no limit.
	 */
	public final MyVector searchWords(String prefix, boolean prefixMatch, int maxResults) {
		MyVector words = new MyVector();

		MyDbSearchComparator comparator = getSearchComparator();
		int row = MyUtil.findTextRow(wordStore, wordScriptColumnOfWords, prefix, false, prefixMatch, comparator, -1, -1);

		int rowCount = wordStore.getRowCount2();
		for (int i = row; i < rowCount; i++) {
			MyDbWord dbWord = getWord(i);

			String field;
			boolean match = dbWord.text != null;
			if (match) {
				if (prefixMatch) {
					field = MyUtil.left(dbWord.text, prefix.length());
					match = field.equalsIgnoreCase(prefix);
				} else {
					match = dbWord.text.equalsIgnoreCase(prefix);
				}
			}

			if (match) {
				words.add(dbWord);
				if (maxResults != 0) {
					if (words.size() >= maxResults) {
						break;
					}
				}
			} else {
				break;
			}
		}

		return words;
	}

	/**
	 * An out-of-range index leaves index, text and type unset; searchWords treats the missing text
	 * as the end of the matching run.
	 */
	public final MyDbWord getWord(int index) {
		MyDbWord dbWord = new MyDbWord();
		boolean valid = !(index < 0 || index >= wordStore.getRowCount2());
		if (valid) {
			dbWord.index = index;
			dbWord.text = wordStore.getStringAt(index, wordScriptColumnOfWords);
			dbWord.type = 3;
		}
		return dbWord;
	}

	/**
	 * Turns the unsigned-short ROWIDS list of one word into Integer verse rows, keeping the stored
	 * order.
	 */
	private MyVector getVerseRowIds(int wordRef) {
		short[] wordRowsSh = (short[]) (rowIdStore.getValueAt(wordRef, rowIdsColumn));

		MyVector wordRows = new MyVector(wordRowsSh.length, (byte) 0);
		for (int i = 0; i < wordRowsSh.length; i++) {
			wordRows.add(Integer.valueOf(MyDataStoreFile.unsignedShort(wordRowsSh[i])));
		}
		return wordRows;
	}

	@Override
	public final void fillMap(MyHashMap map, int toItemNo, int fromItemNo) {
		for (int i = toItemNo; i <= fromItemNo; i++) {
			Integer key = new Integer(i);
			map.put(key, null);
		}
	}

	@Override
	public final int getWordCount(int itemNo) {
		return itemNo;
	}

	@Override
	public final int getWordCountAt(int itemNo) {
		return itemNo;
	}

	@Override
	public final void search(MySearchParam param, MySearchKey[] searchKeys) {
		int keyCount = searchKeys.length;
		MyDb sourceDb = this;

		MyBibleDb bibleDb = null;
		if (sourceDb instanceof MyBibleDb) {
			bibleDb = (MyBibleDb) sourceDb;
			param.searchWhere = "WHERETEXT";
		}
		// By default the range covers every item, from 0 to the last item number.
		int newTestamentStartRow = -1;
		int toItemNo = 0;
		int fromItemNo = sourceDb.getLastItemNo();

		boolean sourceHebrew = false;
		boolean sourceGreek = false;
		if (bibleDb instanceof MyBibleDb) {
			sourceHebrew = bibleDb.isHebrew();
			sourceGreek = bibleDb.isGreek();
		}

		if (sourceDb instanceof MyBibleDb) {
			// row of book 40, chapter 1, verse 1: the first verse of the New Testament
			newTestamentStartRow = ((MyBibleDb) sourceDb).findVerseRow(40, 1, 1);
			// OLD ends the range just before the New Testament start row and NEW begins it there;
			// if that verse is not found, the full range is kept.
			if (!("ENTIRE".equals(param.searchInterval))) {
				if ("OLD".equals(param.searchInterval)) {
					if (newTestamentStartRow != -1) {
						fromItemNo = newTestamentStartRow - 1;
					}
				} else if ("NEW".equals(param.searchInterval)) {
					if (newTestamentStartRow != -1) {
						toItemNo = newTestamentStartRow;
					}
				}
			}
		}

		if (bibleDb instanceof MyBibleDb) {
			MyBibleDb bible = bibleDb;
			// Numeric keys are answered from strongCountStore, whose row for the code lists the
			// verse rows that use it; a row index outside the store counts as not found.
			for (int i = 0; i < keyCount; i++) {
				MySearchKey searchKey = searchKeys[i];
				if (searchKey.db != sourceDb) {
					continue;
				}
				if (!(searchKey.isNumber)) {
					continue;
				}
				if (searchKey.processed) {
					continue;
				}
				searchKey.processed = true;

				if (bible.hasStrongCodes()) {
					Integer strongCode = new Integer(searchKey.number);

					int row = MyUtil.findIntegerRow(((MyBibleDb) sourceDb).strongCountStore,
							((MyBibleDb) sourceDb).strongCountStore.findFieldIndex("STRONGCODE"), strongCode);
					if (row < 0) {
						continue;
					}
					if (row > ((MyBibleDb) sourceDb).strongCountStore.getRowCount2() - 1) {
						continue;
					}

					short[] verseRowsSh = (short[]) (((MyBibleDb) sourceDb).strongCountStore.getValueAt(row, "ROWIDS"));
					for (int i1 = 0; i1 < verseRowsSh.length; i1++) {
						Integer verseRow = new Integer(MyDataStoreFile.unsignedShort(verseRowsSh[i1]));
						if (!((verseRow.intValue() >= toItemNo) && (verseRow.intValue() <= fromItemNo))) {
							continue;
						}

						boolean include = true;
						// An H key keeps only verses before the New Testament start; a G key drops
						// Old Testament verses only when isOldTestamentHebrewStrong is true.
						if (searchKey.prefix.toUpperCase().equals("H")) {
							if (!(newTestamentStartRow == -1)) {
								if (verseRow.intValue() >= newTestamentStartRow) {
									include = false;
								}
							}
						} else if (searchKey.prefix.toUpperCase().equals("G")) {
							// an Old Testament coded in Greek holds G numbers too
							if (((MyBibleDb) sourceDb).isOldTestamentHebrewStrong()) {
								if (!(newTestamentStartRow == -1)) {
									if (verseRow.intValue() <= newTestamentStartRow - 1) {
										include = false;
									}
								}
							}
						}

						if (!(include)) {
							continue;
						}

						// verses works as a set, with every key mapped to null.
						if (!(searchKey.verses.containsKey(verseRow))) {
							searchKey.verses.put(verseRow, null);
						}
					}

				}
			}
		}

		if (bibleDb instanceof MyBibleDb) {
			// When the search text is a verse reference, every pending key of this database is
			// marked processed, and the single verse it names is added to each of those keys if it
			// lies in range.
			if (AppUtil.isVerseReference(param.searchKeys)) {
				if (sourceDb instanceof MyBibleDb) {
					for (int i = 0; i < keyCount; i++) {
						MySearchKey searchKey = searchKeys[i];
						if (searchKey.db != sourceDb) {
							continue;
						}
						if (!(sourceDb instanceof MyBibleDb)) {
							continue;
						}
						if (searchKey.processed) {
							continue;
						}
						searchKey.processed = true;
					}

					VerseParam verseParam = new VerseParam();
					verseParam.parse(param.searchKeys);
					int verseRow = ((MyBibleDb) sourceDb).findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse);
					boolean match = verseRow != -1 && verseRow >= toItemNo && verseRow <= fromItemNo;
					if (match) {
						for (int i = 0; i < keyCount; i++) {
							MySearchKey searchKey = searchKeys[i];
							if (searchKey.db != sourceDb) {
								continue;
							}
							if (searchKey.verses.containsKey(verseRow)) {
								continue;
							}
							searchKey.verses.put(verseRow, null);
						}
					}
				}
			}
		}

		// For a dictionary source, the referenced verse is looked up through getSearchData, and
		// each ROWID in range is added to every key of this database.
		if (param.isWordIndexSearch() && AppUtil.isVerseReference(param.searchKeys)) {
			if (sourceDb instanceof MyDictDbFile) {
				for (int i = 0; i < keyCount; i++) {
					MySearchKey searchKey = searchKeys[i];
					if (searchKey.db != sourceDb) {
						continue;
					}
					if (!(sourceDb instanceof MyDictDbFile)) {
						continue;
					}
					if (((MyDictDbFile) sourceDb).itemVerseStore == null) {
						continue;
					}
					if (searchKey.processed) {
						continue;
					}
					searchKey.processed = true;
				}

				VerseParam verseParam = new VerseParam();
				verseParam.parse(param.searchKeys);
				MyDictDbFile dictDb = (MyDictDbFile) sourceDb;
				MySearchDataStore searchData = dictDb.getSearchData(verseParam.book, verseParam.chapter, verseParam.verse, -1);
				int rowIdColumn = searchData.findFieldIndex("ROWID");
				for (int i1 = 0; i1 < searchData.getRowCount2(); i1++) {
					Integer verseRow = searchData.getIntegerAt(i1, rowIdColumn);
					boolean match = verseRow.intValue() >= toItemNo && verseRow.intValue() <= fromItemNo;
					if (match) {
						for (int i = 0; i < keyCount; i++) {
							MySearchKey searchKey = searchKeys[i];
							if (searchKey.db != sourceDb) {
								continue;
							}
							if (searchKey.verses.containsKey(verseRow)) {
								continue;
							}
							searchKey.verses.put(verseRow, null);
						}
					}
				}

			}
		}

		if (param.isWordIndexSearch()) {
			if (!AppUtil.isVerseReference(param.searchKeys)) {

				// A contains-search on a non-numeric key, a word excluded for the source language
				// and a key flagged skipWordIndex all bypass this stage; when the source is both
				// Hebrew and Greek, the Hebrew check decides.
				for (int i = 0; i < keyCount; i++) {
					MySearchKey searchKey = searchKeys[i];
					if (searchKey.db != sourceDb) {
						continue;
					}
					if (!(!param.isContains() || searchKey.isNumber)) {
						continue;
					}
					boolean process = true;
					if (sourceGreek) {
						process = !MySearchKey.isExcludedForGreek(searchKey.word);
					}
					if (sourceHebrew) {
						process = !MySearchKey.isExcludedForHebrew(searchKey.word);
					}
					if (!process) {
						continue;
					}

					if (searchKey.skipWordIndex) {
						continue;
					}
					if (searchKey.processed) {
						continue;
					}
					searchKey.processed = true;

					String searchKeyText = searchKey.word;
					int row = 0;
					// Outside a full scan, and for numeric keys in a full scan, the start row is
					// the first word having the key as prefix, or 0 when there is none; a
					// non-numeric key in a full scan starts at row 0.
					if (param.isFullScan()) {
						if (searchKey.isNumber) {
							MyVector candidates = ((MyDbFile) sourceDb).searchWords(searchKeyText, true, 1);

							if (candidates.size() == 0) {
								row = 0;
							} else {
								MyDbWord dbWord = (MyDbWord) candidates.get(0);
								row = dbWord.index;
							}

						}
					} else {
						MyVector candidates = ((MyDbFile) sourceDb).searchWords(searchKeyText, true, 1);

						if (candidates.size() == 0) {
							row = 0;
						} else {
							MyDbWord dbWord = (MyDbWord) candidates.get(0);
							row = dbWord.index;
						}

					}

					if (row < 0) {
						continue;
					}

					((MyDbFile) sourceDb).wordStore.fileStore.setCacheSize(4000);
					// The cache was raised to 4000 just above for this sequential pass, and it is
					// set back to 0 once the key is done.
					int rowCount = ((MyDbFile) sourceDb).wordStore.getRowCount2();
					for (int i1 = row; i1 < rowCount; i1++) {
						MyDbWord dbWord = ((MyDbFile) sourceDb).getWord(i1);
						boolean match = false;
						String candidate = dbWord.text;
						if (searchKey.isNumber) {
							candidate = candidate.toUpperCase();
							match = searchKey.matches(candidate);
						} else {
							candidate = MySearchKey.prepareText(param, candidate, sourceHebrew, sourceGreek);
							match = searchKey.matches(candidate);
						}

						// Every matching word goes into wordIds, and its in-range verse rows go
						// into verses.
						if (match) {
							searchKey.wordIds.put(new Integer(i1), null);
							MyVector verseRows = ((MyDbFile) sourceDb).getVerseRowIds(i1);
							for (int iPos = 0; iPos < verseRows.size(); iPos++) {
								Integer verseRow = (Integer) (verseRows.get(iPos));
								if ((verseRow.intValue() >= toItemNo) && (verseRow.intValue() <= fromItemNo)) {
									if (!(searchKey.verses.containsKey(verseRow))) {
										searchKey.verses.put(verseRow, null);
									}
								}
							}
						}

						// the words are sorted, so the scan stops at the first word past the key
						if (!(param.isFullScan())) {
						} else if (searchKey.isNumber) {
						} else {
							// A full scan with a non-numeric key never stops early and visits
							// every word.
							continue;
						}

						// When matches fails, the normalised key and candidate are compared under
						// the active mode only to decide whether to keep scanning. A word passing
						// only this test is not recorded, and the first word failing both tests
						// ends the scan.
						if (match) {
						} else {
							String searchKeyTextN = normalizeSearchText(searchKey.word);
							String dbWordTextN = normalizeSearchText(candidate);
							if (param.isExactMatch()) {
								match = dbWordTextN.equals(searchKeyTextN);
							} else if (searchKey.isNumber) {
								match = dbWordTextN.equals(searchKeyTextN);
							} else if (param.isStartsWith()) {
								match = dbWordTextN.startsWith(searchKeyTextN);
							} else if (param.isContains()) {
								match = dbWordTextN.indexOf(searchKeyTextN) != -1;
							}
						}
						if (!(match)) {
							break;
						}
					}
					((MyDbFile) sourceDb).wordStore.fileStore.setCacheSize(0);
				}
			}
		}

		if (param.isWordIndexSearch()) {

		} else {
			// Each item in range has its text, or its code for WHERECODE, prepared and matched
			// against every pending key. Keys are marked processed only after the loop so that
			// each of them sees every item.
			if (!AppUtil.isVerseReference(param.searchKeys)) {
				boolean processed = false;
				for (int i = 0; i < keyCount; i++) {
					MySearchKey searchKey = searchKeys[i];
					if (searchKey.db != sourceDb) {
						continue;
					}
					if (searchKey.processed) {
						continue;
					}
					processed = true;
				}
				if (processed) {
					for (int i1 = toItemNo; i1 <= fromItemNo; i1++) {
						MyDbItem dbItem = sourceDb.getItem(i1);
						String text;
						if ("WHERECODE".equals(param.searchWhere)) {
							text = dbItem.getCode().toString();
						} else {
							text = dbItem.getText();
						}

						// For a Strongs dictionary the language flags switch per entry, and the
						// value from the last entry carries into the word-store stage below; in a
						// Strong search, a dictionary that is not a Strongs one contributes
						// nothing.
						if (param.isStrongSearch()) {
							if (sourceDb instanceof MyDictDb) {
								if (!(((MyDictDb) sourceDb).isStrongsDict())) {
									continue;
								}

								boolean hebrew = ((MyDictDb) sourceDb).isHebrewEntry(i1);
								if (hebrew) {
									sourceHebrew = true;
									sourceGreek = false;
								} else {
									sourceHebrew = false;
									sourceGreek = true;
								}
							}
						}

						text = MySearchKey.prepareText(param, text, sourceHebrew, sourceGreek);

						for (int i = 0; i < keyCount; i++) {
							MySearchKey searchKey = searchKeys[i];
							if (searchKey.db != sourceDb) {
								continue;
							}
							if (searchKey.processed) {
								continue;
							}

							boolean match = searchKey.matches(text);
							boolean include = match;

							if (include) {
								Integer itemNo = new Integer(i1);
								if ((itemNo.intValue() >= toItemNo) && (itemNo.intValue() <= fromItemNo)) {
									if (searchKey.verses.containsKey(itemNo)) {
									} else {
										searchKey.verses.put(itemNo, null);
									}
								}
							}

						}

					}

				}
				for (int i = 0; i < keyCount; i++) {
					MySearchKey searchKey = searchKeys[i];
					if (searchKey.db != sourceDb) {
						continue;
					}
					if (searchKey.processed) {
						continue;
					}
					searchKey.processed = true;
				}
			}
		}

		// Any key of this database still pending when the search text is not a verse reference
		// triggers a pass over every word in the word store, with the cache at 4000 for that pass.
		boolean bibleMode = false;
		for (int i = 0; i < keyCount; i++) {
			MySearchKey searchKey = searchKeys[i];
			if (searchKey.db != sourceDb) {
				continue;
			}
			if (AppUtil.isVerseReference(param.searchKeys)) {
				continue;
			}
			if (searchKey.processed) {
				continue;
			}
			bibleMode = true;
		}
		if (bibleMode) {
			((MyDbFile) sourceDb).wordStore.fileStore.setCacheSize(4000);
			int rowCount = ((MyDbFile) sourceDb).wordStore.getRowCount2();
			for (int i1 = 0; i1 < rowCount; i1++) {
				MyDbWord dbWord = ((MyDbFile) sourceDb).getWord(i1);
				String text = MySearchKey.prepareText(param, dbWord.text, sourceHebrew, sourceGreek);
				for (int i = 0; i < keyCount; i++) {
					MySearchKey searchKey = searchKeys[i];
					if (searchKey.db != sourceDb) {
						continue;
					}
					if (searchKey.processed) {
						continue;
					}

					boolean match = searchKey.matches(text);
					boolean include = match;

					// A match records the word id and adds its in-range verse rows; each pending
					// key is then marked processed after the pass.
					if (include) {
						Integer dbWord2 = new Integer(i1);
						searchKey.wordIds.put(dbWord2, null);
						MyVector verseRows = ((MyDbFile) sourceDb).getVerseRowIds(i1);
						for (int iPos = 0; iPos < verseRows.size(); iPos++) {
							Integer verseRow = (Integer) (verseRows.get(iPos));
							if ((verseRow.intValue() >= toItemNo) && (verseRow.intValue() <= fromItemNo)) {
								if (searchKey.verses.containsKey(verseRow)) {
								} else {
									searchKey.verses.put(verseRow, null);
								}
							}
						}
					}

				}

			}
			((MyDbFile) sourceDb).wordStore.fileStore.setCacheSize(0);
			for (int i = 0; i < keyCount; i++) {
				MySearchKey searchKey = searchKeys[i];
				if (searchKey.db != sourceDb) {
					continue;
				}
				if (searchKey.processed) {
					continue;
				}
				searchKey.processed = true;
			}
		}
	}

}
