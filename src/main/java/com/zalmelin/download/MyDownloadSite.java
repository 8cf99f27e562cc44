package com.zalmelin.download;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.history.MyHistory;
import com.zalmelin.module.MyModule;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.module.MyModulePriceBuy;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

/**
 * represents a download web site
 */
public class MyDownloadSite {
  /**
   * the id of the download_site table in the database
   */
  public int downloadId;
  /**
   * the id of the price table in the database
   */
  private int priceId;
  /**
   * the name of this download web site
   */
  private String siteName;
  /**
   * the (url) address of the module list page of which content to read the available module list
   */
  private String modulesUrl;
  /**
   * array of urls of modules xml files
   */
  private MyVector moduleUrls;
  /**
   * array of refresh date of modules xml files
   */
  private MyVector moduleDates;
  /**
   * array of changed flags of modules xml files (not changed if the saved refresh date is the same as the loaded one)
   */
  private MyVector moduleChanged;
  /**
   * the (url) address of the prices page of which content to read the module prices list
   */
  private String pricesUrl;
  /**
   * array of urls of price xml files
   */
  private MyVector priceUrls;
  /**
   * array of refresh date of price xml files
   */
  private MyVector priceDates;
  /**
   * array of changed flags of prices xml files (not changed if the saved refresh date is the same as the loaded one)
   */
  private MyVector priceChanged;
  /**
   * interface for stoppable work
   */
  public MyStopInterface stopCallback;
  /**
   * the list of modules (taken from the download page)
   */
  public MyVector modules;
  /**
   * the list of module prices (taken from the download prices page)
   */
  public MyVector prices;
  /**
   * the xml text of each price in prices, stored with the price for loadPricesFromDb
   */
  private MyVector priceXmls;
  /**
   * the markers and lists of modules changed or updated since the last refresh
   */
  private boolean changed;
  private MyVector changedModules;
  private boolean updated;
  private MyVector updatedModules;

  /////////////////////////////////////////////////////////////////////////////

  /**
   * constructor for downloads from the download website
   * 
   * @param newDownloadId the id of the download_site table in the database
   * @param newPriceId the id of the price table in the database
   * @param newSiteName the name of this download web site
   * @param newModulesUrl the url of xml file containing information about the asvailable modules for this site (may be a list)
   * @param newPricesUrl the url of the xml file containing information about the module prices for this site (may be a list)
   */
  private MyDownloadSite(int newDownloadId, int newPriceId, String newSiteName,
      String newModulesUrl, String newPricesUrl) {
    downloadId = newDownloadId;
    priceId = newPriceId;
    siteName = newSiteName;
    modulesUrl = newModulesUrl;
    pricesUrl = newPricesUrl;
    initVectors();
  }

  /**
   * constructor with a given list of module xml urls
   *
   * @param newDownloadId the id of the download_site table in the database
   * @param newSiteName the name of this download web site
   * @param newJARUrls the urls of the module xml files
   * @param newJARDates not used
   */
  public MyDownloadSite(int newDownloadId, String newSiteName,
      MyVector newJARUrls, MyVector newJARDates) {
    this.downloadId = newDownloadId;
    siteName = newSiteName;
    moduleUrls = newJARUrls;
    priceUrls = null;
    initVectors();
  }

  /**
   * initalize up the vector objects of this download site object
   */
  private void initVectors() {
    if (moduleUrls == null) {moduleUrls = new MyVector();}

    if (moduleDates == null) {moduleDates = new MyVector();}
    for (int a = moduleDates.size(); a < moduleUrls.size(); a++) {
      moduleDates.add(null);
    }

    if (priceUrls == null) {priceUrls = new MyVector();}

    if (priceDates == null) {priceDates = new MyVector();}
    for (int a = priceDates.size(); a < priceUrls.size(); a++) {
      priceDates.add(null);
    }

    modules = new MyVector();
    prices = new MyVector();
    priceXmls = new MyVector();
  }

  /**
   * create the default download site object to read its modules and prices
   *
   * @returns An unloaded download site object.
   */
  public static MyDownloadSite createDefault() {
    String siteName = "www.module-site.example";
    String modulesUrl = "http://www.module-site.example/download/module/modules.xml";
    String pricesUrl = "http://www.module-site.example/download/module/prices.xml";

    //+save download site to database, and get its id
    int downloadId = AppUtil.sysDataDb.getDownloadRefreshId(siteName);
    //-save download site to database, and get its id

    //+load price id
    int priceId = -1;
    {
      String sql = "SELECT id  FROM price";
      String where = "";
      if (!MyUtil.isEmpty(siteName)) {
        if (!"".equals(where)) {where += " and ";}
        where += "name=" + MySysDataDbSQL.quote(siteName);
      }
      if (!MyUtil.isEmpty(where)) {sql += " WHERE " + where;}
      sql += " ORDER BY name";
      //column types of the query (not passed on)
      MyVector resultTypes = new MyVector();
      resultTypes.add(Integer.valueOf(1));
      MyDataStore ds = AppUtil.sysDataDb.query(sql);
      if ((ds != null) && (ds.getRowCount2() > 0)) {
        priceId = ds.getIntegerAt(0, 0);
      }
    }
    //-load price id

    //+create download site object
    MyDownloadSite result = new MyDownloadSite(downloadId, priceId, siteName, modulesUrl, pricesUrl);
    //-create download site object

    return result;
  }

  /////////////////////////////////////////////////////////////////////////////

  /**
   * initialize the module objects of this download site from the module names, if there are no modules yet
   */
  public final void initModules() {
    if (modules.size() == 0) {
      MyVector moduleCodes = MyModule.getModuleNames(true, true, true, true, true, true);

      for (int a = 0; a < moduleCodes.size(); a++) {
        MyModule m = new MyModule((String)moduleCodes.get(a));
        modules.add(m);
      }
    }
  }

  /**
   * find a module object by its code
   * 
   * @param newModuleCode the code to find the module object for
   * @returns the first module object with this code
   */
  public final MyModule findModule(String newModuleCode) {
    if (newModuleCode == null) {return null;}

    for (int a = 0; a < modules.size(); a++) {
      MyModule module = (MyModule)modules.get(a);
      if (newModuleCode.equals(module.moduleCode)) {
        return module;
      }
    }

    return null;
  }

  /**
   * find modules by their shareware type
   * 
   * @param newSharewareType the identifier of the shareware type to filter module list for
   * @returns the list of found modules
   */
  public final MyVector getModulesByType(String newSharewareType) {
    MyVector result = new MyVector();
    if (MyUtil.isEmpty(newSharewareType)) {return result;}

    for (int a = 0; a < modules.size(); a++) {
      MyModule module = (MyModule)modules.get(a);

      if ((newSharewareType.equals(module.sharewareType))) {
        result.add(module);
      }
    }

    return result;
  }

  /**
   * load module codes for the specified type from the database 
   *
   * @param sharewareType the type identifier
   * @returns the list of loaded module codes
   */
  public final MyVector loadModuleCodes(String sharewareType) {
    MyVector result = new MyVector();
    if (MyUtil.isEmpty(sharewareType)) {return result;}

    MyDataStore ds = AppUtil.sysDataDb.getDownloadDetails(downloadId, -1, sharewareType);
    if ((ds != null) && (ds.getRowCount2() > 0)) {

      for (int a = 0; a < ds.getRowCount2(); a++) {
        String moduleCode = ds.getStringAt(a, "module_code");
        result.add(moduleCode);
      }

    }

    return result;
  }

  /**
   * find the first valid price object with the given shareware type
   * 
   * @param priceCode the shareware type
   * @returns the found price
   */
  public final MyModulePrice findPrice(String priceCode) {
    MyVector results = this.findPrices(priceCode);
    if (results.size() != 0) {
      return (MyModulePrice)results.get(0);
    } else {
      return null;
    }
  }

  /**
   * find the valid price objects with the given shareware type
   * 
   * @param priceCode the shareware type
   * @returns the list of the the found prices
   */
  public final MyVector findPrices(String priceCode) {
    MyVector result = new MyVector();

    //+add wherever the given shareware types is in a single price
    for (int a = 0; a < prices.size(); a++) {
      MyModulePrice price = (MyModulePrice)prices.get(a);
      if ((price.sharewareTypes.size() == 1) && price.sharewareTypes.contains(priceCode)) {
        if (price.isValid()) {
          result.add(price);
        }
      }
    }
    //-add wherever the given shareware types is in a single price

    //+add wherever the given shareware types is in a price but not single
    for (int a = 0; a < prices.size(); a++) {
      MyModulePrice price = (MyModulePrice)prices.get(a);
      if ((price.sharewareTypes.size() != 1) && price.sharewareTypes.contains(priceCode)) {
        if (price.isValid()) {
          result.add(price);
        }
      }
    }
    //-add wherever the given shareware types is in a price but not single

    return result;
  }

  /**
   * check if there are multiple prices with the same shareware type identifier
   * 
   * @param priceCode the shareware type identifier
   * @returns true if there are multiple prices with this identifier
   */
  public final boolean hasMultiplePrices(String priceCode) {
    MyVector prices = this.findPrices(priceCode);
    if (prices.size() >= 2) {
      return true;
    }
    return false;
  }

