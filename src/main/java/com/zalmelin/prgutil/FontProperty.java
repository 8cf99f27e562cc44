/*
 * Stores and looks up the font name, style and size and the foreground and background colours for
 * each kind of text, globally or per database module. The getters for name, style, size and colour
 * first ask hasFontName whether the module has its own font name for that text type; if not, they
 * read the global key instead, so a module's other settings take effect only once it has a font
 * name. Each getter starts from a built-in default and replaces it with a stored value. Font
 * defaults come from preference lists probed once against the installed families and kept in
 * static fields.
 */
package com.zalmelin.prgutil;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.util.MyColor;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.awt.Color;
import java.awt.Font;

/**
 * Central place for per-text-type font and colour settings, stored in AppUtil.settings under keys
 * built as dbName + textType + suffix, with built-in defaults when nothing is stored. A key not
 * changed in this run is read from installSettings, where AppUIUtil.saveSettings keeps it.
 */
public class FontProperty {

  /**
   * Cache for getProgramForegroundColor, where null means not yet loaded. Saving or clearing any
   * foreground colour, for any text type or module, sets it back to null.
   */
  private static Color cachedForegroundColor = null;
  /**
   * Cache for getProgramBackgroundColor, where null means not yet loaded. Saving any background
   * colour sets it back to null.
   */
  private static Color cachedBackgroundColor = null;
  
  // ============================================================

  // True if a font name is stored under the db specific key
  public static boolean hasFontName(String textType, String dbName) {
    // With an empty dbName the key is just the text type, so this tells whether a global font name
    // is stored, e.g. under "BIBLE_FONT_NAME". Passing null as the default makes the result null
    // exactly when neither store holds the key.
    return resolveFontName(dbName + textType, null) != null;
  }
  
  // ============================================================

  public static void saveForegroundColor(String textType, String dbName, Color color) {
    boolean nightMode = false;
    // The public entry passes nightMode false, so it writes the keys without the _NIGHTMODE
    // suffix.
    saveForegroundColor(textType, dbName, color, nightMode);
  }
  
  // ============================================================

  private static void saveForegroundColor(String textType, String dbName, Color color,
      boolean nightMode) {
    // The save writes under the module's key even when the module has no font name of its own. The
    // loader reads that key back only once hasFontName is true for the same text type and module.
    String key = dbName + textType;

    String suffix = "";
    if (nightMode) suffix = "_NIGHTMODE";

    // Each channel is written as a decimal string from 0 to 255, and all three are written
    // together. The loader tests only the red key before it parses all three.
    AppUtil.settings.setProperty(key + suffix + "_FOREGROUND_RED", "" + color.getRed());
    AppUtil.settings.setProperty(key + suffix + "_FOREGROUND_GREEN", "" + color.getGreen());
    AppUtil.settings.setProperty(key + suffix + "_FOREGROUND_BLUE", "" + color.getBlue());
    // Every foreground save clears the program foreground cache, even one for another text type.
    // The next getProgramForegroundColor then reloads from the settings.
    cachedForegroundColor = null;
  }
  
  // ============================================================

  public static Color getForegroundColor(String textType, String dbName) {
    boolean nightMode = false;
    return loadForegroundColor(textType, dbName, nightMode);
  }

  // ============================================================

