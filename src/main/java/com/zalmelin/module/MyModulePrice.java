package com.zalmelin.module;

import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.util.Date;

/**
 * One price of the download site's price list (a price element of prices.xml): the shareware
 * types and product number types it registers, its text and images, and its buy options.
 */
public class MyModulePrice
{
   public String code;
   public String title;
   /**
    * Shareware types ("|"-separated in the XML) that this price registers.
    */
   public MyVector sharewareTypes = new MyVector();
   public MyVector productNumberTypes = new MyVector();
   public String description;
   public String smallImageUrl, largeImageUrl;
   /**
    * MyModulePriceBuy options, in the order of the XML.
    */
   public MyVector buys = new MyVector();

   /**
    * The buy option in force now: the first one whose from and to dates (each optional) hold the
    * current time, or null.
    */
   public final MyModulePriceBuy getBuy()
   {
      Date now = MyUtil.now();
      for (int i = 0; i < buys.size(); i++)
      {
         MyModulePriceBuy buy = (MyModulePriceBuy) buys.get(i);
         if ((buy.fromDate == null || !now.before(buy.fromDate)) && (buy.toDate == null || !now.after(buy.toDate)))
            return buy;
      }
      return null;
   }

   /**
    * A price is offered only while one of its buy options is in force.
    */
   public final boolean isValid()
   {
      return getBuy() != null;
   }

   public final String getSharewareTypeText()
   {
      return toText(sharewareTypes);
   }

   public final String getProductNumberText()
   {
      return toText(productNumberTypes);
   }

   /**
    * The "|"-separated form the XML gives the lists in.
    */
   private static String toText(MyVector values)
   {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < values.size(); i++)
      {
         if (i > 0)
            sb.append('|');
         sb.append(values.get(i));
      }
      return sb.toString();
   }
}
