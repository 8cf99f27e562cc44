/*
 * Chooses which dictionary should show a given entry and drives the dictionary panel to display
 * it. showDictEntry is the entry point. It keeps the selected tab's dictionary when that
 * dictionary's category fits, and for Strong numbers its Greek or Hebrew side too; otherwise it
 * asks the panel's findDict. It then adjusts the key for WORD and CMT lookups, selects the
 * matching tab through selectTab and puts the key into the panel's search field. The static
 * finders read per-category install settings first, then scan MyDbUtil.dictDbs together with the
 * dictVisible flags at the same index; helpers split a SimpleAttributeSet into prefix and suffix
 * markup strings.
 */
package com.zalmelin.dict;

import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictParam;
import com.zalmelin.history.MyHistory;
import com.zalmelin.history.MyHistoryPrevNext;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.FontProperty;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.prgutil.MyTabbedPanePanel;
import com.zalmelin.textstyle.MyBibleDictTextFormatParent;
import com.zalmelin.textstyle.MyDictTextFormat;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import javax.swing.text.BadLocationException;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

public class MyDictPanelUtil {

	// VAR
	MyDictPanel dictPanel;

	public MyDictParam param = new MyDictParam();

	/**
	 * Static, so a single history is shared by every instance of this class.
	 */
	public static MyHistory history; 
	public MyHistoryPrevNext historyPrevNext = new MyHistoryPrevNext();  

	// OPTION
	public boolean autoSelect = true;
	public boolean showStrong = true;
	public boolean showWord = true;
	public boolean showCmt = false;
	public boolean showHebrew = true;
	public boolean showGreek = true;
	public boolean showSelection = true;
	public boolean showHistory = true;

	static {
		new MyVector();
	}

	// CONSTRUCTOR
	public MyDictPanelUtil(MyDictPanel d) {
		this.dictPanel = d;
	}
	
	// --- GET current dict

	final public MyDictDb getCurrentDict() {
		MyDictDb d = null;
		MyTabbedPanePanel c = dictPanel.getSelectedPanel();
		if (c!=null) {
			d = MyDbUtil.getDictDb(c.dictName);
		}
		return d;
	}		

	// --- SELECT tab by title

	final public void selectTab(String t, boolean reset) throws BadLocationException {
		if (t==null) return;
		int i = 0;
		int j = dictPanel.tabbedPane.getTabCount();
		while (i<j) {
			MyTabbedPanePanel c = dictPanel.getTabPanelAt(i);
			if (c!=null && c.dictName!=null && t.equals(c.dictName)) {
				if (dictPanel.tabbedPane.getSelectedIndex()!=i) {
					dictPanel.tabChangeListener.enabled = false;
					dictPanel.tabbedPane.setSelectedIndex(i);
					dictPanel.tabChangeListener.enabled = true;
				}
				// With reset, the panel's resetDisplay runs before the tab-changed handling.
				if (reset)
					dictPanel.resetDisplay();
				j = 0;
				dictPanel.tabChangeListener.tabChanged(false);
			}
			i++; }
	}
	
	// --- FIND dict
	
	public static MyDictDb findDict(String type, Object value) {
		// Both public finders pass a null default dictionary, so the i == -1 step of every scan is
		// skipped and a failed search returns null.
		return findDictFor(null,type,value,null,false);
	}

	public static MyDictDb findDictExcluding(String type, Object value, MyDictDb ex, boolean containsEntry) {
		return findDictFor(null,type,value,ex,containsEntry);
	}