  private static Color loadForegroundColor(String textType, String dbName, boolean nightMode) {
    // Without a font name of its own, the module name is dropped. For example, ("BIBLE", "Mod")
    // reads "BIBLE_FOREGROUND_RED" rather than "ModBIBLE_FOREGROUND_RED".
    boolean isDbDefined = hasFontName(textType, dbName);
    if (!isDbDefined) dbName = "";

    String key = dbName + textType;

    String colorRed = null;
    String colorGreen = null;
    String colorBlue = null;
    Color color = null;

    // The built-in default is chosen by text type. Any type not listed, including an unknown
    // string, falls to the last branch and gets black by day and light grey by night.
    if (textType.equals("BIBLE") || textType.equals("HEBREW_BIBLE") || textType.equals("GREEK_BIBLE")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("BIBLE_BOOK")) {
      color = !nightMode ? Color.GREEN.darker().darker() : MyColor.fromHex("#2e8b57");

    } else if (textType.equals("BIBLE_BOOK_SELECTED")) {
      color = !nightMode ? Color.RED.darker().darker() : MyColor.fromHex("#3cb371");

    } else if (textType.equals("SEARCH")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("BIBLE_STRONG")) {
      color = !nightMode ? Color.BLUE : MyColor.fromHex("#87ceeb");

    } else if (textType.equals("BIBLE_MORPH")) {
      color = !nightMode ? Color.CYAN.darker().darker().darker() : MyColor.toNightModeColor(MyColor.toNightModeColor(Color.CYAN));

    } else if (textType.equals("BIBLE_HEBREW_TRANSLITERATION")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("BIBLE_GREEK_TRANSLITERATION")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("DICT_STRONG")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("DICT_WORD")) {
      color = !nightMode ? Color.BLUE : MyColor.fromHex("#87ceeb");

    } else if (textType.equals("DICT_HEBREW_WORD")) {
      color = !nightMode ? Color.BLUE : MyColor.fromHex("#87ceeb");

    } else if (textType.equals("DICT_GREEK_WORD")) {
      color = !nightMode ? Color.BLUE : MyColor.fromHex("#87ceeb");

    } else if (textType.equals("DICT_HEBREW_TRANSLITERATION")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("DICT_GREEK_TRANSLITERATION")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("DICT_DESCRIPTION")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("PROGRAMFOREGROUND")) {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    } else if (textType.equals("TOOLBARFOREGROUND")) {
      // Toolbar text keeps the same light grey whether or not nightMode is set.
      color = MyColor.fromHex("#dddddd");

    } else {
      color = nightMode ? Color.LIGHT_GRAY : Color.BLACK;

    }

    {
      String suffix = "";
      if (nightMode) suffix = "_NIGHTMODE";

      // A stored colour replaces the default chosen above. With nightMode the keys gain the
      // suffix, e.g. "BIBLE_NIGHTMODE_FOREGROUND_RED".
      colorRed = readSetting(key + suffix + "_FOREGROUND_RED");
      colorGreen = readSetting(key + suffix + "_FOREGROUND_GREEN");
      colorBlue = readSetting(key + suffix + "_FOREGROUND_BLUE");

      // Only the red key decides whether a stored colour is used. Save and clear handle the three
      // keys as a set, so they are present or absent together.
      if (colorRed != null) {
        color = new Color(MyUtil.toInt(colorRed), MyUtil.toInt(colorGreen), MyUtil.toInt(colorBlue));
      }
    }

    return color;
  }
  
  // ============================================================

  public static void clearForegroundColor(String textType, String dbName) {
    boolean nightMode = false;
    clearForegroundColor(textType, dbName, nightMode);
  }
  
  // ============================================================

  private static void clearForegroundColor(String textType, String dbName, boolean nightMode) {
    // Unlike the loader, clearing does not fall back to the global key. With a module name it
    // removes only that module's keys, and with an empty name it removes the global ones.
    String key = dbName + textType;

    String suffix = "";
    if (nightMode) suffix = "_NIGHTMODE";

    AppUtil.settings.remove(key + suffix + "_FOREGROUND_RED");
    AppUtil.settings.remove(key + suffix + "_FOREGROUND_GREEN");
    AppUtil.settings.remove(key + suffix + "_FOREGROUND_BLUE");
    // Clearing also resets the program foreground cache, so a cleared PROGRAMFOREGROUND goes back
    // to black on its next read.
    cachedForegroundColor = null;
  }

  // ============================================================

  public static void saveBackgroundColor(String textType, String dbName, Color color) {
    boolean nightMode = false;
    saveBackgroundColor(textType, dbName, color, nightMode);
  }
  
  // ============================================================