  /////////////////////////////////////////////////////////////////////////////

  /**
   * load module urls from modulesUrl (it may be a list file)
   */
  private void loadModuleUrls() throws IOException {
    moduleUrls = new MyVector();
    moduleDates = new MyVector();
    if (!MyUtil.isEmpty(modulesUrl)) {
      //+get module list text
      String moduleListXml = MyUtil.readUrl(modulesUrl, "UTF-8", stopCallback);
      //-get module list text

      //+parse module list
      parseModuleList(moduleListXml, moduleUrls, moduleDates);
      //-parse module list
    }
  }

  /**
   * parse the list of module modules xml url-s with their dates from the given source xml
   * 
   * @param moduleListXml the retrieved content of modules xml url-s with their dates to be parsed
   * @param moduleUrls the result url list to be filled with found urls
   * @param moduleDates the result date list to be filled with found dates
   */
  private static void parseModuleList(String moduleListXml,
      MyVector moduleUrls, MyVector moduleDates) {
    if (moduleListXml == null) {moduleListXml = "";}
    //+parse module list
    MyHTMLParser parser = new MyHTMLParser();
    parser.decodeEntities = true;
    parser.parse(moduleListXml);

    for (int a = 0; a < parser.elements.size(); a++) {
      MyHtmlElement el = parser.getElement(a);
      if (el.hasText) {
      } else {
        if (el.startTag) {
          String moduleTag = "module";
          if (moduleTag.equals(el.tagName)) {
            String moduleUrl = el.getAttributeValue("url");
            String moduleDateText = el.getAttributeValue("date");
            Date moduleDate = null;
            if (!MyUtil.isEmpty(moduleDateText)) {
              moduleDate = MyUtil.parseDate(moduleDateText);
            }
            if (moduleDate == null) {moduleDate = MyUtil.truncateDate(MyUtil.now());}
            moduleUrls.add(moduleUrl);
            moduleDates.add(moduleDate);
          }
        }
      }
    }
    //-parse module list
  }

  /** 
   * load the price xml urls
   */
  private void loadPriceUrls() throws IOException {
    priceUrls = new MyVector();
    priceDates = new MyVector();
    if (!MyUtil.isEmpty(pricesUrl)) {

      //+get price list text
      String priceListXml = MyUtil.readUrl(pricesUrl, "UTF-8", stopCallback);
      //-get price list text

      //+parse price list
      parsePriceList(priceListXml, priceUrls, priceDates);
      //-parse price list
    }
  }

  /**
   * parse the list of price xml urls
   */
  private static void parsePriceList(String priceListXml, MyVector priceUrls, MyVector priceDates) {
    if (priceListXml == null) {priceListXml = "";}
    //+parse price list
    MyHTMLParser parser = new MyHTMLParser();
    parser.decodeEntities = true;
    parser.parse(priceListXml);

    for (int a = 0; a < parser.elements.size(); a++) {
      MyHtmlElement el = parser.getElement(a);
      if (el.hasText) {
      } else {
        if (el.startTag) {
          String moduleTag = "module";
          if (moduleTag.equals(el.tagName)) {
            String moduleUrl = el.getAttributeValue("url");
            String priceDateText = el.getAttributeValue("date");
            Date priceDate = null;
            if (!MyUtil.isEmpty(priceDateText)) {
              priceDate = MyUtil.parseDate(priceDateText);
            }
            if (priceDate == null) {priceDate = MyUtil.truncateDate(MyUtil.now());}
            priceUrls.add(moduleUrl);
            priceDates.add(priceDate);
          }
        }
      }
    }
    //-parse price list
  }

  /**
   * make a list xml of the given module xml URL-s with their refresh dates
   *
   * @param moduleUrls the url-s of module xml-s to write down to the result 
   * @param refreshDates the refresh dates of moduleUrls, if one is missing, then the current date is used
   * @param sourceFileName the name of the source url list file 
   * 
   * @returns the list xml text
   */
  public static String buildXml(MyVector moduleUrls, MyVector refreshDates, String sourceFileName) {
    StringBuilder result = new StringBuilder();
    result.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
    result.append("\n");
    result.append("<source>");
    result.append("\n");
    for (int a = 0; a < moduleUrls.size(); a++) {
      String moduleUrl = (String)moduleUrls.get(a);
      Date refreshDate = null; if ((refreshDates != null) && ((refreshDates.size()-1) >= a)) {refreshDate = (Date)refreshDates.get(a);}
      if (refreshDate == null) {refreshDate = MyUtil.truncateDate(MyUtil.now());}
      String refreshDate_x = MyUtil.formatDate(refreshDate);
      result.append("<module url=\"" + MyHistory.escapeXml(moduleUrl) + "\" start_url=\"" + sourceFileName + "\" date=\"" + refreshDate_x + "\" />");
      result.append("\n");
    }
    result.append("</source>");
    result.append("\n");
    return result.toString();
  }

  /////////////////////////////////////////////////////////////////////////////

  /**
   * get the refresh date of the prices
   * 
   * @return The refresh date of the prices
   */
  public final Date getPriceDate() {
    Date result = null;
    if (priceId > 0) {
      result = AppUtil.sysDataDb.getPriceRefreshDate(priceId);
    }
    return result;
  }

  /**
   * refresh date must be valid and the prices must have been saved by this program version
   * 
   * @return true, if refresh date and version are valid
   */
  public final boolean isPriceValid() {
    boolean result = false;

    Date priceDate = getPriceDate();
    result = MyUtil.isDateValid(priceDate);
    if (!result) {return false;}

    String prgVers = null;
    if (priceId > 0) {
      prgVers = AppUtil.sysDataDb.getPriceRefreshVersion(priceId);
    }
    if (!"5.4.0".equals(prgVers)) {return false;}

    return true;
  }

  /**
   * download and import prices from the internet
   * 
   * @param fullRefresh true if the refresh is forced (regardless of its date validity)
   */
  public final void refreshPrices(boolean fullRefresh) throws ParseException, IOException {
    String priceText = "";
    String priceTextByUrl = "";

    boolean forceRead = fullRefresh;

    if (MyUtil.isEmpty(pricesUrl)) {return;}

    if (!forceRead) {
      boolean isValid = isPriceValid();
      if (isValid) {return;}
    }

    if (!MyUtil.isEmpty(pricesUrl) && (priceUrls.size() == 0)) {
      loadPriceUrls();
    }

    priceChanged = new MyVector();
    for (int a = 0; a < priceUrls.size(); a++) {
      priceChanged.add(Boolean.valueOf(true));
    }

    //in normal update examine is any price url is changed or not
    if (!forceRead) {
      MyDataStore ds = AppUtil.sysDataDb.getPrices(priceId, null);

      //if price xml urls can be read from the saved list xml
      if ((ds != null) && (ds.getRowCount2() > 0)) {
        String moduleListXml = ds.getStringAt(0, "xml_url"); //the saved list of price xml urls with their dates

        MyVector newPriceUrls = new MyVector();
        MyVector newPriceDates = new MyVector();

        parsePriceList(moduleListXml, newPriceUrls, newPriceDates); //read price url list from saved local price url list xml

        //+initialize changed flag for all price xml
        for (int a = 0; a < newPriceUrls.size(); a++) {
          String newPriceUrl = (String)newPriceUrls.get(a);
          Date newPriceDate = (Date)newPriceDates.get(a);
          if (newPriceDate == null) {newPriceDate = MyUtil.createDate(2000, 1, 1);}

          int priceUrlIndex = priceUrls.indexOf(newPriceUrl);
          if (priceUrlIndex != -1) { //if saved price url is among the loaded urls
            Date priceDate = (Date)priceDates.get(priceUrlIndex);
            if (priceDate == null) {priceDate = MyUtil.createDate(2000, 1, 1);}
            if (newPriceDate.equals(priceDate)) { //not changed if the saved and loaded dates are the same
              priceChanged.set(priceUrlIndex, Boolean.valueOf(false));
            }
          }
        }
        //-initialize changed flag for all price xml
      }
    }

    //+make theoritical list
    if (!MyUtil.isEmpty(pricesUrl) && (priceUrls.size() == 0)) {
      loadPriceUrls();
    }
    //-make theoritical list

    //+read all prices (only if any xml content has changed)
    {
      //the minimum of these is the correct global price url count
      int priceCount = priceUrls.size();
      int priceChangedCount = priceChanged.size();
      int maxPriceCount = Math.min(priceCount, priceChangedCount);

      //if there is at least one changed price xml
      boolean hasChangedPrice = false;
      for (int a = 0; a < maxPriceCount; a++) {
        if (((Boolean)priceChanged.get(a)).booleanValue()) {hasChangedPrice = true;}
      }

      //if at least one was changed, read all
      if (hasChangedPrice) {
        for (int a = 0; a < maxPriceCount; a++) {
          String newPricesUrl = (String)priceUrls.get(a);
          String newPriceTextByUrl = MyUtil.readUrl(newPricesUrl, "UTF-8", stopCallback);
          if (newPriceTextByUrl != null) {
            priceTextByUrl = priceTextByUrl + "\n" + newPriceTextByUrl;
          }
          priceText = priceTextByUrl;
        }
      }
    }
    //-read all prices (only if any xml content has changed)

    if (!MyUtil.isEmpty(priceText)) {
      parsePrices(priceText);
    }
    savePrices(fullRefresh);
  }

