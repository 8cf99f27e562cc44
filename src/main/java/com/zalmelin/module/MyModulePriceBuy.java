package com.zalmelin.module;

import java.util.Date;

/**
 * One buy option of a MyModulePrice (a buy element inside a price of prices.xml): the amount, its
 * validity dates and the texts shown on the buy button.
 */
public class MyModulePriceBuy
{
   /**
    * The price this option belongs to.
    */
   public MyModulePrice product;
   public double price, oldPrice;
   public String currency;
   public String buyType;
   /**
    * The option is in force from fromDate to toDate; a missing date leaves that side open.
    */
   public Date fromDate, toDate;
   public boolean isDiscount;
   public String plusText, buyMainText, buySubText, buyPricePlusText;
   public String fromPlatform;
   public String buyText;
   public boolean plusVat;

   public MyModulePriceBuy(MyModulePrice product)
   {
      this.product = product;
   }
}
