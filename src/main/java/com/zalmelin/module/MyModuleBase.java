package com.zalmelin.module;

import java.util.Date;

/**
 * The descriptive fields of a module that MyModule fills from its built-in catalogue, from a
 * database or from the download site's module XML. Each datum has one field: the one that the
 * download window, the licence and shareware dialogs and the download site read.
 */
public class MyModuleBase
{
   /**
    * The module's code (short name of its database): the key of the built-in catalogue.
    */
   public String moduleCode;
   /**
    * Short display name, and its Hungarian form; getShortName falls back to moduleCode.
    */
   public String moduleShortName, moduleShortNameHu;
   /**
    * Title, and its Hungarian form shown by getTitle under a Hungarian UI.
    */
   public String title, moduleTitleHu;
   /**
    * HTML description. It starts as "" because the catalogue entries append to it with +=.
    */
   public String description = "";
   public String htmlDescriptionHu;
   /**
    * Language code such as "en" or "hu".
    */
   public String language;
   /**
    * Display sizes such as "4.0 MB": the unpacked module and the zip to download.
    */
   public String fileSize, downloadSize;
   /**
    * Cover images. The catalogue gives file names, which the end of the catalogue chain turns into
    * URLs of the module site's image folders.
    */
   public String smallImageUrl, largeImageUrl;
   /**
    * The zip to download: an URL, or a path relative to the module site ("download/...").
    */
   public String downloadUrl;
   public String moduleVersion, minimumPcVersion, minimumAndroidVersion;
   public String author, publisher, cmntTopic, cmntChristiangroup, copyrightHolder;
   public Date releaseDate, fileDate, moduleDate;

   /**
    * Licence data: the shareware type registers the module (empty for a free one).
    */
   public boolean isFree = true;
   public String sharewareType, sharewareName;
   public short trialDays, trialDaysNewPrgVersion;
   public short recommendedPc, downloadOrderPc;
   public String licenseCode, licenseTitle;
   public int licenseMode, licenseOption;
   public boolean restricted, isCopyrighted;
   public String productCode, productName;
   public boolean productActive;
   public int productMajor, productMinor;

   /**
    * Copy settings of a protected text.
    */
   public boolean copyable;
   public String copyCode, copyName, moduleVariant;
   public int copyMaxCount, copyFromLength;

   /**
    * Other names the catalogue entries keep beside the title.
    */
   public String name, fullName, fullTitle, displayName, longName, caption;
   public String groupName, fileCode, displayId, fileBaseName;

   /**
    * Ordering of the catalogue entries.
    */
   public int priority, subPriority, rating, orderGroup, orderIndex;

   /**
    * Bible and commentary layout data of some entries.
    */
   public boolean hasApocrypha, hasOldTestament;
   public String prefix;
   public int chapterParam, verseParam;
   public int maxZoomLevel, minZoomLevel;

   /**
    * The program-extension module: its platform code and installed state.
    */
   public String platform;
   public boolean installed;
}