  /**
   * load prices from the database, instead of from a file or site
   * 
   * @param sharewareTypes the shareware types to look for in the price records
   */
  public final void loadPricesFromDb(MyVector sharewareTypes) throws ParseException {
    String priceText = "";

    MyDataStore ds = AppUtil.sysDataDb.getPriceDetails(-1, false);
    if ((ds != null) && (ds.getRowCount2() > 0)) {
      StringBuilder priceTextSb = new StringBuilder(1000);

      for (int a = 0; a < ds.getRowCount2(); a++) {
        if (sharewareTypes != null) {
          //looks for the first matching shareware type (the result is not used)
          String sharewareTypes2 = ds.getStringAt(a, "shareware_types");
          for (int b = 0; b < sharewareTypes.size(); b++) {
            String stype = (String)sharewareTypes.get(b);
            if (MyUtil.isEmpty(stype)) {continue;}
            if (sharewareTypes2.indexOf(stype) != -1) {break;}
          }
        }

        {
          String modulesXml = ds.getStringAt(a, "xml_content");
          if (!MyUtil.isEmpty(modulesXml)) {
            priceTextSb.append(modulesXml);
            priceTextSb.append("\n\n");
          }
        }

        if (stopCallback != null) {if (stopCallback.isStopRequested()) {return;}} //used to leave procedure, if isStop() is true
      }

      priceText = priceTextSb.toString();
    }

    parsePrices(priceText);
  }

  /**
   * check if the | separated actual values match the | separated filters
   * 
   * @param filterValue the values of which at least one must be among the actual values,
   * or all of them if it contains |||
   * @param filterNegativeValue the values of which none may be among the actual values
   * (only checked if filterValue is null)
   * @param fValue the | separated actual values, if null, it matches only if both filters are null
   * @return true, if the actual values match the filters
   */
  private static boolean matchesFilter(String filterValue, String filterNegativeValue,
      String fValue) {
    if (fValue == null) {
      return (filterValue == null) && (filterNegativeValue == null);
    }

    boolean result = true;

    MyVector fValues = MyUtil.split(fValue, "|", true);

    if (filterValue != null) {
      //every filter value must be found ("and" logic) if the filter contains |||
      if (filterValue.indexOf("|||") != -1) {
        MyVector filterValues = MyUtil.split(filterValue, "|", true);

        for (int a = 0; a < filterValues.size(); a++) {
          String value = (String)filterValues.get(a);
          boolean has = false;
          for (int b = 0; b < fValues.size(); b++) {
            if (value.equalsIgnoreCase((String)fValues.get(b))) {
              has = true; break;
            }
          }
          if (!has) {return false;} //if it does not match the current
          //this code is only reached if every filter value is ok
        }

        return true;
      }

      //+intersect
      MyVector filterValues = MyUtil.split(filterValue, "|", true);
      for (int a = 0; a < filterValues.size(); a++) {
        String value = (String)filterValues.get(a);
        for (int b = 0; b < fValues.size(); b++) {
          if (value.equalsIgnoreCase((String)fValues.get(b))) {
            return true;
          }
        }
      }
      return false;
      //-intersect
    }

    //process filterNegativeValue if filterValue is not present
    if (result) {
      if (filterNegativeValue != null) {
        MyVector filterNegativeValues = MyUtil.split(filterNegativeValue, "|", true);
        for (int a = 0; a < filterNegativeValues.size(); a++) {
          String negativeValue = (String)filterNegativeValues.get(a);
          for (int b = 0; b < fValues.size(); b++) {
            if (negativeValue.equalsIgnoreCase((String)fValues.get(b))) {
              result = false; return result;
            }
          }
        }
      }
    }

    return result;
  }

  
  /**
   * check if the given values match a filter
   * 
   * @param filterValue the filter values of which at least one must match
   * @param filterNegativeValue the filter values to filter out
   * @param fValue the | separated actual values
   * @return true, if the values match the filter
   */
  public static boolean matches(String filterValue, String filterNegativeValue, String fValue) {
    
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }
  
  /**
   * check if the language of the program matches the given filter
   * @param filterValue the filter to compare to the program language
   * @return true, if the program language matches it
   */
  public static boolean matchesLanguage(String filterValue, String filterNegativeValue) {
    String fValue = MyLanguageUtil.getLanguage2();
    boolean result = matchesFilter(filterValue, filterNegativeValue, fValue);
    return result;
  }
  
  /**
   * check if the language list of the host matches the given filter
   * @param filterValue the filter to compare to the host languages
   * @return true, if the host language list matches it
   */
  public static boolean matchesLanguageList(String filterValue, String filterNegativeValue) {
    String fValue = MyLanguageUtil.getSystemLanguage(); 
    boolean result = matchesFilter(filterValue, filterNegativeValue, fValue);
    return result;
  }
  
  /**
   * check if the default locale matches the given filter 
   * @param filterValue the filter to compare to the default locale
   * @return true, if the default locale matches it
   */
  public static boolean matchesLocale(String filterValue, String filterNegativeValue) {
    String fValue = Locale.getDefault() + "";
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }
  
  /**
   * check if the email of the user matches the given filter 
   * @param filterValue the filter to compare to the user email
   * @return true, if the user email matches it
   */
  public static boolean matchesEmail(String filterValue, String filterNegativeValue) {
    String fValue = AppUtil.installSettings.getProperty("USEREMAIL");
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }
  
  /**
   * check if the country of the user matches the given filter 
   * @param filterValue the filter to compare to the country code
   * @return true, if the country code matches it
   */
  public static boolean matchesCountry(String filterValue, String filterNegativeValue) {
    String fValue = MyUtil.getCountryCode();
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }

  /**
   * check if the three letter country code of the default locale matches the given filter 
   * @param filterValue the filter to compare to the three letter country code
   * @return true, if the country code matches it, false if it cannot be determined
   */
  public static boolean matchesCountry3(String filterValue, String filterNegativeValue) {
    try {
      String fValue = Locale.getDefault().getISO3Country();
      return matchesFilter(filterValue, filterNegativeValue, fValue);
    } catch (Exception exception) {
      return false;
    }
  }

  /**
   * check if filter list contains modules which are downloaded already
   * @param filterValue the filter to compare to the module types of the downloaded modules
   * @return true, if the downloaded modules match it
   */
  public static boolean matchesDownloadedModules(String filterValue, String filterNegativeValue) {
    String fValue = "";

    MyVector dbs = MyDbUtil.getAllDbs();
    for (int a = 0; a < dbs.size(); a++) {
      if (a != 0) {fValue += "|";}
      MyDb db = (MyDb)dbs.get(a);
      fValue += db.getModuleType();
    }

    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }

  /**
   * check if the registered downloaded modules match the given filter
   *
   * @param filterValue the filter to compare to the module types of the registered modules
   * @return true, if the registered module list matches it
   */
  public static boolean matchesRegisteredModules(String filterValue, String filterNegativeValue) {
    String fValue = "";

    MyVector dbs = MyDbUtil.getAllDbs();
    for (int a = 0; a < dbs.size(); a++) {
      MyDb db = (MyDb)dbs.get(a);

      boolean has = false;
      if (db.hasModuleType()) {
        if (MyRegUtil.regStore.isRegistered(db.getModuleType2())) {
          has = true;
        }
      }

      if (has) {
        if (a != 0) {fValue += "|";}
        fValue += db.getModuleType();
      }
    }
    
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }

  /**
   * check if the registered sharewares match the given filter
   * 
   * @param filterValue the filter to compare to the registered sharewares
   * @return true, if the registered shareware list matches it
   */
  public static boolean matchesRegisteredSharewares(String filterValue, String filterNegativeValue) {
    String fValue = "";

    MyVector regRecords = MyRegUtil.getKnownRecords();
    for (int a = 0; a < regRecords.size(); a++) {
      MyRegRecord regRecord = (MyRegRecord)regRecords.get(a);

      boolean has = false;
      if (MyRegUtil.regStore.isRegistered(regRecord.shareware)) {
        has = true;
      }
      
      if (has) {
        if (!"".equals(fValue)) {fValue += "|";}
        fValue += regRecord.shareware;
      }
    }
    
    return matchesFilter(filterValue, filterNegativeValue, fValue);
  }