  private static void saveBackgroundColor(String textType, String dbName, Color color,
      boolean nightMode) {
    String key = dbName + textType;

    String suffix = "";
    if (nightMode) suffix = "_NIGHTMODE";

    AppUtil.settings.setProperty(key + suffix + "_BACKGROUND_RED", "" + color.getRed());
    AppUtil.settings.setProperty(key + suffix + "_BACKGROUND_GREEN", "" + color.getGreen());
    AppUtil.settings.setProperty(key + suffix + "_BACKGROUND_BLUE", "" + color.getBlue());
    // Resets the program background cache so that the next getProgramBackgroundColor reloads from
    // the settings.
    cachedBackgroundColor = null;
  }
  
  // ============================================================

  public static Color getBackgroundColor(String textType, String dbName) {
    boolean nightMode = false;
    return loadBackgroundColor(textType, dbName, nightMode);
  }

  // ============================================================

  private static Color loadBackgroundColor(String textType, String dbName, boolean nightMode) {
    // The module fallback works as in loadForegroundColor: module keys are read only when the
    // module has its own font name for this text type.
    boolean isDbDefined = hasFontName(textType, dbName);
    if (!isDbDefined) dbName = "";

    String key = dbName + textType;

    String colorRed = null;
    String colorGreen = null;
    String colorBlue = null;
    Color color = null;

    // Search hits default to a yellow background and the toolbar to grey in both modes. Every
    // other type gets white by day and black by night.
    if (textType.equals("SEARCH")) {
      color = !nightMode ? Color.YELLOW : MyColor.toNightModeColor(Color.YELLOW);

    } else if (textType.equals("PROGRAMBACKGROUND")) {
      color = nightMode ? Color.BLACK : Color.WHITE;

    } else if (textType.equals("TOOLBARBACKGROUND")) {
      color = Color.GRAY;

    } else {
      color = nightMode ? Color.BLACK : Color.WHITE;

    }

    {
      String suffix = "";
      if (nightMode) suffix = "_NIGHTMODE";

      colorRed = readSetting(key + suffix + "_BACKGROUND_RED");
      colorGreen = readSetting(key + suffix + "_BACKGROUND_GREEN");
      colorBlue = readSetting(key + suffix + "_BACKGROUND_BLUE");

      if (colorRed != null) {
        color = new Color(MyUtil.toInt(colorRed), MyUtil.toInt(colorGreen), MyUtil.toInt(colorBlue));
      }
    }

    return color;
  }

  // ============================================================

  public static void saveFontName(String textType, String dbName, String fontFamilyName) {
    // Storing a module font name is also what switches on that module's colour, style and size
    // keys, because each of those getters checks hasFontName first.
    String key = dbName + textType;
    AppUtil.settings.setProperty(key + "_FONT_NAME", fontFamilyName);
  }

  // ============================================================

