package com.zalmelin.reg;

import com.zalmelin.module.MyModule;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyUtilBase;
import com.zalmelin.util.MyVector;

import java.awt.Component;
import java.io.IOException;

/**
 This is a class that allows to fetch a list of all
 purchased product numbers from a user account in the web.
 It can also activate a product license for this computer
 in the web.
 */
public class MyRegWeb {

  /** user email */
  public String email; 

  /** password */
  public String password; 

  /** full name of the user */
  public String fullName; 

  /** product numbers of the user account */
  public MyVector productNumbers; // MyRegWebProductNumber

  private static final String SERVER = "https://www.regserver.example/";

  private MyVector errors = new MyVector(1, (byte) 0);

  public MyRegWebEmail account = null;

  private Component parent;
  
  public MyRegWeb(String email, String password, String fullName, Component parent) {
    if (email == null) email = "";
    if (password == null) password = "";
    if (fullName == null) fullName = "";
    this.email = email;
    this.password = password;
    this.fullName = fullName;
    this.parent = parent;
  }

  /** Creates a MyRegWeb object using email, password, fullname
      from the AppUtil.installSettings object */
  public static MyRegWeb create(Component parent) {
    MyRegWeb myRegWeb = new MyRegWeb("", "", "", parent);
    loadSavedCredentials(myRegWeb);
    return myRegWeb;
  }
  
  /** Replaces email, password, fullname
      in the MyRegWeb object from the saved password in
      the AppUtil.installSettings object */
  public static void loadSavedCredentials(MyRegWeb myRegWeb) {
    String newEmail = AppUtil.installSettings.getProperty("USEREMAIL");
    String newPassword = AppUtil.installSettings.getProperty("USERPW");
    newPassword = decryptPassword(newPassword);
    String newFullName = AppUtil.installSettings.getProperty("USERNAME");
    newEmail = (newEmail != null) ? newEmail : "";
    newPassword = (newPassword != null) ? newPassword : "";
    newFullName = (newFullName != null) ? newFullName : "";
    myRegWeb.email = newEmail;
    myRegWeb.password = newPassword;
    myRegWeb.fullName = newFullName;
  }

  private static final String SECRET_KEY5 = "YOUR_PASSWORD_KEY";
  
  /** Encrypts the given password (using a secret key). */
  public static String encryptPassword(String s) {
    String result = MyUtilBase.encrypt(s, SECRET_KEY5);
    return result;
  }

  /** Decrypts the given password (using a secret key). */
  public static String decryptPassword(String s) {
    String result = MyUtilBase.decrypt(s, SECRET_KEY5);
    return result;
  }
  
