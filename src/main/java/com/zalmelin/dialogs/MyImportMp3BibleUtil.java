/*
 * Imports a folder of .mp3 and .wav files as an audio Bible: it gives each file a book number and
 * a chapter, reports problems to the dialog, then saves the result to the audiobible and
 * audiobible_detail tables. importMp3Files drives the whole run. It sets recurse and a new
 * mp3Files list, then has collectAudioFiles fill that list from dialog.directory. Book and chapter
 * come either from regular-expression rows of an audio database for dialog.audioType, or from the
 * digits and book names in each file name, where a first pass over all names picks the naming
 * scheme. Messages are written before any database change, and all writes share one transaction
 * that is rolled back on any failure.
 */
package com.zalmelin.dialogs;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyAudioDb;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyBookUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.util.regex.Pattern;

public class MyImportMp3BibleUtil {

    private MyImportMp3BibleDialog dialog;
    /**
     * Read by collectAudioFiles to decide whether to descend into subfolders; importMp3Files must
     * set it before collecting.
     */
    private boolean recurse;
    /**
     * Replaced with an empty list on each import and filled by collectAudioFiles; both passes of
     * importMp3Files read it by index.
     */
    private MyVector mp3Files;
    
    public MyImportMp3BibleUtil(MyImportMp3BibleDialog dialog) {
	this.dialog = dialog;
    }
    
