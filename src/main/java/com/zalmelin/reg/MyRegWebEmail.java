package com.zalmelin.reg;

/**
 The data of a user account in the web: the e-mail address, the
 password (decrypted) and the full name of the REG_GET_EMAIL / REG_LIST
 reply, and the billing address of its billing element.
 */
public class MyRegWebEmail {

  /** user email */
  public String email = "";

  /** password (decrypted), empty for an account without password */
  public String password = "";

  /** full name of the user */
  public String fullName = "";

  public String countryCode = "";
  public String city = "";
  public String street = "";
  public String address2 = "";
  public String postalCode = "";
  public String companyName = "";
  public String taxNumber = "";

  public MyRegWebEmail() {
  }

}