	/**
	 * Settings decide first for Strong keys that start with G or H, in either case. The setting
	 * "-" means no dictionary. A named dictionary is returned only when lookupWordIndex finds the
	 * key, and a missing key returns null at once without falling back to the scans. An empty
	 * setting with language "hu" prefers the dictionary with the 2 suffix, then the base one.
	 * Anything not settled here falls through to the three scans.
	 */
	private static MyDictDb findDictFor(MyDictDb defaultDict, String type, Object value, MyDictDb ex, boolean containsEntry) {
		MyDictDb d = null;
		String s = null;
		if ("STRONG".equals(type)) { 
			if (value!=null && value instanceof String) {
				String t = ((String)value).toUpperCase();
				if (t.startsWith("G")) {
					s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_GREEK1", "");
					if (MyUtil.isEmpty(s)) {
						if (MyLanguageUtil.getLanguage2().equals("hu")) {
							d = MyDbUtil.getDictDb("Strong_HU");
							MyDictDb d2 = MyDbUtil.getDictDb("Strong_HU2");
							if (d2!=null) {
								return d2;
							} else if (d!=null) {
								return d;
							} }
					} else if ("-".equals(s)) {
						return null;
					} else {
						d = MyDbUtil.getDictDb(s);
						if (d!=null) {
							// The lookup uses the original value, not the upper-cased t, so a key
							// "g25" is looked up as "g25".
							int i = d.lookupWordIndex(((String)value));
							if (i==-1) 
								return null;
							else if (containsEntry && !d.isAvailable()) {
								d = null;
							} else {
								return d;
							} }
						else {
							d = null;
						} }
				} else if (t.startsWith("H")) {
					s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_HEBREW1", "");
					if (MyUtil.isEmpty(s)) {
						if (MyLanguageUtil.getLanguage2().equals("hu")) {
							d = MyDbUtil.getDictDb("Strong_HU_HEB");
							MyDictDb d2 = MyDbUtil.getDictDb("Strong_HU_HEB2");
							if (d2!=null) {
								return d2;
							} else if (d!=null) {
								return d;
							} }
					} else if ("-".equals(s)) {
						return null;
					} else {
						d = MyDbUtil.getDictDb(s);
						if (d!=null) {
							int i = d.lookupWordIndex(((String)value));
							if (i==-1) 
								return null;
							else if (containsEntry && !d.isAvailable()) {
								d = null;
							} else {
								return d;
							} }
						else {
							d = null;
						} }
				}
			}
		} else if ("WORD".equals(type)) {
			if (value!=null && value instanceof String) {
				s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_WORD1", "");
				// An empty setting continues to the scans. Unlike STRONG, a named WORD or CMT
				// dictionary is returned without checking that it holds the value.
				if (MyUtil.isEmpty(s)) {
				} else if ("-".equals(s)) {
					d = null;
					return d;
				} else {
					d = MyDbUtil.getDictDb(s);
					return d;
				} }
		} else if ("CMT".equals(type)) {
			if (value!=null && value instanceof String) {
				s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_CMT1", "");
				if (MyUtil.isEmpty(s)) {
				} else if ("-".equals(s)) {
					d = null;
					return d;
				} else {
					d = MyDbUtil.getDictDb(s);
					return d;
				} 
			}
		}
		boolean containsEntry2 = containsEntry;
		MyDictDb ex2 = ex;
		Object value2 = value;
		String type2 = type;

		String language2 = MyLanguageUtil.getLanguage2();
		if (type2==null&&defaultDict!=null)
			return defaultDict;
		// SELECTED, current language
		for (int i=-1; i<MyDbUtil.dictDbs.size(); i++) {
			Boolean b;
			if (i==-1) {
				if (defaultDict==null) continue;
				d = defaultDict;
				if (d==null) continue;
				b = new Boolean(true);
			} else {
				d = (MyDictDb) MyDbUtil.dictDbs.get(i);
				if (d==null) continue;
				b = (Boolean) MyDbUtil.dictVisible.get(i);
			}
			if (d==ex2) continue;
			String type3 = d.getDictCategoryType();
			// b is unboxed here, so dictVisible must hold a Boolean at every index that dictDbs
			// has.
			if (b && type2.equals(type3) && language2.equals(((MyDb) d).getLanguage()) ) {
				if (!"STRONG".equals(type2) || value2==null || !(value2 instanceof String)) 
					return d;
				if (!"GreekHebrew".equals(((MyDb) d).getModuleType()) && !"HebrewGreek".equals(((MyDb) d).getModuleType())) {
					int i2 = d.lookupWordIndex((String)value2);
					if (i2==-1) 
						continue;
					else if (containsEntry2 && !d.isAvailable()) {
						// Clearing d drops only this candidate; the loop moves on to the next
						// index.
						d = null;
					} else 
						return d;
				}
			}
		}
		// SELECTED, any language
		for (int i=-1; i<MyDbUtil.dictDbs.size(); i++) {
			Boolean b;
			if (i==-1) {
				if (defaultDict==null) continue;
				d = defaultDict;
				if (d==null) continue;
				b = new Boolean(true);
			} else {
				d = (MyDictDb) MyDbUtil.dictDbs.get(i);
				if (d==null) continue;
				b = (Boolean) MyDbUtil.dictVisible.get(i);
			}
			if (d==ex2) continue;
			String type3 = d.getDictCategoryType();
			if (b && type2.equals(type3) ) {
				if (!"STRONG".equals(type2) || value2==null || !(value2 instanceof String)) 
					return d;
				if (!"GreekHebrew".equals(((MyDb) d).getModuleType()) && !"HebrewGreek".equals(((MyDb) d).getModuleType())) {
					int i2 = d.lookupWordIndex((String)value2);
					if (i2==-1) 
						continue;
					else if (containsEntry2 && !d.isAvailable()) {
						d = null;
					} else 
						return d;
				}
			}
		}
		// IGNORE_SELECTED_DICTS
		for (int i=-1; i<MyDbUtil.dictDbs.size(); i++) {
			if (i==-1) {
				if (defaultDict==null) continue;
				d = defaultDict;
				if (d==null) continue;
			} else {
				d = (MyDictDb) MyDbUtil.dictDbs.get(i);
				if (d==null) continue;
			}
			if (d==ex2) continue;
			String type3 = d.getDictCategoryType();
			if (type2.equals(type3)) {
				if (!"STRONG".equals(type2) || value2==null || !(value2 instanceof String)) 
					return d;
				if (!"GreekHebrew".equals(((MyDb) d).getModuleType()) && !"HebrewGreek".equals(((MyDb) d).getModuleType())) {
					int i2 = d.lookupWordIndex((String)value2);
					if (i2==-1) 
						continue;
					else if (containsEntry2 && !d.isAvailable()) {
						d = null;
					} else 
						return d;
				}
			}
		}
		return defaultDict;
	}
	
