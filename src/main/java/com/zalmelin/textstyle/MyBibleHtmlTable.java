/*
 * Holds a main bible and up to three comparison bibles, each with its own MyBibleTextFormat, and
 * renders them as HTML table markup plus a paging bar. setContext must run first, because
 * openDatabases reads panelUtil; openDatabases then configures each format and sets the layout
 * mode and column width. dropMissingDbs can prune comparison bibles that lack a verse.
 * findVerseRows picks the main-bible rows to show, renderVerses emits markup for one verse across
 * all open bibles, and buildNavigation closes the table and adds paging links, optionally copying
 * the text into a MyDocument.
 */
package com.zalmelin.textstyle;

import com.zalmelin.bible.MyBiblePanelUtil;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.search.MySearchDataStore;
import com.zalmelin.search.MySearching;
import com.zalmelin.util.MyDocument;
import com.zalmelin.util.MyUtil;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyBibleHtmlTable {
	
	public int layoutMode = 2; // 0 - single, 1 - one row per bible, 2 - one column per bible
	/**
	 * Percent width of each cell, set by updateColumnWidth; it stays empty until a database is
	 * open.
	 */
	public String columnWidth = "";
	/**
	 * String flag that becomes "1" once more than one bible is open.
	 */
	public String multiColumn = "0";

	private MyBiblePanelUtil panelUtil;
	private MySearching searching;
	
	/**
	 * findVerseRows and renderVerses use the main bible and its format without null checks, so
	 * openDatabases must have been given a non-empty main name.
	 */
	public MyBibleDb bibleDb;
	public MyBibleTextFormat mainFormat;

	/**
	 * The comparison slots are positional. dropMissingDbs can empty slot 1 while slot 3 stays
	 * filled, and every loop over them skips empty slots.
	 */
	public MyBibleDb compareDb1;
	public MyBibleTextFormat compareFormat1;
	
	public MyBibleDb compareDb2;
	public MyBibleTextFormat compareFormat2;
	
	public MyBibleDb compareDb3;
	public MyBibleTextFormat compareFormat3;
	
	/**
	 * Copies the panel's layout mode; openDatabases may then force it to 0.
	 */
	public void setContext(MyBiblePanelUtil panelUtil, MySearching searching){
		this.panelUtil = panelUtil;
		this.searching = searching;
		this.layoutMode = panelUtil.getLayoutMode();
	}

	public void openDatabases(
			String mainBibleDbName, 
			String compareBibleDbName1,
			String compareBibleDbName2,
			String compareBibleDbName3
	) {
		
		// Reader styling applies only when the panel is in reader mode and is also the reader
		// panel's bible view.
		boolean is_reader = false;
		if (panelUtil.readerMode
				&&
			panelUtil == AppUtil.readerPanel.panels.biblePanel.bibleView
				) {
			is_reader = true;
		}
		
		// An empty name leaves this slot's earlier database and format untouched, so reopening
		// with fewer names keeps bibles from a previous call.
		if (!MyUtil.isEmpty(mainBibleDbName)) {
			bibleDb = MyDbUtil.getBibleDb(mainBibleDbName);
			mainFormat = new MyBibleTextFormat(panelUtil, bibleDb, searching, 0);			
			mainFormat.strongAfterWord = panelUtil.strongAfterWord;
			mainFormat.morphAfterWord = panelUtil.morphAfterWord;
			mainFormat.showSectionTitles = panelUtil.showSectionTitles;
			if (is_reader){
				mainFormat.useVerseNumberOnly = true;
				mainFormat.superscriptVerseNumbers = true;
			} else {
				mainFormat.superscriptVerseNumbers = false;
			}
			mainFormat.verseNumberPrefix = " ";
			mainFormat.verseNumberSuffix = "";
			// These display options are copied only for the reader panel's bible view, whether or
			// not reader mode is on.
			if (panelUtil == AppUtil.readerPanel.panels.biblePanel.bibleView) {
				mainFormat.showSectionTitles = panelUtil.showSectionTitles;
				mainFormat.coloredRedWords = panelUtil.coloredRedWords;
				mainFormat.paragraphBreaks = panelUtil.paragraphBreaks;
				mainFormat.poetryLayout = panelUtil.poetryLayout;
			}
		}
		
		// The reset is needed because updateColumnWidth only ever raises multiColumn to "1" and
		// never lowers it.
		columnWidth = "";
		multiColumn = "0";

		if (!MyUtil.isEmpty(compareBibleDbName1)) {
			compareDb1 = MyDbUtil.getBibleDb(compareBibleDbName1);
			compareFormat1 = new MyBibleTextFormat(panelUtil, compareDb1, searching, 0);
			compareFormat1.strongAfterWord = panelUtil.strongAfterWord;
			compareFormat1.morphAfterWord = panelUtil.morphAfterWord;
			// Cross-references are switched off for comparison bibles; the main format keeps its
			// own setting.
			compareFormat1.showCrossRefs = false;
			compareFormat1.showSectionTitles = panelUtil.showSectionTitles;
			if (is_reader){
				compareFormat1.useVerseNumberOnly = true;
				compareFormat1.superscriptVerseNumbers = true;
			} else {
				compareFormat1.superscriptVerseNumbers = false;
			}
			compareFormat1.verseNumberPrefix = " ";
			compareFormat1.verseNumberSuffix = "";
			if (panelUtil == AppUtil.readerPanel.panels.biblePanel.bibleView) {
				compareFormat1.showSectionTitles = panelUtil.showSectionTitles;
				compareFormat1.coloredRedWords = panelUtil.coloredRedWords;
				compareFormat1.paragraphBreaks = panelUtil.paragraphBreaks;
				compareFormat1.poetryLayout = panelUtil.poetryLayout;
			}
		}
		
		if (!MyUtil.isEmpty(compareBibleDbName2)) {
			compareDb2 = MyDbUtil.getBibleDb(compareBibleDbName2);
			compareFormat2 = new MyBibleTextFormat(panelUtil, compareDb2, searching, 0);
			compareFormat2.strongAfterWord = panelUtil.strongAfterWord;
			compareFormat2.morphAfterWord = panelUtil.morphAfterWord;
			compareFormat2.showCrossRefs = false;
			compareFormat2.showSectionTitles = panelUtil.showSectionTitles;
			if (is_reader){
				compareFormat2.useVerseNumberOnly = true;
				compareFormat2.superscriptVerseNumbers = true;
			} else {
				compareFormat2.superscriptVerseNumbers = false;
			}
			compareFormat2.verseNumberPrefix = " ";
			compareFormat2.verseNumberSuffix = "";
			if (panelUtil == AppUtil.readerPanel.panels.biblePanel.bibleView) {
				compareFormat2.showSectionTitles = panelUtil.showSectionTitles;
				compareFormat2.coloredRedWords = panelUtil.coloredRedWords;
				compareFormat2.paragraphBreaks = panelUtil.paragraphBreaks;
				compareFormat2.poetryLayout = panelUtil.poetryLayout;
			}
		}

		if (!MyUtil.isEmpty(compareBibleDbName3)) {
			compareDb3 = MyDbUtil.getBibleDb(compareBibleDbName3);
			compareFormat3 = new MyBibleTextFormat(panelUtil, compareDb3, searching, 0);
			compareFormat3.strongAfterWord = panelUtil.strongAfterWord;
			compareFormat3.morphAfterWord = panelUtil.morphAfterWord;
			compareFormat3.showCrossRefs = false;
			compareFormat3.showSectionTitles = panelUtil.showSectionTitles;
			if (is_reader){
				compareFormat3.useVerseNumberOnly = true;
				compareFormat3.superscriptVerseNumbers = true;
			} else {
				compareFormat3.superscriptVerseNumbers = false;
			}
			compareFormat3.verseNumberPrefix = " ";
			compareFormat3.verseNumberSuffix = "";
			if (panelUtil == AppUtil.readerPanel.panels.biblePanel.bibleView) {
				compareFormat3.showSectionTitles = panelUtil.showSectionTitles;
				compareFormat3.coloredRedWords = panelUtil.coloredRedWords;
				compareFormat3.paragraphBreaks = panelUtil.paragraphBreaks;
				compareFormat3.poetryLayout = panelUtil.poetryLayout;
			}
		}

		// The count includes slots left over from earlier calls. With zero or one bible the layout
		// becomes single; otherwise the panel's mode is kept.
		if (countDatabases() <= 1) {
			this.layoutMode = 0;
		} else {
			// for multi-column mode turn off poetry and section titles
			if (mainFormat != null) {
				mainFormat.poetryLayout = false;
				mainFormat.showSectionTitles = false;			
			}
			if (compareFormat1 != null) {
				compareFormat1.poetryLayout = false;
				compareFormat1.showSectionTitles = false;			
			}
			if (compareFormat2 != null) {
				compareFormat2.poetryLayout = false;
				compareFormat2.showSectionTitles = false;			
			}
			if (compareFormat3 != null) {
				compareFormat3.poetryLayout = false;
				compareFormat3.showSectionTitles = false;			
			}
		}

		updateColumnWidth();
		
	}

	/**
	 * Counts the non-null database slots, from 0 to 4.
	 */
	public int countDatabases() {
		int count = 0;
		if (bibleDb != null) count++;
		if (compareDb1 != null) count++;
		if (compareDb2 != null) count++;
		if (compareDb3 != null) count++;
		return count;
	}
	
	/**
	 * Maps the count to a width string: 1→"100", 2→"50", 3→"33", 4→"25". A count of 0 leaves
	 * columnWidth unchanged, and the layout mode is never changed here.
	 */
	private void updateColumnWidth() {
		int count = 0;
		if (bibleDb != null) count++;
		if (compareDb1 != null) count++;
		if (compareDb2 != null) count++;
		if (compareDb3 != null) count++;
		if (count==1) {
			columnWidth = "100";
		} else if (count==2) {
			columnWidth = "50";
		} else if (count==3) {
			columnWidth = "33";
		} else if (count==4) {
			columnWidth = "25";
		}
		if (count > 1){
			multiColumn = "1";
		}
	}
	
	/**
	 * Only comparison bibles are checked; the main bible is kept even if it lacks the verse. E.g.
	 * with three bibles open and slot 2 missing the verse, that slot is cleared and the width
	 * becomes "50".
	 */
	public void dropMissingDbs(int book, int chapter, int verse) {
		
		if (compareDb1 != null) {
			int row = compareDb1.findVerseRow(book, chapter, verse);
			if (row == -1) {
				compareDb1 = null;
				compareFormat1 = null;
			}
		}

		if (compareDb2 != null) {
			int row = compareDb2.findVerseRow(book, chapter, verse);
			if (row == -1) {
				compareDb2 = null;
				compareFormat2 = null;
			}
		}

		if (compareDb3 != null) {
			int row = compareDb3.findVerseRow(book, chapter, verse);
			if (row == -1) {
				compareDb3 = null;
				compareFormat3 = null;
			}
		}

		updateColumnWidth();

	}

	/**
	 * Mode 2 writes one <tr> with a cell per bible, mode 1 writes a separate <tr> per bible, and
	 * mode 0 writes no table tags. With showAbsoluteRef every format still renders its verse, but
	 * nothing is added to the returned builder.
	 */
	public StringBuilder renderVerses (
			boolean showAbsoluteRef, 
			int row, int book, int chapter, int verse, 
			boolean includeChapterTitle,
			boolean closePara
	) {
		
		StringBuilder html = new StringBuilder();
		String align = "left";
		if (!showAbsoluteRef) {
			// Only the main bible's direction sets the alignment of this first cell.
			if (mainFormat.bibleDb.isHebrew()) align = "right";
			if (layoutMode == 2) {
				html.append("<tr>");
				html.append("<td width="+columnWidth+"% align=\""+align+"\" valign=\"top\">");
			} else if (layoutMode == 1) {
				html.append("<tr>");
				html.append("<td width=100% align=\""+align+"\" valign=\"top\">");				
			}
		}

		// In mode 1 the bibles are stacked in rows, so each reference carries the bible name.
		boolean showBibleName = layoutMode == 1;
		if (layoutMode == 1) {
			mainFormat.showBibleNameInRef = showBibleName;
		}

		if (layoutMode != 0) {
			AppUtil.isKioskMode();
		}
			
		// A row of -1 means the caller did not resolve it, so it is looked up in the main bible.
		if (row == -1)
			row = bibleDb.findVerseRow(book, chapter, verse);

		// If the verse is missing, the cell is still opened and closed, which keeps the columns
		// aligned in mode 2.
		if (row != -1) {
			mainFormat.appendVerse(showAbsoluteRef, bibleDb, row, includeChapterTitle);							
			// In table modes every verse closes its paragraph; in mode 0 this happens only when
			// closePara is set, so consecutive verses can share a paragraph.
			if (layoutMode == 2 || layoutMode == 1 || closePara) mainFormat.closeParagraph();
			if (!showAbsoluteRef) html.append(mainFormat.html);				
		}
		
		if (!showAbsoluteRef) {
			if (layoutMode == 2) {
				html.append("</td>");
			} else if (layoutMode == 1) {
				html.append("</td>");
				html.append("</tr>");
			}
		}
		
		// Loop values 2 to 4 map to comparison slots 1 to 3; empty slots produce no markup.
		for (int i = 2; i <= 4; i++) {	
			
			MyBibleDb compareDb = null;
			MyBibleTextFormat compareFormat = null;
			
			if (i == 2) {
				compareDb = compareDb1;
				compareFormat = compareFormat1;
			} else if (i == 3) {
				compareDb = compareDb2;
				compareFormat = compareFormat2;
			} else if (i == 4) {
				compareDb = compareDb3;
				compareFormat = compareFormat3;				
			}
			
			if (compareDb != null) {

				align = "left";
				if (compareDb.isHebrew()) align = "right";
				// Mode 2 opens a cell even when the verse is missing, so every row has the same
				// number of columns. Mode 1 opens its row only when the verse is found, below.
				if (layoutMode == 2) {
					if (!showAbsoluteRef) {
						html.append("<td width="+columnWidth+"% align=\""+align+"\" valign=\"top\">");
					}
					AppUtil.isKioskMode();
				} else if (layoutMode == 1) {
					compareFormat.showBibleNameInRef = showBibleName;
				}

				// Comparison bibles are matched by book, chapter and verse rather than by row
				// index, since the row argument applies only to the main bible.
				row = compareDb.findVerseRow(book, chapter, verse);
				if (row != -1) {
					if (layoutMode != 2) {
						if (layoutMode == 1) {			
							if (!showAbsoluteRef) {
								html.append("<tr>");
								html.append("<td width=100% align=\""+align+"\" valign=\"top\">");
							}
						}						
					}
					compareFormat.appendVerse(showAbsoluteRef, compareDb, row, false); // false - skip chapter header for other columns
					if (layoutMode == 2 || layoutMode == 1 || closePara) compareFormat.closeParagraph();
					if (!showAbsoluteRef) html.append(compareFormat.html);				
				}
				
				if (!showAbsoluteRef) {
					if (layoutMode == 2) {
						html.append("</td>");
					} else if (layoutMode == 1 && row != -1) {
						html.append("</td>");
						html.append("</tr>");
					}
				}
				
			}
			
		}

		// In mode 1 a row holding a horizontal rule separates verse groups, but only when a
		// comparison slot is open.
		if (!showAbsoluteRef) {
			if (layoutMode == 2) {
				html.append("</tr>\n");
			} else if (layoutMode == 1) {
				if (compareDb1 != null || compareDb2 != null || compareDb3 != null) {
					html.append("<tr>\n");
					html.append("<td height=\"10\">");
					html.append("<hr>");
					html.append("</td>");
					html.append("</tr>\n");
				}
			}
		}
		
		return html;
	}
	
	/**
	 * The label reads offset+1, then min(offset+pageSize, dataCount), then the total. E.g.
	 * dataCount 45, pageSize 20, offset 20 gives "21-40 / 45" and three page links at offsets 0,
	 * 20 and 40. pageSize must be positive, because zero makes pageSpan Integer.MAX_VALUE.
	 */
	public StringBuilder buildNavigation (boolean addToClipboard, MyDocument doc, int dataCount, int pageSize, int offset) {
		
		StringBuilder html = new StringBuilder();
		
		if (layoutMode == 2 || layoutMode == 1) {
			// Closes the table that renderVerses' rows belong to; mode 0 has no table to close.
			html.append("</table>");
		}

		html.append("<hr>");
		html.append("<br>");

		// The HTML is always built; the document is only filled when addToClipboard is set.
		if (addToClipboard) doc.appendBreak(mainFormat.paragraphStyle);
		// Each style is cloned so that colouring and link attributes never change the shared
		// textStyle.
		SimpleAttributeSet attrSet = (SimpleAttributeSet)mainFormat.textStyle.clone();
		StyleConstants.setForeground(attrSet, FontProperty.getProgramForegroundColor());			
		String text = ""+(offset + 1)+"-"+(Math.min(offset + pageSize, dataCount))+" / "+dataCount+" "+MyUtil.translate("row(s)")+":";
		MyBibleTextFormat.appendFormatted(html, "<i>"+text+"</i>", attrSet, null, false, true, true, true);
		if (addToClipboard) doc.append(text, attrSet);
		html.append("<br>");
		if (addToClipboard) doc.appendBreak(mainFormat.paragraphStyle);

		int newOffset = 0;
		
		attrSet = (SimpleAttributeSet)mainFormat.textStyle.clone();
		// On the first page Previous is grey and carries no link attribute; otherwise it is marked
		// with PREVIOUS = "Y".
		if (offset == 0) {
			StyleConstants.setForeground(attrSet, Color.GRAY);
		} else {
			StyleConstants.setForeground(attrSet, Color.BLUE);
			attrSet.addAttribute("PREVIOUS", "Y");
		}
		text = "<< "+MyUtil.translate("Previous");
		MyBibleTextFormat.appendFormatted(html, text, attrSet, null, true, true, true, true);
		if (addToClipboard) doc.append(text, attrSet);
		
		html.append(" &nbsp;&nbsp;&nbsp; ");
		if (addToClipboard) doc.append("      ", attrSet);

		// Each page link carries its target offset in the NEXT attribute; the current page is grey
		// and has no link. With dataCount 0 no page numbers appear.
		int pageSpan = (int)Math.ceil((double)dataCount / (double)pageSize);
		for (int i = 1; i <= pageSpan; i++) {
			newOffset = (i-1)*pageSize; 
			attrSet = (SimpleAttributeSet)mainFormat.textStyle.clone();			
			if (newOffset != offset) {
				StyleConstants.setForeground(attrSet, Color.BLUE);
				attrSet.addAttribute("NEXT", ""+newOffset);
			} else {
				StyleConstants.setForeground(attrSet, Color.GRAY);
			}
			text = " "+i+" ";
			MyBibleTextFormat.appendFormatted(html, text, attrSet, null, false, true, true, true);
			if (addToClipboard) doc.append(text, attrSet);
		}
		
		html.append(" &nbsp;&nbsp;&nbsp; ");
		if (addToClipboard) doc.append("      ", attrSet);

		attrSet = (SimpleAttributeSet)mainFormat.textStyle.clone();
		// After the loop, newOffset holds the last page's offset, so Next is disabled only on the
		// last page. In the example above, offset 20 differs from 40, so Next is marked NEXT =
		// "Y".
		if (offset == newOffset) {
			StyleConstants.setForeground(attrSet, Color.GRAY);
		} else {
			StyleConstants.setForeground(attrSet, Color.BLUE);
			attrSet.addAttribute("NEXT", "Y");
		}
		text = MyUtil.translate("Next")+" >>";
		MyBibleTextFormat.appendFormatted(html, text, attrSet, null, true, true, true, true);
		if (addToClipboard) doc.append(text, attrSet);

		html.append("<br>");
		if (addToClipboard) doc.appendBreak(mainFormat.paragraphStyle);

		return html;			
	}
	
	/**
	 * Verse counts for the chapter are gathered for every open bible; they feed the clamping and
	 * placeholder rows below.
	 */
	public MySearchDataStore findVerseRows (int book, int chapter, int verseUser){

		MySearchDataStore dataStore = new MySearchDataStore(); 

		int n1 = 0;
		int n2 = 0;
		int n3 = 0;
		int n4 = 0;

		if (bibleDb != null) n1 = bibleDb.getVerseRowCount(book, chapter);
		if (compareDb1 != null) n2 = compareDb1.getVerseRowCount(book, chapter);
		if (compareDb2 != null) n3 = compareDb2.getVerseRowCount(book, chapter);
		if (compareDb3 != null) n4 = compareDb3.getVerseRowCount(book, chapter);

		// The scan starts at the row of verse 1, or, if that is absent, at the requested verse or
		// row 0.
		int rowMain = bibleDb.findVerseRow (book, chapter, 1);
		// a chapter that lacks its verse 1 is scanned from the verse asked for (else from the start)
		if (rowMain == -1) rowMain = Math.max(0, bibleDb.findVerseRow(book, chapter, verseUser));
		int maxRowMain = bibleDb.getRowCount();

		// A verse past the end of the main chapter is clamped to its last verse, e.g. verse 40 in
		// a 31-verse chapter shows verse 31.
		if (verseUser > n1) {
			verseUser = n1;
		}
		// The scan assumes rows are ordered by book and then chapter, and stops at the first row
		// past the requested chapter.
		for (int row = rowMain; row < maxRowMain; row++) {
			int dbBook = bibleDb.verseStore.getIntegerAt(row, "BOOK");
			int dbChapter = bibleDb.verseStore.getIntegerAt(row, "CHAPTER");
			int dbVerse = bibleDb.verseStore.getIntegerAt(row, "VERSE");
			if (book == dbBook && chapter == dbChapter) {
				// In whole-chapter mode every row of the chapter is added; otherwise only the row
				// of the requested verse.
				if (panelUtil.showWholeChapter) {
					dataStore.addRow(bibleDb.getBibleType(), Integer.valueOf(row), "", Integer.valueOf(dbBook), Integer.valueOf(dbChapter), Integer.valueOf(dbVerse));
				} else {
					if (verseUser == dbVerse) {
						dataStore.addRow(bibleDb.getBibleType(), Integer.valueOf(row), "", Integer.valueOf(dbBook), Integer.valueOf(dbChapter), Integer.valueOf(dbVerse));
					}
				}
			}
			if (dbBook > book || (dbBook == book && dbChapter > chapter)) break;
		}
		
		if (panelUtil.showWholeChapter){

			MyBibleDb compareDb;
			int n;
			
			for (int i = 2; i <= 4; i++) {
				
				compareDb = null;
				n = 0;
				if (i == 2) {
					compareDb = compareDb1;
					n = n2;
				} else if (i == 3) {
					compareDb = compareDb2;
					n = n3;
				} else if (i == 4) {
					compareDb = compareDb3;
					n = n4;
				}

				if (compareDb != null) {
					// In whole-chapter mode, a comparison bible with more verses than the main one
					// adds placeholder rows with a null type and row. n1 is raised so later bibles
					// only add beyond that. E.g. with main 30, slot 1 at 32 and slot 2 at 31,
					// verses 31 and 32 are added once.
					if (n1 < n) {
						// placeholder rows for verses missing from the main bible
						for (int dummyVerse = n1 + 1; dummyVerse <= n; dummyVerse++) {
							dataStore.addRow(null, null, null, Integer.valueOf(book), Integer.valueOf(chapter), Integer.valueOf(dummyVerse));
						}
						n1 = n;
					}
				}
				
			}
			
		}
			
		return dataStore;
	}
	
}