  /**
   * check if the platform of the application matches the given filter<br>
   * filter may look like PC, Android, iOS, all or a list of them seperated by |<br>
   * 
   * @param filterValue the platforms of which at least one must match, null means match
   * @param filterNegativeValue the platforms of which none may match, null means match
   * @return true, if the program platform matches it
   */
  public static boolean matchesPlatform(String filterValue, String filterNegativeValue) {
    boolean result = true;
    
    if (filterValue != null) {
      result = false;
      
      MyVector filterValues = MyUtil.split(filterValue, "|", true);
      for (int a = 0; a < filterValues.size(); a++) {
        String value = (String)filterValues.get(a);
        
        if ("all".equalsIgnoreCase(value)) {result = true;}
        else if ("PC".equalsIgnoreCase(value)) {if (AppUtil.isFullMode()) {result = true;}}
        else if ("Android".equalsIgnoreCase(value)) {if (AppUtil.isKioskMode()) {}}
        else if ("iOS".equalsIgnoreCase(value)) {if (AppUtil.isLockedMode()) {}}
        else if ("Windows".equalsIgnoreCase(value)) {if (MyUtil.isWindows()) {result = true;}}
        else if ("Linux".equalsIgnoreCase(value)) {if (MyUtil.isLinux()) {result = true;}}
        else if ("UbuntuLinux".equalsIgnoreCase(value)) {if (MyUtil.isUbuntuLinux()) {result = true;}}
        else if ("Mac".equalsIgnoreCase(value)) {if (MyUtil.isMac()) {result = true;}}
        else if ("BlackBerry".equalsIgnoreCase(value)) {if (MyUtil.isBlackBerry()) {result = true;}}
        else if ("Amazon".equalsIgnoreCase(value)) {if (MyUtil.isAmazon()) {result = true;}}
        else if ("GoogleAndroid".equalsIgnoreCase(value)) {if (AppUtil.isDemoMode()) {result = true;}}
      }

      if (!result) {return false;}
    }
    
    if (filterNegativeValue != null) {
      result = true;
      
      MyVector filterValues = MyUtil.split(filterNegativeValue, "|", true);
      for (int a = 0; a < filterValues.size(); a++) {
        String value = (String)filterValues.get(a);
        
        if ("all".equalsIgnoreCase(value)) {result = false;}
        else if ("PC".equalsIgnoreCase(value)) {if (AppUtil.isFullMode()) {result = false;}}
        else if ("Android".equalsIgnoreCase(value)) {if (AppUtil.isKioskMode()) {}}
        else if ("iOS".equalsIgnoreCase(value)) {if (AppUtil.isLockedMode()) {}}
        else if ("Windows".equalsIgnoreCase(value)) {if (MyUtil.isWindows()) {result = false;}}
        else if ("Linux".equalsIgnoreCase(value)) {if (MyUtil.isLinux()) {result = false;}}
        else if ("UbuntuLinux".equalsIgnoreCase(value)) {if (MyUtil.isUbuntuLinux()) {result = false;}}
        else if ("Mac".equalsIgnoreCase(value)) {if (MyUtil.isMac()) {result = false;}}
        else if ("BlackBerry".equalsIgnoreCase(value)) {if (MyUtil.isBlackBerry()) {result = false;}}
        else if ("Amazon".equalsIgnoreCase(value)) {if (MyUtil.isAmazon()) {result = false;}}
        else if ("GoogleAndroid".equalsIgnoreCase(value)) {if (AppUtil.isDemoMode()) {result = false;}}
      }
    }
    
    return result;
  }
  /////////////////////////////////////////////////////////////////////////////

