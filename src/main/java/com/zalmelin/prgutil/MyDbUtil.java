/*
 * Keeps the program's loaded database modules in shared static lists and builds the file paths the
 * program uses. reloadDbs closes any open modules and scans ./databases and the per-user database
 * folder. It opens each file by its extension, drops files that need a newer program version and
 * outdated maps, and renames duplicate types. It then sorts each kind and rebuilds parallel name
 * and visibility lists, which the lookup, visibility and collect methods read by index, so they
 * depend on reloadDbs having run. Path getters derive locations from cached home, working and
 * Windows directories, and getSnippetRange separately picks a readable HTML excerpt around a
 * position.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyAudioDb;
import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyBibleDbFile;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyDictDbSQL;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.highlight.MyHighlight;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyReturn;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;

/**
 * All members are static, so every caller shares one set of module lists and cached directories.
 */
public class MyDbUtil {

  /**
   * Names of loaded bible modules, index-aligned with bibleDbs and bibleVisible after reloadDbs;
   * null before the first load, which tells reloadDbs there is nothing to close yet.
   */
  public static MyVector bibleNames = null;
  /**
   * Open bible modules in sorted order; has no initial value, so it stays null until reloadDbs
   * runs and the lookup and collect methods must not be called before that.
   */
  public static MyVector bibleDbs;
  /**
   * One Boolean per bible module at the same index as bibleNames, read from BIBLE_VISIBLE_<type>
   * install settings with YES as the default.
   */
  public static MyVector bibleVisible;
  /**
   * Dictionary names; .dic, .cmt, .ebook and .sqlite files and the two personal databases all
   * share this list and dictDbs, so duplicate renaming covers all of them together.
   */
  public static MyVector dictNames = null;
  public static MyVector dictDbs;
  /**
   * Visibility flags aligned with dictNames, read from DICT_VISIBLE_<type> settings.
   */
  public static MyVector dictVisible;
  /**
   * Names of .ref modules; unlike bibles and dictionaries, duplicate reference types are not
   * renamed.
   */
  public static MyVector refNames = null;
  public static MyVector refDbs;
  /**
   * Flags aligned with refNames, read from REF_VISIBLE_<type> settings.
   */
  public static MyVector refVisible;
  /**
   * .transl modules are kept apart from dictDbs, but getDictDb and getDb fall back to them.
   */
  public static MyVector translNames = null;
  public static MyVector translDbs;
  /**
   * Audio modules; reloadDbs closes them by walking audioDbs directly and does not sort them, so
   * audioNames keeps file scan order.
   */
  public static MyVector audioNames = null;
  public static MyVector audioDbs;
  /**
   * .map modules that passed both the version check and the obsolete-format check.
   */
  public static MyVector mapNames = null;
  public static MyVector mapDbs;

  /**
   * Resolves user.home once and caches its full path; if the property is unset, the empty default
   * is passed to MyUtil.getFullPath instead.
   */
  static public String getHomeDir() {
    if (cachedHomeDir == null) {
      String home = System.getProperty("user.home", "");
      File f = new File(home);
      cachedHomeDir = MyUtil.getFullPath(f);
    }
    return cachedHomeDir;
  }
  private static String cachedHomeDir;

  /**
   * Same caching pattern for user.dir, the process working directory, which getCurrentConfigDir
   * builds on.
   */
  public static String getCurrentDir() {
    if (cachedCurrentDir == null) {
      String curr = System.getProperty("user.dir", "");
      File f = new File(curr);
      cachedCurrentDir = MyUtil.getFullPath(f);
    }
    return cachedCurrentDir;
  }
  private static String cachedCurrentDir = null;

  /**
   * The result is cached for the life of the process, including the empty string for a non-Windows
   * host or a failed lookup, so a failure is not retried.
   */
  private static String getWindowsDir() {
    if (cachedWindowsDir==null) {
      if (!MyUtil.isWindows()) {
        cachedWindowsDir = "";
        return cachedWindowsDir;
      }
      String fromSettings = null;
      // A WINDOWS_DIR value saved by an earlier run skips starting a shell; an empty saved value
      // is ignored.
      if (MyUtil.app!=null)
        fromSettings = MyUtil.app.getSettings().getProperty("WINDOWS_DIR");
      if (fromSettings!=null && !"".equals(fromSettings)) {
        cachedWindowsDir = fromSettings;
        return cachedWindowsDir;
      }
      String osName = System.getProperty("os.name");
      String execstr = "";
      
      // An os.name containing 95, 98 or Me selects command.com, which echoes the bare value; other
      // Windows versions use cmd.exe set, which prints the variable as windir=<path>.
      if (osName.indexOf("95") != -1 ||
              osName.indexOf("98") != -1 ||
              osName.indexOf("Me") != -1) {
        execstr = "command.com /c echo %windir%";
      } else {
        execstr = "cmd.exe /c set windir";
      }
      Process p = null;
      try {
        p = Runtime.getRuntime().exec(execstr);
        // The process is awaited before its output is read, and the text is then stripped down to
        // the path.
        p.waitFor();
        InputStream is = p.getInputStream();
        StringBuilder sb = MyUtil.readStream(is,1);
        cachedWindowsDir = sb.toString();
        // Lowercasing first lets the "windir" removal catch the variable name in any case; for
        // example the output WINDIR=C:\WINDOWS followed by a newline ends as c:\windows.
        cachedWindowsDir = cachedWindowsDir.toLowerCase();
        cachedWindowsDir = MyUtil.replaceAll(cachedWindowsDir, "windir", "");
        cachedWindowsDir = MyUtil.replaceAll(cachedWindowsDir, "=", "");
        cachedWindowsDir = MyUtil.replaceAll(cachedWindowsDir, "=", "");
        cachedWindowsDir = MyUtil.replaceAll(cachedWindowsDir, "\n", "");
        // Stores the discovered path so later runs take the settings branch above.
        if (MyUtil.app!=null && cachedWindowsDir!=null && !"".equals(cachedWindowsDir))
          MyUtil.app.getSettings().setProperty("WINDOWS_DIR", cachedWindowsDir);
      } catch (Throwable e) {
        // Any failure, from starting the process to reading its output, leaves the empty string.
        cachedWindowsDir = "";
      }
    }
    
    return cachedWindowsDir;
  }
  private static String cachedWindowsDir = null;

  /**
   * Relative to the working directory, so it names a different folder depending on where the
   * program is started; reloadDbs scans it before getDbDir.
   */
  static public String getRelativeDbDir() {
    String ret = "."+File.separator+"databases";
    return ret;
  }

  /**
   * On macOS this is ~/Library/ZalmeLin/databases, elsewhere ~/ZalmeLin/databases.
   */
  static public String getDbDir() {
    String ret = "";
    String home = getHomeDir();
    if (MyUtil.isMacOS())
      home += File.separator+"Library";
    if (AppUtil.isKioskMode())
      ;
    ret = home+File.separator+"ZalmeLin"+File.separator+"databases";
    return ret;
  }