  public static String getFontName(String textType, String dbName) {
    // This only decides which key the stored name is read from. The BIBLE branch below still looks
    // up the module by the given dbName to pick a script-specific default.
    boolean isDbDefined = hasFontName(textType, dbName);
    
    String key = (isDbDefined ? dbName : "") + textType;

    String font;
    
    // For plain Bible text the default depends on the module. Hebrew and Greek modules get the
    // script fonts, and the Chinese, Korean, Cherokee and Syriac language codes get their own
    // candidates. Anything else gets the sans font, as does the case where getBibleDb returns
    // null.
    if (textType.equals("BIBLE")) {
      MyBibleDb db = MyDbUtil.getBibleDb(dbName);
      if (db != null) {
        String language = db.getLanguage();

        if (db.isHebrew()) {
          font = hebrewFontName();
        } else if (db.isGreek()) {
          font = greekFontName();
        } else if ("zh".equals(language)) {
          // Probed once. The chosen family, or Dialog when neither candidate is installed, stays
          // in chineseFont for the rest of the run.
          if (chineseFont == null) {
            MyVector<String> fontNames = new MyVector<String>();
            fontNames.add("Code2000");
            fontNames.add("NanumGothic");

            chineseFont = firstAvailableFont(fontNames);

            if (chineseFont == null) {
              AppUtil.isKioskMode();
              // Dialog is a Java logical font name that AWT always maps to a physical font, so the
              // default is never null.
              chineseFont = "Dialog";
            }
          }
          font = chineseFont;

        } else if ("ko".equals(language)) {
          // These are the Chinese candidates in the opposite order, so a system that has both
          // picks NanumGothic here.
          if (koreanFont == null) {
            MyVector<String> fontNames = new MyVector<String>();
            fontNames.add("NanumGothic");
            fontNames.add("Code2000");

            koreanFont = firstAvailableFont(fontNames);

            if (koreanFont == null) {
              AppUtil.isKioskMode();
              koreanFont = "Dialog";
            }
          }
          font = koreanFont;

        } else if ("chr".equals(language)) {
          font = getCherokeeSyriacFont();

        } else if ("chr".equals(language)) {
          font = getCherokeeSyriacFont();

        } else if ("syr".equals(language)) {
          font = getCherokeeSyriacFont();

        } else {
          font = loadSansFont();
        }

      } else {
        font = loadSansFont();
      }

    } else if (textType.equals("HEBREW_BIBLE")) {
      font = hebrewFontName();

    } else if (textType.equals("GREEK_BIBLE")) {
      font = greekFontName();

    } else if (textType.equals("BIBLE_HEBREW_TRANSLITERATION")) {
      // Only the Hebrew transliteration types get the transliteration font here. The Greek ones
      // fall to the sans default in the final branch.
      font = getTransliterationFont();

    } else if (textType.equals("DICT_HEBREW_TRANSLITERATION")) {
      font = getTransliterationFont();

    } else if (textType.equals("DICT_WORD")) {
      font = loadSansFont();

    } else if (textType.equals("DICT_HEBREW_WORD")) {
      font = hebrewFontName();

    } else if (textType.equals("DICT_GREEK_WORD")) {
      font = greekFontName();

    } else {
      font = loadSansFont();
    }

    // A stored name under the chosen key wins over the computed default even if that family is not
    // installed. isFontAvailable can check such a name.
    font = resolveFontName(key, font);
    return font;
  }

  // ============================================================

  public static void clearFontName(String textType, String dbName) {
    String key = dbName + textType;
    // Removing a module's font name makes every getter fall back to the global keys for this text
    // type. The module's colour, style and size keys stay stored.
    AppUtil.settings.remove(key + "_FONT_NAME");
  }

  // ============================================================

  public static void saveFontStyle(String textType, String dbName, int fontStyle) {
    String key = dbName + textType;
    // Stored as the int value of a java.awt.Font style: PLAIN is 0, BOLD 1, ITALIC 2 and
    // BOLD|ITALIC 3.
    AppUtil.settings.setProperty(key + "_FONT_STYLE", "" + fontStyle);
  }

  // ============================================================

  public static int getFontStyle(String textType, String dbName) {
    boolean isDbDefined = hasFontName(textType, dbName);
    if (!isDbDefined) dbName = "";
    
    String key = dbName + textType;

    // Transliterations default to italic, DICT_STRONG to bold and every other type to plain.
    int style = Font.PLAIN;

    if (textType.equals("BIBLE_HEBREW_TRANSLITERATION")) {
      style = Font.ITALIC;

    } else if (textType.equals("BIBLE_GREEK_TRANSLITERATION")) {
      style = Font.ITALIC;

    } else if (textType.equals("DICT_STRONG")) {
      style = Font.BOLD;

    }

    String fontStyle = readSetting(key + "_FONT_STYLE");
    if (fontStyle != null) {
      // A stored style replaces the default without any range check, so whatever integer was saved
      // is returned.
      style = MyUtil.toInt(fontStyle);
    }

    return style;
  }

  // ============================================================

  public static void clearFontStyle(String textType, String dbName) {
    String key = dbName + textType;
    AppUtil.settings.remove(key + "_FONT_STYLE");
  }

  // ============================================================