  /**
   * parse the prices xml text into price objects<br>
   * a price whose filter fails is dropped
   */
  private void parsePrices(String priceText) throws ParseException {
    if (priceText == null) {priceText = "";}
    //+parse price text
    prices = new MyVector();
    priceXmls = new MyVector();

    String programLanguage = MyLanguageUtil.getDisplayLanguage();

    MyModulePrice price = null;
    MyHtmlElement lastRootEl = null;
    int priceStart = 0;
    MyHTMLParser parser = new MyHTMLParser();
    parser.decodeEntities = true;
    parser.parse(priceText);

    if (stopCallback != null) {stopCallback.onSyncEvent("importXML", "START", "", null);}
    for (int a = 0; a < parser.elements.size(); a++) {
      MyHtmlElement el = parser.getElement(a);
      if (el.hasText) {
        if (lastRootEl != null && price != null && !MyUtil.isEmpty(el.text)) {
          if ("lang".equals(lastRootEl.tagName)) {
            //+filter for languages
            boolean langOk = matchesFilter(el.text, null, programLanguage);
            if (!langOk) {price = null; lastRootEl = null; continue;}
            //-filter for languages
          }
          else if ("notlang".equals(lastRootEl.tagName)) {
            //+filter for languages
            boolean notLangOk = false;
            notLangOk = matchesFilter(null, el.text, programLanguage);
            if (!notLangOk) {price = null; lastRootEl = null; continue;}
            //-filter for languages
          } else if ("prglang".equals(lastRootEl.tagName)) {
            //+filter for program languages
            boolean langOk = matchesLanguage(el.text, null);
            if (!langOk) {price = null; lastRootEl = null; continue;}
            //-filter for program languages
          }
          else if ("notprglang".equals(lastRootEl.tagName)) {
            //+filter for program languages
            boolean notLangOk = false;
            notLangOk = matchesLanguage(null, el.text);
            if (!notLangOk) {price = null; lastRootEl = null; continue;}
            //-filter for program languages
          } else if ("hostlang".equals(lastRootEl.tagName)) {
            //+filter for host languages
            boolean langOk = matchesLanguageList(el.text, null);
            if (!langOk) {price = null; lastRootEl = null; continue;}
            //-filter for host languages
          }
          else if ("nothostlang".equals(lastRootEl.tagName)) {
            //+filter for host languages
            boolean notLangOk = false;
            notLangOk = matchesLanguageList(null, el.text);
            if (!notLangOk) {price = null; lastRootEl = null; continue;}
            //-filter for host languages
          } else if ("locale".equals(lastRootEl.tagName)) {
            //+filter for locales
            boolean langOk = matchesLocale(el.text, null);
            if (!langOk) {price = null; lastRootEl = null; continue;}
            //-filter for locales
          }
          else if ("notlocale".equals(lastRootEl.tagName)) {
            //+filter for locales
            boolean notLangOk = false;
            notLangOk = matchesLocale(null, el.text);
            if (!notLangOk) {price = null; lastRootEl = null; continue;}
            //-filter for locales
          } else if ("platform".equals(lastRootEl.tagName)) {
            //+filter for platforms
            boolean platformOk = matchesPlatform(el.text, null);
            if (!platformOk) {price = null; lastRootEl = null; continue;}
            //-filter for platforms
          }
          else if ("notplatform".equals(lastRootEl.tagName)) {
            //+filter for platforms
            boolean notPlatformOk = false;
            notPlatformOk = matchesPlatform(null, el.text);
            if (!notPlatformOk) {price = null; lastRootEl = null; continue;}
            //-filter for platforms
          } else if ("minimumprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isFullMode()) {if (MyUtil.compareVersions("5.4.0", el.text) < 0) {price = null; lastRootEl = null; continue;}}
          }
          else if ("minimumandroidprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isKioskMode()) {}
          }
          else if ("minimumiosprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isLockedMode()) {}
          }
          else if ("maximumprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isFullMode()) {if (MyUtil.compareVersions("5.4.0", el.text) > 0) {price = null; lastRootEl = null; continue;}}
          }
          else if ("maximumandroidprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isKioskMode()) {}
          }
          else if ("maximumiosprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isLockedMode()) {}
          }
          else if ("email".equals(lastRootEl.tagName)) {
            //+filter for emails
            boolean emailOk = matchesEmail(el.text, null);
            if (!emailOk) {price = null; lastRootEl = null; continue;}
            //-filter for emails
          }
          else if ("notemail".equals(lastRootEl.tagName)) {
            //+filter for emails
            boolean notEmailOk = false;
            notEmailOk = matchesEmail(null, el.text);
            if (!notEmailOk) {price = null; lastRootEl = null; continue;}
            //-filter for emails
          } else if ("country".equals(lastRootEl.tagName)) {
            //+filter for countries
            boolean countryOk = matchesCountry(el.text, null);
            if (!countryOk) {price = null; lastRootEl = null; continue;}
            //-filter for countries
          }
          else if ("notcountry".equals(lastRootEl.tagName)) {
            //+filter for countries
            boolean notCountryOk = false;
            notCountryOk = matchesCountry(null, el.text);
            if (!notCountryOk) {price = null; lastRootEl = null; continue;}
            //-filter for countries
          } else if ("country3".equals(lastRootEl.tagName)) {
            //+filter for countries
            boolean countryOk = matchesCountry3(el.text, null);
            if (!countryOk) {price = null; lastRootEl = null; continue;}
            //-filter for countries
          }
          else if ("notcountry3".equals(lastRootEl.tagName)) {
            //+filter for countries
            boolean notCountryOk = false;
            notCountryOk = matchesCountry3(null, el.text);
            if (!notCountryOk) {price = null; lastRootEl = null; continue;}
            //-filter for countries
          } else if ("moduledownloaded".equals(lastRootEl.tagName)) {
            //+filter for downloaded modules
            boolean ok = matchesDownloadedModules(el.text, null);
            if (!ok) {price = null; lastRootEl = null; continue;}
            //-filter for downloaded modules
          }
          else if ("notmoduledownloaded".equals(lastRootEl.tagName)) {
            //+filter for downloaded modules
            boolean notOk = false;
            notOk = matchesDownloadedModules(null, el.text);
            if (!notOk) {price = null; lastRootEl = null; continue;}
            //-filter for downloaded modules
          } else if ("moduleregistered".equals(lastRootEl.tagName)) {
            //+filter for registered modules
            boolean ok = matchesRegisteredModules(el.text, null);
            if (!ok) {price = null; lastRootEl = null; continue;}
            //-filter for registered modules
          }
          else if ("notmoduleregistered".equals(lastRootEl.tagName)) {
            //+filter for registered modules
            boolean notOk = false;
            notOk = matchesRegisteredModules(null, el.text);
            if (!notOk) {price = null; lastRootEl = null; continue;}
            //-filter for registered modules
          } else if ("sharewareregistered".equals(lastRootEl.tagName)) {
            //+filter for registered sharewares
            boolean ok = matchesRegisteredSharewares(el.text, null);
            if (!ok) {price = null; lastRootEl = null; continue;}
            //-filter for registered sharewares
          }
          else if ("notsharewareregistered".equals(lastRootEl.tagName)) {
            //+filter for registered sharewares
            boolean notOk = false;
            notOk = matchesRegisteredSharewares(null, el.text);
            if (!notOk) {price = null; lastRootEl = null; continue;}
            //-filter for registered sharewares
          }

          if ("pricecode".equals(lastRootEl.tagName)) {
            price.code = el.text;
          }
          else if ("title".equals(lastRootEl.tagName)) {
            price.title = el.text;
          }
          else if ("sharewaretype".equals(lastRootEl.tagName)) {
            price.sharewareTypes = MyUtil.split(el.text, "|", true);
          }
          else if ("productnumbertype".equals(lastRootEl.tagName)) {
            price.productNumberTypes = MyUtil.split(el.text, "|", true);
          }
          else if ("htmldescription".equals(lastRootEl.tagName)) {
            price.description = el.text;
          }
          else if ("webinfo".equals(lastRootEl.tagName)) {
            //webinfo is not stored
          }
          else if ("smallimageurl".equals(lastRootEl.tagName)) {
            price.smallImageUrl = el.text;
          }
          else if ("largeimageurl".equals(lastRootEl.tagName)) {
            price.largeImageUrl = el.text;
          }

          if ("cdata".equals(el.tagName)) {
            lastRootEl = null;
          }
        }
      } else {
        if (el.startTag) {
          lastRootEl = el;
          //+filter for languages
          String langText = el.getAttributeValue("lang");
          String notLangText = el.getAttributeValue("notLang");
          if (MyUtil.isEmpty(langText) && MyUtil.isEmpty(notLangText)) {                               //no filter defined
          } else {
            boolean langOk = matchesFilter(langText, notLangText, programLanguage);
            if (!langOk) {lastRootEl = null; continue;}
          }
          //-filter for languages

          //+filter for program languages
          String prgLangText = el.getAttributeValue("prglang");
          String notPrgLangText = el.getAttributeValue("notprglang");
          if (MyUtil.isEmpty(prgLangText) && MyUtil.isEmpty(notPrgLangText)) {                               //no filter defined
          } else {
            boolean langOk = matchesLanguage(prgLangText, notPrgLangText);
            if (!langOk) {lastRootEl = null; continue;}
          }
          //-filter for program languages

          //+filter for host languages
          String hostLangText = el.getAttributeValue("hostlang");
          String notHostLangText = el.getAttributeValue("nothostlang");
          if (MyUtil.isEmpty(hostLangText) && MyUtil.isEmpty(notHostLangText)) {                               //no filter defined
          } else {
            boolean langOk = matchesLanguageList(hostLangText, notHostLangText);
            if (!langOk) {lastRootEl = null; continue;}
          }
          //-filter for host languages

          //+filter for locales
          String localeText = el.getAttributeValue("locale");
          String notLocaleText = el.getAttributeValue("notlocale");
          if (MyUtil.isEmpty(localeText) && MyUtil.isEmpty(notLocaleText)) {                               //no filter defined
          } else {
            boolean localeOk = matchesLocale(localeText, notLocaleText);
            if (!localeOk) {lastRootEl = null; continue;}
          }
          //-filter for locales

          //+filter for platforms
          String platformText = el.getAttributeValue("platform");
          String notPlatformText = el.getAttributeValue("notPlatform");
          if (MyUtil.isEmpty(platformText) && MyUtil.isEmpty(notPlatformText)) {                               //no filter defined
          } else {
            boolean platformOk = matchesPlatform(platformText, notPlatformText);
            if (!platformOk) {lastRootEl = null; continue;}
          }
          //-filter for platforms

          //+minimum program version
          String minimumProgramVersion = el.getAttributeValue("minimumprogramversion");
          if (!MyUtil.isEmpty(minimumProgramVersion)) {
            if (AppUtil.isFullMode()) {if (MyUtil.compareVersions("5.4.0", minimumProgramVersion) < 0) {lastRootEl = null; continue;}}
          }
          //-minimum program version
          //+minimum android version
          String minimumAndroidProgramVersion = el.getAttributeValue("minimumandroidprogramversion");
          if (!MyUtil.isEmpty(minimumAndroidProgramVersion)) {
            if (AppUtil.isKioskMode()) {}
          }
          //-minimum android version
          //+minimum ios version
          String minimumIosProgramVersion = el.getAttributeValue("minimumiosprogramversion");
          if (!MyUtil.isEmpty(minimumIosProgramVersion)) {
            if (AppUtil.isLockedMode()) {}
          }
          //-minimum ios version

          //+maximum program version
          String maximumProgramVersion = el.getAttributeValue("maximumprogramversion");
          if (!MyUtil.isEmpty(maximumProgramVersion)) {
            if (AppUtil.isFullMode()) {if (MyUtil.compareVersions("5.4.0", maximumProgramVersion) > 0) {lastRootEl = null; continue;}}
          }
          //-maximum program version
          //+maximum android version
          String maximumAndroidProgramVersion = el.getAttributeValue("maximumandroidprogramversion");
          if (!MyUtil.isEmpty(maximumAndroidProgramVersion)) {
            if (AppUtil.isKioskMode()) {}
          }
          //-maximum android version
          //+maximum ios version
          String maximumIosProgramVersion = el.getAttributeValue("maximumiosprogramversion");
          if (!MyUtil.isEmpty(maximumIosProgramVersion)) {
            if (AppUtil.isLockedMode()) {}
          }
          //-maximum ios version

          //+filter for emails
          String emailText = el.getAttributeValue("email");
          String notEmailText = el.getAttributeValue("notemail");
          if (MyUtil.isEmpty(emailText) && MyUtil.isEmpty(notEmailText)) {                               //no filter defined
          } else {
            boolean emailOk = matchesEmail(emailText, notEmailText);
            if (!emailOk) {lastRootEl = null; continue;}
          }
          //-filter for emails

          //+filter for countries
          String countryText = el.getAttributeValue("country");
          String notCountryText = el.getAttributeValue("notcountry");
          if (MyUtil.isEmpty(countryText) && MyUtil.isEmpty(notCountryText)) {                               //no filter defined
          } else {
            boolean countryOk = matchesCountry(countryText, notCountryText);
            if (!countryOk) {lastRootEl = null; continue;}
          }
          //-filter for countries

          //+filter for countries
          String country3Text = el.getAttributeValue("country3");
          String notCountry3Text = el.getAttributeValue("notcountry3");
          if (MyUtil.isEmpty(country3Text) && MyUtil.isEmpty(notCountry3Text)) {                               //no filter defined
          } else {
            boolean countryOk = matchesCountry3(country3Text, notCountry3Text);
            if (!countryOk) {lastRootEl = null; continue;}
          }
          //-filter for countries

          //+filter for modules downloaded already
          String moduleDownloadedText = el.getAttributeValue("moduledownloaded");
          String notModuleDownloadedText = el.getAttributeValue("notmoduledownloaded");
          if (MyUtil.isEmpty(moduleDownloadedText) && MyUtil.isEmpty(notModuleDownloadedText)) {                               //no filter defined
          } else {
            boolean downloadedOk = matchesDownloadedModules(moduleDownloadedText, notModuleDownloadedText);
            if (!downloadedOk) {lastRootEl = null; continue;}
          }
          //-filter for modules downloaded already

          //+filter for registered modules
          String moduleRegisteredText = el.getAttributeValue("moduleregistered");
          String notModuleRegisteredText = el.getAttributeValue("notmoduleregistered");
          if (MyUtil.isEmpty(moduleRegisteredText) && MyUtil.isEmpty(notModuleRegisteredText)) {                               //no filter defined
          } else {
            boolean registeredOk = matchesRegisteredModules(moduleRegisteredText, notModuleRegisteredText);
            if (!registeredOk) {lastRootEl = null; continue;}
          }
          //-filter for registered modules

          //+filter for registered sharewares
          String sharewareRegisteredText = el.getAttributeValue("sharewareregistered");
          String notSharewareRegisteredText = el.getAttributeValue("notsharewareregistered");
          if (MyUtil.isEmpty(sharewareRegisteredText) && MyUtil.isEmpty(notSharewareRegisteredText)) {                               //no filter defined
          } else {
            boolean registeredOk = matchesRegisteredSharewares(sharewareRegisteredText, notSharewareRegisteredText);
            if (!registeredOk) {lastRootEl = null; continue;}
          }
          //-filter for registered sharewares

          if (el.tagName.equals("price")) {
            price = new MyModulePrice();
            priceStart = a;
          } else if ("buy".equals(lastRootEl.tagName) && (price != null)) {
            MyModulePriceBuy buy = new MyModulePriceBuy(price);
            String text;

            text = el.getAttributeValue("price");
            if (!MyUtil.isEmpty(text)) {
              buy.price = MyUtil.parseNumber(text);
            }

            text = el.getAttributeValue("oldPrice");
            if (!MyUtil.isEmpty(text)) {
              buy.oldPrice = MyUtil.parseNumber(text);
            }

            text = el.getAttributeValue("currency");
            if (!MyUtil.isEmpty(text)) {
              buy.currency = (text);
            }

            text = el.getAttributeValue("buyType");
            if (!MyUtil.isEmpty(text)) {
              buy.buyType = (text);
            }

            text = el.getAttributeValue("fromDate");
            if (!MyUtil.isEmpty(text)) {
              buy.fromDate = MyUtil.parseDateTime(text);
            }

            text = el.getAttributeValue("toDate");
            if (!MyUtil.isEmpty(text)) {
              buy.toDate = MyUtil.parseDateTime(text);
            }

            text = el.getAttributeValue("isDiscount");
            if (!MyUtil.isEmpty(text)) {
              buy.isDiscount = MyUtil.parseBoolean(text);
            }

            text = el.getAttributeValue("plusText");
            if (!MyUtil.isEmpty(text)) {
              buy.plusText = (text);
            }

            text = el.getAttributeValue("buyMainText");
            if (!MyUtil.isEmpty(text)) {
              buy.buyMainText = (text);
            }

            text = el.getAttributeValue("buySubText");
            if (!MyUtil.isEmpty(text)) {
              buy.buySubText = (text);
            }

            text = el.getAttributeValue("buyPricePlusText");
            if (!MyUtil.isEmpty(text)) {
              buy.buyPricePlusText = (text);
            }

            text = el.getAttributeValue("fromPlatform");
            if (!MyUtil.isEmpty(text)) {
              buy.fromPlatform = (text);
            }

            text = el.getAttributeValue("buy");
            if (!MyUtil.isEmpty(text)) {
              buy.buyText = (text);
            }

            text = el.getAttributeValue("plusVAT");
            if (!MyUtil.isEmpty(text)) {
              buy.plusVat = MyUtil.parseBoolean(text);
            }

            //a buy needing a newer program version is not added
            text = el.getAttributeValue("minimumprogramversion");
            if (!MyUtil.isEmpty(text)) {
              if (AppUtil.isFullMode()) {if (MyUtil.compareVersions("5.4.0", text) < 0) {continue;}}
            }

            text = el.getAttributeValue("minimumandroidprogramversion");
            if (!MyUtil.isEmpty(text)) {
              if (AppUtil.isKioskMode()) {}
            }

            text = el.getAttributeValue("minimumiosprogramversion");
            if (!MyUtil.isEmpty(text)) {
              if (AppUtil.isLockedMode()) {}
            }

            price.buys.add(buy);
          }
        } else if (el.endTag) {
          if (el.tagName.equals("price") && (price != null)) {
            prices.add(price);
            priceXmls.add(toXml(parser, priceStart, a));

            if (stopCallback != null) {if (stopCallback.isStopRequested()) {return;}} //used to leave procedure, if isStop() is true
            price = null;
          }
          lastRootEl = null;
        }
      }
    }
    if (stopCallback != null) {stopCallback.onSyncEvent("importXML", "END", "", null);}
    //-parse price text
  }