  /**
   * The result ends with a separator, so the sys* paths below just append a file name; for example
   * home /home/u gives /home/u/.ZalmeLin/CONFIG/sysData.
   */
  static public String getConfigDir() {
    String ret = getHiddenAppDir()+File.separator+"CONFIG"+File.separator;
    return ret;
  }

  /**
   * Joins "C", a prefix, "-" and seven further parts supplied by MyUtil into a file name, and
   * places it in the CONFIG folder under the working directory rather than under the hidden home
   * folder used by getConfigDir.
   */
  static public String getConfigFilePath() {
    StringBuilder sb = new StringBuilder();
    sb.append("C");
    sb.append(MyUtil.getConfigNamePrefix());
    sb.append("-");
    sb.append(MyUtil.getConfigNameFirst());
    sb.append(MyUtil.getConfigNameSecond());
    sb.append(MyUtil.getConfigNameThird());
    sb.append(MyUtil.getConfigNameFourth());
    sb.append(MyUtil.getConfigNameFifth());
    sb.append(MyUtil.getConfigNameSixth());
    sb.append(MyUtil.getConfigNameSeventh());
    String ret = getCurrentConfigDir()+sb.toString();
    return ret;
  }
  /**
   * Ends with a separator, so callers append a bare file name.
   */
  static public String getCurrentConfigDir() {
    String ret = getCurrentDir()+File.separator+"CONFIG"+File.separator;
    return ret;
  }

  /**
   * A dot-prefixed folder directly in the home directory; getConfigDir nests CONFIG inside it.
   */
  static public String getHiddenAppDir() {
    String ret = getHomeDir()+File.separator+".ZalmeLin";
    return ret;
  }

  /**
   * A hidden file directly in the home directory, outside both the hidden app folder and the
   * database folder.
   */
  static public String getImageLogPath() {
    String ret = getHomeDir()+File.separator+".db_image_log";
    return ret;
  }

  /**
   * getWindowsDir returns an empty string off Windows, so there the result starts with the
   * separator, for example /SYSTEM32/jv_hist.log.
   */
  static public String getWindowsHistoryLogPath() {
    String ret = getWindowsDir()+File.separator+"SYSTEM32"+
                 File.separator+"jv_hist.log";
    return ret;
  }

  /**
   * Climbs from the home directory to its parent and into an All Users folder; the file name is
   * assembled from two literals.
   */
  static public String getAllUsersLogPath() {
    String ret = getHomeDir()+File.separator+".."+File.separator +
                    "All Users"+File.separator+"Application Data"+File.separator +
                    "directm.l"+"og";
    return ret;
  }

  /**
   * A hidden file inside the per-user database folder; reloadDbs lists it, but none of its
   * extension checks match it.
   */
  static public String getHistoryDbPath() {
    String ret = getDbDir()+File.separator+".db_history";
    return ret;
  }

  /**
   * Places a bare file name in the save directory; a path that already has a directory part is
   * returned unchanged.
   */
  static public String resolveSavePath(String path) {
    String saveDir = null;
    if (MyUtil.app!=null)
      saveDir = MyUtil.app.getSettings().getProperty("SAVEDIR");
    // Falls back to MyUtil's default when no app is running or SAVEDIR is unset; an empty SAVEDIR
    // is not replaced.
    if (saveDir==null)
      saveDir = MyUtil.getDefaultSaveDir(); 
    String dir = saveDir;
    String ret = path;
    String path_dir = MyUtil.getDirectory(path);
    // With SAVEDIR set to /home/u/save, notes.txt becomes /home/u/save/notes.txt; an empty SAVEDIR
    // gives /notes.txt.
    if ("".equals(path_dir)) {
      String dir2 = dir;
      // The separator is added only when missing, so a SAVEDIR that already ends in one is not
      // doubled.
      if (!dir.endsWith(File.separator))
        dir2 += File.separator;
      ret = dir2+path;
    }
    return ret;
  }


  /**
   * Returned without a leading dot.
   */
  static public String getPropertiesExtension() {
    return "properties";
  }

  /**
   * Each sys* path is the config directory plus a fixed file name with no extension, so these
   * files all sit side by side in the same CONFIG folder.
   */
  static public String getSysDataPath() {
    String ret = getConfigDir()+"sysData";
    return ret;
  }

  static public String getSysBookmarkPath() {
    String ret = getConfigDir()+"sysBookmark";
    return ret;
  }

  static public String getSysHistoryBiblePath() {
    String ret = getConfigDir()+"sysHistoryBible";
    return ret;
  }
  static public String getSysHistoryDictPath() {
    String ret = getConfigDir()+"sysHistoryDict";
    return ret;
  }
  static public String getSysHistorySearchBiblePath() {
    String ret = getConfigDir()+"sysHistorySearchBible";
    return ret;
  }
  static public String getSysHistorySearchDictPath() {
    String ret = getConfigDir()+"sysHistorySearchDict";
    return ret;
  }
  static public String getSysHistoryLastDictPath() {
    String ret = getConfigDir()+"sysHistoryLastDict";
    return ret;
  }

  /**
   * Covers bible, dictionary, reference and map modules only; the audio and transl lists are left
   * out.
   */
  static public MyVector getAllDbs() {
    return collectDbs(false, false);
  }
  /**
   * Adds modules kind by kind in a fixed order: bibles, dictionaries, references, then audio and
   * transl when asked, and maps last, skipping null slots. Every list must already have been
   * created by reloadDbs.
   */
  static public MyVector collectDbs(boolean addAudio, boolean addTransl) {
    MyVector dbs = new MyVector();
    for (int i=0; i<bibleDbs.size(); i++) {
      MyBibleDb db = (MyBibleDb) bibleDbs.get(i);
      if (db==null)
        continue;
      dbs.add(db);
    }
    for (int i=0; i<dictDbs.size(); i++) {
      MyDictDb db = (MyDictDb) dictDbs.get(i);
      if (db==null)
        continue;
      dbs.add(db);
    }
    for (int i=0; i<refDbs.size(); i++) {
      MyRefDb db = (MyRefDb) refDbs.get(i);
      if (db==null)
        continue;
      dbs.add(db);
    }
    if (addAudio==true) {
      for (int i=0; i<audioDbs.size(); i++) {
        MyAudioDb db = (MyAudioDb) audioDbs.get(i);
        if (db==null)
          continue;
        dbs.add(db);
      }
    }
    if (addTransl==true) {
      for (int i=0; i<translDbs.size(); i++) {
        MyDictDb db = (MyDictDb) translDbs.get(i);
        if (db==null)
          continue;
        dbs.add(db);
      }
    }
    for (int i=0; i<mapDbs.size(); i++) {
      MyMapDb db = (MyMapDb) mapDbs.get(i);
      if (db==null)
        continue;
      dbs.add(db);
    }
    return dbs;
  }
  