  public static void saveFontSize(String textType, String dbName, int fontSize) {
    String key = dbName + textType;
    AppUtil.settings.setProperty(key + "_FONT_SIZE", "" + fontSize);
  }

  // ============================================================

  public static int getFontSize(String textType, String dbName) {
    boolean isDbDefined = hasFontName(textType, dbName);
    if (!isDbDefined) dbName = "";
    
    String key = dbName + textType;

    int fontSize;
    
    // Starts from the per-type default. A stored size replaces it only when it is greater than 2,
    // so a stored 0 or 2 gives the default, e.g. 20 for BIBLE.
    fontSize = defaultFontSize(textType);

    String fontSizeS = readSetting(key + "_FONT_SIZE");
    if (fontSizeS != null) {
      int y = MyUtil.toInt(fontSizeS);
      if (y > 2) {
        return y;
      }
    }

    return fontSize;
  }

  // ============================================================
  
  public static int defaultFontSize(String textType) {
    int fontSize;
    
    // BIBLE, DICT_STRONG, SEARCH and any unknown type take the final branch and get 20. Hebrew is
    // set larger than Greek: 30 against 20 for the Bible types and 24 against 22 for dictionary
    // words.
    if (textType.equals("HEBREW_BIBLE")) {
      fontSize = 30;
    } else if (textType.equals("GREEK_BIBLE")) {
      fontSize = 20;
    } else if (textType.equals("BIBLE_STRONG")) {
      fontSize = 14;
    } else if (textType.equals("BIBLE_MORPH")) {
      fontSize = 14;
    } else if (textType.equals("BIBLE_HEBREW_TRANSLITERATION")) {
      fontSize = 18;
    } else if (textType.equals("BIBLE_GREEK_TRANSLITERATION")) {
      fontSize = 18;
    } else if (textType.equals("DICT_WORD")) {
      fontSize = 20;
    } else if (textType.equals("DICT_HEBREW_WORD")) {
      fontSize = 24;
    } else if (textType.equals("DICT_GREEK_WORD")) {
      fontSize = 22;
    } else if (textType.equals("DICT_HEBREW_TRANSLITERATION")) {
      fontSize = 16;
    } else if (textType.equals("DICT_GREEK_TRANSLITERATION")) {
      fontSize = 16;
    } else if (textType.equals("DICT_DESCRIPTION")) {
      fontSize = 20;
    } else {
      fontSize = 20;
    }
    
    return fontSize;
  }

  // ============================================================

  public static void clearFontSize(String textType, String dbName) {
    String key = dbName + textType;
    // getFontSize reads only one key. So a module that still has its own font name gets
    // defaultFontSize after this removal, not the global stored size.
    AppUtil.settings.remove(key + "_FONT_SIZE");
  }

  // ============================================================

  // True when the font family is installed; dbName names the module that asks for it
  public static boolean isFontAvailable(String fontName, String dbName) {
    // A null name returns false before any lookup. Any other name goes through the same exact,
    // case-sensitive match against the installed families that the default-font probes use.
    if (fontName == null) return false;
    MyVector<String> fontNames = new MyVector<String>();
    fontNames.add(fontName);
    return firstAvailableFont(fontNames) != null;
  }

  // ============================================================

  // Value chosen in this run, else the saved one
  private static String readSetting(String key) {
    // Both stores are read on every call. The installSettings value is computed first, as the
    // argument, even when settings already holds the key.
    return AppUtil.settings.getPropertyOrDefault(key, AppUtil.installSettings.getProperty(key));
  }

  // ============================================================

  // Stored font name for the key, or the given default
  private static String resolveFontName(String key, String str) {
    // Only the exact key plus _FONT_NAME is read here, with no module-to-global fallback. Callers
    // choose the key.
    String fontName = readSetting(key + "_FONT_NAME");
    if (fontName != null) return fontName;
    return str;
  }

  // ============================================================

