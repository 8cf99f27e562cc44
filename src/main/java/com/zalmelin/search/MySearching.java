/*
 * Turns a search query into per-word search keys, runs them against one or more databases, and
 * combines the per-key row maps into a sorted list of hits in a MySearchDataStore. The constructor
 * tokenizes the query with a MyCalc configured for words and the operators &, | and !, rewrites
 * quoted phrases as #WORD#(...) calls, replaces each plain word with an @NNN@ placeholder and
 * builds a matching MySearchKey. runSearch must run afterwards: it lets every database in dbs
 * search with the full key array, maps hits from other Bibles onto rows of the main Bible, binds
 * each placeholder token to its key's row map by position, and evaluates the expression. During
 * evaluation the calculator calls back into merge for & operators that carry verse-distance tags
 * and into callFunction for #WORD# phrases. The static helpers fold accented letters, and
 * toDataStore builds a store from verse positions.
 */
package com.zalmelin.search;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDbFile;
import com.zalmelin.db.MyDbSQL;
import com.zalmelin.db.MyDbWord;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.prgutil.AppUIUtil;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyCalc;
import com.zalmelin.util.MyCalcFunctions;
import com.zalmelin.util.MyCalcMerge;
import com.zalmelin.util.MyCalcResult;
import com.zalmelin.util.MyCalcToken;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyDataStoreFile;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyHashSet;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyHtmlElementAttribute;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MySearching implements MyCalcFunctions, MyCalcMerge {
	public boolean isBible;                // ha a db MyBibleDb
	public String query;
	public MySearchKey[] keys;
	public MySearchParam param;
	/**
	 * Rows of the searched interval, filled once by loadVerseMap; it is the base map of every
	 * key's verse map and of each #WORD# result.
	 */
	private MyHashMap verseMap;
	/**
	 * Created at the end of the constructor and filled by runSearch.
	 */
	public MySearchDataStore results;
	public MyDb db;
	/**
	 * Set to false when runSearch stops at the feature check, in which case nothing is searched.
	 */
	public boolean permitted = true;
	/**
	 * Tag texts seen since the last operator or key; the next operator token takes them as its
	 * data, or else the next key takes them as its tags.
	 */
	private MyVector pendingWords = new MyVector();
	private MyVector keyList = new MyVector();
	/**
	 * Databases that runSearch queries; the main database is first, and each module named by a tag
	 * is added once.
	 */
	private MyVector dbs = new MyVector();
	/**
	 * Working database shared by loadVerseMap, the key loop and the search loop, so each caller
	 * sets it before use.
	 */
	private MyDb currentDb;
    /**
     * Non-null only when the main database is a Bible; it gates the verse map, the row remapping
     * and the BOOK, CHAPTER and VERSE columns.
     */
    private MyBibleDb bibleDb;
	private MyCalc calc;
	/**
	 * Next placeholder number while parsing; runSearch reuses it to walk the keys in the same
	 * order.
	 */
	private int keyIndex = 0;

	/**
	 * Drops the query, parameters, keys and verse map and finalizes the result store; runSearch
	 * reads keys, so it cannot run on this instance afterwards.
	 */
	public final void release() throws Throwable {
		query = null;
		keys = null;
		param = null;
		if (verseMap != null) verseMap.clear();
		verseMap = null;
		if (results != null) results.finalize();
		results = null;
		db = null;
		super.finalize();
	}
	
	/**
	 * An empty query builds no keys, so runSearch evaluates to an empty map.
	 */
	public MySearching(MyDb translationDb) {
		this(translationDb, "", new MySearchParam());
	}
	/**
	 * Builds the keys and the rewritten token list that runSearch evaluates; any database that is
	 * not a MyBibleDb must be a MyDictDb, because of the cast below.
	 */
	public MySearching(MyDb translationDb, String query, MySearchParam param) {
		this.query = query;
		this.param = param;
		// With no database only query and param are stored; keys, calc and results stay null.
		if (translationDb == null) return;
		
		// The parameters record the raw query and the module type, for use by the databases'
		// search and by normalize.
		isBible = translationDb instanceof MyBibleDb;
		param.searchKeys = query;
		if (isBible) {
			param.bibleType = ((MyBibleDb) translationDb).getBibleType();
		} else param.dictType = ((MyDictDb) translationDb).getDictType();

		db = translationDb;
        currentDb = db;
        bibleDb = null;
        if (currentDb instanceof MyBibleDb) bibleDb = (MyBibleDb) currentDb;
        // A limited interval (OLD or NEW) needs the verse map before keys exist, because each
        // key's verse map takes it as its base; for ENTIRE, runSearch loads it only when a feature
        // check was needed.
        if (bibleDb != null && !"ENTIRE".equals(param.searchInterval)) loadVerseMap();
		// The calculator is set up so that regex and wildcard characters stay inside word tokens,
		// only &, | and ! are operators, assignment and comparison are refused, and this object
		// handles functions and merges.
		calc = new MyCalc(null);
		calc.functionHandler = this;
		calc.wordChars = "<>=*?+[].\\$^{,}";
		calc.operatorChars = "&|!";
		calc.options = 65;	
	    calc.mergeWordsAndNumbers = false;
	    calc.mergeWordsAndMarks = false;
	    calc.lineBreakEndsArray = false;
	    calc.lineBreakEnds = false;
	    calc.punctuationEnds = true;
	    calc.mergeHandler = this;
	    calc.keepKeyVariables = false;
	    calc.allowAssignment = false;
	    calc.allowComparison = false;
	    calc.spaceEnds = true;
	    // Hungarian AND, OR, NOT
	    calc.andText = "\u00c9S";
	    calc.orText = "VAGY";
	    calc.notText = "NEM";
        // Parsing fills calc.tokens; the loop below edits that list in place, and runSearch later
        // evaluates it.
        calc.parse(query, -1);
		// Characters that split one token into several words; the removals below keep wildcard,
		// regex and quote characters inside words.
		String separators = " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb";
		
		// wildcard, regex and quote characters stay inside the words
		separators = MyUtil.replace(separators, "*", "");
		separators = MyUtil.replace(separators, "?", "");
		separators = MyUtil.replace(separators, "+", "");
		separators = MyUtil.replace(separators, ".", "");
		separators = MyUtil.replace(separators, "[", "");
		separators = MyUtil.replace(separators, "]", "");
		separators = MyUtil.replace(separators, "$", "");
		separators = MyUtil.replace(separators, "'", "");
		separators = MyUtil.replace(separators, "\"", "");
		separators = MyUtil.replace(separators, "\u2018", "");
		separators = MyUtil.replace(separators, "\u0314", "");
		separators = MyUtil.replace(separators, "\u2019", "");
		separators = MyUtil.replace(separators, "\u0313", "");
		MyVector parts;
		
		// These repeat the field initialisers, so the parse starts with no pending tags, keys or
		// extra databases.
		keyIndex = 0;
		MyCalcToken token;
		pendingWords = new MyVector();
		keyList = new MyVector();
		dbs = new MyVector();
		
		// The main database is searched in every case; tag-named modules are appended after it.
		dbs.add(currentDb);
		
		MyCalcToken token0, token2, token3;
		// The list changes while it is walked: each removal or insertion moves i so that every new
		// token is visited once, and a removed token's replacement is revisited at the same index.
		for (int i = 0; i < calc.tokens.size(); i++) {
			token = (MyCalcToken) calc.tokens.get(i);
																				
			// A quoted phrase is split into its words with the same separator set.
			if (token.isQuoted()) {
				MyVector parts2 = MyUtil.split(token.getQuotedText(), separators);
                
                // a single punctuation mark is searched as it is
                if (token.toString().length() == 1 && "-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb".indexOf(token.toString()) != -1) {
	                parts2.clear();
	                String term = token.toString();
	                // The bracketed form is a one-character class, so the mark is matched
	                // literally rather than as a quantifier.
	                if (term.equals("?")) {
	                	term = "[?]";
	                } else if (term.equals("{")) {
	                	term = "[{]";
	                }
	                parts2.add(term);
	            }
				// The quoted token is replaced by #WORD# ( w1 , w2 , ... ); for example "in the
				// beginning" becomes #WORD# ( in , the , beginning ), and each inner word later
				// becomes its own key.
				calc.tokens.remove(i);            	               
				
				// the quoted text becomes #WORD#(word, word, ...)
				int index = i;
				token2 = new MyCalcToken();
				token2.setWord("#WORD#");
				calc.tokens.add(index++, token2); 

				token3 = new MyCalcToken();
				token3.setOperator("(");
				calc.tokens.add(index++, token3);

				for (int j = 0; j < parts2.size(); j++) {
					if (j != 0) {
						token3 = new MyCalcToken();
						token3.setSeparator(",");
						calc.tokens.add(index++, token3);
					}

					String word = (String) parts2.get(j);
					token3 = new MyCalcToken();
					token3.setWord(word);
					calc.tokens.add(index++, token3);
				}

				token3 = new MyCalcToken();
				token3.setOperator(")");
				calc.tokens.add(index, token3);
				// Stepping back revisits index i, now #WORD#, which the word handling skips; the
				// "(" and the words inside are then processed in the following iterations.
				i--;
			} else if (token.isTag()) {
				pendingWords.add(token.getWord());
				// For example, love <verse 2> hope becomes @000@ & @001@ with the tag on the
				// inserted &; a verse tag at the very end gets no operator.
				if (token.getWord().toLowerCase().startsWith("<verse ") ||
					token.getWord().toLowerCase().startsWith("<vers ")) {
					// a verse distance tag needs an & operator after it
					if (i+1 <= calc.tokens.size()-1) {
						token0 = (MyCalcToken) calc.tokens.get(i+1);
						if (!(token0.isOperator() && token0.getOperator().equals("&"))) {
							token3 = new MyCalcToken();
							token3.setOperator("&");
							calc.tokens.add(i+1, token3);
						}
					}
				}

				// After removal the next token shifts into index i, so i is decremented to visit
				// it.
				calc.tokens.remove(i);
				i--;
			} else {
				// Pending tags move to the operator, where merge reads them; a fresh vector starts
				// the next group.
				if (token.isOperator()) {
					if (pendingWords.size() > 0) {
						token.data = pendingWords;
						pendingWords = new MyVector();
					}
					
					// A trailing "!" has nothing to negate, so it becomes a word token and is
					// handled as a search word below.
					if (token.getOperator().equals("!") && (i == calc.tokens.size()-1)) {
						token.reset();
						token.setWord("!");	
					} 				
				}            

				// A word token that the separators split into several parts is replaced by those
				// parts; parts found in the basic separator string, such as a lone space or an
				// empty string, are dropped, and a token made only of separators disappears.
				if (token.isWord() && !token.getWord().equals("#WORD#")) {
					token2 = token;
					String str = token2.getWord();
					parts = MyUtil.splitWords(str, separators, false);

					// ha [?], avagy [{] jelet adunk meg
					if (str.equals("?")) {
						str = "[?]";
						token2.setWord(str);
					} else if (str.equals("{")) {
						str = "[{]";
						token2.setWord(str);
					}
					
					// The bracketed marks stay as one token even if the split gives several parts.
					if (parts.size() != 1 && !str.equals("[?]") && !str.equals("[{]")) {
						calc.tokens.remove(i);
						int index = i;
						for (int j = 0; j < parts.size(); j++) {
							String part = (String) parts.get(j);
							if (" ,.;/\\+%=|$#&@*\r\n\t\u00a0".indexOf(part) == -1) {							
								token3 = new MyCalcToken();
								token3.setWord(part);
								calc.tokens.add(index++, token3);
							}
						}
						i--;
						continue;
					}
				}
				
				// The key text is upper-cased and stripped of commas, periods, semicolons and
				// colons, so "Lord;" becomes LORD.
				if (token.isWord() && !token.getWord().equals("#WORD#")) {
					String key = token.getWord().toUpperCase();				
					key = MyUtil.replace(key, ",", "");				
					key = MyUtil.replace(key, ".", "");				
					key = MyUtil.replace(key, ";", "");				
					key = MyUtil.replace(key, ":", "");				
					MySearchKey keyItem = new MySearchKey(key);
					keyItem.db = db; // default value, can be overwritten
					
					// the word is replaced by the key placeholder @NNN@
					token.setWord("@" + MyUtil.zeroPad(keyIndex, 3) + "@");

					// Each key gets empty row and word-id maps that the databases' search fills;
					// the row map uses verseMap as its base.
					keyItem.verses = new MyHashMap();
	                keyItem.wordIds = new MyHashMap();
	                
	                keyItem.verses.baseMap = verseMap;
	                
					// Tags pending since the last operator belong to this key, and the first one
					// may name the module to search.
					if (pendingWords.size() > 0) {
						keyItem.tags = pendingWords;                                        
						if (pendingWords.size() > 0) {
							// a tag without spaces names the database to search in
							String bigStr = (String) pendingWords.get(0);
							// The first and last characters of the tag are cut, so "<ABC>" is
							// compared as "ABC", case-insensitively, with the module type of
							// every loaded module; the first match is searched too.
							bigStr = bigStr.substring(1, bigStr.length()-1);
							// A tag containing a space, or a name that matches no loaded module,
							// makes the constructor throw with the calculator's error message.
							if (bigStr.indexOf(" ") == -1) {
								MyVector allDbs = MyDbUtil.getAllDbs();
						    	int t = 0;
						    	while (t < allDbs.size()) {
						    		if (((MyDb) allDbs.get(t)).getModuleType().equalsIgnoreCase(bigStr)) break;
						    		t++;
						    	}
						    	if (t < allDbs.size()) {
						    		keyItem.db = (MyDb) allDbs.get(t);
						    		// Several keys may name the same module, but it is searched
						    		// once.
						    		if (!dbs.contains(keyItem.db)) dbs.add(keyItem.db);
						    	} else {
						    		throw new IllegalArgumentException(calc.getErrorMessage());
						    	}
							} else {
								throw new IllegalArgumentException(calc.getErrorMessage());
							}
						}
					}
					
					// Language flags come from the key's own Bible when both it and the main
					// database are Bibles, otherwise from the main database.
					currentDb = db;
					if (bibleDb != null && keyItem.db != null && keyItem.db instanceof MyBibleDb) {
						currentDb = keyItem.db;
					}
					boolean isHebrew = false;
					boolean isGreek = false;
					if (currentDb != null && currentDb instanceof MyBibleDb) {
						isHebrew = ((MyBibleDb) currentDb).isHebrew();
						isGreek = ((MyBibleDb) currentDb).isGreek();
					}
					
					// A leading H or G is split off as a prefix and the rest tested as a number:
					// H430 gives prefix H and number 430; HOUSE keeps prefix H but stays a word
					// key.
					keyItem.isNumber = false;
					keyItem.prefix = "";
					String word = keyItem.word;
					if (word.toUpperCase().startsWith("H")) {
						word = word.substring(1);
						keyItem.prefix = "H";
					} else if (word.toUpperCase().startsWith("G")) {
						word = word.substring(1);
						keyItem.prefix = "G";
					}					
					// A zero result counts as a number only when the text is exactly "0".
					int interceptedVerseId = MyUtil.toInt(word);
					if (interceptedVerseId != 0 || "0".equals(word)) {
						keyItem.isNumber = true;
						keyItem.number = interceptedVerseId;
					}
					// Number keys keep their text; other words are normalized, and an empty result
					// is replaced so the key never has an empty word.
					if (!keyItem.isNumber) {
						keyItem.word = MySearchKey.normalize(param, keyItem.word, isHebrew, isGreek);
						if (keyItem.word.length() == 0) keyItem.word = "\uffff\uffff\uffff\uffff";
					}

					// Exact and number keys match the whole word; starts-with appends .*, and
					// contains also prepends it, unless the word ends with $: contains on LOV
					// gives .*LOV.*, on LOV$ gives .*LOV$. With none of the three modes the
					// pattern is left unset.
					if (param.isExactMatch() || keyItem.isNumber) {
						keyItem.pattern = MyUtil.toPattern(keyItem.word);
					} else if (param.isStartsWith()) {
						String pattern = keyItem.word;
						if (!pattern.endsWith("$")) pattern = pattern + ".*";
						keyItem.pattern = MyUtil.toPattern(pattern);
					} else if (param.isContains()) {
						String pattern = ".*" + keyItem.word;
						if (!pattern.endsWith("$")) pattern = pattern + ".*";
						keyItem.pattern = MyUtil.toPattern(pattern);
					}
					// The twelve characters checked are the calculator's word characters other
					// than < > =; any of them marks the key as regex, which makes runSearch ask
					// for the feature check.
					keyItem.hasRegex = false;
					for (int t = 0; t < 12; t++) {
						if (keyItem.word.indexOf("*?+[].\\$^{,}".charAt(t)) != -1) {
							keyItem.hasRegex = true;
							break;
						}
					}
					
					// keyList order equals placeholder order, which the keys array and runSearch
					// depend on.
					keyList.add(keyItem);
					
					pendingWords = new MyVector();
					keyIndex++;
				}

				// Adjacent operands get an implicit &: word word, word (, word !, ) word, ) ( and
				// ) !; for example love God becomes @000@ & @001@.
				if (i > 0) {
					// implicit & between adjacent operands
					token0 = (MyCalcToken) calc.tokens.get(i-1);
					
					if (!(token.isWord() && token0.isWord() 
	                   || token.getOperator().equals("(") && token0.isWord() && !(token0.getWord().equals("#WORD#")) 
	                   || token.getOperator().equals("!") && token0.isWord() 
	                   || token.isWord() && token0.getOperator().equals(")") 
	                   || token.getOperator().equals("(") && token0.getOperator().equals(")") 
	                   || token.getOperator().equals("!") && token0.getOperator().equals(")"))) continue;
					
	                // The & goes before the current token, and i is advanced so the current token
	                // is not visited twice.
	                token2 = new MyCalcToken();
					token2.setOperator("&");
					calc.tokens.add(i, token2);
					i++;
				}
			}
		}
		
		// results lesz a lekérdezés eredménye
		results = new MySearchDataStore();
		
		// The array is a positional copy of keyList.
		int count = keyList.size();
		keys = new MySearchKey[count];
		for (int i = 0; i < count; i++) {
			MySearchKey key = (MySearchKey) keyList.get(i);
			keys[i] = key;
		}
	}

	/**
	 * Fills verseMap once from currentDb, so callers must point currentDb at the main database
	 * first; later calls do nothing.
	 */
	private void loadVerseMap() {
		if (verseMap == null) {
			int intervalFrom = 0;
			// Without a Bible, or with ENTIRE, the map covers every row; if findVerseRow returns
			// 500, OLD covers rows 0 to 499 and NEW rows 500 to the last, and a -1 result leaves
			// the full range.
			int intervalTo = currentDb.getItemCount() - 1;
			if (bibleDb != null) {
				MyBibleDb bibleDb = (MyBibleDb) currentDb;
				
                int index = bibleDb.findVerseRow(40, 1, 1); // Matthew 1:1
                if (!"ENTIRE".equals(param.searchInterval)) {
                    if ("OLD".equals(param.searchInterval)) {
	                    if (index != -1) intervalTo = index - 1;
                    } else if ("NEW".equals(param.searchInterval)) {
                        if (index != -1) intervalFrom = index;
                    }
                }
                
			} 
			// The map is presized to the database's item count before fillMap adds the rows of the
			// interval.
			verseMap = new MyHashMap(currentDb.getItemCount());
			currentDb.fillMap(verseMap, intervalFrom, intervalTo); 
			
			// When the map is loaded after the keys were built, their row maps are given the new
			// base.
			if (keys != null) {
				for (int i = 0; i < keys.length; i++) keys[i].verses.baseMap = verseMap;
			}
		}
	}
	/**
	 * Searches, evaluates the rewritten expression and fills results, in that order; it needs a
	 * constructor that received a database.
	 */
	public final void runSearch() {

		permitted = true;
		boolean needAccess = false;
				
		// The basic version can only perform simple searches.
		if (keys.length > 1) needAccess = true;
		
		// More than one key, a number key or a regex key needs the feature check; if it is
		// refused, permitted becomes false and results stays empty.
		for (int i = 0; i < keys.length; i++) {
			if (keys[i].isNumber) needAccess = true;
			if (keys[i].hasRegex) needAccess = true;
		}
		
		// Passing the check also loads the verse map from the main database, if it is not loaded
		// yet.
		if (needAccess) {
			if (!AppUIUtil.checkSharewareFeatureWithButton(MyUtil.translate("Only simple searches are permitted in the basic version"), null)) {
				permitted = false;
				return;
			}
			currentDb = db;
			loadVerseMap();
		}
		
	    // Every database in dbs receives the full key array.
	    for (int i = 0; i < dbs.size(); i++) {
	        currentDb = (MyDb) dbs.get(i);
	        currentDb.search(param, keys);
	    }
	    
	    // results of other bibles are mapped to the rows of the searched bible
	    int keyCount = keyList.size();
	    // Each hit row of a key bound to another Bible is turned into book, chapter and verse and
	    // looked up in the main Bible; verses missing there are dropped, and when two rows land on
	    // one base row the first is kept.
	    if (bibleDb != null) {
	    	for (int i = 0; i < keyCount; i++) {
	    		if (keys[i].db != null && keys[i].db != db) {
	    			MyHashMap hash = new MyHashMap();
	    			hash.baseMap = keys[i].verses.baseMap;
	    			Iterator it = keys[i].verses.entrySet().iterator();
	    			while (keys[i].db instanceof MyBibleDb && it.hasNext()) {
  	    				Map.Entry rowEntry = (Map.Entry) it.next();	  	    				
	    				Integer key = (Integer) rowEntry.getKey();
	    				VerseParam verseParam = ((MyBibleDb) keys[i].db).getVerseParam(key);
	    				int baseRow = ((MyBibleDb) db).findVerseRow(verseParam.book, verseParam.chapter, verseParam.verse);
	    				Integer baseRowI = new Integer(baseRow);	        	    
	    				if (baseRow != -1 && !hash.containsKey(baseRowI)) hash.put(baseRowI, rowEntry.getValue());
	    			}
	    			keys[i].verses = hash;
	    		}
	    	}
	    }
	    
	    // Output: writing into results
	    
		currentDb = db;

        // Word tokens other than #WORD# are exactly the placeholders, in creation order, so the
        // counter maps each back to its key and its row map.
        keyIndex = 0;
        MyCalcToken token;
		for (int i = 0; i < calc.tokens.size(); i++) {
			token = (MyCalcToken) calc.tokens.get(i);
			if (token.isWord() && !token.getWord().equals("#WORD#")) {
                token.setMap(keys[keyIndex].verses);
                token.data = keys[keyIndex];
                keyIndex++;
            } 
		}
		
		// An empty query or an empty token list gives an empty map; any other evaluation must give
		// a map, otherwise the calculator's error message is thrown.
		Object result = new MyHashMap();
		if (!("".equals(query))) {
			if (calc.tokens.size() == 0) {
				result = new MyHashMap();
			} else {
				result = calc.evaluate();
				if (!(result instanceof HashMap)) throw new IllegalArgumentException(calc.getErrorMessage());
			}
		} else {
			result = new MyHashMap();
		}		
		
		MyDictDb dictDb;
		// found verses together with the related verses
		MyHashSet verseIds = new MyHashSet();		
		Iterator it = ((MyHashMap) result).entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry rowEntry = (Map.Entry) it.next();
			verseIds.add((Integer) rowEntry.getKey());
			
			MyVector positions = (MyVector) rowEntry.getValue();		        
			if (positions != null) {
				for (int i = 0; i < positions.size(); i++) verseIds.add((Integer) positions.get(i));
			}
		}
		
		// The rows are sorted as Integers, which is the order they are written below.
		Object[] versesRIL = verseIds.toArray();
		Arrays.sort(versesRIL);

		String headerStr = null;

        // bible dbs
		int book_index = -1;
		int chapter_index = -1;
		int verse_index = -1;
		
		// Column indexes are looked up once for the per-row reads below.
		if (bibleDb != null) {
	        book_index    = bibleDb.verseStore.findFieldIndex("BOOK");
	        chapter_index = bibleDb.verseStore.findFieldIndex("CHAPTER");
	        verse_index   = bibleDb.verseStore.findFieldIndex("VERSE");
		}
		
		if (isBible) headerStr = ((MyBibleDb) db).getBibleType();
		
		// Dictionaries with verse data get book, chapter and verse for each row.
		boolean dictHasBible = (!isBible && db instanceof MyDictDb && ((MyDictDb) db).hasVerseData());
		
		results.rows.ensureCapacity(versesRIL.length + 1);

		// glossary, commentary, ebook esetén LOOKUP sor(ok) előre
		if (!isBible) {
			VerseParam rowInfo;
			String word;
			
			// Each query word may add a LOOKUP row before the hit rows.
			MyVector words = new MyVector();
			words.addWords(query);
			
			boolean b;
			for (int r = 0; r < words.size(); r++) {
				word = (String) words.get(r);
				b = true;
			
				// For verse-data dictionaries a word counts only if it parses to a chapter above
				// zero; for Strong's dictionaries it must be a Strong's number.
				if (((MyDictDb) db).hasVerseData()) {
					rowInfo = new VerseParam();
					rowInfo.parse(word, true);					
					if (rowInfo.chapter <= 0) {
						b = false;
					}
				} else if (((MyDictDb) db).isStrongsDict() && !AppUtil.isStrongNumber(word)) {
	                b = false;
	            }
                // A file dictionary that is not searchable adds no LOOKUP rows.
                if (db instanceof MyDictDbFile && !(((MyDictDbFile) db).isSearchable())) b = false;
				int wordId;
				if (b) {
					// Words the dictionary does not index, where the lookup returns -1, add no
					// row.
					if ((wordId = ((MyDictDb) db).lookupWordIndex(word)) != -1) {
						Integer book = null;
						Integer chapter = null;
						Integer verse = null;
				        if (dictHasBible) {
                            rowInfo = ((MyDictDb) db).getVerseRowIds(wordId);
                            book = rowInfo.book;
                            chapter = rowInfo.chapter;
                            verse = rowInfo.verse;
				        } 
                        results.addResult(((MyDictDb) db).getDictType(), Integer.valueOf(wordId), null, book, chapter, verse, "LOOKUP");
					}
				}
			}
		}
			// Labels every hit row with its source; the tests run in order, so a Strong's
			// dictionary is STRONG even with verse data, and a non-Strong's dictionary with verse
			// data is CMT even when it is an ebook.
			String source = null;
			if (db instanceof MyBibleDb) {
				source = "BIBLE:" + db.getModuleType();
			} else {
				dictDb = (MyDictDb) db;
				if (dictDb.isStrongsDict()) {
					source = "STRONG";
				} else if (!dictDb.isStrongsDict() && !dictDb.hasVerseData() && !dictDb.isEbook()) {
					source = "WORD";
				} else if (dictDb.hasVerseData()) {
					source = "CMT"; 
				} else if (dictDb.isEbook()) {
					source = "EBOOK";
				}
			}
		    
			Integer id;
			// Bible rows take book, chapter and verse from the verse store; dictionary rows take
			// them only when the dictionary has verse data.
			for (int r = 0; r < versesRIL.length; r++) {
				id = (Integer) versesRIL[r];
				int verseId = id;
				if (isBible) {
					Integer book = bibleDb.verseStore.getIntegerAt(verseId, book_index);
					Integer chapter = bibleDb.verseStore.getIntegerAt(verseId, chapter_index);
					Integer verse = bibleDb.verseStore.getIntegerAt(verseId, verse_index);
	    		    results.addResult(headerStr, id, null, book, chapter, verse, source);
	    		} else {
					Integer book = null;
					Integer chapter = null;
					Integer verse = null;
                    if (dictHasBible) {
	                    VerseParam rowInfo = ((MyDictDb) db).getVerseRowIds(verseId);
	                    book = rowInfo.book;
	                    chapter = rowInfo.chapter;
	                    verse = rowInfo.verse;
                    }
	    		    results.addResult(((MyDictDb) db).getDictType(), id, null, book, chapter, verse, source);
	    		}
			}
	}

	/**
	 * Builds a store with one row per VerseParam, in list order, filling only book, chapter and
	 * verse.
	 */
	public static MySearchDataStore toDataStore(MyVector versesUnified) {
	    MySearchDataStore results = new MySearchDataStore();
	    
	    int bookNumber, chapterNumber, verseNumber;
		int count = versesUnified.size();
		VerseParam rowInfo;
	    for (int r = 0; r < count; r++) {
	    	rowInfo = (VerseParam) versesUnified.get(r);
	    	bookNumber = rowInfo.book;
	    	chapterNumber = rowInfo.chapter;
	    	verseNumber = rowInfo.verse;
	    	results.addVerse(null, null, null, Integer.valueOf(bookNumber), Integer.valueOf(chapterNumber), Integer.valueOf(verseNumber));
		}
	    return results;
	}

	/**
	 * Calculator merge hook for binary operators; it acts only when both operands are row maps,
	 * and then marks the step handled.
	 */
	@Override
	public final void merge(MyCalc objCalc, MyCalcToken lToken, MyCalcToken aToken, MyCalcToken rToken, MyCalcResult objCalcResult) {
		if (lToken != null && aToken != null && rToken != null) {
			String operator = aToken.getOperator();
			
			if (lToken.isMap() && rToken.isMap()) {
				objCalcResult.handled = true;
				MyHashMap srcImg1 = null;
				MyHashMap srcImg2 = null;
				if (lToken.isMap() || rToken.isMap()) {
					srcImg1 = lToken.getMap();
					srcImg2 = rToken.getMap();
				}	                			
				
				// Without tag data the step yields no value; with tag data only an & carrying a
				// verse tag succeeds, and any other case throws with the calculator's error
				// message.
				if (aToken.data != null) {
				    boolean found = false;
					if (operator.equals("&")) {
					    MyVector pendingWords = (MyVector) aToken.data;

						String str;
						
						int extrValue = 0;
						String plusMinus = "";
						
				        MyHTMLParser htmlParser;
						MyHtmlElement element;
						MyHtmlElementAttribute attr;
						
						// distance from a <verse n>, <verse +n> or <verse -n> tag
					    for (int i = 0; i < pendingWords.size(); i++) {
							// Each pending tag is parsed as HTML; the first attribute name of a
							// verse or vers start tag gives the distance, so <verse +3> means 3
							// rows forward.
							htmlParser = new MyHTMLParser();
							htmlParser.parse((String) pendingWords.get(i));

							while (htmlParser.hasNext()) {
								element = htmlParser.advance();
								if (element.startTag && (element.tagName.equalsIgnoreCase("verse") || element.tagName.equalsIgnoreCase("vers"))) {
									if (element.attributes.size() > 0) {
										attr = (MyHtmlElementAttribute) element.attributes.get(0);
										str = attr.name;
										// A plus sign limits the window to following rows, a minus
										// sign to preceding rows; no sign allows both sides.
										if (str.indexOf("+") != -1) {
											plusMinus = "+";
											str = MyUtil.replace(str, "+", "");
										}
										if (str.indexOf("-") != -1) {
											plusMinus = "-";
											str = MyUtil.replace(str, "-", "");
										}
										extrValue = MyUtil.toInt(str);
										extrValue = Math.abs(extrValue);
										found = true;
										// The break leaves only the element loop, so a later verse
										// tag in the same list overrides the distance and sign.
										break;
									}
								}
							}
					    }
					    // A distance of 0 sets no value.
					    if (extrValue != 0) {
						    int verseId;
						    MyHashMap hash;
							boolean plus, minus, inRange;
						    int toVerse, fromVerse, parsedVerse, verseCount;
						    int offsetVerseId;
						    
						    MyVector list;
						    MyVector locPendingWords;
						    MyVector verses;
						    MyVector matched;
					    
					        // The result keeps the left operand's base map, and its rows come from
					        // the right operand.
					        hash = new MyHashMap();
					        hash.baseMap = srcImg1.baseMap;
					    	
					        Iterator it = srcImg1.entrySet().iterator();
			                while (it.hasNext()) {
			                    Map.Entry rowEntry = (Map.Entry) it.next();
			                    verseId  = (Integer) rowEntry.getKey();
			                    locPendingWords = (MyVector) rowEntry.getValue();
			                    list = new MyVector();
   
								// Direction is recomputed for each left row from the shared sign.
								plus = true;
								minus = true;
								if ("+".equals(plusMinus)) {
									minus = false;
								} else if ("-".equals(plusMinus)) {
									plus = false;
								}						
							    toVerse = verseId;
							    fromVerse = verseId;
							    
							    // The window is clipped below at row 0 but not above.
							    if (plus) toVerse = verseId + extrValue;
							    if (minus) fromVerse = verseId - extrValue;
							    if (fromVerse < 0) fromVerse = 0;
								
								if (locPendingWords != null) {
									for (int i = 0; i < locPendingWords.size(); i++) {
									    offsetVerseId = (Integer) locPendingWords.get(i);
										// Earlier related verses narrow the window. For example,
										// with verseId 100, extrValue 2 and an earlier verse 99,
										// toVerse falls from 102 to 101 and fromVerse
										// stays 98.
										if (offsetVerseId + extrValue < toVerse) toVerse = offsetVerseId + extrValue;
										if (offsetVerseId - extrValue > fromVerse) fromVerse = offsetVerseId - extrValue;
									}
								}
								
						        // Capacity 1 + 2n fits the widest window, n rows on each side plus
						        // the hit.
						        verses = new MyVector(1 + (extrValue << 1), (byte) 0);
								for (int i = fromVerse; i <= toVerse; i++) verses.add(new Integer(i));
								
								// A right-hand row inside the window is accepted only if all rows
								// already related to it also lie inside the window.
								for (int i = 0; i < verses.size(); i++) {
									parsedVerse = (Integer) verses.get(i);
									
									if (srcImg2.containsKey(new Integer(parsedVerse))) {
									    matched = (MyVector) srcImg2.get(new Integer(parsedVerse));
									    	
									    inRange = true;
									    if (matched != null) {
											for (int k = 0; k < matched.size(); k++) {
												verseCount = (Integer) matched.get(k);
												if (verseCount > toVerse || verseCount < fromVerse) {
													inRange = false;
													break;												
												}
											}
									    }
							    
										// Accepted rows collect the right row, the left row and
										// the left row's related rows, without duplicates.
										if (inRange) {
										    if (matched == null) {
										        matched = new MyVector();
										    } else {
										        // The clone keeps the right operand's stored vector
										        // unchanged when rows are appended.
										        matched = (MyVector) matched.clone();
										    }
											if (!matched.contains(new Integer(parsedVerse))) matched.add(new Integer(parsedVerse));
											if (!matched.contains(new Integer(verseId))) matched.add(new Integer(verseId));
											if (locPendingWords != null) {
												for (int k = 0; k < locPendingWords.size(); k++) {
													if (!matched.contains(locPendingWords.get(k))) matched.add(locPendingWords.get(k));
												}
											}
											list.add(matched);
										}
									}
								}
								
								// unify lists in verses		    		
						    	for (int i = 0; i < list.size(); i++) {
						    	    // For each collected group the first row not yet a key becomes
						    	    // the key and the rest its value, null if empty: with <verse
						    	    // 2>, left hit 100 and right hit 101 give the window 98 to 102
						    	    // and the entry 101 with value [100].
						    	    locPendingWords = (MyVector) list.get(i);
									
						    	    for (int k = 0; k < locPendingWords.size(); k++) {
						    	        offsetVerseId = (Integer) locPendingWords.get(k);
										if (!hash.containsKey(new Integer(offsetVerseId))) {
											locPendingWords.remove(new Integer(offsetVerseId));
											
											if (locPendingWords.size() == 0) locPendingWords = null;
											hash.put(new Integer(offsetVerseId), locPendingWords);
											break;
										}
									}
								}
					    	}
							// The value is set only when a nonzero distance was found.
							objCalcResult.hasValue = true;
							objCalcResult.value = hash;
					    }
					}

					if (!found) throw new IllegalArgumentException(objCalc.getErrorMessage());
				} else {								
					objCalcResult.hasValue = false;
				}
			}
		}
	}

	/**
	 * No named functions or constants are declared to the calculator, so these lists are empty.
	 */
	@Override
	public final MyVector getFunctionNames() {
	    return new MyVector();
	}
	@Override
	public final MyVector getConstantNames() {
	    return new MyVector();
	}
	@Override
	public final MyVector getFunctionParams(String str) {
	    return new MyVector();
	}
	@Override
	public final MyVector getFunctionParamTypes(String str) {
	    return new MyVector();
	}
	/**
	 * Evaluates #WORD#(w1, w2, ...) as the rows where the key words occur consecutively; other
	 * function names produce nothing.
	 */
	@Override
	public final void callFunction(MyCalc calc, String function, int pozition, MyCalcToken[] objCalcTokens, MyCalcResult objCalcResult) {
		MyHashMap hash;
	    
	    // #WORD#(w1, w2, ...): verses that contain the words in this order
	    if (function.equals("#WORD#")) {
	        hash = new MyHashMap();
	        hash.baseMap = verseMap;
	        
	        // With no arguments the call returns without marking the step handled.
	        if (objCalcTokens.length == 0) return;
		    
			// Intersecting the argument maps keeps only rows that contain every word of the
			// phrase.
			MyHashMap srcImg = objCalcTokens[0].getMap();
	        for (int k = 1; k < objCalcTokens.length; k++) {
	            srcImg = objCalcTokens[k].getMap().intersect(srcImg);
	        }
	        
    	    // For SQL databases every row of the intersection is a hit, and word order is not
    	    // checked.
    	    if (db instanceof MyDbSQL) {
    	        Iterator it = srcImg.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry rowEntry = (Map.Entry) it.next();
                    hash.put((Integer) rowEntry.getKey(), null);
                }
                
                objCalcResult.handled = true;
                objCalcResult.value = hash;
                objCalcResult.hasValue = true;
    	    } else if (db instanceof MyDbFile) {
			    Iterator it = srcImg.entrySet().iterator();
			    int wordId;
			    while (it.hasNext()) {
        	        Map.Entry rowEntry = (Map.Entry) it.next();
   
				    int verseId = (Integer) rowEntry.getKey();
				    
    	            short[] shorts = null; int[] ints = null;
    	            boolean b = false;
    	            
    	            int len;
    	            // For file databases the row's word ids are read from the word reference
    	            // column, either as short values read unsigned or as ints.
    	            Object oData = ((MyDbFile) db).verseStore.getValueAt(verseId, ((MyDbFile) db).wordRefColumn);
    	            if (oData instanceof short[]) {
    	                b = true;
    	                shorts = (short[]) oData;
    	                len = shorts.length;
    	            } else {
    	                ints = (int[]) oData;
    	                len = ints.length;
    	            }
    				MyVector wordIds = new MyVector(len, (byte) 0);
    				for (int k = 0; k < len; k++) {
    				    // Short values are widened as unsigned, so a stored -1 becomes 65535
    				    // rather than a negative id.
    				    wordId = (b ? MyDataStoreFile.unsignedShort(shorts[k]) : ints[k]);
    				    wordIds.add(Integer.valueOf(wordId));
    				}

                    int count = wordIds.size();
    				// The phrase is matched from each position whose word belongs to the first
    				// key; the first matching position ends the scan of that row.
    				for (int k = 0; k < count; k++) {
    				    wordId = (Integer) wordIds.get(k);
						boolean match = false;
						// A key's wordIds map lists the word ids that the database's search
						// matched for it.
						if (((MySearchKey) objCalcTokens[0].data).wordIds.containsKey(new Integer(wordId))) {
							int l = k + 1;
							int n = 1;
							while (n < objCalcTokens.length && l < count) {
								int nextWordId = (Integer) wordIds.get(l);
								String customDelimiter;
								// Id 0 reads as a space, and a single-character separator word is
								// stepped over, so punctuation between phrase words does not break
								// a match.
								if (nextWordId == 0) {
									customDelimiter = " ";
								} else {
									MyDbWord word = ((MyDbFile) db).getWord(nextWordId);
									customDelimiter = word.text;
								}
								
								// separators between the words are skipped
								if (customDelimiter.length() == 1 && " ,.;/\\+%=|$#&@*\r\n\t\u00a0-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb".indexOf(customDelimiter) != -1) {
									l++;
									continue;
								}
								
								// A following word that is not in the next key's ids stops the
								// attempt at this position.
								if (!((MySearchKey) objCalcTokens[n].data).wordIds.containsKey(new Integer(nextWordId))) {
									break;
								}
								l++;
								n++;
							}
							// Example: ids [5, 0, 9, 0, 12], with 5, 9 and 12 in the first, second
							// and third keys, walk n from 1 to 3 and match at position 0.
							if (n == objCalcTokens.length) match = true;
						}

						if (match) {
							hash.put(verseId, null);
							break;
						}
					}
			    }
			    
                // The result maps each matching row to null, so it carries no related rows.
                objCalcResult.handled = true;
			    objCalcResult.value = hash;
				objCalcResult.hasValue = true;
    	    }
	            
	    }
	    
	}

	/**
	 * Folds accented Latin letters to plain ASCII and deletes some marks, replacement by
	 * replacement over the whole text; for example "Árpád" becomes "Arpad" and "Éva" becomes
	 * "Eva". A null text returns null.
	 */
	public static String stripAccents(String text) {
		if (text == null) return null;
	    StringBuilder builder = new StringBuilder(text);		
		
	    builder = MyUtil.replaceIn(builder, "\u00e1", "a");
	    builder = MyUtil.replaceIn(builder, "\u00e1", "a");
	    builder = MyUtil.replaceIn(builder, "\u00c1", "A");
	    builder = MyUtil.replaceIn(builder, "\u00e9", "e");
	    builder = MyUtil.replaceIn(builder, "\u00c9", "E");
	    builder = MyUtil.replaceIn(builder, "\u00ed", "i");
	    builder = MyUtil.replaceIn(builder, "\u00cd", "I");
	    builder = MyUtil.replaceIn(builder, "\u00f3", "o");
	    builder = MyUtil.replaceIn(builder, "\u00d3", "O");
	    builder = MyUtil.replaceIn(builder, "\u00f6", "o");
	    builder = MyUtil.replaceIn(builder, "\u00d6", "O");
	    builder = MyUtil.replaceIn(builder, "\u0151", "o");
	    builder = MyUtil.replaceIn(builder, "\u00f4", "o");
	    builder = MyUtil.replaceIn(builder, "\u0150", "O");
	    builder = MyUtil.replaceIn(builder, "\u00fa", "u");
	    builder = MyUtil.replaceIn(builder, "\u00da", "U");
	    builder = MyUtil.replaceIn(builder, "\u00fc", "u");
	    builder = MyUtil.replaceIn(builder, "\u00dc", "U");
	    builder = MyUtil.replaceIn(builder, "\u0171", "u");
	    builder = MyUtil.replaceIn(builder, "\u0170", "U");
	    builder = MyUtil.replaceIn(builder, "\u00C0", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C1", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C2", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C3", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C4", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C5", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C6", "A");
	    builder = MyUtil.replaceIn(builder, "\u00C8", "E");
	    builder = MyUtil.replaceIn(builder, "\u00C9", "E");	        
	    builder = MyUtil.replaceIn(builder, "\u00CA", "E");
	    builder = MyUtil.replaceIn(builder, "\u00CB", "E");
	    builder = MyUtil.replaceIn(builder, "\u00CC", "I");
	    builder = MyUtil.replaceIn(builder, "\u00CD", "I");
	    builder = MyUtil.replaceIn(builder, "\u00CE", "I");
	    builder = MyUtil.replaceIn(builder, "\u00CF", "I");
	    builder = MyUtil.replaceIn(builder, "\u00D2", "O");
	    builder = MyUtil.replaceIn(builder, "\u00D3", "O");
	    builder = MyUtil.replaceIn(builder, "\u00D4", "O");
	    builder = MyUtil.replaceIn(builder, "\u00D5", "O");
	    builder = MyUtil.replaceIn(builder, "\u00D6", "O");			
	    builder = MyUtil.replaceIn(builder, "\u00D9", "U");
	    builder = MyUtil.replaceIn(builder, "\u00DA", "U");
	    builder = MyUtil.replaceIn(builder, "\u00DB", "U");
	    builder = MyUtil.replaceIn(builder, "\u00DC", "U");
	    builder = MyUtil.replaceIn(builder, "\u00E0", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E1", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E2", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E3", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E4", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E5", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E6", "a");
	    builder = MyUtil.replaceIn(builder, "\u00E8", "e");
	    builder = MyUtil.replaceIn(builder, "\u00E9", "e");	        
	    builder = MyUtil.replaceIn(builder, "\u00EA", "e");
	    builder = MyUtil.replaceIn(builder, "\u00EB", "e");
	    builder = MyUtil.replaceIn(builder, "\u00EC", "i");
	    builder = MyUtil.replaceIn(builder, "\u00ED", "i");
	    builder = MyUtil.replaceIn(builder, "\u00EE", "i");
	    builder = MyUtil.replaceIn(builder, "\u00EF", "i");
	    builder = MyUtil.replaceIn(builder, "\u00F2", "o");
	    builder = MyUtil.replaceIn(builder, "\u00F3", "o");
	    builder = MyUtil.replaceIn(builder, "\u00F4", "o");
	    builder = MyUtil.replaceIn(builder, "\u00F5", "o");
	    builder = MyUtil.replaceIn(builder, "\u00F6", "o");			
	    builder = MyUtil.replaceIn(builder, "\u00F9", "u");
	    builder = MyUtil.replaceIn(builder, "\u00FA", "u");
	    builder = MyUtil.replaceIn(builder, "\u00FB", "u");
	    builder = MyUtil.replaceIn(builder, "\u00FC", "u");
	    builder = MyUtil.replaceIn(builder, "\u0100", "A");
	    builder = MyUtil.replaceIn(builder, "\u0102", "A");
	    builder = MyUtil.replaceIn(builder, "\u0104", "A");
	    builder = MyUtil.replaceIn(builder, "\u0101", "a");
	    builder = MyUtil.replaceIn(builder, "\u0103", "a");
	    builder = MyUtil.replaceIn(builder, "\u0105", "a");			
	    builder = MyUtil.replaceIn(builder, "\u0112", "E");
	    builder = MyUtil.replaceIn(builder, "\u0114", "E");
	    builder = MyUtil.replaceIn(builder, "\u0116", "E");
	    builder = MyUtil.replaceIn(builder, "\u0118", "E");
	    builder = MyUtil.replaceIn(builder, "\u011A", "E");
	    builder = MyUtil.replaceIn(builder, "\u0113", "e");
	    builder = MyUtil.replaceIn(builder, "\u0115", "e");
	    builder = MyUtil.replaceIn(builder, "\u0117", "e");
	    builder = MyUtil.replaceIn(builder, "\u0119", "e");
	    builder = MyUtil.replaceIn(builder, "\u011B", "e");			
	    builder = MyUtil.replaceIn(builder, "\u0128", "I");
	    builder = MyUtil.replaceIn(builder, "\u012A", "I");
	    builder = MyUtil.replaceIn(builder, "\u012C", "I");
	    builder = MyUtil.replaceIn(builder, "\u012E", "I");
	    builder = MyUtil.replaceIn(builder, "\u0130", "I");
	    builder = MyUtil.replaceIn(builder, "\u0129", "i");
	    builder = MyUtil.replaceIn(builder, "\u012B", "i");
	    builder = MyUtil.replaceIn(builder, "\u012D", "i");
	    builder = MyUtil.replaceIn(builder, "\u012F", "i");
	    builder = MyUtil.replaceIn(builder, "\u0131", "i");			
	    builder = MyUtil.replaceIn(builder, "\u014C", "O");
	    builder = MyUtil.replaceIn(builder, "\u014E", "O");
	    builder = MyUtil.replaceIn(builder, "\u0150", "O");
	    builder = MyUtil.replaceIn(builder, "\u014D", "o");
	    builder = MyUtil.replaceIn(builder, "\u014F", "o");
	    builder = MyUtil.replaceIn(builder, "\u0151", "o");			
	    builder = MyUtil.replaceIn(builder, "\u0168", "U");
	    builder = MyUtil.replaceIn(builder, "\u016A", "U");
	    builder = MyUtil.replaceIn(builder, "\u016C", "U");
	    builder = MyUtil.replaceIn(builder, "\u016E", "U");
	    builder = MyUtil.replaceIn(builder, "\u0170", "U");
	    builder = MyUtil.replaceIn(builder, "\u0172", "U");
	    builder = MyUtil.replaceIn(builder, "\u0169", "u");
	    builder = MyUtil.replaceIn(builder, "\u016B", "u");
	    builder = MyUtil.replaceIn(builder, "\u016D", "u");
	    builder = MyUtil.replaceIn(builder, "\u016F", "u");
	    builder = MyUtil.replaceIn(builder, "\u0171", "u");
	    builder = MyUtil.replaceIn(builder, "\u0173", "u");			
		
		builder = MyUtil.replaceIn(builder, "\u0259", "e");
		builder = MyUtil.replaceIn(builder, "\u1EC7", "e");
		builder = MyUtil.replaceIn(builder, "\u1E07", "b");
		builder = MyUtil.replaceIn(builder, "\u1E21", "g");
		builder = MyUtil.replaceIn(builder, "\u1E25", "h");
		builder = MyUtil.replaceIn(builder, "\u1E6D", "t");
        builder = MyUtil.replaceIn(builder, "\u02bf", "");
        builder = MyUtil.replaceIn(builder, "'", "");
		builder = MyUtil.replaceIn(builder, "\u1E35", "k");
		builder = MyUtil.replaceIn(builder, "\u1E0F", "d");
		builder = MyUtil.replaceIn(builder, "\u0304", ""); // combining macron
		builder = MyUtil.replaceIn(builder, "\u015B", "s");
		builder = MyUtil.replaceIn(builder, "\u0161", "s");
		builder = MyUtil.replaceIn(builder, "\u1E6F", "t");

		return builder.toString();
	}
	/**
	 * Redraws the reader's Bible text after a Bible search, so the marks of the search hits follow
	 * the new results.
	 */
	public final void refreshOtherPanels() {
		if (isBible && AppUtil.readerPanel != null && AppUtil.readerPanel.panels.biblePanel != null) {
			AppUtil.readerPanel.panels.biblePanel.refreshNotes();
		}
	}

    /**
     * Scans results from the top and returns the first row whose BOOK, CHAPTER and VERSE all
     * match, or -1 when none does.
     */
    public final int indexOfVerse(int bookNumber, int chapterNumber, int verseNumber) {
        MyDataStore results = this.results;
        int book, chapter, verse;
        for (int r = 0; r < results.getRowCount2(); r++) {
            book = results.getIntegerAt(r, "BOOK");
            chapter = results.getIntegerAt(r, "CHAPTER");
            verse = results.getIntegerAt(r, "VERSE");
            if (book == bookNumber && chapter == chapterNumber && verse == verseNumber) return r;
        }
        return -1;
    }
	
	/**
	 * For "hu", folds accented vowels into the nearest Hungarian letter, such as à to á, Ê to É
	 * and ô to ő; ö and ü are kept, and other languages get the text back unchanged.
	 */
	public static String normalizeForLanguage(String lang, String text) {
		if ("hu".equals(lang)) {
			StringBuilder builder = new StringBuilder(text);
			
	        builder = MyUtil.replaceIn(builder, "\u00C0", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C1", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C2", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C3", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C4", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C5", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C6", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u00C8", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u00C9", "\u00C9");	        
	        builder = MyUtil.replaceIn(builder, "\u00CA", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u00CB", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u00CC", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u00CD", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u00CE", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u00CF", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u00D2", "\u00D3");
	        builder = MyUtil.replaceIn(builder, "\u00D3", "\u00D3");
	        // Circumflex and tilde O become the double-acute Ő rather than the acute form.
	        builder = MyUtil.replaceIn(builder, "\u00D4", "\u0150");
	        builder = MyUtil.replaceIn(builder, "\u00D5", "\u0150");
	        builder = MyUtil.replaceIn(builder, "\u00D9", "\u00DA");
	        builder = MyUtil.replaceIn(builder, "\u00DA", "\u00DA");
	        builder = MyUtil.replaceIn(builder, "\u00DB", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u00E0", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E1", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E2", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E3", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E4", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E5", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E6", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u00E8", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u00E9", "\u00E9");	        
	        builder = MyUtil.replaceIn(builder, "\u00EA", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u00EB", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u00EC", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u00ED", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u00EE", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u00EF", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u00F2", "\u00F3");
	        builder = MyUtil.replaceIn(builder, "\u00F3", "\u00F3");
	        builder = MyUtil.replaceIn(builder, "\u00F4", "\u0151");
	        builder = MyUtil.replaceIn(builder, "\u00F5", "\u0151");
	        builder = MyUtil.replaceIn(builder, "\u00F9", "\u00FA");
	        builder = MyUtil.replaceIn(builder, "\u00FA", "\u00FA");
	        builder = MyUtil.replaceIn(builder, "\u00FB", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u0100", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u0102", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u0104", "\u00C1");
	        builder = MyUtil.replaceIn(builder, "\u0101", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u0103", "\u00E1");
	        builder = MyUtil.replaceIn(builder, "\u0105", "\u00E1");			
	        builder = MyUtil.replaceIn(builder, "\u0112", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u0114", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u0116", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u0118", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u011A", "\u00C9");
	        builder = MyUtil.replaceIn(builder, "\u0113", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u0115", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u0117", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u0119", "\u00E9");
	        builder = MyUtil.replaceIn(builder, "\u011B", "\u00E9");			
	        builder = MyUtil.replaceIn(builder, "\u0128", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u012A", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u012C", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u012E", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u0130", "\u00CD");
	        builder = MyUtil.replaceIn(builder, "\u0129", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u012B", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u012D", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u012F", "\u00ED");
	        builder = MyUtil.replaceIn(builder, "\u0131", "\u00ED");			
	        builder = MyUtil.replaceIn(builder, "\u014C", "\u0150");
	        builder = MyUtil.replaceIn(builder, "\u014E", "\u0150");
	        builder = MyUtil.replaceIn(builder, "\u0150", "\u0150");
	        builder = MyUtil.replaceIn(builder, "\u014D", "\u0151");
	        builder = MyUtil.replaceIn(builder, "\u014F", "\u0151");
	        builder = MyUtil.replaceIn(builder, "\u0151", "\u0151");			
	        builder = MyUtil.replaceIn(builder, "\u0168", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u016A", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u016C", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u016E", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u0170", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u0172", "\u0170");
	        builder = MyUtil.replaceIn(builder, "\u0169", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u016B", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u016D", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u016F", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u0171", "\u0171");
	        builder = MyUtil.replaceIn(builder, "\u0173", "\u0171");
	        return builder.toString();
		}
		
        return text;
	}    
}