  /**
   * Each moveLanguageFirst call is a stable split, so the language applied last ends up at the
   * front: second language, system language, en, grc, he, then the rest, each group keeping its
   * earlier order. For example de, en, he with both languages de: he gives he, de, en; en gives
   * en, he, de; de gives de, en, he.
   */
  static public MyVector sortDbsByLanguage(MyVector dbs) {
    MyVector dbs2 = moveLanguageFirst(dbs, "he");
    MyVector dbs3 = moveLanguageFirst(dbs2, "grc");
    MyVector dbs4 = moveLanguageFirst(dbs3, "en");
    String lang = MyLanguageUtil.getSystemLanguage();
    MyVector dbs5 = moveLanguageFirst(dbs4, lang);
    String lang2 = MyLanguageUtil.getLanguage2();
    MyVector dbs6 = moveLanguageFirst(dbs5, lang2);
    return dbs6;
  }
  /**
   * Builds a new list with the matching modules first and the rest after, both in input order, and
   * leaves the input unchanged. A null lang matches nothing, and each module's getLanguage() must
   * not return null, since equals is called on it.
   */
  static private MyVector moveLanguageFirst(MyVector dbs, String lang) {
    MyVector dbs1 = new MyVector();
    MyVector dbs2 = new MyVector();
    for (int i=0; i<dbs.size(); i++) {
      MyDb db = (MyDb) dbs.get(i);
      if (db.getLanguage().equals(lang))
        dbs1.add(db);
      else
        dbs2.add(db);
    }
    for (int i=0; i<dbs2.size(); i++) {
      MyDb db = (MyDb) dbs2.get(i);
      dbs1.add(db);
    }
    return dbs1;
  }

  /**
   * Matches on getModuleType2, not the type getDb uses, and searches only the kinds in getAllDbs;
   * a name that MyUtil.isEmpty rejects returns an empty list.
   */
  static public MyVector getDbsByName(String name) {
    MyVector ret = new MyVector();
    if (MyUtil.isEmpty(name))
      return ret;
    MyVector alldbs = collectDbs(false,false);
    for (int i=0; i<alldbs.size(); i++) {
      MyDb db = (MyDb) alldbs.get(i);
      if (name.equals(db.getModuleType2())) {
        ret.add(db);
      }
    }
    return ret;
  }


  /**
   * Returns the first bible whose type matches, read back from bibleDbs by its index; a null type
   * returns null.
   */
  static public MyBibleDb getBibleDb(String bibleType) {
    if (bibleType==null)
      return null;
    int found = -1;
    for (int i=0; i<bibleDbs.size(); i++) {
      MyBibleDb db = (MyBibleDb) bibleDbs.get(i);
      if (db==null)
        continue;
      if (bibleType.equals(db.getBibleType())) {
        found = i;
        break;
      }
    }
    MyBibleDb dbFound = null;
    if (found!=-1)
      dbFound = (MyBibleDb) bibleDbs.get(found);
    return dbFound;
  }
  /**
   * Relies on bibleVisible having the same index order as bibleDbs, which reloadDbs sets up after
   * sorting. bibleType must not be null here, unlike in getBibleDb, and an unknown type gives
   * false.
   */
  static public boolean isBibleVisible(String bibleType) {
    boolean ret = false;
    int found = -1;
    for (int i=0; i<bibleDbs.size(); i++) {
      MyBibleDb db = (MyBibleDb) bibleDbs.get(i);
      if (db==null)
        continue;
      if (bibleType.equals(db.getBibleType())) {
        found = i;
        break;
      }
    }
    if (found!=-1) {
      ret = ((Boolean)bibleVisible.get(found)).booleanValue();
    }
    return ret;
  }  
  /**
   * Updates every matching entry, not just the first, and writes YES or NO under
   * BIBLE_VISIBLE_<type> so the next reloadDbs restores the choice; an unknown type changes
   * nothing.
   */
  static public void setBibleVisible(String bibleType, boolean vis) {
    for (int i=0; i<bibleDbs.size(); i++) {
      MyBibleDb db =(MyBibleDb) bibleDbs.get(i);
      if (db==null) {
        continue;
      }
      if (bibleType.equals(db.getBibleType())) {
        Boolean bvis = new Boolean(vis);
        bibleVisible.set(i,bvis);
        String val = "YES";
        if (vis==false)
          val = "NO";
        String sett = "BIBLE_VISIBLE_"+bibleType;
        AppUtil.installSettings.setProperty(sett,val);      
      }
    }
  }


  /**
   * Tries each kind in turn and returns the first hit: bible, dictionary (which already falls back
   * to transl), reference, audio, transl, then map. A type present in two kinds resolves to the
   * earlier one.
   */
  static public MyDb getDb(String moduleType) {
    if (moduleType==null)
      return null;
    MyBibleDb bibleDb = getBibleDb(moduleType);
    if (bibleDb!=null)
      return bibleDb;
    MyDb dictDb = (MyDb) getDictDb(moduleType);
    if (dictDb!=null)
      return dictDb;
    MyRefDb refDb = getRefDb(moduleType);
    if (refDb!=null)
      return refDb;
    MyAudioDb audioDb = getAudioDb(moduleType);
    if (audioDb!=null)
      return audioDb;
    MyDb translDb = (MyDb) getTranslDictDb(moduleType);
    if (translDb!=null)
      return translDb;
    MyMapDb mapDb = getMapDb(moduleType);
    if (mapDb!=null)
      return mapDb;
    return null;
  }
  /**
   * Compares normalized full paths, so relative and absolute spellings of the same file match.
   * Only bible, dictionary and reference modules are searched, and modules without a filePath are
   * skipped.
   */
  static public MyDb getDbByFile(String filepath) {
    String fullpath = MyUtil.getFullPath(new File(filepath));
    for (int i=0; i<bibleDbs.size(); i++) {
      MyBibleDb db = (MyBibleDb) bibleDbs.get(i);
      if (db==null)
        continue;
      if ((db.filePath!=null)&&(fullpath.equals(MyUtil.getFullPath(new File(db.filePath))))) {
        return db;
      }
    }
    for (int i=0; i<dictDbs.size(); i++) {
      MyDictDb db = (MyDictDb) dictDbs.get(i);
      if (db==null)
        continue;
      // filePath is reached through the cast to MyDb, as it is for every dictionary entry below.
      if ((((MyDb) db).filePath!=null)&&(fullpath.equals(MyUtil.getFullPath(new File(((MyDb) db).filePath))))) {
        return (MyDb) db;
      }
    }
    for (int i=0; i<refDbs.size(); i++) {
      MyRefDb db = (MyRefDb) refDbs.get(i);
      if (db==null)
        continue;
      if ((db.filePath!=null)&&(fullpath.equals(MyUtil.getFullPath(new File(db.filePath))))) {
        return db;
      }
    }
    return null;
  }

