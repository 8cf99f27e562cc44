/*
 * Base for module databases that read settings through the abstract getValue lookup and add
 * defaults and localization on top. Many getters cache their first non-null result in a field, so
 * a value read once is not read again. Language-dependent names are looked up first under a key
 * with a language suffix and then under the plain key. Search delimiters come from the module or
 * from built-in sets, and are merged once for stripDelims. Subclasses supply storage access, item
 * counts and search.
 */
package com.zalmelin.db;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.search.MySearchKey;
import com.zalmelin.search.MySearchParam;
import com.zalmelin.util.MyHashMap;
import com.zalmelin.util.MyUtil;

import java.io.File;
import java.sql.SQLException;

public abstract class MyDb {

	private boolean flagA=false;
	private boolean flagB=false;
	

	public String filePath;
	

	public abstract void close() throws SQLException;

	
	public abstract String getVerseText(int verseRowId, int maxLength);
	public final String getVerseTextAt(int verseRowId) {
		return getVerseText(verseRowId, -1);
	}
	

	public abstract Object getValue(String fieldName);
		

	private String structureVersion=null;
	public final String getStructureVersion() {
		if (structureVersion==null) {
			// A missing STRU_VERSION defaults to 1.0. resetStructureVersion clears the cache so
			// the next call reads the value again.
			structureVersion=(String)getValue("STRU_VERSION");
			if (structureVersion==null) {
				structureVersion="1.0";
			}
		}
		return structureVersion;
	}

	public final void resetStructureVersion() {
		structureVersion=null;
	}


	public final String getName() {
		return getModuleType();
	}

	public final String getShortName() {	
		// The key uses the program's two-letter language in upper case. A missing value falls back
		// to SHORT_NAME_EN and then to the module type.
		String shortNameField="SHORT_NAME_"+MyLanguageUtil.getLanguage2().toUpperCase();
		String shortName=(String)getValue(shortNameField);
		if (shortName==null) {
			shortName=(String)getValue("SHORT_NAME_EN");
		}
		if (shortName==null) {
			shortName=getModuleType();
		}
		return shortName;
	}
	
	private String moduleName=null;
	private String moduleNameLanguage=null;
	
	public String getLocalizedModuleName() {
		return getModuleName(MyLanguageUtil.getLanguage2().toUpperCase());
	}
	
	/**
	 * The result is cached for the languageCode it was read for. The lookup order is the localized
	 * key, MODULE_NAME, the MyModule name, then the empty string.
	 */
	public final String getModuleName(String languageCode) {	

		// A call with a languageCode other than the cached one rebuilds the name. The empty-string
		// fallback keeps the cache non-null after the first call.
		if (moduleName==null || !languageCode.equals(moduleNameLanguage)) {
			moduleNameLanguage=languageCode;
			String localePostFix="_"+languageCode;
			moduleName=(String)getValue("MODULE_NAME"+localePostFix);
			if (moduleName==null) {				
				moduleName=(String)getValue("MODULE_NAME");
			}
			if (moduleName==null) {
				// A MyModule is built from the module type here only to read its title.
				moduleName=(new MyModule(getModuleType())).title;
			}
			if (moduleName==null) {
				moduleName="";
			}

		}
		return moduleName;

	}

	
	private String moduleType=null;
	public final String getModuleType2() {
		if (moduleType==null) {
			moduleType=(String)getValue("SW_MODULE_TYPE");
			
			if (moduleType==null) {
				String dictType=(String)getValue("DICT_TYPE");
				// Without SW_MODULE_TYPE, only the Strong_HU dictionary type is mapped to STRONG.
				if ("Strong_HU".equals(dictType)) { 
					moduleType="STRONG";
				}
			}
			if (moduleType==null) {
				moduleType="";
			}

			// SHAREWARE is reported as STRONG, so this getter never returns SHAREWARE.
			if ("SHAREWARE".equals(moduleType)) {
				moduleType="STRONG";
			}
		}

		return moduleType;
	}