	// --- FIND secondary dict

	public static MyDictDb findSecondaryDict(String type, Object value) {
		MyDictDb d = null;
		String s = null;
		if ("STRONG".equals(type)) { 
			if (value!=null && value instanceof String) {
				String t = ((String)value).toUpperCase();
				if (t.startsWith("G")) {
					s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_GREEK2", "");
					if (MyUtil.isEmpty(s)) {
						if (MyLanguageUtil.getLanguage2().equals("hu")) {
							d = MyDbUtil.getDictDb("Strong_HU");
							MyDictDb d2 = MyDbUtil.getDictDb("Strong_HU2");
							if (d2!=null && d!=null) {
								return d;
							} }
					} else if ("-".equals(s)) {
						return null;
					} else {
						d = MyDbUtil.getDictDb(s);
						if (d!=null) {
							int i = d.lookupWordIndex(((String)value));
							if (i!=-1) 
								return d;
						}
					} }
				else if (t.startsWith("H")) {
					s = AppUtil.installSettings.getPropertyOrDefault("DICTIONARY_SELECTION_HEBREW2", "");
					if (MyUtil.isEmpty(s)) {
						if (MyLanguageUtil.getLanguage2().equals("hu")) {
							d = MyDbUtil.getDictDb("Strong_HU_HEB");
							MyDictDb d2 = MyDbUtil.getDictDb("Strong_HU_HEB2");
							if (d2!=null && d!=null) {
								return d;
							} }
					} else if ("-".equals(s)) {
						return null;
					} else {
						d = MyDbUtil.getDictDb(s);
						if (d!=null) {
							int i = d.lookupWordIndex(((String)value));
							if (i!=-1) 
								return d;
						}
					} } } }
		return null;
	}
	
	// --- ATTRIBUTES
	