  /**
   * Searches dictDbs first and only then the transl list, so a dictionary and a transl module with
   * the same type resolve to the dictionary.
   */
  static public MyDictDb getDictDb(String dictType) {
    if (dictType==null)
      return null;
    int found = -1;
    for (int i=0; i<dictDbs.size(); i++) {
      MyDictDb db = (MyDictDb) dictDbs.get(i);
      if (db==null)
        continue;
      if (dictType.equals(db.getDictType())) {
        found = i;
        break;
      }
    }
    MyDictDb dbFound = null;
    if (found!=-1)
      dbFound = (MyDictDb) dictDbs.get(found);
    if (dbFound!=null)
      return dbFound;
    dbFound = getTranslDictDb(dictType);
    return dbFound;
  }
  /**
   * Uses the same index alignment as isBibleVisible, here against dictVisible; transl modules are
   * not in dictDbs and report false.
   */
  static public boolean isDictVisible(String dictType) {
    boolean ret = false;
    int found = -1;
    for (int i=0; i<dictDbs.size(); i++) {
      MyDictDb db = (MyDictDb) dictDbs.get(i);
      if (db==null)
        continue;
      if (dictType.equals(db.getDictType())) {
        found = i;
        break;
      }
    }
    if (found!=-1) {
      ret = ((Boolean)dictVisible.get(found)).booleanValue();
    }
    return ret;
  }  
  /**
   * Persists the choice under DICT_VISIBLE_<type>; as with bibles, every matching entry is
   * updated.
   */
  static public void setDictVisible(String dictType, boolean vis) {
    for (int i=0; i<dictDbs.size(); i++) {
      MyDictDb db =(MyDictDb) dictDbs.get(i);
      if (db==null)
        continue;
      if (dictType.equals(db.getDictType())) {
        Boolean bvis = new Boolean(vis);
        dictVisible.set(i,bvis);
        String val = "YES";
        if (vis==false || bvis.booleanValue()==false)
          val = "NO";
        String sett = "DICT_VISIBLE_"+dictType;
        AppUtil.installSettings.setProperty(sett,val);      
      }
    }
  }  


  /**
   * Reads refVisible at the matching index; an unknown type gives false.
   */
  static public boolean isRefVisible(String refType) {
    boolean ret = false;
    int found = -1;
    for (int i=0; i<refDbs.size(); i++) {
      MyRefDb db = (MyRefDb) refDbs.get(i);
      if (db==null)
        continue;
      if (refType.equals(db.getRefType())) {
        found = i;
        break;
      }
    }
    if (found!=-1) {
      ret = ((Boolean)refVisible.get(found)).booleanValue();
    }
    return ret;
  }
  
  /**
   * Returns the first reference module whose type matches, or null.
   */
  static public MyRefDb getRefDb(String refType) {
    if (refType==null)
      return null;
    int found = -1;
    for (int i=0; i<refDbs.size(); i++) {
      MyRefDb db = (MyRefDb) refDbs.get(i);
      if (db==null)
        continue;
      if (refType.equals(db.getRefType())) {
        found = i;
        break;
      }
    }
    MyRefDb dbFound = null;
    if (found!=-1)
      dbFound = (MyRefDb) refDbs.get(found);
    return dbFound;
  }
  /**
   * Returns the first audio module whose type matches, or null.
   */
  static public MyAudioDb getAudioDb(String audioType) {
    if (audioType==null)
      return null;
    int found = -1;
    for (int i=0; i<audioDbs.size(); i++) {
      MyAudioDb db = (MyAudioDb) audioDbs.get(i);
      if (db==null)
        continue;
      if (audioType.equals(db.getAudioType())) {
        found = i;
        break;
      }
    }
    MyAudioDb dbFound = null;
    if (found!=-1)
      dbFound = (MyAudioDb) audioDbs.get(found);
    return dbFound;
  }

  /**
   * Serves both direct lookups and the fallback in getDictDb.
   */
  static public MyDictDb getTranslDictDb(String dictType) {
    if (dictType==null)
      return null;
    int found = -1;
    for (int i=0; i<translDbs.size(); i++) {
      MyDictDb db = (MyDictDb) translDbs.get(i);
      if (db==null)
        continue;
      if (dictType.equals(db.getDictType())) {
        found = i;
        break;
      }
    }
    MyDictDb dbFound = null;
    if (found!=-1)
      dbFound = (MyDictDb) translDbs.get(found);
    return dbFound;
  }

  /**
   * Returns the first map module whose type matches, or null.
   */
  static public MyMapDb getMapDb(String mapType) {
    if (mapType==null)
      return null;
    int found = -1;
    for (int i=0; i<mapDbs.size(); i++) {
      MyMapDb db = (MyMapDb) mapDbs.get(i);
      if (db==null)
        continue;
      if (mapType.equals(db.getMapType())) {
        found = i;
        break;
      }
    }
    MyMapDb dbFound = null;
    if (found!=-1)
      dbFound = (MyMapDb) mapDbs.get(found);
    return dbFound;
  }