  /** This service fetches all purchased product numbers from a user
      account and activates the matching ones for this computer.
      The user credentials (email, password, name) must
      be located in the class attributes.
      As result, a list of the unlocked shareware types
      (MyRegWebProductNumber.SharewareTypes) is returned.
      If null is returned, the e-mail is empty or an error has occurred.
  */
  public final MyVector getUnlockedTypes(MyVector boughtExts) 
    throws IOException {
    MyVector nbookTypes = new MyVector();
    if (MyUtil.isBlank(email)) return null;
    fetchProductList();
    if (hasErrors()) {
      String message = getErrorMessages();
      MyUtil.showError(message, this.parent);
      return null;
    }
    if (account == null || MyUtil.isBlank(account.email)) {
      // register the user account in the web if it does not exist yet
      registerUser("");
      if (hasErrors()) {
        String message = getErrorMessages();
        MyUtil.showError(message, this.parent);
        return null;
      }
    }
    else if (fullName != null && !fullName.equals(account.fullName)) {
      registerUser("");
      if (hasErrors()) {
        String message = getErrorMessages();
        MyUtil.showError(message, this.parent);
        return null;
      }
    }
    // for each product number
    MyVector regRecords = MyRegUtil.getKnownRecords(); // MyRegRecord
    MyVector productNumbers0 = this.productNumbers; // MyRegWebProductNumber
    for (int pass = 1; pass <= 4; pass++) {
    for (int i=0; i < productNumbers0.size(); i++) {
      MyRegWebProductNumber productNumber = 
        (MyRegWebProductNumber)productNumbers0.get(i);
      MyRegWebProductNumber.SharewareTypes sharewareTypes = 
        productNumber.getSharewareTypes();
      
      // skip product numbers which are expired already
      if (productNumber.expirationDate != null) {
        int cmp = MyUtil.compareValues(MyUtil.toComparable(MyUtil.getCurrentDate()), 
          productNumber.expirationDate);
        if (cmp > 0) continue;
        if (productNumber.requestDate != null) {
          cmp = MyUtil.compareValues(MyUtil.toComparable(productNumber.requestDate),
            productNumber.expirationDate);
          if (cmp > 0) continue;
        }
      }
      // determine if this product number should be used to get a license
      boolean doUse = false;
      if (pass == 1) {
        // at first pass, use this product number
        // - if this computer has already a license for this product number
        // - and if it has no expiration date
        boolean exists = false;
        for (int j=0; j < productNumber.computers.size(); j++) { 
          MyRegWebProductNumberComputer comp = 
            (MyRegWebProductNumberComputer)productNumber.computers.get(j);
          if (comp.matchesThisComputer()) {
            exists = true;
            break;
          }
        }
        if (exists) doUse = true;
        if (productNumber.expirationDate != null) doUse = false;
      }
      if (pass == 2) {
        // at second pass, use this product number
        // - if multiple extensions must be unlocked with it
        // - and if there are licenses available
        // - and if it has no expiration date
        if (sharewareTypes.codes.size() >= 2) {
          if (productNumber.getAvailableLicenses() > 0) {
            doUse = true;
          }
        }
        if (productNumber.expirationDate != null) doUse = false;
      }
      if (pass == 3) {
        // at third pass, use this product number
        // - if there are licenses available
        // - and if it has no expiration date
        if (productNumber.getAvailableLicenses() > 0) doUse = true;
        if (productNumber.expirationDate != null) doUse = false;
      }
      if (pass == 4) {
        // at fourth pass, use this product number
        // - if it has an expiration date
        if (productNumber.expirationDate != null) doUse = true;
      }
      if (!doUse) continue;
        
      // if this product number unlocks certain shareware type(s),
      // then look in all local registration records ...
      boolean hasRecord = false;
      for (int j=0; j < regRecords.size(); j++) {
        MyRegRecord regRecord = (MyRegRecord)regRecords.get(j);
        if (!hasRecord && sharewareTypes.codes.contains(regRecord.shareware)) {
          hasRecord = true;
        }
        // if this product number unlocks the shareware type,
        // activate the product number for this computer in the web
        boolean isActiveRecord = 
          MyRegUtil.regStore.isExpiredRecord(regRecord);
        if (isActiveRecord && !regRecord.needReregister) continue;
        if (!sharewareTypes.codes.contains(regRecord.shareware)) continue;
        boolean ok = false;
        if (boughtExts == null || boughtExts.contains(regRecord.shareware)) {
          ok = true;
        }
        // skip shareware types which are not among the bought extensions
        if (!ok) continue;
        boolean activated = activateProduct(productNumber.productNumber);
        if (!activated) return null;
        nbookTypes.add(sharewareTypes);
      }
      if (!hasRecord && sharewareTypes.codes.size() != 0) {
        boolean needs = false;
        for (int k = 0; k < sharewareTypes.codes.size(); k++) {
          String nt = (String)sharewareTypes.codes.get(k);
          boolean has = MyRegUtil.regStore.hasRecord(nt);
          if (!has) {
            needs = true;
            break;
          }
        }
        if (needs) {
          boolean doActivate = true;
          if (boughtExts != null) {
            boolean isBought2 = false;
            for (int j = 0; j < sharewareTypes.codes.size(); j++) {
              String nt = (String)sharewareTypes.codes.get(j);
              boolean isBought = boughtExts.contains(nt);
              if (isBought) {
                isBought2 = true;
                break;
              }
            }
            doActivate = isBought2;
          }
          if (doActivate) {
            boolean activated = activateProduct(productNumber.productNumber);
            if (!activated) return null;
            nbookTypes.add(sharewareTypes);
          }
        }
      }
    }
    }
    return nbookTypes;
  }