  /**
   * the xml text of the elements from..to of the parsed text, as loadPricesFromDb parses it again
   */
  private static String toXml(MyHTMLParser parser, int from, int to) {
    StringBuilder result = new StringBuilder();
    for (int a = from; a <= to; a++) {
      MyHtmlElement el = parser.getElement(a);
      if (el.hasText && "cdata".equals(el.tagName)) {
        result.append("<![CDATA[" + el.text + "]]>");
      } else if (el.hasText) {
        result.append(MyHTMLParser.escapeHtml(el.text));
      } else {
        result.append(el.html);
      }
    }
    return result.toString();
  }

  /**
   * save prices again to the database
   * 
   * @param isFullRefresh if true, all price detail rows of this site are deleted before saving
   */
  private void savePrices(boolean isFullRefresh) {
    synchronized (MyCon.lock) {
      MySysDataDbSQL db = AppUtil.sysDataDb;
      MyModulePrice currentModule = null;
      try {
        long notifyTimeout = 0;
        if (prices.size() > 0 || isFullRefresh) {
          try {
            db.beginTransaction();
          } catch (Throwable t) {
          }
        }

        //+write download site information
        String xmlContent = buildXml(priceUrls, priceDates, pricesUrl);
        Date refreshDate = MyUtil.now();
        priceId = db.savePrice(priceId, siteName, xmlContent, refreshDate);
        //-write download site information

        //delete all price detail rows of this site on full refresh
        if (isFullRefresh) {
          int priceId = this.priceId;
          db.execSql("DELETE FROM price_detail WHERE price_id=" + priceId);
        }

        for (int a = 0; a < prices.size(); a++) {
          currentModule = (MyModulePrice)prices.get(a);

          //+get price detail id
          int priceId = this.priceId;
          String sql = "SELECT id  FROM price_detail WHERE code=" + MySysDataDbSQL.quote(currentModule.code);
          if (priceId > 0) {sql += " and price_id=" + priceId;}
          sql += " ORDER BY id";
          //column types of the query (not passed on)
          MyVector resultTypes = new MyVector();
          resultTypes.add(Integer.valueOf(1));
          MyDataStore ds = db.query(sql);
          int priceDetailId = -1;
          if ((ds != null) && (ds.getRowCount2() > 0)) {
            priceDetailId = ds.getIntegerAt(0, 0);
          }
          //-get price detail id

          if (stopCallback != null) {
            if (stopCallback.isStopRequested()) {
              db.rollbackTransaction();
              return;
            }
            if (System.currentTimeMillis() - notifyTimeout > 500) {
              notifyTimeout = System.currentTimeMillis();
              stopCallback.onSyncEvent("refreshDb", currentModule.title, "", null);
            }
          }

          String sharewareTypes = currentModule.getSharewareTypeText();
          byte[] smallImage = null; if (!MyUtil.isEmpty(currentModule.smallImageUrl)) {smallImage = MyUtil.readUrlBytes(currentModule.smallImageUrl);}
          byte[] largeImage = null; if (!MyUtil.isEmpty(currentModule.largeImageUrl)) {largeImage = MyUtil.readUrlBytes(currentModule.largeImageUrl);}
          Date priceDate = MyUtil.now();

          String price_number = currentModule.getProductNumberText();

          db.savePriceDetail(priceId, priceDetailId, currentModule.code, sharewareTypes, (String)priceXmls.get(a), currentModule.smallImageUrl, currentModule.largeImageUrl, smallImage, largeImage, priceDate);
        }

        if (prices.size() > 0 || isFullRefresh) {
          db.commitTransaction();
        }
      } catch (Throwable t) {
        db.rollbackTransaction();

        MyUtil.logError((currentModule == null ? "" : currentModule.title)+"", t);
      }
    }
  }

  ////////////////////////////////////////////////////////

  /**
   * checks if the module site is valid (refresh date must be valid and modules must have been saved by this program version)
   */
  public final boolean isSiteValid() {
    boolean result = false;

    {
      Date downloadDate = null;
      if (downloadId > 0) {
        downloadDate = AppUtil.sysDataDb.getDownloadRefreshDate(downloadId);
      }
      result = MyUtil.isDateValid(downloadDate);
      if (!result) {return false;}
    }

    {
      String downloadVersion = null;
      if (downloadId > 0) {
        downloadVersion = AppUtil.sysDataDb.getDownloadRefreshVersion(downloadId);
      }
      if (!"5.4.0".equals(downloadVersion)) {return false;}
    }

    return true;
  }

  /**
   * checks if module details of this site are stored in the database
   */
  public final boolean isLoaded() {
    MyDataStore ds = AppUtil.sysDataDb.getDownloadDetails(downloadId, -10, null);
    return (ds != null) && (ds.getRowCount2() > 0);
  }

  /**
   * set the marker of a module list changed since the last refresh
   */
  public final void setChanged(boolean newChanged) {
    changed = newChanged;
  }

  /**
   * set the modules changed since the last refresh
   */
  public final void setChangedModules(MyVector newChangedModules) {
    changedModules = newChangedModules;
  }

  /**
   * set the marker of modules updated since the last refresh
   */
  public final void setUpdated(boolean newUpdated) {
    updated = newUpdated;
  }

  /**
   * set the modules updated since the last refresh
   */
  public final void setUpdatedModules(MyVector newUpdatedModules) {
    updatedModules = newUpdatedModules;
  }