	public final String getModuleFullName() {
		String localePostFix="_"+MyLanguageUtil.getLanguage2().toUpperCase();
		String moduleFullname=(String)getValue("SW_MODULE_NAME"+localePostFix);
		if (moduleFullname==null) {
			moduleFullname=(String)getValue("SW_MODULE_NAME");
		}

		if (moduleFullname==null) {
			String dictType=(String)getValue("DICT_TYPE");
			if ("Strong_HU".equals(dictType)) {
				moduleFullname="\u00dajsz\u00f6vets\u00e9gi \u00d3g\u00f6r\u00f6g-Magyar Sz\u00f3t\u00e1r";
				
			} else if ("Strong_HU2".equals(dictType)) {
				moduleFullname="\u00dajsz\u00f6vets\u00e9gi \u00d3g\u00f6r\u00f6g-Magyar Sz\u00f3t\u00e1r 2.";
			} else if ("Strong_HU_HEB".equals(dictType)) {
				moduleFullname="\u00d3sz\u00f6vets\u00e9gi \u00d3h\u00e9ber-Magyar Gesenius Sz\u00f3t\u00e1r";
			} else if ("Strong_HU_HEB2".equals(dictType)) {
				moduleFullname="\u00d3sz\u00f6vets\u00e9gi \u00d3h\u00e9ber-Magyar BDB Sz\u00f3t\u00e1r";
			} else if ("Strong_EN".equals(dictType) || "Strong".equals(dictType)) {
				moduleFullname="Greek-Hungarian Strong dictionary plug-in";
			}
			
			// A RefNave or RefKG reference type replaces any dictionary-based name. The first text
			// is used when the program language is hu, ignoring case, and Cross Reference System
			// otherwise.
			String refType=(String)getValue("REF_TYPE");
			if ("RefNave".equals(refType) || "RefKG".equals(refType)) {
				if (MyLanguageUtil.getLanguage2().equalsIgnoreCase("hu")) {
					moduleFullname="Kereszthivatkoz\u00e1s Rendszer";
				} else {
					moduleFullname="Cross Reference System";
				}
			}			

		}

		if (moduleFullname==null) {
			// The module type, possibly empty, is the last fallback.
			moduleFullname=getModuleType2();
		}
		if (moduleFullname==null) {
			moduleFullname="";
		}

		return moduleFullname;
	}


	public final boolean hasModuleType() {
		String moduleType=getModuleType2();
		if (moduleType!=null && !"".equals(moduleType)) {
			return true;
		}
		return false;
	}
	


	public final int getSwModuleDays() {
		// Defaults to 15 when absent.
		Integer swModuleDays=(Integer)getValue("SW_MODULE_DAYS");
		if (swModuleDays==null) {
			swModuleDays=new Integer(15);
		}
		return swModuleDays.intValue();
	}

	
		
	public final String getVersion() {
		String version=(String)getValue("VERSION");
		if (version==null) {
			version="1.0";
		}
		return version;
	}

	public final String getMinProgramVersion() {
		AppUtil.isKioskMode();
		AppUtil.isLockedMode();
		
		String minProgramVersion=(String)getValue("MIN_PROGRAM_VERSION");
		if (minProgramVersion==null) {
			minProgramVersion="1.0";
		}
		return minProgramVersion;
	}	
	
	
		
	public final int getCopyMaxCount() {
		int max=-1;
		// Without COPY_MAX_COUNT, modules with a module type get 100 and all others get -1.
		Integer p=(Integer)getValue("COPY_MAX_COUNT");
		if (p==null) {
			if (hasModuleType()) {
				max=100;
			}
		} else {
			max=p.intValue();
		}
		return max;
	}
	
	public final int getCopyFromLength() {
		int n=-1;
		// Without COPY_FROM_LENGTH, modules with a module type get 30 and all others get -1.
		Integer p=(Integer)getValue("COPY_FROM_LENGTH");
		if (p==null) {
			if (hasModuleType()) {
				n=30;
			}
		} else {
			n=p.intValue();
		}
		return n;
	}

	
	public final int getCopyStrongMaxCount() {
		int max=-1;
		// Returns -1 when absent, whatever the module type.
		Integer p=(Integer)getValue("COPY_STRONG_MAX_COUNT");
		if (p==null) {
		} else {
			max=p.intValue();
		}
		return max;
	}

	
	public String getLanguage() {
		String language=(String)getValue("LANGUAGE");
		// A missing LANGUAGE defaults to en. MyDictDbSQL modules instead take the system language.
		if (language==null) {
			language="en";
			if (this instanceof MyDictDbSQL) {
				language=MyLanguageUtil.getSystemLanguage();
			}
		}
		return language;
	}


	public final String getLicenseText() {
		return getLocalizedLicenseText(MyLanguageUtil.getLanguage2().toUpperCase());
	}
	
	public final String getLocalizedLicenseText(String languageCode) {
		String localePostFix="_"+languageCode;
		String licenseText= (String)getValue("LICENSE_TEXT"+localePostFix);
		// Both spellings, LICENSE_TEXT and LICENCE_TEXT, are accepted. The result is null when no
		// key is set.
		if (licenseText==null) {
			licenseText= (String)getValue("LICENSE_TEXT");
		}
		if (licenseText==null) {
			licenseText= (String)getValue("LICENCE_TEXT");
		}
		return licenseText;
		
	}
	
	private String nonSearchableDelims=null;
	private String searchableDelims=null;
	