  // First candidate that is installed on the system, or null
  private static String firstAvailableFont(MyVector<String> fontNames) {
    for (int i = 0; i < fontNames.size(); i++) {
      String s = fontNames.get(i);
      // The installed family list is fetched on the first probe and kept for the run, and nothing
      // in this class refreshes it. Fonts installed later are therefore not seen.
      if (knownFontFamilies == null) {
        knownFontFamilies = MyUtil.getAvailableFontFamilyNames();
      }
      boolean found = false;
      // Linear, case-sensitive match. Candidates are tried in list order, so earlier entries are
      // preferred, and an empty list returns null.
      for (int j = 0; j < knownFontFamilies.length; j++) {
        if (s.equals(knownFontFamilies[j])) {
          found = true;
          break;
        }
      }
      if (found) {
        return s;
      }
    }
    return null;
  }

  // ============================================================

  private static String sansFont = null;

  /**
   * Georgia comes first only on Windows. Otherwise the first installed of Helvetica, Sans and
   * Arial wins, with Dialog as the last resort. This is the default for every text type without
   * its own rule.
   */
  private static String loadSansFont() {
    if (sansFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      if (MyUtil.isWindows()) {
        fontNames.add("Georgia");
      }

      fontNames.add("Helvetica");
      fontNames.add("Sans");
      fontNames.add("Arial");

      sansFont = firstAvailableFont(fontNames);

      if (sansFont == null) {
        AppUtil.isKioskMode();
        sansFont = "Dialog";
      }
    }
    return sansFont;
  }

  // ============================================================

  private static String serifFont = null;

  /**
   * Uses the same once-per-run probe as the sans font, trying Times New Roman and Serif before the
   * sans families.
   */
  public static String getSerifFont() {
    if (serifFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      fontNames.add("Times New Roman");
      fontNames.add("Serif");
      fontNames.add("Helvetica");
      fontNames.add("Arial");

      serifFont = firstAvailableFont(fontNames);

      if (serifFont == null) {
        AppUtil.isKioskMode();
        serifFont = "Dialog";
      }
    }
    return serifFont;
  }

  // ============================================================

  private static String transliterationFont = null;

  /**
   * Serves only the Hebrew transliteration types, for Bible text and for dictionary entries.
   */
  private static String getTransliterationFont() {
    if (transliterationFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      fontNames.add("Code2000");
      fontNames.add("Tahoma");
      fontNames.add("Microsoft Sans Serif");
      fontNames.add("TITUS Cyberbit Basic");
      fontNames.add("Gentium");

      transliterationFont = firstAvailableFont(fontNames);

      if (transliterationFont == null) {
        AppUtil.isKioskMode();
        transliterationFont = "Dialog";
      }
    }
    return transliterationFont;
  }

  // ============================================================

  private static String hebrewFont = null;

  /**
   * Shared by HEBREW_BIBLE, DICT_HEBREW_WORD and Bible modules whose isHebrew is true, so all of
   * them show the same family by default.
   */
  private static String hebrewFontName() {
    if (hebrewFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      fontNames.add("Ezra SIL");
      fontNames.add("Cardo");
      fontNames.add("Vusillus Old Face");
      fontNames.add("Code2000");
      fontNames.add("Lucida Sans");
      fontNames.add("Lucida Sans Unicode");

      hebrewFont = firstAvailableFont(fontNames);

      if (hebrewFont == null) {
        AppUtil.isKioskMode();
        hebrewFont = "Dialog";
      }
    }
    return hebrewFont;
  }

  // ============================================================

  private static String greekFont = null;