  /**
   * download and import modules from the internet
   * @param fullRefresh true if the refresh is forced (regardless of its date validity)
   */
  public final void refreshModules(boolean fullRefresh) throws IOException {
    String moduleText = "";
    String moduleTextByUrl = "";

    boolean forceRead = fullRefresh;

    if (!forceRead) {
      boolean isValid = isSiteValid();
      if (isValid) {return;}
    }

    if (!MyUtil.isEmpty(modulesUrl) && (moduleUrls.size() == 0)) {
      loadModuleUrls();
    }

    moduleChanged = new MyVector();
    for (int a = 0; a < moduleUrls.size(); a++) {
      moduleChanged.add(Boolean.valueOf(true));
    }

    if (!forceRead) { //if forced refresh, then all will be read
      //get the saved list
      MyDataStore ds = AppUtil.sysDataDb.getDownloads(downloadId, null);

      if ((ds != null) && (ds.getRowCount2() > 0)) {
        //+read module url list
        String moduleListXml = ds.getStringAt(0, "xml_url"); //the saved list of module xml urls with their dates

        MyVector newModuleUrls = new MyVector();
        MyVector newModuleDates = new MyVector();

        parseModuleList(moduleListXml, newModuleUrls, newModuleDates);
        //-read module url list

        //+initialize changed flag for all module xml
        for (int a = 0; a < newModuleUrls.size(); a++) {
          String newModuleUrl = (String)newModuleUrls.get(a);
          Date newModuleDate = (Date)newModuleDates.get(a);
          if (newModuleDate == null) {newModuleDate = MyUtil.createDate(2000, 1, 1);}

          int moduleUrlIndex = moduleUrls.indexOf(newModuleUrl);
          if (moduleUrlIndex != -1) {
            Date moduleDate = (Date)moduleDates.get(moduleUrlIndex);
            if (moduleDate == null) {moduleDate = MyUtil.createDate(2000, 1, 1);}
            if (newModuleDate.equals(moduleDate)) { //not changed if the saved and loaded dates are the same
              moduleChanged.set(moduleUrlIndex, Boolean.valueOf(false));
            }
          }
        }
        //-initialize changed flag for all module xml
      }
    }

    //+make theoritical list
    if (!MyUtil.isEmpty(modulesUrl) && (moduleUrls.size() == 0)) {
      loadModuleUrls();
    }
    //-make theoritical list

    //+read all modules (only if any xml content has changed)
    {
      //if there is at least one changed module xml
      boolean hasChangedModule = false;
      for (int a = 0; a < moduleUrls.size(); a++) {
        if (((Boolean)moduleChanged.get(a)).booleanValue()) {hasChangedModule = true;}
      }

      //if at least one was changed, read all
      if (hasChangedModule) {
        for (int a = 0; a < moduleUrls.size(); a++) {
          String newModulesUrl = (String)moduleUrls.get(a);
          String newModuleTextByUrl = MyUtil.readUrl(newModulesUrl, "UTF-8", stopCallback);
          if (newModuleTextByUrl != null) {
            moduleTextByUrl = moduleTextByUrl + "\n" + newModuleTextByUrl;
          }
          moduleText = moduleTextByUrl;
        }
      }
    }
    //-read all modules (only if any xml content has changed)

    if (!MyUtil.isEmpty(moduleText)) {
      parseModules(moduleText);
    }
    saveModules(fullRefresh);
  }

  /**
   * load modules from the database, instead of from a file or site, 
   * and filter only by the given codes if the given code list is not empty
   * 
   * @param moduleCodes the module codes to load, or null or empty to load all
   */
  public final void loadModulesFromDb(MyVector moduleCodes) {
    if (moduleCodes == null) { //null if load everything even the code filter is not used
      moduleCodes = new MyVector();
    }

    String moduleText = "";

    int start = 0;
    if (moduleCodes == null || moduleCodes.size() == 0) {
      start = -1;
    }
    StringBuilder moduleTextSb = new StringBuilder(1000);
    for (int a = start; a < moduleCodes.size(); a++) {
      int downloadDetailId = 0;
      if (a == -1) {
        downloadDetailId = -10; //-10 loads all details of the site
      } else {
        String moduleCode = (String)moduleCodes.get(a);
        downloadDetailId = AppUtil.sysDataDb.getDownloadDetailId(downloadId, moduleCode);
      }

      if (downloadDetailId > 0 || downloadDetailId == -10) {
        MyDataStore ds = AppUtil.sysDataDb.getDownloadDetails(downloadId, downloadDetailId, null);
        if ((ds != null) && (ds.getRowCount2() > 0)) {

          for (int b = 0; b < ds.getRowCount2(); b++) {
            {
              String modulesXml = ds.getStringAt(b, "xml_content");
              if (!MyUtil.isEmpty(modulesXml)) {
                moduleTextSb.append(modulesXml);
                moduleTextSb.append("\n\n");
              }
            }
          }
        }
      }

      if (stopCallback != null) {if (stopCallback.isStopRequested()) {return;}} //used to leave procedure, if isStop() is true
    }
    moduleText = moduleTextSb.toString();

    parseModules(moduleText);
  }

