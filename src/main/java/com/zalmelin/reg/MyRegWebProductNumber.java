package com.zalmelin.reg;

import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.module.MyModulePrice;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.util.Date;

/**
 One purchased product number of a user account in the web, as the
 productnumber element of the REG_LIST reply gives it, with the
 computers it is activated on.
 */
public class MyRegWebProductNumber {

  /** the product number (PREFIX-DDL-DDL-DDL) */
  public String productNumber = "";

  /** number of computers the product number may be activated on */
  public int licenseNumber = 0;

  public String salesPerson = "";

  /** decoded string1 of the product number */
  public String string1 = "";

  /** the licence ends after this date (null: no expiration) */
  public Date expirationDate;

  public Date requestDate;

  /** computers of the product number (MyRegWebProductNumberComputer) */
  public MyVector computers = new MyVector();

  /** The shareware codes that one product number unlocks. */
  public static class SharewareTypes {

    /** shareware codes (String), e.g. the program's code or a module's SW_MODULE_TYPE */
    public MyVector codes = new MyVector();

  }

  public MyRegWebProductNumber() {
  }

  /** Returns the shareware types unlocked by this product number. */
  public final SharewareTypes getSharewareTypes() {
    return getSharewareTypes(productNumber);
  }

  /** Returns the number of licenses not used by a computer yet. */
  public final int getAvailableLicenses() {
    return licenseNumber - computers.size();
  }

  /** Returns the shareware types unlocked by the product numbers with the
      prefix of the given product number (the part before '-', or the first
      two characters of a number without '-', e.g. "CD123456").
      The prices of the download site name them: each price lists
      the product number types it is sold under (productnumbertype) and the
      shareware types it registers (sharewaretype). Without price data
      (no refreshed catalogue) no type is found. */
  public static SharewareTypes getSharewareTypes(String productNumberOrPrefix) {
    SharewareTypes sharewareTypes = new SharewareTypes();
    String prefix = (productNumberOrPrefix == null) ? "" : productNumberOrPrefix.trim().toUpperCase();
    int pos = prefix.indexOf("-");
    if (pos != -1) {
      prefix = prefix.substring(0, pos);
    } else if (prefix.length() > 2) {
      prefix = prefix.substring(0, 2);
    }
    if (MyUtil.isEmpty(prefix)) return sharewareTypes;
    try {
      MyDownloadSite site = MyDownloadSite.createDefault();
      site.loadPricesFromDb(null);
      for (int i = 0; i < site.prices.size(); i++) {
        MyModulePrice price = (MyModulePrice) site.prices.get(i);
        boolean found = false;
        for (int j = 0; j < price.productNumberTypes.size(); j++) {
          String type = ((String) price.productNumberTypes.get(j)).trim().toUpperCase();
          if (type.endsWith("-")) type = type.substring(0, type.length() - 1);
          if (type.equals(prefix)) found = true;
        }
        if (!found) continue;
        for (int j = 0; j < price.sharewareTypes.size(); j++) {
          String code = (String) price.sharewareTypes.get(j);
          if (!MyUtil.isEmpty(code) && !sharewareTypes.codes.contains(code)) {
            sharewareTypes.codes.add(code);
          }
        }
      }
    } catch (Throwable e) {
      MyUtil.logException(e);
    }
    return sharewareTypes;
  }

}