    /**
     * Returns false if the dialog is cancelled, if the user declines to continue after errors, or
     * if a database step throws; otherwise it returns true once the commit is done.
     */
    public final boolean importMp3Files(boolean fromDb, boolean includeSubFolders) {
	
	recurse = includeSubFolders;
	boolean ok = true;
	
	File folder = new File(dialog.directory);
	mp3Files = new MyVector(1000, (byte) 0);
	collectAudioFiles(folder);
	
	int errorCount = 0;
	// The lowest and highest leading numbers seen, with 0 meaning none yet; a later step checks
	// whether they span exactly 1 to 27.
	int triggerMinBook = 0; 
	int triggerMaxBook  = 0;
	int nrOfBooksFound = 0;
	// Counts names that begin with an uppercase A or B in their original case. The next counter
	// tests "___" in the lowercased name without its extension.
	int nrOfFilesWhichStartWithAOrB = 0;
	int nrOfFilesWhichContainUnderScores = 0;
	for (int i=0; i<mp3Files.size(); i++) {
	    File file = (File) mp3Files.get(i);
	    String fileName = file.getName();
	    String fName = fileName.toLowerCase();
	    fName = MyUtil.replace(fName, ".mp3", "");
	    fName = MyUtil.replace(fName, ".wav", "");
	    int book = parseLeadingNumber(fName);
	    if (book != 0) {
		nrOfBooksFound++;
		if (triggerMinBook == 0 || book < triggerMinBook) {
		    triggerMinBook = book;
		}
		if (triggerMaxBook == 0 || book > triggerMaxBook) {
		    triggerMaxBook = book;
		}
	    }
	    if (fileName.startsWith("A") || fileName.startsWith("B")) {
		nrOfFilesWhichStartWithAOrB++;
	    }
	    if (fName.indexOf("___") != -1) {
		nrOfFilesWhichContainUnderScores++;
	    }
	}
	
	// Clamped so that the later test "max == 27" and the 1..66 book range stay meaningful even if
	// a file starts with a large number.
	if (triggerMinBook > 66) {
	    triggerMinBook = 66;
	}
	if (triggerMaxBook > 66) {
	    triggerMaxBook = 66;
	}
	
	// Parallel lists: index k in books, chapters and files describes one stored entry, and
	// currFoundBookChaps holds the same entry as a "book/chapter" key.
	MyVector currImportFiles = new MyVector();
	MyVector currImportBooks = new MyVector();
	MyVector currImportChapters = new MyVector();
	MyVector currFoundBookChaps = new MyVector();
	
	MyAudioDb audiobibleDb = null;
	if (fromDb) {
	    audiobibleDb = MyDbUtil.getAudioDb(dialog.audioType);
	}
	
	for (int i=0; i<mp3Files.size(); i++) {
	    
	    // Checked before every file, so cancelling here returns before any database write.
	    if (dialog.cancelled) return false;
	    
	    int book = 0;
	    int chapter = 0;

	    File file = (File) mp3Files.get(i);
	    String path = file.getPath();
	    String fileName = file.getName();
	    String fName = fileName.toLowerCase();
	    fName = MyUtil.replace(fName, ".mp3", "");
	    fName = MyUtil.replace(fName, ".wav", "");
	    // This rewrite happens only in this second pass, so the first-pass statistics above see
	    // the names unchanged.
	    fName = MyUtil.replace(fName, "mtt", "mt");
	    
	    if (fromDb) {
		// Each FILENAME value is compiled as a regex and tried against the original-case name.
		// Every matching row whose book/chapter is not yet known is stored with this path, so the
		// first file wins and later duplicates are dropped without a message.
		for (int j=0; j<audiobibleDb.filenameStore.getRowCount2(); j++) {
		    String fileNameRegEx = audiobibleDb.filenameStore.getStringAt(j, "FILENAME");
		    Pattern p = Pattern.compile(fileNameRegEx);
		    if (MyUtil.matches(p, fileName)) {
			book = audiobibleDb.filenameStore.getIntegerAt(j, "BOOK");
			chapter = audiobibleDb.filenameStore.getIntegerAt(j, "CHAPTER");
			String buchChap = book + "/" + chapter;
			if (!currFoundBookChaps.contains(buchChap)) {
			    currImportBooks.add(Integer.valueOf(book));
			    currImportChapters.add(Integer.valueOf(chapter));
			    currFoundBookChaps.add(buchChap);
			    currImportFiles.add(path);
			}
		    }
		}
		// chapter keeps the value from the last matching row, so 0 here means no row matched or
		// the matching row had chapter 0.
		if (chapter == 0) {
		    dialog.addMessage("ERROR!  "+ MyUtil.translate("Chapter cannot be determined:") +"   file: "+ fileName);
		    errorCount++;
		}
	    }
	    else {
		// Chapter from the trailing digits, book from the leading digits and/or the book name
		if (nrOfFilesWhichStartWithAOrB != nrOfFilesWhichContainUnderScores || !(nrOfFilesWhichStartWithAOrB > mp3Files.size() * 0.9)) {
			String fText = fName;
			String fNmb = "";
			// Collects the trailing digit run as the chapter and keeps the text before it. For
			// example, "41_mark_03" gives fNmb "03", so the chapter is 3 and fText is "41_mark_".
			for (int j = fName.length()-1; j>=0; j--) {
			    char currChar = fName.charAt(j);
			    if (!(currChar >= '0' && currChar <= '9')) {
				break;
			    }
			    fNmb = currChar + fNmb;
			    fText = fName.substring(0, j);
			}
			chapter = MyUtil.toInt(fNmb);
			fText = MyUtil.replace(fText, "_", " ");
			fText = MyUtil.replace(fText, "-", " ");
			String fBookNum = "";
			String fBookText = fText;
			String fShortBookNum = fBookNum;
			String fShortBookText = fBookText;
			// The leading number is split off only when more than 90% of files start with a
			// non-zero number; with 66 files that means at least 60.
			if (nrOfBooksFound > mp3Files.size() * 0.9) {
			    for (int j=0; j<fText.length(); j++) {
				char currChar = fText.charAt(j);
				if (!(currChar >= '0' && currChar <= '9')) {
				    break;
				}
				fBookNum += currChar;
				fBookText = fText.substring(j+1);
			    }
			    if (fBookNum.length() > 1) {
				// alternative split: the last leading digit belongs to the book name
				fShortBookNum = fBookNum.substring(0, fBookNum.length()-1);
				fShortBookText = fBookNum.substring(fBookNum.length()-1) + fBookText;
			    }
			}
			    
			// Two candidates: boGermanCatholic uses all the leading digits, and boEnglish drops
			// the last digit. For "41 mark ", that gives 41 and 4; values outside 1..66 become 0.
			int boEnglish = 0, boGermanCatholic = 0;
			if (nrOfBooksFound > mp3Files.size() * 0.9) {
			    boEnglish = MyUtil.toInt(fShortBookNum);
			    if (boEnglish > 66 || boEnglish <= 0) boEnglish = 0;
			    boGermanCatholic = MyUtil.toInt(fBookNum);
			    if (boGermanCatholic > 66 || boGermanCatholic <= 0) boGermanCatholic = 0;
				// numbers 1..27 only: New Testament books
				if (boGermanCatholic != 0  &&  nrOfBooksFound > mp3Files.size() * 0.9  &&  triggerMinBook==1  &&  triggerMaxBook==27 ) {
				    boGermanCatholic += 39;
				}
			    if (boEnglish != 0  &&  nrOfBooksFound > mp3Files.size() * 0.9  &&  triggerMinBook==1  &&  triggerMaxBook==27 ) {
				boEnglish += 39;
			    }
			}
			
			// Each candidate's remaining text is also parsed as a book name, so a number is only
			// trusted first when the name confirms it.
			VerseParam vpGermanCatholic = new VerseParam();
			vpGermanCatholic.parse(fBookText, true);	    
			VerseParam vpEnglish = new VerseParam();
			vpEnglish.parse(fShortBookText, true);
			book = 0;
			// if numbered book (from the front of the file name) is the same as the book found by the book name in the file name, they are the same book
			if (boGermanCatholic != 0  &&  boGermanCatholic == vpGermanCatholic.book) {
			    book = boGermanCatholic;
			}
			else if (boGermanCatholic != 0  &&  boGermanCatholic == vpEnglish.book) {
			    book = boGermanCatholic;
			}
			else if (boEnglish != 0  &&  boEnglish == vpGermanCatholic.book) {
			    book = boEnglish;
			}
			else if (boEnglish != 0  &&  boEnglish == vpEnglish.book) {
			    book = boEnglish;
			}
			// If no number is confirmed by a name, the fallback order is: the name after the full
			// number, then the name after the shortened number, then the unconfirmed full number.
			if (book == 0) {
			    book = vpGermanCatholic.book; 
			}
			if (book == 0) {
			    book = vpEnglish.book; 
			}
			if (book == 0) {
			    book = boGermanCatholic; 
			}
			if (chapter == 0  &&  (book==31  ||  book==57  ||  book==63  ||  book==64  ||  book==65)) {
			    // books with only one chapter
			    chapter = 1; 
			}
			
		}
		// Names starting with A or B: two-digit book number (B adds 39), then the chapter digits
		else if (fName.length() > 4  &&  (fileName.startsWith("A")||fileName.startsWith("B"))) {
		    // Characters 1–2 give the book, and B adds 39. Index 3 is always skipped, and from
		    // index 4 non-digits are passed over until the first digit run. For example,
		    // "B04___12_John" gives book 43 and chapter 12.
		    String bookNr = fName.substring(1, 3);
		    book = MyUtil.toInt(bookNr);
		    if (fileName.startsWith("B")) {
			book += 39;
		    }
		    String chapterNr = "";
		    for (int j=4; j<fName.length(); j++) {
			char ch = fName.charAt(j);
			if (!(ch >= '0' && ch <= '9')) {
			    if (!"".equals(chapterNr)) {
				break;
			    }
			    continue;
			}
			chapterNr += ch;
		   }
		   chapter = MyUtil.toInt(chapterNr);
		}
		
		// Duplicate check for name parsing: the first file for a book/chapter is kept, and each
		// later one produces an error showing only the last segment of the kept path, cut at the
		// last backslash or, failing that, the last slash.
		if (book != 0  &&  chapter != 0) {
		    boolean currChapterStored = false;
		    for (int k=0; k<currImportBooks.size(); k++) {
			int currBo = ((Integer)currImportBooks.get(k)).intValue();
			int currChap = ((Integer)currImportChapters.get(k)).intValue();
			String currPath = (String) currImportFiles.get(k);
			if (book==currBo && chapter==currChap) {
			    int ind = currPath.lastIndexOf("\\");
			    if (ind==-1) {
				ind = currPath.lastIndexOf("/");
			    }
			    if (ind!=-1) {
				currPath = currPath.substring(ind+1);
			    }
			    dialog.addMessage("ERROR!  "+ MyUtil.translate("The following book, chapter appeared twice:") +"   book:"+ book +"  chapter:"+ chapter +"   file: "+ fileName +"    last file: "+currPath);
			    errorCount++;
			    currChapterStored = true;
			    break;
			}
		    }
		    if (!currChapterStored) {
			currImportBooks.add(Integer.valueOf(book));
			currImportChapters.add(Integer.valueOf(chapter));
			currFoundBookChaps.add(book +"/"+ chapter);
			currImportFiles.add(path);
		    }
		}
		
		// A missing chapter is reported before a missing book, so a file lacking both counts as
		// one error.
		if (chapter == 0) {
		    dialog.addMessage("ERROR!  "+ MyUtil.translate("Chapter cannot be determined:") +"   file: "+ fileName);
		    errorCount++;
		}
		else if (book == 0) {
		    dialog.addMessage("ERROR!  "+ MyUtil.translate("Book cannot be determined:") +"   file: "+ fileName);
		    errorCount++;
		}
	    }
	}
	
	if (dialog.cancelled) return false;
	
	// Groups books 1..66 into runs of consecutive missing and present books; each pair holds the
	// start and end of the current run. Seeing the opposite kind flushes the current run to its
	// text. For example, if only books 1–39 are present, reaching 40 flushes "1 - 39" to
	// existBooks, and the open run 40–66 is flushed after the loop.
	String missedBooks = "";
	String existBooks = "";
	int missedBook1 = 0, missedBook2 = 0;
	int existBook1 = 0, existBook2 = 0;
	for (int k=1; k<=66; k++) {
	    byte missed = 0;
	    byte exist = 0;
	    if (!currImportBooks.contains(Integer.valueOf(k))) {
		missed = 1;
		if (missedBook1 == 0) {
		    missedBook1 = k;
		    missed = 0;
		}
		else if (missedBook2 == 0) {
		    missedBook2 = k;
		    missed = 0;
		}
		else {
		    if (k == missedBook2+1) {
			missedBook2++;
			missed = 0;
		    }
		    else {
			missed = 1;
		    }
		}
		if (existBook1 != 0) {
		    exist = 1;
		    if (existBook2 == 0) {
			existBook2 = existBook1;
		    }
		}
	    }
	    else {
		exist = 1;
		if (missedBook1 != 0) {
		    missed = 1;
		    if (missedBook2 == 0) {
			missedBook2 = missedBook1;
		    }
		}
		if (existBook1 == 0) {
		    existBook1 = k;
		    exist = 0;
		}
		else if (existBook2 == 0) {
		    existBook2 = k;
		    exist = 0;
		}
		else {
		    if (k == existBook2+1) {
			existBook2++;
			exist = 0;
		    }
		    else {
			exist = 1;
		    }
		}
	    }
	    if (missed == 1) {
		if (!MyUtil.isEmpty(missedBooks)) missedBooks += "\n";
		if (missedBook2 == 0) {
		    missedBook2 = missedBook1;
		}
		if (missedBook1 == missedBook2) {
		    missedBooks += "  "+ MyBookUtil.getBookName(missedBook1);
		}
		else {
		    missedBooks += "  "+ MyBookUtil.getBookName(missedBook1) +" - "+ MyBookUtil.getBookName(missedBook2);
		}
		missedBook1 = 0;
		missedBook2 = 0;
	    }
	    if (exist == 1) {
		if (!MyUtil.isEmpty(existBooks)) existBooks += "\n";
		if (existBook2 == 0) {
		    existBook2 = existBook1;
		}
		if (existBook1 == existBook2) {
		    existBooks += "  "+ MyBookUtil.getBookName(existBook1);
		}
		else {
		    existBooks += "  "+ MyBookUtil.getBookName(existBook1) +" - "+ MyBookUtil.getBookName(existBook2);
		}
		existBook1 = 0;
		existBook2 = 0;
	    }
	}
	// Flushes whichever run is still open when the loop reaches 66.
	if (missedBook1 != 0) {
	    if (!MyUtil.isEmpty(missedBooks)) missedBooks += "\n";
	    if (missedBook2 == 0) {
		missedBook2 = missedBook1;
	    }
	    if (missedBook1 == missedBook2) {
		missedBooks += "  "+ MyBookUtil.getBookName(missedBook1);
	    }
	    else {
		missedBooks += "  "+ MyBookUtil.getBookName(missedBook1) +" - "+ MyBookUtil.getBookName(missedBook2);
	    }
	}
	if (existBook1 != 0) {
	    if (!MyUtil.isEmpty(existBooks)) existBooks += "\n";
	    if (existBook2 == 0) {
		existBook2 = existBook1;
	    }
	    if (existBook1 == existBook2) {
		existBooks += "  "+ MyBookUtil.getBookName(existBook1);
	    }
	    else {
		existBooks += "  "+ MyBookUtil.getBookName(existBook1) +" - "+ MyBookUtil.getBookName(existBook2);
	    }
	}

	if (!MyUtil.isEmpty(missedBooks)) {
	    dialog.addMessage("\nWARNING!  Missed books:\n"+ missedBooks);
	}
	
	if (!MyUtil.isEmpty(existBooks)) {
	    dialog.addMessage("\nExisting books:\n"+ existBooks);
	}

	if (dialog.cancelled) return false;
	
	// Any result from the confirm dialog other than 0 stops the import before the transaction
	// starts.
	if (errorCount != 0) {
	    String msg = "Do you want to continue?";
	    if (MyUtil.showConfirmDialog("", (Object) MyUtil.translate(msg)) != 0) {
		return false;
	    }
	}
	
	try {
	
	    // The file-name import has no audio type, so audio_type is stored from a null dialog
	    // value.
	    if (!fromDb) {
		dialog.audioType = null;
	    }
        // Set only when an audio database was used and it has a verse store.
        boolean verseByVerse = audiobibleDb != null  &&  audiobibleDb.audioVerseStore != null;
	    AppUtil.sysDataDb.beginTransaction();
	    int id = dialog.audioBibleId;
	    // A new id is max(id)+1, or 1 when the table is empty or max returns null. The
	    // insert-or-update choice below still uses the original dialog.audioBibleId.
	    if (id <= 0) {
		String query = "SELECT max(id) FROM audiobible";
		MyVector params = new MyVector();
		params.add(Integer.valueOf(1));
		MyDataStore ds = AppUtil.sysDataDb.query(query);
		Integer maxId = ds.getRowCount2() == 0 ? null : ds.getIntegerAt(0,0);
		int maxIdAlt = maxId == null ? 0 : maxId.intValue();
		id = maxIdAlt+1;
	    }
	    if (dialog.audioBibleId <= 0) {
		AppUtil.sysDataDb.execute("INSERT INTO audiobible (id, name, bible_type, directory, audio_type, verse_by_verse) VALUES ("+ id +", "+ MySysDataDbSQL.quote(dialog.bibleName) +","+ MySysDataDbSQL.quote(dialog.bibleType) +", "+ MySysDataDbSQL.quote(dialog.directory) +","+ MySysDataDbSQL.quote(dialog.audioType) +","+ (verseByVerse?1:0) +")");
	    }
	    else {
		String timeStamp = "UPDATE audiobible SET name="+ MySysDataDbSQL.quote(dialog.bibleName) +", bible_type="+ MySysDataDbSQL.quote(dialog.bibleType) +", directory="+ MySysDataDbSQL.quote(dialog.directory) +", audio_type="+ MySysDataDbSQL.quote(dialog.audioType) +", verse_by_verse="+ (verseByVerse?1:0);
		AppUtil.sysDataDb.execute(timeStamp +" WHERE id = "+ id);
	    }
	    // Stored back on the dialog, so a later import with the same dialog updates this row
	    // instead of inserting a new one.
	    dialog.audioBibleId = id;
	    
	    // deleteAudioBibleDetails runs for this id first, then one detail row is inserted for each
	    // stored entry.
	    AppUtil.sysDataDb.deleteAudioBibleDetails(dialog.audioBibleId);
	    for (int k=0; k<currImportBooks.size(); k++) {
		int currBo = ((Integer)currImportBooks.get(k)).intValue();
		int currChap = ((Integer)currImportChapters.get(k)).intValue();
		String currPath = (String) currImportFiles.get(k);
		MySysDataDbSQL db = AppUtil.sysDataDb;
		int audioBibleId = dialog.audioBibleId;
		// max(id) is queried again inside the same transaction for every row, so each insert sees
		// the id of the previous one.
		String query = "SELECT max(id) FROM audiobible_detail";
		MyVector params = new MyVector();
		params.add(Integer.valueOf(1));
		MyDataStore ds = db.query(query);
		Integer maxId = ds.getRowCount2() == 0 ? null : ds.getIntegerAt(0,0);
		int maxIdAlt = maxId == null ? 0 : maxId.intValue();
		id = maxIdAlt+1;
		db.execute("INSERT INTO audiobible_detail (id, audiobible_id, book, chapter, filename) VALUES ("+ id +", "+ audioBibleId +","+ currBo +","+ currChap +","+ MySysDataDbSQL.quote(currPath) +")");
	    }
	    AppUtil.sysDataDb.commit();
	    
	}
	catch (Throwable t) {
	    AppUtil.sysDataDb.rollback();
	    MyUtil.showError(t);
	    ok = false;
	}
	
	return ok;
    }
    