	private String normalizedDelims=null;
	public final String getNonSearchableDelims () {
		if (nonSearchableDelims==null) {
			// A module value replaces the built-in set completely rather than adding to it.
			nonSearchableDelims=(String)getValue("NON_SEARCHABLE_DELIMS");
			if (nonSearchableDelims==null) {
				nonSearchableDelims=" ,.;/\\+%=|$#&@*\r\n\t"+'\u00A0';
			}
		}
		return nonSearchableDelims;
	}

	public final String getSearchableDelims () {
		if (searchableDelims==null) {
			searchableDelims=(String)getValue("SEARCHABLE_DELIMS");
			if (searchableDelims==null) {
				searchableDelims="-\u2014\u2013\u00ad:?!'\"\u201e\u201d\u201c\u2026()[]<>{}\u00bb\u00ab\u00bf`\u2018\u2019\u201a\u201b\u2032\u2033\u2039\u203a\u2014\u037e\u0387\u3002\u3001\u30fb";
			}
		}
		return searchableDelims;
	}

	
	public final String getAllDelims () {
		if (normalizedDelims==null) {
			// An error while reading either set is logged and does not stop the merge.
			try {
				getNonSearchableDelims();
			} catch (Throwable e) {
				MyUtil.logError(e);
			}
			try {
				getSearchableDelims();
			} catch (Throwable e) {
				MyUtil.logError(e);
			}
			// The merged string is computed once, so later changes to the two parts are not picked
			// up.
			normalizedDelims=nonSearchableDelims+searchableDelims;
		}
		return normalizedDelims;
	}
	/**
	 * Drops each character found in either delimiter set, and s must not be null. Example with the
	 * built-in sets: "a,b-c d" becomes "abcd".
	 */
	public final String stripDelims(String s) {
		int length=s.length();
		StringBuilder sb=new StringBuilder(length);
		for (int i=0;i<length;i++) {
			char c=s.charAt(i);
			if (getAllDelims().indexOf((int)c)==-1) {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	
	public static String normalizeSpaces(String t) {
		String result = MyUtil.collapseRepeated(t, " ", true, true);
		return result;
	}
	
	
	private String defaultFontName=null;
	public final String getDefaultFontName() {
		if (defaultFontName==null) {
			defaultFontName=(String)getValue("DEFAULT_FONT_NAME");
			if (defaultFontName==null) {
				defaultFontName="";
			}
		}
		return defaultFontName;
	}
	
	private String chapterSeparator=null;
	public final String getChapterSeparator() {
		if (chapterSeparator==null) {
			chapterSeparator=(String) getValue("BIBLE_REF_CHAPTER_SEPARATOR");
			if (chapterSeparator==null) {
				chapterSeparator="";
			}
		}
		return chapterSeparator;
	}
	
	public final boolean isFlagA() {
		return flagA;
	}

	public final void setFlagA(boolean flagA) {
		this.flagA = flagA;
	}
	
	public final boolean isFlagB() {
		return flagB;
	}

	public final void setFlagB(boolean flagB) {
		this.flagB = flagB;
	}
	
	
	public String getModuleType() {
		String moduleType=null;
		// Dispatches on the runtime class, and types not listed give null. MyBibleDb overrides
		// this method.
		if (this instanceof MyBibleDb) { 
			moduleType=((MyBibleDb)this).getBibleType();
		
		} else if (this instanceof MyDictDb) {
			moduleType=((MyDictDb)this).getDictType();

		} else if (this instanceof MyRefDb) {
			moduleType=((MyRefDb)this).getRefType();

		} else if (this instanceof MyAudioDb) {
			moduleType=((MyAudioDb)this).getAudioType();
			
		} else if (this instanceof MyMapDb) {
			moduleType=((MyMapDb)this).getModuleType();
		}
		return moduleType;
	}
	
	
	public abstract int getItemCount();	

	public abstract int getLastItemNo();
	
	public abstract int getRowCount();
	
	public abstract MyDbItem getItem(int i);
	
	public abstract void fillMap(MyHashMap hm, int startRowId, int endRowId);

	
	public abstract int getWordCount(int crVerseId);	
	
	public abstract void search(MySearchParam searchParam, MySearchKey[] searchKeyArray);

	public abstract int getWordCountAt(int wordId);


	/**
	 * Closes the module and deletes its file.
	 */
	public final void delete() throws SQLException {
		// If close throws, the file is not deleted.
		close();
		new File(filePath).delete();
	}

	/**
	 * s without its tags.
	 */
	public static String stripTags(String s) {
		// Removes each run from a < to the next >, while a < with no closing > stays. Example:
		// "<b>Hi</b>" becomes "Hi".
		return s == null ? null : s.replaceAll("<[^>]*>", "");
	}

	// returns v-1, or -1 if that is negative
	public static int decrementBounded(int v) {
		// Example: 5 gives 4 and 0 gives -1. Integer.MIN_VALUE wraps to Integer.MAX_VALUE, which
		// passes the check and is returned.
		v--;
		if (v<0) v=-1;
		return v;
	}
}