  /**
   * Rebuilds every module list from disk, so any module object a caller holds from before may
   * already be closed.
   */
  static public void reloadDbs() throws SQLException {
    // Closing goes through the old name lists and the lookup methods, so it must happen before
    // those lists are replaced below; null name lists mean this is the first load.
    if (bibleNames!=null) {
      for (int i=0; i<bibleNames.size(); i++) {
        String bibleType = (String) bibleNames.get(i);
        MyBibleDb bibleDb = MyDbUtil.getBibleDb(bibleType);
        if (bibleDb!=null)
          bibleDb.close();
      }
    }
    bibleNames = new MyVector(); 
    bibleDbs = new MyVector();

    if (dictNames!=null) {
      for (int i=0; i<dictNames.size(); i++) {
        String dictType = (String) dictNames.get(i);
        MyDictDb dictDb = MyDbUtil.getDictDb(dictType);
        if (dictDb!=null)
          ((MyDb) dictDb).close();
      }
    }
    dictNames = new MyVector(); 
    dictDbs = new MyVector();

    if (refNames!=null) {
      for (int i=0; i<refNames.size(); i++) {
        String refType = (String) refNames.get(i);
        MyRefDb refDb = MyDbUtil.getRefDb(refType);
        if (refDb!=null)
          refDb.close();
      }
    }
    refNames = new MyVector(); 
    refDbs = new MyVector();

    // Audio modules are closed straight from their module list rather than by name.
    if (audioDbs!=null) {
      for (int i=0; i<audioDbs.size(); i++) {
        MyAudioDb db = (MyAudioDb) audioDbs.get(i);
        if (db!=null)
          db.close();
      }
    }
    audioNames = new MyVector(); 
    audioDbs = new MyVector();

    if (translNames!=null) {
      for (int i=0; i<translNames.size(); i++) {
        String translType = (String) translNames.get(i);
        MyDictDb translDb = MyDbUtil.getTranslDictDb(translType);
        if (translDb!=null)
          ((MyDb) translDb).close();
      }
    }
    translNames = new MyVector(); 
    translDbs = new MyVector();

    if (mapNames!=null) {
      for (int i=0; i<mapNames.size(); i++) {
        String mapType = (String) mapNames.get(i);
        MyMapDb mapDb = MyDbUtil.getMapDb(mapType);
        if (mapDb!=null)
          mapDb.close();
      }
    }
    mapNames = new MyVector(); 
    mapDbs = new MyVector();


    bibleNames = new MyVector(); 
    bibleDbs = new MyVector();
    dictNames = new MyVector(); 
    dictDbs = new MyVector();
    refNames = new MyVector(); 
    refDbs = new MyVector();
    audioNames = new MyVector(); 
    audioDbs = new MyVector();
    translNames = new MyVector(); 
    translDbs = new MyVector();
    mapNames = new MyVector(); 
    mapDbs = new MyVector();



    // Both scan folders are created when absent before they are listed.
    File relFC = new File(getRelativeDbDir());
    if (!relFC.exists()) {
      relFC.mkdirs();
    }
    File fc = new File(MyDbUtil.getDbDir());
    if (!fc.exists()) {
      fc.mkdirs();
    }
    AppUtil.isKioskMode();
    String[] relList = relFC.list();
    // File.list returns null when the path is not a readable directory; an empty array keeps the
    // loops below working.
    if (relList==null)
      relList = new String[0];
    String[] relFullnameList = new String[relList.length];
    for (int i=0; i<relList.length; i++) {
      relFullnameList[i] = ""+relFC+File.separator+relList[i];
    }
    String[] list = fc.list();
    if (list==null)
      list = new String[0];
    String[] fullnameList = new String[list.length];
    for (int i=0; i<list.length; i++) {
      fullnameList[i] = ""+fc+File.separator+list[i];
    }
        
    // Relative entries come before home entries, so on a type clash the module from ./databases
    // keeps its name and the later one is renamed.
    list = MyUtil.concatArrays(relList,list);
    fullnameList = MyUtil.concatArrays(relFullnameList, fullnameList);
    // Installed font names, used below to match a bible's default font.
    String[] moduleVisable = MyUtil.getFontNames();
    // Shared by the bible, dictionary, transl and sqlite branches, so their prompts appear at most
    // five times per reload; the ref, audio and map branches always prompt and do not count.
    int questionsShown = 0;
    for (int i=0; i<list.length; i++) {
      // Extensions are compared in lower case, so a file named KJV.BBL loads too; the first
      // matching branch wins, and files matching none are ignored.
      if (list[i].toLowerCase().endsWith(".bbl")) {
        String fullname = fullnameList[i];
        try {
          MyBibleDbFile db = new MyBibleDbFile(fullname);
          // When compareVersions puts 5.4.0 below the file's minimum version, the module is closed
          // and left out. The prompt key combines type and version, and the prompt shows while
          // that install setting is YES, its default.
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getBibleType()+"_"+db.getVersion();
            String installSetting = AppUtil.installSettings.getPropertyOrDefault(where,"YES");
            if (installSetting.equals("YES") && questionsShown<5) {
              questionsShown++;
              AppUIUtil.showOptionMessage(db.getBibleType(), MyUtil.translate("This database file requires the following minimal program version:")+
                       " "+db.getMinProgramVersion()+"   ("+fullname+")",
                       where,true);        
            }
            db.close();
          }
          else {
            // A duplicate type gets the file name appended; for example a second KJV bible from
            // kjv2.bbl becomes KJV#kjv2.bbl, which also changes its visibility and font setting
            // keys.
            if (bibleNames.contains(db.getBibleType())) {
              String name_renamed = db.getBibleType()+"#"+list[i];
              db.setBibleType(name_renamed);
            }
            MyDbUtil.bibleNames.add(db.getBibleType());
            MyDbUtil.bibleDbs.add(db);
            // Only when no BIBLE font is saved yet for this type, the first installed font equal
            // to the default ignoring case is saved, in its installed spelling.
            String curFontName = db.getDefaultFontName(); 
            if (curFontName!=null && !"".equals(curFontName)) {
              if (!FontProperty.hasFontName("BIBLE",db.getBibleType())) {
                for (int z=0; z<moduleVisable.length; z++) {
                  if (curFontName.equalsIgnoreCase(moduleVisable[z])) {
                    FontProperty.saveFontName("BIBLE",db.getBibleType(),moduleVisable[z]);
                    break;
                  }
                }
              }
            }            
          }          
        } catch (Throwable e) {
          // Any failure while opening or checking a file is logged and shown as a possibly damaged
          // file, and scanning goes on with the next file.
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".dic") ||
          list[i].toLowerCase().endsWith(".cmt") ||
          list[i].toLowerCase().endsWith(".ebook")
          ) {
        String fullname = fullnameList[i];
        try {
          // Follows the bible flow; .dic, .cmt and .ebook files all open through MyDictDbFile into
          // the dictionary list.
          MyDictDbFile db = new MyDictDbFile(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getDictType()+"_"+db.getVersion();
            String installSetting = AppUtil.installSettings.getPropertyOrDefault(where,"YES");
            if (installSetting.equals("YES") && questionsShown<5) {
              questionsShown++;
              AppUIUtil.showOptionMessage(db.getDictType(), MyUtil.translate("This database file requires the following minimal program version:")+
                 " "+db.getMinProgramVersion()+"   ("+fullname+")",
                 where,true);        
            }
            db.close();
          }
          else {  
            if (dictNames.contains(db.getDictType())) {
              String name_renamed = db.getDictType()+"#"+list[i];
              db.setDictType(name_renamed);
            }              
            MyDbUtil.dictNames.add(db.getDictType());
            MyDbUtil.dictDbs.add(db);
          }
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".transl")) {
        String fullname = fullnameList[i];
        try {
          // Transl files open like dictionaries but go to the separate transl lists, so their
          // duplicate check runs against transl names only.
          MyDictDbFile db = new MyDictDbFile(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getDictType()+"_"+db.getVersion();
            String installSetting = AppUtil.installSettings.getPropertyOrDefault(where,"YES");
            if (installSetting.equals("YES") && questionsShown<5) {
              questionsShown++;
              AppUIUtil.showOptionMessage(db.getDictType(), MyUtil.translate("This database file requires the following minimal program version:")+
                       " "+db.getMinProgramVersion()+"   ("+fullname+")",
                       where,true);
            }
            db.close();
          }
          else {
            if (translNames.contains(db.getDictType())) {
              String name_renamed = db.getDictType()+"#"+list[i];
              db.setDictType(name_renamed);
            }
            translNames.add(db.getDictType());
            translDbs.add(db);
          }
          
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".sqlite")) {
        String fullname = fullnameList[i];
        try {
          // SQL dictionaries share dictNames with file dictionaries, so a clash between the two
          // formats is renamed too.
          MyDictDbSQL db = new MyDictDbSQL(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getDictType()+"_"+db.getVersion();
            String installSetting = AppUtil.installSettings.getPropertyOrDefault(where,"YES");
            if (installSetting.equals("YES") && questionsShown<5) {
              questionsShown++;
              AppUIUtil.showOptionMessage(db.getDictType(), MyUtil.translate("This database file requires the following minimal program version:")+
                       " "+db.getMinProgramVersion()+"   ("+fullname+")",
                       where,true);
            }
            db.close();
          }
          else {
            if (dictNames.contains(db.getDictType())) {
              String name_renamed = db.getDictType()+"#"+list[i];
              db.setDictType(name_renamed);
            }
            MyDbUtil.dictNames.add(db.getDictType());
            MyDbUtil.dictDbs.add(db);
          }
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".ref")) {
        String fullname = fullnameList[i];
        try {
          // References skip the install setting and the five-prompt limit, and duplicate types are
          // added without renaming.
          MyRefDb db = new MyRefDb(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getRefType()+"_"+db.getVersion();
            AppUIUtil.showOptionMessage(db.getRefType(), MyUtil.translate("This database file requires the following minimal program version:")+
                     " "+db.getMinProgramVersion()+"   ("+fullname+")",
                     where,true);
            db.close();
          }
          else {
            refNames.add(db.getRefType());
            MyDbUtil.refDbs.add(db);            
          }
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".audio")) {
        String fullname = fullnameList[i];
        try {
          // Audio modules follow the reference flow: unconditional prompt, no renaming.
          MyAudioDb db = new MyAudioDb(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getAudioType()+"_"+db.getVersion();
            AppUIUtil.showOptionMessage(db.getAudioType(), MyUtil.translate("This database file requires the following minimal program version:")+
                     " "+db.getMinProgramVersion()+"   ("+fullname+")",
                     where,true);
            db.close();
          }
          else {
            audioNames.add(db.getAudioType());
            MyDbUtil.audioDbs.add(db);            
          }
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      } else
      if (list[i].toLowerCase().endsWith(".map")) {
        String fullname = fullnameList[i];
        try {
          MyMapDb db = new MyMapDb(fullname);
          if (MyUtil.compareVersions("5.4.0",db.getMinProgramVersion())<0) {
            String where = "QUESTION_REQUIRES_MIN_PROGRAM_VERSION_"+db.getMapType()+"_"+db.getVersion();
            AppUIUtil.showOptionMessage(db.getMapType(), MyUtil.translate("This database file requires the following minimal program version:")+
                     " "+db.getMinProgramVersion()+"   ("+fullname+")",
                     where,true);
            db.close();
          }
          else {
            boolean moduleOk = true;
            // a map module without relief data and without svg elements is an obsolete format
            if ((db.reliefStore==null || db.reliefStore.getRowCount2()<=0) && db.svgElemOtherStore==null) {
              moduleOk = false;
              // Obsolete maps get their own prompt key, then are closed and left out.
              String where = "QUESTION_REQUIRES_MIN_MODULE_VERSION_"+db.getMapType()+"_"+db.getVersion();
              AppUIUtil.showOptionMessage(db.getMapType(), 
                       MyUtil.translate("The following file is obsolete:")+
                       "\n"+
                       "\n"+db.getMapType()+
                       "\n"+
                       "\n"+
                       "("+fullname+")"+
                       "\n"+
                       "\n"+MyUtil.translate("Please download the latest version of the module"),
                       where,true);
              db.close();
            }
            if (moduleOk) {
              mapNames.add(db.getMapType());
              MyDbUtil.mapDbs.add(db);                        
            }
          }
        } catch (Throwable e) {
          MyUtil.logException(e);
          MyUtil.showMessage("",MyUtil.translate("This database file may be damaged:")+" "+fullname+"\n"+
            "("+MyUtil.getExceptionText(e)+")");
        }
      }
    }

    // One comparator sorts every kind except audio.
    MyDbOrderComparator comparator = new MyDbOrderComparator();

    // The personal notes database from the config folder is added after the scan, so it never goes
    // through duplicate renaming; a missing file is simply left out.
    String cmtDbFile = MyDbUtil.getConfigDir()+"MyNote.db";
    try {
      File file = new File(cmtDbFile);
      if (file.exists()) {
        MyDictDbSQL dictDbSql = new MyDictDbSQL(cmtDbFile);
        MyDbUtil.dictNames.add(dictDbSql.getDictType());
        MyDbUtil.dictDbs.add(dictDbSql);
      }
    }
    catch (Throwable e) {
      // an unreadable personal database is skipped
    }    

    String comDbFile = MyDbUtil.getConfigDir()+"MyCommentary.db";
    try {
      File file = new File(comDbFile);
      if (file.exists()) {
        MyDictDbSQL dictDbSql = new MyDictDbSQL(comDbFile);
        MyDbUtil.dictNames.add(dictDbSql.getDictType());
        MyDbUtil.dictDbs.add(dictDbSql);
        // The commentary database is also registered as the source for commentary highlights.
        MyHighlight.setCommentaryHighlightDb(dictDbSql);
      }
    }
    catch (Throwable e) {
      // an unreadable personal database is skipped
    }    
    

    // After each list is sorted, its name list is rewritten from getModuleType so that index i of
    // names and modules refers to the same module again.
    MyUtil.sortVector(bibleDbs,-1,true,comparator);
    for (int i=0; i<bibleDbs.size(); i++) {
      MyDb db = (MyDb) bibleDbs.get(i);
      bibleNames.set(i, db.getModuleType());
    }
    MyUtil.sortVector(dictDbs,-1,true,comparator);
    for (int i=0; i<dictDbs.size(); i++) {
      MyDb db = (MyDb) dictDbs.get(i);
      dictNames.set(i, db.getModuleType());
    }
    MyUtil.sortVector(refDbs,-1,true,comparator);
    for (int i=0; i<refDbs.size(); i++) {
      MyDb db = (MyDb) refDbs.get(i);
      refNames.set(i, db.getModuleType());
    }
    MyUtil.sortVector(translDbs,-1,true,comparator);
    for (int i=0; i<translDbs.size(); i++) {
      MyDb db = (MyDb) translDbs.get(i);
      translNames.set(i, db.getModuleType());
    }
    MyUtil.sortVector(mapDbs,-1,true,comparator);
    for (int i=0; i<mapDbs.size(); i++) {
      MyDb db = (MyDb) mapDbs.get(i);
      mapNames.set(i, db.getModuleType());
    }

    
    // Called once the modules are loaded and sorted, before visibility is read.
    MyRegUtil.initTrialRecords();              
    // Flags are built in sorted name order and default to YES when nothing is stored, keeping them
    // aligned with the module lists for the is*Visible methods.
    bibleVisible = new MyVector(MyDbUtil.bibleNames.size(),(byte)0);
    for (int i=0; i<MyDbUtil.bibleNames.size(); i++) {
      String bibleType = (String) MyDbUtil.bibleNames.get(i);
      String sett = "BIBLE_VISIBLE_"+bibleType;
      String visible = AppUtil.installSettings.getPropertyOrDefault(sett,"YES");
      boolean vis = "YES".equals(visible);
      bibleVisible.add(new Boolean(vis));
    }
    dictVisible = new MyVector(MyDbUtil.dictNames.size(),(byte)0);
    for (int i=0; i<MyDbUtil.dictNames.size(); i++) {
      String dictType = (String) MyDbUtil.dictNames.get(i);
      String sett = "DICT_VISIBLE_"+dictType;
      String visible = AppUtil.installSettings.getPropertyOrDefault(sett,"YES");
      boolean vis = "YES".equals(visible);
      dictVisible.add(new Boolean(vis));
    }
    refVisible = new MyVector(MyDbUtil.refNames.size(),(byte)0);
    for (int i=0; i<MyDbUtil.refNames.size(); i++) {
      String refType = (String) MyDbUtil.refNames.get(i);
      String sett = "REF_VISIBLE_"+refType;
      String visible = AppUtil.installSettings.getPropertyOrDefault(sett,"YES");
      boolean vis = "YES".equals(visible);
      refVisible.add(new Boolean(vis));
    }
  }