  /** Checks the records marked for re-registration (those imported from
      the registration file of an earlier version) online: the product
      numbers of the account are activated for them again. A record that
      the account does not activate again loses its registration. */
  public final void verify() throws IOException {
    try {
      getUnlockedTypes(null);
    } finally {
      MyVector regRecords = MyRegUtil.getSortedRecords(); // MyRegRecord
      for (int i = 0; i < regRecords.size(); i++) {
        MyRegRecord regRecord = (MyRegRecord)regRecords.get(i);
        if (!regRecord.needReregister) continue;
        regRecord.productNumber = "";
        regRecord.userName = "";
        regRecord.userEmail = "";
        regRecord.expirationDate = null;
        regRecord.needReregister = false;
        MyRegUtil.regStore.storeRecord(regRecord);
      }
      MyRegUtil.regStore.saveIfDirty();
      MyRegUtil.recordCache = null;
    }
  }

  /** Returns the current platform */
  public static String getPlatform() {
    AppUtil.isKioskMode();
    String platform = "PC";
    return platform;
  }
  
  /** Registers the user account in the web */
  public final void registerUser(String newOwner)
    throws IOException {
    if (MyUtil.isBlank(email)) return;
    String hostLanguage = MyLanguageUtil.getSystemLanguage();
    String s = "";
    s += SERVER;
    s += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
    s += "&operation=REG_USER";
    s += "&listcode=" + MyUtil.urlEncode(newOwner);
    s += "&fullname=" + MyUtil.urlEncode(fullName);
    s += "&hostlanguage=" + MyUtil.urlEncode(hostLanguage);
    s += "&email=" + MyUtil.urlEncode(email);
    s += "&pw=" + MyUtil.urlEncode(encryptPassword(password));
    s += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
    s += "&platform=" + MyUtil.urlEncode(getPlatform());
    s += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());
    String response = MyUtil.cleanResponse(s);
    parseResponse(response, false);
  }

  public final boolean activateProduct(String productNumber0)
    throws IOException {
    String productNumber = productNumber0;
    boolean isEmailBlank = MyUtil.isBlank(email);
    if (isEmailBlank) {
      MyUtil.showError(MyUtil.localize("You must fill in the e-mail field."), this.parent);
      return false;
    }
    fetchEmailInfo();
    if (hasErrors()) {
      String message = getErrorMessages();
      MyUtil.showError(message, this.parent);
      return false;
    }
    if (account == null || MyUtil.isBlank(account.email)) {
      // if user account in the web does not exist,
      // then register this new account
      registerUser("");
      if (hasErrors()) {
        String message = getErrorMessages();
        MyUtil.showError(message, this.parent);
        return false;
      }
    }
    // fetch product numbers of this user account
    if (productNumbers == null || productNumbers.size() == 0) {
      fetchProductList();
      if (hasErrors()) {
        String message = getErrorMessages();
        MyUtil.showError(message, this.parent);
        return false;
      }
    }
    // get the MyRegWebProductNumber object from the
    // product numbers of this user account
    MyRegWebProductNumber productNumber1 = null;
    if (productNumbers != null) {
      for (int i=0; i < productNumbers.size(); i++) {
        MyRegWebProductNumber productNumber3 = 
          (MyRegWebProductNumber)productNumbers.get(i);
        if (productNumber.equalsIgnoreCase(productNumber3.productNumber)) {
          productNumber1 = productNumber3;
          break;
        }
      }
    }
    
    // exit if product number is already expired
    if (productNumber1 != null) {
    if (productNumber1.expirationDate != null) {
      int cmp = MyUtil.compareValues(MyUtil.toComparable(MyUtil.getCurrentDate()), 
        productNumber1.expirationDate);
      if (cmp > 0) return false;
      if (productNumber1.requestDate != null) {
        cmp = MyUtil.compareValues(MyUtil.toComparable(productNumber1.requestDate),
          productNumber1.expirationDate);
        if (cmp > 0) return false;
      }
    }
    }
    // activate production number in the web
    boolean newOwner = false;
    if (!MyUtil.isBlank(email)) {
      String computerName;
      computerName = MyUtil.getComputerName();
      String computerChecksum = MyRegUtil.computeVerification();
      String host1 = MyUtil.getHostName1();
      String host2 = MyUtil.getHostName2();
      String osSystem = System.getProperty("os.name") + " " + 
        System.getProperty("os.version");
      String s = "";
      s += SERVER;
      s += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
      s += "&operation=REG_ADD_COMPUTER";
      s += "&productnumber=" + MyUtil.urlEncode(productNumber);
      s += "&computer=" + MyUtil.urlEncode(computerName);
      s += "&computerchecksum=" + MyUtil.urlEncode(computerChecksum);
      s += "&host1=" + MyUtil.urlEncode(host1);
      s += "&host2=" + MyUtil.urlEncode(host2);
      s += "&ossystem=" + MyUtil.urlEncode(osSystem);
      s += "&email=" + MyUtil.urlEncode(email);
      s += "&pw=" + MyUtil.urlEncode(encryptPassword(password));
      s += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
      s += "&platform=" + MyUtil.urlEncode(getPlatform());
      s += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());
      if (newOwner) {
        s += "&newowner=Y";
      }
      String response = MyUtil.cleanResponse(s);
      parseResponse(response, false);
    }
    if (hasErrors()) {
      String message = getErrorMessages();
      MyUtil.showError(message, this.parent);
      return false;
    }
    // save registration to the local store
    boolean ok = saveLocalRegistration(productNumber0, email, fullName, 
      productNumber1);
    MyRegUtil.regStore.saveIfDirty();
    MyRegUtil.regStore.loadRecords();
    return ok;
  }

  // returns true, if the product number has at least one shareware type
  public static boolean saveLocalRegistration(
    String productNumber, String email, String fullName, 
    MyRegWebProductNumber productNumber2) {
    MyUtil.getHostName1();
    boolean found = false;
    // for each shareware type of the product number
    // get and modify the local MyRegRecord
    MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(productNumber);
    for (int i = 0; i < sharewareTypes.codes.size(); i++) {
      String nt = (String)sharewareTypes.codes.get(i);
      MyRegRecord regRecord = MyRegUtil.regStore.getRecord(nt, true);
      found = true;
      regRecord.days = regRecord.startDays;      
      if (regRecord.days <= 0) regRecord.days = 1;
      if (regRecord.maxDate == null) regRecord.maxDate = MyUtil.getCurrentDate();
      if (regRecord.lastDate == null) regRecord.lastDate = MyUtil.getCurrentDate();
      if (productNumber2 != null && productNumber2.expirationDate != null) {
        // product numbers with an expiration date get the remaining days
        int trialDaysLeft = MyUtil.daysBetween(MyUtil.toComparable(MyUtil.getCurrentDate()), 
          productNumber2.expirationDate) + 1;
        if (trialDaysLeft < 0) trialDaysLeft = 0;
        regRecord.productNumber = "";
        regRecord.userName = "";
        regRecord.userEmail = "";
        regRecord.suspended = false;
        regRecord.host = "";
        regRecord.host2 = "";
        regRecord.startDays = trialDaysLeft;
        regRecord.days = trialDaysLeft;
        regRecord.salesperson = productNumber2.salesPerson;
        regRecord.protectedString1 = productNumber2.string1;
        regRecord.expirationDate = productNumber2.expirationDate;
      } else {
        regRecord.productNumber = productNumber;
        regRecord.userName = fullName;
        regRecord.userEmail = email;
        regRecord.suspended = false;
        regRecord.host = MyUtil.getHostName1();
        regRecord.host2 = MyUtil.getHostName2();
        regRecord.needReregister = false;
        if (productNumber2 != null) {
          regRecord.salesperson = productNumber2.salesPerson;
          regRecord.protectedString1 = productNumber2.string1;
          regRecord.expirationDate = productNumber2.expirationDate;
        }
      }
      MyRegUtil.regStore.storeRecord(regRecord);
      MyRegUtil.regStore.saveIfDirty();
      if (regRecord.shareware.equals(MyModule.defaultPlatformCode())) {
        MyRegUtil.setSharewareMode();
      }
    }
    return found;
  }

  public final void removeComputer
    (String productNumber, String computerChecksum, 
     String host1, String host2)
  throws IOException {
    String s = "";
    s += SERVER;
    s += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
    s += "&operation=REG_REMOVE_COMPUTER";
    s += "&productnumber=" + MyUtil.urlEncode(productNumber);
    s += "&computerchecksum=" + MyUtil.urlEncode(computerChecksum);
    s += "&host1=" + MyUtil.urlEncode(host1);
    s += "&host2=" + MyUtil.urlEncode(host2);
    s += "&email=" + MyUtil.urlEncode(email);
    s += "&pw=" + MyUtil.urlEncode(encryptPassword(password));
    s += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
    s += "&platform=" + MyUtil.urlEncode(getPlatform());
    s += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());
    String response = MyUtil.cleanResponse(s);
    parseResponse(response, false);
    if (hasErrors()) {
      String message = getErrorMessages();
      MyUtil.showError(message, this.parent);
      return;
    }
    clearLocalRegistration(productNumber, computerChecksum, host1, host2);
    MyRegUtil.regStore.saveIfDirty();
    MyRegUtil.regStore.loadRecords();
    MyRegWebProductNumber.SharewareTypes sharewareTypes = 
      MyRegWebProductNumber.getSharewareTypes(productNumber);
    if (sharewareTypes.codes.contains(MyModule.defaultPlatformCode())) {
      MyRegUtil.setFreeWareMode();
    }
  }

  private static void clearLocalRegistration
  (String productNumber, String computerChecksum,
   String host1, String host2) {
    String currentComputerChecksum = MyRegUtil.computeVerification();
    String currentHost1 = MyUtil.getHostName1();
    String currentHost2 = MyUtil.getHostName2();
    boolean doClear = false;
    if (computerChecksum.equalsIgnoreCase(currentComputerChecksum)) {
      doClear = true;
    }
    if (!MyUtil.isBlank(currentHost1) && currentHost1.equalsIgnoreCase(host1)) {
      doClear = true;
    }
    if (!MyUtil.isBlank(currentHost2) && currentHost2.equalsIgnoreCase(host2)) {
      doClear = true;
    }
    if (!doClear) return;
    // set registration record to default values
    MyRegWebProductNumber.SharewareTypes sharewareTypes = MyRegWebProductNumber.getSharewareTypes(productNumber);
    for (int i = 0; i < sharewareTypes.codes.size(); i++) {
      String nt = (String)sharewareTypes.codes.get(i);
      MyRegRecord regRecord = MyRegUtil.regStore.getRecord(nt, true);
      boolean isActiveRecord = MyRegUtil.regStore.isExpiredRecord(regRecord);
      if (!isActiveRecord) continue;
      // clear registration data
      regRecord.productNumber = "";
      regRecord.userName = "";
      regRecord.userEmail = "";
      regRecord.suspended = false;
      regRecord.host = "";
      regRecord.host2 = "";
      if (regRecord.startDays == 0) regRecord.days = regRecord.startDays;
      regRecord.expirationDate = null;
      MyRegUtil.regStore.storeRecord(regRecord);
    }
  }

  /** This service fetches the account data (billing address,
      full name) of the user email.
      The user credentials (email, password, name) must
      be located in the class attributes (which are filled
      in in the constructor).
      As result, if user email, password is correct,
      the account attribute is filled in.
  */
  public final void fetchEmailInfo() throws IOException {
    String response = "";
    if (!MyUtil.isBlank(email)) {
      String s = "";
      s += SERVER;
      s += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
      s += "&operation=REG_GET_EMAIL";
      s += "&email=" + MyUtil.urlEncode(email);
      s += "&pw=" + MyUtil.urlEncode(encryptPassword(password));
      s += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
      s += "&platform=" + MyUtil.urlEncode(getPlatform());
      s += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());
      response = MyUtil.cleanResponse(s);
    }
    parseResponse(response, false);
  }

  /** This service fetches all product numbers from a user
      account. The user credentials (email, password, name) must
      be located in the class attributes (which are filled
      in in the constructor).
      As result, if user email, password is correct,
      account and productNumbers are filled in.
  */
  public final void fetchProductList()
    throws IOException {
    String newOwner = "";
    String response = "";
    if (!MyUtil.isBlank(email)) {
      String s = "";
      s += SERVER;
      s += "index.php?option=com_mzscontent&tmpl=component&code=prgreg";
      s += "&operation=REG_LIST";
      s += "&email=" + MyUtil.urlEncode(email);
      s += "&pw=" + MyUtil.urlEncode(encryptPassword(password));
      s += "&language=" + MyUtil.urlEncode(MyLanguageUtil.getLanguage2());
      s += "&platform=" + MyUtil.urlEncode(getPlatform());
      s += "&program_type=" + MyUtil.urlEncode(AppUtil.getVersionSuffix());
      if (!MyUtil.isBlank(newOwner)) {
        s += "&ordernumber=" + MyUtil.urlEncode(newOwner);
      }
      response = MyUtil.cleanResponse(s);
    }
    parseResponse(response, true);
    if (!hasErrors()) {
      AppUtil.sysDataDb.updateRegWeb
        (MyRegUtil.regStore.getRegId(), response);
    }
  }

  public final void parseResponse
    (String s, boolean doClearLicenses)
  throws IOException {
    if (doClearLicenses) {
      productNumbers = new MyVector();
    }
    account = null;
    errors = new MyVector(1, (byte) 0);
    int i = s.indexOf("Fatal error");
    int i2 = s.indexOf(".php");
    if (i != -1 && i2 != -1) {
      String errorMessage = MyUtil.localize("Please check your internet connection and try it again.");
      String errorMessage2 = errorMessage + "\n\n" + MyUtil.getResponseDetails(s);
      if (!MyUtil.isBlank(errorMessage2)) errors.add(errorMessage2);
    }

    MyHTMLParser p;
    p = new MyHTMLParser();
    p.decodeEntities = true;
    p.parse(s.toString());

    MyRegWebProductNumber productNumber = null;
    for (i=0; i < p.elements.size(); i++) {
      MyHtmlElement e = p.getElement(i);
      if (!e.startTag) {
        // the product number ends with its end tag
        if (e.endTag && e.tagName.equals("productnumber")) {
          if (productNumber != null) {
            this.productNumbers.add(productNumber);
            productNumber = null;
          }
        }
        continue;
      }
      String value;
      if ("email".equals(e.tagName)) {
        account = new MyRegWebEmail();
        account.email = e.getAttributeValue("email");
        account.password = e.getAttributeValue("password");
        if (!MyUtil.isBlank(account.password)) {
          account.password = decryptPassword(account.password);
        }
        account.fullName = e.getAttributeValue("fullname");
        String language = e.getAttributeValue("language");
        String hostLanguage = e.getAttributeValue("hostlanguage");
        value = e.getAttributeValue("createdate");
        if (!MyUtil.isBlank(value)) {
          MyUtil.parseDate(value);
        }
      }
      else
      if ("billing".equals(e.tagName)) {
        if (account != null) {
          account.countryCode = e.getAttributeValue("countrycode");
          account.city = e.getAttributeValue("city");
          account.street = e.getAttributeValue("address_1");
          account.address2 = e.getAttributeValue("address_2");
          account.postalCode = e.getAttributeValue("zip");
          account.companyName = e.getAttributeValue("company");
          account.taxNumber = e.getAttributeValue("taxnumber");
        }
      }
      else
      if ("productnumber".equals(e.tagName)) {
        productNumber = new MyRegWebProductNumber();
        productNumber.productNumber = e.getAttributeValue("productnumber");
        MyUtil.parseInteger(e.getAttributeValue("reglevel"));
        productNumber.licenseNumber = MyUtil.parseInteger(e.getAttributeValue("licensenumber"));
        productNumber.salesPerson = e.getAttributeValue("salesperson");
        productNumber.string1 = e.getAttributeValue("string1");
        if (!MyUtil.isBlank(productNumber.string1)) {
          productNumber.string1 = MyUtil.decodeValue(productNumber.string1);
        }
        value = e.getAttributeValue("expirationdate");
        if (!MyUtil.isBlank(value)) {
          productNumber.expirationDate = MyUtil.parseDate(value);
        }
        value = e.getAttributeValue("createdate");
        if (!MyUtil.isBlank(value)) {
          MyUtil.parseDate(value);
        }
        value = e.getAttributeValue("requestdate");
        if (!MyUtil.isBlank(value)) {
          productNumber.requestDate = MyUtil.parseDate(value);
        }
      }
      else
      if ("computer".equals(e.tagName)) {
        if (productNumber != null) {
        MyRegWebProductNumberComputer productNumberComputer = new MyRegWebProductNumberComputer();
        productNumberComputer.computerName = e.getAttributeValue("computer");
        productNumberComputer.primaryId = e.getAttributeValue("computerchecksum");
        productNumberComputer.secondaryId = e.getAttributeValue("host1");
        productNumberComputer.tertiaryId = e.getAttributeValue("host2");
        String platform = e.getAttributeValue("platform");
        String ossystem = e.getAttributeValue("ossystem");
        value = e.getAttributeValue("createdate");
        if (!MyUtil.isBlank(value)) {
          MyUtil.parseDate(value);
        }
        productNumber.computers.add(productNumberComputer);
        }
      }
      else
      if ("error".equals(e.tagName)) {
        value = e.getAttributeValue("error");
        if (!MyUtil.isBlank(value)) {
          errors.add(value);
        }
      }
    }
  }

  public final boolean hasErrors() {
    if (errors != null && errors.size() > 0) return true;
    return false;
  }

  public final String getErrorMessages() {
    String s = "";
    if (errors != null) {
      for (int i=0; i < errors.size(); i++) {
        Object error = errors.get(i);
        if (!"".equals(s)) s += "\n";
        s += error;
      }
    }
    return s;
  }

  /** Returns the product numbers (MyRegWebProductNumber) with available
      licenses which unlock the shareware with the shareware code 'shareware'.
      Product numbers unlocking more than one shareware type
      are put at the front of the list.
      - latestExtendedVersion is not used
   */
  public final MyVector getProductsForType(String shareware, boolean latestExtendedVersion) {
    MyVector products = new MyVector();
    if (productNumbers != null) {
    for (int i=0; i < productNumbers.size(); i++) {
      MyRegWebProductNumber productNumber = 
        (MyRegWebProductNumber)productNumbers.get(i);
      MyRegWebProductNumber.SharewareTypes sharewareTypes = 
        productNumber.getSharewareTypes();
      if (sharewareTypes.codes.contains(shareware)) {
        boolean isUnlocked = true;
        if (productNumber.getAvailableLicenses() <= 0) {
          isUnlocked = false;
        }
        if (!isUnlocked) continue;
        if (sharewareTypes.codes.size() > 1) {
          products.add(0, productNumber);
        }
        else {
          products.add(productNumber);
        }
      }
    }
    }
    return products;
  }

}