  /**
   * parse the modules xml text into module objects<br>
   * texts with a "hu" lang attribute fill the localized fields
   */
  private void parseModules(String moduleText) {
    if (moduleText == null) {moduleText = "";}
    //+parse module text
    modules = new MyVector();

    String programLanguage = MyLanguageUtil.getDisplayLanguage();

    MyModule module = null;
    MyHtmlElement lastRootEl = null;
    boolean isHungary = false;
    MyHTMLParser parser = new MyHTMLParser();
    parser.decodeEntities = true;
    parser.parse(moduleText);

    if (stopCallback != null) {stopCallback.onSyncEvent("importXML", "START", "", null);}
    for (int a = 0; a < parser.elements.size(); a++) {
      MyHtmlElement el = parser.getElement(a);
      if (el.hasText) {
        if (lastRootEl != null && module != null && !MyUtil.isEmpty(el.text)) {
          //+filter for languages
          String langText = lastRootEl.getAttributeValue("lang");
          String notLangText = lastRootEl.getAttributeValue("notLang");
          boolean langOk = matchesFilter(langText, notLangText, programLanguage);
          if (!langOk) {continue;}
          isHungary = langText != null && langText.equals("hu");
          //-filter for languages

          //+filter for platforms
          String platformText = lastRootEl.getAttributeValue("platform");
          String notPlatformText = lastRootEl.getAttributeValue("notPlatform");
          boolean platformOk = MyDownloadSite.matchesPlatform(platformText, notPlatformText);
          if (!platformOk) {continue;}
          //-filter for platforms

          if ("platform".equals(lastRootEl.tagName)) {
            //+filter for platforms
            boolean textPlatformOk = matchesPlatform(el.text, null);
            if (!textPlatformOk) {module = null; lastRootEl = null; continue;}
            //-filter for platforms
          }          
          else if ("notplatform".equals(lastRootEl.tagName)) {
            //+filter for platforms
            boolean notPlatformOk = false;
            notPlatformOk = matchesPlatform(null, el.text);
            if (!notPlatformOk) {module = null; lastRootEl = null; continue;}
            //-filter for platforms
          } else
          if ("modulecode".equals(lastRootEl.tagName)) {
            module.moduleCode = el.text;
          }          else if ("shortname".equals(lastRootEl.tagName)) {
            module.moduleCode = el.text;
          }
          else if ("moduleshortname".equals(lastRootEl.tagName)) {
            if (isHungary) {module.moduleShortNameHu = el.text;} else {module.moduleShortName = el.text;}
          }
          else if ("title".equals(lastRootEl.tagName)) {
            if (isHungary) {module.moduleTitleHu = el.text;} else {module.title = el.text;}
          }
          else if ("type".equals(lastRootEl.tagName)) {
            {
              String text = el.text;
              {
                if (text != null) {
                  text = text.trim();

                  module.isBible = false;
                  module.isDictionary = false;
                  module.isCommentary = false;
                  module.isEbook = false;
                  module.isReference = false;
                  module.isMap = false;
                  module.isTranslation = false;
                  module.isAudio = false;

                  if ("BIBLE".equals(text)) {module.isBible = true;}
                  else {
                    if ("DICT".equals(text)) {module.isDictionary = true;}
                    else if ("CMT".equals(text)) {module.isCommentary = true;}
                    else if ("EBOOK".equals(text)) {module.isEbook = true;}
                    else if ("REF".equals(text)) {module.isReference = true;}
                    else if ("MAP".equals(text)) {module.isMap = true;}
                    else if ("TRANSL".equals(text)) {module.isTranslation = true;}
                    else if ("AUDIOBIBLE".equals(text)) {module.isAudio = true;}
                  }
                }
              }
            }
          }
          else if ("version".equals(lastRootEl.tagName)) {
            module.moduleVersion = el.text;
          }
          else if ("htmldescription".equals(lastRootEl.tagName)) {
            if (isHungary) {module.htmlDescriptionHu = el.text;} else {module.description = el.text;}
          }
          else if ("language".equals(lastRootEl.tagName)) {
            module.language = el.text;
          }
          else if ("downloadurl".equals(lastRootEl.tagName)) {
            module.downloadUrl = el.text;
          }
          else if ("downloadsize".equals(lastRootEl.tagName)) {
            module.downloadSize = el.text;
          }
          else if ("filedate".equals(lastRootEl.tagName)) {
            module.fileDate = MyUtil.parseFileDate(el.text);
          }
          else if ("smallimageurl".equals(lastRootEl.tagName)) {
            module.smallImageUrl = el.text;
          }
          else if ("largeimageurl".equals(lastRootEl.tagName)) {
            module.largeImageUrl = el.text;
          }
          else if ("filesize".equals(lastRootEl.tagName)) {
            module.fileSize = el.text;
          }
          else if ("minimumprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isFullMode()) {
              module.minimumPcVersion = el.text;
              if (MyUtil.compareVersions("5.4.0", el.text) < 0) {module = null; lastRootEl = null; continue;}
            }
          }
          else if ("minimumandroidprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isKioskMode()) {}
          }
          else if ("minimumiosprogramversion".equals(lastRootEl.tagName)) {
            if (AppUtil.isLockedMode()) {}
          }
          else if ("recommended".equals(lastRootEl.tagName)) {
            module.recommendedPc = (short) MyUtil.parseInt(el.text);
          }
          else if ("downloadorder".equals(lastRootEl.tagName)) {
            module.downloadOrderPc = (short) MyUtil.parseInt(el.text);
          }
          else if ("isfree".equals(lastRootEl.tagName)) {
            module.isFree = MyUtil.parseBoolean(el.text);
          }
          else if ("sharewaretype".equals(lastRootEl.tagName)) {
            module.sharewareType = el.text;
          }
          else if ("sharewarename".equals(lastRootEl.tagName)) {
            module.sharewareName = el.text;
          }
          else if ("trialdays".equals(lastRootEl.tagName)) {
            module.trialDays = (short) MyUtil.parseInt(el.text);
          }
          else if ("trialdaysnewprgversion".equals(lastRootEl.tagName)) {
            module.trialDaysNewPrgVersion = (short) MyUtil.parseInt(el.text);
          }
          else if ("iswithstrong".equals(lastRootEl.tagName)) {
            module.isWithStrong = MyUtil.parseBoolean(el.text);
          }
          else if ("valid".equals(lastRootEl.tagName)) {
            //valid is not stored
          }
          else if ("topic".equals(lastRootEl.tagName)) {
            module.cmntTopic = el.text;
          }
          else if ("author".equals(lastRootEl.tagName)) {
            module.author = el.text;
          }
          else if ("publisher".equals(lastRootEl.tagName)) {
            module.publisher = el.text;
          }
          else if ("christiangroup".equals(lastRootEl.tagName)) {
            module.cmntChristiangroup = el.text;
          }
          else if ("moduledate".equals(lastRootEl.tagName)) {
            module.moduleDate = MyUtil.parseDate(el.text);
          }

          if ("cdata".equals(el.tagName)) {
            lastRootEl = null;
          }
        }
      } else {
        if (el.startTag) {
          lastRootEl = el;
          if (el.tagName.equals("module")) {
            module = new MyModule("");
          }
        } else if (el.endTag) {
          if (el.tagName.equals("module") && (module != null)) {
            modules.add(module);

            if (stopCallback != null) {if (stopCallback.isStopRequested()) {return;}} //used to leave procedure, if isStop() is true
            module = null;
          }
          lastRootEl = null;
        }
      }
    }
    if (stopCallback != null) {stopCallback.onSyncEvent("importXML", "END", "", null);}
    //-parse module text
  }

  /**
   * save modules again to the database
   * 
   * @param isFullRefresh if true, every module is saved and the saved details of modules no more in the list are deleted
   */
  private void saveModules(boolean isFullRefresh) {
    synchronized (MyCon.lock) {
      MySysDataDbSQL db = AppUtil.sysDataDb;
      MyModule currentModule = null;
      try {
        if (modules.size() > 0 || isFullRefresh) {
          try {
            db.beginTransaction();
          } catch (Throwable t) {
          }
        }

        //+write download site information
        String xmlContent = buildXml(moduleUrls, moduleDates, modulesUrl);
        Date refreshDate = MyUtil.now();
        downloadId = db.saveDownload(downloadId, siteName, xmlContent, refreshDate);
        //-write download site information

        if (modules.size() <= 0 && !isFullRefresh) {return;} //on full refresh the saved details are checked even without modules

        long notifyTimeout = 0;
        for (int a = 0; a < modules.size(); a++) {
          currentModule = (MyModule)modules.get(a);

          //+get download detail
          int moduleCode = db.getDownloadDetailId(downloadId, currentModule.moduleCode);
          //-get download detail

          if (MyUtil.isEmpty(currentModule.title)) {                                                       //modules with empty titles are not saved
            if (moduleCode > 0) {
              db.deleteDownloadDetails(downloadId, moduleCode);
            }
            continue;
          }

          boolean forceSave = true;
          if (moduleCode > 0 && !isFullRefresh && currentModule.moduleDate != null) {
            //+get saved module date
            Date savedModuleDate = null;
            if (moduleCode > 0) {
              String sql = "SELECT module_date  FROM download_detail WHERE id=" + moduleCode;
              //column types of the query (not passed on)
              MyVector resultTypes = new MyVector();
              resultTypes.add(Integer.valueOf(3));
              MyDataStore ds = db.query(sql);
              if ((ds != null) && (ds.getRowCount2() > 0)) {
                savedModuleDate = MyUtil.parseDate(ds.getStringAt(0, 0));
              }
            }
            //-get saved module date
            forceSave = (savedModuleDate == null ||
                !savedModuleDate.equals(currentModule.moduleDate)); //the old and new dates must be the same to skip
          }

          if (!forceSave) {continue;}

          if (stopCallback != null) {
            if (stopCallback.isStopRequested()) {
              db.rollbackTransaction();
              return;
            }
            if (System.currentTimeMillis() - notifyTimeout > 500) {
              notifyTimeout = System.currentTimeMillis();
              stopCallback.onSyncEvent("refreshDb", currentModule.moduleCode, "", null);
            }
          }

          //+save download detail
          String moduleXml = MyModule.toXml(currentModule, false);
          Date detailRefreshDate = MyUtil.now();
          int detailId = moduleCode;
          if (detailId <= 0) {
            //new detail id is the largest saved one plus one
            MyVector resultTypes = new MyVector();
            resultTypes.add(Integer.valueOf(1));
            MyDataStore ds = db.query("SELECT max(id) FROM download_detail");
            int maxId;
            if (ds.getRowCount2() == 0) {
              maxId = 0;
            } else {
              Integer maxIdValue = ds.getIntegerAt(0, 0);
              if (maxIdValue == null) {
                maxId = 0;
              } else {
                maxId = maxIdValue;
              }
            }
            detailId = maxId + 1;
          }
          db.execSql("INSERT OR REPLACE INTO download_detail (download_id, id, module_code, lang, db_type, shareware_type, small_image_url, large_image_url, xml_content, module_date, refresh_date, small_image, large_image) VALUES ("
              + downloadId + ", " + detailId
              + "," + MySysDataDbSQL.quote(currentModule.moduleCode)
              + "," + MySysDataDbSQL.quote(currentModule.language)
              + "," + MySysDataDbSQL.quote(currentModule.getType())
              + "," + MySysDataDbSQL.quote(currentModule.sharewareType)
              + "," + MySysDataDbSQL.quote(currentModule.smallImageUrl)
              + "," + MySysDataDbSQL.quote(currentModule.largeImageUrl)
              + "," + MySysDataDbSQL.quote(moduleXml)
              + "," + MySysDataDbSQL.quote(MyUtil.formatDate(currentModule.moduleDate))
              + "," + MySysDataDbSQL.quote(MyUtil.formatDate(detailRefreshDate))
              + ", null, null" + ")");
          //-save download detail
        }

        //+on full refresh delete the saved details of modules which are no more in the list
        if (isFullRefresh) {
          MyDataStore ds = db.getDownloadDetails(downloadId, -1, null);
          if ((ds != null) && (ds.getRowCount2() > 0)) {
            for (int b = 0; b < ds.getRowCount2(); b++) {
              String savedModuleCode = ds.getStringAt(b, "module_code");
              boolean has = false;
              for (int c = 0; c < modules.size(); c++) {
                currentModule = (MyModule)modules.get(c);
                if (currentModule.moduleCode != null && currentModule.moduleCode.equals(savedModuleCode)) {
                  has = true; break;
                }
              }
              if (!has) {
                int detailId = ds.getIntegerAt(b, "id");
                db.deleteDownloadDetails(downloadId, detailId);
              }
            }
          }
        }
        //-on full refresh delete the saved details of modules which are no more in the list

        db.commitTransaction();
      } catch (Throwable t) {
        db.rollbackTransaction();

        MyUtil.logError((currentModule == null ? "" : currentModule.moduleCode)+"", t);
      }
    }
  }

  ////////////////////////////////////////////////////
}
