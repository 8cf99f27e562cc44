package com.zalmelin.reg;

import com.zalmelin.util.MyUtil;

/**
 One computer (or device) that a purchased product number is
 activated on, as the computer element of the REG_LIST reply gives it.
 */
public class MyRegWebProductNumberComputer {

  /** name of the computer */
  public String computerName = "";

  /** the computer's verification value (computerchecksum) */
  public String primaryId = "";

  /** host name 1 of the computer (host1) */
  public String secondaryId = "";

  /** host name 2 of the computer (host2) */
  public String tertiaryId = "";

  public MyRegWebProductNumberComputer() {
  }

  /** Returns true, if this entry belongs to this computer: the same
      verification value, or the same (non-empty) host name. */
  public final boolean matchesThisComputer() {
    if (primaryId != null && primaryId.equalsIgnoreCase(MyRegUtil.computeVerification())) {
      return true;
    }
    String host1 = MyUtil.getHostName1();
    if (!MyUtil.isBlank(host1) && host1.equalsIgnoreCase(secondaryId)) {
      return true;
    }
    String host2 = MyUtil.getHostName2();
    if (!MyUtil.isBlank(host2) && host2.equalsIgnoreCase(tertiaryId)) {
      return true;
    }
    return false;
  }

}