	final public SimpleAttributeSet createTextAttributes(MyDictDb d, boolean bg) {
		SimpleAttributeSet s = new SimpleAttributeSet();
		// fonts
		MyDictTextFormat f = new MyDictTextFormat(this, d,null,0);
		StyleConstants.setFontFamily(s, StyleConstants.getFontFamily(f.descriptionStyle));
		StyleConstants.setFontSize(s, StyleConstants.getFontSize(f.descriptionStyle));	
		if (bg) {
			// colors
			StyleConstants.setForeground(s, StyleConstants.getForeground(f.descriptionStyle));
			StyleConstants.setBackground(s, FontProperty.getProgramBackgroundColor());
		}
		return s;
	}
	
	/**
	 * appendFormatted formats the marker "|" itself, so its output is the markup wrapped around
	 * that marker. For output A|B the prefix is A and the suffix is B; a null set gives an empty
	 * string.
	 */
	public static String attributesToStringPrefix(SimpleAttributeSet a) {
		if (a==null) return "";
		StringBuilder bufPrefix = new StringBuilder();
		MyBibleDictTextFormatParent.appendFormatted(bufPrefix, "|", a, null, false, true, true, true);
		String s = bufPrefix.toString();
		int i = s.indexOf("|");
		s = s.substring(0,i);
		return s;
	}

	public static String attributesToStringSuffix(SimpleAttributeSet a) {
		if (a==null) return "";
		StringBuilder bufSuffix = new StringBuilder();
		MyBibleDictTextFormatParent.appendFormatted(bufSuffix, "|", a, null, false, true, true, true);
		String s = bufSuffix.toString();
		int i = s.indexOf("|");
		s = s.substring(i+1);
		return s;
	}

	// --- SHOW : main function
		 
	final public void showDictEntry(String type, String e) throws BadLocationException {
		if (AppUtil.isStrongNumber(e))
			type = "STRONG";
		MyDictDb d = getCurrentDict();
		if (type!=null && d!=null) {
			if (!type.equals(d.getDictCategoryType())) {
				d = dictPanel.findDict(type, e);
			} else if (e!=null && "STRONG".equals(type)) {
				if (e.toUpperCase().startsWith("H")) {
					if (d!=null && !d.hasHebrewDict()) {
						d = null;
					} }
				else if (d!=null && !d.hasGreekDict()) {
					d = null;
				} }
		}
		if (d==null)
			d = dictPanel.findDict(type, e);
		if (d!=null) {
			dictPanel.updateTabHeight(d.getTabHeight());
		}
		// For commentaries that allow a nearest entry, and for every WORD dictionary, a key with
		// no exact word match is replaced by the entry key at lookupIndex(e, true) and logged. If
		// that lookup also fails, e is kept as it is.
		if ("CMT".equals(type) && d!=null && d.allowsNearestEntry()) {
			int i = d.lookupWordIndex(e);
			if (i==-1) {
				i = d.lookupIndex(e, true);
				if (i!=-1) {
					e = d.getEntryKey(i);
					MyUtil.log(e);
				}
			}} 
		if ("WORD".equals(type) && d!=null) {
			int i = d.lookupWordIndex(e);
			if (i==-1) {
				i = d.lookupIndex(e, true);
				if (i!=-1) {
					e = d.getEntryKey(i);
					MyUtil.log(e);
				}
			}} 
		// the chosen dictionary is selected and the word looked up in it through the search field
		if (d!=null)
			selectTab(d.getName(), true);
		// Runs even when no dictionary was found, in which case the tab selection is left
		// unchanged.
		dictPanel.searchField.setSearchText(e);
	}

	/**
	 * Stores e under QUICK_BOOKMARK_DICT_ plus the type in the install settings; for example, type
	 * WORD is stored as QUICK_BOOKMARK_DICT_WORD. An empty e is ignored.
	 */
	static public void saveQuickBookmark(String type, String e) {
		if (MyUtil.isEmpty(e)) return;
		AppUtil.installSettings.setProperty("QUICK_BOOKMARK_DICT_"+type, e);
		MyUtil.log(MyUtil.translate("Set quick bookmark")+": ("+type+")  "+e);
	}

}