    /**
     * Returns MyUtil.toInt of the leading digit run, or 0 for null; for example, "41_mark_03"
     * gives 41.
     */
    private static int parseLeadingNumber(String fName) {
	
	if (fName == null) return 0;
	
	String book = "";
	for (int j=0; j<fName.length(); j++) {
	    char ch = fName.charAt(j);
	    if (!(ch >= '0' && ch <= '9')) {
		break;
	    }
	    book += ch;
	}
	int booki = MyUtil.toInt(book);
	
	return booki;
    }
    
    /**
     * Depth-first walk that adds .mp3 and .wav files, matched without regard to case, in listFiles
     * order (which the platform does not sort). Subfolders are entered only when recurse is set,
     * and a cancel is checked on entering each folder.
     */
    private void collectAudioFiles(File folder) {
	
	if (dialog.cancelled) return;
	
	File[] files = folder.listFiles();
	if (files == null) {
	    // not a directory or not readable
	    return;
	}
	for (int m=0; m<files.length; m++) {
	    File f = files[m];
	    if (f.isDirectory()) {
		if (recurse) {
		    collectAudioFiles(f);
		}
		continue;
	    }
	    String fName = f.getName();
	    if (!fName.toLowerCase().endsWith(".mp3") && !fName.toLowerCase().endsWith(".wav")) {
		continue;
	    }
	    mp3Files.add(f);
	}
    }
    
}