  private static String greekFontName() {
    if (greekFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      // Versions are compared as text. Both "1.8" and "11" count as at least "1.5", because '.'
      // sorts below every digit.
      if (MyUtil.getJavaVersion().compareTo("1.5") >= 0) {
        fontNames.add("Galatia SIL");
        fontNames.add("Palatino Linotype");
      }

      fontNames.add("Code2000");
      fontNames.add("MgOpen Canonica");
      fontNames.add("Vusillus Old Face");

      fontNames.add("Athena Unicode");
      fontNames.add("Cardo");

      fontNames.add("DejaVu Sans");
      fontNames.add("DejaVu Sans Condensed");
      fontNames.add("DejaVu Sans Light");
      fontNames.add("DejaVu Sans Mono");
      fontNames.add("DejaVu Serif");
      fontNames.add("DejaVu Serif Condensed");
      fontNames.add("Gentium");
      fontNames.add("GentiumAlt");
      fontNames.add("New Athena Unicode");
      fontNames.add("Segoe UI");
      fontNames.add("TITUS Cyberbit Basic");

      // On Windows, Georgia Greek is added after the SIL, Code2000, DejaVu and similar entries, so
      // it is picked only when none of those is installed.
      if (MyUtil.isWindows()) {
        fontNames.add("Georgia Greek");
      }

      fontNames.add("Microsoft Sans Serif");
      fontNames.add("Tahoma");

      greekFont = firstAvailableFont(fontNames);

      if (greekFont == null) {
        AppUtil.isKioskMode();
        greekFont = "Dialog";
      }
    }
    return greekFont;
  }

  // ============================================================

  private static String koreanFont = null;
  /**
   * Defaults for Chinese and Korean Bible modules, filled on first use inside getFontName and
   * never reset afterwards.
   */
  private static String chineseFont = null;

  private static String cherokeeSyriacFont = null;

  /**
   * One candidate serves both scripts, so without Code2000 both fall back to Dialog.
   */
  private static String getCherokeeSyriacFont() {
    if (cherokeeSyriacFont == null) {
      MyVector<String> fontNames = new MyVector<String>();

      fontNames.add("Code2000");

      cherokeeSyriacFont = firstAvailableFont(fontNames);

      if (cherokeeSyriacFont == null) {
        AppUtil.isKioskMode();
        cherokeeSyriacFont = "Dialog";
      }
    }
    return cherokeeSyriacFont;
  }

  // ============================================================

  private static String[] knownFontFamilies = null;

  // ============================================================

  public static void adjustBibleFontSizes(int x) {
    // The pass with pi == -1 handles the global keys and the size limits. The passes from 0 to
    // size - 1 then visit each loaded Bible module.
    for (int pi = -1; pi < MyDbUtil.bibleDbs.size(); pi++) {
      String dbName = "";
      if (pi == -1) {
        dbName = "";

        // The limit check uses only the global BIBLE size and ends the whole method before any
        // change. Growing stops once that size exceeds 70, and shrinking (x of 0 or less) once it
        // is below 8. For example, x = 2 with a global size of 20 passes, and BIBLE becomes 22.
        if (x > 0) {
          if (getFontSize("BIBLE", dbName) > 70) {
            return;
          }
        } else {
          if (getFontSize("BIBLE", dbName) < 8) {
            return;
          }
        }

      } else {
        MyBibleDb bibleDb = (MyBibleDb) MyDbUtil.bibleDbs.get(pi);
        if (bibleDb == null) {
          dbName = "";
        } else {
          dbName = bibleDb.getName();
        }
      }

      // Module keys are stepped only where the module has its own font name, since otherwise the
      // getters read the global key, which the first pass already stepped. Each size starts from
      // getFontSize, so a type never saved starts from its default, e.g. HEBREW_BIBLE goes from 30
      // to 32.
      if (hasFontName("BIBLE", dbName) || "".equals(dbName)) {
        saveFontSize("BIBLE", dbName, getFontSize("BIBLE", dbName) + x);
      }
      if (hasFontName("HEBREW_BIBLE", dbName) || "".equals(dbName)) {
        saveFontSize("HEBREW_BIBLE", dbName, getFontSize("HEBREW_BIBLE", dbName) + x);
      }
      if (hasFontName("GREEK_BIBLE", dbName) || "".equals(dbName)) {
        saveFontSize("GREEK_BIBLE", dbName, getFontSize("GREEK_BIBLE", dbName) + x);
      }
      if (hasFontName("BIBLE_STRONG", dbName) || "".equals(dbName)) {
        saveFontSize("BIBLE_STRONG", dbName, getFontSize("BIBLE_STRONG", dbName) + x);
      }
      if (hasFontName("BIBLE_MORPH", dbName) || "".equals(dbName)) {
        saveFontSize("BIBLE_MORPH", dbName, getFontSize("BIBLE_MORPH", dbName) + x);
      }
      if (hasFontName("BIBLE_HEBREW_TRANSLITERATION", dbName) || "".equals(dbName)) {
        saveFontSize("BIBLE_HEBREW_TRANSLITERATION", dbName, getFontSize("BIBLE_HEBREW_TRANSLITERATION", dbName) + x);
      }
      if (hasFontName("BIBLE_GREEK_TRANSLITERATION", dbName) || "".equals(dbName)) {
        saveFontSize("BIBLE_GREEK_TRANSLITERATION", dbName, getFontSize("BIBLE_GREEK_TRANSLITERATION", dbName) + x);
      }
    }
  }

