/*
 * Reads, applies and edits text highlights kept in up to three SQL-backed stores held in static
 * fields. getHighlights collects MyHighlightType entries from the bible and commentary stores
 * (keyed by book, chapter and verse) and from the module store (keyed by module item and character
 * positions). covers then decides whether one entry touches a given spot, and applyHighlights
 * folds a list of entries into a Swing attribute set for display. clearHighlights rewrites the
 * module store inside one transaction, cutting back overlapping rows of the same type and
 * optionally inserting a new one. The setters must run before any lookup, since a null store is
 * simply skipped.
 */
package com.zalmelin.highlight;

import com.zalmelin.bible.VerseParam;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;

import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyHighlight {

	/**
	 * Store for verse-keyed highlights on bible text; while it is null getHighlights skips the
	 * item_verse query.
	 */
	private static MyDictDbSQL bibleHighlightDb;
	/**
	 * Store for position-ranged highlights in the item_highlight table; it is read by
	 * getHighlights and rewritten by clearHighlights, and both do nothing with it while it is
	 * null.
	 */
	private static MyDictDbSQL moduleHighlightDb;
	/**
	 * Store whose commentary table is searched by verse like the bible store; it is assigned only
	 * through setCommentaryHighlightDb.
	 */
	private static MyDictDbSQL commentaryHighlightDb;

	//---- Statiske methods ----------------
	
	// Henter highlights for bibel-, kommentar- og modul-tabellerne.
	public static MyVector getHighlights(MyDb db, int pos, int pos_end, int bible_item_id, boolean mustUseBibleTable, boolean mustUseModuleTable) {
		// The result may mix entries from all three stores in the order bible, commentary, module;
		// it is empty rather than null when no store is set or no flag is on.
		MyVector highlights = new MyVector();
		// A missing end collapses the range to one position, so pos 7 with pos_end 0 asks for 7..7
		// only; in the module query this becomes the equality test on module_item_id.
		if (pos_end <= 0) {
			pos_end = pos;
		}
		
		// Verse-keyed lookups need the verse mapping of MyBibleDb, so any other db type skips both
		// the bible and commentary stores even when mustUseBibleTable is true.
		if (mustUseBibleTable && 
			(db instanceof MyBibleDb)) {

			if (bibleHighlightDb != null) { // der er en database.
				
				// pos -1 means no position, and no verse lookup is attempted.
				if (pos != -1) {
					// Both ends are turned into verse references; the query below takes book and
					// chapter only from the start, and from the end only its verse number.
					VerseParam verseParam1 = ((MyBibleDb)db).getVerseParam(pos);
					VerseParam verseParam2 = ((MyBibleDb)db).getVerseParam(pos_end);
					
					// The db's module type is mapped to an id inside the highlight store, which
					// then limits the rows in the WHERE clause.
					int module_id = bibleHighlightDb.getModuleId(db.getModuleType(), false);
					String sql;
					
					// Read from the true highlighting table 'item_property'.
					sql = "SELECT item_verse.item_id, item_verse.book, item_verse.chapter, item_verse.verse, item_verse.verse_end, property.highlight_type1, property.highlight_value1, property.highlight_type2, property.highlight_value2 ";
					sql+= " FROM item_verse, item_property, property ";
					// Læg de 9 felttyper til.
					MyVector databaseTypeFields = new MyVector();
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(3));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(3));
					// Lav sql statement
					sql+= " WHERE item_verse.book = "+verseParam1.book;
					sql+= " and item_verse.chapter = "+verseParam1.chapter;
					sql+= " and item_verse.verse >= "+verseParam1.verse;
					sql+= " and item_verse.verse <= "+verseParam2.verse;
					// Rows with module_id -1 match whatever module is shown, so they act as
					// highlights shared by all modules.
					sql+= " and (item_verse.module_id = -1 or item_verse.module_id = "+module_id+")";
					
					// Kun ikke-interne item_verse rækker.
					sql+= " and item_verse.is_internal = 0"; 
					
					// Joins each verse item to its properties, so one verse may yield several
					// rows, one per linked property.
					sql+= " and item_verse.item_id = item_property.item_id and item_property.property_id = property.id ";
					
					MyDataStore ds = bibleHighlightDb.query(sql);
					// Each row holds two independent type/value slots, so one row can add zero,
					// one or two entries.
					for (int recno=0;recno < ds.getRowCount2(); recno++) {
						Integer highlight_type1 = ds.getIntegerAt(recno, "highlight_type1");
						// A null type or one of 0 or below marks an unused slot, and an empty
						// value is skipped as well, so no entry from this store carries a blank
						// value.
						if (highlight_type1 != null && 
							highlight_type1.intValue() > 0) {
							
							String highlight_value1 = ds.getStringAt(recno, "highlight_value1");
							if (!MyUtil.isEmpty(highlight_value1)) { // Hvis der er en værdi for farven.
								int item_id = ds.getIntegerAt(recno, "item_id").intValue();
								// Module item id, pos and posEnd are all -1, which makes covers
								// match the entry by book, chapter and verse and treat it as
								// spanning the whole verse text.
								MyHighlightType myHighlight = new MyHighlightType(bibleHighlightDb.getModuleType(), item_id, -1, -1, -1, highlight_type1.intValue(), highlight_value1);
								myHighlight.book = ds.getIntegerAt(recno, "book").intValue();
								myHighlight.chapter = ds.getIntegerAt(recno, "chapter").intValue();
								myHighlight.verse = ds.getIntegerAt(recno, "verse").intValue();
								highlights.add(myHighlight);
							}
						}
						Integer highlight_type2 = ds.getIntegerAt(recno, "highlight_type2");
						if (highlight_type2 != null && 
							highlight_type2.intValue() > 0) {

							String highlight_value2 = ds.getStringAt(recno, "highlight_value2");
							if (!MyUtil.isEmpty(highlight_value2)) { // Hvis der er en værdi for farven.
								int item_id = ds.getIntegerAt(recno, "item_id").intValue();
								MyHighlightType myHighlight = new MyHighlightType(bibleHighlightDb.getModuleType(), item_id, -1, -1, -1, highlight_type2.intValue(), highlight_value2);
								myHighlight.book = ds.getIntegerAt(recno, "book").intValue();
								myHighlight.chapter = ds.getIntegerAt(recno, "chapter").intValue();
								myHighlight.verse = ds.getIntegerAt(recno, "verse").intValue();
								highlights.add(myHighlight);
							}
						}
					}
				}
			}
			// The commentary store is searched with the same verse range but without any module_id
			// filter, so its rows count for every module.
			if (commentaryHighlightDb != null) { // der er en db.
				
				if (pos != -1) {
					VerseParam verseParam1 = ((MyBibleDb)db).getVerseParam(pos);
					VerseParam verseParam2 = ((MyBibleDb)db).getVerseParam(pos_end);
					
					String sql;
					
					// Read from the true highlighting table 'item_property'.
					sql = "SELECT commentary.item_id, commentary.book, commentary.chapter, commentary.verse, commentary.verse_end, property.highlight_type1, property.highlight_value1, property.highlight_type2, property.highlight_value2 ";
					sql+= " FROM commentary, item_property, property ";
					// Læg de 9 felttyper til.
					MyVector databaseTypeFields = new MyVector();
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(3));
						databaseTypeFields.add(Integer.valueOf(1));
						databaseTypeFields.add(Integer.valueOf(3));
					// Lav sql statement
					sql+= " WHERE commentary.book = "+verseParam1.book;
					sql+= " and commentary.chapter = "+verseParam1.chapter;
					sql+= " and commentary.verse >= "+verseParam1.verse;
					sql+= " and commentary.verse <= "+verseParam2.verse;
					
					sql+= " and commentary.item_id = item_property.item_id and item_property.property_id = property.id ";
					
					MyDataStore ds = commentaryHighlightDb.query(sql);
					for (int recno=0;recno < ds.getRowCount2(); recno++) {
						Integer highlight_type1 = ds.getIntegerAt(recno, "highlight_type1");
						if (highlight_type1 != null && 
							highlight_type1.intValue() > 0) {
							
							String highlight_value1 = ds.getStringAt(recno, "highlight_value1");
							if (!MyUtil.isEmpty(highlight_value1)) { // Hvis der er en værdi for farven.
								int item_id = ds.getIntegerAt(recno, "item_id").intValue();
								// The entry gets the commentary store's module type, so callers
								// can tell it apart from bible entries in the same list.
								MyHighlightType myHighlight = new MyHighlightType(commentaryHighlightDb.getModuleType(), item_id, -1, -1, -1, highlight_type1.intValue(), highlight_value1);
								myHighlight.book = ds.getIntegerAt(recno, "book").intValue();
								myHighlight.chapter = ds.getIntegerAt(recno, "chapter").intValue();
								myHighlight.verse = ds.getIntegerAt(recno, "verse").intValue();
								highlights.add(myHighlight);
							}
						}
						Integer highlight_type2 = ds.getIntegerAt(recno, "highlight_type2");
						if (highlight_type2 != null && 
							highlight_type2.intValue() > 0) {

							String highlight_value2 = ds.getStringAt(recno, "highlight_value2");
							if (!MyUtil.isEmpty(highlight_value2)) { // Hvis der er en værdi for farven.
								int item_id = ds.getIntegerAt(recno, "item_id").intValue();
								MyHighlightType myHighlight = new MyHighlightType(commentaryHighlightDb.getModuleType(), item_id, -1, -1, -1, highlight_type2.intValue(), highlight_value2);
								myHighlight.book = ds.getIntegerAt(recno, "book").intValue();
								myHighlight.chapter = ds.getIntegerAt(recno, "chapter").intValue();
								myHighlight.verse = ds.getIntegerAt(recno, "verse").intValue();
								highlights.add(myHighlight);
							}
						}
					}
				}
			}
		}
		
		if (mustUseModuleTable) {
			int module_id;
			String sql;

			// Read from the true highlighting table 'item_highlight'.
			if (moduleHighlightDb != null) { // der er en database.

				// Here pos and pos_end are module item ids, not verse positions; each row's own
				// pos and pos_end give the character span inside that item.
				module_id = moduleHighlightDb.getModuleId(db.getModuleType(), false);
				
				// Read from the true highlighting table 'item_highlight'.
				sql = "SELECT item_id, module_item_id, pos, pos_end, highlight_type, highlight_value ";
				sql+= " FROM item_highlight ";
				// Læg de 6 felttyper til.
				MyVector databaseTypeFields = new MyVector();
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(3));
				// Lav sql statement
				sql+= " WHERE module_id = "+module_id;
				// For example pos 12 and pos_end 15 fetch the rows of items 12, 13, 14 and 15.
				if (pos == pos_end) {
					sql+= " and module_item_id = "+pos;
				} else {
					sql+= " and module_item_id >= "+pos;
					sql+= " and module_item_id <= "+pos_end;
				}
				MyDataStore ds = moduleHighlightDb.query(sql);
				for (int recno=0;recno < ds.getRowCount2(); recno++) {
					int item_id = ds.getIntegerAt(recno, "item_id").intValue();
					// Unlike verse entries, these keep the module item id and character span, so
					// covers matches them by item id and clips them by position.
					MyHighlightType myHighlight = new MyHighlightType(moduleHighlightDb.getModuleType(), item_id, ds.getIntegerAt(recno, "module_item_id").intValue(), ds.getIntegerAt(recno, "pos").intValue(), ds.getIntegerAt(recno, "pos_end").intValue(), ds.getIntegerAt(recno, "highlight_type").intValue(), ds.getStringAt(recno, "highlight_value"));
					highlights.add(myHighlight);
				}
			}
		}
		return highlights;
	}

	/**
	 * Must be called before getHighlights for bible highlights to appear; passing null turns them
	 * off.
	 */
	public static void setBibleHighlightDb(MyDictDbSQL bibleHighlightDb) {
		MyHighlight.bibleHighlightDb = bibleHighlightDb;
	}

	public static MyDictDbSQL getBibleHighlightDb() {
		return bibleHighlightDb;
	}

	/**
	 * This store is also the target of every write in clearHighlights.
	 */
	public static void setModuleHighlightDb(MyDictDbSQL moduleHighlightDb) {
		MyHighlight.moduleHighlightDb = moduleHighlightDb;
	}

	public static MyDictDbSQL getModuleHighlightDb() {
		return moduleHighlightDb;
	}

	public static void setCommentaryHighlightDb(MyDictDbSQL commentaryHighlightDb) {
		MyHighlight.commentaryHighlightDb = commentaryHighlightDb;
	}

	// check if Highlight overlapps position
	public static boolean covers(MyHighlightType myHighlight, int item_id, int book, int chapter, int verse, int pos, int pos_end) {
		boolean retVal = false;
		boolean useThisItem = false;
		// -1 means the highlight is verse-keyed; the item_id argument is then ignored and book,
		// chapter and verse must all match.
		if (myHighlight.moduleItemId == -1) {
			if (myHighlight.book == book &&
				myHighlight.chapter == chapter &&
				myHighlight.verse == verse) {
				useThisItem = true;
			}
		} else if (myHighlight.moduleItemId == item_id) { // Passer den kun for ét item_id.
			useThisItem = true;
		}
		if (useThisItem) {
			int pos_start1 = myHighlight.pos;
			int pos_end1 = myHighlight.posEnd;
			// A start of -1, as given to every verse-keyed entry, covers any range.
			if (pos_start1 == -1) { // Applicable for entire text.
				retVal = true;
			} else {
				// The two ranges are clipped to their intersection and overlap when it is
				// non-empty: stored 10..20 against 15..30 clips to 15..20 and returns true, while
				// 10..12 against 15..30 clips to 15..12 and returns false. Ends are inclusive, so
				// sharing one position counts.
				if (pos_start1 < pos) {
					pos_start1 = pos;
				}
				if (pos_end1 > pos_end) {
					pos_end1 = pos_end;
				}
				if (pos_start1 <= pos_end1) {
					retVal = true;
				}
			}
		}
		return retVal;
	}
	
	public static SimpleAttributeSet createAttributes(SimpleAttributeSet attributes, int highlight_type, String highlight_value) {
		SimpleAttributeSet shownStyle;
		
		// One throwaway entry with no store or position wraps the type and value so the rules of
		// applyHighlights apply unchanged.
		MyHighlightType myHighlightType = new MyHighlightType(null, -1, -1, -1, -1, highlight_type, highlight_value);
		MyVector highlightTypes = new MyVector(1, (byte) 0);
		highlightTypes.add(myHighlightType);
		// The result holds only this one attribute; type 3 with "true", for example, gives a set
		// with bold on.
		shownStyle = applyHighlights(null, highlightTypes);

		return shownStyle;
	}

	public static SimpleAttributeSet applyHighlights(SimpleAttributeSet attributes, MyVector highlights) {
		SimpleAttributeSet retVal = null;
		
		if (attributes != null) {
			// The caller's set is copied, not changed, so one base style can be reused for many
			// runs of text.
			retVal = (SimpleAttributeSet)attributes.copyAttributes();
		}
		
		if (retVal == null) {
			retVal = new SimpleAttributeSet();
		}
		// Entries are applied in list order on one set, so a later entry of the same type
		// overrides an earlier one; two background entries leave the second colour.
		for (int i=0;i < highlights.size(); i++) {
			MyHighlightType highlightType;
			highlightType = (MyHighlightType)highlights.get(i);
			if (highlightType.highlightType == 1) {  // Baggrundsfarve skal sættes
				Color color = MyColor.fromHex(highlightType.highlightValue);
				// An unparsable or absent colour falls back to white for the background and,
				// below, to black for the foreground.
				if (color == null) {
					color = Color.WHITE;
				}
				StyleConstants.setBackground(retVal, color);

			} else if (highlightType.highlightType == 2) { // Fagrgrundsfarve skal sættes.

				Color color = MyColor.fromHex(highlightType.highlightValue);
				if (color == null) {
					color = Color.BLACK;
				}
				StyleConstants.setForeground(retVal, color);
				
			} else if (highlightType.highlightType == 3) { // Bold skal sættes.
				// Boolean.valueOf yields true only for "true" in any letter case; null or any
				// other text gives false, which switches bold off.
				StyleConstants.setBold(retVal, Boolean.valueOf(highlightType.highlightValue).booleanValue());
				
			} else if (highlightType.highlightType == 4) { // Kursiv skal sættes.
				StyleConstants.setItalic(retVal, Boolean.valueOf(highlightType.highlightValue).booleanValue());
				
			} else if (highlightType.highlightType == 5) { // Understregning skal sættes.
				StyleConstants.setUnderline(retVal, Boolean.valueOf(highlightType.highlightValue).booleanValue());
			}
		}
		
		return retVal;
	}
	
	// Fjerner eksisterende highlights i området og tilføjer evt. et nyt.
	public static void clearHighlights(MyDb db, int item_id, int highlight_type, String highlight_value, int pos_start, int pos_end) {
		// All writes below happen between beginTransaction and commitTransaction on this store;
		// nothing is done when it is null.
		if (moduleHighlightDb != null) { // der er en database.
			moduleHighlightDb.beginTransaction();

			int module_id;
			String sql;
			
			if (moduleHighlightDb != null) { // der er en database.

				// Read from the true highlighting table 'item_highlight'.
				// =======================================================

				module_id = moduleHighlightDb.getModuleId(db.getModuleType(), false);
				
				// Read from the true highlighting table 'item_highlight'.
				sql = "SELECT id, item_id, pos, pos_end, highlight_value ";
				sql+= " FROM item_highlight ";
				// Læg de 5 felttyper til.
				MyVector databaseTypeFields = new MyVector();
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(1));
					databaseTypeFields.add(Integer.valueOf(3));
				// Lav sql statement
				sql+= " WHERE module_id = "+module_id;
				// item_id is a module item id here, and only rows of the same type are cut back,
				// so clearing a background leaves bold or foreground rows intact.
				sql+= " and module_item_id = "+item_id;
				sql+= " and highlight_type = "+highlight_type;
				
				MyDataStore ds = moduleHighlightDb.query(sql);
				for (int i=0;i < ds.getRowCount2();i++) {
					int id = ds.getIntegerAt(i, "id").intValue();

					int item_id2 = ds.getIntegerAt(i, "item_id").intValue();
					String highlight_value2 = ds.getStringAt(i, "highlight_value");

					int pos1 = ds.getIntegerAt(i, "pos").intValue();
					int pos_end1 = ds.getIntegerAt(i, "pos_end").intValue();
					
					// Clipping to the cleared range only tests overlap; a row that misses it, such
					// as 30..40 against 10..20, is skipped.
					if (pos1 < pos_start) {
						pos1 = pos_start;
					}
					if (pos_end1 > pos_end) {
						pos_end1 = pos_end;
					}
					if (pos1 > pos_end1) {
						continue; // to next item_highlight
					}
					
					// The clipped values only served the overlap test, so the stored span is
					// re-read before deciding how to cut.
					pos1 = ds.getIntegerAt(i, "pos").intValue();
					pos_end1 = ds.getIntegerAt(i, "pos_end").intValue();
					
					// A row lying wholly inside the cleared range, such as 12..14 within 10..20,
					// is deleted.
					if (pos1 >= pos_start && 
						pos_end1 <= pos_end) { // fjerne hele denne item_highlight.

						// Her burde laves en UPDATE sql, i stedet for slet
						moduleHighlightDb.deleteHighlight(id, true);
						
					} else if ((pos1 >= pos_start && pos_end1 > pos_end) || 
						   	   (pos1 < pos_start && pos_end1 <= pos_end)) {
						
						// A row sticking out on one side is shortened: 10..20 cleared at 5..15
						// becomes 16..20, and 10..20 cleared at 15..25 becomes 10..14.
						if (pos1 >= pos_start && pos_end1 > pos_end) {
							pos1 = pos_end + 1;
						} else {
							pos_end1 = pos_start - 1;
						}
						
						sql = "UPDATE item_highlight set pos="+pos1;
						sql+= ", pos_end="+pos_end1;
						sql+= ", mod_up_id=0";
						sql+= " WHERE id="+id;	
						moduleHighlightDb.execSql(sql);

					} else { // Der skal tilføjes 2 highligts.
						// What is left is a row reaching past both ends: 10..20 cleared at 12..15
						// keeps 10..11 in the updated row and gets a new row for 16..20 that
						// copies the old row's item_id and value.
						sql = "UPDATE item_highlight set pos="+pos1;
						sql+= ", pos_end="+(pos_start-1);
						sql+= ", mod_up_id=0";
						sql+= " WHERE id="+id;	
						moduleHighlightDb.execSql(sql);

						moduleHighlightDb.insertHighlight(item_id2, 0, module_id, item_id, pos_end+1, ds.getIntegerAt(i, "pos_end").intValue(), highlight_type, highlight_value2);
					}
				}
			}

			// Se om der skal tilføjes highlight.
			{
				boolean mustCreateNewHighlight;
				// A colour type creates a row whenever a value is given, while the three style
				// types create one only for "true", so passing "false" just removes that style
				// from the range; unknown types always insert.
				if (highlight_type == 1) { // Baggrundsfarve skal sættes
					mustCreateNewHighlight = (highlight_value != null);
				} else if (highlight_type == 2) { // Fagrgrundsfarve skal sættes.
					mustCreateNewHighlight = (highlight_value != null);
				} else if (highlight_type == 3) { // Bold skal sættes.
					mustCreateNewHighlight = (Boolean.valueOf(highlight_value)).booleanValue();
				} else if (highlight_type == 4) { // Kursiv skal sættes.
					mustCreateNewHighlight = (Boolean.valueOf(highlight_value)).booleanValue();
				} else if (highlight_type == 5) { // Understregning skal sættes.
					mustCreateNewHighlight = (Boolean.valueOf(highlight_value)).booleanValue();
				} else {
					mustCreateNewHighlight = true;
				}
				// The new row spans pos_start..pos_end on item_id after the loop has cut this type
				// out of that range, so it does not overlap rows of the same type left from
				// before.
				if (mustCreateNewHighlight) { // create highlightType
					// The highest item id is the category; without items, a "Highlight" category
					// is inserted first and its id is passed as the first argument of the insert.
					int bcategory = moduleHighlightDb.getLastItemNo();
					if (bcategory == 0) {
						bcategory = moduleHighlightDb.insertCategory (0, "Highlight", -1, true);
					}
					// INSERT HIGHLIGHT
					moduleHighlightDb.insertHighlight (bcategory, 0, moduleHighlightDb.getModuleId(db.getModuleType(), true), item_id, pos_start, pos_end, highlight_type, highlight_value);
				}
			}
			
			moduleHighlightDb.commitTransaction();
		}
	}

	public static Color getLastBackgroundColor() {
		
		// Remembered choice for the background colour; when the setting is unset or empty, the
		// built-in default below is used.
		String tmp_s = AppUtil.installSettings.getProperty("HIGHLIGTH_LAST_BACKGROUD_COLOR");
		if (MyUtil.isEmpty(tmp_s)) {
			tmp_s = "#ffdcb8";
		}
		Color color = MyColor.fromHex(tmp_s);
		return color;
	}

	public static void setLastBackgroundColor(Color color1) {
		if (color1 == null) {
			return;
		}
		// Stored as a hex string, the same form getLastBackgroundColor reads back; a null colour
		// is ignored so the old choice stays.
		String tmp_s = MyColor.toHex(color1);
		AppUtil.installSettings.setProperty("HIGHLIGTH_LAST_BACKGROUD_COLOR", tmp_s);
	}

	public static Color getLastForegroundColor() {
		
		// Same scheme as the background colour, under its own property key and default.
		String tmp_s = AppUtil.installSettings.getProperty("HIGHLIGTH_LAST_FOREGROUD_COLOR");
		if (MyUtil.isEmpty(tmp_s)) {
			tmp_s = "#ff0000";
		}
		Color color = MyColor.fromHex(tmp_s);
		return color;
	}

	public static void setLastForegroundColor(Color color1) {
		if (color1 == null) {
			return;
		}
		// A null colour returns early above, as in setLastBackgroundColor.
		String tmp_s = MyColor.toHex(color1);
		AppUtil.installSettings.setProperty("HIGHLIGTH_LAST_FOREGROUD_COLOR", tmp_s);
	}
	
}