  /**
   * Returns in MyReturn.first and second the start and end offsets of an excerpt of data around
   * pos. The excerpt is widened stepwise to nearby line, sentence or tag breaks, with stops at set
   * distances from pos, then extended rightward until formatting tags opened inside it are closed.
   */
  public static MyReturn getSnippetRange(String data, int pos) {
    // ======= GET TAG FROM LEFT SIDE OF POS
      int tagIdxLeft = -1;
      // Each pass searches backward from tagIdxTmp, which starts at pos and then moves to the
      // boundary found by the previous pass, so the excerpt grows one break at a time.
      int tagIdxTmp = pos;
      int stepback = 0;
      do {
        if (tagIdxLeft!=-1)
          tagIdxTmp = tagIdxLeft;
        MyVector indexes = new MyVector();
        indexes.clear();
        // The start offsets 5, 6 and 7 are one more than the lengths of the three br forms, so a
        // break ending exactly at tagIdxTmp is not found again; a <br> at 96 gives boundary 100,
        // and the next search starts at 95.
        int lastIdxBRA = data.lastIndexOf("<br>",tagIdxTmp-5);
        indexes.add(new Integer(lastIdxBRA));
        int lastIdxBRB = data.lastIndexOf("<br/>",tagIdxTmp-6);
        indexes.add(new Integer(lastIdxBRB));
        int lastIdxBRC = data.lastIndexOf("<br />",tagIdxTmp-7);
        indexes.add(new Integer(lastIdxBRC));

        int lastIdx = getMaxIndex(indexes);
        int lastIdx2 = lastIdx;
        // The boundary for a br is just after its closing '>'.
        if (lastIdx!=-1)
          lastIdx2 = data.indexOf(">",lastIdx)+1;
        // The boundary is the character after the newline; searching from 5 back also skips the
        // newline found in the last pass.
        int lastIdxN = data.lastIndexOf("\n",tagIdxTmp-5);
        if (lastIdxN!=-1)
          lastIdxN++;

        indexes.clear();
        indexes.add(new Integer(data.lastIndexOf(". ",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf(".\n",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("! ",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("!\n",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("? ",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("?\n",tagIdxTmp-3)));
        int lastIdxSentence = getMaxIndex(indexes);
        // Adding 2 skips the mark and the space or newline after it, so the excerpt begins at the
        // next sentence.
        if (lastIdxSentence!=-1)
          lastIdxSentence += 2;
        
        // Heading and paragraph tags set the boundary at the '<' itself.
        int lastIdxH = data.lastIndexOf("<h", tagIdxTmp-7);
        int lastIdxP = data.lastIndexOf("<p", tagIdxTmp-7);
        
        // Single punctuation and quote marks give a fallback boundary just after the mark.
        indexes.clear();
        indexes.add(new Integer(data.lastIndexOf(";",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf(".",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("?",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("!",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("\"",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("'",tagIdxTmp-3)));
        indexes.add(new Integer(data.lastIndexOf("--",tagIdxTmp-3)));
        int lastIdxPunc = getMaxIndex(indexes);

        if (lastIdxPunc!=-1)
          lastIdxPunc++;

        // Picks the largest, so nearest to pos, of the br, newline, sentence, heading and
        // paragraph candidates; each replaces the current choice only when it lies closer.
        int tagIdxNew = lastIdx2;
        if (tagIdxNew==-1 || 
            (tagIdxNew!=-1 && (
             (lastIdxN!=-1 && lastIdxN>tagIdxNew))))
          tagIdxNew = lastIdxN;
        if (tagIdxNew==-1 || 
          (tagIdxNew!=-1 && (
               (lastIdxSentence!=-1 && lastIdxSentence>tagIdxNew))))
          tagIdxNew = lastIdxSentence;
        if (tagIdxNew==-1 || 
          (tagIdxNew!=-1 && (
           (lastIdxH!=-1 && lastIdxH>tagIdxNew))))
          tagIdxNew = lastIdxH;
        if (tagIdxNew==-1 || 
          (tagIdxNew!=-1 && (
           (lastIdxP!=-1 && lastIdxP>tagIdxNew))))
          tagIdxNew = lastIdxP;
        // punctuation is used only when no structural break is near enough
        if ((tagIdxNew==-1 || tagIdxNew<(pos-300)) &&
              (tagIdxNew==-1 || 
                (tagIdxNew!=-1 && (
        (lastIdxPunc!=-1 && lastIdxPunc>tagIdxNew)))))
          tagIdxNew = lastIdxPunc;

        // With pos 1000 and a best structural break at 650, more than 300 back, a punctuation mark
        // at 980 is taken instead; no candidate at all ends the search.
        if (tagIdxNew==-1)
          break;
        // br and newline choices count as step-backs; stepback is not reset, so steps taken here
        // also count in the right-side loop.
        if (tagIdxNew==lastIdx2) {
          stepback++;
        }
        else if (tagIdxNew==lastIdxN) {
          stepback++;
        }
        // After the first pass, a break more than 300 before pos ends the search without being
        // taken.
        if (tagIdxLeft!=-1 && tagIdxNew<(pos-300))
          break;
        tagIdxLeft = tagIdxNew;
        // Two step-backs stop the search once the start is over 200 before pos, three once it is
        // over 50 before; for example pos 500 after a br at 420 and a newline at 280 stops, since
        // 280 is below 300.
        if (stepback>=2 && tagIdxLeft<(pos-200))
          break;
        if (stepback>=3 && tagIdxLeft<(pos-50))
          break;
        // A heading or paragraph tag is taken as the start of a block and ends the search.
        if (tagIdxLeft==lastIdxH)
          break;
        if (tagIdxLeft==lastIdxP)
          break;
      } while (true);
      // No break at all means the excerpt starts at the beginning of data.
      if (tagIdxLeft==-1)
        tagIdxLeft = 0;
      
      // Looks about 30 characters past the start; a '>' before any '<' means the start fell inside
      // a tag, so it moves past that tag.
      for (int i=tagIdxLeft; i<pos; i++) {
        char c = data.charAt(i);
        if (i>(tagIdxLeft+30))
          break;
        if (c=='<')
          break; // a tag starts here, so leave the left side as it is
        else if (c=='>') {
          tagIdxLeft = i+1; // inside a tag, so move to the end of that tag
          break;
        }
      }
      
    // ======= GET TAG FROM RIGHT SIDE OF POS
    int tagIdxRight = -1;
    // Mirrors the left search moving forward from pos, with every search starting 5 past
    // tagIdxTmp2.
    int tagIdxTmp2 = pos;
    do {
      if (tagIdxRight!=-1)
        tagIdxTmp2 = tagIdxRight;
      MyVector indexes = new MyVector();
      indexes.clear();
      int firstIdxBRA = data.indexOf("<br>",tagIdxTmp2+5);
      indexes.add(new Integer(firstIdxBRA));
      int firstIdxBRB = data.indexOf("<br/>",tagIdxTmp2+6);
      indexes.add(new Integer(firstIdxBRB));
      int firstIdxBRC = data.indexOf("<br />",tagIdxTmp2+7);
      indexes.add(new Integer(firstIdxBRC));
      // On this side the boundary is the '<' of the br, so the break itself stays outside the
      // excerpt.
      int firstIdx = getMinIndex(indexes);
      
      int firstIdxN = data.indexOf("\n",tagIdxTmp2+5);
      
      indexes.clear();
      indexes.add(new Integer(data.indexOf(". ",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf(".\n",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("! ",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("!\n",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("? ",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("?\n",tagIdxTmp2+5)));
      int firstIdxSentence = getMinIndex(indexes);
      // Adding 1 keeps the sentence mark inside the excerpt and leaves the following space out.
      if (firstIdxSentence!=-1)
        firstIdxSentence += 1;

      int firstIdxH = data.indexOf("<h", tagIdxTmp2+5);
      int firstIdxP = data.indexOf("<p", tagIdxTmp2+5);

      indexes.clear();
      indexes.add(new Integer(data.indexOf(";",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf(".",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("?",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("!",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("\"",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("'",tagIdxTmp2+5)));
      indexes.add(new Integer(data.indexOf("--",tagIdxTmp2+5)));
      int firstIdxPunc = getMinIndex(indexes);

      // The nearest candidate after pos wins here, the mirror of the left side taking the largest.
      int tagIdxNew = firstIdx;
      
      if (tagIdxNew==-1 || 
          (tagIdxNew!=-1 && (
           (firstIdxN!=-1 && firstIdxN<tagIdxNew))))
        tagIdxNew = firstIdxN;
      if (tagIdxNew==-1 || 
        (tagIdxNew!=-1 && (
         (firstIdxSentence!=-1 && firstIdxSentence<tagIdxNew))))
        tagIdxNew = firstIdxSentence;
      if (tagIdxNew==-1 || 
        (tagIdxNew!=-1 && (
           (firstIdxH!=-1 && firstIdxH<tagIdxNew))))
        tagIdxNew = firstIdxH;
      if (tagIdxNew==-1 || 
        (tagIdxNew!=-1 && (
           (firstIdxP!=-1 && firstIdxP<tagIdxNew))))
        tagIdxNew = firstIdxP;
      // punctuation is used only when no structural break is near enough
      if ((tagIdxNew==-1 || (tagIdxNew-tagIdxLeft)>300) && 
              (tagIdxNew==-1 || (tagIdxNew!=-1 && (
        (firstIdxPunc!=-1 && firstIdxPunc<tagIdxNew)))))
        tagIdxNew = firstIdxPunc;

      if (tagIdxNew==-1)
        break;
      if (tagIdxNew==firstIdx) {
        stepback++;
      }
      else if (tagIdxNew==firstIdxN) {
        stepback++;
      }
      // Distances on this side are measured from the chosen start, tagIdxLeft, rather than from
      // pos.
      if (tagIdxRight!=-1 && (tagIdxNew-tagIdxLeft)>300)
        break;
      tagIdxRight = tagIdxNew;
      if (stepback>=2 && (tagIdxRight-tagIdxLeft)>200)
        break;
      if (stepback>=3 && (tagIdxRight-tagIdxLeft)>50)
        break;
      if (tagIdxRight==firstIdxH)
        break;
      if (tagIdxRight==firstIdxP)
        break;
    } while (true);
    // No break found means the excerpt runs to the end of data.
    if (tagIdxRight==-1)
      tagIdxRight = data.length();

    // Inputs shorter than 100 characters are kept whole, overriding both boundaries.
    if (data.length()<100) {
      tagIdxLeft = 0;
      tagIdxRight = data.length();
    }

    // Parses just the excerpt, so that afterwards openStack holds the elements it left open.
    MyHTMLParser parser = new MyHTMLParser();
    parser.normalizeTags = true;
    parser.checkClosing = false;
    parser.decodeEntities = false;
    String substring = data.substring(tagIdxLeft, tagIdxRight);
    parser.parse(substring);
    while (parser.hasNext()) {
      parser.advance();
    }
    parser.advance();
    int unclosedFormatTagsInSelection = 0;
    for (int i=0; i<parser.openStack.size(); i++) {
      MyHtmlElement elem = (MyHtmlElement) parser.openStack.get(i);
      // b, i, u, a and any tag whose name starts with h count as formatting tags.
      if (elem.tagName.equals("b") || elem.tagName.equals("i") ||
           elem.tagName.equals("u") || elem.tagName.startsWith("h") || 
          elem.tagName.equals("a"))
          unclosedFormatTagsInSelection++;
    }
    // extend the range until the formatting tags left open are closed
    if (unclosedFormatTagsInSelection>0) {
      // The rest of data after the excerpt is parsed with the same open stack, so closing tags
      // found there pop the excerpt's open tags.
      MyVector unclosedTags = parser.openStack;
      substring = data.substring(tagIdxRight, data.length());
      parser.parse(substring);
      parser.openStack = unclosedTags;
      int pos2 = 0;
      while (parser.hasNext()) {
        MyHtmlElement elem = parser.advance();
        int unclosedFormatTags = 0;
        for (int i=0; i<parser.openStack.size(); i++) {
          MyHtmlElement elem2 = (MyHtmlElement) parser.openStack.get(i);
          if (elem2.tagName.equals("b") || elem2.tagName.equals("i") ||
               elem2.tagName.equals("u") || elem2.tagName.startsWith("h") || 
              elem2.tagName.equals("a"))
              unclosedFormatTags++;
        }      
        // Once no formatting tag remains open, the end moves forward by the length consumed before
        // this element.
        if (unclosedFormatTags==0) {
          tagIdxRight = tagIdxRight + pos2;
          break;
        }
        // pos2 sums each consumed element's source length, its html for tags and its text
        // otherwise, so tagIdxRight plus pos2 is an offset into data.
        if (elem.hasText==false)
          pos2 += elem.html.length();
        else
          pos2 += elem.text.length();
      }
    }    

    // An excerpt longer than 800 characters is only logged; the range is still returned.
    if ((tagIdxRight-tagIdxLeft)>800) {
      MyUtil.log(">800: "+(tagIdxRight-tagIdxLeft)+" !  before: "+tagIdxLeft+"  htmlPos: "+pos+"  after: "+tagIdxRight);
    }
    MyReturn ret = new MyReturn();
    ret.first = tagIdxLeft;
    ret.second = tagIdxRight;
    return ret;
  }
  /**
   * Smallest index that is not -1, or -1 when all are -1; for example 12, -1, 5 gives 5.
   */
  static private int getMinIndex(MyVector values) {
    int ret = -1;
    for (int i=0; i<values.size(); i++) {
      Integer ival = (Integer) values.get(i);
      int ival_ = ival.intValue();
      if (ival_!=-1 && (ret==-1 || ival_<ret))
        ret = ival_;
    }
    return ret;
  }
  /**
   * Largest index that is not -1; 12, -1, 5 gives 12, and all -1 gives -1.
   */
  static private int getMaxIndex(MyVector values) {
    int ret = -1;
    for (int i=0; i<values.size(); i++) {
      Integer ival = (Integer) values.get(i);
      int ival_ = ival.intValue();
      if (ival_!=-1 && (ret==-1 || ival_>ret))
        ret = ival_;
    }
    return ret;
  }

}