  // ============================================================

  public static void adjustDictFontSizes(int x) {
    // Works the same way as adjustBibleFontSizes, over the dictionary modules. The global
    // DICT_STRONG size is the one checked against the 70 and 8 limits.
    for (int pi = -1; pi < MyDbUtil.dictDbs.size(); pi++) {
      String dbName = "";
      if (pi == -1) {
        dbName = "";

        if (x > 0) {
          if (getFontSize("DICT_STRONG", dbName) > 70) {
            return;
          }
        } else {
          if (getFontSize("DICT_STRONG", dbName) < 8) {
            return;
          }
        }

      } else {
        MyDictDb dictDb = (MyDictDb) MyDbUtil.dictDbs.get(pi);
        if (dictDb == null) {
          dbName = "";
        } else {
          dbName = dictDb.getName();
        }
      }

      if (hasFontName("DICT_STRONG", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_STRONG", dbName, getFontSize("DICT_STRONG", dbName) + x);
      }
      if (hasFontName("DICT_WORD", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_WORD", dbName, getFontSize("DICT_WORD", dbName) + x);
      }
      if (hasFontName("DICT_HEBREW_WORD", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_HEBREW_WORD", dbName, getFontSize("DICT_HEBREW_WORD", dbName) + x);
      }
      if (hasFontName("DICT_GREEK_WORD", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_GREEK_WORD", dbName, getFontSize("DICT_GREEK_WORD", dbName) + x);
      }
      if (hasFontName("DICT_HEBREW_TRANSLITERATION", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_HEBREW_TRANSLITERATION", dbName, getFontSize("DICT_HEBREW_TRANSLITERATION", dbName) + x);
      }
      if (hasFontName("DICT_GREEK_TRANSLITERATION", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_GREEK_TRANSLITERATION", dbName, getFontSize("DICT_GREEK_TRANSLITERATION", dbName) + x);
      }
      if (hasFontName("DICT_DESCRIPTION", dbName) || "".equals(dbName)) {
        saveFontSize("DICT_DESCRIPTION", dbName, getFontSize("DICT_DESCRIPTION", dbName) + x);
      }
    }
  }
  
  // ============================================================

  public static Color getProgramForegroundColor() {
    boolean nightMode = false;
    // Loaded on the first call and again after a foreground colour is saved or cleared.
    if (cachedForegroundColor == null) {
      // Reads the global day keys, e.g. "PROGRAMFOREGROUND_FOREGROUND_RED", because dbName is
      // empty and nightMode is false.
      cachedForegroundColor = loadForegroundColor("PROGRAMFOREGROUND", "", nightMode);
    }
    return cachedForegroundColor;
  }
  
  // ============================================================

  public static Color getProgramBackgroundColor() {
    boolean nightMode = false;
    // Loaded on the first call and again after a background colour is saved.
    if (cachedBackgroundColor == null) {
      // Reads the global day keys, e.g. "PROGRAMBACKGROUND_BACKGROUND_RED". Without them the
      // colour is white.
      cachedBackgroundColor = loadBackgroundColor("PROGRAMBACKGROUND", "", nightMode);
    }
    return cachedBackgroundColor;
  }

}
