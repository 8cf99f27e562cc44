package com.zalmelin.module;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.pay.MySharewareDialog;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegRecord;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A module's kind flags, display metadata and copy settings. Values come from the built-in table
 * in configureFromName, and from the database when that table has no entry for the name.
 */
public class MyModule extends MyModuleBase implements Cloneable
{
   /**
    * Kind flags. configureFromName starts every named module as a Bible and switches to another
    * kind by clearing isBible and setting one other flag.
    */
   public boolean isBible = false, isDictionary = false, isCommentary = false, isReference = false,
         isEbook = false, isAudio = false, isTranslation = false, isMap = false, active = false;

   private String originalName = null;
   /**
    * Set to true only by some built-in entries. No shown code sets it back to false.
    */
   public boolean hidden = false;
   public boolean isBook;
   /**
    * Left null by the recommended-downloads dialog for a module it offers checked, FALSE for one
    * the user turned off before.
    */
   public Boolean selected;
   public boolean isDownloaded = false;
   public boolean isWithStrong = false;
   /**
    * True for a module built from an installed database; the licence dialog lists no prices for it.
    */
   public boolean isLocal = false;
   /**
    * Cleared for a stand-in module of a registration that the download site does not offer.
    */
   public boolean available = true;
   /**
    * Secondary modules are listed after the others of their language in the download window.
    */
   public boolean secondary = false;

   /**
    * Leaves every field at its declared default. No reset or lookup runs.
    */
   public MyModule()
   {
   }

   /**
    * configureFromName runs first so the built-in table wins. The database supplies title,
    * description, language and kind only when that lookup leaves the title empty.
    */
   public MyModule(MyDb db)
   {
      isLocal = true;
      if (db != null)
         configureFromName(db.getModuleType());

      // Title is empty here only when configureFromName found no built-in entry for the name. That
      // covers unmatched names, "MyNote", "MyCommentary", an empty name, and an extension default
      // with no title. Every entry in the built-in chain sets a non-empty title, so database
      // values are read only for modules with no built-in entry.
      if (MyUtil.isEmpty(title))
      {
         // no built-in description: take the data from the database
         moduleCode = db.getModuleType();
         // Title, description and language are replaced outright with the database values, not
         // appended to the empty values left by configureFromName.
         title = db.getLocalizedModuleName();
         description = db.getLicenseText();
         language = db.getLanguage();
         // configureFromName left the unmatched name a Bible; a dictionary database clears
         // that.
         if (db instanceof MyBibleDb)
         {
            isBible = true;
         }
         else if (db instanceof MyDictDb)
         {
            isBible = false;
            // Commentary is tested before ebook, so a database that reports both becomes a
            // commentary only.
            if (((MyDictDb) db).hasVerseData())
            {
               isCommentary = true;
            }
            else if (((MyDictDb) db).isEbook())
            {
               isEbook = true;
            }
            else
            {
               isDictionary = true;
            }
         }
      }

   }

   /**
    * Builds a module purely from the built-in table, without any database values.
    */
   public MyModule(String shortName)
   {
      configureFromName(shortName);
   }

   /**
    * Resets the basic fields, applies the kind and metadata for a known short name, then calls
    * applyModuleInfo. An empty or unknown name leaves the reset values: empty text fields, no
    * group, and the Bible kind.
    */
   private void configureFromName(String shortName)
   {
      this.moduleCode = shortName;

      // Only these four fields and isBible are reset before the lookup. moduleCode is set just
      // above. Every other field keeps its earlier value unless an entry assigns it.
      groupName = "";
      title = "";
      // Description must start as "" because every entry below builds it with +=. Starting from
      // null would make Java concatenation begin the text with "null".
      description = "";
      language = "";
      // Any name not switched to another kind below is treated as a Bible, including unmatched
      // names and names later filled from a database.
      isBible = true;

      // An empty name keeps the reset values, is treated as a Bible, and skips both the lookup and
      // applyModuleInfo.
      if (MyUtil.isEmpty(shortName))
         return;

      // "MyNote" and "MyCommentary" only change the kind here. They have no entry in the chain
      // below, so their title stays "" and the database constructor fills it in.
      if (shortName.equals("MyNote"))
      {
         isBible = false;
         isDictionary = true;
      }
      else if (shortName.equals("MyCommentary"))
      {
         isBible = false;
         isCommentary = true;
      }

      // This is a separate if, not part of the else-if chain below. A name that matches here and
      // also has a built-in entry gets the copied values first. That entry then replaces title,
      // language and the other fields, and appends its text to the copied description.
      if (shortName.equals(getExtensionDescription()))
      {
         // Only the fields listed below are copied from the default module. groupName, hidden,
         // downloadUrl, releaseDate, copyName, copyMaxCount, copyFromLength and the kind flags other
         // than isBible keep this object's values.
         MyModule module = loadDefault();
         title = module.title;
         description = module.description;
         language = module.language;
         fileSize = module.fileSize;
         smallImageUrl = module.smallImageUrl;
         largeImageUrl = module.largeImageUrl;
         author = module.author;
         active = module.active;
         // This can overwrite the isBible value set for "MyNote" or "MyCommentary" above, but it
         // leaves isDictionary and isCommentary as they were.
         isBible = module.isBible;
         copyable = module.copyable;
         copyCode = module.copyCode;
         moduleVariant = module.moduleVariant;
      }

      // Built-in catalogue, matched with exact, case-sensitive equals; only the first matching
      // entry runs. For example, "kjv" matches nothing and keeps the reset values. Fields an entry
      // does not assign, such as size, images, author or hidden, keep whatever they held before
      // this call.
      if (shortName.equals("HUN"))
      {
         title = "Károli Gáspár fordítású Biblia";
         description += "Károli Gáspár fordítású Biblia szövege szabadon másolható, terjeszthető.<br>";
         description += "<br>";
         description += "A fordítás szavaihoz Strong számok lettek rendelve. A számozás Minta Béla tulajdonát képezi, minden jog fenntartva. <br>";
         description += "A számozásnak a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges:<br>";
         description += "&nbsp;&nbsp;&nbsp;Minta Béla<br>";
         description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@numbers.example<br>";
         description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.numbers.example/<br>";
         description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.reader.example/<br>";
         description += "<br>";
         language = "hu";
         // size is display text such as "6.0 MB". Entries that do not assign it leave it
         // unchanged.
         fileSize = "6.0 MB";
         // The image file name is the short name plus ".jpg": "HUN" gives "HUN.jpg" for both
         // sizes. Entries without these lines leave both image fields unchanged.
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Károli Gáspár";
         // hidden is set to true here and in several later entries. Nothing in this class sets it
         // back to false.
         hidden = true;
      }
      else if (shortName.equals("AraSVD"))
      {
         title = "Smith & Van Dyke Arabic Bible";
         description += "Arabic Bible<br>";
         description += "Translated by Smith & Van Dyke, 1865.<br>";
         description += "Imported from the CrossWire Bible Society's \"The Sword Project\" Bible Modules.<br>";
         description += "<br>";
         description += "Translated by Smith & Van Dyke, 1865.<br>";
         description += "Electronic text courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.unboundbible.org/<br>";
         description += "Text source: http://www.crosswire.org/sword/<br>";
         language = "ar";
         fileSize = "2.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Smith and Van Dyke";
      }
      else if (shortName.equals("PorAA"))
      {
         title = "Portuguese Joao Ferreira de Almeida Atualizada";
         description += "Imported from the CrossWire Bible Society's \"The Sword Project\" Bible Modules.<br>";
         description += "<br>";
         description += "courtesy Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "Source: http://www.unboundbible.org/<br>";
         description += "Text source: http://www.crosswire.org/sword/<br>";
         language = "pt";
         fileSize = "3.4 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Joao Ferreira";
      }
      else if (shortName.equals("Romani"))
      {
         title = "Romani";
         description += "E Lashi Viasta<br>";
         description += "Ruth Modrow, murhe zhutitoria:<br>";
         description += "Toshat Demeter, Stevo Demeter, Loulou Demeter, ay vi o Fardi zhutisardya le vorbensa<br>";
         description += "© copywritten 1984 - Ruth Modrow<br>";
         description += "Ramosardya pe rhertia pala IGP, Inc<br>";
         description += "Te si vare kon kay mangel te kerel may klishki te del kal rhom, sai. Numa te na bichin le le lovenge. Shoxar me chi lem love pala le klishki. Ke o Del ay vi me mangas le rhom te jinen/ramon ay ashunen e Vorba le Devleski.<br>";
         description += "Source: http://www.unboundbible.org/<br>";
         language = "??";
         fileSize = "0.8 MB";
         author = "Ruth Modrow";
      }
      else if (shortName.equals("SZPA"))
      {
         try
         {
            // If the fixed date text fails to parse, the exception goes to the shared handler and
            // releaseDate keeps its previous value. The rest of this entry still runs.
            releaseDate = MyUtil.parseDate("2019-04-17");
         }
         catch (Exception ex)
         {
            // Any parse failure is passed on to the shared handler, not rethrown, so the module is
            // still built.
            MyUtil.handleException(ex);
         }
         title = "Szent Pál Akadémia Biblia fordítása";
         description += "A Szent Pál Akadémia fordítása nem véglegesített, hanem ideiglenes változat, amely továbbra is folyamatos átdolgozás alatt áll. A Mű a Szent Pál Akadémia tulajdona. Minden jog fenntartva."
               + "<br>";

         description += "<br>";
         description += "SZERZŐI JOG<br>";
         description += "A Művet szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – a Szent Pál Akadémia tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
         description += "<br>";
         description += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
         description += "<br>";
         description += "Szent Pál Akadémia nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
         description += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
         description += "<br>";
         description += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
         description += "Köszönettel:<br>";
         description += "<br>";
         description += "&nbsp;&nbsp;&nbsp;Szent Pál Akadémia<br>";
         description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;titkarsag@szpa.hu<br>";
         description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.szpa.hu/<br>";
         language = "hu";
         // The path is built from the short name: "SZPA" gives "download2/Biblia-SZPA.zip".
         downloadUrl = "download2/Biblia-" + shortName + ".zip";
         fileSize = "2.5 MB";
         author = "Szent Pál Akadémia";
         // copyable, copyCode, copyName, copyMaxCount and copyFromLength are set only by this
         // entry. The extension default above copies only copyable and copyCode.
         copyable = false;
         copyCode = "SZPA";
         // This must stay after the title assignment above, because copyName takes the title as it
         // stands at this point.
         copyName = title;
         copyMaxCount = 0;
         copyFromLength = 0;
      }
      else if (shortName.equals("ACV"))
      {
         title = "A Conservative Version";
         description += "A Conservative Version (ACV) was translated by Dr. Walter L. Porter. The ACV is in the public domain."
               + "<br> The translation can be accessed online at http://www.stillvoices.org." + "<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.stillvoices.org<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.3 MB";
         author = "Dr. Walter L. Porter";
      }
      else if (shortName.equals("AKJV"))
      {
         title = "American King James Version";
         description += "American King James Version" + "\n Produced by Stone Engelbrite\n\n"
               + " This is a new translation of the Bible, based on the original King James Version. It is a simple word for word update from the King James English. I have taken care to change nothing doctrinely, but to simply update the spelling and vocabulary. I have not changed the grammar because that could alter it doctrinely.\n\n"
               + " I am hereby putting the American King James version of the Bible into the public domain on November 8, 1999.\n\n"
               + "       Michael Peter (Stone) Engelbrite\n\n" + " You may use it in any manner you wish: copy it, sell it, modify it, etc.\n"
               + " You can't copyright it or prevent others from using it.\n"
               + " You can't claim that you created it, because you didn't.\n" + " Visit http://www.inspiredidea.com/akj.htm for more information.<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Free non-commercial distribution<br>";
         description += "Text source: http://www.inspiredidea.com/home/akj<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.3 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Stone Engelbrite";
      }
      else if (shortName.equals("Alb"))
      {
         title = "Albanian Bible";
         description += "Albanian Bible<br> Courtesy the Unbound Bible<br> (http://unbound.biola.edu/)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "sq";
         fileSize = "3.6 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("Aleppo"))
      {
         title = "Aleppo Codex";
         description += "The Aleppo Codex without Vowel Points or Punctuation<br> Based on the electronic edition at http://www.mechon-mamre.org<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.mechon-mamre.org/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "he";
         fileSize = "2.0 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("ASV"))
      {
         title = "American Standard Version (1901)";
         description += "The American Standard Version (ASV) of the Holy Bible is in the Public Domain. Please feel free to copy it, give it away, "
               + "memorize it, publish it, sell it, or whatever God leads you to do with it." + "<br><br> The American Standard Version of 1901 is "
               + "an Americanization of the English Revised Bible, which is an update of the KJV to less archaic spelling and greater accuracy of "
               + "translation. It has been called \"The Rock of Biblical Honesty.\" It is the product of the work of over 50 Evangelical Christian scholars."
               + "<br><br> While the ASV retains many archaic word forms, it is still more understandable to the modern reader than the KJV in many passages. "
               + "The ASV also forms the basis for several modern English translations, including the World English Bible (http://www.eBible.org/bible/WEB), "
               + "which is also in the Public Domain. The ASV uses \"Jehovah\" for God's proper name. While the current consensus is that this Holy Name was "
               + "more likely pronounced \"Yahweh,\" it is refreshing to see this rendition instead of the overloading of the word \"Lord\" that the KJV, NASB, "
               + "and many others do." + "<br><br> Pronouns referring to God are not capitalized in the ASV, as they are not in the NIV and some others, "
               + "breaking the tradition of the KJV. Since Hebrew has no such thing as tense, and the oldest Greek manuscripts are all upper case, anyway, "
               + "this tradition was based only on English usage around 1600, anyway. Not capitalizing these pronouns solves some translational problems, " + "such as the coronation psalms, which refer equally well to an earthly king and to God." + "<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.ebible.org/bible/asv/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("BasHautin"))
      {
         title = "1571 Navarro-Labourdin Basque NT";
         description += "1571 Navarro-Labourdin Basque NT<br> Translated, and published on August 22, 1571, by Pierre Hautin.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.vc.ehu.es/gordailua/testamentu.htm<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "eu";
         fileSize = "0.9 MB";
         author = "Pierre Hautin";
      }
      else if (shortName.equals("BurJudson"))
      {
         title = "1835 Judson Burmese Bible";
         description += "1835 Judson Burmese Bible<br> By default, this module requires the Padauk font, available from http://scripts.sil.org/Padauk<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "my";
         fileSize = "4.5 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Adoniram Judson";
      }
      else if (shortName.equals("BBE"))
      {
         title = "Bible in Basic English (1949/1964)";
         description += "1949/1964 Bible in Basic English<br> Public Domain -- Copy Freely<br><br> The Bible In Basic "
               + "English was printed in 1965 by Cambridge Press in England.  Published without any copyright notice and"
               + " distributed in America, this work fell immediatly and irretrievably into the Public Domain in the United States"
               + " according to the UCC convention of that time.  A call to Cambridge prior to placing this work in etext resulted"
               + " in an admission of this fact.<br><br> For more information about the text, see the file BBE.DOC which contains"
               + " the printed introduction page.<br><br> The most current and correct copies of these files can be obtained from"
               + " the following.  If any errors are located, please ensure you have the latest files, and if so, we would "
               + "appreciate being informed of the error.<br><br>         The Bible Foundation<br>        http://www.bf.org<br><br>"
               + " Or by contacting:<br>         John Sample<br>         1 Example Road<br>      Sample City, 00000<br>       "
               + "555-0100 (voice)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.bf.org/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.4 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Cambridge Press";
      }
      else if (shortName.equals("Byz"))
      {
         title = "The New Testament in the Original Greek: Byzantine Textform 2005";
         description += "<p>The New Testament in the Original Greek: Byzantine Textform 2005, edited by Maurice A. Robinson and William G. Pierpont</p>"
               + "<p> This is the edition by Pierpont and Robinson of a Majority, or Byzantine, text of the NT. It is similar to an earlier production of "
               + "Hodges and Farstad in being based on von Soden's apparatus, but without their stemmatic reconstruction of the Apocalypse and the Pericope "
               + "Adulterae.<br>";
         description += "<br>";
         description += "Distribution license: Creative Commons: by-nc-sa<br>";
         description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "grc";
         fileSize = "2.0 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Maurice A. Robinson and William G. Pierpont";
         // Hidden like "HUN". The other fields are set the same way as in the visible entries.
         hidden = true;
      }
      else if (shortName.equals("BWE"))
      {
         title = "Bible in Worldwide English";
         description += "The Bible in Worldwide English (BWE)<br> This New Testament was originally prepared by Annie "
               + "Cressman, who died in 1993. She was a Canadian Bible teacher in Liberia in West Africa. Whilst teaching "
               + "students in a Bible School where the language used was English, she found that she was spending more "
               + "time explaining the meaning of the English than she was teaching the Bible itself. So she decided to "
               + "write this simple version in easy English so that her students could easily understand.<br><br> In "
               + "1959 the Full Gospel Publishing House in Toronto, Canada, printed a trial edition of the Gospel of "
               + "Mark. A further edition was published in 1962 by the American Bible Society. The whole New "
               + "Testament was first published by SOON Publications in India in 1969 "
               + "in hardback form. This was assisted by Operation Mobilisation (OM) and was reprinted in 1971.<br><br> "
               + "The vision to reprint a new edition of the whole New Testament has now been carried out by SOON in "
               + "conjunction with EPH and OM. Where a change to more modern words has been made, this has been kept "
               + "in line with the the Authorised Version.<br>";
         description += "<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "0.9 MB";
         author = "Annie Cressman";
      }
      else if (shortName.equals("Calo"))
      {
         title = "El Evangelio segun S. Lucas, traducido al Romaní, ó dialecto de los Gitanos de Espana";
         description += "Chamorro: Y Santa Biblia: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles "
               + "Sija Gui Testamento Nuebo Y Se\u0144otta Yan Y Satbadotta Si Jesucristo Yan Y Salmo Sija "
               + "(1908)<br> The Chamorro language is the native and an official language of the US "
               + "Territory of Guam and the Commonwealth of the Northern Mariana Islands (in "
               + "political union with the United States of America).<br><br> Formally titled  "
               + "Chamorro and English Scriptures: Y Cuatro Ebangelio Sija Yan Y Checho Y "
               + "Apostoles Sija Gui Testamento Nuebo Y Se\u0144otta Yan Y Satbadotta Si Jesucristo "
               + "Yan Y Salmo Sija, the 1908 Chamorro Bible is composed of six books in diglot "
               + "format (Chamorro on the left page and English on the right page): San Mateo, "
               + "San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija "
               + "(Saint Matthew, Saint Mark, Saint Luke, Saint John, The Acts of the Apostles, "
               + "and The Psalms).  In 1908, about 1000 copies were printed by the American Bible "
               + "Society.  Outside of libraries, very few are known to exist (as of this writing, "
               + "one).<br><br> San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, "
               + "and Y Salmo Sija were translated in the early 1900's by Francis Marion Price, "
               + "missionary of the American Board of Commissioners for Foreign Missions (ABCFM), "
               + "assisted by five currently unidentified Chamorros in Guam.  According to Chamorro "
               + "Scriptures for the Island of Guam (Bible Society Record, July 1908, Volume 53, "
               + "Number 7, American Bible Society, New York, New York, USA), the \"translations "
               + "were made from the Westcott-Hort Greek Testament\".  Francis Marion Price and his "
               + "wife Sarah Jane Price (maiden name, Freeborn) were Guam's first Protestant missionaries.  "
               + "Prior to their Guam assignment they worked in China and Truk (Chuuk), Caroline Islands."
               + "<br><br> The 1908 Chamorro Bible is an important part of Chamorro history. Its background, "
               + "surprising discovery, and reemergence are documented at http://ChamorroBible.org, the "
               + "official home for the 2001-2002 Chamorro Bible Project. On January 28th, 2004, the "
               + "Chamorro Bible was officially and publicly honored by I Mina'Bente Siete Na Liheslaturan "
               + "Gu\u013ahan - The 27th Guam Legislature (http://ChamorroBible.org/chamorrobibleproject/the-27th-guam-legislature) "
               + "with the presentation of three full legislative session (LS) resolutions: Resolution No. 87(LS), "
               + "Resolution No. 88(LS), and Resolution No. 89(LS).  They also acknowledge the translation team and "
               + "others more recently involved with the 1908 Chamorro Bible. You can read the text of each resolution "
               + "at http://ChamorroBible.org. The Internet site http://RleneLive.com is another important source of "
               + "Chamorro Bible research documented in articles, photographs, and audio.<br><br> As part of the "
               + "CrossWire Bible Society's (http://CrossWire.org) SWORD distribution, the Chamorro Bible is again "
               + "making history: It is the first time these Scriptures are part of a Bible study software package.  "
               + "The layout of each chapter or Psalm is similar to the PDF, RTF, and HTML formats, including, "
               + "retaining the paragraph marks (¶) and the \"Red Letter\" markup (the words of Jesus Christ, "
               + "Jesuscristo in Chamorro, are colored red).  ChamorroBible.org holds the latest and official "
               + "electronic texts, as well as the historic audio recordings of the 1908 Chamorro Bible.<br><br> "
               + "Jesuscristo says, \"Aligao y tinigue sija sa y jinasonmiyo iya güiya nae inguaja y linâlâ na taejinecog"
               + "; ya sija todo ufanmannae testimonio nu guajo\", \"Todo y ninasi\u0144a manaeyo, gui langet yan y tano"
               + ".  Fanjanao, ya fannaquilisyano todo y nasion sija, tagpange sija pot y naan y Tata, yan y Laji\u0144a, "
               + "yan y Espiritu Santo: Fanagüe sija, na ujaadaje todosija ni jutago jamyo; sa estagüe jugagaegueja guiya jamyo"
               + " todo y jaane, asta y jinecog y tano. Amen.\"  Juan 5:39; Mateo 28:18-20.<br><br> Editor, Chamorro"
               + "Bible.org<br> Thursday, February 19, 2004 ChST (Chamorro Standard Time)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: Project Gutenberg<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "rmq";
         author = "";
      }
      else if (shortName.equals("Chamorro"))
      {
         title = "Chamorro: Y Santa Biblia (1908)";
         description += "Chamorro: Y Santa Biblia: Y Cuatro Ebangelio Sija Yan Y Checho Y Apostoles "
               + "Sija Gui Testamento Nuebo Y Se??a Yan Y Satbadotta Si Jesucristo Yan Y Salmo Sija "
               + "(1908)<br> The Chamorro language is the native and an official language of the US "
               + "Territory of Guam and the Commonwealth of the Northern Mariana Islands (in "
               + "political union with the United States of America).<br><br> Formally titled  "
               + "Chamorro and English Scriptures: Y Cuatro Ebangelio Sija Yan Y Checho Y "
               + "Apostoles Sija Gui Testamento Nuebo Y Se??a Yan Y Satbadotta Si Jesucristo "
               + "Yan Y Salmo Sija, the 1908 Chamorro Bible is composed of six books in diglot "
               + "format (Chamorro on the left page and English on the right page): San Mateo, "
               + "San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, and Y Salmo Sija "
               + "(Saint Matthew, Saint Mark, Saint Luke, Saint John, The Acts of the Apostles, "
               + "and The Psalms).  In 1908, about 1000 copies were printed by the American Bible "
               + "Society.  Outside of libraries, very few are known to exist (as of this writing, "
               + "one).<br><br> San Mateo, San Marcos, San Lucas, San Juan, Y Checho Y Apostoles Sija, "
               + "and Y Salmo Sija were translated in the early 1900's by Francis Marion Price, "
               + "missionary of the American Board of Commissioners for Foreign Missions (ABCFM), "
               + "assisted by five currently unidentified Chamorros in Guam.  According to Chamorro "
               + "Scriptures for the Island of Guam (Bible Society Record, July 1908, Volume 53, "
               + "Number 7, American Bible Society, New York, New York, USA), the \"translations "
               + "were made from the Westcott-Hort Greek Testament\".  Francis Marion Price and his "
               + "wife Sarah Jane Price (maiden name, Freeborn) were Guam's first Protestant missionaries.  "
               + "Prior to their Guam assignment they worked in China and Truk (Chuuk), Caroline Islands.<br><br> "
               + "The 1908 Chamorro Bible is an important part of Chamorro history. Its background, "
               + "surprising discovery, and reemergence are documented at http://ChamorroBible.org, the "
               + "official home for the 2001-2002 Chamorro Bible Project. On January 28th, 2004, the "
               + "Chamorro Bible was officially and publicly honored by I Mina'Bente Siete Na Liheslaturan "
               + "Gu?n - The 27th Guam Legislature (http://ChamorroBible.org/chamorrobibleproject/the-27th-guam-legislature) "
               + "with the presentation of three full legislative session (LS) resolutions: Resolution No. 87(LS), "
               + "Resolution No. 88(LS), and Resolution No. 89(LS).  They also acknowledge the translation team and "
               + "others more recently involved with the 1908 Chamorro Bible. You can read the text of each resolution "
               + "at http://ChamorroBible.org. The Internet site http://RleneLive.com is another important source of "
               + "Chamorro Bible research documented in articles, photographs, and audio.<br><br> As part of the "
               + "CrossWire Bible Society's (http://CrossWire.org) SWORD distribution, the Chamorro Bible is again "
               + "making history: It is the first time these Scriptures are part of a Bible study software package.  "
               + "The layout of each chapter or Psalm is similar to the PDF, RTF, and HTML formats, including, "
               + "retaining the paragraph marks (¶) and the \"Red Letter\" markup (the words of Jesus Christ, "
               + "Jesuscristo in Chamorro, are colored red).  ChamorroBible.org holds the latest and official "
               + "electronic texts, as well as the historic audio recordings of the 1908 Chamorro Bible.<br><br> "
               + "Jesuscristo says, \"Aligao y tinigue sija sa y jinasonmiyo iya g?ae inguaja y lin? na taejinecog"
               + "; ya sija todo ufanmannae testimonio nu guajo\", \"Todo y ninasi??anaeyo, gui langet yan y tano"
               + ".  Fanjanao, ya fannaquilisyano todo y nasion sija, tagpange sija pot y naan y Tata, yan y Laji??"
               + "yan y Espiritu Santo: Fanag?a, na ujaadaje todosija ni jutago jamyo; sa estag?agaegueja guiya jamyo"
               + " todo y jaane, asta y jinecog y tano. Amen.\"  Juan 5:39; Mateo 28:18-20.<br><br> Editor, Chamorro"
               + "Bible.org<br> Thursday, February 19, 2004 ChST (Chamorro Standard Time)<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Freely distributable<br>";
         description += "Text source: Project Gutenberg<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "0.7 MB";
         author = "";
      }
      else if (shortName.equals("Che1860"))
      {
         title = "Cherokee New Testament (1860)";
         description += "Cherokee New Testament, published in 1860 by the American Bible Society. "
               + "This electronic edition is still undergoing proofreading and was produced by "
               + "www.cherokeenewtestament.org. This module is based on the May 13, 2009 version. "
               + "The text is also available in facsimile at http://books.google.com/books?id="
               + "v0MTAAAAYAAJ&oe=UTF-8.<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Freely distributable<br>";
         description += "Text source: http://www.cherokeenewtestament.org/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "chr";
         fileSize = "0.9 MB";
         author = "American Bible Society";
      }
      else if (shortName.equals("ChiUn"))
      {
         title = "Chinese Union Version Traditional";
         description += "CHINESE UNION VERSION Traditional<br> Original courtesy bible.fhl.net <br> 1.0 11/23/2002 "
               + "made Sword module, C. Steve Tang<br>  2.0 11/23/2003 corrections, compressed, C. Steve Tang & "
               + "Beling Chang<br>";
         description += "<br>";
         description += "Text source: C. Steve Tange; http://ubound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "zh";
         fileSize = "5.4 MB";
         author = "";
         hidden = true;
      }
      else if (shortName.equals("ChiUns"))
      {
         title = "Chinese Union Version Simplified";
         description += "CHINESE UNION VERSION Simplified<br> Original courtesy bible.fhl.net <br>  1.0 11/23/2002 made Sword module, "
               + "C. Steve Tang<br>  2.0 11/23/2003 corrections, compressed, C. Steve Tang & Beling Chang<br>";
         description += "<br>";
         description += "Text source: C. Steve Tange; http://ubound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "zh";
         fileSize = "5.4 MB";
         author = "";
         hidden = true;
      }
      else if (shortName.equals("Cro"))
      {
         title = "Croatian Bible";
         description += "Croatian Bible<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "hr";
         fileSize = "3.5 MB";
         author = "";
      }
      else if (shortName.equals("CzeBKR"))
      {
         title = "Czech Bible Kralicka";
         description += "Czech Bible Kralicka: Bible svata aneb vsecka svata pisma<br> Stareho i Noveho Zakona podle posledniho "
               + "vydani kralickeho z roku 1613.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "cs";
         fileSize = "3.4 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("Dan1871"))
      {
         title = "Dansk Bibel (1871)";
         description += "Revisions of Bishop Hans Svane's 1647 Revision of Bishop Hans Poulsen Resen’s Translation of 1607."
               + "<br><br> Text from an OCR of The Danish Bible Society's printed edition from 1871.<br><br>"
               + " New Testament 1819 revision during the reign of King Frederik VI.<br><br>"
               + " Old Testament 1871 revision by the Danish Bible Society during the reign of King Christian IX.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://web.mac.com/onlinebible/Downloads/downloads.html<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "da";
         fileSize = "3.5 MB";
         author = "Bishop Hans Poulsen Resen";
      }
      else if (shortName.equals("Darby"))
      {
         title = "Darby Bible (1889)";
         description += "A literal translation of the Old Testament (1890) and the New Testament "
               + " (1884)<br> By John Nelson Darby (1800-82)<br><br> Printed copy available from, "
               + "Bible Truth Publishers,<br> P.O. Box, 649, Addison, Illinois, 60101.<br> Public Domain - "
               + "Copy Freely<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.3 MB";
         author = "John Nelson Darby";
      }
      else if (shortName.equals("DRC"))
      {
         title = "Douay-Rheims Bible, Challoner Revision";
         description += "THE HOLY BIBLE<br> TRANSLATED FROM THE LATIN VULGATE<br> DILIGENTLY COMPARED WITH THE HEBREW, GREEK, AND OTHER EDITIONS "
               + "IN DIVERS LANGUAGES<br> THE OLD TESTAMENT<br> FIRST PUBLISHED BY THE ENGLISH COLLEGE AT DOUAY, A.D. 1609<br> AND<br> THE "
               + "NEW TESTAMENT<br> FIRST PUBLISHED BY THE ENGLISH COLLEGE AT RHEIMS, A.D. 1582<br> WITH ANNOTATIONS, REFERENCES, AND AN "
               + "HISTORICAL AND CHRONOLOGICAL INDEX<br><br> THE WHOLE REVISED AND DILIGENTLY COMPARED WITH THE LATIN VULGATE BY BISHOP "
               + "RICHARD CHALLONER, A.D.<br> 1749-1752<br> PUBLISHED WITH THE APPROBATION OF<br> HIS EMINENCE JAMES CARDINAL GIBBONS<br> "
               + "ARCHBISHOP OF BALTIMORE<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.cybercomm.net/~dcon/drbible.html<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.3 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("DutSVV"))
      {
         title = "Dutch Statenvertaling";
         description += "BIJBEL<br><br> DAT IS<br> DE GANSE HEILIGE SCHRIFT<br><br> BEVATTENDE AL DE KANONIEKE BOEKEN<br> VAN HET<br><br> OUDE "
               + "EN NIEUWE TESTAMENT<br><br> DOOR LAST VAN DE HOOG-MOGENDE HEREN STATEN-GENERAAL DER VERENIGDE NEDERLANDEN EN VOLGENS HET BESLUIT"
               + " VAN DE SYNODE NATIONAAL GEHOUDEN TE DORDRECHT IN DE JAREN 1618 EN 1619 UIT DE OORSPRONKELIJKE TALEN IN ONZE NEDERLANDSE TAAL "
               + "GETROUWELIJK OVERGEZET<br><br> Based on electronic edition from http://www.coas.nl/bijbel<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.coas.nl/bijbel<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "nl";
         fileSize = "3.6 MB";
         author = "";
      }
      else if (shortName.equals("NlCanisius1939"))
      {
         title = "Petrus Canisius Translation";
         description += "The Holy Scripture, translation from the original texts, by order of "
               + "the Apologetic Society ‘Petrus Canisius’ undertaken with the approval "
               + "of the most reverend bishops of the Netherlands. <br><br> \\ https://github.com/lemtom/Canisius" + "<br>";
         description += "De Heilige Schrift, vertaling uit de grondtekst, in opdracht van de "
               + "Apologetische Vereniging ‘Petrus Canisius’ ondernomen met goedkeuring van "
               + "de hoogwaardige bisschoppen van Nederland. <br><br> \\ https://github.com/lemtom/Canisius" + "<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: https://github.com/lemtom/Canisius<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "nl";
         fileSize = "3.7 MB";
         author = "Petrus Canisius";
      }
      else if (shortName.equals("NlCanisiusApocrypha"))
      {
         // Both the apocrypha entries set a groupName. Every other entry leaves groupName as the
         // "" set by the reset.
         groupName = "Canisius Apocrypha";
         title = "Canisius Apocrypha";
         description += "The Holy Scripture, translation from the original texts, by order of "
               + "the Apologetic Society ‘Petrus Canisius’ undertaken with the approval "
               + "of the most reverend bishops of the Netherlands. <br><br> \\ https://github.com/lemtom/Canisius" + "<br>";
         description += "De Heilige Schrift, vertaling uit de grondtekst, in opdracht van de "
               + "Apologetische Vereniging ‘Petrus Canisius’ ondernomen met goedkeuring van "
               + "de hoogwaardige bisschoppen van Nederland. <br><br> \\ https://github.com/lemtom/Canisius" + "<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: https://github.com/lemtom/Canisius<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         // Apocrypha entries switch from the default Bible kind to ebook by clearing isBible. The
         // same is done for "KJVApocrypha".
         isBible = false;
         isEbook = true;
         language = "nl";
         fileSize = "0.5 MB";
         author = "Petrus Canisius";
      }
      else if (shortName.equals("Elzevir"))
      {
         title = "Elzevir Textus Receptus (1624)";
         description += "<p>1624 Elzevir TR, edited by Abraham and Bonaventure Elzevir.</p><p>"
               + "Transcription by Maurice Robinson. Strong's numbers & morphological tags added "
               + "by Rick Brannan.</p>";
         description += "<br>";
         description += "Distribution license: Creative Commons: by-nc-sa<br>";
         description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "grc";
         fileSize = "1.9 MB";
         author = "Abraham and Bonaventure Elzevir, Maurice Robinson, Rick Brannan";
         hidden = true;
      }
      else if (shortName.equals("Esperanto"))
      {
         title = "Esperanto Londona Biblio";
         description += "1926 Londona Biblio in Esperanto. Old Testament by Ludvic Lazarus Zamenhof (1910)."
               + " Full text published in 1926 by the British & Foreign Bible Society.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://home.att.net/~el_sxadaj/kbiblio.htm, http://esperanto.pl<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "eo";
         fileSize = "3.6 MB";
         author = "Ludvic Lazarus Zamenhof";
      }
      else if (shortName.equals("Est"))
      {
         title = "Estonian Bible";
         description += "Estonian Bible<br> from http://etekstid.home.dk3.com/<br> Copyright status unknown.<br>";
         description += "<br>";
         description += "Text source: http://etekstid.home.dk3.com/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "et";
         fileSize = "1.2 MB";
         author = "";
      }
      else if (shortName.equals("Etheridge"))
      {
         title = "The Peschito Syriac New Testament: Translated into English by John Wesley Etheridge";
         description += "The Peschito Syriac New Testament by J.W. Etheridge, comprising:<br>"
               + " The Syrian Churches: their Early History, Liturgies, and Literature. With a "
               + "literal Translation of the Four Gospels, from the Peschito, etc. 1846<br>"
               + " and<br> The Apostolical Acts and Epistles fromt he Peschito or Ancient Syriac: "
               + "to which are added, the remaining epistles and the Book of Revelation, after a "
               + "later syrian text, etc. 1849.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.peshito.com/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "0.9 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "J.W. Etheridge";
      }
      else if (shortName.equals("FinBiblia"))
      {
         title = "Fineish Biblia (1776)";
         description += "Biblia, Se on: Koko Pyhä Raamattu, Suomeksi.<br> Vuoden 1776 kirkkoraamattu.<br><br>"
               + " Finnish Bible published in 1776.<br><br> In public domain.<br><br> SWORD version by"
               + " Erkki Esimerkki (erkki at mail dot example)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "fi";
         fileSize = "3.2 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("FinPR"))
      {
         title = "Finnish Pyhä Raamattu (1933/1938)";
         description += "Vanha Testamentti XI yleisen Kirkolliskokouksen vuonna 1933 käytäntöön ottama suomennos."
               + "<br> Uusi Testamentti XII yleisen Kirkolliskokouksen vuonna 1938 käytäntöön ottama suomennos."
               + "<br><br> Finnish Bible authorized by Evangelical Lutheran Church of Finland in 1933 (OT) and "
               + "1938 (NT).<br><br> In public domain.<br><br> SWORD version by St.Publishare Netherlands 17/11/93"
               + "<br><br> Version 1.1 by Erkki Esimerkki (erkki at mail dot example)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "fi";
         fileSize = "3.3 MB";
         author = "";
      }
      else if (shortName.equals("FreDarby"))
      {
         title = "French Darby Bible";
         description += "Darby's Holy Scriptures, A New Translation from the Original Languages "
               + "was published originally in two parts: the New Testament (1884) and the New "
               + "Testament (1890). These are English translations of a collation done on his "
               + "earlier German and French translations. Both are posthumous, as John Nelson "
               + "Darby himself died in 1882. This current e-text reflects the even more recent "
               + "Guildford/London edition of 1961.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.bibledatabase.org/<br>";
         language = "fr";
         fileSize = "3.7 MB";
         author = "John Nelson Darby";
      }
      else if (shortName.equals("FreDarby2006"))
      {
         title = "French Darby Bible 2006";
         description += "Le texte de la Préface de l'édition de 1872 du Nouveau Testament donne "
               + "des indications sur la traduction J.N.Darby, comment elle a été faite, quels "
               + "textes originaux grecs ont été accessibles, quelle est leur valeur relative et "
               + "comment ils ont été utilisés.<br>";
         description += "<br>";
         description += "Contributors: http://www.stempublishing.com/authors/Biographies/jndarby.html<br>";
         description += "Coverage: provide the bible to the nations of the world<br>";
         description += "Source: http://www.bibliquest.org/Bible/BibleJNDhtm-Bible.htm<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "fr";
         author = "";
      }
      else if (shortName.equals("FreOstv1996"))
      {
         title = "La Bible J.F. Ostervald 1996";
         description += "J.F. Ostervald et son équipe a révisé la Bible d'Olivétan (1535), "
               + "cette révision a été editée la première fois en 1744. Version présentée "
               + "Il s'agit de la version révisée en 1996. "
               + " Jean Frederic Ostervald, Swiss Protestant divine was born at Neuchatel on "
               + "November 25, 1663. He was educated at Zurich and at Saumur. Studied theology at "
               + "Orleans under Claude Pajon at Paris under Jean Claude and at Geneva under Louis "
               + "Tronchin and was ordained to the ministry in 1683. Bagster's 1831 London Polygot "
               + "which included eight languages and one of those was the French version by Ostervald."
               + "<br>";
         description += "<br>";
         description += "Creator: TextFactory<br>";
         description += "Contributors: Louange.org<br>";
         description += "Coverage: Free Bible for all<br>";
         description += "Rights: Public Domain<br>";
         description += "Source: http://unbound.biola.edu/index.cfm?method=downloads.showDownloadMain<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "fr";
         fileSize = "3.8 MB";
         author = "Jean Frederic Ostervald";
      }
      else if (shortName.equals("FreBDC"))
      {
         title = "Bible Pirot-Clamer";
         description += "La Sainte Bible commencée sous la direction de Louis Pirot ; "
               + "continuée sous la direction de Albert Clamer, avec le concours de "
               + "professeurs d'universités et de grands séminaires.<br>";
         description += "<br>";
         description += "Coverage: provide the bible to the nations of the world<br>";
         description += "Source: PirotClamer.txt<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "fr";
         fileSize = "3.8 MB";
         author = "Louis Pirot, Albert Clamer";
      }
      else if (shortName.equals("FreBZKH"))
      {
         title = "La Bible de Zadoc Khan";
         description += "Zadoc Kahn naît à Mommenheim en Alsace le 18 février 1839. Son père "
               + "est un simple colporteur mais sa mère est la fille du rabbin Isaac Weyl de "
               + "Wintzheim, et la petite-fille du rabbin  Jacob Meyer qui avait participé au "
               + "Sanhédrîn réuni par Napoléon en tant que grand rabbin du Bas-Rhin. Il fréquent "
               + "d'abord l'école élémentaire israélite de son lieu natal dirigée par l'instituteur "
               + "Michel Korb. A onze ans, ses parents l'envoient à Bischheim chez Reb Itzig Baer "
               + "et ensuite à Brumath chez le rabbin Salomon Lévy, puis à partir de 1856, à l'École "
               + "rabbinique de Metz, dont il est diplômé en 1862. Il dirige ensuite le cours "
               + "préparatoire de l'École rabbinique de Paris, avant de devenir l'assistant du grand "
               + "rabbin de Paris,  Lazare Isidor, auquel il succédera en 1868, avec une dispense "
               + "d'âge. Il sera nommé grand rabbin de France en 1889."
               + "En 1880, Zadoc Kahn soutient la création de la Société des Etudes juives, qu'il "
               + "préside, et dont l'organe, la Revue des études juives, une revue savante qui "
               + "devient le périodique le plus réputé de l'époque pour l'étude du judaïsme (il "
               + "fait encore autorité aujourd'hui).<br>"
               + "Il est aussi à l'origine de la traduction en français de la Bible dite \"du Rabbinat\" "
               + "qui prévaut toujours, ainsi que de la Bible de la jeunesse, toutes deux parues en "
               + "1899.<br>     http://judaisme.sdv.fr/histoire/rabbins/zadoc/zadoc.htm<br>";
         description += "<br>";
         description += "Coverage: provide the bible to the nations of the world<br>";
         description += "Source: Bible Zadoc Kahn.txt<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "fr";
         fileSize = "3.0 MB";
         author = "Zadoc Khan";
      }
      else if (shortName.equals("FreLSG"))
      {
         title = "French Louis Segond (1910)";
         description += "Version Louis Segond 1910 (LSG)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.bibledatabase.org/<br>";
         language = "fr";
         fileSize = "3.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Louis Segond";
      }
      else if (shortName.equals("FreMartin"))
      {
         title = "French Bible Martin (1744)";
         description += "La Sainte Bible, Version David Martin 1744: Cette Bible est basée "
               + "sur le Textus Receptus et est tres fidele. C'est une Bible d'étude idéal,"
               + " bien qu'elle contienne quelques vieux mots français. Pour plus d'infos, "
               + "aller sur le site: www.biblemartin.com.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.biblemartin.com/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "fr";
         fileSize = "4.2 MB";
         author = "David Martin";
      }
      else if (shortName.equals("FrePGR"))
      {
         title = "Bible Perret-Gentil et Rilliet";
         description += "Ancien Testament Perret-Gentil (1861), Nouveau Testament Rilliet (1858). "
               + "Jean Exemple http://www.texts.example - Lorient - France<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "fr";
         fileSize = "4.2 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Perret-Gentil, Rilliet";
      }
      else if (shortName.equals("FreBBB"))
      {
         title = "French Bible Bovet Bonnet (1900)";
         description += "Version Bible Bovet Bonnet, from the Annotated Bible 1900 (BBB) (c) Jean Exemple "
               + "http://www.lorient.example - Lorient - France\n FreBBB  Version 1.0 (june 2008)\n\n EN: This "
               + "Sword Bible module provides the french translation of the OT by Félix Bovet (1824-1903), and "
               + "of the NT by Louis Bonnet (1805-1892). They both are extracted from a well known commentary "
               + "in France and Switzerland, still very appreciated today : \"La Bible annotée\".\n\n For practical "
               + "reasons the verses reference have been modified to match the KJV one.\n\n FR: Ce module Sword "
               + "FreBBB est composé de la traduction française de Félix Bovet (1824-1903)  pour l'Ancien "
               + "Testament,  et de Louis Bonnet pour le Nouveau. Elles sont extraites de l'ouvrage bien "
               + "connu : \"La Bible annotée\". Toutes les deux réunissent des qualités d'exactitude et "
               + "d'expression qui les rendent agréables à lire par elles-mêmes, indépendamment de "
               + "leurs notes.\n\n Afin de faciliter l'intégration aux logiciels bibliques, la numération "
               + "des versets est celle de la King James.\n Jean Exemple\n jean.exemple@mail.example\n "
               + "http://www.lorient.example<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "fr";
         fileSize = "3.7 MB";
         author = "Bovet Bonnet";
      }
      else if (shortName.equals("Geneva1599"))
      {
         title = "Geneva Bible (1599)";
         description += "1599 Geneva Bible<br> Electronic edition edited by Mark Langley.<br>";
         description += "<br>";
         description += "<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.5 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("GerAlbrecht"))
      {
         title = "German Albrecht Neues Testament und Psalmen";
         description += "Ludwig Albrecht Neues Testament und Psalmen (1926)<br> L. Albrecht studierte in Göttingen und "
               + "Straßburg und wirkte in Scharnebeck bei Lüneburg im Dienst der ev.-luth. Landeskirche Hannovers. 1889 "
               + "legte er sein Pfarramt nieder und arbeitete seitdem in den katholisch-apostolischen Gemeinden, zuletzt "
               + "in Bremen. Da er außer Türkisch und Russisch alle europäischen Sprachen beherrschte, galt sein Wirken "
               + "besonders dem Ausland. Bekannt wurde L. Albrecht durch seine Übersetzung des Neuen Testaments.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.runge-idstein.de/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "de";
         fileSize = "2.2 MB";
         author = "Ludwig Albrecht";
      }
      else if (shortName.equals("GerLut"))
      {
         title = "German Luther Bibel (1912)";
         description += "1912 Lutherbibel<br>";
         description += "<br>";
         description += "Die Lutherbibel (Abk. LB) ist eine Übersetzung des Alten und Neuen Testaments der Bibel aus der althebräischen, "
               + "der aramäischen bzw. der altgriechischen Sprache in die deutsche Sprache (Frühneuhochdeutsch). Die Übersetzung wurde von "
               + "Martin Luther unter Mitarbeit weiterer Theologen (insbesondere Philipp Melanchthons) angefertigt. Im September 1522 war "
               + "eine erste Auflage des Neuen Testamentes fertig (daher auch die Bezeichnung Septembertestament), 1534 eine vollständige "
               + "Bibel.<br>";
         description += "<br>";
         description += "In der Evangelischen Kirche (EKD), wie auch in der Neuapostolischen Kirche, ist die Lutherübersetzung in der "
               + "revidierten Fassung von 1984 der zum gottesdienstlichen Gebrauch benutzte Bibeltext und wird auch in den liturgischen "
               + "Büchern verwendet.<br>";
         description += "<br>";
         description += "Erste vereinheitlichte Revisionen der Lutherbibel<br>";
         description += "<br>";
         description += "Jahrhundertelang wurde die Bibel von den Druckern und Bibelgesellschaften nach eigenem Gutdünken modernisiert, "
               + "so dass es Ende des 19. Jahrhunderts notwendig wurde, in Zukunft einen einheitlichen, revidierten Text zu verbreiten."
               + "<br>";
         description += "<br>";
         description += "Es ging dabei auch um die Rechtschreibung: Da die Bibel nach Luthers Übersetzung als Schulbuch diente, sollte "
               + "der Schüler in ihr nichts lesen, was der Lehrer ihm beim Diktat als Fehler anstreichen würde. In den Jahren 1861 und "
               + "1863 wurden daher Grundsätze für die Feststellung eines einheitlichen Bibeltextes vereinbart und zehn Theologen mit der "
               + "Revision des Neuen Testaments beauftragt. 1867 wurde probeweise ein Neues Testament herausgegeben; das Neue Testament "
               + "war 1870 endgültig fertiggestellt. Jedoch gab es erst 1883 eine „Probebibel“ der Gesamtausgabe. 1892 wurde die erste "
               + "„kirchenamtliche“ Revision (Durchsicht) für abgeschlossen erklärt, im Jahre 1912 die zweite.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "de";
         fileSize = "5.4 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Martin Luther";
         hidden = true;
      }
      else if (shortName.equals("GerLut1545"))
      {
         title = "German Luther Übersetzung von 1545 (moderne Rechtschreibung)";
         description += "<p>1545 Luther Bibelübersetzung</p><p>"
               + "License: Public Domain -- copy freely</p><p></p><p>"
               + "Made available in electronic format by Max Mustermann (max.mustermann@mail.example) "
               + "at http://www.luther1545.example.</p>";
         description += "<br>";
         description += "Die Lutherbibel (Abk. LB) ist eine Übersetzung des Alten und Neuen Testaments der "
               + "Bibel aus der althebräischen, der aramäischen bzw. der altgriechischen Sprache in die deutsche "
               + "Sprache (Frühneuhochdeutsch). Die Übersetzung wurde von Martin Luther unter Mitarbeit weiterer "
               + "Theologen (insbesondere Philipp Melanchthons) angefertigt. Im September 1522 war eine erste Auflage "
               + "des Neuen Testamentes fertig (daher auch die Bezeichnung Septembertestament), 1534 eine vollständige Bibel."
               + "<br>";
         description += "<br>";
         description += "In der Evangelischen Kirche (EKD), wie auch in der Neuapostolischen Kirche, ist die Lutherübersetzung "
               + "in der revidierten Fassung von 1984 der zum gottesdienstlichen Gebrauch benutzte Bibeltext und wird auch in "
               + "den liturgischen Büchern verwendet.<br>";
         description += "<br>";
         description += "Auf dem Rückweg vom Reichstag zu Worms (1521) nach Wittenberg wurde Martin Luther angeblich entführt. "
               + "Tatsächlich hatte ihn sein Kurfürst Friedrich der Weise von Sachsen auf die Wartburg in Sicherheit gebracht. "
               + "Untergetaucht als „Junker Jörg“, begann Luther mit der Übersetzung der Bibel. Im September 1522 wurde das "
               + "übersetzte Neue Testament („Septembertestament“) in der hohen Auflage von 3000 Exemplaren von Melchior Lotter "
               + "in Wittenberg gedruckt und von Lucas Cranach und Christian Döring verlegt. Trotz des hohen Preises von "
               + "eineinhalb Gulden war die Auflage innerhalb von drei Monaten vergriffen und so wurde bereits im Dezember "
               + "1522 die zweite Auflage mit verbessertem Text und korrigierten Bildern gedruckt („Dezembertestament“)."
               + "<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: www.luther1545.example/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "de";
         fileSize = "3.6 MB";
         author = "Martin Luther";
      }
      else if (shortName.equals("GerTafel"))
      {
         title = "German Tafelbibel (1911)";
         description += "Die Bibel - Übersetzung von Johann Friedrich Leonhard Tafel<br> "
               + "Die vorliegende Neuausgabe ist eine Abschrift der Übersetzung von "
               + "Dr. Leonhard Tafel, revidiert von Ludwig H. Tafel, dritte Ausgabe "
               + "1911, und wurde auf ihre Vollständigkeit überprüft. Es wurde die "
               + "Rechtschreibregel der heutigen Zeit (noch vor der Rechtschreibreform "
               + "1998) angewendet, ohne den Stil der Sprache zu verändern.<br><br> "
               + "Der zweite Band enthält die übrigen, sogenannten Hagiographen "
               + "oder heiligen Bücher: die Bücher Hiob, Sprichwörter, Hohelied, "
               + "Prediger, Ruth, Chronika, Esra, Nehemia, Esther und die "
               + "Apokryphen. Gegenwärtige, dritte Ausgabe enthält die Hagiographen "
               + "und Apokryphen nicht.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: Zefania<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "de";
         fileSize = "3.5 MB";
         author = "Johann Friedrich Leonhard Tafel";
      }
      else if (shortName.equals("GerTextbibel"))
      {
         title = "German Textbibel AT (1906)";
         description += "Emil Kautzsch (AT), *4.9.1841 Plauen (Sachsen),†7.5.1910 Halle, "
               + "prot., Deutscher, ab 1875 Ehrenbürger von Basel. Sohn des Karl Friedrich, "
               + "Lehrers und Pfarrers. ? 1866 Helene Michaelis. K. studierte 1859-63 Theologie "
               + "und oriental. Sprachen in Leipzig (1863 Dr. phil., 1868 lic. theol.), wo er "
               + "1869 PD und 1871 ao. Professor wurde. Ab 1872 arbeitete er als o. Prof. für "
               + "Altes Testament in Basel (hier auch Universitätsrektor). In Basel gehörte er "
               + "ferner dem Kirchenrat an. 1880 wechselte er an die Univ. Tübingen, 1888 an "
               + "die Univ. Halle. K. wirkte als Herausgeber einer wissenschaftlich kommentierten "
               + "Übersetzung des Alten Testaments sowie der alttestamentl. Apokryphen und "
               + "Pseudoepigrafien.<br> Based on the Zefania XML text, prepared by Karl "
               + "Beispiel karl AT mail DOT example.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: Zefania<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "de";
         fileSize = "3.1 MB";
         author = "";
      }
      else if (shortName.equals("GerDNTF"))
      {
         title = "Daut niee Testamente en de Psalme";
         description += "Johann Friesen verwendete für diese Bibel die Rechtschreibung von "
               + "J.Thissen (Plattdeutschet Wörterbuch). Diese Datei darf nur im vorliegenden "
               + "Format verwendet werden, es dürfen keine Textänderungen vorgenommen werden. "
               + "Das Copyright liegt beim Autor.<br>";
         description += "<br>";
         description += "Source: Johann Friesen<br>";
         description += "Creator: Martin Link<br>";
         description += "Contributors: Johann Friesen<br>";
         description += "Publisher: FBSG<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "nds";
         author = "Johann Friesen";
      }
      else if (shortName.equals("GerReimerNT"))
      {
         title = "Reimer NT 2001";
         description += "Bei diesem Plattdeutsch handelt es sich nicht um das "
               + "Plattdeutsch das im Norden Deutschlands gesprochen wird. Es hat "
               + "Ähnlichkeiten, aber es ist das Plattdeutsch, welches in vielen "
               + "Menonitenkolonien Südamerikas und Kanadas gesprochen wird. "
               + "<br>Plattdeutsche christliche Radiosendungen kann man auch unter "
               + "www.andenstimme.org anhören.<br>";
         description += "<br>";
         description += "Source: http://www.bibelgateway.com<br>";
         description += "Creator: Martin Link<br>";
         description += "Contributors: Elmer Reimer<br>";
         description += "Publisher: FBSG<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "nds";
         fileSize = "0.9 MB";
         author = "Elmer Reimer";
      }
      else if (shortName.equals("GerElb1871"))
      {
         title = "Elberfelder 1871 mit Strongs im NT";
         description += "Die Elberfelder Bibel ist eine bedeutende deutsche Bibelübersetzung, die erstmals 1855 "
               + "(Neues Testament) bzw. 1871 (Altes Testament) erschien. Sie konnte zwar nie die gleiche Verbreitung "
               + "wie die Lutherbibel finden, hat aber im Laufe der Zeit wegen ihrer begriffsnahen Übersetzungsweise "
               + "und Texttreue viele Freunde gewonnen. Die Wörtlichkeit der Übersetzung hat in ihr Vorrang vor "
               + "sprachlicher Schönheit. Damit wurde sie zum Vorbild für viele weitere Übersetzungen.<br>";
         description += "<br>";
         description += "Der Name bürgerte sich ein, weil ein großer Teil der Übersetzungsarbeit in Elberfeld "
               + "(seit 1. August 1929 ein Stadtteil von Wuppertal) stattfand. Initiatoren der Übersetzung waren Julius Anton von "
               + "Poseck, Carl Brockhaus und John Nelson Darby. Damit stand die Elberfelder Bibel anfangs in enger "
               + "Verbindung mit der Brüderbewegung und dem Dispensationalismus..<br>";
         description += "<br>";
         description += "Textgrundlage.<br>";
         description += "<br>";
         description += "Die Elberfelder Übersetzung war eine der ersten deutschen Bibelübersetzungen, die im Neuen "
               + "Testament mit dem Textus receptus grundsätzlich brach und neue Erkenntnisse der Textkritik "
               + "widerspiegelte. So wurden die im 19. Jahrhundert entdeckten oder erstmals publizierten Codices der "
               + "alexandrinischen Linie (z. B. Codex Sinaiticus und Codex Vaticanus) sogleich in der Übersetzung "
               + "eingearbeitet. Die beiden heutigen Fassungen verwenden im Neuen Testament die textkritische Edition "
               + "des Novum Testamentum Graece von Eberhard Nestle und Kurt Aland. Das Alte Testament basiert auf dem "
               + "masoretischen Text.<br>";
         description += "<br>";
         description += "<br>";
         description += "Creator: Herbert Meier<br>";
         description += "Contributors: BWS<br>";
         description += "Coverage: provide the bible to the world<br>";
         description += "Rights: public domain<br>";
         description += "Publisher: World Wide Bible Distribution<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "4.6 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
         hidden = true;
      }
      else if (shortName.equals("GerElb1905"))
      {
         title = "Elberfelder 1905 mit Strongs";
         description += "Die Elberfelderbibel von 1905 mit Strongs<br>";
         description += "<br>";
         description += "Die Elberfelder Bibel ist eine bedeutende deutsche Bibelübersetzung, die erstmals 1855 "
               + "(Neues Testament) bzw. 1871 (Altes Testament) erschien. Sie konnte zwar nie die gleiche Verbreitung "
               + "wie die Lutherbibel finden, hat aber im Laufe der Zeit wegen ihrer begriffsnahen Übersetzungsweise "
               + "und Texttreue viele Freunde gewonnen. Die Wörtlichkeit der Übersetzung hat in ihr Vorrang vor "
               + "sprachlicher Schönheit. Damit wurde sie zum Vorbild für viele weitere Übersetzungen.<br>";
         description += "<br>";
         description += "Der Name bürgerte sich ein, weil ein großer Teil der Übersetzungsarbeit in Elberfeld "
               + "(seit 1. August 1929 ein Stadtteil von Wuppertal) stattfand. Initiatoren der Übersetzung waren Julius Anton von "
               + "Poseck, Carl Brockhaus und John Nelson Darby. Damit stand die Elberfelder Bibel anfangs in enger "
               + "Verbindung mit der Brüderbewegung und dem Dispensationalismus..<br>";
         description += "<br>";
         description += "Textgrundlage.<br>";
         description += "<br>";
         description += "Die Elberfelder Übersetzung war eine der ersten deutschen Bibelübersetzungen, die im Neuen "
               + "Testament mit dem Textus receptus grundsätzlich brach und neue Erkenntnisse der Textkritik "
               + "widerspiegelte. So wurden die im 19. Jahrhundert entdeckten oder erstmals publizierten Codices der "
               + "alexandrinischen Linie (z. B. Codex Sinaiticus und Codex Vaticanus) sogleich in der Übersetzung "
               + "eingearbeitet. Die beiden heutigen Fassungen verwenden im Neuen Testament die textkritische Edition "
               + "des Novum Testamentum Graece von Eberhard Nestle und Kurt Aland. Das Alte Testament basiert auf dem "
               + "masoretischen Text.<br>";
         description += "<br>";
         description += "Source: http://www.bibelkommentare.de<br>";
         description += "Subject: Heilige Schrift<br>";
         description += "Rights: We believe that this Bible is found in the Public Domain.<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "5.2 MB";
         author = "";
         hidden = true;
      }
      else if (shortName.equals("GerFB2004"))
      {
         title = "FreeBible2004";
         description += "Die FreeBible von 2004<br>";
         description += "<br>";
         description += "Creator: Peter Muster (peter AT mail.example)<br>";
         description += "Publisher: Peter Muster and Revision by Lukas Beispiel (lukas AT mail.example)<br>";
         description += "Coverage: A Bible for every Family on the World.<br>";
         description += "Rights: See FreeBible2004 Homepage (see http://www.freebible.example/fb2004).<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         author = "";
      }
      else if (shortName.equals("GerKNT"))
      {
         title = "Konkordantes NT";
         description += "Konkordantes NT schafft den Spagat zwischen Lesbarkeit und "
               + "Originalgetreue Übersetzungen durch das Verwenden von Typografischen "
               + "Eigenarten.<br>";
         description += "<br>";
         description += "Creator: Bibelforscher<br>";
         description += "Contributors: Adolph Ernst Knoch<br>";
         description += "Coverage: provide the bible to the world<br>";
         description += "Rights: Adolph Ernst Knoch<br>";
         description += "Publisher: bible unlimited<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "1.1 MB";
         author = "Adolph Ernst Knoch";
      }
      else if (shortName.equals("GerSch1951"))
      {
         title = "Schlachter Bibel 1951 with Strong";
         description += "Die Bibel - Übersetzung von Franz Eugen Schlachter<br>";
         description += "<br>";
         description += "Creator: Lukas Beispiel<br>";
         description += "Contributors: http://www.churchmail.de/, Genfer Bibelgesellschaft<br>";
         description += "Coverage: provide the Bible to the nations of the world<br>";
         description += "Rights: We believe that this Bible is found in the Public Domain.<br>";
         description += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "5.1 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Franz Eugen Schlachter";
         hidden = true;
      }
      else if (shortName.equals("GerMeng1939"))
      {
         title = "Menge-Bibel";
         description += "Die vorliegende elektronische Ausgabe gibt die letzte von Menge "
               + "bearbeitete Textfassung von 1939 inklusive der Apokryphen wieder.<br>";
         description += "<br>";
         description += "Creator: The Free Bible Group<br>";
         description += "Contributors: http://www.dbg.de/<br>";
         description += "Coverage: provide the bible to the nations of the world<br>";
         description += "Rights: Public Domain<br>";
         description += "Publisher: The Free Bible Group<br>";
         description += "Source: Visit Bible Resources Archiv: http://zefania.blogspot.com<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "4.3 MB";
         author = "";
      }
      else if (shortName.equals("GerAMNT"))
      {
         title = "Abraham Meister NT";
         description += "Abraham Meister NT<br>";
         description += "<br>";
         description += "Abraham Meister (* 21. Dezember 1901 in Ronsdorf; † 16. November 1990 in Wuppertal) war "
               + "ein deutscher evangelischer Theologe evangelikaler Prägung, Dozent an Bibelseminaren und "
               + "Bibelübersetzer. Seine Übersetzung des Neuen Testaments erschien 1989 in einer Hexapla.<br>";
         description += "Meister arbeitete am Lukasevangelium der Wuppertaler Studienbibel mit und schrieb in "
               + "der Lutherbibel erklärt den Kommentar zum 2. Buch Mose. Er ist der Urheber von Fritz Rieneckers "
               + "Lexikon zur Bibel. Er dozierte Exegese des Alten und Neuen Testaments am Wuppertaler Bibelseminar "
               + "und war auch als Dozent an der Bibelschule in Breckerfeld tätig. Er war Mitarbeiter der Zeitschrift "
               + "Bibel und Gemeinde des Bibelbundes; seine Themen waren Judentum, Textfragen, Dogmengeschichte "
               + "und Dogmatik. Er übersetzte die ganze Bibel ins Deutsche, wovon aber nur das Neue Testament in "
               + "einer Hexapla herauskam. Er verfasste über 40'000 biblische Studien, exegetische Kommentare zu "
               + "fast allen biblischen Büchern, eine vollständige Systematik, zahlreiche Predigtentwürfe und einige "
               + "kirchengeschichtliche Biographien, wie zu Ignatius von Antiochien, Augustinus, Johannes Chrysostomos, "
               + "Theodor von Mopsuestia, Thomas von Aquin, Savonarola, Martin Bucer und Johann von Staupitz.<br>";
         description += "<br>";
         description += "Contributors: Sermon Online<br>";
         description += "Rights: unbekannt<br>";
         description += "Publisher: nobody<br>";
         description += "Source: http://www.sermon-online.de/search.pl?id=11898<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "0.9 MB";
         author = "Abraham Meister";
      }
      else if (shortName.equals("GerAlbrecht1926"))
      {
         title = "Albrecht Bibel 1926";
         description += "Neues Testament<br>";
         description += "<br>";
         description += "Creator: H.J.H.<br>";
         description += "Contributors: 1926 - Ludwig Albrecht<br>";
         description += "Coverage: provide the bible to the world<br>";
         description += "Rights: © Ludwig Albrecht<br>";
         description += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         author = "Ludwig Albrecht";
      }
      else if (shortName.equals("GerReinhardt"))
      {
         title = "Reinhardt 1910 Evangelien";
         description += "Reinhardt, Ludwig<br>" + "Missionar (in Indien), Pfarrer in der Schweiz, " + "Verleger, Schriftsteller, öffentlicher Redner<br>"
               + "Vorwort (1877):Wenn die Sprache zuweilen holperig scheint, so ist dies wohl in der Regel durch den griechischen Urtext bedingt,<br>"
               + "denn der Treue wurde die Glätte der Sprache willig geopfert.<br>";
         description += "<br>";
         description += "Contributors: MR/TM<br>";
         description += "Rights: Public Domain<br>";
         description += "Publisher: Transcontinental Bible Network<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "0.4 MB";
         author = "";
      }
      else if (shortName.equals("GerGREB"))
      {
         title = "Johannes Greber 1936 NT";
         description += "Johannes Greber wurde am 2. Mai 1874 in Wenigerath Kreis Bernkastel "
               + "geboren. Er studierte für das Priesteramt in Trier und wurde im Jahre 1900 "
               + "zum Priester geweiht.<br>";
         description += "<br>";
         description += "Contributors: The Sword Project<br>";
         description += "Rights: unknown<br>";
         description += "Publisher: FREE BIBLE SOFTWARE GROUP<br>";
         description += "Source: ftp://ftp.crosswire.org/pub/sword/betaraw.<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         fileSize = "1.1 MB";
         author = "Johannes Greber";
      }
      else if (shortName.equals("GerIlgrde"))
      {
         title = "Interlinearübersetzung";
         description += "Interlinear Übersetzungen = Wort für Wort Übersetzung Griechisch nach Deutsch"
               + "<br>-- AT fehlt --" + "<br>Mt 17:21     fehlt" + "<br>Mt 18:11     fehlt" + "<br>Mt 23:14     fehlt" + "<br>Mr 2:2   doppelter Vers?"
               + "<br>Mr 7:16  fehlt" + "<br>Mr 9:44  fehlt" + "<br>Mr 9:46  fehlt" + "<br>Mr 11:26     fehlt" + "<br>Mr 15:28     fehlt"
               + "<br>Lu 17:36     fehlt" + "<br>Lu 23:17     fehlt" + "<br>Joh 5:4  fehlt" + "<br>Apg 8:37     fehlt" + "<br>Apg 15:34    fehlt"
               + "<br>Apg 19:41    fehlt" + "<br>Apg 24:7     fehlt" + "<br>Apg 28:29    fehlt" + "<br>Rö 16:24     fehlt" + "<br>1Kor 14:3    doppelter Vers?"
               + "<br>2Kor 13:14   fehlt" + "<br>Ga 2:1   doppelter Vers?" + "<br>3Jo 1:15     darf es nicht geben" + "<br>Off 6:3  doppelter Vers?"
               + "<br>Off 12:18    darf es nicht geben" + "<br>";
         description += "<br>";
         description += "Creator: OLB - Bibelkonverter Version 2.8.04; (http://www.runge-idstein.de/OLB)<br>";
         description += "Contributors: AL<br>";
         description += "Rights: unknown<br>";
         description += "Publisher: TheTextFactory<br>";
         description += "Source: http://bibel.myvnc.com/<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("GerZürcher"))
      {
         title = "Zürcher Bibel 1931";
         description += "Die Ursprünge der Zürcher Bibel gehen auf die Reformation in Zürich unter "
               + "Ulrich Zwingli zurück (1531). Die Zürcher Bibel von 1931 gehört zu den "
               + "strukturtreuen Übersetzungen und legt dabei grossen Wert auf philologische "
               + "Genauigkeit. Bezüglich Texttreue wird sie bei Vergleichen von Bibelübersetzungen "
               + "meist nahe bei der Elberfelder Bibel gesehen und oft etwas lesbarer als diese "
               + "beschrieben.<br>";
         description += "<br>";
         description += "Coverage: provide the bible to the nations of the world<br>";
         description += "Source: ZÜRCHER.bbl<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         // Unlike the other entries, the image names are not derived from shortName. They are
         // spelled without the umlaut, so they do not follow the shortName + ".jpg" pattern.
         smallImageUrl = "GerZurcher.jpg";
         largeImageUrl = "GerZurcher.jpg";
         author = "";
      }
      else if (shortName.equals("GerVLX3"))
      {
         title = "Volxbibel 3.0";
         description += "Inspiriert durch die Arbeit mit Jugendlichen in einem Kölner Jugendzentrum, "
               + "begann Martin Dreyer, der Gründer der Jesus Freaks, einige Bibeltexte in die "
               + "Alltagssprache der Jugendlichen zu übertragen. Im Laufe des Jahres 2004 wurde "
               + "daraus die Volxbibel als ganzes Neues Testament verfasst.<br>"
               + "Die Volxbibel wurde zuerst, insbesondere von ihrem Autor, als Bibelübersetzung "
               + "bezeichnet. Nach starker Kritik wird jetzt meistens die Bezeichnung freie Übersetzung "
               + "oder Bibelübertragung verwendet. Ursprünglich sollte die Volxbibel im R. Brockhaus "
               + "Verlag veröffentlicht werden. Wegen der Proteste wurde schließlich dafür ein eigener "
               + "Verlag in der Stiftung Christliche Medien (SCM) gegründet, der Volxbibel-Verlag<br>"
               + "<br>"
               + "Die Volxbibel orientiert sich am allgemeinen Sprachwandel. Das Hauptziel ist, dass "
               + "die Sprache der Volxbibel der Umgangssprache von Jugendlichen entspricht, die keine "
               + "christliche Sozialisation erfahren haben. Darum werden alle religiösen Fachbegriffe "
               + "umschrieben.<br>"
               + "Dazu sollen alle Texte in Form eines Wikis laufend überarbeitet und aktualisiert "
               + "werden. An diesem „Work in Progress” darf sich jeder beteiligen, der sich für die "
               + "Übertragungsarbeit interessiert. Sprachliche, historische oder theologische Kenntnisse "
               + "werden genau so wenig vorausgesetzt wie genaue Kenntnis der Bibel. In der Regel "
               + "entstehen die Texte durch Neuformulierungen vorhandener deutscher Übersetzungen.<br>"
               + "Die im Volxbibel-Wiki gemachten Vorschläge werden so lange bearbeitet, bis in der "
               + "Diskussion eine Einigung erzielt wurde. Vor dem Druck werden die gemachten "
               + "Änderungen noch einmal von Theologen und dem Initiator Martin Dreyer in letzter "
               + "Instanz geprüft und fließen gegebenenfalls in die nächste Print-Ausgabe ein.<br>";
         description += "<br>";
         description += "Creator: http://www.zefania.de<br>";
         description += "Contributors: Martin Dreyer und andere<br>";
         description += "Rights: Copyright by Martin Dreyer und der Community<br>";
         description += "Publisher: Nobody<br>";
         description += "Source: http://wiki.volxbibel.com/index.php/Spezial:Export<br>";
         description += "Text source: Zefania - http://sourceforge.net/projects/zefania-sharp/<br>";
         language = "de";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Martin Dreyer";
      }
      else if (shortName.equals("Godbey"))
      {
         title = "1902 William Baxter Godbey NT";
         description += "1902 William Baxter Godbey NT<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.e-swordfiles.com/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "0.8 MB";
         author = "William Baxter Godbey";
      }
      else if (shortName.equals("Haitian"))
      {
         title = "Haitian Creole Bible";
         description += "Haitian Creole Bible<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "ht";
         fileSize = "3.8 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("HebModern"))
      {
         title = "Modern Hebrew Bible";
         description += "Modern Hebrew Bible<br> Electronic text courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "he";
         fileSize = "2.5 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("HNV"))
      {
         title = "Hebrew Names Version of the World English Bible";
         description += "The Hebrew Names Version of The World English Bible (WEB)<br><br>"
               + " Public Domain<br><br> The World English Bible is a 1997 revision of the "
               + "American Standard Version of the Holy Bible, first published in 1901. "
               + "It is in the Public Domain. Please feel free to copy and distribute it "
               + "freely.<br><br>" + " Thank you to David Example for making this work "
               + "available.  For the latest information, to report corrections, or for other "
               + "correspondence:<br><br>" + " \tDavid Example<br>" + " \thttp://www.ebible.org/bible<br>"
               + " \tdavid@mail.example<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.ebible.org/bible/hnv/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "3.3 MB";
         author = "";
      }
      else if (shortName.equals("HunUj"))
      {
         title = "The New Translation Bible of the Hungarian Bible Society (Magyar Bibliatarsulat Ujforditasu Bibliaja)";
         description += "A modult Szabo Kristof Imre keszitette. (A versszamozast a KJV-hez igazitottam, ez kb. 30-40  foleg Oszovetsegi igehelyet erint.)<br>";
         description += "Copyright Holder: Hungarian Bible society<br>Copyright Contact Name: Hungarian Bible "
               + "society<br>Copyright Contact Address: Hungarian Bible Society, H-1113 Budapest,   Bocskai út"
               + " 35.<br>CopyrightContactNotes=Tel.: 36-1 386-8267; 36-1 386-8277,   Tel./Fax: 36-1 466-9392<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Permission to distribute granted to CrossWire<br>";
         description += "Text source: http://www.kereszteny.hu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "hu";
         fileSize = "3.6 MB";
         author = "Magyar Bibliatarsulat";
      }
      else if (shortName.equals("Icelandic"))
      {
         title = "Icelandic Bible";
         description += "This text is in the public domain, downloaded from http://www.unboundbible.org<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.unboundbible.org<br>";
         language = "is";
         fileSize = "3.5 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("ItaDio"))
      {
         title = "Italian Giovanni Diodati Bibbia 1649";
         description += "1649 Italian Giovanni Diodati Bibbia<br> From Online Bible (http://www.onlinebible.net/)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: OLB<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "it";
         fileSize = "3.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Giovanni Diodati";
      }
      else if (shortName.equals("ItaRive"))
      {
         title = "Italian Riveduta Bibbia (1927)";
         description += "1927 Italian Riveduta Bibbia<br> From Online Bible (http://www.onlinebible.net/)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: OLB<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "it";
         fileSize = "3.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("JPS"))
      {
         title = "Jewish Publication Society Old Testament";
         description += "The Holy Scriptures (Old Testament), by the Jewish Publication "
               + "Society. Electronic edition by Larry Nelson.<br>";
         description += "<br>";
         description += "A new translation of the Old Testament prepared by a committee of the "
               + "Jewish Publication Society under the direction of Harry M. Orlinsky (born 1908), "
               + "Harold L. Ginsberg (born 1903), and Ephraim A. Speiser (1902-1965). A partially "
               + "revised edition was issued in 1985.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "2.6 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Jewish Publication Society";
      }
      else if (shortName.equals("Kekchi"))
      {
         title = "Kekchi Bible";
         description += "Kekchi Bible from the OLB \"Ketchi\" module<br> Further information "
               + "is unknown.<br>";
         description += "<br>";
         description += "Distribution license: Copyrighted; Permission to distribute granted to CrossWire<br>";
         description += "Text source: OLB<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "x-E-KEK";
         fileSize = "3.9 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("KJV"))
      {
         title = "King James Version (1769) with Strongs Numbers and Morphology";
         description += "This is the King James Version of the Holy Bible (also known as the Authorized Version) with embedded Strong's Numbers.  The rights to the base text are held by the Crown of England.  The Strong's numbers in the OT were obtained from The Bible Foundation: http://www.bf.org.  The NT Strong's data was obtained from The KJV2003 Project at CrossWire: http://www.crosswire.org.  These mechanisms provide a useful means for looking up the exact original language word in a lexicon that is keyed to Strong's numbers.<br><br>"
               + " Special thanks to the volunteers at Bible Foundation for keying the Hebrew/English data and of Project KJV2003 "
               + "for working toward the completion of synchronizing the English phrases to the Stephanas Textus Receptus, and to Dr. "
               + "Maurice Robinson for providing the base Greek text with Strong's and Morphology.  We are also appreciative of formatting "
               + "markup that was provided by David Example at http://www.ebible.org.  Their time and generosity to contribute such"
               + " for the free use of the Body of Christ is a great blessing and this derivitive work could not have been possible without "
               + "these efforts of so many individuals.  It is in this spirit that we in turn offer the KJV2003 Project text freely for any "
               + "purpose.  Any copyright that might be obtained for this effort is held by CrossWire Bible Society (c) 2003 and "
               + "CrossWire Bible Society hereby grants a general public license to use this text for any purpose.<br>"
               + " Inquiries and comments may be directed to:<br><br>        CrossWire Bible Society<br>        "
               + "kjv2003@crosswire.org<br>        http://www.crosswire.org<br>";
         description += "<br>";
         description += "Distribution license: General public license for distribution for any purpose<br>";
         description += "Text source: bf.org, eBible.org, crosswire.org<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "6.9 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "King James, CrossWire Bible Society";
         // Hidden, while its apocrypha companion "KJVApocrypha" below is not.
         hidden = true;
      }
      else if (shortName.equals("KJVApocrypha"))
      {
         groupName = "KJV Apocrypha";
         title = "King James Version (1769) Apocrypha";
         description += "Distribution license: General public license for distribution for any purpose<br>";
         description += "Text source: bf.org, eBible.org, crosswire.org<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         // Same switch from Bible to ebook as the Canisius apocrypha entry.
         isBible = false;
         isEbook = true;
         language = "en";
         fileSize = "0.6 MB";
         author = "King James, CrossWire Bible Society";
      }
      else if (shortName.equals("KLV"))
      {
         title = "Klingon Language Version of the World English Bible";
         description += "Hegh tI, 'ej ngab tI naH,<br> 'ach reH taHtaH joH'a'ma' mu'<br> The "
               + "grass withers, the flower fades;<br> but the word of our God stands forever. "
               + "Isaiah 40:8<br><br>" + " A project of the Universal Translator Assistant Project "
               + "(http://www.klingon.example) the Klingon Language Version is an experimental "
               + "relexification of the WEB.  It is not properly a translation, but a demonstration"
               + " of what a tlhIngan Hol (Klingon Language) Bible would look like.<br><br>"
               + " Tom Sample<br> tom@mail.example<br> http://klv.klingon.example<br><br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://klv.klingon.example/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "tlh";
         author = "";
      }
      else if (shortName.equals("KorRV"))
      {
         title = "개역성경";
         description += "Korean Revised Version 1952/1961 from Wikisource<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: Wikisource<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "ko";
         fileSize = "2.8 MB";
         author = "";
      }
      else if (shortName.equals("Korean"))
      {
         title = "Korean Bible";
         description += "Korean Bible<br> Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "ko";
         fileSize = "2.9 MB";
         author = "";
      }
      else if (shortName.equals("Leeser"))
      {
         title = "1853 Leeser Old Testament";
         description += "1853 The Twenty-Two Books of the Holy Scriptures<br><br>"
               + " The first English translation of the Jewish Bible published in America in 1853 by Rabbi Isaac Leeser.<br><br>"
               + " Verses where the Leeser verse numbering differs from the KJV and other English versions are prefixed "
               + "with the Leeser (chapter:verse) reference at the beginning of the verse. Italics are used to indicate "
               + "words supplied by the translator.<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: http://www.zefania.de/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "en";
         fileSize = "2.7 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Isaac Leeser";
      }
      else if (shortName.equals("LXX"))
      {
         title = "Septuagint, Morphologically Tagged Rahlfs'";
         description += "<br>d" + " The Analytic Septuagint was prepared by Steve Amato of the<br>" + " Boston Christian Bible Study Resources<br>"
               + " http://www.bcbsr.com<br><br>" + " Morphology was included from the LXXM (see below)<br>"
               + " The The Analytic Septuagint is not to be used,<br>" + " either directly or indirectly, for commercial purposes<br>"
               + " without prior written consent of Steve Amato<br>" + " and the legal authors and developers of the morphology<br>"
               + " of the LXXM identified below.<br><br>" + "    The LXXM = The morphologically analyzed text of CATSS LXX<br>"
               + "    prepared by CATSS under the direction of R. Kraft (Philadelphia team)<br>" + "<br>"
               + "    The CATSS LXX = The computer form prepared by the TLG<br>"
               + "    (Thesaurus  Linguae Graecae) Project directed by T. Brunner<br>"
               + "     at the University of California, Irvine, with further verification<br>"
               + "    and adaptation (in process) by CATSS towards conformity with<br>"
               + "    the individual GÜttingen editions that have appeared since 1935.<br><br>"
               + "    The LXX = Septuaginta, ed. A. Rahlfs<br>"
               + "    (Stuttgart: Wčrttembergische Bibelanstalt, 1935; repr. in 9th ed., 1971).<br><br>"
               + "    Greek Septuagint Version 270 BC<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Text source: Steve Amato<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         language = "grc";
         fileSize = "4.9 MB";
         smallImageUrl = shortName + ".jpg";
         largeImageUrl = shortName + ".jpg";
         author = "Steve Amato";
         hidden = true;
      }

      // Runs for every non-empty name, matched or not, after all built-in values are in place. The
      // early return for an empty name skips it.
      applyModuleInfo(shortName);

   }

	/**
	 * Fills in metadata for one module, chosen by exact name, through a single if/else-if chain.
	 * At most one branch runs, and any field that branch does not assign keeps the value it
	 * already had. The method calls equals on modName, so a null name throws NullPointerException
	 * before any field changes. A name that matches no branch changes nothing here and goes
	 * straight to applyModuleInfoContinued.
	 */
	private void applyModuleInfo(String modName) {
		// The comparison is case-sensitive, so "mal1865" would not match this branch. Names are
		// tested top to bottom and the first match wins. If the same name were added twice to the
		// chain, the later branch would never run.
		if (modName.equals("Mal1865")) {
			title = "Malagasy Bible (1865)";
			// Every branch adds to description with += rather than assigning it. Whatever
			// description held before the call stays in front of the text added here. If
			// description were null, Java string concatenation would put the literal text "null"
			// in front.
			description += "La Bible Malagache<br>" +
			" Malagasy Bible (1865)<br>" +
			" La premiere Bible malgache a été éditée en 1835, traduite par le missionnaire britannique David Griffith de la London Missionary Society. Elle a subi sa toute premiere correction entre 1865 et 1866.<br>";
			// Most branches end with the same block: an empty "<br>" line, a "Distribution
			// license:" line, an optional "Text source:" line and a "Source:" line. Keep that
			// order when adding a module so the entries read alike.
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.biblafrique.org/Malagasy/Bible/BibleMalagasyHtm-Bible.zip<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "mg"; 
			// fileSize holds display text such as "4.0 MB", not a number, so nothing here can
			// compare or add up sizes.
			fileSize = "4.0 MB";
			// Both image names come from moduleCode, not from modName, so moduleCode has to be set
			// before this method runs. For example, a moduleCode of "Mal1865" gives "Mal1865.jpg"
			// for both the full image and the thumbnail.
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "David Griffith";
		} else if (modName.equals("ManxGaelic")) {
			title = "Manx Gaelic Scripture Portions";
			description += "Gaelic Scripture Portions (Manx Gaelic)<br>" +
			" The Manx Gaelic Scripture portions were found at: http://www.smo.uhi.ac.uk/~kelly/menu.html#BIB.<br>" +
			" They include Esther, Jonah, Matthew, Luke, and John. This looks like it has been scanned in, so there are probably a few spelling errors. Manx was spoken on the Isle of Man in Great Britain. The Ethnologue lists Manx as having no native speakers.<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "gv"; 
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Manx Gaelic";
		} else if (modName.equals("Montgomery")) {
			title = "Montgomery New Testament";
			description += "Montgomery New Testament (1924) by Helen Barrett Montgomery<br>" +
			" This is the only modem speech translation of the New Testament produced by a woman. Helen Barrett Montgomery's translation is marked by a conversational style, with the text arranged into paragraphs.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Helen Barrett Montgomery";
		} else if (modName.equals("Murdock")) {
			title = "James Murdock's Translation of the Syriac Peshitta";
			description += "A Literal Translaiton from the Syriac Peshito Version.<br>" +
			" BY JAMES MURCOCK, D.D.<br>" +
			" Published 1852<br><br>" +
			" See appendix file for additional information<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.peshito.com/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "James Murdock";
		} else if (modName.equals("Noyes")) {
			title = "1869 Noyes Translation";
			description += "A translation of the Greek New Testament of Tischendorf into English by George R. Noyes, originally published in 1869 by the American Unitarian Association. The Old Testament portion is limited to the books of Job through Malachi.<br><br>" +
			" In most Bible texts, italics are used to indicate words supplied by the translator. In this translation italics are instead used to indicate emphasis. Explanatory comments provided by the translator as well as readings with limited manuscript evidence are enclosed in square brackets \"[ ]\".<br><br>" +
			" The reader will note that in the middle of many verses words are capitalized which otherwise would be grammatically incorrect. Noyes used a \"poetic structure\" for many of his verses. Each line of the verse began with a capital. In restructuring these multi-line verses into single line verses the original capitalization was retained.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.zefania.de/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.9 MB";
			author = "George R. Noyes";
		} else if (modName.equals("Norsk")) {
			title = "Norsk Bibelen";
			description += "Norwagian Bible 1906 / 1930. Betha release. <br><br>" +
			" Text scanned and proofed by H. Priebe and co-workers. ASCII files released for public use. Please report all errors you find in the text. <br><br>" +
			" ASCII files processed for Online Bible by Stg. Publishare - Netherlands.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "no"; fileSize = "3.7 MB";
			author = "";
		} else if (modName.equals("OSHB")) {
			title = "Open Scriptures Hebrew Bible";
			description += "This text is based on the Westminster Leningrad Codex, " +
			"tagged with Strong's numbers, and maintained by OpenScriptures.org. " +
			"OpenScriptures is currently adding morphology tagging. To contribute " +
			"to this effort or follow its progress, see " +
			"https://groups.google.com/forum/#!forum/openscriptures-hb.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://github.com/openscriptures/morphhb/tree/master/wlc/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "he"; fileSize = "5.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "OpenScriptures.org";
			// hidden only ever becomes true here, so this stays hidden until code elsewhere clears
			// the flag.
			hidden = true;
		} else if (modName.equals("Peshitta")) {
			title = "Syriac Peshitta";
			description += "The text is that published by the British and Foreign Bible Society in 1905<br>" +
			" Public Domain<br>" +
			" Courtesy John Richards http://www.stackpole.freeserve.co.uk/syriac/<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.stackpole.freeserve.co.uk/syriac/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "syr"; fileSize = "0.7 MB";
			author = "";
		} else if (modName.equals("PolGdanska")) {
			title = "Polish Biblia Gdanska (1881)";
			description += "1881 Biblia Gdanska<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.biblia.elblag.net/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pl"; fileSize = "3.4 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("PotLykins")) {
			title = "1833 Potawatomi Matthew and Acts";
			description += "1833 Potawatomi Matthew and Acts, Lykins translation<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.bible.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pot"; 
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("RKJNT")) {
			title = "Revised King James New Testament";
			description += "Revised King James New Testament, 2000 Edition, edited by Brad Haugaard.<br>" +
			" Welcome to the 2000 edition of the Revised King James New Testament! As in the 1998 edition, I've tried to maintain the feel of the King James Version, frequently using British spellings, and including much of the KJV syntax and even some antiquated words. I've used the masculine in the old, gender-inclusive sense. Brackets [ ] enclose passages that are generally omitted in modern translations. The RKJ New Testament was developed using various modern translations. I did not return to the original languages in developing it.<br>" +
				" The only change to the 2000 edition is that I've included - marked by brackets - virtually all passages and words from the King James Version that are generally omitted in modern translations. The 1998 version included only more notable passages.<br>" +
					" Since one of my goals was to make a modern translation of the New Testament widely and inexpensively available, I am placing the 2000 version of the Revised King James New Testament in the public domain. I make no copyright claim for it. You are only answerable to God for how you use it.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.geocities.com/Athens/Agora/7719/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.8 MB";
			author = "Brad Haugaard";
		} else if (modName.equals("RNKJV")) {
			title = "Restored Name King James Version";
			description += "Restored Name King James Version<br>" +
			" The RNKJV uses the KJV but restores the names of God to their original forms.  For" +
			" example, where the KJV renders yod-he-vav-he (YWHW) \"the LORD\", the RNKJV" +
			" renders it yod-he-vav-he.  Similarly, other Hebrew names like \"Elohim\" (God/Mighty One(s))" +
			" are left in their Hebrew form.  The Greek work \"Iesous\" (Jesus) is also restored" +
			" to its Hebrew/Aramaic form: \"Yahushua\".<br><br>" +
			" Visit http://www.eliyah.com/ for more information.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.eliyah.com/Scripture/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.5 MB";
			author = "";
		} else if (modName.equals("Rohacek")) {
			title = "Sv\u00E4t\u00E1 Biblia v preklade Jozefa Roh\u00E1\u010Dka, 1936";
			description += "SV\u00C4T\u00C1 BIBLIA z p\u00F4vodn\u00FDch jazykov prelo\u017Eil prof. Jozef Roh\u00E1\u010Dek, pod\u013Ea druh\u00E9ho reevidovan\u00E9ho vydania z roku 1969, Copyright: Ivan Roh\u00E1\u010Dek<br>";
			description += "<br>";
			// The licence text shown to the user lives in description. The fields set further down
			// in this branch are separate, and changing one does not update the other.
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "sk"; 
			author = "Jozef Roh\u00E1\u010Dek";
			isFree = false;
			licenseCode = "ROHACEK";
			fileSize = "4.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			// This must come after the title assignment at the top of this branch. Otherwise
			// licenseTitle would take the title held before the call.
			licenseTitle = title;
			// minimumPcVersion and moduleVersion are dotted version strings stored as text. Nothing
			// in this method compares them.
			licenseMode = 0; licenseOption = 0; minimumPcVersion = "3.6.0"; moduleVersion = "2.2.0";
		} else if (modName.equals("RomCor")) {
			title = "Romanian Cornilescu Version";
			description += "Cornilescu Version of the Romanian Bible<br>" +
			" Copyright Status - Unknown<br>" +
			" Publisher - Unknown<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ro"; fileSize = "3.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Dumitru Cornilescu";
		} else if (modName.equals("Rotherham")) {
			title = "The Emphasized Bible by J. B. Rotherham";
			description += "The Bible text designated Rotherham is from The Emphasized Bible by J.B.  Rotherham, originally published by Samuel Bagster and Sons in 1902. The electronic text is by Paul Harmon, Box 1000, Springfield, CA 90000.<br>" +
			" Comparisons made against printed edition at the Internet Archive: http://www.archive.org/search.php?query=creator%3A%22Rotherham%2C%20Joseph%20Bryant%2C%201828-1910%22<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "J. B. Rotherham";
		} else if (modName.equals("RST")) {
			title = "Russian Synodal Translation";
			description += "1876 Russian Synodal Translation<br>" +
			" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible http://come.to/sbible" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ru"; fileSize = "5.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
			hidden = true;
		} else if (modName.equals("RusMakarij")) {
			title = "The Pentateuch of Moses in Russian";
			description += "The Pentateuch of Moses in Russian (archimandrite Makarij translation) or 1825<br>" +
			" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows (http://come.to/sbible)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible http://come.to/sbible" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "ru"; 
			author = "";
		} else if (modName.equals("RWebster")) {
			title = "Revised Webster Version (1833)";
			description += "Revised 1833 Webster Version with Strong's numbers<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "5.3 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
			hidden = true;
        } else if (modName.equals("ScotsGaelic")) {
			title = "Scots Gaelic Gospel of Mark";
			description += "Gaelic Gospel of Mark (Scots Gaelic)<br>" +
			" The Gospel of Mark in Gaelic is largely based on the Gospel of Mark in Ewen MacEachan's New Testament." +
			" The New Testament was produced in 1875 from a manuscript left by Father MacEachan." +
			" Archaic language has been replaced by modern words and idioms." +
			" We found the Gospel of Mark in Gaelic at: http://dialspace.dial.pipex.com/town/avenue/pa44/mkg1.htm<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sco"; fileSize = "0.1 MB";
			author = "";
		} else if (modName.equals("SpaRV")) {
			title = "Spanish Reina-Valera (1909)";
			description += "La Reina-Valera, también llamada Biblia de Casiodoro de Reina o Biblia del Oso, es una de las primeras traducciones de la Biblia al castellano. La obra fue hecha a partir de la traducción de los textos originales en hebreo y griego y fue publicada en Basilea, Suiza, el 28 de septiembre de 1569. Su traductor fue Casiodoro de Reina, religioso español convertido al protestantismo. Recibe el sobrenombre de Reina-Valera por haber hecho Cipriano de Valera la primera revisión de ella en 1602.<br>";
			description += "<br>";
			description += "La Biblia de Reina refleja la belleza literaria del llamado Siglo de Oro de la literatura castellana. En Historia de los heterodoxos españoles, el erudito católico Marcelino Menéndez Pelayo alabó desde un punto de vista literario a la Biblia del Oso, a la que consideró estar mejor escrita que las versiones católicas de Felipe Scío de San Miguel (1793) y Félix Torres Amat (1825).<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
			} else if (modName.equals("SpaSEV")) {
			title = "Spanish Sagradas Escrituras Version Antigua (1569)";
			description += "Las 1569 Sagradas Escrituras Version Antigua<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.3 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Sagradas Escrituras";
		} else if (modName.equals("SpaTDP")) {
			title = "Spanish Traducción de dominio público (Mateo a Romanos)";
			description += "Traducción de dominio público, abierta a mejoras de los Evangelios<br>" +
			" Esta traducción se basa especialmente en la biblia World English Bible - WEB" +
			" (http://www.ebible.org)." +
			" Así como la biblia World English Bible, esta traducción y sus fuentes se liberan al dominio público." +
			" En particular están permitidos por siempre el uso ilimitado, la redistribución, reproducción y retransmisión por cualquier medio conocido o por conocer así como su modificación." +
			" Nosotros, los traductores, no ofrecemos garantía alguna, sólo quisiéramos hacer la voluntad de Dios (aunque no estamos seguros de estar haciéndola bien)." +
			" Sin los conocimientos, ni autoridad que requiere una traducción de un texto inspirado por Dios, nos atrevimos a comenzar porque no habíamos encontrado una versión de este texto en espanol y de dominio público." +
			" Probablemente al traducir hemos introducido errores y eventualmente la versión en la que nos basamos también tenga (aunque hemos procurado comparar con otras traducciones)." +
" Quien movido por su fe en Jesús desee mejorar esta traducción está cordialmente invitados al grupo virtual evangelios-dp http://groups.yahoo.com/group/evangelios-dp" +
   " Puede buscar actualizaciones o citar como fuente de la traducción: http://de.geocities.com/nuestroamigojesus/bdp" +
  " Lo invitamos a difundir esta traducción, a mejorarla pero sobre todo a colaborar en la construcción del Reino de Dios que creemos se logra haciendo la voluntad de Dios, siguiendo a Jesús.<br><br>" +
				  " Via CVS, retrieved 2008-06-10<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://sourceforge.net/projects/structio/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "0.8 MB";
			author = "";
			hidden = true;
		} else if (modName.equals("SpaVNT")) {
			title = "Spanish 1858 Reina Valera New Testament";
			description += "El NUEVO TESTAMENTO DE NUESTRO SE\u0143OR JESU-CRISTO<br>" +
			" QUE CONTIENE LOS ESCRITOS EVANG\u00C9LICOS Y APOST\u00D3LICOS ANTIGUA VERSION DE CIPRIANO DE VALERA REVISADA<br>" +
			" Con arreglo al original griego.<br>" +
			" MADRID SE HALLA EN EL DEP\u00D3SITO CENTRAL DE LA SOCIEDAD B\u00CDBLICA B. Y E.<br>" +
			" Calle de Preciados, n\u00FAmero 46. 1884 EL SANTO EVANGELIO DE NUESTRO SE\u0143OR JESU-CRISTO SEGUN SAN MATEO.<br><br>" +
			"    Thank you to Bill Kincaid for making this work available.<br><br>" +
			" This New Testament text (Valera 1858) was downloaded from The Word of God in Spanish: Valera 1909 web site. (http://www.west.ga.net/~ForHim/word.html)  This text is not copyrighted, you are free to distribute it as you wish.  We only ask out of respect for the work we invested in bringing you this text (Finding, scanning, and proofing.), that you leave this notice and the following introduction ([see the file intro.rtf]) in any copies that you might make publish on the Internet.  If you have any questions or comments please contact: contact@mail.example<br><br>" +
			"  Este texto del Nuevo Testamento (Valera 1858) fue bajado del la pagina de web: La Palabra de Dios en Espa\u0144ol: Valera 1909. (http://www.west.ga.net/~ForHim/word.html)  Este texto no tiene derechos reservados, puedes distribuirlo como quieres.  Solamente pedimos que por respeto del trabajo que invertimos en d\u00E1ndote este texto (Encontrando, escaneando, y corrigiendo.), que dejes esta noticia y la siguiente introducci\u00F3n (FILE: intro.rtf) en cualquier copia que publicas sobre el Internet.  Si tienes cualquier pregunta o comentario por favor escribe a: contact@mail.example.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Unbound Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "0.8 MB";
			author = "";
		} else if (modName.equals("Swahili")) {
			title = "Swahili New Testament";
			description += "Public Domain<br>" +
			" Swahili New Testament<br><br>" +
			" PLEASE MAKE COPIES FOR YOUR FRIENDS, NO ROYALTY DUE.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sw"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Swe1917")) {
			title = "Swedish Bible (1917)";
			description += "BIBELN eller DEN HELIGA SKRIFT<br>" +
			" inneh\u013Allande<br>" +
			" NYA TESTAMENTETS KANONISKA BÖCKER<br>" +
			" i överensstämmelse med den av<br>" +
			" KONUNGEN \u0139R 1917<br>" +
			" gillade och stadfästa översättningen<br>" +
			" This is release 3.7 from Projekt Runeberg (http://www.lysator.liu.se/runeberg/)" +
			" of the Bible. That release was made 1999-04-09. It contains the full text of the" +
			" Bible, and all of it has been spell-checked.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "4.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SweFolk1998")) {
			title = "Svenska Folkbibeln (1998)";
			description += "SVENSKA FOLKBIBELN 98<br><br>" +
			" Gamla testamentet, Copyright (C) 1998, Stiftelsen Svenska Folkbibeln, Stockholm<br>" +
			" Nya testamentet, Copyright (C) 1996, 1998, Stiftelsen Svenska Folkbibeln, Stockholm," +
			" och Stiftelsen Biblicum, Ljungby<br><br>" +
			" Stiftelsen Svenska Folkbibeln tillhandahåller sin översättning av Bibeln i elektronisk form utan kostnad. Stöd oss gärna i vårt fortsatta arbete att förmedla Guds ord till Sverige - mer detaljer och diverse nedladdningar finner du på www.folkbibeln.com.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			// This adds one more blank line after the Source line, so this entry ends differently
			// from the others.
			description += "<br>";
			language = "sv"; fileSize = "3.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Stiftelsen Svenska Folkbibeln";
		} else if (modName.equals("Tagalog")) {
			title = "Tagalog (John & James)";
			description += "The Gospel According to John<br>" +
			" and the Epistle of James in Tagalog<br>" +
			" Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "tl"; fileSize = "0.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("TagAngBiblia")) {
			title = "Philippine Bible Society (1905)";
			description += "Philippine Bible Society (1905)<br>" +
			    " in Tagalog (national language of the Philippines)<br>" +
			    " Bible is reconized by its title (Ang Biblia) or (Ang Dating Biblia)<br>" +
			    " This Bible is now Public Domain.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Typed from the Ang Biblia Tagalog by Richard & Dolores Long.<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "tl"; fileSize = "3.6 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Tisch")) {
			title = "Tischendorf's Eighth Edition GNT";
			// The leading spaces are part of the string. They are kept exactly as written.
			description += "                    Tischendorf's 8th edition Greek New Testament<br>" +
			"                    with morphological tags<br>" +
			"                          Version 1.5<br>";
			description += "<br>";
			description += "           Based on G. Clint Yale's Tischendorf text<br>" +
			"                and on Dr. Maurice A. Robinson's<br>" +
			"                    Public Domain Westcott-Hort text<br>";
			description += "<br>";
			description += "                        Edited by Ulrik Petersen<br>";
			description += "<br>";
			description += "                     This text and its analysis are<br>" +
			"                   in the Public Domain. Copy freely.<br>";
			description += "<br>";
			description += "<br>";
			description += "Introduction<br>";
			description += "============<br>";
			description += "<br>";
			description += "The present work is Tischendorf's 8th edition of the Greek New Testament, augmented with morphological tags, Strong's numbers, and lemmas.<br>";
			description += "<br>";
			description += "Even though I am designated as the editor, the bulk of the work in the preparation of this text was done by two other men, namely G. Clint Yale and Maurice A. Robinson.  Thus they deserve most of the credit for the existence of this work.  Clint Yale provided the base Tischendorf text, while Dr. Robinson provided a fully parsed and lemmatized Westcott-Hort text (with some errors that were mutually corrected in the preparation of this edition).  I heartily thank them both.<br>";
			description += "<br>";
			description += "<br>";
			description += "Preparation of the text<br>";
			description += "=======================<br>";
			description += "<br>";
			description += "Clint Yale has published two Tischendorf texts.  The first was published in the Public Domain on the Internet in 1997, and only contained the text -- without diacritics, punctuation, or apparatus. Mr. Yale's second Tischendorf text was published later, and contained both diacritics, punctuation, and Tischendorf's apparatus.<br>";
			description += "<br>";
			description += "The basis of the present work was originally Mr. Yale's Public Domain 1997 Tischendorf text, since most of the analysis was carried out using that text.  However, during the last stages of preparation of the text, Mr. Yale very graciously permitted me to distribute, in the Public Domain, an accentuated version based on his later Tischendorf, for which I am very grateful.  The Greek NT community owes him a debt of gratitude for this generosity.<br>";
			description += "<br>";
			description += "The text has been corrected (though not thoroughly checked) against a facsimile copy of Tischendorf.  The text thus mostly conforms with the printed Tischendorf.  Even in cases of clear typographical errors, the text has been retained as it was printed.  As Mr. Yale notes in the introduction to his later Tischendorf edition, the printed version was \"typographically challenged\".  Having dealt with the text in detail, I can only confirm Mr. Yale's judgment on this account.<br>";
			description += "<br>";
			description += "<br>";
			description += "Preparation of the analysis<br>";
			description += "===========================<br>";
			description += "<br>";
			description += "Westcott-Hort and Tischendorf's 8th edition share a large percentage of common text.  Therefore, the decision was made to base the morphological analysis and lemmatization on Dr. Robinson's Public Domain Westcott-Hort text.<br>";
			description += "<br>";
			description += "A computer program was written to port over as much as possible of Dr. Robinson's Westcott-Hort analysis, with manual analyses being added where necessary.  Only about 10740 words could not be ported over directly.  Of these, only about 900 words needed manual analyses, while about another 300 word-forms were merely differences in spelling.  An analytical lexicon totalling about 290 word-forms was developed for those forms which were peculiar to Tischendorf, or which needed other special attention.  For the rest, an analytical lexicon was constructed automatically from the Westcott-Hort text, which was then utilized in giving parses and Strong's numbers to forms which had a unique analysis in that lexicon.<br>";
			description += "<br>";
			description += "After the analysis was complete, numerous consistency-checks were made on the analysis.  Grammatical relations such as agreement were checked using the linguistic search engine \"Emdros\", with subsequent manual checking and correction of the cases where agreement had been broken by the process of porting the tags over from the Westcott-Hort text.<br>";
			description += "After this, all instances of ambiguity in either the lemma or the parsing of a word were checked, numbering about 1030.  In checking these instances, linguistic searches were again run in cases that were not attributable to genuine morphological ambiguity. If it turned out that there was a mistake, it was corrected, and the search was run again to ensure that the error was gone.  After that, searches were run on all individual parts of speech (except verbs and nouns), listing all unique forms, their Strong's number, and their lemma.<br>";
			description += "The surface forms were compared to the lemmas, and irregularities were weeded out.<br>";
			description += "<br>";
			description += "Whenever a word-form was found which seemed not to be correct Greek, it was checked against the facsimile, and corrected if necessary.<br>";
			description += "<br>";
			description += "Finally, all neuter nouns which were present either as nominative or accusative, but not both, were carefully checked to ensure that the correct case had been assigned.<br>";
			description += "<br>";
			description += "<br>";
			description += "Assignment of lemmas<br>";
			description += "====================<br>";
			description += "<br>";
			description += "Two lemmas are provided: One conforms to Strong's dictionary, while the other mostly conforms to Friberg, Friberg, and Miller's ANLEX. ANLEX represents more than a century's worth of additional scholarship compared to Strong's dictionary.  This and other factors entail that ANLEX has, in some respects, a more fine-grained lemma-division than Strong's.<br>";
			description += "<br>";
			description += "Now, the lemmas were added automatically, based solely on the assigned Strong's number.  Therefore, in a few cases, a distinction which ANLEX makes is lost, since it was not made by Strong.  One such example is H)=XOS which in ANLEX is two lemmas, one being masculine and the other being neuter.  In Strong's dictionary, there is only one lemma, hence only one number, and hence, since the lemmas are based on the Strong's number, the distinction is lost.<br>";
			description += "<br>";
			description += "The process was carried out with constant reference to a number of grammars and lexica, including BDAG, Thayer, Strong's, Abbott-Smith, Perschbacher, Liddell-Scott, and last, but not least, Friberg, Friberg and Miller's ANLEX.  Blass-Debrunner-Rehkopf and Blass-Debrunner-Funk were consulted on occasion, as were a number of introductory grammars.<br>";
			description += "<br>";
			description += "During the process described above, the editor had much pleasant interaction both with Professor Robinson and with Mr. Yale, resulting in mutual correction of our respective databases.  All remaining errors are, of course, my own responsibility.<br>";
				description += "<br>";
			description += "<br>";
			description += "Feedback<br>";
			description += "========<br>";
			description += "<br>";
			description += "The editor welcomes feedback and suggestions for improvement.  He can be reached via electronic mail:<br>";
			description += "<br>";
			description += "editor<write-the-sign>mail.example<br>";
			description += "<br>";
			description += "<br>";
			description += "Website<br>";
			description += "=======<br>";
			description += "<br>";
			description += "This text has a website:<br>";
			description += "<br>";
			description += "http://morphgnt.org/projects/tischendorf<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "Ulrik Petersen<br>";
			description += "Aalborg, March 2006<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			// This line lists verse ranges that are missing from this module's text.
			description += "(Import info: Omitted verse versions: JOH 7:53; JOH 8:1-JOH 8:4; JOH 8:5-JOH 8:11)<br>";
			description += "<br>";
			// Here the Source line points to the text's own site rather than the usual shared
			// source, and there is no "Distribution license:" line.
			description += "Source: http://morphgnt.org/projects/tischendorf<br>";
			// This branch sets no image fields.
			language = "grc"; fileSize = "1.8 MB";
			author = "Tischendorf";
			// This module is flagged hidden at the end of its branch.
			hidden = true;
		} else if (modName.equals("TNT")) {
			title = "Tregelles' Greek New Testament";
			description += "The Greek New Testament,<br>" +
			" Edited from Ancient Authorities, with their<br>" +
			" Various Readings in Full,<br>" +
			" and the<br>" +
			" Latin Version of Jerome,<br>" +
			" by Samuel Prideaux Tregelles, LL.D.<br><br>" +
			" London.<br>" +
			" Samuel Bagster and Sons: Paternoster Row.<br>" +
			" C. J. Stewart: King William Street, West Strand.<br>" +
			" 1857-1879.<br><br>" +
			" Transcription of TNT and TNT2<br>" +
			" edited by Dirk Jongkind,<br><br>" +
			" in collaboration with Julie Woodson,<br>" +
			" Natacha Pfister, and Robert Crellin.<br><br>" +
			" Consultant editor: P.J. Williams<br><br>" +
			" Tyndale House, Cambridge<br>" +
			" 2009.<br><br>" +
			" This module incorporates both the transcribed edition (TNT) and the corrected" +
			" edition (TNT2) from http://www.tyndalehouse.com/tregelles/." +
			" The primary readings represent the corrected edition; the secondary readings" +
			" represent the transcription.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: http://www.tyndalehouse.com/tregelles/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.0 MB";
			author = "Samuel Prideaux Tregelles";
		} else if (modName.equals("TR")) {
			title = "Textus Receptus (1550/1894)";
			description += "The Textus Receptus with complete parsing information for all Greek words;" +
			" base text is Stephens 1550, with variants of Scrivener 1894.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.9 MB";
			author = "Stephens, Scrivener";
			hidden = true;
		} else if (modName.equals("Tyndale")) {
			title = "William Tyndale Bible (1525/1530)";
			description += "William Tyndale's 1525 New Testament and 1530 Pentateuch.<br><br>" +
			" This electronic edition contains only Genesis, the Gospels, Acts, Romans, 1st Corinthians, Hebrews, and" +
			" Revelation from Tyndale's Bible.  Thanks to Sergej Fedosov of the Slavic" +
			" Bible (http://sbible.boom.ru) for providing this excellent work.<br>";
			description += "<br>";
			description += "First printed editions of the English New Testament (1526) and Pentateuch (1530). The translation" +
			    " was prepared by William Tyndale (ca. 1494-1536) based on the original Greek and Hebrew texts." +
			    " Revisions of the New Testament by Tyndale himself appeared in 1534 and 1535; the revised Pentateuch" +
			    " was published in 1534. Before his execution for heresy, Tyndale had completed the translation of the" +
			    " historical books of the Old Testament, from Joshua to 2 Chronicles. These were included in Matthew's" +
			    " Bible of 1537 and were used by the translators of the King James Version in 1611.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "William Tyndale";
		} else if (modName.equals("Twenty")) {
			title = "Twentieth Century New Testament";
			description += "This translation had its origin in the discovery that the English of the Authorized Version, though valued by the more educated reader for its antique charm, is in many passages difficult for those who are less educated, or is even unintelligible to them. The retention, too, of a form of English no longer in common use gives the impression that the contents of the Bible have little to do with life of our own day. The Greek used by the New Testament writers was not the Classical Greek of some centuries before, but the form of the language then spoken.<br><br>" +
			" The constant effort of the translators was to exclude all words and phrases not used in current English. However, an older phraseology was used in rendering poetical passages and quotations from the Old Testament and in the language of prayer.<br><br>" +
			" The Authorized Version came from several versions going back to Tyndale, Wycliffe, and a Latin version. This version is not a revision of an older one, but was made directly from the Greek. It is not a paraphrase and is more than a literal translation. Emphasis was placed on every word.<br><br>" +
			" The text of Westcott and Hort was followed. This is considered the purest Greek text and the last and best of the Greek New Testament. The usual grouping of the books was kept, but in chronological order in each group.<br><br>" +
			" Fleming H. Revell Company (1904)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Mary Ann Kingsland Higgs";
		} else if (modName.equals("Ukrainian")) {
			// The description is only a placeholder line plus a Source line. There is no licence
			// line.
			title = "Ukrainian Bible";
			description += "---<br>";
			description += "<br>";
			description += "Source: http://bibledatabase.org/<br>";
			language = "uk"; fileSize = "3.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Uma")) {
			title = "Uma New Testament";
			description += "The New Testament in Uma<br>" +
			" Central Sulawesi, Indonesia<br>" +
			" Copyright (c) 1996<br>" +
			" Wycliffe Bible Translators<br>" +
			" Released for non-profit scholarly and personal use.<br>" +
			" Not to be sold for profit.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Free non-commercial distribution<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			// This language value is stored exactly as given. Unlike the other branches, it is not
			// a short lowercase code.
			language = "x-E-PPK"; fileSize = "1.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Wycliffe Bible Translators";
		} else if (modName.equals("UKJV")) {
			title = "Updated King James Version";
			description += "The UPDATED King James Version (UKJV)<br>" +
			" Freely distributable. Public Domain. True to the Authorized Version. Updated for modern reading using today's computing technology. Completed on 25th December, 2000. A Christmas gift to the world.<br>" +
" This translation/update is in the Public Domain, so feel free to copy, publish, and use it. No permission in whatsoever form is needed. You already have 100% permission to publish, copy, and distribute the Updated King James Version (UKJV) as much as you want to in any form. However the author of \"Translator\" requests that the following be observed: -<br>" +
" i) A credit line with the following words \"I love Jesus (UKJV).\" To be stated in the copyright page of the work that involves the UKJV.<br>" +
" ii) No modifications to the UKJV, this does NOT include typographical corrections or adding of studies notes, comments and layouts modifications, which are essential to any publications. However NO addition of footnotes that indicates the preference of other manuscripts superiority in any form are allowed, e.g. \"Most reliable manuscripts does not have so and so\", \"The verse x-x are not found in Vaticanus/Sinaiticus\" etc.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.geocities.com/updatedkjv/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.6 MB";
			author = "";
		} else if (modName.equals("UMGreek")) {
			title = "Unaccented Modern Greek Text";
			description += "Unaccented Modern Greek Text<br>" +
			" Copyright Status Unknown<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "el"; fileSize = "3.4 MB";
			author = "";
		} else if (modName.equals("Viet")) {
			title = "Vietnamese Bible (1934)";
			description += "Kinh Thánh Tie^'ng Vie^.t<br>" +
			" The 1934 Vietnamese Bible<br>" +
			" Published without a copyright statement.<br>" +
			" The Bible Text is PUBLIC DOMAIN<br><br>" +
			" Text supplied by Mr. Bao Tran of Hollywood, Florida<br><br>" +
			" 1.4 - Modifications by Minh Ho (minhho@mail.example)<br>" +
			" If you find any more errors, drop me an email :)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "vi"; fileSize = "3.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Vulgate")) {
			title = "Latin Vulgate";
			description += "Jerome's A.D. 405 Biblia Sacra Vulgata Latina (Latin Vulgate)<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://unbound.biola.edu/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "la"; fileSize = "2.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Webster")) {
			title = "Webster Bible Webster Bible";
			description += "THE HOLY BIBLE,<br>" +
			    " CONTAINING THE OLD AND NEW TESTAMENTS,<br>" +
			    " IN THE COMMON VERSION.<br>" +
			    " WITH AMENDMENTS OF THE LANGUAGE,<br>" +
			    " BY NOAH WEBSTER, LL. D.<br><br>" +
			" -------------<br>" +
			    " NEW HAVEN:<br>" +
			    " PUBLISHED BY DURRIE & PECK. <br>" +
			    " Sold by HEZEKIAH HOWE & CO., and A. H. MALTBY, New Haven;<br>" +
			    " and by N.&J. WHITE, New York.<br><br>" +
			    " ------<br>" +
			    " 1833<br><br>"+
			    " Webster Bible Electronic Format.<br>" +
			    " PUBLIC DOMAIN<br><br>" +
			    " February 1992<br><br>" +
			    " Beginning in July of 1991 the task of placing the Webster Bible text" +
			    " in electronic format began.  The original purpose was to provide Larry Pierce," +
			    " who produces the On-Line Bible program, with a more modern *public domain* text," +
			    " similar in content and style to the AV but with a grammar that would provide better" +
			    " comprehension in todays English.<br><br>" +
			    " I plan on maintaining an accurate copy of the Webster text.  Anyone finding an error" +
			    " should contact me; Anyone desiring to obtain the latest, most correct text, can find it" +
			    " on the Bible Foundation BBS, or can contact me in the following methods:<br>" +
			    "     Internet            dnorris@mail.example<br>" +
				"  Home phone      555-555-0100<br>" +
				"  Address       Dale Norris<br>" +
				"                 100 Sample Drive<br>" +
				"              Springfield Arizona, 85000<br>" +
				"    Bible Foundation    http://www.bf.org<br><br>" +
			    " I would like to thank the Bible Foundation not only for scanning nearly" +
			    " the entire Webster Bible but for encouraging me to undertake this monumental work;" +
			    " particularly around page 20 when I realized what I had gotten myself into." +
			    "  Special thanks to Jerry Kingery of the Bible Foundation for scanning, and Jerry" +
			    " Hastings for doing some preliminary scan cleaning and making the texts available" +
			    " on the BBS.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.bf.org/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.4 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Noah Webster";
		} else if (modName.equals("Weymouth")) {
			title = "Weymouth NT (1912)";
			description += "WEYMOUTH NEW TESTAMENT<br>" +
			" NEW TESTAMENT IN MODERN SPEECH by Richard F. Weymouth, 3rd Edition (1912)--Revised & edited E. Hampden-Cooke<br><br>" +
			" ...........  PUBLIC DOMAIN .. COPY FREELY  ..........<br>" +
			" Reprint available Kregel Publications.  Grand Rapids MI<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Richard F. Weymouth";
		} else if (modName.equals("Worsley")) {
			title = "1770 John Worsley NT";
			description += "1770 John Worsley NT<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.zefania.de/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "0.9 MB";
			author = "John Worsley";
		} else if (modName.equals("WHNU")) {
			title = "Westcott and Hort with NA27/UBS4 variants";
			description += "The Westcott-Hort edition of 1881 with complete parsing information for all Greek words. Readings of Nestle27/UBS4 shown, also with complete parsing information attached.<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "Text source: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "2.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Westcott, Hort";
			hidden = true;
		} else if (modName.equals("WLC")) {
			title = "Westminster Leningrad Codex";
			description += "<p>This text began as an electronic transcription by Whitaker and Parunak of the 1983 printed edition of Biblia Hebraica Stuttgartensia (BHS). " +
			"The transcription is called the Michigan-Claremont electronic text and was archived at the Oxford Text Archive (OTA) in 1987. " +
			"Since that time, the text has been modified to conform to the photo-facsimile of the Leningrad Codex, " +
			"Firkovich B19A, residing at the Russian National Library, St. Petersberg; " +
			"hence the change of name. This version contains all 6 of the textual elements of the OTA document: " +
			"consonants, vowels, cantillation marks, \"paragraph\" (pe, samekh) markers, and ketiv-qere variants. " +
			"Morphological divisions have been added.</p>" +
			"<p> " +
			"The BHS so-called \"paragraph\" markers (pe and samekh) do not actually occur in the Leningrad Codex. " +
			"The editors of BHS use them to indicate open space deliberately left blank by the scribe. " +
			"Pe (\"open\" paragraph) represents a space between verses, where the new verse begins on a new column line. " +
			"This represents a major section of the text. Samekh (\"closed\" paragraph) represents a space of less than a line between verses. " +
			"This is understood to be a subdivision of the corresponding \"open\" section." +
			" Since these markers represent an actual physical feature of the text, they have been retained.</p>" +
			"<p>The WLC is maintained by the Westminster Hebrew Institute, Philadelphia, PA (http://whi.wts.edu/WHI). " +
			"This edition is based on Christopher V. Kimball's edition (http://www.tanach.us/Tanach.xml), " +
			"which also adds textual source assignment based in the Pentateuch on the documentary hypothesis.</p>" ;
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://whi.wts.edu/WHI, http://www.tanach.us/Tanach.xml<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "he"; fileSize = "3.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Wulfila")) {
			title = "Bishop Wulfila Gothic Bible";
			description += "Bishop Wulfila Gothic Bible<br>" +
			" Courtesy Project Wulfila, University of Antwerp (Belgium)" +
			" http://wulfila.be<br>" +
			" It goes without saying that Wilhelm Streitberg's 1919 edition should be credited" +
			" as well:<br>" +
			" Die gotische Bibel: Herausgegeben von Wilhelm Streitberg." +
				" (Germanische Bibliothek, 2. Abteilung, 3. Band)<br>" +
			" 1. Teil: Der gotische Text und seine griechische Vorlage." +
				" Mit Einleitung, Lesarten und Quellennachweisen sowie den kleineren" +
				" Denkmälern als Anhang." +
				" Heidelberg: Carl Winter, 1919.<br>" +
			" 2. Teil: Gotisch-griechisch-deutsches Wörterbuch." +
				" Heidelberg: Carl Winter, 1910.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Project Wulfila, University of Antwerp (Belgium)" +
			" http://wulfila.be<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "got"; fileSize = "0.6 MB";
			author = "Bishop Wulfila";
		} else if (modName.equals("Wycliffe")) {
			title = "John Wycliffe Bible (1395)";
			description += "The Holy Bible, containing the Old and New Testaments, with the apocryphal" +
			" books, in the earliest English versions made from the" +
			" latin Vulgate by John Wycliffe and his followers.<br>" +
			" c.1395<br><br>" +
			" Oxford University Press, 1850<br><br><br><br>" +
			" This electronic edition contains only the Pentateuch and Gospels from Wycliffe's" +
			" Bible.  Thanks to Sergej Fedosov of the Slavic" +
			" Bible (http://sbible.boom.ru) for providing this excellent work.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: Slavic Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "enm"; fileSize = "1.2 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "John Wycliffe";
		} else if (modName.equals("Xhosa")) {
			title = "Xhosa Bible";
			description += "Xhosa Bible from the official OLB version.<br>" +
			" Further information is unknown.<br>";
			description += "<br>";
			description += "Text source: OLB<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "xh"; fileSize = "3.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("YLT")) {
			title = "Young's Literal Translation (1898)";
			description += "Young's Literal Translation<br>" +
			" of the Holy Bible<br>" +
			" by Robert Young, 1862, 1898<br>" +
			" (Author of the Young's Analytical Concordance)<br><br>" +
			" Printed copy available from Baker Publishing<br>" +
			" Grand Rapids, Mi. 49516<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.4 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Robert Young";
		} else if (modName.equals("LEB")) {
			title = "The Lexham English Bible";
			description += "The Lexham English Bible<br>" +
					"W. Hall Harris III<br>" +
					"General Editor<br>" +
					"Copyright 2010 Logos Research Systems, Inc.<br>" +
					"All rights reserved.<br>" +
					"<br>" +
					"The LEB is a new translation of the Bible into English. It clearly communicates the meaning of the original languages. It gives you a clear English translation, and shows you how it gets there.<br>" +
					"<br>" +
					"Distribution license: Copyrighted; Copyright 2010 Logos Research Systems, Inc. Free non-commercial distribution. The full license for the LEB, which is far more permissive than allowing just free non-commercial distribution, is available at http://www.lexhamenglishbible.com/license/  Logos Bible Software, 1313 Commercial St., Bellingham WA 98225-4307, USA  For more information about the LEB, visit www.LexhamEnglishBible.com<br>" +
					"Text source: http://www.lexhamenglishbible.com/download/LEB.xml, 2010-10-28<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "5.1 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Logos Research Systems, Inc.";
		} else if (modName.equals("PorLivre")) {
			// The licence and source lines are inside the one concatenation, and this branch sets
			// no image fields.
			title = "Bíblia Livre";
			description += "The Hebrew Names Version of The World English Bible (WEB)<br>" +
					"<br>" +
					"Public Domain<br>" +
					"<br>" +
					"BÍBLIA LIVRE - Atualização da versão de 1819 de João Ferreira de Almeida – Fonte: - http://sites.google.com/site/biblialivre - Livre para se fazer cópias e obras derivadas. Licença Creative Commons Atribuição 3.0 Brasil - (C) 2010 Diego Santos & Mario Sérgio - Em desenvolvimento<br>" +
					"<br>" +
					"BÍBLIA LIVRE (Free Bible) - Update of 1819 version by João Ferreira de Almeida – Source: http://sites.google.com/site/biblialivre - Free to copy and make derivative works. License Creative Commons Attribution 3.0 Brazil - (C) 2010 Diego Santos & Mario Sérgio - Status: In progress<br>" +
					"<br>" +
					"Distribution license: Creative Commons: by<br>" +
					"TextSource: http://sites.google.com/site/biblialivre/<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pt"; fileSize = "2.3 MB";
			author = "Diego Santos, Mario Sérgio";
		} else if (modName.equals("PorTB")) {
			// This branch sets no image fields, and the licence and source lines are inside the
			// one string.
			title = "Tradução Brasileira da Bíblia";
			description += "Brazilian Translation (1917)<br>" +
					"A chamada Tradução Brasileira da Bíblia (também conhecida como Versão Brasileira, ou Edição Brasileira) foi editada no início do século XX. Entre as características de sua tradução são a literalidade ao texto utilizado e a colaboração de vários eruditos brasileiros.<br>" +
					"<br>" +
					"This edition is based on a partial Wikisource edition. Currently, the NT is complete, so only that portion is included in this release.<br>" +
					"<br>" +
					"Distribution license: Public Domain<br>" +
					"TextSource: http://pt.wikisource.org/wiki/Tradu%C3%A7%C3%A3o_Brasileira_da_B%C3%ADblia<br>" +
					"Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "pt"; fileSize = "0.9 MB";
			author = "";
		} else if (modName.equals("RomGBVN")) {
			title = "Romanian GBV 2001";
			description += "<H1 CLASS=\"western\"><FONT COLOR=\"#4f81bd\"><I><B><SPAN LANG=\"ro-RO\">Biblia GBV 2001</SPAN></B></I></FONT></H1>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Această BIBLIE&nbsp;– TRADUCERE LITERALĂ NOUĂ are la bază BIBLIA&nbsp;– TRADUCERE LITERALĂ Dumitru Cornilescu 1931 (D.C. 1931) şi este o prezentare cursivă, întro formă de exprimare lexicogramaticală actuală, mai aproape de textul original sacru şi, de aceea, întro formă mai puţin literară.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Această traducere a apărut necesară pentru mai multe motive: </SPAN> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;În limba română contemporană nu există o traducere literală a Bibliei, singura cunoscută (D.C. 1931) a fost tipărită întrun număr mic de exemplare, sa epuizat repede şi nu a mai fost retipărită, poate şi pentru că, în general, nu se cunoaşte şi nu se înţelege ce înseamnă o traducere literală.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Retipărirea Bibliei literale D.C. 1931 ar fi fost nepotrivită pentru aspecte de fond (la textele originale cunoscute până în sec. 19&nbsp;– folosite de J. N. Darby&nbsp;– sau începutul secolului 20&nbsp;– folosite de D.C.&nbsp;– au fost adăugate noi manuscrise, recent descoperite, ceea ce a impus refacerea fostelor traduceri clasice; pentru aceasta, în limbile de largă circulaţie, au apărut sau sunt în curs de apariţie noi traduceri ale Bibliei).</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Ca aspect de formă, era necesară actualizarea lingvistică, lexicogramaticală, a textului.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;De asemenea, în acelaşi sens, era necesară o prezentare cursivă a textului (aspect esenţial pentru o traducere literală), neîntrerupt de titluri sau de texte paralele.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Pentru realizarea acestei ediţii au fost folosite traduceri existente în limba română, traducerile literale J. N. Darby actualizate în limbile franceză, engleză, germană şi alte traduceri cunoscute şi folosite în engleză (Autorised Version  King James, Revised Version, New International Version, Revised Standard Version, New American Standard Version, New Langman’s Parallel Bible, Young Literal Translation Bible), franceză, germană, italiană, rusă, precum şi ediţii bilingve interlineare sau paralele (Green's Interlinear Bible HebrewGreekEnglish cu concordanţă numerică Strong, Biblii adnotate pentru text (Newberry, Oxford, Grant) concordanţe biblice (Darby, Strong, Wigram, cu codificare Strong), dicţionare teologice (Kittel), de nume şi terminologie, Wuest’s Word studies in the Greek New Testament, tratate de teologie sistematică, comentarii biblice, dicţionare lingvistice etc.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Notele din subtext nu sunt comentarii sau explicaţii ale textului, ci variante din diferite manuscrise (adăugări, omisiuni, diferenţe), rezultate prin copierea lor manuală timp de aproape o mie cinci sute de ani, până la apariţia tiparului. Dumnezeu însă a vegheat remarcabil asupra Cuvântului Său, astfel încât variantele de text nu au afectat adevărurile şi sensurile esenţiale iniţiale. Textele paralele şi titlurile marginale au fost preluate şi parţial completate sau revizuite din traducerea D.C.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Au fost şi rămân dificultăţi de traducere pentru termeni sau expresii referitoare la minerale (pietre), faună, floră, detalii arhitecturale sau vestimentare, instrumente muzicale, poziţii sau trepte ierarhice etc.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Cuvântul lui Dumnezeu este desăvârşit, dar această ediţie a Bibliei nu poate fi considerată încheiată şi cu atât mai puţin desăvârşită.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">După un timp îndelungat de lucru, colaboratorii acestei ediţii sunt profund recunoscători lui Dumnezeu pentru belşugul de har pe care lau primit (atât pentru efectuarea lucrării cât şi pentru experienţa folositoare fiecăruia) dar în acelaşi timp au simţământul şi convingerea că sunt încă multe lucruri de revăzut; la acestea se vor adăuga şi altele pe care le vor găsi cititori atenţi, sinceri şi competenţi. Până la o altă ediţie, dacă va fi posibilă, o încredinţăm pe aceasta harului suveran şi atotputernic al lui Dumnezeu care să însoţească pe orice cititor al Cuvântului Său viu, divin inspirat şi providenţial supravegheat pentru conformitate şi împlinire, spre Gloria Lui.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Bucureşti, 31.08.2001</SPAN></P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Pentru realizarea consecventă a acestei traduceri literale şi depăşirea dificultăţilor multe şi variate, precizăm următoarele aspecte: </SPAN> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>1.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Au fost folosite lexicul şi gramatica limbii române actuale (20002001), potrivit normelor academice admise şi originii ei latine; atât cât a fost posibil, sau evitat neologismele şi arhaismele, precum şi tendinţele lingvistice slavone şi anglosaxone.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>2.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Cuvintele scrise în italic lipsesc din textele originale, dar au fost introduse acolo unde cerinţele limbii române leau impus pentru a reda mai clar sensul. Cuvintele din subtext scrise cu caractere italice au rol explicativ.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>3.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Alternativele de traducere determinate de texte manuscrise de bază au făcut necesare următoarele adnotări: „unele ms. omit</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă că acel cuvânt (indicat de litera respectivă) este omis de unele manuscrise; pentru două sau mai multe cuvinte omise, sau specificat în subtext cuvintele omise; „unele ms.</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă traducerea unui cuvânt sau a unei expresii din alte manuscrise; „unele ms. ad.</SPAN>“<SPAN LANG=\"ro-RO\"> înseamnă că acel cuvânt este adăugat în unele manuscrise; „sau“ înseamnă un alt sens posibil de exprimare a aceluiaşi text; „lit.</SPAN>“<SPAN LANG=\"ro-RO\"> redă traducerea literală a cuvântului sau a expresiei respective.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>4.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Simbolurile utilizate: în cărţile poetice, simbolul „&amp;#10040;</SPAN>“<SPAN LANG=\"ro-RO\"> apare de regulă înaintea titlurilor şi indică împărţirea pe subiecte importante, iar simbolul „&amp;#10017;</SPAN><FONT FACE=\"Calibri, serif\">“</FONT><FONT FACE=\"Calibri, serif\"><SPAN LANG=\"ro-RO\"> indică alineatele; pentru a asigura concordanţa timpurilor verbelor în limba română cu cele din limba greacă, în Noul Testament, verbele traduse la timpul tr</SPAN></FONT><SPAN LANG=\"ro-RO\">ecut sunt marcate cu punct „·</SPAN>“<SPAN LANG=\"ro-RO\">, indicând în limba greacă un prezent istoric. Paragrafele în text sunt exprimate prin scrierea în bold a numărului versetului.</SPAN></P> "
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>5.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Numele proprii ale lui Dumnezeu: numele comun pentru Dumnezeirea sau Divinitatea unică şi adevărată este „Dumnezeu</SPAN>“<SPAN LANG=\"ro-RO\">, scris cu majusculă, traducere a originalului ebraic EL (singular) sau ELOHIM (plural); pronumele legat de Acesta, când este subînţeles explicit, a fost scris cu majusculă; numele relativ al lui Dumnezeu ca Stăpân sau Suveran este „Domnul“, traducere a originalului ebraic ADONAI; numele propriu special absolut al lui Dumnezeu, exprimat în limba ebraică în patru litere YHWH (Exod 3.14; Isaia 42.8), cunoscut ca Yahve, a fost redat cu „</SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul</SPAN>“<SPAN LANG=\"ro-RO\"> (în limba engleză: LORD; în limba franceză: L’Eternel; în limba germană: Jehova); când în textul ebraic a fost numele de ADONAI YAHVE, ceea ce înseamnă Domnul </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">omnul, sa folosit expresia „Domnul </SPAN><SPAN LANG=\"ro-RO\"><I><B>D</B></I></SPAN><SPAN LANG=\"ro-RO\">umnezeu</SPAN>“<SPAN LANG=\"ro-RO\">.</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><I><B>6.</B></I></SPAN><SPAN LANG=\"ro-RO\">&nbsp;Prescurtări folosite convenţional: </SPAN> </P>"
					+ "<CENTER>     <TABLE WIDTH=181 CELLPADDING=0 CELLSPACING=0>         <COL WIDTH=53>         <COL WIDTH=21>         <COL WIDTH=106>         <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ad.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adaugă</SPAN></P>             </TD>         </TR>"
					+ "<TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adn.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">adnotare</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">aram.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">aramaică</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">art.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">articulat</SPAN></P>             </TD>         </TR>"
					+ "        <TR>            <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cap.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">capitol</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cuv.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">cuvânt</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ebr.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ebraică</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                   <P><SPAN LANG=\"ro-RO\">gr.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">greacă</SPAN></P>              </TD>        </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lat.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>            <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">latină</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">lit.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                  <P><SPAN LANG=\"ro-RO\">=</SPAN></P>            </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">literal</SPAN></P>             </TD>         </TR>"
					+ "        <TR>              <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">ms.</SPAN></P>             </TD>            <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">manuscrise</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                  <P><SPAN LANG=\"ro-RO\">neart.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">nearticulat</SPAN></P>             </TD>         </TR>"
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">v.</SPAN></P>            </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">verset</SPAN></P>             </TD>         </TR> "
					+ "        <TR>             <TD WIDTH=53 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">Sept.</SPAN></P>             </TD>             <TD WIDTH=21 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">=</SPAN></P>             </TD>             <TD WIDTH=106 STYLE=\"border: none; padding: 0cm\">                 <P><SPAN LANG=\"ro-RO\">Septuaginta</SPAN></P>             </TD>         </TR>"
					+ "    </TABLE> </CENTER>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">© 2001 GBV</SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><B>GBV Romania</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Luigi Cazzavillan 30<BR>010786 Bucuresti1<BR>Romania<BR><A HREF=\"http://www.gbv.ro\">www.gbv.ro</A></SPAN></P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\"><B>GBV Dillenburg GmbH</B></SPAN><SPAN LANG=\"ro-RO\"><BR>Eiershäuser Str. 54<BR>35713 Eschenburg<BR>Germania<BR><A HREF=\"http://www.gbv-dillenburg.de\">www.gbvdillenburg.de</A></SPAN></P>"
					+ "<P LANG=\"ro-RO\" STYLE=\"margin-bottom: 0.35cm\"><BR><BR> </P>"
					+ "<P STYLE=\"margin-bottom: 0.35cm\"><SPAN LANG=\"ro-RO\">Biblia GBV 2001 Copyright © 2001 GBV. Folosit cu permisiune. Toate drepturile rezervate.</SPAN></P> "
					+ "<P STYLE=\"margin-bottom: 0.35cm\">The Holy Bible GBV 2001 Copyright © 2001 by GBV. Used by permission. All rights reserved.</P> ";
			language = "ro"; fileSize = "3.7 MB";
			author = "GBV Romania";
		} else if (modName.equals("Antoniades")) {
			title = "Antoniades Patriarchal Edition (1904/1912)";
			description += "Antoniades 1904/1912 Patriarchal Edition, completely proofread and updated version<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: by-nc-sa<br>";
			description += "TextSource: https://sites.google.com/a/wmail.fi/greeknt/home/greeknt<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "grc"; fileSize = "1.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
			hidden = true;
		} else if (modName.equals("KJVPCE")) {
			// This text uses "\n" line breaks inside the string as well as a closing "<br>". No
			// image fields are set.
			title = "King James Version: Pure Cambridge Edition";
			description += "The actual King James Bible text of the Pure Cambridge Edition (PCE) has been presented here, " +
					"free of any typographical error, and is completely correct. " +
					"It is scrupulously exact in typesetting right down to the italics and punctuation.\n\n " +
					"This precise edition of the King James Bible is wholly based on the received traditional text as " +
					"was published by Cambridge University Press and by Collins publishers. " +
					"The Pure Cambridge Edition (first published circa 1900) is the product of the " +
					"process of textual purification that has occurred since 1611 when " +
					"the Authorized Version was completed, and has been used (often unwittingly) as the received text for " +
					"many decades. Millions of copies conformed to this edition were issued by Bible and " +
					"missionary societies in the twentieth century. This text stands in contrast to " +
					"all other editions (especially newly edited and modernised ones). " +
					"The providentially established and correct text has, among other things, “Geba” not “Gaba” at Ezra 2:26.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://www.bibleprotector.com/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.7 MB";
			author = "Pure Cambridge Edition";
		} else if (modName.equals("Latvian")) {
			// The first line ends with "\n" rather than "<br>", and there is no "Distribution
			// license:" line.
			title = "Latvian New Testament";
			description += "Latvian New Testament\n" +
				" The electronic edition comes from Sergej A. Fedosov's Slavic Bible for Windows" +
				" <br>";
			description += "<br>";
			description += "TextSource: Slavic Bible (http://come.to/sbible) via Unbound Bible<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "lv"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Maori")) {
			title = "Maori Bible";
			description += "Maori Bible prepared by Timothy Mora.\n" +
				" Text reproduced by Dr. Cleve Barlow." +
				"<br>";
			description += "<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "mi"; fileSize = "3.6 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Timothy Mora";
		} else if (modName.equals("Ndebele")) {
			title = "Ndebele Bible";
			description += "The Ndebele Bible that is offered here to you is partly completed and " +
				"partly a work in progress at the time of writing, 2009.<br>";
			description += "<br>";
			description += "Distribution license: GFDL<br>";
			description += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "nd"; fileSize = "4.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
    } else if (modName.equals("NorSMB")) {
			title = "Studentmållagsbibelen frå 1921";
			description += "Den første komplette Bibel på nynorsk, utgitt av Studentmållaget i Oslo i 1921\n" +
					"The first complete Bible in Nynorsk (New Norwegian), published by Studentmållaget i Oslo in 1921" +
					"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://gamal.nynorsk.no/mu/smio/bibelen/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "nn"; fileSize = "3.4 MB";
			author = "";
		} else if (modName.equals("OEB")) {
			title = "Open English Bible (US Spelling)";
			description += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n\n"+
			" under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n\n"+
			" The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n\n"+
			" As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n\n\n"+
			" Our website is at http://openenglishbible.org<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: CC0<br>";
			description += "TextSource: http://openenglishbible.org/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.4 MB";
			author = "";
		} else if (modName.equals("OEBcth")) {
			title = "Open English Bible (Commonwealth Spelling)";
			description += "The Open English Bible is the anticipated end product of a project intended to create an English translation of the Bible that is:\n\n"+
			" under a licence enabling the maximum reuse, remixing and sharing without requiring the payment of royalties or the obtaining of permission from copyright holders; and a translation reflecting modern English usage and Biblical scholarship.\n\n"+
			" The OEB is being formed by editing the public domain Twentieth Century New Testament, which was a new translation of the New Testament published in the early twentieth century, based on the Greek text of Westcott and Hort.\n\n"+
			" As such, the OEB as a translation does not stand within the Tyndale tradition but has a separate tradition in a similar manner to the NIV and New English Bible.\n\n\n"+
			" Our website is at http://openenglishbible.org<br>";
			description += "<br>";
			description += "Distribution license: Creative Commons: CC0<br>";
			description += "TextSource: http://openenglishbible.org/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.4 MB";
			author = "";
		} else if (modName.equals("PorAR")) {
			title = "Bíblia Almeida Recebida (AR)";
			description += "A Tradu\u00E7ao do Texto Recebido (Textus Receptus)<br>" +
					"<br>" +
					"Distribution license: Public Domain<br>" +
					"TextSource: http://www.almeidarecebida.org/<br>" +
					"Source: http://www.crosswire.org/sword/" +
					"<br>";
			language = "pt"; fileSize = "3.4 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Shona")) {
			title = "Shona Bible";
			description += "The Shona Bible that is offered here to you is a work in progress at the time of writing, 2009.<br>";
			description += "<br>";
			description += "Distribution license: GFDL<br>";
			description += "TextSource: http://sites.google.com/site/bibletranslationdata/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sn"; fileSize = "3.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SpaRVG")) {
			title = "Reina Valera Gómez";
			description += "Under the Creative Commons License CC BY-NC-ND 3.0." +
				" See http://www.reinavaleragomez.com/sites/default/files/image/RVG-License.pdf" +
				"  http://www.ReinaValeraGomez.com\n" +
				" DERECHOS RESERVADOS\n" +
				" All Rights Reserved Copyright 2004 y 2010\n" +
				" By Dr. Humberto Gómez Caballero.\n" +
				" Iglesia Bautista Libertad de Matamoros Tam. México.\n" +
				" Liberty Baptist Church of Matamoros Tam. Mexico\n" +
				" P.O. Box 868\n" +
				" Brownsville, Tx 78522\n" +
				" Estados Unidos de América.\n" +
				" E Mail rvg.editor@mail.example\n" +
				" Ph. (555)555-0100 Ph, en Mexico 011-52-5555-000000" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Permission to distribute granted to Bible-Discovery<br>";
			description += "TextSource: Dr. Humberto Gómez Caballero<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "3.4 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Dr. Humberto Gómez";
		} else if (modName.equals("SweKarlXII")) {
			title = "Svenska Karl XII:s Bibel (1703)";
			description += "Karl XII:s bibel är den reviderade utgåvan av den svenska bibelöversättningen från 1541 (Gustav Vasas bibel). Den trycktes 1703 och var den officiella svenska kyrkobibeln fram till 1917.\n" +
				" Denna modul är inte fullständig. Se http://bibeltemplet.net/bibelnonline/KarlXII/ för detaljer." +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://bibeltemplet.net/bibelnonline/KarlXII/, Wikisource<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "2.6 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SweKarlXII1873")) {
			title = "Svenska Karl XII:s Bibel (1873)";
			description += "According to 19th Century Orthography, Morphology & Syntax of Late Modern Swedish used 1732-1906.\n\n" +
				" Text from an OCR of The British and Foreign Bible Societies printed edition from " +
				"1873 and spell-checked against a re-print from 1976." +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://web.mac.com/onlinebible/Downloads/downloads.html<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "sv"; fileSize = "3.3 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("UkrKulish")) {
			title = "\u041D\u043E\u0432\u0438\u0439 \u0417\u0430\u0432\u0456\u0442. \u041F\u0435\u0440\u0435\u043A\u043B\u0430\u0434 \u041F. \u041A\u0443\u043B\u0456\u0448\u0430 (1871)";
			description += "Ukrainian New Testament Translated by P. Kulish. Published in 1871.\n" +
				" Courtesy the Unbound Bible (http://unbound.biola.edu/)" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://unbound.biola.edu/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "uk"; fileSize = "0.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "P. Kulish";
		} else if (modName.equals("WEB")) {
			title = "World English Bible";
			description += "The World English Bible (WEB)<br>" +
				"<br>" +
				" Public Domain<br>" +
				"<br>" +
				"   The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.<br>" +
				"<br>" +
				"  Thank you to Michael Paul Johnson for making this work available.  For the latest information, to report corrections, or for other correspondence:<br>" +
				"<br>" +
				"  Michael Paul Johnson<br>" +
				"    http://www.ebible.org/bible<br>" +
				" web.editor@mail.example" +
				"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Text source: http://www.ebible.org/bible/web/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.8 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("WEBBE")) {
			title = "World English Bible: British Edition";
			description += "World English Bible: British Edition (WEBBE)\n" +
					"\n" +
					" Public Domain\n" +
					"\n" +
					" The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
					"\n" +
					" Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org" +
			"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://ebible.org/webbe/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("WEBME")) {
			title = "World English Bible: Messianic Edition";
			description += "World English Bible: Messianic Edition (WEBME)\n" +
					"\n" +
					" Public Domain\n" +
					"\n" +
					" The World English Bible is a 1997 revision of the American Standard Version of the Holy Bible, first published in 1901. It is in the Public Domain. Please feel free to copy and distribute it freely.\n" +
					"\n" +
					" Thank you to Michael Paul Johnson for making this work available. For the latest information, to report corrections, or for other correspondence visit http://www.ebible.org" +
			"<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://ebible.org/hnv/<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.9 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "eBible.org";
		} else if (modName.equals("SpaRV1909")) {
			title = "Reina-Valera 1909 con números de Strong";
			description += "Spanish Reina-Valera 1909 with Strong's numbers<br>";
			description += "Biblia Reina-Valera 1909 con números de Strong v 1.0<br><br>" +
					" La Santa Biblia<br>" +
					" Antiguo y Nuevo Testamento<br><br>" +
					" Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de Valera (1602) y cotejada posteriormente con diversas traducciones, y con los textos hebreo y griego.<br><br>" +
					" Sociedad Bíblica Americana<br>" +
					" Sociedad Bíblica Británica y Extranjera<br><br>" +
					" El texto de la Reina-Valera 1909 es de dominio público.<br>" +
					" Las etiquetas con los números de Strong han sido editadas por Rubén Gómez.<br><br>" +
					" Los números de Strong se actualizarán periódicamente. Por favor, informe de cualquier error u omisión al editor de la obra:<br>" +
					" rv1909.editor{at}mail{dot}example<br><br><br>" +
					"Spanish Reina-Valera 1909 Bible with Strong's numbers v 1.0<br><br>" +
					" La Santa Biblia<br>" +
					" Antiguo y Nuevo Testamento<br><br>" +
					" Antigua versión de Casiodoro de Reina (1569), revisada por Cipriano de Valera (1602) y cotejada posteriormente con diversas traducciones, y con los textos hebreo y griego.<br><br>" +
					" Sociedad Bíblica Americana<br>" +
					" Sociedad Bíblica Británica y Extranjera<br><br>" +
					" The text of Reina-Valera 1909 is in the public domain.<br>" +
					" Strong's numbers tagging developed by Rubén Gómez.<br><br>" +
					" Periodic updates will be made to the Strong's numbers tagging. Please report any typos or omissions to the editor:<br><br>" +
					" rv1909.editor{at}mail{dot}example<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://www.BSReview.org<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "es"; fileSize = "5.4 MB";
			author = "";
			// This module is flagged hidden at the end of its branch.
			hidden = true;
		} else if (modName.equals("EMTV")) {
			title = "English Majority Text Version, 2011 Edition with Greek Explanatory Notes";
			description += "English Majority Text Translation of the Holy Bible (EMTV)<br>" +
					" Copyright © 2002 By Paul W. Esposito<br>" +
					" Used by permission of the copyright holder<br>" +
					" Courtesy of Stauros Ministries.<br>" +
					"<br>" +
					" The Byzantine Majority New Testament draws from the work of both Dr.’s Hodges" +
					" and Farstad, and their text, “The Greek New Testament According to the" +
					" Majority Text,” as well as from Dr. Wilbur Pickering, ThM. PhD., and this" +
					" edition has incorporated his hard work in the field of producing evidence of" +
					" just what does constitute a majority reading, and, as a result of his work, and the" +
					" work of others, John 7:53-8:11, the book of Revelation reflect these variant readings.<br>" +
					"<br> Also, I'm Alan Brooks and I assembled this electronic version, if you find" +
					" any mistakes compared to the latest printed EMTV please let me know at" +
					" abrooks@mail.example so that I can correct it. Thank you and Grace to you<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://majoritytext.com/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "1.1 MB";
			author = "Paul W. Esposito";
		} else if (modName.equals("TS1998")) {
			title = "The Scriptures 1998 by Institute for Scripture Research";
			description += "Institute for Scripture Research - The Scriptures 1998<br><br>" +
				" Please note that The Scriptures 1998 is not in the public domain.<br><br>" +
				" Portions from The Scriptures may be quoted freely in any format, provided that:<br><br>" +
				" The text of The Scriptures may be quoted at any one time up to and inclusive" +
				" of one hundred (100) verses without express written permission from the Institute" +
				" for Scripture Research, providing the verses do not amount to a complete book" +
				" of The Scriptures nor do the verses quoted account for more than 10% of" +
				" the total work in which they are quoted.<br><br>" +
				" Notice of copyright must appear on the title or copyright page of the work" +
				" as follows:<br><br>" +
				" \"Scripture taken from The Scriptures, Copyright by Institute for Scripture Research. Used by permission\".<br><br>" +
				" When quotations from The Scriptures are used in media, such as bulletins," +
				" orders of service, posters, transparencies or similar media, the abbreviation" +
				" The Scriptures (ISR) may be used at the end of the quotation.<br><br>" +
				" The following conditions apply when quoting from The Scriptures:<br><br>" +
				" * No change whatsoever is made to the text.<br>" +
				" * The quotation from The Scriptures is quoted in context.<br><br>" +
				" Quotations in excess of the above limitations, or other permission requests," +
				" must be directed to and approved in writing by<br>" +
				" Institute for Scripture Research<br>" +
				" P. O. Box 1830<br>" +
				" Northriding 2162<br>" +
				" Republic of South Africa<br>" +
			"<br>";
			description += "<br>";
			description += "Copyright: Please refer to the copyright notice in the Preface of The Scriptures, 1998-2010, by Institute for Scripture Research.<br>";
			description += "Copyright Contact Name: Institute for Scripture Research http://www.messianic.co.za<br>";
			description += "Copyright Contact Address: P.O. Box 1830, Northriding, 2162. Republic of South Africa<br>";
			description += "Copyright Contact Email: isr@messianic.co.za<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://www.messianic.co.za" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "en"; fileSize = "3.7 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Institute for Scripture Research";
		} else if (modName.equals("TS2009")) {
			title = "The Scriptures 2009 by Institute for Scripture Research";
			description += "";
			language = "en"; fileSize = "3.7 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Institute for Scripture Research (ISR)";
		} else if (modName.equals("ThaiKJV")) {
			title = "Thai King James Version";
			description += "Thai translation of the King James Version<br>" +
					" from http://thaipope.org/webbible/index.html<br>" +
					" Permission granted to the CrossWire Bible Society to use and distribute the Thai KJV with the SWORD Project by Philip Pope." +
			"<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Text source: http://thaipope.org/webbible/" +
			"<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "th"; fileSize = "4.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("SomKQA")) {
			title = "Kitaabka Quduuska Ah (Somali Bible)";
			description += "Kitaabka Quduuska<br>" +
					"<br>" +
					"<br>" +
					"Somali Bible<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "so"; fileSize = "4.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "";
		} else if (modName.equals("Lithuanian")) {
			title = "Lithuanian Bible";
			description += "Lithuanian Bible<br>" +
					" This translation is copyrighted by the Church \"Tikejimo Zodis\"<br>" +
					" All Rights Reserved." +
			"<br>";
			description += "<br>";
			description += "CopyrightHolder: The Church 'Tikejimo Zodis'<br>";
			description += "CopyrightContactName: Tomas Petraitis<br>";
			description += "CopyrightContactAddress: Giluzio g. 15, Vilnius LT-06202, Lithuania<br>";
			description += "CopyrightContactEmail: copyright@church.example<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "Source: http://www.crosswire.org/sword/" +
			"<br>";
			language = "lt"; fileSize = "3.0 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "The Church 'Tikejimo Zodis'";
		} else if (modName.equals("CzeCSP")) {
			title = "Czech Český studijní překlad";
			description += "<p>Czech Český studijní překlad: Bible</p>" +
				"<p>Český studijní překlad z r. 2009</p>" +
				"<br>";
			description += "Copyright Holder: Nakladatelství KMS, s.r.o<br>";
			description += "Copyright Contact Email: office at biblecsp dot cz<br>";
			description += "Text Source: http://www.biblecsp.cz/ (original XML text from the translators)<br>";
			description += "Source: http://www.crosswire.org/sword/" +
				 "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "cs"; fileSize = "7.6 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Nakladatelství KMS, s.r.o";
		} else if (modName.equals("MonKJV")) {
			title = "Mongolian King James Version";
			description += "<p>Mongolian King James Version</p><p>New Testament</p>" +
				"<p> Copyright © 2011-2012 Mongolian Team</p>" +
				"<p> Post Box 1167, Central Post Office , UlaanBaatar 15160, Mongolia</p>" +
				"<p> Tel: 9919-8221</p><p> http://www.mongolianteam.org/</p>";
			description += "<br>";
			description += "Text Source: http://www.mongolianteam.org/<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "mn"; fileSize = "0.9 MB";
			author = "Mongolian Team";
		} else if (modName.equals("IMIT")) {
			title = "IMIT Biblia";
			description += "<p>1898–1907 között jelentette meg az Izraelita Magyar Irodalmi Társulat (IMIT) a Biblia-fordítását, " +
					"az ún. IMIT Szentírást négy kötetben. A fordítás korabeli irodalmi, bibliatudományi és vallásgyakorlati " +
					"jelentőségét nem lehet eléggé hangsúlyozni. A kor legkiválóbb magyarországi tudós rabbijainak fordításait " +
					"szöveghűség szempontjából Krausz Sámuel, magyar nyelvhelyességét pedig Bánóczi József gondozta, ellenőrizte. " +
					"(Héber szöveggel bővített reprint kiadása 1994-ben jelent meg.) Az IMIT Szentírás I. kötetének, a Tórának " +
					"fordítója Bernstein Béla nyíregyházi status-quo főrabbi volt. Az ő nevét azért emeltük ki a többi " +
					"fordító közül, mert Tóra-szövegét átdolgozta \u201Eiskolai használatra”, és párhuzamos héber szöveggel " +
					"1902–1922 között hat kiadásban bocsátotta a zsidó hitoktatás céljára.</p>" +
					"<br>";
			description += "Szöveg forrása: <a href=\"http://www.zsido.com/\">http://www.zsido.com/</a><br>";
			description += "Felhasználási licenc: a http://www.zsido.com/ honlap verziójának átkonvertálását és a Biblia-Felfedezőn belüli használatot az Egységes Magyarországi Izraelita Hitközség engedélyezte" +
			"<br>";
			language = "hu"; fileSize = "2.5 MB";
			largeImageUrl = moduleCode + ".jpg";
			smallImageUrl = moduleCode + ".jpg";
			author = "Dr. Bernstein Béla";
		}
		
		// This runs for every name, whether or not a branch above matched. Because it runs after
		// the chain, anything it assigns to a field also set above is the value that remains.
		applyModuleInfoContinued(modName);
  }

  // Appends the description and sets title, language, size and image names of a bundled Bible by its abbreviation
  private void applyModuleInfoContinued(String baseName) {

    // At most one branch runs, because the chain uses else-if and every test is an exact,
    // case-sensitive String.equals on the whole key. baseName must not be null: calling equals on
    // null throws NullPointerException before any field is touched and before configureModule is
    // reached. A key that matches no branch changes none of these fields, yet configureModule
    // below still runs. Any field a branch does not assign keeps the value it held before the
    // call, so the result depends on earlier state as well as on baseName.
    if (baseName.equals("CatBEC")) {
      // title is replaced outright, but description is only ever extended with +=. Text already in description
      // stays in front of the description, and calling this twice with the same key appends the
      // same description a second time. If description were null here, Java string concatenation would
      // make it start with the text "null".
      title = "La Bíblia del 2000";
      description += "<p>La Sagrada Escriptura en llengua catalana.</p>"
          + "<p> Traducció dels textos hebreus i grecs a càrrec de Pau Sais i Samuel Sais.</p>"
          + "<p> Digitalització al format e-Sword realitzada pel ministeri pedrAngular.com</p>" + "©"
          + "<p> Institució Bíblica Evangèlica de Catalunya 2000</p><br>";

      // Two-letter ISO 639 language code, used wherever the language has one ("ca", "de", "pl",
      // "pt", "zh" and so on).
      language = "ca";
      // size is display text that includes its unit, not a number. Nothing here parses it, so any
      // code that compares or adds sizes has to split the figure from " MB" first.
      fileSize = "3.7 MB";
      // This branch assigns no image names, so smallImageUrl and largeImageUrl keep whatever
      // they held before the call. Many other branches set publisher to an empty string, which
      // overwrites an earlier value rather than leaving it in place.
      publisher = "Institució Bíblica Evangèlica de Catalunya";

    } else if (baseName.equals("CebBugna")) {
      title = "Cebuano Ang Biblia, Bugna Version";
      description += "<b><font size=2><center>Cebuano Ang Biblia, Bugna Version</center></font></b><br> <br>"
          + " Cebuano is the second most widely spoken native language of the Philippines."
          + " The complete Cebuano Bible was first published in 1917."
          + " This Bible is published today as the Ang Biblia, Cebuano by the Philippine Bible Society."
          + " Two separate versions are available: The 'Pinadayag' version contains a completely revised New Testament,"
          + " the 'Bugna' version contains the original New Testament from 1917."
          + " Both versions share the same Old Testament text. The 'Bugna' designation is derived from the Cebuano name "
          + "given to the book of Revelation." + " The New Testament text generally follows the same Greek Received Text,"
          + " which was used as a basis for the King James Version."
          + " Because of its similarity with the KJV it is also called the Cebuano King James Version."
          + " This work is in the public domain." + "<font size=-3>(Source: www.ccel.org)</font><br>";

      // Three-letter ISO 639 code, since Cebuano has no two-letter one.
      language = "ceb";
      fileSize = "3.6 MB";
      // Image names are built from the moduleCode field, not from baseName, so moduleCode must
      // already hold this module's value when applyModuleInfoContinued runs. If moduleCode is "CebBugna",
      // both names become "CebBugna.jpg", meaning the small and large image are the same file. A
      // null moduleCode would give "null.jpg".
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "";

    } else if (baseName.equals("GerBengel")) {
      title = "Bengel NT 1974";
      // The description is built in several appends, and their order is the order shown. The
      // separate "<br>" appends put a break between the permission notice and the biography, and
      // another after it.
      description += "Die Bengel NT 1974 (c) wird genutzt mit Erlaubnis des" + "     <p>Hänssler Verlag - Deutschland." + "     <p>Copyright (c) 1999 fur die Texterfassung:"
          + "     <p>Importantia Publishing - Niederlande" + "     <p>Copy freely.<br>";
      description += "<br>";
      description +=
          "Bengel: Johann Albrecht B., Begründer einer biblisch-prophetischen Schule in der protestantischen Theologie und hervorragender Exeget des N. T., geb. 24. Juni 1687 zu Winnenden bei Stuttgart, † 2. Nov. 1752 als Consistorialrath und Prälat in Stuttgart. Seinen Vater, Diakonus in Winnenden, verlor er schon im sechsten Jahre, wurde von einem Freunde des Hauses erzogen und vollendete seine Schulbildung auf dem Stuttgarter Gymnasium. Sein Stiefvater, der Klosterverwalter Glöckler, verschaffte ihm die Mittel, sich seit 1703 auf dem theologischen Stift zu Tübingen auf das kirchliche Amt vorzubereiten. Neben gründlichen theologischen Studien widmete er der Philologie vielen Fleiß; und auf sein Gemüth wirkten besonders die Schriften von Joh. Arndt und der Spener’schen Schule.<br>";
      description += "<br>";
      language = "de";
      fileSize = "0.9 MB";
      publisher = "";

    } else if (baseName.equals("GreVamvas")) {
      // This literal holds Greek letters typed directly, so the source file must be compiled with
      // the encoding it was saved in (javac's -encoding option). Otherwise the title is read as
      // different characters. The same applies to every other literal with non-ASCII text typed in
      // directly.
      title = "Βάμβας";
      description += "Μετάφραση Νεόφυτου Βάμβα<br>";
      language = "el";
      fileSize = "3.6 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "";

    } else if (baseName.equals("ALXX")) {
      title = "The Analytic Septuagint";
      description += "<b>Imported from Zefania XML</b><p>The Analytic Septuagint was derived from The LXXM (see below) sychronized "
          + " to the KJV with the Greek root words translated into Greek Strongs numbers "
          + " whenever possible and morphology is included for each word as footnotes."
          + "    Verses where the LXX verse numbering differs from the KJV and other English"
          + "   versions are prefixed with the LXX (chapter:verse) reference at the"
          + "   beginning of the verse. <p><br><b><font color=blue>Info:</font></b> <table border=0> <tr><td valign=top><b>Title</b></td><td>The Analytic Septuagint</td></tr> <tr><td valign=top><b>Creator</b></td><td>Martin Keller</td></tr> <tr><td valign=top><b>Subject</b></td><td>holy bible</td></tr> <tr><td valign=top><b>Description</b></td><td>The Analytic Septuagint was derived from The LXXM (see below) sychronized "
          + " to the KJV with the Greek root words translated into Greek Strongs numbers "
          + " whenever possible and morphology is included for each word as footnotes."
          + "    Verses where the LXX verse numbering differs from the KJV and other English"
          + "   versions are prefixed with the LXX (chapter:verse) reference at the"
          + "   beginning of the verse.</td></tr> <tr><td valign=top><b>Date</b></td><td>2009-01-20</td></tr> <tr><td valign=top><b>Source</b></td><td>"
          + "Septuagint LXX OT for e-Sword  http://www.thechan.com/gate.html?name=Downloads&amp;op=getit&amp;lid=35    "
          + "DAVAR 3 - \"Scripture Study Tool\"  http://faithofgod.net/davar/D3/files/books/lxx+.zip</td></tr> <tr><td valign=top><b>Right</b></td><td>Public Domain</td></tr> <tr><td valign=top><b>Publisher</b></td><td>FREE BIBLE SOFTWARE GROUP</td></tr> <tr><td valign=top><b>Coverage</b></td><td>provide the bible to the world</td></tr> </table><br>";

      // "grc" is the code for Ancient Greek and is kept distinct from "el", the Modern Greek code
      // used by GreVamvas above.
      language = "grc";
      fileSize = "5.2 MB";
      publisher = "";
    } else if (baseName.equals("SBLGNT")) {
      title = "SBL Greek New Testament";
      description += "<p> Introduction To The SBLGNT SBLGNT Dan Fletcher SBLGNT,greek,bible,tw by Michael Holmes http://www.sblgnt.com/about/introduction/ Dan Fletcher ) ) ) ) ) <strong> Introduction To The SBLGNT </p><p> </strong> by Michael Holmes </p><p> <em> twEditors <em> <em> Note <em> : <em> November 2010 <em> <em> The most up-to-date version of this document, which contains popup explanatory information, symbol notation definitions and more, can be found at: HYPERLINK \"http://www.sblgnt.com/about/introduction/\" <em> http://www.sblgnt.com/about/introduction/ <em> References in this document which refer to symbol markers, &etc. do not strictly apply to this version as presented in <em> theWord, as the Apparatus is notated via inline footnotes. <em> </p><p style='margin-left:3.6em'> </em> </p><p style='margin-left:7.2em'> <strong> The Text </strong> </p><p> The SBL Greek New Testament (SBLGNT) is a new edition of the Greek New Testament, established with the help of earlier editions. In particular, four editions of the Greek New Testament were utilized as primary resources in the process of establishing the SBLGNT. These editions (and their abbreviations) are: </p><p> <strong> WH </p><p> Brooke Foss Westcot t and Fenton John Anthony Hort, <em> The New Testament in the Original Greek , vol. 1: <em> Text ; vol. 2: <em> Introduction <em> [and] <em> Appendix <em> (Cambridge: Macmillan, 18 81). This justly famous and widely influential nineteenth-century edition of the Greek New Testament was one of the key texts used in the creation of the original Nestle text and was used as the initial basis of comparison in the creation of the United Bible Societies' <em> Greek New Testament . </p><p style='margin-left:3.6em'> <strong> Treg </p><p> Samuel Prideaux Tregelles, <em> The Greek New Testament, Edited from Ancient Authorities, with their Various Readings in Full, and the Latin Version of Jerome (London: Bagster; Stewart, 1857 1879). Although the fine editi on of Tregelles has been overshadowed by that of his close contemporaries Westcott and Hort, his textual judgments reveal a \u201cconsistency of view and breadth of appreciation\u201d of all the available textual evidence not always as evident in the work of his major nineteenth-century colleagues, who display (to varying degrees) a tendency toward a preoccupation with the latest \u201cbig discovery\u201d (Ephraemi Rescriptus/04 in the case of Lachmann, Sinaiticus/01 in the case of Tischendorf, and Vaticanus/03 in the case of Westcott and Hort).Tregelles offers a discerning alternative perspective alongside Westcott and Hort. </p><p style='margin-left:3.6em'> <strong> NIV </p><p> Richard J. Goodrich and Albert L. Lukaszewski, <em> A Reader&rsquo;s Greek New Testament (Grand Rapids: Zondervan, 2003). This edition presents the Greek text behind the New International Version as reconstructed by Edward Goodrick and John Kohlenberger III. It thus represents the textual choices made by the Committee on Bible Translation, the international group of scholars responsible for the NIV translation. Ac cording to its editors, this edition differs from the United Bible Societies/Nestle-Aland editions of the Greek New Testament at 231 places. </p><p style='margin-left:3.6em'> <strong> RP </p>";
      description += "<p> <em> The New Testament in the Original Greek: Byzantine Textform 2005 , compiled and arranged by Maurice A. Robinson a nd William G. Pierpont (Southborough, Mass.: Chilton, 2005). This edition offers a text that is a reliable representative of the Byzantine textual tradition. </p><p style='margin-left:3.6em'> </em></strong> <strong> Establishing the Text </p><p> </strong> The starting point for the SBLGNT was the edition of Westcott and Hort. Firs t, the WH text was modified to match the orthographic standards of the SBLGNT (described below). Next, the modified version was compared to the other three primary editions (Treg, NIV, and RP) in order to identify points of agreement and disagreement betw e en them. Where all four editions agreed, the text was tentatively accepted as the text of the SBL edition; points of disagreement were marked for further consideration. The editor then worked systematically through the entire text, giving particular atten tion to the points of disagreement but examining as well the text where all four editions were in agreement. Where there was disagreement among the four editions, the editor determined which variant to print as the text; occasionally a reading not found in any of the four editions commended itself as the most probable representative of the text and therefore was adopted. Similarly, where all four texts were in agreement, the editor determined whether to accept that reading or to adopt an alternative variant as the text. In this manner, the text of the SBLGNT was established. </p><p> A comparison of this new text with the four editions listed above, using as the data base the 6,928 variation units recorded in the accompanying apparatus (described below), reveals the following patterns of agreement and difference: </p><p> <strong> Agreements & <strong> Disagreements </strong> <strong> </strong> <strong> </strong> <strong> SBL WH: <strong> 6,049 879 </strong> <strong> </strong> <strong> SBL Treg: <strong> </strong> 5,701 1,227 <strong> </strong> <strong> SBL NIV: <strong> 6,312 616 </strong> <strong> </strong> <strong> SBL RP: <strong> </strong> 969 5,959 Also interesting is a comparison of agreements of the SBLGNT with one of the four editions against the other three and, vice versa, SBLGNT and the other three against the one: </p><p> <strong> Comparison of Agreements </strong> <strong> </strong> <strong> SBL + WH vs. Treg NIV RP: </strong> 98 <strong> SBL + Treg NIV RP vs. WH: 366 </strong> <strong> SBL + Treg vs. WH NIV RP: </strong> 28 <strong> SBL + WH NIV RP vs. Treg: </strong> 151 <strong> SBL + NIV vs. WH Treg RP: </strong> 59 <strong> SBL + WH Treg RP vs. NIV: 103 </strong> <strong> SBL + RP vs. WH Treg NIV: </strong> 66 <strong> SBL + WH Treg NIV vs. RP: </strong> 4,876 </p><p> <strong> Orthography and Related Matters </p><p> </strong> The orthography of this edition (including accents and breathings) follows that of the Bauer-Danker-Arndt-Gingrich lexicon (BDAG). This includes both text and apparatus: entries in the apparatus generally have been conformed to the orthography of BDAG regardless of the spelling of the source edition. </p>";
      description += "<p> With regard to elision (e.g., \u1f00?\u00eb\u00eb\u02bc? for \u1f00?\u00eb\u00eb\u00dc ), crasis (e.g., \u00ea\u1f00?\u00e3\u00fe for \u043a\u0431\u1f76? \u1f10?\u00e3\u00fe ), movable \u043d , and the interchange between first aorist and second aorist verb endings, the text of Westcott and Hort has been followed. As in the case of orthography, this guideline generally applies to the apparatus as well as the text. </p><p> <strong> Capitalization </p><p> </strong> Capitalization follows the pattern of the third edition of <em> The Apostolic Fathers: Greek Texts and English Translations , which capitalizes (1) the first word of a paragraph; (2) the first word of direct speech; and (3) proper nouns. Occasionally capitalization in a variant reading in the apparatus may follow that of the source edition. </p><p style='margin-left:3.6em'> </em> <strong> Verse Division </p><p> </strong> The verse divisions follow those of the Nestle-Aland/United Bible Societies Greek texts throughout. Differences between editions have not been recorded. </p><p style='margin-left:3.6em'> <strong> Punctuation </p><p> </strong> Punctuation generally follows that of Westcott and Hort. Regular exceptions include instances where a textual decision or the adoption of NRSV paragraphing required a corresponding change in punctuation. Where Westcott and Hort employed two consecutive punctuation marks (such as a comma following or preceding a dash; see 1 Tim 1:5, 2:7), these have been reduced to a single mark. A high point has been added before direct speech if no other punctuation is present. Occasionally other changes h ave been made as required by context. </p><p style='margin-left:3.6em'> <strong> Paragraphing </p><p> </strong> Paragraphing generally follows the pattern of the NRSV. Conflicts between NRSV paragraphing and Westcott and Hort punctuation have been resolved on a contextual basis. </p><p style='margin-left:3.6em'> <strong> Symbols Used in the Text </p><p> </strong> [ ] The enclosed text is doubtful. </p><p style='margin-left:3.6em'> <strong> The Apparatus </p><p> </strong> <em> twEditors Note: <em> <em> <em> Visit HYPERLINK \"http://www.sblgnt.com/about/introduction/\" <em> http://www.sblgnt.com/about/introduction/ <em> for a live view of the symbols used by SBL in their editions. The symbols, et.al. do not strictly apply to this version as presented in theWord, as the Apparatus is notated via inline footnotes. <em> </p><p style='margin-left:3.6em'> The textual apparatus provides information about a wide range of textual variants. It records all differences between the text of the SBLGNT and the texts of WH, Treg, NIV, RP, and NA except for those differences that fall in the category of \"orthography and related matters\" (discussed above). That is, the apparatus does not take note of differences that are solely a matter of orthographic variatio n or that involve only elision, crasis, movable \u043d, interchange between first and second aorist verb endings, and the like; it does record all other differences between the SBL text and the texts of the five other editions just listed. </p><p> The four primary editions (WH Treg NIV RP) are cited for every variation unit (of which there are 6,928). NA is cited only when it differs from NIV. Occasionally a marginal reading of WH or Treg or the text of another edition is cited, usually in support of a reading adopted b y the editor that is not found in any of the four primary editions, but sometimes in other circumstances as well. </p>";
      description += "<p> In each note, the reading of the text is always presented first, in bold, followed by its supporting evidence; the variant reading(s) and supp orting evidence follow. Because the different editions use single brackets ([ ]) in the text in different ways, the apparatus does not record details regarding an edition&rsquo;s use of brackets in its text. </p><p> </em> <strong> Symbols Used in the Notes </p><p> </strong> <strong> </p><p style='margin-left:3.6em'> Separates multiple variation units within a verse. </p><p style='margin-left:3.6em'> <strong> ] </p><p style='margin-left:3.6em'> Separates the reading of the text (and its support) from variant readings. </p><p style='margin-left:3.6em'> <strong> ; </p><p style='margin-left:3.6em'> Separates multiple variants within a single variation unit. </p><p style='margin-left:3.6em'> <strong> + </p><p style='margin-left:3.6em'> The following text is added by the listed witness(es). </p><p style='margin-left:3.6em'> <strong> - </p><p style='margin-left:3.6em'> The indicated text is omitted by the listed witness(es). </p><p style='margin-left:3.6em'> <strong> [[ ]] </p><p style='margin-left:3.6em'> Used by Westcott and Hort to mark material that they did not think belonged to the genuine text but that they did not feel free to remove completely from their printed text due to its antiquity or intrinsic interest. When placed around their initials in the apparatus (i.e., [[WH]]), double brackets signal that WH placed them around the text or variant reading in question. </p><p style='margin-left:3.6em'> <strong> \u2026 </p><p style='margin-left:3.6em'> </strong> Replaces identical text shared by all the variants in a particular variation unit. </p><p style='margin-left:3.6em'> <strong> Abbreviations Used in the Notes </p><p> </strong> <strong> ECM </p><p style='margin-left:3.6em'> <em> Novum Testamentum Graecum: Editio Critica Maior , ed. The Institute for New Testament Textual Research, vol. 4: Catholic Letters, ed. Barbara Aland, Kurt Aland, Gerd Mink, Holger Strutwolf, and Klaus Wachtel (4 installments; Stuttgart: Deutsche Biblegesellschaft, 1997 2005): inst. 1: <em> James (1997; 2nd rev. impr., 1998); inst. 2: <em> The Letters of Peter (2000); inst. 3: <em> The First Letter of John (2003); inst. 4: <em> The Second and Third Letter of John , <em> The Letter of Jude (2005). </p><p style='margin-left:7.2em'> <strong><em> em <strong> </p><p style='margin-left:3.6em'> emendation </p><p style='margin-left:7.2em'> <strong> Greeven </p><p style='margin-left:3.6em'> Indicates a reading printed as the text by Heinrich Greeven in Albert Huck, <em> Synopse der drei ersten Evangelien/Synopsis of the First Three Gospels (13th ed. fundamentally revised by Heinrich Greeven; T\u00fc bingen: Mohr Siebeck), 1981). </p><p style='margin-left:7.2em'> <strong> Holmes </p><p style='margin-left:3.6em'> Indicates a reading preferred by the editor that is not found in any of the four primary editions. </p><p style='margin-left:7.2em'> <strong> NA </p><p style='margin-left:3.6em'> Represents the NA/UBS editions, which all print the identical Greek text. NA is explicitly cited only when it differs from NIV. </p>";
      description += "<p style='margin-left:7.2em'> <strong> NIV </p><p style='margin-left:3.6em'> Richard J. Goodrich and Albert L. Lukaszewski, eds., <em> A Reader&rsquo;s Greek New Testament (Grand Rapids: Zondervan, 2003). </p><p style='margin-left:7.2em'> <strong> RP </p><p style='margin-left:3.6em'> <em> The New Testament in the Original Greek: Byzantine Textform 2005 , compiled and arranged by Maurice A. Robinson and William G. Pierpont (Southborough, Mass.: Chilton, 2005). </p><p style='margin-left:7.2em'> <strong> TR </p><p style='margin-left:3.6em'> <em> Textus Receptus (\"Received Text\"). The phrase technically designates the edition of the Greek New Testament printed by the Elziver Brothers in 1633; in generic use it can designate not only the Elziver text but also its precursors (Erasmus, Stephanus, and Beza) or any similar text. </p><p style='margin-left:7.2em'> <strong> Treg </p><p style='margin-left:3.6em'> Samuel Prideaux Tregelles, <em> The Greek New Testament, Edited from Ancient Authorities, with their Various Readings in Full, and the Latin Version of Jerome (London: Bagster; Stewart, 1857 1879). </p><p style='margin-left:7.2em'> <strong> Treg <strong> marg <strong> </p><p style='margin-left:3.6em'> Indicates a reading printed by Tregelles in the margin of his edition. </p><p style='margin-left:7.2em'> <strong> WH </p><p style='margin-left:3.6em'> Brooke Foss Westcott and Fenton John Anthony Hort, <em> The New Testament in the Original Greek , vol. 1: <em> Text ; vol. 2: <em> Introduction [and] <em> Appendix (Cambridge: Macmillan, 1881). </p><p style='margin-left:7.2em'> <strong> WH <strong> app <strong> </p><p style='margin-left:3.6em'> Indicates a reading discussed by WH in the <em> Appendix to their edition (in vol. 2). </p><p style='margin-left:7.2em'> <strong> WH <strong> marg <strong> </p><p style='margin-left:3.6em'> Indicates an alternative reading printed by WH in the margin of their edition. </p><p style='margin-left:7.2em'> </em></strong> <strong> Understanding the Apparatus: A Brief Guide </p><p> </strong> <em> twEditors Note: <em> <em> <em> Visit HYPERLINK \"http://www.sblgnt.com/about/introduction/\" <em> http://www.sblgnt.com/about/introduction/ <em> for a live view of the symbols used by SBL in their editions. The symbols, et.al. do not strictly apply to this version as presented in theWord, as the Apparatus is notated via inline footnotes. <em> </p><p style='margin-left:3.6em'> This brief guide supplements what is said above about the apparatus to the SBLGNT by offering further explanation and examples. </p><p> The textual apparatus provides a textual note for each of the more than 6,900 instances of variation in the SBLGNT. In each note, the marked reading in the text is always listed first, in bold, and followed immediately by its supporting evidence. The separator bracket (]) comes next, followed by the variant reading(s) and supportin g evidence. Multiple variation units in the same verse are separated by a bullet ( ), as in all three examples below. Multiple variant readings in the same variation unit are separated by a semicolon (;), as in the second variant in Matt 22:30 below ( \u00f4\u00ef\u1fe6? \u00e8\u00e5\u00ef\u1fe6? RP; WH Treg NIV ). </p>";
      description += "<p> Symbols in the text alert the reader to the presence of textual notes in the apparatus. If the same word is marked a second time in the same verse, the \u2e01? symbol is used to mark the second occurrence (as in Matt 10:28 below, twice). If an identical multiword phrase is marked a second time in the same verse, the \u2e04?\u2e05? symbols are used to mark the second occurrence (as in John 18:39 below). In both cases, for clarity the symbols are repeated in the textual note. (More complex cases are discussed below.) </p><p> </em> <strong> Matt 10:28 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 28 \u00ea\u00e1\u1f76? \u00ec\u1f74? \u2e00?\u00f6\u00ef\u00e2\u00e5\u1fd6?\u00f3\u00e8\u00e5 \u1f00?\u00f0\u1f78? \u00f4\u1ff6?\u00ed \u1f00?\u00f0\u00ef\u00ea\u00f4\u00e5\u00ed\u00fc\u00ed\u00f4\u00f9\u00ed \u00f4\u1f78? \u00f3\u1ff6?\u00ec\u00e1 \u00f4\u1f74?\u00ed \u00e4\u1f72? \u00f8\u00f5\u00f7\u1f74?\u00ed \u00ec\u1f74? \u00e4\u00f5\u00ed\u00e1\u00ec\u00dd\u00ed\u00f9\u00ed \u1f00?\u00f0\u00ef\u00ea\u00f4\u00e5\u1fd6?\u00ed\u00e1\u00e9\u0387? \u2e01?\u00f6\u00ef\u00e2\u00e5\u1fd6?\u00f3\u00e8\u00e5 \u00e4\u1f72? \u00ec\u1fb6?\u00eb\u00eb\u00ef\u00ed \u00f4\u1f78?\u00ed \u00e4\u00f5\u00ed\u00dc\u00ec\u00e5\u00ed\u00ef\u00ed \u2e00?\u00ea\u00e1\u1f76? \u00f8\u00f5\u00f7\u1f74?\u00ed \u2e01?\u00ea\u00e1\u1f76? \u00f3\u1ff6?\u00ec\u00e1 \u1f00?\u00f0\u00ef\u00eb\u00dd\u00f3\u00e1\u00e9 \u1f10?\u00ed \u00e3\u00e5\u00dd\u00ed\u1fc3? . </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 28 \u2e00?\u00f6\u00ef\u00e2\u00e5\u1fd6?\u00f3\u00e8\u00e5 Treg NIV RP ] \u00f6\u00ef\u00e2\u00e7\u00e8\u1fc6?\u00f4\u00e5 WH \u2e01?\u00f6\u00ef\u00e2\u00e5\u1fd6?\u00f3\u00e8\u00e5 WH NIV ] \u00f6\u00ef\u00e2\u00de\u00e8\u00e7\u00f4 \u00e5 Treg RP \u2e00?\u00ea\u00e1\u1f76? WH Treg NIV ] + \u00f4\u1f74?\u00ed RP \u2e01?\u00ea\u00e1\u1f76? WH Treg NIV ] + \u00f4\u1f78? RP </p><p style='margin-left:3.6em'> <strong> John 18:39 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 39 \u1f14?\u00f3\u00f4\u00e9\u00ed \u00e4\u1f72? \u00f3\u00f5\u00ed\u00de\u00e8\u00e5\u00e9\u00e1 \u1f51?\u00ec \u1fd6?\u00ed \u1f35?\u00ed\u00e1 \u1f15?\u00ed\u00e1 \u1f00? \u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 \u1f51?\u00ec\u1fd6?\u00ed \u1f10?\u00ed \u00f4\u1ff7? \u00f0\u00dc\u00f3\u00f7\u00e1\u0387? \u00e2\u00ef\u00fd\u00eb\u00e5\u00f3\u00e8\u00e5 \u00ef\u1f56?\u00ed \u2e04?\u1f00?\u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 \u1f51?\u00ec\u1fd6?\u00ed \u2e05? \u00f4\u1f78?\u00ed \u00e2\u00e1\u00f3\u00e9\u00eb\u00dd\u00e1 \u00f4\u1ff6?\u00ed \u1f38?\u00ef\u00f5\u00e4\u00e1\u00df\u00f9\u00ed ; </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 39 \u1f00?\u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 \u1f51?\u00ec\u1fd6?\u00ed WH Treg NIV ] \u1f51?\u00ec\u1fd6?\u00ed \u1f00?\u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 RP \u1f00?\u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 \u1f51?\u00ec\u1fd6?\u00ed WH Treg NIV ] \u1f51?\u00ec\u1fd6?\u00ed \u1f00?\u00f0\u00ef\u00eb\u00fd\u00f3\u00f9 RP </p><p style='margin-left:3.6em'> <strong> Matt 22:30 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 30 \u1f10?\u00ed \u00e3\u1f70?\u00f1 \u00f4\u1fc7? \u1f00?\u00ed\u00e1\u00f3\u00f4\u00dc\u00f3\u00e5\u00e9 \u00ef\u1f54?\u00f4\u00e5 \u00e3\u00e1 \u00ec\u00ef\u1fe6?\u00f3\u00e9\u00ed \u00ef\u1f54?\u00f4\u00e5 \u2e00?\u00e3\u00e1\u00ec\u00df\u00e6\u00ef\u00ed\u00f4\u00e1\u00e9 , \u1f00? \u00eb\u00eb&rsquo; \u1f61?\u00f2 \u1f04?\u00e3\u00e3\u00e5\u00eb\u00ef\u00e9 \u2e00?\u00e8\u00e5\u00ef\u1fe6? \u1f10?\u00ed \u2e00?\u00f4\u1ff7? \u00ef\u1f50?\u00f1\u00e1\u00ed\u1ff7? \u00e5\u1f30?\u00f3\u00e9\u00ed\u0387? </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 30 \u00e3\u00e1\u00ec\u00df\u00e6\u00ef\u00ed\u00f4\u00e1\u00e9 WH Treg NIV ] \u1f10?\u00ea\u00e3\u00e1\u00ec\u00df\u00e6\u00ef \u00ed\u00f4\u00e1\u00e9 RP \u00e8\u00e5\u00ef\u1fe6? Holmes ] \u00f4\u00ef\u1fe6? \u00e8\u00e5\u00ef\u1fe6? RP; WH Treg NIV \u00f4\u1ff7? WH Treg NIV ] RP </p><p style='margin-left:3.6em'> Variant readings can be one of three types: addition, omission, or substitution. An addition is signaled by the plus sign (+), which indicates that the following word or words are added to the reading of the text by the supporting edition(s) listed after the additional words. In Matt 10:28 above, for example, taking the third and fourth variants together, the SBL text reads \u00ea\u00e1\u1f76? \u00f8\u00f5\u00f7\u1f74?\u00ed \u00ea\u00e1\u1f76? \u00f3\u1ff6?\u00ec\u00e1 (with WH Treg NIV), while the RP text adding \u00f4\u1f74?\u00ed after \u2e00?\u00ea\u00e1\u1f76? and \u00f4\u1f78? after \u2e01?\u00ea\u00e1\u1f76? reads \u00ea\u00e1\u1f76? \u00f4\u1f74?\u00ed \u00f8\u00f5\u00f7\u1f74?\u00ed \u00ea\u00e1\u1f76? \u00f4\u1f78? \u00f3\u1ff6?\u00ec\u00e1. </p><p style='margin-left:3.6em'> An omission is signaled by the minus sign ( ) or dash, which indicates that the word(s) marked in the text are omitted by the supporting edition(s) listed after the minus sign. In the second variant in Matt 22:30 above, where the SBL text reads \u1f61?\u00f2 \u1f04?\u00e3\u00e3\u00e5\u00eb\u00ef\u00e9 \u00e8\u00e5\u00ef\u1fe6?, WH Treg NIV omit the word \u00e8 \u00e5\u00ef\u1fe6? , and thus read only \u1f61?\u00f2 \u1f04?\u00e3\u00e3\u00e5 \u00eb\u00ef\u00e9 (see also the last variant in 22:30). </p><p style='margin-left:3.6em'> If there is neither a plus nor a minus sign, the variant reading is a substitution: the word(s) marked in the text are replaced by the word(s) in the variant reading by the supporting edition(s) listed after the variant reading. In the first variant in Matt 10:28, for example, the SBL text reads \u00f6\u00ef\u00e2\u00e5\u1fd6?\u00f3\u00e8\u00e5 (with Treg NIV RP), while the WH text reads \u00f6\u00ef\u00e2\u00e7\u00e8\u1fc6?\u00f4\u00e5 (see also the second variant in this verse, both variants in John 18:39, and the first variant in 22:30). </p>";
      description += "<p style='margin-left:3.6em'> <strong> 1 Cor 12:10 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 10 \u2e00?\u1f04?\u00eb\u00eb\u1ff3? \u1f10?\u00ed\u00e5\u00f1\u00e3\u00de\u00ec\u00e1\u00f4\u00e1 \u00e4\u00f5\u00ed\u00dc\u00ec\u00e5\u00f9\u00ed , \u2e01?\u1f04?\u00eb\u00eb\u1ff3? \u00f0\u00f1\u00ef\u00f6\u00e7\u00f4\u00e5\u00df\u00e1 , \u2e00? 1 \u1f04?\u00eb\u00eb\u1ff3? \u00e4\u00e9\u00e1\u00ea\u00f1\u00df\u00f3\u00e5\u00e9\u00f2 \u00f0\u00ed\u00e5\u00f5\u00ec\u00dc\u00f4\u00f9\u00ed , \u2e00?\u1f11?\u00f4\u00dd\u00f1\u1ff3? \u00e3\u00dd\u00ed\u00e7 \u00e3\u00eb\u00f9\u00f3\u1ff6?\u00ed , \u2e00? 2 \u1f04?\u00eb\u00eb\u1ff3? \u1f11?\u00f1\u00ec\u00e7\u00ed\u00e5\u00df\u00e1 \u00e3\u00eb\u00f9\u00f3\u1ff6?\u00ed\u0387? </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 10 \u2e00?\u1f04?\u00eb\u00eb\u1ff3? Holmes ] + \u00e4\u1f72? WH Treg NIV RP \u2e01?\u1f04?\u00eb\u00eb\u1ff3? Treg ] + \u00e4\u1f72? WH NIV RP \u2e00? 1 \u1f04?\u00eb\u00eb\u1ff3? Treg ] + \u00e4\u1f72? WH NIV RP \u1f11?\u00f4\u00dd\u00f1\u1ff3? WH Treg NIV ] + \u00e4 \u1f72? RP \u2e00? 2 \u1f04?\u00eb\u00eb\u1ff3? Holmes ] + \u00e4\u1f72? WH Treg NIV RP </p><p style='margin-left:3.6em'> <strong> Luke 22:43-44 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 43 \u1f64?\u00f6\u00e8\u00e7 \u00e4\u1f72? \u00e1\u1f50?\u00f4\u1ff7? \u1f04?\u00e3\u00e3\u00e5\u00eb\u00ef\u00f2 \u2e00?\u1f00?\u00f0&rsquo; \u00ef\u1f50?\u00f1\u00e1\u00ed\u00ef\u1fe6? \u1f10?\u00ed\u00e9\u00f3\u00f7\u00fd\u00f9\u00ed \u00e1\u1f50?\u00f4\u00fc\u00ed . 44 \u00ea\u00e1\u1f76? \u00e3\u00e5\u00ed\u00fc\u00ec\u00e5\u00ed\u00ef\u00f2 \u1f10?\u00ed \u1f00?\u00e3\u00f9\u00ed\u00df\u1fb3? \u1f10?\u00ea\u00f4\u00e5\u00ed\u00dd\u00f3\u00f4\u00e5\u00f1\u00ef\u00ed \u00f0\u00f1\u00ef\u00f3\u00e7\u00fd\u00f7\u00e5\u00f4\u00ef\u0387? \u2e04?\u00ea\u00e1\u1f76? \u1f10?\u00e3\u00dd\u00ed\u00e5\u00f4\u00ef \u2e05? \u1f41? \u1f31?\u00e4\u00f1\u1f7c?\u00f2 \u00e1\u1f50?\u00f4\u00ef\u1fe6? \u1f61?\u00f3\u00e5\u1f76? \u00e8\u00f1\u00fc\u00ec\u00e2\u00ef\u00e9 \u00e1\u1f35?\u00ec\u00e1\u00f4\u00ef\u00f2 \u00ea\u00e1\u00f4\u00e1\u00e2\u00e1\u00df\u00ed\u00ef\u00ed\u00f4\u00e5\u00f2 \u1f10?\u00f0\u1f76? \u00f4\u1f74?\u00ed \u00e3\u1fc6?\u00ed . </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 43 44 \u1f64?\u00f6\u00e8\u00e7 \u00e4\u1f72? \u2026 \u1f10?\u00f0\u1f76? \u00f4\u1f74? \u00ed \u00e3\u1fc6?\u00ed. Treg NIV RP ] \u27e6? WH \u27e7? \u1f00?\u00f0\u1fbd? NIV RP ] \u1f00?\u00f0\u1f78? \u00f4\u00ef\u1fe6? \u27e6? WH \u27e7? Treg \u00ea\u00e1\u1f76? \u1f10?\u00e3\u00dd\u00ed\u00e5\u00f4\u00ef \u27e6? WH \u27e7? NIV ] \u1f10?\u00e3\u1f73?\u00ed\u00e5\u00f4\u00ef \u00e4\u1f72? Treg RP </p><p style='margin-left:3.6em'> Here the symbols mark off a variant involving the inclusion (by Treg NIV RP) or omission (by WH) of verses 43 44. Within that larger variant, a smaller multiword variant involves a word-order difference. Since the \u201copening\u201d symbol always is matched by a \u201cclosing\u201d symbol, and the other symbol always corresponds with its&rsquo; counterpart , it is possible to \u201cnest\u201d the two variants without confusion as to where each begins and ends. </p><p style='margin-left:3.6em'> This variant offers an opportunity to comment on the use of another symbol, \u27e6? WH \u27e7? . There are some verses that Westcott and Hort did not think belonged to the genuine text but that they did not feel free to remove completely from their printed text due to its antiquity or intrinsic interest. In the first entry in the apparatus ( \u1f64?\u00f6\u00e8\u00e7 \u00e4\u1f72? \u2026 \u1f10?\u00f0\u1f76? \u00f4\u1f74?\u00ed \u00e3\u1fc6?\u00ed. Treg NIV RP ] \u27e6? WH \u27e7? ), the symbol \u27e6? WH \u27e7? signals that Westcott and Hort placed verses 43 44 inside double brackets, whereas Treg NIV RP included them in their texts. In the third variant ( \u00ea\u00e1\u1f76? \u1f10?\u00e3\u00dd\u00ed\u00e5\u00f4\u00ef \u27e6? WH \u27e7? NIV ] \u1f10?\u00e3\u1f73?\u00ed\u00e5\u00f4\u00ef \u00e4\u1f72? Treg RP ), involving a difference in word order, the presence of \u27e6? WH \u27e7? signals that Westcott and Hort support the same word order as NIV and reminds us that they did not view the phrase (or the verse of which it is a part) as part of the original text. </p><p style='margin-left:3.6em'> <strong> John 13:2 </p><p> </strong> <strong> Text </p><p style='margin-left:3.6em'> </strong> 2 \u00ea\u00e1\u1f76? \u00e4\u00e5\u00df\u00f0\u00ed\u00ef\u00f5 \u2e00?\u00e3\u00e9\u00ed\u00ef\u00ec\u00dd\u00ed\u00ef\u00f5 , \u00f4\u00ef\u1fe6? \u00e4\u00e9\u00e1\u00e2\u00fc\u00eb\u00ef\u00f5 \u1f24?\u00e4\u00e7 \u00e2\u00e5\u00e2\u00eb\u00e7\u00ea\u00fc\u00f4\u00ef\u00f2 \u00e5\u1f30?\u00f2 \u00f4\u1f74?\u00ed \u00ea\u00e1\u00f1\u00e4\u00df\u00e1\u00ed \u1f35?\u00ed\u00e1 \u00f0\u00e1\u00f1\u00e1\u00e4\u00ef\u1fd6? \u00e1\u1f50?\u00f4\u1f78?\u00ed \u1f38? \u00ef\u00fd\u00e4\u00e1\u00f2 \u00d3\u00df\u00ec\u00f9\u00ed\u00ef\u00f2 \u2e00?\u1f38?\u00f3\u00ea\u00e1\u00f1\u00e9\u00fe\u00f4\u00ef\u00f5 , </p><p style='margin-left:3.6em'> <strong> Textual note in apparatus </p><p style='margin-left:3.6em'> </strong> 2 \u00e3\u00e9\u00ed\u00ef\u00ec\u00dd\u00ed\u00ef\u00f5 WH Treg NIV ] \u00e3\u00e5\u00ed\u00ef\u00ec\u00dd\u00ed\u00ef\u00f5 RP \u1f35?\u00ed\u00e1 \u00f0\u00e1\u00f1\u00e1\u00e4\u00ef\u1fd6? \u00e1\u1f50?\u00f4\u1f78?\u00ed \u1f38?\u00ef\u00fd\u00e4\u00e1\u00f2 \u00d3\u00df\u00ec\u00f9\u00ed\u00ef\u00f2 \u1f38?\u00f3\u00ea. WH Treg NIV ] \u1f38?\u00ef\u00fd\u00e4\u00e1 \u00d3\u00df\u00ec\u00f9\u00ed\u00ef\u00f2 \u1f38?\u00f3\u00ea. \u1f35?\u00ed\u00e1 \u00e1\u1f50?\u00f4\u1f78?\u00ed \u00f0\u00e1\u00f1\u00e1\u00e4\u1ff7? RP \u1f38?\u00f3\u00ea\u00e1\u00f1\u00e9\u00fe\u00f4\u00ef\u00f5 NIV RP ] \u1f38?\u00f3\u00ea\u00e1\u00f1\u00e9\u00fe\u00f4\u00e7\u00f2 WH Treg </p><p style='margin-left:3.6em'> In this instance, the word-order variation ( \u1f35?\u00ed\u00e1 \u00f0\u00e1\u00f1\u00e1\u00e4\u00ef\u1fd6? \u00e1\u1f50?\u00f4\u1f78?\u00ed \u1f38?\u00ef\u00fd\u00e4\u00e1\u00f2 \u00d3\u00df\u00ec\u00f9\u00ed\u00ef\u00f2 \u1f38?\u00f3\u00ea\u00e1\u00f1\u00e9\u00fe\u00f4\u00ef\u00f5 ) is unrelated to the separate variant involving the spelling of \u1f38?\u00f3\u00ea\u00e1\u00f1\u00e9\u00fe\u00f4\u00ef\u00f5 , so they have been set up as separate variants, the smaller one \u201cnested\u201d inside the larger. The larger variant deals with the word-order variation, while the other variant deals with the spelling variation. </p>";
      description += "<p style='margin-left:3.6em'> Two other matters call for comment. One is punct uation, which in general is not taken into account in the textual notes. Occasionally, however, a variant may carry with it consequences for how the verse is punctuated. In these cases, punctuation is included in the textual note, as in the second variant in Rev 21:4: </p><p style='margin-left:3.6em'> 4 \u1f10?\u00ea WH Treg NIV ] \u1f00?\u00f0\u1f78? RP \u1f14?\u00f4\u00e9. WH ] \u1f14?\u00f4\u00e9, \u1f45?\u00f4\u00e9 Treg NIV RP </p><p style='margin-left:3.6em'> Here the inclusion of \u1f45?\u00f4\u00e9 (supported by Treg NIV RP) alters the syntax of the sentence and so requires a change in punctuation, from the full stop of WH to a comma. The textual note, therefore, indicates both the textual variants and the punctuation that corresponds with them. </p><p style='margin-left:3.6em'> 37 \u00f4\u1f78? \u00f0\u00e5\u00f1\u00e9\u00f3\u00e5\u1fe6?\u00ef\u00ed \u00f4\u1ff6?\u00ed \u00ea\u00eb\u00e1 \u00f3\u00ec\u00dc\u00f4\u00f9\u00ed \u1f26?\u00f1\u00e1\u00ed WH Treg NIV ] \u1f26?\u00f1\u00e1\u00ed \u00f4\u1f78? \u00f0\u00e5\u00f1\u00e9\u00f3\u00e5\u1fe6?\u00ef\u00ed \u00f4\u1ff6?\u00ed \u00ea\u00eb\u00e1\u00f3\u00ec\u00dc\u00f4\u00f9\u00ed RP </p><p style='margin-left:3.6em'> The use of ellipses to replace exactly the same words in each variant result in a shorter note: </p><p style='margin-left:3.6em'> 37 \u00f4\u1f78? \u2026 \u00ea\u00eb\u00e1\u00f3\u00ec\u00dc\u00f4\u00f9\u00ed \u1f26?\u00f1\u00e1\u00ed WH Treg NIV ] \u1f26?\u00f1\u00e1\u00ed \u00f4\u1f78? \u2026 \u00ea\u00eb\u00e1\u00f3\u00ec\u00dc\u00f4\u00f9\u00ed RP. </p><p style='margin-left:3.6em'> In other cases the use of ellipses helps to make clear the places where two or more textual variants actually differ. In Acts 9:31, for example, the entire verse is enclosed by a pair of multiword variant markers ( 31 \u1f29? \u00ec\u1f72?\u00ed \u00ef\u1f56?\u00ed \u1f10?\u00ea\u00ea\u00eb\u00e7\u00f3\u00df\u00e1 \u00ea\u00e1\u00e8&rsquo; \u1f45?\u00eb\u00e7\u00f2 \u00f4\u1fc6?\u00f2 \u1f38?\u00ef\u00f5\u00e4\u00e1\u00df\u00e1\u00f2 \u00ea\u00e1\u1f76? \u00c3\u00e1\u00eb\u00e9\u00eb\u00e1\u00df\u00e1\u00f2 \u00ea\u00e1\u1f76? \u00d3\u00e1\u00ec\u00e1\u00f1\u00e5\u00df\u00e1\u00f2 \u00e5\u1f36?\u00f7\u00e5\u00ed \u00e5\u1f30?\u00f1\u00de\u00ed\u00e7\u00ed \u00ef\u1f30?\u00ea\u00ef\u00e4\u00ef\u00ec\u00ef\u00f5\u00ec\u00dd\u00ed\u00e7 , \u00ea\u00e1\u1f76? \u00f0\u00ef\u00f1\u00e5\u00f5\u00ef\u00ec\u00dd\u00ed\u00e7 \u00f4\u1ff7? \u00f6\u00fc\u00e2\u1ff3? \u00f4\u00ef\u1fe6? \u00ea\u00f5\u00f1\u00df\u00ef\u00f5 \u00ea \u00e1\u1f76? \u00f4\u1fc7? \u00f0\u00e1\u00f1\u00e1\u00ea\u00eb\u00de\u00f3\u00e5\u00e9 \u00f4\u00ef\u1fe6? \u1f01?\u00e3\u00df\u00ef\u00f5 \u00f0\u00ed\u00e5\u00fd\u00ec\u00e1\u00f4\u00ef\u00f2 \u1f10?\u00f0\u00eb\u00e7\u00e8\u00fd \u00ed\u00e5\u00f4\u00ef ). The apparatus, however, looks like this: </p><p style='margin-left:3.6em'> 31 \u1f29? ... \u1f10?\u00ea\u00ea\u00eb\u00e7\u00f3\u00df\u00e1 ... \u00e5\u1f36?\u00f7\u00e5\u00ed ... \u00ef \u1f30?\u00ea\u00ef\u00e4\u00ef\u00ec\u00ef\u00f5\u00ec\u00dd\u00ed\u00e7 ... \u00f0\u00ef\u00f1\u00e5\u00f5\u00ef\u00ec\u00dd\u00ed\u00e7 ... \u1f10?\u00f0\u00eb\u00e7\u00e8\u00fd\u00ed\u00e5\u00f4\u00ef WH Treg NIV ] \u00c1\u1f31? ... \u1f10?\u00ea\u00ea\u00eb\u00e7\u00f3\u00df\u00e1\u00e9 ... \u00e5\u1f36?\u00f7\u00ef \u00ed ... \u00ef\u1f30?\u00ea\u00ef\u00e4\u00ef\u00ec\u00ef\u00fd\u00ec\u00e5\u00ed\u00e1\u00e9 ... \u00f0\u00ef\u00f1\u00e5\u00f5\u00fc\u00ec\u00e5\u00ed\u00e1\u00e9 ... \u1f10?\u00f0\u00eb\u00e7\u00e8\u00fd\u00ed\u00ef\u00ed\u00f4\u00ef RP </p><p style='margin-left:3.6em'> Here the ellipses not only save space but also reveal clearly the places where the variant readings differ and the nature of the variation (singular versus plural). </p><p style='margin-left:3.6em'> <em> finis </p><br>";
      // This branch assigns neither size nor image names, so those fields keep whatever they held
      // before the call.
      language = "grc";
      publisher = "";

    } else if (baseName.equals("ArmWestern")) {
      title = "Western Armenian New Testament of 1853";
      description += "The Western Armenian New Testament of 1853<br>";
      language = "hy";
      fileSize = "0.9 MB";
      publisher = "";
    } else if (baseName.equals("IndBaru")) {
      title = "Indonesian Terjemahan Baru";
      description += "<b>Indonesian Terjemahan Baru</b><p>" + " Copyright Lembaga Alkitab Indonesia (Indonesian Bible Society), 1994."
          + " <p>" + " Released for non-profit scholarly and personal use." + " <p>" + " Not to be sold for profit." + " <p>"
          + " When making formal public reference to the materials, please acknowlege The Indonesian"
          + " Bible Society (Lembaga Alkitab Indonesia) as the copyright holder.<br>";

      // This branch does not assign publisher, so it keeps its previous value instead of being set
      // to an empty string as in most other branches.
      language = "id";
      fileSize = "3.4 MB";

    } else if (baseName.equals("IndLama")) {
      title = "Indonesian Terjemahan Lama";
      description += "<b>Indonesian Terjemahan Lama</b><br>";
      language = "id";
      fileSize = "3.5 MB";
      publisher = "";

    } else if (baseName.equals("IndSeha")) {
      title = "Indonesian Bahasa Seharihari";
      description += "<b>Indonesian Terjemahan Baru</b><p>" + " Copyright Lembaga Alkitab Indonesia (Indonesian Bible Society), 1994."
          + " <p>" + " Released for non-profit scholarly and personal use." + " <p>" + " Not to be sold for profit." + " <p>"
          + " When making formal public reference to the materials, please acknowlege The Indonesian"
          + " Bible Society (Lembaga Alkitab Indonesia) as the copyright holder.<br>";

      language = "id";
      fileSize = "3.3 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "Lembaga Alkitab Indonesia";

    } else if (baseName.equals("PolNBG")) {
      title = "NBG Polish Bible";
      description += "<p>" + "Cale Pismo natchnione jest przez Boga oraz pomocne do nauki, do dowodu "
          + ", do rewizji, do wychowania dzieci w sprawiedliwosci;" + "<br />";
      description += "aby czlowiek Boga byl przygotowany i wyposazony do kazdego szlachetnego dzialania.</p>";
      description += "<p>Zas zaswiadczam kazdemu, kto slucha sl\u00f3w proroctwa tego zwoju: Jesli ktos doda do tego - B\u00f3g doda na niego cios\u00f3w opisanych w tym zwoju. A jesli ktos ujmie ze sl\u00f3w proroctwa tego zwoju - B\u00f3g ujmie jego czesc  ze Zwoju Zycia i ze swietego miasta; tych, co sa opisane w tym zwoju.</p>";
      description += "<hr/>";
      description += "" + "<p align=\"center\">" + "<b><span>INFORMACJE O NOWEJ BIBLII GDANSKIEJ</span></b></p>" + "<p>"
          + "<span>Slaskie Towarzystwo Biblijne przedstawia nowe tlumaczenie Pisma Swietego (Biblii); przede wszystkim dziekujac Panu Jezusowi, ze pozwolil nam wykonac to zadanie. </span></p>"
          + "<p>"
          + "<span>Przeklad ten nie jest jednak oderwany od tlumaczen dokonanych w przeszlosci. Jako punkt wyjscia przyjelismy tak zwana Biblie <i>Gdanska,</i> wydana przed 360 laty. Stad nazwa niniejszego przekladu - <i>Nowa</i> Biblia <i> Gdanska</i>.";
      description += "</span>";
      description += "</p>";
      description += "";
      description += "<p>";
      description += "<span>Stary Testament opracowalismy na bazie hebrajsko - polskiego przekladu <i> Tanach</i> - dokonanego przez Izaaka Cylkowa, greckiego tekstu Septuaginty oraz Biblii Gdanskiej; zas Nowy Testament tlumaczylismy ze zbioru greckich manuskrypt\u00f3w, znanych jako &quot;Textus Receptus&quot;. </span></p>";
      description += "<p>";
      description += "<span>R\u00f3znice, badz odniesienia, oznaczono symbolami: <b><s><sup>TR</sup></s></b>"
          + " <s>Textus Receptus</s>, <b><sup>C</sup> C</b>ylkow, <b><sup>S </sup>S</b>eptuaginta, "
          + "<b><sup>BG </sup>B</b>iblia <b>G</b>danska.<br /><br /> "
          + "Czerwonym drukiem napisano numeracje wierszy, gwiazdki *, symbole odnosnik\u00f3w oraz slowa dodane; "
          + "niebieskim \u2013 odniesienia do innych Ksiag.  </span> </p>";
      description += "<p>";
      description += "<span>W przypisach najczesciej podajemy rozszerzone znaczenie hebrajskich, lub greckich sl\u00f3w. "
          + "Poniewaz nie zawsze jeden polski wyraz przekazuje istotne elementy semantycznej struktury slowa "
          + "oryginalu i niekiedy, aby go glebiej zrozumiec, trzeba sie posilkowac kilkoma wyrazami.  </span> </p>";
      description += "<p>";
      description += "<span>Prawa autorskie nie zastrzezone. Powielanie, kopiowanie i propagowanie"
          + " tekstu NBG jak najbardziej wskazane (bez zadnych dodatk\u00f3w w tekscie, czy uzupelnien Pisma). <br /><br /> "
          + "Zainteresowanych drukiem calosci Pisma prosimy o kontakt ze STB. </span> </p>";
      description += "";
      description += "<p align=\"center\">";
      description += "<b><span>Slaskie Towarzystwo Biblijne w Katowicach </span></b><br/>"
          + " <a href=\"http://www.biblest.com.pl\">http://www.biblest.com.pl</a></p><br>";

      language = "pl";
      fileSize = "3.5 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "";

    } else if (baseName.equals("PolPUBG")) {
      title = "Uwsp\u00f3\u0142cze\u015bniona Biblia Gda\u0144ska (NT)";
      description += "<p>" + "   Uwsp\u00f3\u00b3cze\u009cniona Biblia Gda\u00f1ska (NT)</p>"
          + "<p> This project is being undertaken by the Gate of Hope Foundation. Its founders are Mark Dalton and Paul Hayes. Mark and Paul have both been pastors and gospel preachers for more than 25 years. They are working closely with Polish nationals to update the old "
          + " grammar and vocabulary of the 1632 Polish Gda\u00f1sk Bible. As of August 2009, the New Testament is finished and is being printed. It should be available by October 15. For more information, visit the website at "
          + " www.wrotanadziei.org .</p>" + "<p> Ten projekt jest realizowany przez Fundacj\u00ea Wrota Nadziei. Fundatorami s\u00b9 Mark Dalton i Paul Hayes. Mark and Paul s\u00b9 pastorami i kaznodziejami ewangelii od ponad 25-ciu lat. Pracuj\u00b9 " + "\tcci" + "\tcle z Polakami, \u00bfeby uwsp\u00f3\u00b3cze\u009cni'e6 archaiczn'b9 gramatyk'ea i s'b3ownictwo Biblii Gda'f1skiej z roku 1632. Od sierpnia 2009, Nowy Testament ju'bf jest gotowy i w trakcie wydruku. Powinien by'e6 w sprzeda'bfy od drugiej po'b3owy pa'9fdziernika. Wi'eacej informacja mo'bfna uzyska'e6 na stronie "+ " www.wrotanadziei.org .</p>"
          + "<p> Copyright Information</p>"
          + "<p>'a9 2009 Gate of Hope Foundation</p>"
          + "<p> The publisher authorizes all copying and distribution of this work both in part and in its entirety, under the condition that it is done completely free of charge and that the content remains completely unchanged. "
          + "Distribution for commercial purposes requires written permission from the Foundation.</p>"
          + "<p> Gate of Hope Foundation</p>"
          + "<p> ul. Armii Ludowej 71b lok. 26</p>"
          + "<p> 87-100 Toru'f1, Polska</p>"
          + "<p> www.wrotanadziei.org</p>"
          + "<p>'a9 2009 Fundacja Wrota Nadziei</p>"
          + "<p> Wydawca wyra'bfa zgod'ea na kopiowanie i rozpowszechnianie</p>"
          + "<p> ca'b3o'9cci lub cz'ea'9cci publikacji, jednak bez czerpania z tego korzy'9cci finansowych </p>"
          + "<p> i bez wprowadzania jakichkolwiek zmian. Powielanie do cel'f3w komercyjnych </p>"
          + "<p> wymaga pisemnej zgody Fundacji.</p>"
          + "<p> Fundacja Wrota Nadziei</p>"
          + "<p> ul. Armii Ludowej 71b lok. 26</p>"
          + "<p> 87-100 Toru\u00f1, Polska</p>"
          + "<p> www.wrotanadziei.org</p><p>  </p><br>";
      language = "pl";
      fileSize = "1.1 MB";
      publisher = "";

    } else if (baseName.equals("PorJFA-RA(Br)")) {
      title = "Tradução de João Ferreira de Almeida (Versão Revista e Atualizada, grafia brasileira)";
      description += "Tradução: - João Ferreira de Almeida: (Versão Revista e Atualizada) <p>"
          + "O Antigo Testamento foi copiado do seguinte «site» Judaico: </p>" + "<p>"
          + "http://www.judaismo-iberico.org/interlinear/tanakh/indexpt.htm </p>" + "<p>"
          + "Também consta nos seguintes «sites» que tem a mesma versão da Bíblia </p>"
          + "<p>http://www.jesus.org.uk/bible/Portuguese </p>" + "<p>"
          + "http://unbound.biola.edu/index.cfm?method=downloads.showDownloadMain </p>" + "<p>"
          + "donde também copiei o antigo e o Novo Testamento, que comparei. </p>" + "<p>"
          + "Obs.: Tinham vários erros e alguns versos corrompidos, mas eu corrigi a maioria dos erros " + "e das corrupções com a ajuda de um dicionário de português "
          + "que construí para o efeito, no editor de texto «PSPad». Consultei várias traduções da Bíblia " + "em paralelo neste programa. «In the beginning was the word» "
          + "Também consultei várias traduções em papel da Bíblia. Consultei ainda a tradução em MP3 no site: </p>" + "<p>http://worldwide.familyradio.org/pt/mp3/bible/frame </p>"
          + "<p>A ortografia continua na forma usada no Brasil, mas corrigidos os erros ortográficos e os versos corrompidos e os " + "que estavam em falta.</p>";

      language = "pt";
      fileSize = "3.4 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "João Ferreira";

    } else if (baseName.equals("PorJFA-RA")) {
      title = "Tradução de João Ferreira de Almeida (Versão Revista e Atualizada, grafia usada na Europa)";
      description += "Tradução: - João Ferreira de Almeida: (Versão Revista e Actualizada) <p>"
          + "O texto desta tradução foi copiado duma antiga versão da </p>" + "<p>" + "Bíblia Sagrada Gratuita por Rui T. Costa. </p>"
          + "<p>Faltava Miqueias 1:12-14; Lucas 9:61; Lucas 22:56; etc.... </p>"
          + "<p>Entre outros Juízes 9:4 estava incompleto. Além de outros que não anotei. "
          + "Também a copiei dos seguintes «sites» que tem a mesma versão da Bíblia </p>" + "<p>"
          + "http://www.jesus.org.uk/bible/Portuguese </p>"
          + "<p>http://unbound.biola.edu/index.cfm?method=downloads.showDownloadMain </p>"
          + "<p>Também copiei o Antigo Testamento, do seguinte site judaico. </p>"
          + "<p>http://www.judaismo-iberico.org/interlinear/tanakh/indexpt.htm </p>" + "<p>"
          + "Obs.: Tinham vários erros e alguns versos corrompidos, mas eu corrigi a maioria dos erros " + "e das corrupções com a ajuda de um dicionário de português "
          + "que construí para o efeito, no editor de texto «PSPad». Consultei várias traduções da Bíblia " + "em paralelo neste programa. «In the beginning was the word» "
          + "Também consultei várias traduções em papel da Bíblia. Consultei ainda a tradução em MP3 no site: </p>" + "<p>http://worldwide.familyradio.org/pt/mp3/bible/frame </p>"
          + "<p>Corrigi a ortografia para a usada em Portugal. Também corrigi vários versos corrompidos e adicionei os que estavam em falta.</p>";

      language = "pt";
      fileSize = "3.4 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "João Ferreira";

    } else if (baseName.equals("PorJFA-RC")) {
      title = "Tradução de João Ferreira de Almeida Revista e Corrigida.";
      description += "Tradução de João Ferreira de Almeida Revista e Corrigida. <BR> "
          + "Translation of João Ferreira de Almeida (corrected). </p>"
          + "<p> Text received from the editor@mail.example (www.wordproject.org), and corrected to the portuguese orthography, "
          + "<BR> used in Portugal (Europe) by the churches. Texto recebido do «WordProject» com uma ortografia antiga "
          + "<BR>e corrigido para a mais usada na Europa (Portugal). Número de linhas (versos do Antigo Testamento): 23145 "
          + "Número total de linhas (versos do Antigo e NOvo Testamento): 31103 (Salmos 1-79):</p>";

      language = "pt";
      fileSize = "3.4 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "João Ferreira";

    } else if (baseName.equals("SerDK")) {
      title = "Serbian Bible translated by Danicic (OT) and Karadzic (NT) in ekavian dialect, Latin script";
      description += "<p>Serbian Bible translated by Danicic (OT) and Karadzic (NT) in ekavian dialect</p>"
          + "<p>Translation of the New Testament by Vuk Karadzic was published in Vienna in 1847, and completed by the Old "
          + "Testament translation by Djuro Danicic in Belgrade in 1865. Danicic translated the Old Testament himself, "
          + "mostly from German sources (which possessed Old Slavonic and old Serbian texts), and also assisted Karadzic in "
          + "his translation of the New Testament into Serbian in 1847. Vuks translation is made mostly from Slavonic "
          + "translation from 1820. with many consultants with Luters and russian translation. After undergoing a revision, "
          + "both translations were accepted and are still in current use today.</p>" + "<br>";

      language = "sr";
      fileSize = "3.1 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "Danicic, Karadzic";

    } else if (baseName.equals("SerDS")) {
      title = "Serbian NT translated by D. Stefanovic, Latin script";
      description += "<p>Serbian NT Bible translated by Dimitrije Stefanovic</p>"
          + "<p>Translated from Greek and published 1934. by British and Foreign Bible Society. Also printed in Belgrade in "
          + "printing office \"Mlada Srbija\".</p>" + "<br>";

      language = "sr";
      fileSize = "0.9 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "Dimitrije Stefanovic";

    } else if (baseName.equals("CzeB21")) {
      title = "Czech Bible 21";
      description += "<p>" + "<br><b><font color=blue>Info:</font></b>"
          + " <table border=0> <tr><td valign=top><b>Title</b></td><td>Bible 21</td></tr> "
          + "<tr><td valign=top><b>Creator</b></td><td>Martin Keller, Tomas Varga</td></tr> "
          + "<tr><td valign=top><b>Source</b></td><td>http://www.bible21.cz</td></tr> "
          + "<tr><td valign=top><b>Right</b></td><td>© Bible 21</td></tr> "
          + "<tr><td valign=top><b>Publisher</b></td><td>Bible 21 - p\u0159eklad 21. stolet\u00ed</td></tr> </table><br>";
      description += "<br>";
      description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";

      language = "cs";
      fileSize = "3.3 MB";
      smallImageUrl = moduleCode + ".jpg";
      largeImageUrl = moduleCode + ".jpg";
      publisher = "Martin Keller, Tomas Varga";

    } else if (baseName.equals("CKJVG/S")) {
      // Chinese characters typed directly, so the same source-encoding requirement as for the
      // Greek title applies.
      title = "中文英皇钦定本神版 Chinese King James Version God 简体中文 (Simplified)";
      description += "如果您对《中文英王钦定本》有任何经文修订建议或查询，请寄电邮到 scribe@ckjv.asia，我们会尽快回覆您的，谢谢！<br>"
          + "<br>《中文英王钦定本》由 ckjv.asia 制作，以创用 CC 姓名标示 - 相同方式分享 3.0 Unported 授权条款释出。 <br>";
      description += "<br>";
      description += "Distribution license: Creative Commons: by-sa 3.0 Unported<br>";
      description += "Source: http://ckjv.asia<br>";

      language = "zh";
      fileSize = "2.3 MB";
      smallImageUrl = "CKJVG-S.jpg";
      largeImageUrl = "CKJVG-S.jpg";
      // downloadUrl is assigned only in the four CKJV branches, and every other key leaves it as
      // it was. The value is a relative path under "download/".
      downloadUrl = "download/Bible-CKJVG-S.zip";
      publisher = "ckjv.asia";

    } else if (baseName.equals("CKJVG/T")) {
      title = "中文英皇欽定本神版 Chinese King James Version God 繁體中文 (Traditional)";
      description += "如果您对《中文英王钦定本》有任何经文修订建议或查询，请寄电邮到 scribe@ckjv.asia，我们会尽快回覆您的，谢谢！<br>"
          + "<br>《中文英王钦定本》由 ckjv.asia 制作，以创用 CC 姓名标示 - 相同方式分享 3.0 Unported 授权条款释出。 <br>";
      description += "<br>";
      description += "Distribution license: Creative Commons: by-sa 3.0 Unported<br>";
      description += "Source: http://ckjv.asia<br>";

      language = "zh";
      fileSize = "2.3 MB";
      smallImageUrl = "CKJVG-T.jpg";
      largeImageUrl = "CKJVG-T.jpg";
      downloadUrl = "download/Bible-CKJVG-T.zip";
      publisher = "ckjv.asia";

    } else if (baseName.equals("CKJVSD/S")) {
      title = "中文英皇钦定本上帝版 Chinese King James Version Shang-Di 简体中文 (Simplified)";
      description += "如果您对《中文英王钦定本》有任何经文修订建议或查询，请寄电邮到 scribe@ckjv.asia，我们会尽快回覆您的，谢谢！<br>"
          + "<br>《中文英王钦定本》由 ckjv.asia 制作，以创用 CC 姓名标示 - 相同方式分享 3.0 Unported 授权条款释出。 <br>";
      description += "<br>";
      description += "Distribution license: Creative Commons: by-sa 3.0 Unported<br>";
      description += "Source: http://ckjv.asia<br>";

      language = "zh";
      fileSize = "2.3 MB";
      smallImageUrl = "CKJVSD-S.jpg";
      largeImageUrl = "CKJVSD-S.jpg";
      downloadUrl = "download/Bible-CKJVSD-S.zip";
      publisher = "ckjv.asia";

    } else if (baseName.equals("CKJVSD/T")) {
      title = "中文英皇欽定本上帝版 Chinese King James Version Shang-Di 繁體中文 (Traditional)";
      description += "如果您对《中文英王钦定本》有任何经文修订建议或查询，请寄电邮到 scribe@ckjv.asia，我们会尽快回覆您的，谢谢！<br>"
          + "<br>《中文英王钦定本》由 ckjv.asia 制作，以创用 CC 姓名标示 - 相同方式分享 3.0 Unported 授权条款释出。 <br>";
      description += "<br>";
      description += "Distribution license: Creative Commons: by-sa 3.0 Unported<br>";
      description += "Source: http://ckjv.asia<br>";

      language = "zh";
      fileSize = "2.3 MB";
      smallImageUrl = "CKJVSD-T.jpg";
      largeImageUrl = "CKJVSD-T.jpg";
      downloadUrl = "download/Bible-CKJVSD-T.zip";
      publisher = "ckjv.asia";

    }

    // Runs after the chain so it sees the fields just assigned, and runs for every key, including
    // ones no branch matched. Moving it above the chain would hand it the values from before this
    // call.
    configureModule(baseName);
  }

	/**
	 * Fills title, description and the listing fields for one known module name, then always calls
	 * loadModuleInfo. The name must not be null, because name.equals would throw a
	 * NullPointerException. Matching is exact and case-sensitive, so "nasb" or "NASB " match no
	 * branch. An unknown name skips every branch and still reaches loadModuleInfo with nothing set
	 * here. description is appended to and never reset. Calling this twice on the same object
	 * therefore repeats the whole text after the first copy.
	 */
	private void configureModule(String name) {
		
		// NASB and NASB+ share one branch because almost all of their text is identical. They
		// differ only in title, the upgrade note, moduleShortName, fileSize, the images and downloadUrl.
		// Each of those differences is chosen by re-testing name.equals("NASB"), so any name
		// reaching the else parts is "NASB+".
		if (name.equals("NASB") || name.equals("NASB+")) {
			// Set title first, because fullTitle is copied from it at the end of the branch.
			if (name.equals("NASB")) {
				title = "New American Standard Bible";
			} else {
				title = "New American Standard Bible with Strong's Numbers"; 
			}
			// The text is HTML. Line breaks come from <br> and from block tags such as <p> and
			// <center>. A plain newline inside a literal would collapse to a space when rendered
			// as HTML. Because += is used, whatever description held before this call stays in
			// front of the new text.
			description += "Originally produced in 1971, the NASB is widely embraced and trusted as a literal English translation. Today, the updated NASB offers increased clarity and readability for greater understanding and smoother reading while maintaining accuracy. The NASB speaks with fresh power to each generation, to give wisdom that leads to salvation so that men and women may serve Christ for the glory of God.<br>";
			description += "<br>";
			description += "The NASB has been produced with the conviction that the words of Scripture, as originally penned in the Hebrew, Aramaic, and Greek, were inspired by God. You can be assured that, instead of telling the reader what to think, the NASB provides the most precise translation with which to conduct a personal journey through the Word of God. Discover what the original text says, word-for-word.<br>";
			description += "This Bible includes red-letter support for the words of Jesus in the gospels.<br>";
			// Only plain NASB gets the paragraph pointing to NASB+. NASB+ is the edition that
			// paragraph recommends, so it would make no sense in the NASB+ text.
			if (name.equals("NASB")) {
				description += "<br>";
				description += "This version does not include Strong's numbers, but if you are interested in a Bible that includes Strong's numbers, <b>try NASB+ with Strong's Numbers</b> also available from Bible-Discovery. Upgrade is not available.<br>";
			}
			description += "<br>";
			description += "<br>";
			description += "<center><h1>NEW AMERICAN STANDARD BIBLE</h1></center>";
			description += "<center>Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by</center><br>";
			description += "<center>THE LOCKMAN FOUNDATION</center><br>";
			description += "<center>A Corporation Not for Profit</center><br>";
			description += "<center>LA HABRA, CA</center><br>";
			description += "<center>All Rights Reserved</center><br>";
			description += "<center>http://www.lockman.org</center><br>";
			description += "<br>";
			description += "The \"NASB,\" \"NAS,\" \"New American Standard Bible,\" and \"New American Standard\" trademarks are registered in the United States Patent and<br>";
			description += "Trademark Office by The Lockman Foundation.  Use of these trademarks<br>";
			description += "requires the permission of The Lockman Foundation.<br>";
			description += "<br>";
			description += "<center><h2>PERMISSION TO QUOTE</h2></center>";
			description += "<br>";
			description += "<p>The text of the New American Standard Bible(R) may be quoted and/or reprinted up to and inclusive of five hundred (500) verses without express written permission of The Lockman Foundation, providing the verses do not amount to a complete book of the Bible nor do the verses quoted account for more than 25% of the total work in which they are quoted.</p>";
			description += "<p>Notice of copyright must appear on the title or copyright page of the work as follows:</p>";
			description += "<p>\"Scripture taken from the NEW AMERICAN STANDARD BIBLE(R), Copyright (C) 1960,1962,1963,1968,1971,1972,1973,1975,1977,1995 by The Lockman Foundation.  Used by permission.\"</p>";
			description += "<p>When quotations from the NASB(R) text are used in not-for-sale media, such as church bulletins, orders of service, posters, transparencies or similar media, the abbreviation (NASB) may be used at the end of the quotation.</p>";
			description += "<p>This permission to quote is limited to material which is wholly manufactured in compliance with the provisions of the copyright laws of the United States of America.  The Lockman Foundation may terminate this permission at any time.</p>";
			description += "<p>Quotations and/or reprints in excess of the above limitations, or other permission requests, must be directed to and approved in writing by The Lockman Foundation, PO Box 2279, La Habra, CA 90632-2279 (714)879-3055.</p>";
			description += "http://www.lockman.org.<br>";
			description += "<br>";
			description += "Printed in the United States of America<br>";
			description += "<br>";
			description += "1 2 3 4 5 6 7 8 9 / 00 99 98 97 96 95<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>FOREWORD</h2></center>";
			description += "<br>";
			description += "<center><h2>SCRIPTURAL PROMISE</h2></center>";
			description += "<br>";
			description += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
			description += "<br>";
			description += "<p>   The New American Standard Bible has been produced with the conviction that the words of Scripture as originally penned in the Hebrew, Aramaic, and Greek were inspired by God.  Since they are the eternal Word of God, the Holy Scriptures speak with fresh power to each generation, to give wisdom that leads to salvation, that men may serve Christ to the glory of God.</p>";
			description += "<p>   The purpose of the Editorial Board in making this translation was to adhere as closely as possible to the original languages of the Holy Scriptures, and to make the translation in a fluent and readable style according to current English usage.</p>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>THE FOURFOLD AIM OF THE LOCKMAN FOUNDATION</h2></center>";
			description += "<br>";
			description += "1.  These publications shall be true to the original Hebrew, Aramaic, and Greek.<br>";
			description += "2.  They shall be grammatically correct.<br>";
			description += "3.  They shall be understandable.<br>";
			description += "4.  They shall give the Lord Jesus Christ His proper place, the place which the Word gives Him; therefore, no work will ever be personalized.<br>";
			description += "<br>";
			description += "<center><h2>PREFACE TO THE NEW AMERICAN STANDARD BIBLE</h2></center>";
			description += "<br>";
			description += "<p>   In the history of English Bible translations, the King James Version is the most prestigious.  This time-honored version of 1611, itself a revision of the Bishops' Bible of 1568, became the basis for the English Revised Version appearing in 1881 (New Testament) and 1885 (Old Testament).  The American counterpart of this last work was published in 1901 as the American Standard Version. The ASV, a product of both British and American scholarship, has been highly regarded for its scholarship and accuracy.  Recognizing the values of the American Standard Version, The Lockman Foundation felt an urgency to preserve these and other lasting values of the ASV by incorporating recent discoveries of Hebrew and Greek textual sources and by rendering it into more current English. Therefore, in 1959 a new translation project was launched, based on the time-honored principles of translation of the ASV and KJV. The result is the New American Standard Bible.</p>";
			description += "<p>   Translation work for the NASB was begun in 1959.  In the preparation of this work numerous other translations have been consulted along with the linguistic tools and literature of biblical scholarship.  Decisions about English renderings were made by consensus of a team composed of educators and pastors.  Subsequently, review and evaluation by other Hebrew and Greek scholars outside the Editorial Board were sought and carefully considered.</p>";
			description += "<p>   The Editorial Board has continued to function since publication of the complete Bible in 1971.  This edition of the NASB represents revisions and refinements recommended over the last several years as well as thorough research based on modern English usage.</p>";
			description += "<br>";
			description += "<center><h2>PRINCIPLES OF TRANSLATION</h2></center>";
			description += "<br>";
			description += "<p>MODERN ENGLISH USAGE: The attempt has been made to render the grammar and terminology in contemporary English.  When it was felt that the word-for-word literalness was unacceptable to the modern reader, a change was made in the direction of a more current English idiom.  In the instances where this has been done, the more literal rendering has been indicated in the notes.  There are a few exceptions to this procedure.  In particular, frequently “And” is not translated at the beginning of sentences because of differences in style between ancient and modern writing.  Punctuation is a relatively modern invention, and ancient writers often linked most of their sentences with “and” or other connectives.  Also, the Hebrew idiom “answered and said” is sometimes reduced to “answered” or “said” as demanded by the context. For current English the idiom “it came about that” has not been translated in the New Testament except when a major transition is needed.</p>";
			description += "<p>ALTERNATIVE READINGS: In addition to the more literal renderings, notations have been made to include alternate translations, reading of variant manuscripts and explanatory equivalents of the text.  Only such notations have been used as have been felt justified in assisting the reader's comprehension of the terms used by the original author.</p>";
			description += "<p>HEBREW TEXT: In the present translation the latest edition of Rudolf Kittel's BIBLIA HEBRAICA has been employed together with the most recent light from lexicography, cognate languages, and the Dead Sea Scrolls.</p>";
			description += "<p>HEBREW TENSES: Consecution of tenses in Hebrew remains a puzzling factor in translation.  The translators have been guided by the requirements of a literal translation, the sequence of tenses, and the immediate and broad contexts.</p>";
			// <IT> and <CS> are not standard HTML tags. They stay in the string exactly as
			// written, and this method does nothing to them.
			description += "<p>THE PROPER NAME OF GOD IN THE OLD TESTAMENT: In the Scriptures, the name of God is most significant and understandably so.  It is inconceivable to think of spiritual matters without a proper designation for the Supreme Deity.  Thus the most common name for the Deity is God, a translation of the original <IT>Elohim</IT>.  One of the titles for God is Lord, a translation of <IT>Adonai</IT>.  There is yet another name which is particularly assigned to God as His special or proper name, that is, the four letters YHWH (Exodus 3:14 and Isaiah 42:8).  This name has not been pronounced by the Jews because of reverence for the great sacredness of the divine name.  Therefore, it has been consistently translated L<CS>ORD</CS>.  The only exception to this translation of YHWH is when it occurs in immediate proximity to the word Lord, that is, <IT>Adonai</IT>.  In that case it is regularly translated G<CS>OD</CS> in order to avoid confusion.</p>";
			description += "<p>  It is known that for many years YHWH has been transliterated as Yahweh, however no complete certainty attaches to this pronunciation.</p>";
			description += "<p>GREEK TEXT: Consideration was given to the latest available manuscripts with a view to determining the best Greek text. In most instances the 26th edition of Eberhard Nestle's NOVUM TESTAMENTUM GRAECE was followed.</p>";
			description += "<p>GREEK TENSES: A careful distinction has been made in the treatment of the Greek aorist tense (usually translated as the English past, “He did”) and the Greek imperfect tense (normally rendered either as English past progressive, “He was doing”; or, if inceptive, as “He began to do” or “He started to do”; or else if customary past, as “He used to do”).  “Began” is italicized if it renders an imperfect tense, in order to distinguish it from the Greek verb for “begin.” In some contexts the difference between the Greek imperfect and the</p>";
			description += "<p>English past is conveyed better by the choice of vocabulary or by other words in the context, and in such cases the Greek imperfect may be rendered as a simple past tense (e.g. “had an illness for many years” would be preferable to “was having an illness for many years” and would be understood in the same way).</p>";
			description += "<p>On the other hand, not all aorists have been rendered as English pasts (“He did”), for some of them are clearly to be rendered as English perfects (“He has done”), or even as past perfects (“He had done”), judging from the context in which they occur.  Such aorists have been rendered as perfects or past perfects in this translation.</p>";
			description += "<p>As for the distinction between aorist and present imperatives, the translators have usually rendered these imperatives in the customary manner, rather than attempting any such fine distinction as “Begin to do!” (for the aorist imperative), or, “Continually do!” (for the present imperative).</p>";
			description += "<p>As for sequence of tenses, the translators took care to follow English rules rather than Greek in translating Greek presents, imperfects and aorists.  Thus, where English says, “We knew that he was doing,” Greek puts it, “We knew that he does”; similarly, “We knew that he had done” is the Greek, “We knew that he did.” Likewise, the English, “When he had come, they met him,” is represented in Greek by, “When he came, they met him.” In all cases a consistent transfer has been made from the Greek tense in the subordinate clause to the appropriate tense in English.</p>";
			description += "<p>In the rendering of negative questions introduced by the particle <IT>me-</IT> (which always expects the answer “No”) the wording has been altered from a mere, “Will he not do this?” to a more accurate, “He will not do this, will he?”</p>";
			description += "<br>";
			description += "<center><h2>THE LOCKMAN FOUNDATION</h2></center>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>EXPLANATION OF GENERAL FORMAT</h2></center>";
			description += "<br>";
			description += "<p>NOTES AND CROSS REFERENCES are placed in a column adjoining the text on the page and listed under verse numbers to which they refer. Superior numbers refer to literal renderings, alternate translations, or explanations.  Superior letters refer to cross references.  Cross references in italics are parallel passages.</p>";
			description += "<p>PARAGRAPHS are designated by bold face verse numbers or letters.</p>";
			description += "<p>QUOTATION MARKS are used in the text in accordance with modern English usage.</p>";
			description += "<p>“THOU,” “THEE” AND “THY” are not used in this edition and have been rendered as “YOU” and “YOUR.”</p>";
			description += "<p>PERSONAL PRONOUNS are capitalized when pertaining to Deity.</p>";
			description += "<p>ITALICS are used in the text to indicate words which are not found in the original Hebrew, Aramaic, or Greek but implied by it.  Italics are used in the marginal notes to signify alternate readings for the text. Roman text in the marginal alternate readings is the same as italics in the Bible text.</p>";
			description += "<p>SMALL CAPS in the New Testament are used in the text to indicate Old Testament quotations or obvious references to Old Testament texts. Variations of Old Testament wording are found in New Testament citations depending on whether the New Testament writer translated from a Hebrew text, used existing Greek or Aramaic translations, or paraphrased the material.  It should be noted that modern rules for the indication of direct quotation were not used in biblical times; thus, the ancient writer would use exact quotations or references to quotation without specific indication of such.</p>";
			description += "<p>ASTERISKS are used to mark verbs that are historical presents in the Greek which have been translated with an English past tense in order to conform to modern usage.  The translators recognized that in some contexts the present tense seems more unexpected and unjustified to the English reader than a past tense would have been.  But Greek authors frequently used the present tense for the sake of heightened vividness, thereby transporting their readers in imagination to the actual scene at the time of occurrence.  However, the translators felt that it would be wise to change these historical presents to English past tenses.</p>";
			description += "<br>";
			description += "<center><h2>ABBREVIATIONS AND SPECIAL MARKINGS:</h2></center>";
			description += "<br>";
			description += "Aram      = Aramaic<br>";
			description += " DSS      = Dead Sea Scrolls<br>";
			description += "  Gr      = Greek translation of O.T. (Septuagint or LXX) or Greek text of N.T.<br>";
			description += " Heb      = Hebrew text, usually Masoretic<br>";
			description += " Lat      = Latin<br>";
			description += " M.T.     = Masoretic text<br>";
			description += " Syr      = Syriac<br>";
			description += " Lit      = A literal translation<br>";
			description += "  Or      = An alternate translation justified by the Hebrew, Aramaic, or Greek<br>";
			description += "  [ ]     = In text, brackets indicate words probably not in the  original writings<br>";
			description += "  [ ]     = In margin, brackets indicate references to a name, place or thing similar to, but not identical with that in the text<br>";
			description += "  cf      = compare<br>";
			description += "f, ff     = following verse or verses<br>";
			description += "mg = Refers to a marginal reading on another verse<br>";
			description += "ms, mss   = manuscript, manuscripts<br>";
			description += "v, vv     = verse, verses<br>";
			// Two-letter language code. The English modules use "en" and the Spanish ones use
			// "es".
			language = "en";
			publisher = "The Lockman Foundation";
			// restricted is false in every branch of this method.
			restricted = false;
			
			// Plain NASB, NBLH and LBLA never assign downloadUrl here, so they keep whatever value it
			// had before the call. Only NASB+ and NASEC set an explicit path.
			if (name.equals("NASB")) {
				moduleShortName = "NASB";
				fileSize = "5.9 MB";				
				// The image name is derived from moduleCode. For example, a moduleCode of "ABC" gives
				// "ABC.jpg". The small and large images point to the same file.
				smallImageUrl = moduleCode + ".jpg";
				largeImageUrl = moduleCode + ".jpg";				
			}
			else {
				// The "Bible-" prefix here matches the "Dict-" prefix used for the dictionary in
				// the NASEC branch. The suffix is the moduleShortName "NASBS", not the module name
				// "NASB+".
				downloadUrl = "download/Bible-NASBS.zip";
				// The short name is "NASBS", not "NASB+". The zip path and the image file use the
				// same "NASBS" form.
				moduleShortName = "NASBS";
				fileSize = "10.7 MB";				
				// Here the image is a fixed name rather than moduleCode + ".jpg", so it does not
				// change with moduleCode.
				smallImageUrl = "NASBS.jpg";
				largeImageUrl = "NASBS.jpg";				
			}
			
			// This copies the String reference. If title is reassigned after this line, fullTitle
			// keeps the old value. This is why every branch makes this assignment after setting
			// title.
			fullTitle = title;
			// rating 10 and priority 3 are the same in all four branches.
			rating = 10;
			priority = 3;

			// All four branches set the same minimumPcVersion and moduleVersion pair.
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";
			
		}
		else if (name.equals("NBLH")) {
			title = "Nueva Biblia Latinoamericana de Hoy";
			description += "<br>";
			description += "<center><h2>Nueva Biblia Latinoamericana de Hoy</h2></center>";
			description += "<center>Copyright (c) 2005 por The Lockman Foundation</center>";
			description += "<center>La Habra, California 90631</center>";
			description += "<center>Sociedad no comercial</center>";
			description += "<center>Derechos Reservados</center>";
			description += "<center>www.NBLH.org (Español) www.lockman.org (English)</center>";
			description += "<br>";
			description += "<br>";
			description += "Texto derivado de LA BIBLIA DE LAS AMERICAS Copyright (c) 1986, 1995, 1997 por The Lockman Foundation<br>";
			description += "<br>";
			description += "<br>";
			description += "\"NBLH\" y \"Nueva Biblia Latinoamericana de Hoy\" son marcas por The Lockman Foundation. El uso de estas marcas requiere el permiso de The Lockman Foundation.<br>";
			description += "<br>";
			description += "Quedan reservados en todos los países los derechos de reproducción y adaptación.<br>";
			description += "<br>";
			description += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>Promesa de las Escrituras</h2></center>";
			description += "<br>";
			description += "<b><i>“Se seca la hierba, se marchita la flor, Pero la palabra de nuestro Dios permanece para siempre.”</i></b> - Isaías 40:8<br>";
			description += "<br>";
			description += "<center><h2>Prefacio</h2></center>";
			description += "<br>";
			description += "<p>La Nueva Biblia Latinoamericana de Hoy, con amplificaciones y referencias, es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en Hebreo, Arameo y Griego. Se ha producido con el propósito de ofrecer al mundo de habla Hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";
			description += "<p>Esta nueva versión es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones Cristianas, representantes de varios países de la América Latina y los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son Su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";
			description += "<p>El Comité Editorial ha observado cuatro principios básicos. Ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras y ha observado las reglas de la gramática usando un estilo ágil y ameno, procurando mantener su belleza literaria. La Nueva Biblia Latinoamericana de Hoy se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fiel de la verdad revelada por Dios en Su Palabra. Ninguna obra de traducción será personalizada.</p>";
			description += "<br>";
			description += "Las Cuatro Normas Básicas de las Publicaciones de The Lockman Foundation<br>";
			description += "<br>";
			description += "1. Serán fieles a los idiomas originales Hebreo, Arameo y Griego.<br>";
			description += "2. Serán gramaticalmente correctas.<br>";
			description += "3. Estarán escritas en un lenguaje comprensible para todos.<br>";
			description += "4. Darán al Señor Jesucristo el lugar que Le corresponde, el lugar que la Palabra de Dios Le da.<br>";
			description += "<br>";
			description += "<center><h2>Principios de Traducción</h2></center>";
			description += "<br>";
			description += "<p>En el texto de la Nueva Biblia Latinoamericana de Hoy se ha procurado usar la gramática y terminología del Español contemporáneo.</p>";
			description += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales se han escrito igualmente en forma poética en esta versión.</p>";
			description += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la Biblia Hebraica Stuttgartensia en la que se ha revisado por completo el aparato crítico de la Biblia Hebraica de Kittel.</p>";
			description += "<p>Para la traducción de los tiempos de los verbos Hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";
			description += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en Hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como Su nombre especial o Su nombre propio tiene en Hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los Hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión Griega del Antiguo Testamento, conocida como la Septuaginta (LXX), o versión de los Setenta, traduce “YHWH” generalmente por “Kurios” (Señor), y la Vulgata Latina, que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En la Nueva Biblia Latinoamericana de Hoy hemos usado el nombre de “SEÑOR” (todo en mayúsculas) para traducir el tetragrámaton YHWH. Cuando este nombre ocurre junto al nombre Hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas). Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh.”</p>";	
			description += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del Novum Testamentum Graece de Nestle-Aland en su vigésima séptima edición.</p>";				
			description += "<p>En cuanto a las voces, modos y tiempos del Griego que no tienen equivalencias exactas en Español, los editores se han guiado por las reglas de la gramática Española contemporánea al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";	
			description += "<br>";
			description += "<center><h2>Formato General</h2></center>";
			description += "<br>";
			description += "<p>PARRAFOS. Se indican con números o letras en negrita.</p>";
			description += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con comillas.</p>";
			description += "<p>USO DE USTEDES. El pronombre “ustedes” se usa en lugar de “vosotros” en esta edición.</p>";	
			description += "<p>MAYUSCULAS PARA INDICAR DEIDAD. En esta edición se usan mayúsculas para destacar los pronombres en sus diversas formas que se refieren a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad. Véase Juan 1:1-5; Apoc. 5:5,6.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";
			description += "<br>";
			description += "<p>MAYUSCULAS PARA LOS GENTILICIOS. Siguiendo la tradición de las primeras ediciones de Reina y Valera se usa mayúscula en los nombres gentilicios.</p>";
			description += "<p>MAYUSCULAS EN POESIA. Siguiendo el estilo de algunas versiones, cada línea de poesía comienza con mayúscula.</p>";
			description += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en el original Hebreo, Arameo o Griego pero que están lógicamente implícitas.</p>";
			description += "<p>SUBTITULOS. Se han redactado cuidadosamente, haciéndolos didácticos y descriptivos, teniendo siempre en cuenta que pueden servir de ayuda para el estudio y la predicación.</p>";
			description += "<p>NOTAS Y REFERENCIAS. Notas de traducción se indican en el texto con números en voladita con la nota al pie de la página. Las referencias al final del versículo se indican en el texto con letras en voladita.</p>";
			description += "<p>PARENTESIS. Se usan paréntesis para ampliar el significado de algunas palabras en la traducción del texto original.</p>";
			description += "<br>";
			description += "<center><h2>Tabla de Abreviaturas</h2></center>";
			description += "<br>";
			description += "a.C.    =   antes de Cristo<br>";
			description += "aprox.  =   aproximadamente<br>";
			description += "Aram.   =   Arameo<br>";
			description += "A.T.    =   Antiguo Testamento<br>";
			description += "cap.    =   capítulo(s)<br>";
			description += "cm  =   centímetro(s)<br>";
			description += "coment. =   comentario(s)<br>";
			description += "cp. =   compare<br>";
			description += "d.C.    =   después de Cristo<br>";
			description += "ej. =   ejemplo<br>";
			description += "Gr. =   Griego<br>";
			description += "Heb.    =   Hebreo<br>";
			description += "i.e.    =   es decir<br>";
			description += "km  =   kilómetro(s)<br>";
			description += "lit.    =   literalmente<br>";
			description += "ms., mss.   =   manuscrito(s)<br>";
			description += "M.M.M.  =   Manuscritos del Mar Muerto<br>";
			description += "marg.   =   margen<br>";
			description += "m   =   metro(s)<br>";
			description += "N.T.    =   Nuevo Testamento<br>";
			description += "Sept.   =   Septuaginta, o LXX (versión Griega del Antiguo Testamento)<br>";
			description += "sig.    =   siguiente(s)<br>";
			description += "T.M.    =   Texto Masorético<br>";
			description += "v.  =   véase<br>";
			description += "vers.   =   versículo(s)<br>";
			description += "<br>";
			description += "<center><h2>Presentación de la Nueva Biblia Latinoamericana de Hoy</h2></center>";
			description += "<br>";
			description += "<p>Es con gran sentido de gratitud al Señor que la Junta Editorial de The Lockman Foundation tiene el placer de presentar al pueblo Hispano de la América Latina y los Estados Unidos la Nueva Biblia Latinoamericana de Hoy.</p>";
			description += "<p>Se produce esta edición, siguiendo los principios de traducción tenidos en cuenta en LA BIBLIA DE LAS AMERICAS, al ver la necesidad de alcanzar a gran número de lectores Hispanos, incluyendo la creciente población Hispana de los Estados Unidos. </p>";	
			description += "<p>Esta Nueva Biblia Latinoamericana de Hoy es también una traducción fiel de las Sagradas Escrituras según fueron escritas en los idiomas originales, Hebreo, Arameo y Griego.</p>";		
			description += "<p>Esta edición se presenta como otra contribución a la traducción de las Sagradas Escrituras en nuestro lenguaje de hoy, y se han usado palabras y frases contemporáneas para facilitar la lectura. El pronombre “ustedes”, con sus verbos correspondientes, se usa en lugar de “vosotros”. El pronombre formal “usted” se ha usado en aquellas ocasiones en que una persona se dirige a otra superior.</p>";
			description += "<p>Una breve introducción y un conciso bosquejo se han añadido para que ayuden al lector a ver en pocas palabras el contenido de cada libro de la Biblia. Las palabras entre paréntesis son para información sobre otros posibles significados de la palabra. Los valores de pesas y medidas se dan en el sistema métrico.</p>";
			description += "<p>Al final de los versículos, el lector encontrará referencias que le ayudarán a comparar el pasaje que lee con otros similares. Miles de referencias se han distribuido a través de toda la Biblia. El uso de mayúsculas en muchos nombres y palabras tiene como fin destacar la importancia de esos términos en la lectura y el estudio del Texto Sagrado. (Véase “Mayúsculas” en el Formato General.)</p>";		
			description += "<p>La traducción original de LA BIBLIA DE LAS AMERICAS  fue efectuada por veintidós traductores y consultores y tomó quince años para completarse. Los nombres de los traductores originales de LBLA están disponibles en The Lockman Foundation.</p>";		
			description += "<br>";		
			description += "<p>Este  trabajo fue la base para la Nueva Biblia Latinoamericana de Hoy. The Lockman Foundation desea expresar su gratitud a todos los que contribuyeron a esta nueva obra bajo la dirección del Dr. Eduardo Hernández A., Traductor Jefe y Editor General.</p>";	
			description += "<p>Esta versión se ha hecho con el deseo de que el Mensaje de la Palabra de Dios sea presentado en forma tal que ayude a todo lector a estudiar y comprender Su Palabra, tanto el que lleva tiempo en el evangelio como aquél que recién comienza a andar en los caminos del Señor.</p>";			
			description += "<p>¡Que el Nombre del Señor sea siempre ensalzado y glorificado!</p>";		
			description += "<br>";		
			description += "THE LOCKMAN FOUNDATION<br>";			
			description += "<br>";		
			description += "<br>";		
			language = "es";

			// fileSize is a fixed display string. Nothing in this method measures the file.
			fileSize = "5.8 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			moduleShortName = "NBLH";
			// Copied after title is set, for the same reason as in the NASB branch.
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			// moduleCode + ".jpg" as in the NASB branch, with one file for both the small and large
			// image.
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";

			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";
			
		}
		else if (name.equals("LBLA")) {
			title = "La Biblia de las Américas";
			description += "<br>";		
			description += "<br>";		
			description += "<center><h1>LA BIBLIA DE LAS AMERICAS</h1></center>";
			description += "<center>(c) Copyright 1986, 1995, 1997 by The Lockman Foundation</center>";
			description += "<center>La Habra, California 90631</center>";
			description += "<center>Sociedad no comercial</center>";
			description += "<center>A Corporation Not for Profit</center>";
			description += "<center>Derechos Reservados</center>";
			description += "<center>All Rights Reserved</center>";
			description += "<center>http://www.lbla.com</center>";
			description += "<center>http://www.lockman.org (English)</center>";
			description += "<br>";		
			description += "\"LBLA\" y \"La Biblia de las Américas\" son marcas registradas por The Lockman Foundation en la Oficina de Patentes y Marcas Registradas en los Estados Unidos de América (United States<br>";
			description += "Patent and Trademark Office).  El uso de estas marcas registradas requiere el permiso de The Lockman Foundation.<br>";
			description += "<br>";		
			description += "Quedan reservados en todos los países los derechos de reproducción y adaptación. International Copyright Secured<br>";
			description += "<br>";
			description += "Permiso para citar, por favor visite www.NBLH.org o www.Lockman.org<br>";
			description += "<br>";
			description += "<br>";
			// <TB>, <RM> and <IT> are not standard HTML. They are kept as written, while the
			// surrounding <h2> and <center> still apply.
			description += "<center><h2><IT><TB>Promesa  de las Escrituras<RM></h2></center>";
			description += "<b><i>“Sécase la hierba, marchítase la flor, mas la palabra del Dios nuestro permanece para siempre.”</i></b> - Isaías 40:8<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2><TB>PREFACIO<RM></h2></center>";
			description += "<br>";		
			description += "<p>    LA BIBLIA DE LAS AMERICAS es una traducción fiel de las Sagradas Escrituras según fueron escritas originalmente en hebreo, arameo y griego. Se ha producido con el propósito de ofrecer al mundo de habla hispana la riqueza y el poder de la Palabra de Dios en forma tal que sea un verdadero tesoro devocional y un instrumento práctico de estudio.</p>";
			description += "<p>   Esta versíon es producto de la intensa labor y dedicación de un considerable número de eruditos de distintas denominaciones cristianas, representantes de varios países de Hispanoamérica, de España y de los Estados Unidos. Se publica con la firme convicción de que las Sagradas Escrituras, según fueron escritas en los idiomas originales, fueron inspiradas por Dios, y puesto que son su eterna Palabra, hablan con renovado poder a cada generación para impartir la sabiduría que lleva a la salvación en Cristo, equipando al creyente para disfrutar de una vida abundante y feliz en la tierra, y constituyéndolo en testimonio viviente de la verdad para la gloria eterna de Dios.</p>";
			description += "<p>   El Comité Editorial ha observado dos principios básicos: En primer lugar, ha tratado de ceñirse en todo lo posible a los idiomas originales de las Sagradas Escrituras, y en segundo lugar, ha observado las reglas de la gramática moderna en una dimensión continental contemporánea, usando un estilo ágil y ameno, procurando mantener la mayor belleza literaria. LA BIBLIA DE LAS AMERICAS se ofrece en la seguridad de que los que buscan el mensaje y el conocimiento de las Sagradas Escrituras, hallarán aquí una traducción clara y fidedigna de la verdad revelada por Dios en su Palabra.</p>";
			description += "<br>";
			description += "<br>";
			description += "LAS CUATRO NORMAS BASICAS<br>";
			description += "de las publicaciones de la <br>";
			description += "FUNDACION BIBLICA LOCKMAN<br>";
			description += "<br>";
			description += "1.  Serán fieles a los originales hebreo, arameo y griego.<br>";
			description += "2.  Serán gramaticalmente correctas.<br>";
			description += "3.  Estarán escritas en un lenguaje comprensible para todos.<br>";
			description += "4.  Darán al Señor Jesucristo el lugar que le corresponde, el lugar que la Palabra de Dios le da.<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<center><h2>FORMATO GENERAL</h2></center>";
			description += "<br>";
			description += "PARRAFOS. Se indican con el signo P y  números o letras en negrita.<br>";
			description += "<br>";
			description += "<p>PUNTUACION Y SIMBOLOS ORTOGRAFICOS. Se usan de acuerdo con las normas editoriales contemporáneas. El diálogo se introduce con dos puntos. Las comillas se usan para indicar citas internas.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR DEIDAD. El pronombre personal El (con mayúscula) se refiere siempre a la Deidad. También se usan mayúsculas en los sustantivos referentes a la Deidad, que normalmente no las requieren. Véase Apoc. 5:5,6.</p>";		
			description += "<p>MAYUSCULAS PARA INDICAR CITAS. En el Nuevo Testamento se escriben en mayúscula las palabras que son citas del Antiguo Testamento.</p>";		
			description += "<p>BASTARDILLA. Se usa en el texto para indicar palabras que no aparecen en los manuscritos originales, pero que están lógicamente implícitas, o que se añaden para completar el sentido.</p>";		
			description += "<p>NOTAS. Se enumeran consecutivamente dentro del versículo y en el margen. Las notas son aclaratorias y no contienen interpretaciones teológicas. Indican equivalencias, explicaciones, otras posibles traducciones del mismo texto y traducciones literales que en el texto resultarían ambiguas.</p>";		
			description += "<br>";
			description += "<center><h2>PRINCIPIOS DE TRADUCCION</h2></center>";
			description += "<br>";
			description += "<p>En el texto de LA BIBLIA DE LAS AMERICAS se ha procurado usar la gramática y terminología del español moderno. Algunos términos bíblicos, universalmente apreciados y aceptados en su forma arcaica, se han preservado en toda su belleza si expresan el sentido del idioma original.</p>";		
			description += "<p>En casos en que una traducción literal oscureciera notablemente el significado al lector moderno, la expresión se ha aclarado en lenguaje contemporáneo. En estos casos la traducción literal se ha indicado mediante una nota numerada en el margen.</p>";		
			description += "<p>Los pasajes que están escritos en forma poética en los textos de los idiomas originales, están escritos en esa forma en esta versión.</p>";		
			description += "<p>TEXTO HEBREO. En la traducción del Antiguo Testamento se ha usado la <IT>Biblia Hebraica Stuttgartensia<RM> en la que se ha revisado por completo el aparato crítico de la <IT>Biblia Hebraica<RM> de Kittel.</p>";		
			description += "<p>Para la traducción de los tiempos de los verbos hebreos, se ha tomado en consideración la secuencia de los tiempos, el contexto inmediato, todo el pasaje en conjunto y si está escrito en prosa o en poesía, tratando siempre de ser lo más fiel posible al original.</p>";		
			description += "<p>EL NOMBRE DE DIOS. Para el nombre de Dios hay varias palabras en hebreo: uno de los más comunes es “Elohim” traducido “Dios”; otro es “Adonai” traducido “Señor”; pero el nombre asignado a Dios como su nombre especial o su nombre propio, tiene en hebreo estas cuatro letras “YHWH”. Este no era pronunciado por los hebreos debido a la reverencia que tenían a lo sagrado de este nombre de la divinidad, y lo sustituían por otro de los nombres de Dios. La versión griega del Antiguo Testamento, conocida como la <IT>Septuaginta <RM>(LXX), o versión de los Setenta, traduce “YHWH” generalmente por 'Kurios' (Señor), y la <IT>Vulgata Latina,<RM> que tuvo también una gran influencia en la traducción de la Biblia a muchos idiomas, lo traduce por “Dominus” (Señor). En LA BIBLIA DE LAS AMERICAS hemos usado el nombre de “S<CS>EÑOR<RM>” (todo en mayúsculas) para traducir el tetragrámaton. Cuando este nombre ocurre junto al nombre hebreo “Adonai” (Señor) entonces “YHWH” es traducido “DIOS” (todo en mayúsculas) con la nota correspondiente. Algunas versiones traducen este nombre por “Jehová” y otras por “Yavé” o “Yahveh”.</p>";
			description += "<p>TEXTO GRIEGO. Se ha prestado gran atención a los últimos manuscritos descubiertos para determinar el mejor texto posible. En general se ha seguido el texto del <IT>Novum Testamentum Graece<RM> de Nestle-Aland en su vigésima sexta edición.</p>";		
			description += "<p>En cuanto a las voces, modos y tiempos del griego que no tienen equivalencias exactas en castellano, los editores se han guiado por las reglas de la gramática española moderna al traducir los verbos. La fuerza y el sentido cronológico de los tiempos se han respetado consistentemente prestando cuidadosa atención al contexto.</p>";		
			description += "<p>Los asteriscos (*) se ponen en el Nuevo Testamento en aquellos verbos que en griego indican el presente histórico, pero que se han traducido en esta versión en tiempo pasado de acuerdo con el contexto. En el Antiguo Testamento los asteriscos se usan en algunos subtítulos del libro de los Salmos para hacer llamadas aclaratorias en el margen.</p>";		
			description += "<p>PASAJES PARALELOS. Tanto en el Antiguo como en el Nuevo Testamento los pasajes paralelos han sido cuidadosamente revisados, manteniéndose la unidad de estilo y expresión de cada pasaje.</p>";		
			description += "<br>";
			language = "es";

			fileSize = "5.9 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			moduleShortName = "LBLA";
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";
			
		}
		else if (name.equals("NASEC")) {
			title = "New American Standard(r) Updated Edition Exhaustive Concordance of the Bible";
			description += "<center><h1>New American Standard(r)<br>Updated Edition<br>Exhaustive Concordance of the Bible<br>with Hebrew-Aramaic and Greek Dictionaries</h1></center>";		
			description += "<br>";
			description += "<center>Copyright (c) 1981, 1998 by The Lockman Foundation</center><br>";
			description += "<center>All Rights Reserved</center><br>";
			description += "<center>900 S Euclid St, La Habra, CA  90631, (714)879-3055</center><br>";
			description += "<center>http://www.lockman.org</center><br>";
			description += "<br>";		
			description += "<center><h3>Updated Edition</h3></center><br>";
			description += "<center>ROBERT L.THOMAS,Th.D., GENERAL EDITOR Updated by W. DONWILKINS,Th.M., Ph.D. of The Lockman Foundation</center><br>";
			description += "<br>";		
			description += "<center>Foundation Publications, Inc. Anaheim, California</center><br>";		
			description += "<br>";		
			description += "<br>";
			description += "<b><i>“The grass withers, the flower fades, but the word of our God stands forever.”</i></b> - Isaiah 40:8<br>";
			description += "<br>";		
			description += "<center><h2>PREFACE</h2></center>";
			description += "<br>";		
			// The hyphenated words such as "particu- lar" are part of the stored string. Nothing
			// in this method joins them back together.
			description += "<p>The most important tool for Bible study is a good concordance. It shows the reader where a particu- lar verse is found in the Bible, just as a good map shows the location of a particular place.All Bible concor- dances list the words of the Bible in alphabetical order along with references to the verses in which they are found.</p>";		
			description += "<p>Like maps, however, concordances vary in completeness; often many words and verses are omit- ted.The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE lists every word which may be used to locate a verse* as well as complete references to all the verses in which that word occurs.The NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE also notes the original Hebrew,Aramaic or Greek word from which the English word was translated. Abridged dictionaries of the original languages are provided which are based upon standard up-to-date reference works and give not only definitions but also English spellings of the words, translations and other useful information.</p>";		
			description += "<p>Because of its many features, the NEW AMERI- CAN STANDARD EXHAUSTIVE CONCORDANCE lends great flexibility to Bible study. Any verse in the NEW AMERICAN STANDARD BIBLE UPDATE may be found even when the reference is unknown to the reader. It is also possible to determine which verses in the Bible contain a certain word (e.g. ‘love’ or ‘God’).The Hebrew, Aramaic or Greek for any listed word may be traced to find its general meaning and the ways in which it is translated in the NEW AMERICAN STANDARD BIBLE UPDATE.All of this may be done through a convenient reference system which requires no knowledge of the original languages.This reference system is based on the same numbering system for Hebrew,Aramaic and Greek words as that of Strong’s Exhaustive Concordance of the Bible (King James Version).</p>";		
			description += "<p>Although other concordances listing the various words and their occurrences can be created for any Bible version, such an extensive reference system as that found in the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE is most effective for a translation that is both accurate and literal.The NEW AMERICAN STANDARD BIBLE UPDATE meets these requirements.The NEW AMERICAN STANDARD BIBLE UPDATE, in addition to its smoothly-f lowing style, dignity, and readability, offers a word-for-word literalness which makes direct comparisons with the original languages possible.</p>";		
			description += "<p>The NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, like the NEW AMERICAN STANDARD BIBLE, is the result of monumental effort.The original NEW AMERICAN STANDARD EXHAUSTIVE CONCOR- DANCE was the product of more than ten years of work, much of which involved matching the English words to the corresponding words in the original languages.The nature of this work required that it be done by hand, though computers were used in most other tasks. A great deal of time has more recently been spent in revising the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE, in order to make it more consistent both with the NEW AMERICAN STANDARD BIBLE Updated Edition and with modern research on Biblical manuscripts and Greek etymology.</p>";	
			description += "<p>More than seventy dedicated people have faithfully worked on the project. Each staff member played a vital role whether as proofreader, assistant editor, language specialist, computer specialist, produc- tion coordinator, administrative assistant or in any of numerous other capacities.</p>";	
			description += "<p>All those who participated in this work share the hope that the NEW AMERICAN STANDARD EX- HAUSTIVE CONCORDANCE will enrich personal Bible study and help to open the door to the marvelous treasures in God’s Word.</p>";	
			description += "<br>";		
			description += "The Lockman Foundation<br>";		
			description += "<br>";		
			description += "<p>*Frequently occurring words which would not be of practical use in locating a reference are not included in the NEW AMERICAN STANDARD EXHAUSTIVE CONCORDANCE. These words are: a, an, and, are, as, at, be, but, by, for, from, he, her, him, his, I, in, into, is, it, its, me, my, not, of, on, our, out, shall, she, that, the, their, them, they, to, unto, up, upon, us, was, we, were, with, you, your</p>";		
			// isBible is explicitly cleared here. The Bible branches above never write it, so
			// their value is whatever it held before the call.
			isBible = false;
			isDictionary = true;
			language = "en";
			// Together with "download/Bible-NASBS.zip", this is one of only two zip paths set in
			// this method.
			downloadUrl = "download/Dict-NASEC.zip";
			fileSize = "3.0 MB";
			publisher = "The Lockman Foundation";
			restricted = false;
			moduleShortName = "NASEC";
			fullTitle = title;
			rating = 10;
			priority = 3;
			
			// Same moduleCode + ".jpg" rule as the other branches. For example, a moduleCode of "ABC"
			// gives "ABC.jpg" for both sizes.
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";	
			
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";
			
		}
		
		// Runs for every name, including names that match no branch, and always after the branch
		// has finished. Any field that loadModuleInfo assigns replaces the value the branch set. A
		// value set above survives only if loadModuleInfo leaves that field alone.
		loadModuleInfo(name);

	}

	/**
	 * Fills the display and download fields for one known module code, then always calls
	 * finishModuleInfo with the same code. Each branch sets only the fields it names, and every
	 * other field keeps the value it had before the call. A code that matches no branch changes
	 * nothing here and still reaches finishModuleInfo. moduleCode must be assigned before this runs,
	 * because the image names are built from it and not from sModuleCode. The description text is
	 * appended with +=, never replaced. Running this twice on one instance therefore repeats the
	 * whole description, so the method is meant to run once per instance.
	 */
	private void loadModuleInfo( String sModuleCode )
	{
		// The match is exact and case-sensitive, so "net" or "Net" falls through to no branch. A
		// null sModuleCode throws NullPointerException here, before any field is touched. The
		// first matching branch wins, so a second branch added for a code already listed would
		// never run.
		if ( sModuleCode.equals("NET") ) {
			// fullName must be set before title is copied from it at the end of the branch.
			fullName = "New English Translation - NET Bible with full notes";

			// This appends to whatever description already holds. If description were null at this
			// point, Java string concatenation would put the text "null" in front. The text is
			// HTML, using <br> and &-entities, so it has to go to something that renders HTML. A
			// literal < or & added to this text must be written as an entity.
			description += "The NET Bible is a modern English version, with 60,932 footnotes that help explain the translation. It's an entirely new way of looking at translation, that the translators themselves justify the words they choose and provide bibliographic, linguistic and textual support for those words.<br>";
			description += "<br>";
			description += "NET Bible\u00ae copyright \u00a91996-2006 by Biblical Studies Press, L.L.C. http://netbible.com All rights reserved.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "en";
			publisher = "Bible.org";
			hasApocrypha = false;

			// For this code, fileCode equals the module code exactly.
			fileCode = "NET";
			downloadSize = "16.3 MB";
			// Both image names come from moduleCode plus ".jpg", so they are the same file name.
			// They are only as valid as moduleCode was when this line ran.
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			// This copies the reference fullName holds now. A later change to fullName does not
			// update title.
			title = fullName;
			// orderGroup and orderIndex are the sort keys for this module. This code uses 0 and 0.
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";

		}
		else if ( sModuleCode.equals("NETFree") ) {
			// This branch sets no fileCode, hasApocrypha, orderGroup or orderIndex. Those fields
			// keep whatever values they held before the call, unlike the other branches, which set
			// all four.
			fullName = "New English Translation - NET Bible without notes";
			// Unlike the branch above, this description text begins with a space, so the first
			// appended line starts with one.
			description += " The NET Bible is a modern English version. It's an entirely new way of looking at translation, that the translators themselves justify the words they choose and provide bibliographic, linguistic and textual support for those words.<br>";
			description += "<br>";
			description += "NET Bible\u00ae copyright \u00a91996-2006 by Biblical Studies Press, L.L.C. http://netbible.com All rights reserved.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "en";
			publisher = "Bible.org";

			// downloadSize is a display string with its unit included, such as "3.9 MB", not a
			// number of bytes. Nothing here parses it.
			downloadSize = "3.9 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.2.0";

		}
		else if ( sModuleCode.equals("GerSch2000") ) {
			// In this branch, fileCode is the module code in upper case, as in "GerSch2000" ->
			// "GERSCH2000". The "FreSG21" and "ItaNR2006" branches follow the same pattern.
			fullName = "Schlachter 2000";
			description += "Bibeltext der Schlacter<br>";
			description += "<br>";
			description += "Diese erneute Revision der Schlachter-Bibel von 1951 wurde 1995 von der Genfer Bibelgesellschaft in Auftrag gegeben und als \u201eSchlachter 2000\u201c herausgegeben. Mitarbeiter dieser Revision waren f\u00fcr die direkte Textbearbeitung Rudolf Ebertsh\u00e4user (Lektor), Peter Toscan (Koordinator), Karl-Hermann Kauffmann (Revisionsleiter) und zeitweise f\u00fcr das Neue Testament anf\u00e4nglich Herbert Jantzen (Grundtextspezialist Altgriechisch), bzw. f\u00fcr das Alte Testament Roger Liebi und Martin Heide (Spezialisten f\u00fcr Hebr\u00e4isch, bzw. das Umfeld des Alten Testaments). Die Bearbeitungskommission tagte in der Regel in der Freien Br\u00fcdergemeinde in Albstadt. Weitere Mitarbeiter waren unter anderem Gottfried Maron (Parallelstellen), der fr\u00fchere Pr\u00e4sident der Genfer Bibelgesellschaft, mit einem eigenen Team und Gottfried W\u00fcthrich, der fr\u00fchere Reisesekret\u00e4r der Genfer Bibelgesellschaft, f\u00fcr die Tangenten zur alten Schlachter-Version. Die elektronische Bearbeitung erfolgte durch die Freie Br\u00fcdergemeinde Albstadt, J\u00fcrgen Oberwegner und Willi Welte, nachdem der Text der Schlachter-Ausgabe 1951 als Bearbeitungsgrundlage von den Allg\u00e4uer Gemeinden um Erwin Keck erfasst worden war. Drucktechnische Fragen wurden vom damaligen Pr\u00e4sidenten der Genfer Bibelgesellschaft, Paul Andr\u00e9 Eicher, koordiniert. 2003 wurde die Revision nach neun Jahren Bearbeitungszeit abgeschlossen.<br>";
			description += "<br>";
			description += "Die revidierte Schlachter-Bibel benutzt ausschlie\u00dflich die Grundtexte der Reformationszeit, das hei\u00dft den Textus receptus mit seinen Varianten als Grundlage.<br>";
			description += "<br>";
			description += "Copyright \u00a9 2000 Genfer Bibelgesellschaft<br>";
			description += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "de";
			publisher = "Genfer Bibelgesellschaft";
			hasApocrypha = false;

			fileCode = "GERSCH2000";
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			// "GerSch2000", "GerNGU" and "FreSG21" all use orderGroup 10 with orderIndex 3. These
			// two fields alone therefore do not decide the order among those three.
			orderGroup = 10;
			orderIndex = 3;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}
		else if ( sModuleCode.equals("GerNGU") ) {
			displayId = "GerNG\u00dc";
			fullName = "Neue Genfer \u00dcbersetzung";
			description += "Bibeltext der Neuen Genfer \u00dcbersetzung \u2014 Neues Testament und Psalmen<br>";
			description += "<br>";
			description += "Die Neue Genfer \u00dcbersetzung (NG\u00dc) ist eine deutschsprachige Ausgabe des Neuen Testaments und der Psalmen. Sie \u00fcbersetzt den Urtext im Sinne einer kommunikativen Bibel\u00fcbersetzung, d.h. sie benutzt nach eigenen Angaben eine nat\u00fcrliche und zeitgem\u00e4\u00dfe Sprache.<br>";
			description += "<br>";
			description += "Die NG\u00dc baut auf dem Prinzip der funktional-\u00e4quivalenten \u00dcbersetzung auf, wie sie haupts\u00e4chlich der Sprachwissenschaftler Eugene Albert Nida entwickelt hat. H\u00f6chste Priorit\u00e4t der \u00dcbersetzer war die inhaltliche Genauigkeit, wobei zahlreiche Fu\u00dfnoten eine w\u00f6rtliche \u00dcbersetzung angeben oder auf Deutungsvarianten hinweisen.<br>";
			description += "<br>";
			description += "Copyright \u00a9 2011 Genfer Bibelgesellschaft<br>";
			description += "Wiedergegeben mit freundlicher Genehmigung. Alle Recte vorbehalten. <br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "de";
			publisher = "Genfer Bibelgesellschaft";
			hasApocrypha = false;

			// fileCode keeps to ASCII upper case even though displayId has the umlaut form.
			fileCode = "GERNGU";
			downloadSize = "2.1 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 10;
			orderIndex = 3;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}
		else if ( sModuleCode.equals("FreSG21") ) {
			fullName = "La Bible Segond 21";
			description += "Texte biblique de la Bible Version Segond 21<br>";
			description += "Copyright \u00a9 2007, Soci\u00e9t\u00e9 Biblique de Gen\u00e8ve<br>";
			description += "Reproduit avec aimable autorisation. Tous droits r\u00e9serv\u00e9s.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "fr";
			publisher = "Genfer Bibelgesellschaft";
			hasApocrypha = false;

			fileCode = "FRESG21";
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 10;
			orderIndex = 3;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}
		else if ( sModuleCode.equals("ItaNR2006") ) {
			fullName = "Nuova Riveduta 2006";
			description += "Testo biblico de La Sacra Bibbia Nuova Riveduta 2006 - versione standard<br>";
			description += "Copyright \u00a9 2008, Societ\u00e0 Biblica di Ginevra<br>";
			description += "Usato con permesso. Tutti i diritti riservati.<br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "it";
			publisher = "Societ\u00e0 Biblica di Ginevra";
			hasApocrypha = false;

			// Same upper-casing rule: "ItaNR2006" -> "ITANR2006".
			fileCode = "ITANR2006";
			downloadSize = "4.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}
		else if ( sModuleCode.equals("ISV") ) {
			fullName = "International Standard Version";

			// This description mixes <p> and <span> markup with class names and inline font-size
			// styles, and the later branches use plain <br> lines. The class names take effect
			// only if the renderer's stylesheet defines them. The inline styles apply regardless.
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">\u00ae</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright \u00a9 1996-2013 The ISV Foundation</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			description += "<p class=\"P_Text_body\">&#160;</p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks \u201cISV,\u201d \u201cInternational Standard Version,\u201d and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";

			description += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version\u00ae Release 2.0. Copyright \u00a9 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			description += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint\u00ae presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";

			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			description += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			description += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright \u00a9 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth \u00a9 1993 Corel Corporation.</p>";

			// The trailing <br> and license line are appended after the HTML paragraphs. Every
			// branch ends its description with the same license sentence.
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "en";
			publisher = "The ISV Foundation";
			hasApocrypha = false;

			// "ISV" and "ISV-Appendix" both set fileCode to "ISV". Changing this value breaks the
			// link between the two codes unless both branches change together.
			fileCode = "ISV";
			downloadSize = "6.6 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";

		}
		else if ( sModuleCode.equals("ISV-Appendix") ) {
			// This branch repeats the "ISV" description word for word. An edit to one copy does
			// not reach the other.
			fullName = "International Standard Version - Appendix";

			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">The Holy Bible: International Standard Version</span><span style=\" font-size: 0.90em; vertical-align: super; color: #000000;\">\u00ae</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">U.S. English Imprint</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Release 2.0</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">Copyright \u00a9 1996-2013 The ISV Foundation</span></p>";
			description += "<p class=\"P_Center\"><span style=\" font-size: 1.20em;\">ALL RIGHTS RESERVED INTERNATIONALLY.</span></p>";
			description += "<p class=\"P_Text_body\">&#160;</p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The trademarks \u201cISV,\u201d \u201cInternational Standard Version,\u201d and the ISV triglyph device are registered in the United States Patent and Trademark Office by the ISV Foundation. Use of either trademark requires written permission of the ISV Foundation.</span></p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">The ISV text may be quoted in any form (written, visual, electronic, or audio) up to and inclusive of five hundred (500) verses without the expressed written permission of the publisher, providing the verses quoted do not amount to a complete book of the Bible and do not account for more than 25 percent of the total text of the work in which they are quoted. Notices of copyright must appear on the title or copyright page of the work as follows:</span></p>";

			description += "<p class=\"P_Text_body\"><a id=\"TOC_Abridged\"></a>Scripture taken from the Holy Bible: International Standard Version\u00ae Release 2.0. Copyright \u00a9 1996-2013 by the ISV Foundation. Used by permission of Davidson Press, LLC. ALL RIGHTS RESERVED INTERNATIONALLY.</p>";
			description += "<p class=\"P_Text_body\">When quotations from the ISV text are used in non-commercial media, such as church bulletins, orders of service, sermon outlines, spread sheets, PowerPoint\u00ae presentations, transparencies, or other similar media, etc., a complete copyright notice is not required, but the initials (ISV) must appear at the end of each quotation, followed by the version number; e.g. (ISV 2.0).</p>";

			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Any commentary or other biblical reference work produced for commercial sale that uses the International Standard Version must obtain written permission for use of the ISV text. Permission requests for commercial use of the ISV, or for uses that exceed the above guidelines, must be directed to and approved in writing by Davidson Press, LLC.</span></p>";
			description += "<p class=\"P_Text_body\"><span style=\" font-size: 1.00em;\">Permission requests for non-commercial use of the ISV that exceed the above guidelines must be directed to and approved in writing by the ISV Foundation. Direct email inquiries to the ISV Foundation at info@isv.org or visit </span><span style=\" font-size: 1.00em;\"><a href=\"http://isv.org\">http://isv.org</a></span><span style=\" font-size: 1.00em;\">.</span></p>";
			description += "<p class=\"P_Text_body__And__9pt\"><span style=\" font-size: 1.33em;\">Printed in USA and published by Davidson Press, LLC. Please direct comments to Davidson Press at isv@davidsonpress.com. Please direct notices of errata to errata@isv.org. Visit our web site at </span><span style=\" font-size: 1.33em;\"><a href=\"http://davidsonpress.com\">http://davidsonpress.com</a></span><span style=\" font-size: 1.33em;\">.</span></p>";
			description += "<p class=\"P_Text_body\">Maps provided courtesy of Logos Bible Software (<a href=\"http://logos.com\">http://logos.com</a>). Frontispiece adapted by Larry Vilott for the Holy Bible: International Standard Version from the public domain frontispiece of a folio first edition of the Holy Bible: Authorized (King James) Version, first published circa 5 May 1611. Cover Design by Larry Vilott (copyright \u00a9 2001-2013 Davidson Press, LLC). Text Layout: Charles Welty. Ebook Formatting: Ted Cross. Braille Compatibility: Clyde Stout. Database Formatting: Seth Knorr. Typesetting Consulting: Paul Gardner-Stephen and Kieran Clancy. Proofreading: Ron Keyston, Jr.. Cover Graphic (ISBN 978-1-891833-20-5 and 978-1-891833-24-3 only): Sunset over Earth \u00a9 1993 Corel Corporation.</p>";

			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "en";
			publisher = "The ISV Foundation";
			hasApocrypha = false;

			// Same fileCode as the "ISV" branch even though the module code differs. Anything
			// keyed on fileCode alone cannot tell these two modules apart.
			fileCode = "ISV";
			// The download size differs from the "ISV" branch (4.4 MB against 6.6 MB) while
			// fileCode is the same. Size is tied to the module code, not to fileCode.
			downloadSize = "4.4 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";

		}
		else if ( sModuleCode.equals("ESV") ) {
			fullName = "English Standard Version";

			// The newline after each tag is only whitespace in HTML and does not break the line
			// when rendered. Visible breaks come from the <p>, <h1>, <h2> and <br> tags.
			description += "<h1>License</h1>\n";
			description += "<p>The ESV text may be quoted (in written, visual, or electronic form) up to and inclusive of one thousand (1,000) verses without express written permission of the publisher, providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			description += "<p>The ESV text may be quoted for audio use (audio cassettes, CDs, audio television) up to two hundred fifty (250) verses without express written permission of the publisher providing that the verses quoted do not amount to a complete book of the Bible nor do the verses quoted account for 50 percent or more of the total text of the work in which they are quoted.</p>\n";
			description += "<p>The Holy Bible, English Standard Version \u00a92001 Crossway Bibles, a publishing ministry of Good News Publishers. All rights reserved.</p>\n";
			description += "<p>This publication contains The Holy Bible, English Standard Version\u00ae, copyright \u00a92001 by Crossway Bibles, a publishing ministry of Good News Publishers. ESV Text Edition: 2007. The ESV\u00ae text has been reproduced in cooperation with and by permission of Good News Publishers. Unauthorized reproduction of this publication is prohibited.</p>\n";
			description += "<p>The Holy Bible, English Standard Version (ESV) is adapted from the Revised Standard Version of the Bible, copyright Division of Christian Education of the National Council of the Churches of Christ in the U.S.A. All rights reserved.</p>\n";
			description += "<p>English Standard Version, ESV, and the ESV logo are registered trademarks of Good News Publishers. Used by permission.</p>\n";
			description += "<br>\n";
			description += "<h1>Preface to the English Standard Version</h1>\n";
			description += "<h2>The Bible</h2>\n";
			description += "<p>&#8220;This Book [is] the most valuable thing that this world affords. Here is Wisdom; this is the royal Law; these are the lively Oracles of God.&#8221; With these words the Moderator of the Church of Scotland hands a Bible to the new monarch in Britain&#8217;s coronation service. These words echo the King James Bible translators, who wrote in 1611: &#8220;God&#8217;s sacred Word&#160;.&#160;.&#160;. is that inestimable treasure that excelleth all the riches of the earth.&#8221; This assessment of the Bible is the motivating force behind the publication of the English Standard Version.</p>\n";
			description += "<h2>Translation Legacy</h2>\n";
			description += "<p>The English Standard Version (ESV) stands in the classic mainstream of English Bible translations over the past half-millennium. The fountainhead of that stream was William Tyndale&#8217;s New Testament of 1526; marking its course were the King James Version of 1611 (KJV), the English Revised Version of 1885 (RV), the American Standard Version of 1901 (ASV), and the Revised Standard Version of 1952 and 1971 (RSV). In that stream, faithfulness to the text and vigorous pursuit of accuracy were combined with simplicity, beauty, and dignity of expression. Our goal has been to carry forward this legacy for a new century.</p>\n";
			description += "<p>To this end each word and phrase in the ESV has been carefully weighed against the original Hebrew, Aramaic, and Greek, to ensure the fullest accuracy and clarity and to avoid under-translating or overlooking any nuance of the original text. The words and phrases themselves grow out of the Tyndale&#8211;King James legacy, and most recently out of the RSV, with the 1971 RSV text providing the starting point for our work. Archaic language has been brought to current usage and significant corrections have been made in the translation of key texts. But throughout, our goal has been to retain the depth of meaning and enduring language that have made their indelible mark on the English-speaking world and have defined the life and doctrine of the church over the last four centuries.</p>\n";
			description += "<h2>Translation Philosophy</h2>\n";
			description += "<p>The ESV is an &#8220;essentially literal&#8221; translation that seeks as far as possible to capture the precise wording of the original text and the personal style of each Bible writer. As such, its emphasis is on &#8220;word-for-word&#8221; correspondence, at the same time taking into account differences of grammar, syntax, and idiom between current literary English and the original languages. Thus it seeks to be transparent to the original text, letting the reader see as directly as possible the structure and meaning of the original.</p>\n";
			description += "<p>In contrast to the ESV, some Bible versions have followed a &#8220;thought-for-thought&#8221; rather than &#8220;word-for-word&#8221; translation philosophy, emphasizing &#8220;dynamic equivalence&#8221; rather than the &#8220;essentially literal&#8221; meaning of the original. A &#8220;thought-for-thought&#8221; translation is of necessity more inclined to reflect the interpretive opinions of the translator and the influences of contemporary culture.</p>\n";
			description += "<p>Every translation is at many points a trade-off between literal precision and readability, between &#8220;formal equivalence&#8221; in expression and &#8220;functional equivalence&#8221; in communication, and the ESV is no exception. Within this framework we have sought to be &#8220;as literal as possible&#8221; while maintaining clarity of expression and literary excellence. Therefore, to the extent that plain English permits and the meaning in each case allows, we have sought to use the same English word for important recurring words in the original; and, as far as grammar and syntax allow, we have rendered Old Testament passages cited in the New in ways that show their correspondence. Thus in each of these areas, as well as throughout the Bible as a whole, we have sought to capture the echoes and overtones of meaning that are so abundantly present in the original texts.</p>\n";
			description += "<p>As an essentially literal translation, then, the ESV seeks to carry over every possible nuance of meaning in the original words of Scripture into our own language. As such, the ESV is ideally suited for in-depth study of the Bible. Indeed, with its emphasis on literary excellence, the ESV is equally suited for public reading and preaching, for private reading and reflection, for both academic and devotional study, and for Scripture memorization.</p>\n";
			description += "<h2>Translation Principles and Style</h2>\n";
			description += "<p>The ESV also carries forward classic translation principles in its literary style. Accordingly it retains theological terminology&#8212;words such as grace, faith, justification, sanctification, redemption, regeneration, reconciliation, propitiation&#8212;because of their central importance for Christian doctrine and also because the underlying Greek words were already becoming key words and technical terms in New Testament times.</p>\n";
			description += "<p>The ESV lets the stylistic variety of the biblical writers fully express itself&#8212;from the exalted prose that opens Genesis, to the flowing narratives of the historical books, to the rich metaphors and dramatic imagery of the poetic books, to the ringing rhetorical indictments in the prophetic books, to the smooth elegance of Luke, to the profound simplicities of John, and the closely reasoned logic of Paul.</p>\n";
			description += "<p>In punctuating, paragraphing, dividing long sentences, and rendering connectives, the ESV follows the path that seems to make the ongoing flow of thought clearest in English. The biblical languages regularly connect sentences by frequent repetition of words such as &#8220;and,&#8221; &#8220;but,&#8221; and &#8220;for,&#8221; in a way that goes beyond the conventions of literary English. Effective translation, however, requires that these links in the original be reproduced so that the flow of the argument will be transparent to the reader. We have therefore normally translated these connectives, though occasionally we have varied the rendering by using alternatives (such as &#8220;also,&#8221; &#8220;however,&#8221; &#8220;now,&#8221; &#8220;so,&#8221; &#8220;then,&#8221; or &#8220;thus&#8221;) when they better capture the sense in specific instances.</p>\n";
			description += "<p>In the area of gender language, the goal of the ESV is to render literally what is in the original. For example, &#8220;anyone&#8221; replaces &#8220;any man&#8221; where there is no word corresponding to &#8220;man&#8221; in the original languages, and &#8220;people&#8221; rather than &#8220;men&#8221; is regularly used where the original languages refer to both men and women. But the words &#8220;man&#8221; and &#8220;men&#8221; are retained where a male meaning component is part of the original Greek or Hebrew. Likewise, the word &#8220;man&#8221; has been retained where the original text intends to convey a clear contrast between &#8220;God&#8221; on the one hand and &#8220;man&#8221; on the other hand, with &#8220;man&#8221; being used in the collective sense of the whole human race (see Luke 2:52). Similarly, the English word &#8220;brothers&#8221; (translating the Greek word <em>adelphoi</em>) is retained as an important familial form of address between fellow-Jews and fellow-Christians in the first century. A recurring note is included to indicate that the term &#8220;brothers&#8221; (<em>adelphoi</em>) was often used in Greek to refer to both men and women, and to indicate the specific instances in the text where this is the case. In addition, the English word &#8220;sons&#8221; (translating the Greek word <em>huioi</em>) is retained in specific instances because the underlying Greek term usually includes a male meaning component and it was used as a legal term in the adoption and inheritance laws of first-century Rome. As used by the apostle Paul, this term refers to the status of all Christians, both men and women, who, having been adopted into God&#8217;s family, now enjoy all the privileges, obligations, and inheritance rights of God&#8217;s children.</p>\n";
			description += "<p>The inclusive use of the generic &#8220;he&#8221; has also regularly been retained, because this is consistent with similar usage in the original languages and because an essentially literal translation would be impossible without it.</p>\n";
			description += "<p>In each case the objective has been transparency to the original text, allowing the reader to understand the original on its own terms rather than on the terms of our present-day culture.</p>\n";
			description += "<h2>The Translation of Specialized Terms</h2>\n";
			description += "<p>In the translation of biblical terms referring to God, the ESV takes great care to convey the specific nuances of meaning of the original Hebrew and Greek terms. First, concerning terms that refer to God in the Old Testament: God, the Maker of heaven and earth, introduced himself to the people of Israel with a special personal name, the consonants for which are YHWH (see Exodus 3:14&#8211;15). Scholars call this the &#8220;Tetragrammaton,&#8221; a Greek term referring to the four Hebrew letters YHWH. The exact pronunciation of YHWH is uncertain, because the Jewish people considered the personal name of God to be so holy that it should never be spoken aloud. Instead of reading the word YHWH, they would normally read the Hebrew word <em>&#8217;adonay</em> (&#8220;Lord&#8221;), and the ancient translations into Greek, Syriac, and Aramaic also followed this practice. When the vowels of the word <em>&#8217;adonay</em> are placed with the consonants of YHWH, this results in the familiar word <em>Jehovah</em> that was used in some earlier English Bible translations. As is common among English translations today, the ESV usually renders the personal name of God (YHWH) with the word <span class=\"small-caps\">Lord</span> (printed in small capitals). An exception to this is when the Hebrew word <em>&#8217;adonay</em> appears together with YHWH, in which case the two words are rendered together as &#8220;the Lord [in lower case] <span class=\"small-caps\">God</span> [in small capitals].&#8221; In contrast to the personal name for God (YHWH), the more general name for God in Old Testament Hebrew is <em>&#8217;elohim</em> and its related forms of <em>&#8217;el</em> or <em>&#8217;eloah</em>, all of which are normally translated &#8220;God&#8221; (in lower case letters). The use of these different ways to translate the Hebrew words for God is especially beneficial to the English reader, enabling the reader to see and understand the different ways that the <em>personal</em> name and the <em>general</em> name for God are both used to refer to the <em>One True God</em> of the Old Testament.</p>\n";
			description += "<p>Second, in the New Testament, the Greek word <em>Christos</em> has been translated consistently as &#8220;Christ.&#8221; Although the term originally meant &#8220;anointed,&#8221; among Jews in New Testament times the term came to designate the Messiah, the great Savior that God had promised to raise up. In other New Testament contexts, however, especially among Gentiles, <em>Christos</em> (&#8220;Christ&#8221;) was on its way to becoming a proper name. It is important, therefore, to keep the context in mind in understanding the various ways that <em>Christos</em> (&#8220;Christ&#8221;) is used in the New Testament. At the same time, in accord with its &#8220;essentially literal&#8221; translation philosophy, the ESV has retained consistency and concordance in the translation of <em>Christos</em> (&#8220;Christ&#8221;) throughout the New Testament.</p>\n";
			description += "<p>Third, a particular difficulty is presented when words in biblical Hebrew and Greek refer to ancient practices and institutions that do not correspond directly to those in the modern world. Such is the case in the translation of <em>&#8216;ebed</em> (Hebrew) and <em>doulos</em> (Greek), terms which are often rendered &#8220;slave.&#8221; These terms, however, actually cover a range of relationships that require a range of renderings&#8212;either &#8220;slave,&#8221; &#8220;bondservant,&#8221; or &#8220;servant&#8221;&#8212;depending on the context. Further, the word &#8220;slave&#8221; currently carries associations with the often brutal and dehumanizing institution of slavery in nineteenth-century America. For this reason, the ESV translation of the words <em>&#8216;ebed</em> and <em>doulos</em> has been undertaken with particular attention to their meaning in each specific context. Thus in Old Testament times, one might enter slavery either voluntarily (e.g., to escape poverty or to pay off a debt) or involuntarily (e.g., by birth, by being captured in battle, or by judicial sentence). Protection for all in servitude in ancient Israel was provided by the Mosaic Law. In New Testament times, a <em>doulos</em> is often best described as a &#8220;bondservant&#8221;&#8212;that is, as someone bound to serve his master for a specific (usually lengthy) period of time, but also as someone who might nevertheless own property, achieve social advancement, and even be released or purchase his freedom. The ESV usage thus seeks to express the nuance of meaning in each context. Where absolute ownership by a master is in view (as in Romans 6), &#8220;slave&#8221; is used; where a more limited form of servitude is in view, &#8220;bondservant&#8221; is used (as in 1 Corinthians 7:21&#8211;24); where the context indicates a wide range of freedom (as in John 4:51), &#8220;servant&#8221; is preferred. Footnotes are generally provided to identify the Hebrew or Greek and the range of meaning that these terms may carry in each case.</p>\n";
			description += "<p>Fourth, it is sometimes suggested that Bible translations should capitalize pronouns referring to deity. It has seemed best not to capitalize deity pronouns in the ESV, however, for the following reasons: first, there is nothing in the original Hebrew and Greek manuscripts that corresponds to such capitalization; second, the practice of capitalizing deity pronouns in English Bible translations is a recent innovation, which began only in the mid-twentieth century; and, third, such capitalization is absent from the KJV Bible and the whole stream of Bible translations that the ESV seeks to carry forward.</p>\n";
			description += "<p>A fifth specialized term, the word &#8220;behold,&#8221; usually has been retained as the most common translation for the Hebrew word <em>hinneh</em> and the Greek word <em>idou</em>. Both of these words mean something like &#8220;Pay careful attention to what follows! This is important!&#8221; Other than the word &#8220;behold,&#8221; there is no single word in English that fits well in most contexts. Although &#8220;Look!&#8221; and &#8220;See!&#8221; and &#8220;Listen!&#8221; would be workable in some contexts, in many others these words lack sufficient weight and dignity. Given the principles of &#8220;essentially literal&#8221; translation, it is important not to leave <em>hinneh</em> and <em>idou</em> completely untranslated, and so to lose the intended emphasis in the original languages. The older and more formal word &#8220;behold&#8221; has usually been retained, therefore, as the best available option for conveying the original sense of meaning.</p>\n";
			description += "<h2>Textual Basis and Resources</h2>\n";
			description += "<p>The ESV is based on the Masoretic text of the Hebrew Bible as found in <em>Biblia Hebraica Stuttgartensia</em> (2nd ed., 1983), and on the Greek text in the 1993 editions of the <em>Greek New Testament</em> (4th corrected ed.), published by the United Bible Societies (UBS), and <em>Novum Testamentum Graece</em> (27th ed.), edited by Nestle and Aland. The currently renewed respect among Old Testament scholars for the Masoretic text is reflected in the ESV&#8217;s attempt, wherever possible, to translate difficult Hebrew passages as they stand in the Masoretic text rather than resorting to emendations or to finding an alternative reading in the ancient versions. In exceptional, difficult cases, the Dead Sea Scrolls, the Septuagint, the Samaritan Pentateuch, the Syriac Peshitta, the Latin Vulgate, and other sources were consulted to shed possible light on the text, or, if necessary, to support a divergence from the Masoretic text. Similarly, in a few difficult cases in the New Testament, the ESV has followed a Greek text different from the text given preference in the UBS/Nestle-Aland 27th edition. Throughout, the translation team has benefited greatly from the massive textual resources that have become readily available recently, from new insights into biblical laws and culture, and from current advances in Hebrew and Greek lexicography and grammatical understanding.</p>\n";
			description += "<h2>Textual Footnotes</h2>\n";
			description += "<p>The footnotes that accompany the ESV text are an integral part of the ESV translation, informing the reader of textual variations and difficulties and showing how these have been resolved by the ESV translation team. In addition to this, the footnotes indicate significant alternative readings and occasionally provide an explanation for technical terms or for a difficult reading in the text.</p>\n";
			description += "<h2>Publishing Team</h2>\n";
			description += "<p>The ESV publishing team includes more than a hundred people. The fourteen-member Translation Oversight Committee has benefited from the work of more than fifty biblical experts serving as Translation Review Scholars and from the comments of the more than fifty members of the Advisory Council, all of which has been carried out under the auspices of the Good News Publishers Board of Directors. This hundred-plus-member team shares a common commitment to the truth of God&#8217;s Word and to historic Christian orthodoxy and is international in scope, including leaders in many denominations.</p>\n";
			description += "<h2>To God&#8217;s Honor and Praise</h2>\n";
			description += "<p>We know that no Bible translation is perfect or final; but we also know that God uses imperfect and inadequate things to his honor and praise. So to our triune God and to his people we offer what we have done, with our prayers that it may prove useful, with gratitude for much help given, and with ongoing wonder that our God should ever have entrusted to us so momentous a task.</p>\n";
			description += "<p class=\"closing\"><em>Soli Deo Gloria!</em>&#8212;To God alone be the glory!</p>\n";
			description += "<p class=\"signature\">The Translation Oversight Committee*</p>\n";
			description += "<p>*A complete list of the Translation Oversight Committee, the Translation Review Scholars, and the Advisory Council, is available upon request from Crossway.</p>\n";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			// The language values are two-letter ISO 639-1 codes: "en", "de", "fr", "it".
			language = "en";
			publisher = "Crossway";
			hasApocrypha = false;

			fileCode = "ESV";
			downloadSize = "5.5 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}
		else if ( sModuleCode.equals("CJB") ) {
			// Straight double quotes inside this text are escaped as \" for Java. In the HTML they
			// appear as plain quote characters.
			fullName = "Complete Jewish Bible";
			description += "<p>Presenting the Word of God as a unified Jewish book, the Complete Jewish Bible (CJB) is a translation for Jews and non-Jews alike. It connects readers with the Jewishness of the Messiah. Names and key terms are returned to their original Hebrew and presented in easy-to-understand transliterations, enabling the reader to say them the way Yeshua (Jesus) did.</p>";
			description += "<p>The CJB is a translation of the Bible into English by Dr. David H. Stern. It consists of Dr. Stern's revised translation of the Old Testament (Tanakh) plus his original Jewish New Testament (B'rit Hadashah) translation in one volume. It was published in its entirety in 1998 by Jewish New Testament Publications, Inc.</p>";
			description += "<p>The Old Testament translation is a paraphrase of the public domain 1917 Jewish Publication Society version. The New Testament section is Dr. Stern's original translation from the ancient Greek.</p>";
			description += "<p>Dr. Stern's purpose for producing the Complete Jewish Bible was \"to restore God\u2019s Word to its original Jewish context and culture as well as be in easily read modern English.\"</p>";
			description += "<p>The CJB follows the order and the names of the Old Testament books in the Jewish Bible, rather than those of typical Christian Bibles. It uses Hebrew names for people and places, such as Eliyahu for \"Elijah\", and Sha'ul for \"Saul.\" The work also incorporates Hebrew and Yiddish expressions, such as matzah for \"unleavened bread\" and mikveh for \"ritual immersion pool\".</p>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			language = "en";
			publisher = "Messianic Jewish Publishers";
			hasApocrypha = false;

			fileCode = "CJB";
			downloadSize = "4.2 MB";
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			title = fullName;
			orderGroup = 0;
			orderIndex = 0;
			minimumPcVersion = "3.6.0";
			moduleVersion = "2.6.0";
		}

		// This stays outside the if/else chain so it runs for every code, matched or not. It must
		// come after the chain, so it sees the fields the matching branch has just set.
		finishModuleInfo(sModuleCode);
	}

    // Sets the title, info text and download data of the known dictionary modules from the module's file name.
    private void finishModuleInfo(String fileNameWithoutExtension) {
        // Both file names share this branch and get identical metadata. That includes the fixed
        // image name, which is not built from moduleCode, so both files show the same cover.
        if (fileNameWithoutExtension.equals("Strong_EN")
                || fileNameWithoutExtension.equals("Strong")) {
            title = "Strong's Bible Dictionary";
            // description is only ever extended with += and never reset here. The text is
            // appended to any value set before this method, and running the method twice on the
            // same object would repeat the whole block. The content is HTML markup (<center>,
            // <h3>, <br>), so every line ends with its own tag rather than a newline.
            description += "<center>Dictionaries of Hebrew and Greek Words taken from</center><br>"; 
            description += "<center><h3>Strong's Exhaustive Concordance</h3></center>";
            description += "<center>by James Strong, S.T.D., LL.D.</center><br>"; 
            description += "<center>1890</center><br>";
            description += "<br>";
            description += "<center>Public Domain -- Copy Freely</center><br>"; 
            description += "<br>"; 
            description += "For a hundred years Strong's Dictionaries have been popular with Bible students.<br>";
            description += "By assigning numbers to each unique word in the Old and New Testaments and listing each word with its number, Strong produced a standard, still used today, for referencing definitions. Bible students, with little or no knowledge of Greek and Hebrew, are able to use Strong's numbers to learn about the Greek and Hebrew of the Bible.<br>";
            description += "<br>";
            description += "ASCII e-text version:<br>";
            description += "=====================<br>";
            description += "<br>";
            description += "The files for this e-text were produced by Thomas Hale, thale@mail.example, in 1996, and download from  http://members.host.example/~etexts, in February 1998. The files have been setup for importing into the Online Bible for DOS. But to make these files into generic text files, all that is needed is to replace the terms \"GREEK\" and \"HEBREW\" with \"Greek\" and \"Hebrew\" or the names of the appropriate files.<br>";
            description += "<br>";
            description += "The e-text has been changed from the printed version in three ways.<br>";
            description += "<br>";
            description += "1) A five digit Strong's word number with leading zeros has been placed before each entry.<br>";
            description += "2) Where Strong provides the number of another word for etymology, a line with \"see GREEK for\" or \"see HEBREW for\" and the number, has been added after Strong's entry for the word. (This is for use after importing into the DOS version of Online Bible, but also provides a good way to programmatically add links.)<br>";
            description += "3) The abbreviations used by Strong in the Greek dictionary, (not Hebrew) have been replaced by the abbreviated words.<br>";
            description += "<br>";
            description += "Thomas Hale did a check of the e-text against a printed Strong's dictionary.<br>";
            description += "The work seems clean but more proofreading is needed to certify it clean from errors.<br>";
            description += "<br>";
            description += "Further info:<br>";
            description += "=============<br>";
            description += "<br>";
            description += "If you are looking for Strong's that will self install into the Online Bible see:<br>";
            description += "           Thomas Hale<br>";
            description += "           thale@mail.example<br>";
            description += "           http://members.host.example/~etexts<br>";
            description += "<br>";
            description += "If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";
            description += "<br>";
            description += "           Bible Foundation<br>";
            description += "           bf@bf.org<br>";
            description += "           http://www.bf.org/<br>";
            description += "           or the e-text Library<br>";
            description += "           http://www.bf.org/bfetexts.htm<br>"; 
            description += "<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            // The English branches leave moduleShortName, isFree, sharewareType, displayName, priority and
            // subPriority untouched, so those keep their prior values. Only the Hungarian branches
            // assign them.
            isBible = false;
            isDictionary = true;
            language = "en";
            // A relative download path. Branches that do not assign downloadUrl keep whatever path the
            // object already held.
            downloadUrl = "download/Dict-Strong-EN.zip";
            // size is display text that includes its unit. It is a string, not a number, and
            // nothing here parses it.
            fileSize = "1.9 MB";
            // A chained assignment, so both fields get the same string literal.
            smallImageUrl = largeImageUrl = "Strong_EN.jpg";
            author = "James Strong";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU")) {
            title = "Újszövetségi Ógörög-Magyar Szótár";
            // moduleShortName is set only in the Hungarian branches. It is a separate, shorter label
            // alongside title.
            moduleShortName = "Ógörög 1.";
            description += "Az ógörög-magyar szótár jól használható az Ige mélyebb tanulmányozásához, elemzéséhez. Az újszövetségi szavaknak eredeti görög jelentésárnyalatait és a személynevek jelentéseit tartalmazza.<br>";
            description += "<br>";
            description += "A Strong számok és a szótár segítségével pedig meg lehet tudni, hogy a Biblia fordítások magyar újszövetségi szavait mely görög szavakról fordították le.<br>";
            description += "<br>";
            description += "Egy példa a használatára:<br>";
            description += "A szótárban megkereshetjük pl. hogy milyen fajta örömről beszél a Biblia (kitörő öröm, újjongó öröm, nevetés, stb.) A megtalált szótár bejegyzéseket pedig továbbkereshetjük a Biblia versei között. Így attól függetlenül, hogy az adott görög szavakat hogyan ill. melyik magyar szóval fordították le, vagy milyen ragozású, meg tudjuk találni a Biblia verseiben.<br>";
            description += "<br>";
            description += "A modul a következőt tartalmazza:<br>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ógörög-magyar szótár<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Újszövetségéhez Strong párosítás<br>";
            description += "<br>";
            description += "<br>";
            description += "A szótár első változata a Strong és a Thayer bibliai szótárak alapján készült el, végleges változatát dr. Fehér Anna munkája eredményeképp nyerte el, aki nem csak lektorálta, de jelentősen módosította is, felhasználva a legmodernebb angol és magyar szótárakat.<br>";
            description += "<br>";
            description += "SZERZŐI JOG<br>";
            description += "A teljes szótár dr. Fehér Anna és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Műveket szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Fehér Anna és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            description += "<br>";
            description += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            description += "<br>";
            description += "Dr. Fehér Anna és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            description += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            description += "<br>";
            description += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
            description += "Köszönettel:<br>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;Kertész Ádám<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@bibleapp.example<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.bibleapp.example/<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.scripture-explorer.example/<br>";
            description += "<br>";
            description += "<br>";
            description += "<br>";
            isBible = false;
            isDictionary = true;
            language = "hu";
            downloadUrl = "download/Dict-Strong-HU.zip";
            fileSize = "0.6 MB";
            author = "dr. Fehér Anna";
            // isFree is assigned explicitly (true) only in the Hungarian branches. Every other
            // branch leaves it as it was.
            isFree = true;
            sharewareType = "STRONG";
            // displayName is copied from title at this point, so this line must stay after the
            // title assignment. Reassigning title later does not change displayName.
            displayName = title;
            // The four Hungarian Strong branches all use the same priority and subPriority pair.
            // Nothing in this method distinguishes their order.
            priority = 10;
            subPriority = 3;
            // Built from moduleCode, which must already be set when this method runs. For example, a
            // moduleCode of "Strong_HU" gives "Strong_HU.jpg" for both the image and the cover.
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU2")) {
            // The second edition differs from the first in downloadUrl, sharewareType, moduleShortName and
            // text. Its size string is identical to the first edition's.
            title = "Újszövetségi Ógörög-Magyar Szótár 2.";
            moduleShortName = "Ógörög 2.";
            description += "A modul a következőt tartalmazza:<br>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ógörög-magyar szótár 2. kiadás<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Újszövetségéhez Strong párosítás<br>";
            description += "<br>";
            description += "<br>";
            description += "A szótár 1. kiadását dr. Fehér Anna készítette. Ez a szótár az 1. kiadásnak dr. Szabó Réka által lektorált és kiegészített változata.<br>";
            description += "<br>";
            description += "A bővített, 2. kiadás változásai az 1. verzióhoz képest:<br>";
            description += "- Lektorálásra került az 1. kiadás.<br>";
            description += "- Ki lettek bővítve a jelentések.<br>";
            description += "- Igehelyekkel is ki lett bővítve.<br>";
            description += "- A felesleges információk ki lettek szűrve.<br>";
            description += "- A Septuagintában (LXX-ben) előforduló jelentésekkel ki lett egészítve.<br>";
            description += "- Tudományos használat miatt feltüntettük a főnevek és melléknevek szótári alakjait.<br>";
            description += "- A jelentések sorrendjét az újszövetségi előfordulások gyakoriságához igazítottuk.<br>";
            description += "- A magyar kiejtés szabályaihoz igazítottuk az ógörög szavak magyar átírását.<br>";
            description += "<br>";
            description += "SZERZŐI JOG<br>";
            description += "A teljes szótár dr. Szabó Réka és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Műveket szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Szabó Réka és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            description += "<br>";
            description += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            description += "<br>";
            description += "Dr. Szabó Réka és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            description += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            description += "<br>";
            description += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
            description += "Köszönettel:<br>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;Kertész Ádám<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@bibleapp.example<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.bibleapp.example/<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.scripture-explorer.example/<br>";
            description += "<br>";
            description += "<br>";
            description += "<br>";
            isBible = false;
            isDictionary = true;
            language = "hu";
            downloadUrl = "download/Dict-Strong-HU2.zip";
            fileSize = "0.6 MB";
            author = "dr. Szabó Réka";
            isFree = true;
            // Each branch that sets a sharewareType uses a different literal.
            sharewareType = "GR2";
            displayName = title;
            priority = 10;
            subPriority = 3;
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU_HEB")) {
            // This branch differs from the next one only by the "2" at the end of the file name.
            // Exact matching keeps them apart, and neither literal is a prefix test.
            title = "Ószövetségi Óhéber-Magyar Gesenius Szótár";
            moduleShortName = "Óhéber Gesenius";
            // Uses <h2> headings inside the info text, while the other Hungarian branches use
            // plain lines.
            description += "<h2>Bevezető:</h2>";
            description += "Az alábbi, első teljes héber-magyar szótár elsősorban W.Gesenius: Hebrew and Chaldee Lexicon című, S. Tregelles által angolra fordított művén alapszik; másik fontos segédeszközül a Brown – Driver – Briggs-féle (szintén Gesenius szótárán alapuló) héber-angol szótár szolgált. A héber (és arámi) – magyar szótárban (a görög-magyarhoz hasonlóan) igyekeztünk minimálisra csökkenteni a nyelvtani szakkifejezések használatát, hiszen ez a szótár elsősorban laikusok bibliatanulmányozását fogja szolgálni. Amit mégsem lehetett elkerülni, az az igéknél az igetörzsek feltüntetése, hiszen egy-egy ige merőben más jelentésárnyalatot hordozhat aszerint, hogy éppen melyik igetörzshöz tartozik.<br>";
            description += "A személy- és földrajzi nevek átírásánál első helyen mindig a kiejtéshez legközelebb álló forma szerepel; ha a Károli-fordítás ettől eltérő átírás(oka)t alkalmaz, úgy azokat zárójelben tüntettük fel. Kivételt képeznek azok a nevek, amelyek széles körben elterjedtek egy, a hébertől eltérő formában (pl. Jeremiás); ilyenkor természetesen a közkeletű átírás található első helyen.<br>";
            description += "A szavak etimológiájánál igyekeztünk a legmeggyőzőbbnek tűnő magyarázatot kiválasztani. Hogy melyik héber / arámi szó milyen gyökből származik, azt sajnos sok esetben csak találgatni lehet; ezért az egyes szótárak között etekintetben komoly eltérések lehetnek. Nagy segítséget jelent a héberrel rokon nyelvekben előforduló gyökök figyelembevétele, ugyanakkor az így kikövetkeztetett gyökök nem minden esetben teljesen megbízhatóak.<br>";
            description += "<br>";
            description += "<h2>A modul részei:</h2>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Óhéber-magyar szótár Gesenius verzió<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Ószövetségéhez Strong párosítás<br>";
            description += "<br>";
            description += "<h2>SZERZŐI JOG</h2>";
            description += "A teljes szótár dr. Fehér Anna és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Művet szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Fehér Anna és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            description += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            description += "<br>";
            description += "Dr. Fehér Anna és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            description += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            description += "<br>";
            description += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges: info@bibleapp.example<br>";
            description += "<br>";
            description += "Készítette: dr. Fehér Anna<br>";
            description += "Kiadás dátuma: 2011. /1. kiadás<br>";
            description += "Szerzői jog: dr. Fehér Anna és Kertész Ádám, 2011<br>";
            description += "Kiadó: www.bibleapp.example<br>";
            description += "<br>";
            isBible = false;
            isDictionary = true;
            language = "hu";
            downloadUrl = "download/Dict-Strong-HU-HEB.zip";
            fileSize = "1.1 MB";
            author = "dr. Fehér Anna";
            isFree = true;
            sharewareType = "HEBREW";
            displayName = title;
            priority = 10;
            subPriority = 3;
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU_HEB2")) {
            // This branch appends no info text, so description keeps exactly the content it had
            // before the call.
            title = "Ószövetségi Óhéber-Magyar BDB Szótár";
            moduleShortName = "Óhéber BDB";
            isBible = false;
            isDictionary = true;
            language = "hu";
            // Like the other Hungarian dictionary branches, this one points at its own distinct
            // download archive.
            downloadUrl = "download/Dict-Strong-HU-HEB2.zip";
            fileSize = "1.8 MB";
            author = "Molnár Lili";
            isFree = true;
            sharewareType = "HEB2";
            displayName = title;
            priority = 10;
            subPriority = 3;
            smallImageUrl = moduleCode + ".jpg";
            largeImageUrl = moduleCode + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("SZPA_LABJ")) {
            // This branch sets no downloadUrl, size, image, cover, moduleShortName or priority values. All
            // of those keep their prior contents.
            title = "Lábjegyzet a Szent Pál Akadémia Biblia fordításához";
            description += "A Mű a Szent Pál Akadémia tulajdona. Minden jog fenntartva.<br>";
            description += "<br>";
            description += "&nbsp;&nbsp;&nbsp;Szent Pál Akadémia<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;titkarsag@szpa.hu<br>";
            description += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.szpa.hu/<br>";
            isBible = false;
            isDictionary = true;
            language = "hu";
            author = "Szent Pál Akadémia";
            isFree = true;
            sharewareType = "SZPA";
            displayName = title;
        }
        else if(fileNameWithoutExtension.equals("Nave")) {
            // Sets no downloadUrl, so the object keeps any download path it already had. The image
            // name comes from moduleCode.
            title = "Nave's Topical Bible";
            description += "Public Domain -- Copy Freely<br>"; 
            description += "<br>";
            description += "Nave's Topics were originaly produced by Orville J. Nave, A.M., D.D., LL.D. while serving as a Chaplin in the United States Army.  He referred to this work as \"the result of fourteen years of delightful and untiring study of the Word of God.\"  Nave's topics were originally published in the early 1900's, and a photo-offset reproduction is currently published by Hendrickson, ISBN 0-917006-02-X.  The title page states that this work consists of 20,000+ topics and subtopics, and 100,000 references to the Scriptures.<br>";
            description += "<br>";
            description += "These topics were created from an existing electronic copy which was being sold commercially and contained so many errors as to render it nearly useless.  After contacting the business in question, and discussing the copyrightability of Public Domain material, they concurred that the actual data, seperate from the program and format they created, is Public Domain.  The text has since been passed through a series of programs searching for a variety of error patterns, as well as visual spot checking.  It is believed the present material is greater than 99% clean, although a printed copy should be consulted if questions arise. Great care was taken to remove any non-original material, resulting in completely Public Domain data original to Dr. Nave.<br>";
            description += "<br>";
            // This text describes a file format as prose for the reader. Nothing in this method
            // parses or applies it.
            description += "The current format has been designed for programatic reference, placing 50 topics in a file, preceeding each topic with $$topic_number, surrounding the topic name with back-slashes, beginning each list of verse references with a # pound character, and terminating with a | vertical bar. References to other topics are prefixed with a » (ascii 175) double arrow followed by the topic number. It should be noted that it is possible to have the topic prefix followed by \"(n/a)\".  This is due to a very small number of topic references which were unable to be resolved. These topics are:<br>";
            description += "<br>";
            description += "   flail, forsaking God, gifts, gnat, implements, mathematics, messianic psalms, purse, proselytes, rhetoric, saffron, schism.<br>";
            description += "   <br>";
            description += "These topics are not listed in the printed edition and it is not apparent what Dr. Nave intended.  It should also be noted that a fair number of verse reference lists have the word \"with\" imbedded in order to tie one verse to the following verse(s).<br>";
            description += "<br>";
            description += "The most current and correct copies of these files can be obtained from the following.  If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";
            description += "<br>";
            description += "   Bible Foundation, http://www.bf.org<br>";
            description += "           <br>";
            description += "Or by contacting:<br>";
            description += "   <br>";
            description += "   Daniel Reed<br>";
            description += "   100 Sample Street<br>";
            description += "   Anytown, Examplestate, 00000<br>";
            description += "   555-010-0100 (voice)<br>";
            description += "<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.6 MB";
            // For example, a moduleCode of "Nave" would give "Nave.jpg" for both the image and the
            // cover.
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Orville J. Nave";
        }
        else if (fileNameWithoutExtension.equals("Easton")) {
            title = "Easton's 1897 Bible Dictionary";
            description += "Public Domain -- Copy Freely<br>";
            description += "<br>";
            description += "These Dictionary topics are from M.G. Easton M.A., D.D., Illustrated Bible Dictionary, Third Edition, published by Thomas Nelson, 1897. Due to the nature of etext, the illustrated portions of the Dictionary have not been included.<br>";
            description += "<br>";
            description += "The current format has been designed for programatic reference, placing 50 topics in a file, preceeding each topic with $$topic_number, surrounding the topic name with back-slashes, References to other topics are prefixed with a » (ascii 175) double arrow followed by the 8 byte topic number. It should be noted that it is possible to have the topic prefix followed by \"(n/a)\". This is due to a very small number of topic references which were unable to be resolved. These topics are:<br>";
            description += "<br>";
            description += "   Laadan, Land Laws, Vashni.<br>";
            description += "<br>";
            description += "These topics are not listed in the printed edition and it is not apparent what Mr. Easton intended.  The verse references have not been marked up or tagged for program usage.  It is hoped someone will do this work and make the resulting files available to the person(s) below.<br>";
            description += "<br>"; 
            description += "The most current and correct copies of these files can be obtained from the following.  If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";   
            description += "<br>";
            description += "   The Bible Foundation BBS<br>";
            description += "   602-789-7040 (14.4 kbs)<br>";
            description += "<br>";
            description += "Or by contacting:<br>";
            description += "<br>";
            description += "   Daniel Reed<br>";
            description += "   100 Sample Street<br>";
            description += "   Anytown, Examplestate, 00000<br>";
            description += "   555-010-0100 (voice)<br>";
            description += "<br>"; 
            description += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.4 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Matthew George Easton";
        }
        else if (fileNameWithoutExtension.equals("Thayer")) {
            title = "Thayer's Greek Lexicon";
            // The Thayer, BDB, Greek-to-Hebrew and Hebrew-to-Greek branches set no downloadUrl. Only
            // Thayer and BDB derive image names from moduleCode.
            description += "This is a lexicon of Greek words keyed off of Strong's numbers.<br>"; 
            description += "<br>"; 
            description += "All of the original Greek words are arranged by the numbering system from Strong’s Exhaustive Concordance of the Bible. The Strong’s numbering system arranges most Greek words by their alphabetical order.<br>";
            description += "<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "1.2 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Joseph Henry Thayer";
        }
        else if (fileNameWithoutExtension.equals("BDB")) {
            title = "Brown-Driver-Briggs Hebrew Lexicon";
            description += "This is a lexicon of Hebrew words keyed off of Strong's numbers.<br>"; 
            description += "<br>"; 
            description += "The Brown–Driver–Briggs Hebrew Lexicon (or BDB) is a standard reference for Biblical Hebrew. It is organized by (Hebrew) alphabetical order of three letter roots. It is based on the Hebrew-German lexicon of Wilhelm Gesenius, translated by Edward Robinson. The chief editor was Francis Brown, with the co-operation of Samuel Rolles Driver and Charles Augustus Briggs, hence the name Brown-Driver-Briggs.<br>";
            description += "<br>";
            description += "Since it first appeared in the early part of the twentieth century, BDB has been considered the finest and most comprehensive Hebrew lexicon available to the English-speaking student. BDB gives not only dictionary definitions for each word, but relates each word to its Old Testament usage and categorizes its nuances of meaning. <br>";  
            description += "<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "1.8 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Brown, Driver, Briggs";
        }
        else if (fileNameWithoutExtension.equals("GreekHebrew")) {
            title = "Greek to Hebrew Dictionary of Septuagint Words";
            // A single long paragraph. Neither this branch nor the next sets an image or cover
            // name, so those fields keep their prior values.
            description += "This lexicon contains Greek words found in the Septuagint and also found in the NT. These are coded to Strong's. The lexicon also contains the equivalent Hebrew words which the Septuagint has translated. The Hebrew words are also coded to Strong's. The benefit is that one can find the in depth meaning of all these OT Hebrew words thus providing a link between the NT greek and OT Hebrew. (Due acknowledgment is given to Manual Greek Lexicon of the New Testament by Abbot-Smith and Hatch and Redpath Concordance to the Septuagint).<br>";
            description += "By Pierre Leblanc<br>";
            description += "Copyrighted; Free non-commercial distribution<br>";  
            description += "Source: http://www.crosswire.org/sword/<br>";  
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.4 MB";
            author = "Pierre Leblanc";
        }
        else if (fileNameWithoutExtension.equals("HebrewGreek")) {
            title = "Hebrew to Greek Dictionary of Septuagint Words";
            description += "This lexicon contains Hebrew words found in the OT which are coded to Strong's and also contains equivalent Greek words which have translated these Hebrew words in the Septuagint. These greek words are also found in the NT and are coded to Strong's. The benefit is that by double clicking on the Strong's numbers while having the Online Bible Greek lexicon as a default, one can find the in depth meaning of all these Septuagint greek words thus providing a link between the OT Hebrew and NT Greek. (Due acknowledgment is given to Manual Greek Lexicon of the New Testament by Abbot-Smith and Hatch and Redpath Concordance to the Septuagint)<br>";
            description += "By Pierre Leblanc<br>";
            description += "Copyrighted; Free non-commercial distribution<br>";  
            description += "Source: http://www.crosswire.org/sword/<br>";  
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.4 MB";
            author = "Pierre Leblanc";
        }
        else if (fileNameWithoutExtension.equals("Dodson")) {
            title = "Dodson Greek-English Lexicon";
            // Paragraph tags (<p>) are mixed with <br> here. The whole string is appended in one
            // step instead of line by line.
            description += "<p>This Greek-to-English lexicon was compiled by John Jeffrey Dodson using the following public-domain sources:</p><p></p><p> [1] Abbott-Smith, G., A Manual Greek Lexicon of the New Testament, New York: Charles Scribner’s Sons, 1922.</p><p> [2] Berry, George R., A New Greek-English Lexicon to the New Testament, New York: Hinds & Noble, 1897.</p><p> [3] Souter, Alexander, A Pocket Lexicon to the Greek New Testament, Oxford: Clarendon Press, 1917.</p><p> [4] Strong, J., Strong’s Exhaustive Concordance of the Bible, 1890.</p><p></p><p> The lexicon is hereby released by the copyright holder into the public domain. As such, it may be used for personal, academic, non-commercial, and/or commercial purposes.</p><p></p><p> Please report any corrections, suggestions, or improvements to the original copyright holder at: editor|write-the-sign|mail.example</p><br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            description += "Text Source: http://greeklexicon.org/site_media/media/downloads/dodson.pdf<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.0 MB";
            author = "Peter Lane, Oliver Ellis";
        }
        else if (fileNameWithoutExtension.equals("BDBGlosses")) {
            title = "BDB Glosses (Strong's)";
            // Same layout as the Dodson branch: a <p> block, then the license and source lines.
            description += "<p>BDB Glosses keyed to Strong's numbers. This module is based on the OpenScripures Hebrew Lexicon project (https://github.com/openscriptures/HebrewLexicon). The project is a work in progress, and contributors are welcome to help fill out this digitized copy of the classic Brown Driver Briggs Lexicon:</p><p></p><p>Brown, Francis, S. R. Driver, and Charles A. Briggs. A Hebrew and English Lexicon of the Old Testament: With an Appendix Containing the Biblical Aramaic. Oxford: Clarendon, 1906.</p><br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            description += "Text Source: https://github.com/openscriptures/HebrewLexicon<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.0 MB";
            author = "Brown, Driver, Briggs";
        }
        else if (fileNameWithoutExtension.equals("MLStrong")) {
            title = "An Intermediate Greek–English Lexicon Keyed to Strong's Numbers";
            description += "<p>This lexicon is an abridgement of the Perseus Digital Library's edition of An Intermediate Greek–English Lexicon by Henry George Liddell and Robert Scott (Middle Liddell). The entries are keyed to Strong's numbers, and only those entries that match headwords found in Strong's Dictionary appear in this edition. Accordingly, many words from Strong's Dictionary do not appear here, either because their headwords differ from those of Liddell & Scott or because they are proper nouns, which do not appear in Liddell & Scott.</p><br>";
            description += "<br>";
            description += "Distribution license: Creative Commons: by-sa<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";
            description += "Text Source: CrossWire; based on text from Perseus<br>";
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.0 MB";
            author = "Henry George Liddell and Robert Scott";
        }
        else if (fileNameWithoutExtension.equals("Torrey")) {
            title = "R. A. Torrey's New Topical Textbook";

            // Each line of this text ends with <br>, so the hard line breaks of the plain-text
            // source are kept when it is displayed as HTML.
            description += "These topical references are from R. A. Torrey's New Topical Textbook<br>";
            description += "published by Sword of the Lord Publishers, P.O. Box 1099, <br>";
            description += "Murfreesboro, TN, 37133.  No copyright notice appears on the book, and<br>";
            description += "it is a reprint of the original edition which is out of copyright.<br>";
            description += "<br>";
            description += "The most current and correct copies of these files can be obtained<br>";
            description += "from the following.  If any errors are located, please ensure you have<br>";
            description += "the latest files, and if so, we would appreciate being informed of the<br>";
            description += "error.<br>";
            description += "<br>";
            description += "   Bible Foundation, http://www.bf.org<br>";
            description += "           <br>";
            description += "Or by contacting: <br>";
            description += "   <br>";
            description += "   Daniel Reed<br>"; 
            description += "   100 Sample Street<br>";
            description += "   Anytown, Examplestate, 00000<br>";
            description += "   555-010-0100 (voice)<br>";
            description += "   <br>"; 
            description += "www.bf.org/<br>";
            description += "Distribution license: Public Domain<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            // The flag and metadata assignments come after all the text appends. Their order
            // relative to the text does not matter, because the two groups touch different fields.
            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "1.4 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "R. A. Torrey";
        }
        else if (fileNameWithoutExtension.equals("Smith")) {
            title = "Smith's Bible Dictionary";
            description += "Smith's Bible Dictionary by Dr. William Smith. (1884) Public domain.<br>";
            description += "<br>";
            description += "Smith's Bible Dictionary, originally named A Dictionary of the Bible, was a 19th-century Bible dictionary containing upwards of four thousand entries that became named after its editor, William Smith. Its popularity was such that condensed dictionaries appropriated the title, \"Smith's Bible Dictionary\".<br>";
            description += "<br>";
            description += "The original dictionary was published as a three volume set in 1863, in London and Boston, USA. This first edition was followed in 1893 by an expanded four volume version which was published in the United States as A dictionary of the Bible comprising its antiquities, biography, geography, and natural history, edited by Smith and J. M. Fuller.<br>";
            description += "<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "2.5 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "William Smith";
        }
        else if (fileNameWithoutExtension.equals("ISBE")) {
            title = "International Standard Bible Encyclopedia";
            description += "THE INTERNATIONAL STANDARD BIBLE ENCYCLOPEDIA <br>";
            description += "James Orr, M.A., D.D. General Editor  <br>";
            description += "John L. Nuelsen, D.D., LL.D. Edgar Y. Mullins, D.D., LL.D. Assistant Editors  <br>";
            description += "Morris O. Evans, D.D., PhD. Managing Editor  <br>";
            description += "Melvin Grove Kyle, D.D., JJ.D. Revising Editor  <br>";
            description += "Copyright, 1939, by Wm. B. Eerdmans Publishing Co. (now in public domain)<br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "19.5 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Wm. B. Eerdmans Publishing Co.";
        }
        else if (fileNameWithoutExtension.equals("KJVD")) {
            // The branches for this name, Robinson and Packard set no image or cover name.
            title = "King James Dictionary";
            description += "King James Dictionary<br>";
            description += "The King James Bible has stood it's ground for nearly 400 years. However, during that time the English language has changed. With it has changed the meaning of some words used in the KJV. Here are over 800 words whose definitions have changed since 1611. <br>";
            description += "<br>";
            description += "Source: http://bible.crosswalk.com/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.2 MB";
            // author is set to an empty string here rather than left unassigned, so any previous
            // author value is overwritten.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("Robinson")) {
            title = "Robinson's Morphological Analysis Codes";
            description += "Produced in accordance with the key at http://www.byztxt.com/download/PARSINGS.TXT, on the basis of numerous Greek texts, and with significant editorial and corrective emendation.<br>";
            description += "This text was first created by the CrossWire Bible Society in 2002, and recreated in 2009 using the more recent coding system and numerous additional Greek texts.<br>";
            description += "<br>";
            description += "Distribution license: Distribution is permitted only in accordance with the terms of the Creative Commons Attribution-Share Alike 3.0 license (http://creativecommons.org/licenses/by-sa/3.0/). Modification and format shifting are permitted, but you must credit the CrossWire Bible Society and you may not prevent others from making use of your modifications (either by legal threat or by encrypting the text that you distribute) under the same terms.<br>";
            description += "Creative Commons: by-sa<br>";
            description += "TextSource: CrossWire Bible Society<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.1 MB";
            // Also an empty author, as in the branch above.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("Hitchcock")) {
            title = "Hitchcock's Bible Names";
            description += "HITCHCOCK'S BIBLE NAMES DICTIONARY<br>";
            description += "<br>";
            description += "This dictionary is from \"Hitchcock's New and Complete Analysis of the Holy Bible,\" published in the late 1800s.  It contains well over 2,500 Bible and Bible-related proper names and their meanings which you can search using a word processor. Some Hebrew words of uncertain meaning have been left out.  It is out of copyright, so feel free to copy and distribute it. I pray it will help in your study of God's Word.<br>";
            description += "<br>";
            description += "-- BRH <br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "TextSource: CCEL<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.1 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Roswell Dwight Hitchcock";
        }
        else if (fileNameWithoutExtension.equals("Packard")) {
            title = "Packard's Morphological Analysis Codes";
            description += "Generated in accordance with the key included with CCAT and CATSS morphologically tagged works.<br>";
            description += "Created by the CrossWire Bible Society in 2001. Use and distribute freely in any manner you wish, but please include this notice.<br>";
            description += "<br>";
            description += "Distribution license: Creative Commons: by-sa<br>";
            description += "TextSource: CrossWire Bible Society<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.1 MB";
            // Also an empty author. This branch gives no image or cover name.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("SAOA")) {
            title = "Scripture Alphabet Of Animals";
            description += "The Scripture Alphabet Of Animals. By Mrs. Harriet N. Cook<br>";
            description += "Published by The American Tract Society, 150 Nassau-street,<br>";
            description += "New York, D. Fanshaw, Printer.<br>";
            description += "<br>";
            description += "Entered according to Act of Congress, in the year 1842, by R.S. Cook, in the Clerk's Office of the District Court of the Southern District of New<br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "TextSource: http://www.ccel.org/<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "0.1 MB";
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            author = "Mrs. Harriet N. Cook";
        }
        else if (fileNameWithoutExtension.equals("TCR")) {
            title = "Thompson Chain Topics";
            // Escaped quotes inside the literal keep the title in the displayed text.
            description += "Frank Thompson's 1934 \"The New Chain-Reference Bible\". Copyright May 24 1934, US. registration number A72501; not renewed; became public domain material in 1962. Spellings Anglicisied. Errors in cross-references corrected. Material keyed and proofed by Simon Hart. This material contains information that is a proper subset of the material distributed by B.B. Kirkbride under the trademark of \"Thompson Chain-References\". The errors in the cross-references that Kirkbide have been published in all their editions of the Thompson's Bibles have been corrected.<br>";
            description += "<br>";
            description += "Distribution license: Public Domain<br>";
            description += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "1.0 MB";
            // No image, cover or downloadUrl is assigned for this module.
            author = "Frank Thompson";
        }
        else if (fileNameWithoutExtension.equals("Morrish")) {
            title = "Morrish Bible dictionary, A New and Concise Bible Dictionary";
            description += "Originally published with the title 'A New and Concise Bible Dictionary by George Morrish (London)', the Morrish Bible Dictionary is more than a dictionary of Bible words.<br>";
            description += "Features of the Morrish Bible Dictionary include:<br>";
            description += "- Definitions and explanations of almost 5,000 Bible terms, words, doctrines, places, and people.<br>";
            description += "- A list of New Testament Synonyms and how they are used by the writers of the New Testament.<br>";
            description += "- Introductions and overviews of each book of the Bible.<br>";
            description += "- Thousands of Scripture references.<br>";
            description += "- Many of the images found in the original version are also included<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "16.6 MB";
            // This branch appends no source line. Its text ends with the feature list.
            author = "George Morrish";
        }
        else if (fileNameWithoutExtension.equals("Vine NT")) {
            // The file name literal contains a space. The image and cover names are fixed literals
            // without that space instead of being built from moduleCode.
            title = "Vine's Dictionary of New Testament Words";
            description += "These Dictionary topics are from W.E. Vine's M.A., Expository Dictionary of New Testament Words published in 1940 and without copyright.<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "4.0 MB";
            // Unlike most English branches, this one sets its own downloadUrl, so it replaces any
            // prior value.
            downloadUrl = "download/Dict-Vine.zip";
            smallImageUrl = "VineNT.jpg";
            largeImageUrl = "VineNT.jpg";
            author = "W.E. Vine";
        }
        else if (fileNameWithoutExtension.equals("Vine OT")) {
            // The Old Testament volume uses the same pattern as the New Testament one: an explicit
            // downloadUrl and fixed image names without the space.
            title = "VINE'S COMPLETE Old Testament EXPOSITORY DICTIONARY";
            description += "<p>VINE'S COMPLETE EXPOSITORY DICTIONARY Old Testament by W. E. Vine</p><p></p><br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "1.5 MB";
            downloadUrl = "download/Dict-Vineot.zip";
            smallImageUrl = "VineOT.jpg";
            largeImageUrl = "VineOT.jpg";
            author = "W.E. Vine";
        }
        else if (fileNameWithoutExtension.equals("Topical Bible")) {
            // Another file name with an inner space, matched exactly. This branch sets a downloadUrl
            // but no image or cover.
            title = "Today's Topical Bible - Bible Verses by Topic";
            description += "This Bible is a mashup of the Yahoo! and ESV Bible web services. It searches the Internet for the topics that interest people, many of which you’d never find in a traditional topical Bible. Then it shows relevant verses.<br>";
            description += "<br>";
            description += "Vote for or suggest verses that you think are especially relevant for a topic. Help improve it.<br>";
            description += "<br>";
            description += "Searching for a word will automatically add it.<br>";
            description += "<br>";
            description += "Please note that I didn’t come up with the list of topics or suggest the verses; people’s actual behavior has shaped them. I will moderate some of the more offensive topics, however.<br>";
            description += "<br>";
            description += "A Note of Caution<br>";
            description += "<br>";
            description += "Always check the context of a verse; that’s why the links are there. The context of a verse might put a very different slant on what the verse seems to say. The Bible isn’t a Magic 8-Ball or a fortune cookie, so don’t treat it like one, OK?<br>";
            description += "<br>";
            description += "Source: http://www.openbible.info/topics/<br>";

            isBible = false;
            isDictionary = true;
            language = "en";
            fileSize = "13.9 MB";
            downloadUrl = "download/Dict-OpenBibleTopicalBible.zip";
            author = "openbible.info";
        }
        else if (fileNameWithoutExtension.equals("BNF")) {
            title = "Bibliai nevek és fogalmak";
            // This text uses HTML numeric character references where the other Hungarian branches
            // use the accented characters directly. Both forms display the same once rendered as
            // HTML. The pieces are joined with + before a single append.
            description += "<p>A sz&#243;t&#225;r magyarorsz&#225;gi jogok tulajdonosa &#233;s a kiad&#225;s&#233;rt felel az </p>" +
                    "<p> Evang&#233;liumi Kiad&#243; &#233;s Iratmisszi&#243;</p>" +
                    "<p> 1066 Budapest, &#211; utca 16. </p>" +
                    "<p> Tel.: 06-1-311-5860 / Fax.: 06-1-275-0197  </p>" +
                    "<p> E-mail: rendeles@evangeliumikiado.hu</p>" +
                    "<p> www.evangeliumikiado.hu</p>" +
                    "<p> A modult k&#233;sz&#237;tette: </p>" +
                    "<p> Varga Tam&#225;s </p>" +
                    "<p> Tov&#225;bbi modulok&#233;rt l&#225;togass el a </p>" +
                    "<p> www.ktgymiskolc.hu/esword.php oldalra</p><br>";
            description += "<br>";
            description += "Biblia-Felfedezőben való publikáláshoz az engedélyt Nagy Gábor Bence adta: http://partnermodules.example/<br>";
            description += "Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://partnermodules.example/ oldalról kerül letöltésre.<br>";

            isBible = false;
            isDictionary = true;
            language = "hu";
            fileSize = "1.2 MB";
            // Image and cover are both built from moduleCode, as in the branches above.
            smallImageUrl = largeImageUrl = moduleCode + ".jpg";
            // This downloadUrl is an absolute http URL, while every other branch uses a relative
            // "download/..." path. Whatever consumes downloadUrl has to handle both forms.
            downloadUrl = "http://www.partnermodules.example/bibleapp/Dic-Bnf.zip";
            author = "Evangéliumi Kiadó";
        }
        // Runs for every input, including names that matched no branch. It must stay after the
        // if-else chain so that it sees the values assigned above; moving it earlier would make it
        // work on the old values.
        finishModuleSetup(fileNameWithoutExtension);
    }

	// fills in the description fields of a commentary module selected by its key
	private void finishModuleSetup(String moduleKey) {
		// Keys are matched with exact, case-sensitive equals, so "scofield" or "Scofield " with a
		// trailing space selects no branch. A null moduleKey throws a NullPointerException on this
		// first comparison, before any field is touched. A key that matches no branch leaves every
		// field as it was, but applyModuleConfig below is still called with it.
		if(moduleKey.equals("Scofield")){
			title = "Scofield Reference Notes, 1917 Edition";
			// Description lines are appended with += and never reset, so any text already in description
			// stays in front. Calling the method twice for the same key repeats every line. If
			// description is still null here, Java string concatenation turns the result into "null"
			// followed by the first line.
			description += "Scofield Reference Notes, 1917 Edition<br>"; // obsah polozky "Summary"
			description += "Based on the version at http://bible.crosswalk.com/ with formatting changes and corrections.<br>";
			description += "<br>";
			description += "TextSource: http://bible.crosswalk.com/<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			fileSize = "0.9 MB"; // size
			// This reads moduleCode as it stands at this moment, so moduleCode must be set
			// before finishModuleSetup runs. A moduleCode of "ABC" gives "ABC.jpg", and a
			// null moduleCode gives "null.jpg".
			smallImageUrl = moduleCode+".jpg";
			largeImageUrl = moduleCode+".jpg";
			author = "Cyrus I. Scofield";
		}else if(moduleKey.equals("Scofield jegyzet")){
			title = "Scofield magyarázó jegyzetek"; // nazev
			description += "Scofield magyarázó jegyzetek a Bibliához<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "Scofield C. I. Magyarázó jegyzetek a Bibliához Evangéliumi Kiadó 1993<br>";
			description += "<br>";
			description += "Külön köszönet Minta Gábornak az engedélyéért!<br>";
			description += "<br>";
			description += "Evangéliumi Kiadó és Iratmisszió<br>";
			description += "1066 Budapest, Ó utca 16.<br>";
			description += "rendeles@evangeliumikiado.hu<br>";
			description += "(06-1-) 311-5860 (06-1-) 311-5860; 275-0197; 220-4324<br>";
			description += "http://www.evangeliumikiado.hu<br>";
			description += "<br>";
			description += "A modult Példa Anna készítette<br>";
			description += "<br>";
			description += "Biblia-Felfedezőben való publikáláshoz az engedélyt Teszt Béla adta: http://modulhost.example/<br>";
			description += "Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://modulhost.example/ oldalról kerül letöltésre.<br>";
			description += "2010-11.<br>";
			isBible = false;
			isCommentary = true;
			language = "hu";  // language
			fileSize = "1.0 MB";
			// Unlike most branches, this one uses a fixed file name for both logos, so it does not
			// depend on moduleCode.
			smallImageUrl = "Scofieldjegyzet.jpg";
			largeImageUrl = "Scofieldjegyzet.jpg";
			// This is an absolute URL, while the A.Clarke, J.Gill and M.Poole branches use
			// relative "download/" paths. Branches that do not assign downloadUrl keep its
			// previous value.
			downloadUrl = "http://www.modulhost.example/mobilbiblia/Cmt-Scof.zip"; //URL
			author = "Evangéliumi Kiadó";
		} else if(moduleKey.equals("Wesley")){
			title = "John Wesley's Notes on the Bible";
			description += "Scofield Reference Notes, 1917 Edition<br>"; // obsah polozky "Summary"
			description += "John Wesley's Notes on the Bible<br>";
			description += "Based on the electronic edition by Alex Sample and Chris Example, but with markup added in-house. Please share this work with a friend.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			fileSize = "3.7 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "John Wesley";
		} else if(moduleKey.equals("Barnes")){
			title = "Barnes' New Testament Notes";
			description += "Barnes' New Testament Notes<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "Albert Barnes' New Testament Notes brings together 11 volumes of Barnes' notes on the entire New Testament into one volume. The purpose of Barnes' book is to illuminate and explain obscurities and difficulties in various parts of the text. Barnes achieves his purpose by providing brief notes on certain ideas, terms, and phrases.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "10.0 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Albert Barnes";
		}else if(moduleKey.equals("A.Clarke")){
			title = "Adam Clarke's Commentary on the Bible"; // nazev
			description += "Adam Clarke's 1810/1825 commentary and critical notes on the Bible<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "Adam Clarke (b. 1760-1762, d. August 28, 1832) was a British Methodist theologian and biblical scholar. He is chiefly remembered for writing a commentary on the Bible which took him 40 years to complete and which was a primary Methodist theological resource for two centuries.<br>";
			description += "<br>";
			description += "That commentary, published as: \"The New Testament of our Lord and Saviour Jesus Christ. The text carefully printed from the most correct copies of the present Authorized Version. Including the marginal readings and parallel texts. With a Commentary and Critical Notes. Designed as a help to a better understanding of the sacred writings. By Adam Clarke, LL.D. F.S.A. M.R.I.A. With a complete alphabetical index. Royal Octavo Stereotype Edition.\" [In six volumes of approximately 1,000 pages each] \"New York, Published by J. Emory and B. Waugh, for the Methodist Episcopal Church, at the conference office, 13 Crosby-Street. J. Collord, Printer. 1831.\", may be the most comprehensive commentary on the Bible ever prepared by one man. By himself he produced nearly half as much material as the scores of scholars who collaborated on the twelve-volume The Interpreters’ Bible.<br>";
			description += "<br>";
			description += "As a theologian, Clarke reinforced the teachings of Methodist founder John Wesley. He taught that the Bible provides a complete interpretation of God's nature and will. He considered Scripture itself a miracle of God's grace that \"takes away the veil of darkness and ignorance.\" With such an understanding, Clarke was first and foremost a biblical theologian, often uneasy with purely systematic approaches to theology.<br>";
			description += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			fileSize = "19.8 MB"; // size
			// Only this branch and the J.Gill and M.Poole branches assign hasOldTestament, prefix,
			// longName, chapterParam and verseParam. Every other key leaves these five fields
			// unchanged.
			hasOldTestament = false;
			prefix = "CLARKE"; // prefix
			// This copies title as assigned a few lines above. Moving this line above that
			// assignment would copy the previous module's title instead.
			longName = title; // longname
			// The same pair, 10 and 3, is used in the J.Gill and M.Poole branches. Changing it
			// here alone makes the three prefixed modules differ.
			chapterParam = 10;
			verseParam = 3;
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			// This is a relative path, not a full URL like the one in the "Scofield jegyzet"
			// branch.
			downloadUrl = "download/Commentary-AClarke.zip"; // URL
			author = "Adam Clarke";
		}else if(moduleKey.equals("MHC")){
			title = "Matthew Henry's Complete Commentary on the Whole Bible"; // nazev
			description += "Matthew Henry's Complete Commentary on the Whole Bible<br>"; // obsah polozky "Summary"
			description += "Public Domain--Copy Freely.<br>";
			description += "This text was prepared from the Christian Classics Ethereal Library located at www.ccel.org.<br>";
			description += "Thanks also to Logos Research, Inc. for providing CCEL with their text of Matthew Henrey's Complete Commentary, from which this edition has been prepared.<br>";
			description += "<br>";
			description += "TextSource: http://www.ccel.org/<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "24.3 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Matthew Henry";
		}else if(moduleKey.equals("MHCC")){
			title = "Matthew Henry's Concise Commentary on the Whole Bible"; // nazev
			description += "Matthew Henry's Concise Commentary on the Whole Bible<br>"; // obsah polozky "Summary"
			description += "Public Domain--Copy Freely.<br>";
			description += "This text matches the printed edition as published by Moody Press, 28th printing, no Copyright displayed. ISBN: 0-8024-5190-X. This text was created from an existing electronic copy, with roughly 1200 errors corrected. The current files can be found at:<br>";
			description += "<br>";
			description += "     The Bible Foundation,<br>";
			description += "       http://www.bf.org<br>";
			description += "<br>";
			description += "<br>";
			description += "       If any errors are located, please notify me at the above BBS, or at:<br>";
			description += "<br>";
			description += "<br>";
			description += "    Pat Sample<br>";
			description += "         100 Example Dr.<br>";
			description += "  Sampletown, Az. 00000<br>";
			description += "    (555) 555-0100<br>";
			description += "<br>";
			description += "TextSource: http://www.ccel.org/<br>";
			description += "Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "2.5 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Matthew Henry";
		}else if(moduleKey.equals("TSK")){
			title = "Treasury of Scripture Knowledge"; // nazev
			description += "Treasury of Scripture Knowledge: five-hundred thousand scripture references and parallel passages by Canne, Browne, Blayney, Scott, and others about 1880<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "16.5 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Canne, Browne, Blayney, Scott, and others";
		} else if(moduleKey.equals("MAK")){
			// This branch assigns neither smallImageUrl nor largeImageUrl, so both keep their earlier values.
			// The same is true for Rieger, DTN, DutKant, Geneva, QuotingPassages and FreCJE.
			title = "Max Mustermanns Kommentar";
			description += "Max Mustermanns Kommentar zur Bibel<br>"; // obsah polozky "Summary"
			description += "Der Kommentar wurde von Max Mustermann geschrieben.<br>";
			description += "Kontakt: max@mustermann.example<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: Max Mustermann, max@mustermann.example<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "de";
			fileSize = "0.8 MB"; // size
			author = "Max Mustermann";
		} else if(moduleKey.equals("Rieger")){
			title = "Carl Heinrich Riegers Kommentar";
			description += "Carl Heinrich Riegers<br>"; // obsah polozky "Summary"
			description += "Betrachtungen über das Neue Testament, die Psalmen und die zwölf kleinen Propheten<br>";
			description += "<br>";
			description += "License: Public Domain -- copy freely<br>";
			description += "<br>";
			description += "Book Sources:<br>";
			description += "\"Betrachtungen über das Neue Testament zum Wachstum in der Gnade und Erkenntnis unseres HErrn und Heilandes JEsu Christi\". Stuttgart 1833 in Commission J: B. Müller. Zweyte unveränderte Auflage.<br>";
			description += "\"Kurze Betrachtungen über die Psalmen und über die zwölf kleinen Propheten zur Beförderung des richtigen Verständnisses und der erbaulichen Anwendung des Bibelworts\". Stuttgart 1835.<br>";
			description += "Made available in electronic format by Erika Beispiel (erika@beispiel.example) at http://www.bibeltext.example (HTML format; see here for the most recent versions). It was converted to SWORD format by Max Mustermann (mm@mail.example)<br>";
			description += "Please report any errors to the following address:<br>";
			description += "<br>";
			description += "Max Mustermann<br>";
			description += "Musterstraße 1<br>";
			description += "D-00000 Musterstadt<br>";
			description += "Tel. +49 (0000) 000000<br>";
			description += "e-mail mm@mail.example <br>";
			description += "<br>";
			
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: Max Mustermann<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "de";
			fileSize = "1.7 MB"; // size
			author = "Carl Heinrich Riegers";
		} else if(moduleKey.equals("DTN")){
			title = "Darby Translation Notes";
			description += "Notes to J.N. Darby's Translation of the Bible <br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "The Darby Bible (DBY, formal title The Holy Scriptures: A New Translation from the Original Languages by J. N. Darby) refers to the Bible as translated from Hebrew and Greek by John Nelson Darby. Darby published a translation of the New Testament in 1867, with revised editions in 1872 and 1884.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			fileSize = "0.9 MB"; // size
			author = "J.N. Darby";
		} else if(moduleKey.equals("DutKant")){
			title = "Kanttekeningen Statenvertaling";
			description += "Kanttekeningen Statenvertaling<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "nl"; // language
			fileSize = "9.5 MB"; // size
			// Author is set to an empty string rather than null, so code that reads it gets a
			// string of length zero. DutKant, Geneva and FreCJE do the same.
			author = "";
		} else if(moduleKey.equals("Geneva")){
			title = "Geneva Bible Translation Notes";
			description += "Geneva Bible Translation Notes<br>"; // obsah polozky "Summary"
			description += "<br>";
			description += "The Geneva Bible is one of the most historically significant translations of the Bible into English, preceding the King James translation by 51 years. It was the primary Bible of 16th century Protestantism and was the Bible used by William Shakespeare[citation needed], Oliver Cromwell, John Knox, John Donne, and John Bunyan, author of Pilgrim's Progress.<br>";
			description += "<br>";
			description += "First editions of the Geneva Bible version: New Testament (1557) and the complete Bible (1560). It was prepared by a group of English exiles living in Geneva, including William Whittingham (ca. 1524-1579), who was the only translator of the 1557 New Testament, Anthony Gilby, Thomas Sampson, and others. The Geneva Bible attained immediate popularity, particularly among the Puritans and was the earliest English Bible in roman type. It was also the first to include verse divisions. Known as the \"Breeches Bible\" because of its wording of Genesis 3:7. At least 160 editions of the Geneva Bible were printed between 1560 and 1640.<br>";
			description += "<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			fileSize = "3.7 MB"; // size
			author = "";
		} else if(moduleKey.equals("JFB")){
			title = "Jamieson Fausset Brown Bible Commentary"; // nazev
			description += "Robert Jamieson, A. R. Fausset and David Brown<br>"; // obsah polozky "Summary"
			description += "Commentary Critical and Explanatory on the Whole Bible (1871) <br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: CCEL<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "10.7 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Robert Jamieson, A. R. Fausset and David Brown";
		} else if(moduleKey.equals("Lightfoot")){
			title = "John Lightfoot Commentary";
			description += "A Commentary on the New Testament from the Talmud and Hebraica<br>"; // obsah polozky "Summary" 
			description += "by John Lightfoot<br>";
			description += "(1602-1675)<br>";
			description += "from http://philologos.org <br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "TextSource: http://philologos.org<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "1.2 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "John Lightfoot";
		} else if(moduleKey.equals("TFG")){
			title = "The Fourfold Gospel and Commentary on Acts of Apostles"; // nazev
			description += "The Fourfold Gospel or A Harmony of the Four Gospels, by J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B..<br>"; // obsah polozky "Summary"
			description += "And, Commentary on Acts of Apostles, with Revised Edition of the Text, by J. W. McGarvey. (1863, 1882)<br>";
			description += "Resulting in a complete chronological life of Christ, divided into titled sections and subdivisions, with comments injected in the text; especially designed for the use of Sunday-school teachers and advanced pupils.<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "2.3 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "J. W. McGarvey, LL.D. and Philip Y. Pendleton, A.B.";
		} else if(moduleKey.equals("PNT")){
			title = "The People's New Testament";
			// These entries are whole <p> blocks instead of text ending in <br>. Both forms end up
			// in the same HTML string, so spacing between modules can differ.
			description += "<p>THE PEOPLE'S NEW TESTAMENT</p>";
			description += "<p> THE COMMON AND REVISED VERSIONS, WITH REFERENCES AND COLORED MAPS.</p>";
			description += "<p> WITH EXPLANATORY NOTES</p><p> BY B. W. JOHNSON</p>";
			description += "<p> AUTHOR OF \"A VISION OF THE AGES,\" \"COMMENTARY ON JOHN,\"</p>";
			description += "<p> \"INTERNATIONAL LESSON COMMENTARY,\" ETC.</p>";
			description += "<br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "1.9 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Barton W. JOHNSON";
		} else if(moduleKey.equals("QuotingPassages")){
			title = "Scripture Passages Quoting Scripture";
			description += "<p>This module contains a list of examples where scripture passages quote or allude to scripture. The cross references are based on a database compiled by Jordan Doe, expanded and corrected by Casey Roe.</p><br>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			fileSize = "0.1 MB"; // size
			author = "Jordan Doe, Casey Roe";
		} else if(moduleKey.equals("VWS")){
			title = "Word Studies in the New Testament";
			description += "<p>Marvin R. Vincent's Word Studies in the New Testament</p>";
			description += "<p></p>";
			description += "<p> Marvin Vincent's Word Studies has been treasured by generations of pastors and laypeople. Commenting on the meaning, derivation, and uses of significant Greek words and idioms, Vincent helps you incorporate the riches of the New Testament in your sermons or personal study without spending hours on tedious language work!</p>";
			description += "<p></p>";
			description += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";
			fileSize = "3.9 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "Marvin R. Vincent";
		} else if(moduleKey.equals("FreCJE")){
			title = "Chaque jour les Écritures";
			description += "Ce petit guide écrit par J. Koechlin a pour but d'accompagner la lecture quotidienne de la Bible seul ou en famille. Il est publié en cinq livres qui couvrent toute la Bible, et qui permettent de lire la Parole de Dieu en cinq années (un livre par année) :<br>";
			description += " * 1ère année : Genèse à Josué<br>";
			description += " * 2ème année : Juges à Esther<br>";
			description += " * 3ème année : Job - Psaumes Livre I - Proverbes 1 à 15 - Ésaïe - Matthieu - Jérémie - Marc<br>";
			description += " * 4ème année : Psaumes 42 à 89 - Ézéchiel - Luc à 2 Corinthiens<br>";
			description += " * 5ème année : Psaumes 90 à 150 - Proverbes 16 à Cantique - Daniel à Malachie - Galates à Apocalypse<br>";
			description += "<br>";
			description += " Vous pouvez commander une version papier sur www.labonnesemence.com<br>";
			description += "<br>";
			description += " © Bibles et Publications Chrétiennes<br>";
			description += " 30 rue Châteauvert<br>";
			description += " 26000 VALENCE<br>";
			description += "<br>";
			description += "Copyright: Bibles et Publications Chrétiennes - 26000 VALENCE FRANCE - www.labonnesemence.com<br>";
			description += "<br>";
			// The &lt; and &gt; entities make the angle brackets show as text when description is
			// rendered as HTML. Written as plain < and >, they would be read as a tag.
			description += "Distribution notes: Report errors to &lt;jean.dupont(a)mail.example&gt;; 1) No content changes 2) Costless distribution 3) The name of the author of the book, the name and the address of the publisher <br>";
			description += "<br>";
			description += "Distribution license: Copyrighted; Permission to distribute granted to Bible-Discovery<br>";
			description += "TextSource: http://bibliquest.org/Lecture_Journaliere-02.htm<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "fr";  // language
			fileSize = "2.3 MB"; // size
			author = "";
		} else if(moduleKey.equals("J.Gill")){
			title = "John Gill's Exposition of the Entire Bible";
			description += "John Gill's Exposition of the Entire Bible (1690-1771)<br>";
			description += "<br>";
			description += "John Gill (23 November 1697 – 14 October 1771) was an English Baptist pastor, biblical scholar, and theologian who held to a firm Calvinistic soteriology.<br>";
			description += "<br>";
			description += "Dr. Gill read most extensively and was, probably, the most acclaimed Hebraist ever to adorn the Christian scene. However, he was a retiring peaceable man, but would enter into controversy when 'The Cause of God and Truth' was assailed and, in fact, wrote a definitive work under that very title. His best writing is, probably, his 'Exposition of the Song of Solomon'. However, his greatest work is certainly the monumental exposition of the Old and New Testament, that is, dealing with every single word in the Bible. No other Christian writer has ever succeeded in such a task, not Calvin, nor Henry, in fact no one before and no one since.<br>";
			description += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "32.8 MB"; // size
			hasOldTestament = false;
			prefix = "GILL"; // prefix
			longName = title; // longname
			chapterParam = 10;
			verseParam = 3;
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			downloadUrl = "download/Commentary-JGill.zip"; // URL
			author = "John Gill";
		} else if(moduleKey.equals("M.Poole")){
			title = "English Annotations on the Holy Bible by Matthew Poole";
			description += "English Annotations on the Holy Bible by Matthew Poole, 1685<br>";
			description += "<br>";
			description += "C. H. Spurgeon said of Poole's commentary: \"If I must have only one commentary, and had read Matthew Henry as I have, I do not know but what I should choose Poole. He is a very prudent and judicious commentator... not so pithy and witty by far as Matthew Henry, but he is perhaps more accurate, less a commentator, and more an expositor.\"<br>";
			description += "<br>";
			description += "Matthew Poole (1624-1679), English Nonconformist theologian, was born at York, educated at Emmanuel College, Cambridge, and from 1649 till the passing of the Act of Uniformity (1662) held the rectory of St Michael le Querne, London. Subsequent troubles led to his withdrawal to Holland, and he died at Amsterdam in 1679.<br>";
			description += "<br>";
			isBible = false;
			isCommentary = true;
			language = "en";  // language
			fileSize = "16.3 MB"; // size
			hasOldTestament = false;
			prefix = "POOLE"; // prefix
			longName = title; // longname
			chapterParam = 10;
			verseParam = 3;
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			downloadUrl = "download/Commentary-MPoole.zip"; // URL
			author = "Matthew Poole";
		} else if(moduleKey.equals("Burkitt")){
			title = "Burkitt's Expository Notes";
			description += "<p>Expository Notes with Practical Observations on the New Testament by William Burkitt</p>";
			description += "<p>(Gospels published 1700, Acts to Revelation published 1703)</p>";
			description += "<br>";
			description += "Distribution license: Public Domain<br>";
			description += "Source: http://www.crosswire.org/sword/<br>";
			isBible = false;
			isCommentary = true;
			language = "en"; // language
			fileSize = "4.5 MB"; // size
			smallImageUrl = moduleCode+".jpg"; // logo
			largeImageUrl = moduleCode+".jpg"; // middle logo
			author = "William Burkitt";
		}
		// This runs after the branch for every key, including keys that matched nothing. Any field
		// it assigns overrides the value set above.
		applyModuleConfig(moduleKey);
	}

    // Fills in the built-in description data of the module with the given key
    private void applyModuleConfig(String key)
    {
        // Keys are matched with String.equals, which is exact, case-sensitive and compares
        // character by character. The accented Hungarian keys below therefore only match when the
        // caller uses the same Unicode form, composed or decomposed. A null key throws
        // NullPointerException here. An unknown key changes nothing in this method and goes
        // straight to loadMoreBuiltInInfo.
        if (key.equals("RefNave"))
        {
            title = "Cross reference (Nave's)";

            // description is appended to, not reset as htmlDescriptionHu is below. Any
            // text it already holds stays in front, and a second call for the same key doubles the
            // text. If description is null, Java string concatenation puts "null" at the start.
            description += "Cross reference system (Based on Nave's Topical Bible references)" + "<br>";
            description += "<br>";
            description += "The cross references point at the coherences of the Bible verses. " + "<br>";
            description += "It can be used to study the Word very well. The plug-in will show the other verses related to a specific Word that could be found as a result of a larger and/or smaller research work." + "<br>";
            description += "<br>";
            description += "Source: Nave's Topical Bible" + "<br>";
            description += "<br>";

            // This reset makes the Hungarian text replace the previous value instead of extending
            // it.
            htmlDescriptionHu = "";
            htmlDescriptionHu += "Kereszthivatkozási rendszer a Nave's lexikon hivatkozásai alapján" + "<br>";
            htmlDescriptionHu += "<br>";
            htmlDescriptionHu += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            htmlDescriptionHu += "Jól használható az Ige tanulmányozásához. Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni. Nagyon sok olyan igehely hivatkozást is tartalmaz, amely hivatkozások a Károli Bibliából hiányoztak." + "<br>";
            htmlDescriptionHu += "<br>";
            htmlDescriptionHu += "Forrás: Nave's Topical Bible" + "<br>";
            htmlDescriptionHu += "<br>";

            isBible = false;
            isReference = true;
            language = "en";
            fileSize = "1.1 MB";
            author = "Janos Minta";
            productActive = false;
            productCode = "CROSSREF";
            // productName copies title, so title must already be assigned above. Moving this line
            // earlier would copy the old title.
            productName = title;
            // Both cross-reference entries use the same productCode and the same major and minor
            // values. They differ only in text, language and fileSize.
            productMajor = 10;
            productMinor = 3;
            // Image names are built from the moduleCode field, not from the key argument, so
            // moduleCode "RefNave" gives "RefNave.jpg". If moduleCode is null at this point, the
            // name becomes "null.jpg".
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
        }
        else if (key.equals("RefKG"))
        {
            title = "Kereszthivatkozás rendszer (Károli Gáspár Biblia alpján)";

            description += "Cross reference system (Based on Gaspar Karoli's references)" + "<br>";
            description += "<br>";
            description += "The cross references point at the coherences of the Bible verses. " + "<br>";
            description += "It can be used to study the Word very well. The plug-in will show the other verses related to a specific Word that could be found as a result of a larger and/or smaller research work." + "<br>";
            description += "<br>";
            description += "Source: Karoli Gaspar Bible" + "<br>";
            description += "<br>";

            htmlDescriptionHu = "";
            htmlDescriptionHu += "Kereszthivatkozási rendszer a Károli Gáspár fordítású Biblia hivatkozásai alapján" + "<br>";
            htmlDescriptionHu += "<br>";
            htmlDescriptionHu += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            htmlDescriptionHu += "Jól használható az Ige tanulmányozásához. Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni." + "<br>";
            htmlDescriptionHu += "<br>";
            htmlDescriptionHu += "Forrás: Károli Gáspár Biblia" + "<br>";
            htmlDescriptionHu += "<br>";

            // Two more line breaks are added to the end of the English text. The empty string
            // between them adds nothing.
            description += "<br>";
            description += "";
            description += "<br>";

            isBible = false;
            isReference = true;
            language = "hu";
            fileSize = "0.8 MB";
            author = "Janos Minta";
            productActive = false;
            productCode = "CROSSREF";
            productName = title;
            productMajor = 10;
            productMinor = 3;
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
        }

        // A new if-chain starts here instead of continuing the else-if above. Every key in both
        // chains is distinct, so at most one branch runs. Keys from the first chain fail every
        // test below.
        if (key.equals("Finney"))
        {
            title = "Sermons on Gospel Themes by Charles G. Finney (1792-1875)";
            description += "Date: 2002-07-11" + "<br>";
            description += " Published by Christian Classics Ethereal Library" + "<br>";
            description += " Original source by" + "<br>";
            description += " Converted to Sword module format by Martin Keller (mkeller@mail.example)" + "<br>";
            description += "<br>";
            description += "Distribution license: Public Domain" + "<br>";
            description += "Source: http://www.crosswire.org/sword/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "0.4 MB";
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
            author = "Charles G. Finney";
        }
        else if (key.equals("Josephus"))
        {
            title = "Josephus: The Complete Works";
            description += "Josephus: The Complete Works, translated by William Whiston" + "<br>";
            description += "" + "<br>";
            description += "Distribution license: Public Domain" + "<br>";
            description += "TextSource: CCEL" + "<br>";
            description += "Source: http://www.crosswire.org/sword/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "2.4 MB";
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
            author = "";
        }
        else if (key.equals("Pilgrim"))
        {
            title = "The Pilgrim's Progress by John Bunyan (1628-1688)";
            description += "The Pilgrim's Progress by John Bunyan (1628-1688)" + "<br>";
            description += " Published by Grand Rapids, MI: Christian Classics Ethereal Library ccel@www.ccel.org" + "<br>";
            description += " Original source by Logos Research Systems, Inc. http://www.logos.com" + "<br>";
            description += " Converted to Sword module format by Martin Keller (mkeller@mail.example)" + "<br>";
            description += "" + "<br>";
            description += "Distribution license: Public Domain" + "<br>";
            description += "TextSource: CCEL" + "<br>";
            description += "Source: http://www.crosswire.org/sword/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "0.3 MB";
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
            author = "John Bunyan";
        }
        else if (key.equals("Westminster"))
        {
            title = "Westminster Confession & Catechisms";
            description += "This module contains the Westminster Confession of Faith (1646), the Westminster Shorter Catechism (1647), and the Westminster Larger Catechism (1647)." + "<br>";
            description += " Each was obtained from www.reformed.org on January 6, 2011. We thank Tom Baker of the Center for Reformed Theology and Apologetics for providing these editions and Paul Brooks for typing and formatting the WCF." + "<br>";
            description += "" + "<br>";
            description += "Distribution license: Public Domain" + "<br>";
            description += "TextSource: http://www.reformed.org/" + "<br>";
            description += "Source: http://www.crosswire.org/sword/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "0.9 MB";
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
            author = "";
        }
        else if (key.equals("American Bible Society Maps"))
        {
            title = "Bible Maps From the American Bible Society";
            description += "The following maps are in the public domain. They were published in 1888 by the American Bible Society." + "<br>";
            description += "" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "2.4 MB";
            // This entry sets an explicit downloadUrl and fixed image names that do not depend on
            // moduleCode.
            downloadUrl = "download/Ebook-AmericanBibleSocietyMaps.zip";
            largeImageUrl = "AmericanBibleSocietyMaps.jpg";
            smallImageUrl = "AmericanBibleSocietyMaps.jpg";
            author = "American Bible Society";
        }
        else if (key.equals("Smith Bible Atlas"))
        {
            title = "Smith Bible Atlas";
            description += "Probably the best, high resultion maps illustrating the Bible now in the public domain." + "<br>";
            description += "" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "3.0 MB";
            // This entry and the next set no largeImageUrl or smallImageUrl, so both keep their
            // earlier values.
            downloadUrl = "download/Ebook-SmithBibleAtlas.zip";
            author = "";
        }
        else if (key.equals("Jewish History Maps"))
        {
            title = "Jewish History Maps Illustrations";
            description += "These are a series of maps illustrating different aspects of Jewish cultural and political history ranging from the Old Testament Era to the modern Israel. Images include topographic maps, boundaries for ancient kingdoms, locations of Jewish populations, medieval maps and maps showing the changing boundaries of the modern Israeli state and Palestine." + "<br>";
            description += "" + "<br>";
            description += "Source: http://tlt.its.psu.edu/mto/jewishmap/images.html" + "<br>";
            description += "" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "0.7 MB";
            downloadUrl = "download/Ebook-JewishHistoryMaps.zip";
            author = "";
        }

        else if (key.equals("CSSA"))
        {
            title = "The Complete Sunday School Atlas";
            // This description is a block of HTML paragraphs, not plain lines ending in "<br>", so
            // it only renders as intended where HTML is interpreted.
            description += "<p> THE COMPLETE</p><p><strong> </p></strong><p> Sunday School Atlas</p><p> </p><p> </p><p> Bible History Pictured in Geographic Form</p><p> Thirty-Two Maps in Color</p><p> </p><p> </p><p> Prepared by</p><p><strong> Rev. Milton S. Littlefield</p></strong><p> and Edited by</p><p><strong> Rev. Wm. Walter Smith, M.D.</p></strong><p> </p><p> </p><p> PUBLISHED FOR</p><p> </p><p><strong><em> The New York Sunday School Commission, Inc.</p></em></strong><p><strong> </p></strong><p> BY THE YOUNG CHURCHMAN CO.</p><p> </p><p> MILWAUKEE, WIS.</p><p> </p><p> </p><p> </p><p> MAPS COPYRIGHT BY</p><p> </p><p> WM. WALTER SMITH</p><p> </p><p> 1910</p><p></p><br>" + "<br>";
            isBible = false;
            isEbook = true;
            language = "en";
            fileSize = "7.5 MB";
            largeImageUrl = moduleCode + ".jpg";
            smallImageUrl = moduleCode + ".jpg";
            author = "";
        }

        else if (key.equals("Jézus neve"))
        {
            title = "Kenneth E. Hagin - Jézus neve";
            description += "A Bibliából kiderül, hogy a keresztények lényegében ügyvédi meghatalmazást kaptak Jézustól arra, hogy használhassák a nevét." + "<br>";
            description += "A név mögött korlátlan fedezet áll, hiszen Jézusé minden hatalom a mennyben és a földön. Ez a teljhatalom teszi hatékonnyá imáinkat, emiatt mennek ki a démonok az emberekből, és emiatt gyógyulnak meg a betegek a hívők szolgálata nyomán." + "<br>";
            description += "Lényegében ez Kenneth E. Hagin Jézus neve című könyvének üzenete, amelyet a kortárs egyházi vezetők már a megjelenése idején klasszikus műként értékeltek, s hatása az elmúlt évtizedekben csak tovább erősödött." + "<br>";
            description += "A szerző felekezeti elfogultságtól mentes, bátor, őszinte bibliamagyarázatai és a saját, sok évtizedes pásztori, prédikátori szolgálatának tapasztalataiból merített sok-sok élő példa sodró lendülettel döbbentik rá az olvasót arra, hogy mi hiányzik a mai egyházból, ami az apostoli korban még megvolt. Ugyanakkor jól használható útmutatást kapunk az eredeti keresztény mentalitáshoz, hithez való visszatérés hogyanjáról, és bepillanthatunk abba a dicsőséges jövőbe, amelyet akkor vehetünk birtokba, ha úgy használjuk és olyan tiszteletben részesítjük a minden név fölött való nevet, amelyet megérdemel." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginJezusNeve.zip";
            largeImageUrl = "KennethHaginJezusNeve.jpg";
            smallImageUrl = "KennethHaginJezusNeve.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHJEZUSNEVE";
            productName = title;
            // The Hungarian e-books all use 0 for both major and minor, unlike the 10 and 3 of the
            // cross-reference entries.
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("Az Úr lámpása"))
        {
            title = "Kenneth E. Hagin - Az Úr lámpása";
            description += "Hogyan tudunk eligazodni az élet különböző kihívásai között? -Hogyan lehetünk képesek helyes és előnyös döntéseket hozni? -Lehetséges-e valahogy bepillantani a jövőbe? Ilyen és ehhez hasonló kérdések mindig is izgatták az embereket. Az ismert szerző és igehirdető, Kenneth Hagin is ezt a témát taglalja könyvében, amely immár klasszikusnak számít a karizmatikus kereszténység szakirodalmában. Ez a mű sok ezer embernek segített már megtalálni Isten vezetését, meghallani a Szent Szellem hangját, és ezáltal győztes, sikeres hívő életet élni. A(z) Az Úr lámpása (Könyv) szerzője Kenneth E. Hagin." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginAzUrLampasa.zip";
            largeImageUrl = "KennethHaginAzUrLampasa.jpg";
            smallImageUrl = "KennethHaginAzUrLampasa.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHURLAMPASA";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("A kútfő és a folyamok"))
        {
            title = "Kenneth E. Hagin - A kútfő és a folyamok";
            description += "A Szent Szellem munkája nem ér véget a hívő életében az újjászületésnél, azaz a Krisztusba való belekeresztelkedésekor. Egy további megtapasztalás is vár a hívőre, amely mélyebb szellemi dimenzióba kívánja kalauzolni: Ezt a megtapasztalást nevezzük a Szent Szellemben való keresztségnek." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginAkutfoEsAFolyamok.zip";
            largeImageUrl = "KennethHaginAkutfoEsAFolyamok.jpg";
            smallImageUrl = "KennethHaginAkutfoEsAFolyamok.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHKUTFO";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("Hit, amely hegyeket mozdít"))
        {
            title = "Kenneth E. Hagin - Hit, amely hegyeket mozdít";
            description += "A Biblia egyik leglényegesebb állítása az, hogy minden hívő rendelkezik hittel! Ezen alapigazság ismeretében válik lehetségessé számunkra, hogy győztesek legyünk a hitéletben. A Hit, amely hegyeket mozdít című könyv hét olyan alapvető bibliai állítást vesz sorra a hittel kapcsolatban, melyek segítségével megváltoztathatjuk körülményeinket és a magas hegyeket is elmozdíthatjuk utunkból." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginHitAmelyHegyeketMozdit.zip";
            largeImageUrl = "KennethHaginHitAmelyHegyeketMozdit.jpg";
            smallImageUrl = "KennethHaginHitAmelyHegyeketMozdit.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHHITHEGYEKET";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("Midász Király Érintése"))
        {
            title = "Kenneth E. Hagin - Midász Király Érintése";
            description += "Írásában leleplezi mind az evangéliumi szegénység, mind az úgynevezett bővölködés evangéliuma tévedéseit és túlkapásait, és olyan közérthető, bibliai és élő példákkal gazdagon illusztrált stílusban tárja mondandóját olvasói elé, hogy már a könyv első olvasására sok minden letisztul az emberben, hite pedig fejlődésnek indul." + "Vajon szegény volt-e Jézus? Jómódúak legyenek-e a prédikátorok?" + "<br>";
            description += "Ez a könyv minden bizonnyal sok olvasóban fog zavarokat eloszlatni és félreértéseket tisztázni, miközben felkészíti a keresztényeket arra, hogy egyrészt bibliai mércével nézve maguk is áldottak legyenek anyagilag, ugyanakkor mind az Egyház, mind pedig hívőtársaik és más szükségben lévők felé is áldásul szolgálhassanak." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginMidaszKiralyErintese.zip";
            largeImageUrl = "KennethHaginMidaszKiralyErintese.jpg";
            smallImageUrl = "KennethHaginMidaszKiralyErintese.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHMIDASZ";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("Az isteni gyógyulás hét alapelve"))
        {
            title = "Kenneth E. Hagin - Az isteni gyógyulás hét alapelve";
            description += "A Szentíráson keresztül kinyilatkoztatást kapunk Isten természetéről, illetve megismerhetjük, hogyan viszonyul a bűnhöz és a betegséghez. Isten természete nem változott meg az évszázadok során, ahogyan a bűnhöz és a betegséghez való hozzáállása sem. Ezt feltétlenül tudnunk kell ahhoz, hogy megértsük az isteni gyógyulás mibenlétét. Tulajdonképpen az isteni gyógyulásnak hét alapelve van, amivel valamennyiünknek tisztában kell lennünk." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginAzIsteniGyogyulas7alapelve.zip";
            largeImageUrl = "KennethHaginAzIsteniGyogyulas7alapelve.jpg";
            smallImageUrl = "KennethHaginAzIsteniGyogyulas7alapelve.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHGYOGYUL";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }
        else if (key.equals("Szolgálati ajándékok"))
        {
            title = "Kenneth E. Hagin - Szolgálati ajándékok";
            description += "Ez a mű a szolgálati ajándékokra vonatkozó bibliai igazságokat foglalja össze. Olyan kérdéseket boncolgat, mint:" + "<br>";
            description += "- Mik is azok a szolgálati ajándékok?" + "<br>";
            description += "- Milyen célból adattak az egyháznak?" + "<br>";
            description += "- Hogyan lehetséges a felosztásuk?" + "<br>";
            description += "- Miként lehet megkülönböztetni őket egymástól?" + "<br>";
            description += "- Valamint hol is olvashatunk róluk pontosan a Bibliában?" + "<br>";
            description += "A könyv végére a kedves Olvasó átfogó képet kap arról, hogy mit tanít Isten Igéje erről a rendkívül fontos témáról." + "<br>";
            description += "" + "<br>";
            description += "Copyright: minden jog fenntartva - Patmos Records - www.patmosrecords.hu" + "<br>";
            description += "" + "<br>";
            description += "Terjesztési engedély (Distribution license): Copyrighted; Biblia-Felfedezőben való publikáláshoz az engedélyt a Patmos Records adta." + "<br>";
            description += "Forrás: http://www.patmosrecords.hu/" + "<br>";
            isBible = false;
            isEbook = true;
            language = "hu";
            fileSize = "0.4 MB";
            downloadUrl = "download/Ebook-KennethHaginSzolgalatiAjandekok.zip";
            largeImageUrl = "KennethHaginSzolgalatiAjandekok.jpg";
            smallImageUrl = "KennethHaginSzolgalatiAjandekok.jpg";

            publisher = "Patmos Records";
            author = "Kenneth E. Hagin";
            productActive = false;
            productCode = "KHSZOLG";
            productName = title;
            productMajor = 0;
            productMinor = 0;
        }

        else if (key.equals("AudioBiblia.hu"))
        {
            title = "AudioBiblia.hu internetes verzió importálásához segéd fájl";
            description += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg." + "<br>";
            description += "" + "<br>";
            description += "Forrás: www.AudioBiblia.hu" + "<br>";
            isBible = false;
            isAudio = true;
            language = "hu";
            // The web-import descriptor sets no downloadUrl, while the CD descriptor below does.
            // Here downloadUrl keeps its earlier value.
            fileSize = "0.2 MB";
            author = "Nagy Ádám";
        }
        else if (key.equals("AudioBiblia CD"))
        {
            title = "AudioBiblia CD verzió importálásához segéd fájl";
            description += "Ez a fájl leíró az mp3 fájlokban található fejezetek és versek kezdő pozícióit határozza meg." + "<br>";
            description += "" + "<br>";
            description += "Forrás: www.AudioBiblia.hu" + "<br>";
            isBible = false;
            isAudio = true;
            language = "hu";
            fileSize = "0.1 MB";
            downloadUrl = "download/Audio-AudioBibliaCD.zip";
            author = "Nagy Ádám";
        }

        // Ergane dictionaries
        else if (
                key.equals("ER_af_en") ||
                key.equals("ER_da_en") ||
                key.equals("ER_de_en") ||
                key.equals("ER_en_af") ||
                key.equals("ER_en_da") ||
                key.equals("ER_en_de") ||
                key.equals("ER_en_el") ||
                key.equals("ER_en_es") ||
                key.equals("ER_en_fi") ||
                key.equals("ER_en_fr") ||
                key.equals("ER_en_fy") ||
                key.equals("ER_en_is") ||
                key.equals("ER_en_it") ||
                key.equals("ER_en_la") ||
                key.equals("ER_en_nl") ||
                key.equals("ER_en_no") ||
                key.equals("ER_en_pap") ||
                key.equals("ER_en_pl") ||
                key.equals("ER_en_pt") ||
                key.equals("ER_en_ro") ||
                key.equals("ER_en_ru") ||
                key.equals("ER_en_sv") ||
                key.equals("ER_en_xesrn") ||
                key.equals("ER_eo_en") ||
                key.equals("ER_es_en") ||
                key.equals("ER_fi_en") ||
                key.equals("ER_fr_en") ||
                key.equals("ER_fy_en") ||
                key.equals("ER_hu_en") ||
                key.equals("ER_is_en") ||
                key.equals("ER_it_en") ||
                key.equals("ER_la_en") ||
                key.equals("ER_nl_en") ||
                key.equals("ER_no_en") ||
                key.equals("ER_pap_en") ||
                key.equals("ER_pl_en") ||
                key.equals("ER_pt_en") ||
                key.equals("ER_sv_en")
        )
        {
            // The fixed cut takes the three characters after the "ER_" prefix. For a two-letter
            // code that is the code plus its trailing underscore, and for a three-letter code it
            // is the whole code: "ER_af_en" gives "af_", and "ER_pap_en" gives "pap".
            String fromLang = key.substring(3, 6);
            // With the underscore removed, "af_" becomes "af" and "pap" stays "pap". The code
            // keeps the lowercase spelling it has in the key.
            String fromLangFullyCapitalized = MyUtil.replace(fromLang, "_", "");
            // the target language starts at the second underscore (source codes may have three letters)
            String toLang = key.substring(key.indexOf('_', 3));
            // The search starts at index 3, past the prefix underscore at index 2. So "ER_af_en"
            // yields "_en" from index 5, and "ER_pap_en" yields "_en" from index 6. "ER_en_xesrn"
            // yields "_xesrn", which becomes "xesrn" here. Every listed key has this second
            // underscore, so indexOf never returns -1 for them. A key without one would make
            // substring(-1) throw.
            String toLangFullyCapitalized = MyUtil.replace(toLang, "_", "");
            this.language = fromLangFullyCapitalized;
            // The module language is the side that is not English. "ER_de_en" and "ER_en_de" both
            // end up with language "de", and "ER_hu_en" gives "hu".
            if ("en".equals(this.language))
            {
                this.language = toLangFullyCapitalized;
            }
            // The title shows the direction as written in the key, so "ER_en_pap" becomes "en ->
            // pap".
            this.title = fromLangFullyCapitalized + " -> " + toLangFullyCapitalized;

            // This is appended without a trailing "<br>", unlike the other branches. It joins
            // directly onto whatever text description already holds.
            this.description += "Freeware data from Ergane. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
            this.isBible = false;
            this.isTranslation = true;
            // Dictionaries set no fileSize, downloadUrl or image file, so those fields keep the
            // values they had before this call.
            this.author = "Ergane";
        }

        // freedict.com dictionaries
        else if (
                key.equals("FD_af_en") ||
                key.equals("FD_da_en") ||
                key.equals("FD_en_af") ||
                key.equals("FD_en_da") ||
                key.equals("FD_en_fi") ||
                key.equals("FD_de_en") ||
                key.equals("FD_en_de") ||
                key.equals("FD_en_es") ||
                key.equals("FD_en_fr") ||
                key.equals("FD_en_hu") ||
                key.equals("FD_en_it") ||
                key.equals("FD_en_la") ||
                key.equals("FD_en_nl") ||
                key.equals("FD_en_no") ||
                key.equals("FD_en_pt") ||
                key.equals("FD_en_sv") ||
                key.equals("FD_es_en") ||
                key.equals("FD_fr_en") ||
                key.equals("FD_hu_en") ||
                key.equals("FD_it_en") ||
                key.equals("FD_la_en") ||
                key.equals("FD_nl_en") ||
                key.equals("FD_no_en") ||
                key.equals("FD_pt_en") ||
                key.equals("FD_sv_en")
        )
        {
            // This is the same three-character cut as the ER branch. Every listed FD key has a
            // two-letter source code, so it always yields the code plus an underscore; "FD_hu_en"
            // gives "hu_".
            String fromLang = key.substring(3, 6);
            String fromLangFullyCapitalized = MyUtil.replace(fromLang, "_", "");
            // Offset 5 lands on the second underscore only when the source code has two letters:
            // "FD_en_hu" gives "_hu", then "hu". With a three-letter source, "FD_pap_en" would
            // give "p_en" and then "pen". Keys in this list must therefore keep two-letter source
            // codes.
            String toLang = key.substring(5);
            String toLangFullyCapitalized = MyUtil.replace(toLang, "_", "");
            // As in the ER branch, "FD_en_hu" and "FD_hu_en" both give language "hu".
            this.language = fromLangFullyCapitalized;
            if ("en".equals(this.language))
            {
                this.language = toLangFullyCapitalized;
            }
            this.title = fromLangFullyCapitalized + " -> " + toLangFullyCapitalized;

            this.description += "Freeware data from freedict.com. From Wordgumbo (http://www.wordgumbo.com/) - Without bad words";
            this.isBible = false;
            this.isTranslation = true;
            this.author = "freedict.com";
        }

        // This runs for every key, whether it matched above or not, and it runs last. Any field it
        // assigns replaces the value set in this method.
        loadMoreBuiltInInfo(key);
    }

	// Fills in the descriptive data of the built-in map modules
	private void loadMoreBuiltInInfo(String modName) {
		
		// modName must not be null, since equals is called on it. An unknown name matches no
		// branch, but the download path and image steps below still run on the current fields.
		if (modName.equals("BibleMaps")) {
			title = "Bible Maps";
			moduleTitleHu = "Bibliai Térképek";

			// Descriptions are appended to whatever description already holds, so calling
			// this twice repeats the text.
			description += "You can see the current chapter of Bible in parallel with the maps, cities and places. "
			+ "Approximately 1,000 known historic sites are in the database, as well as aerial relief, "
			+ "contemporary urban places and country boundaries.<br>";
			description += "<br>";
			description += "A collection of Biblical places and historical boundary lines.<br>";
			description += "<br>";
			description += "Mainly used source materials:<br>";
			description += "- Bible Geocoding - http://www.openbible.info/ <br>";
			description += "<br>";
			description += "<br>";
			description += "Other sources of information:<br>";
			description += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			description += "- International Standard Bible Encyclopedia<br>";
			description += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";
			description += "- Easton's 1897 Bible Dictionary<br>";
			description += "- American Bible Society Maps<br>";
			description += "- The Complete Sunday School Atlas<br>";
			description += "- Smith Bible Atlas<br>";

			description += "<br>";
			description += "<br>";
			description += "<br>";
			description += "<br>";

			// Only this branch clears htmlDescriptionHu before appending. The other built-in
			// modules leave it unchanged.
			htmlDescriptionHu = "";
			htmlDescriptionHu += "Bibliai helyek és történelmi határvonalak gyűjteménye. "
					+ "Ez a modul a legfontosabb összetevője a Biblia-Felfedező program térkép megjelenítő rendszerének. "
					+ "A program az itt szereplő adatok alapján tudja megjeleníteni a fejezetekben előforduló Bibliai helyeket, "
					+ "hozzájuk tartozó történelmi határvonalakat, eseményeket.<br>";

			htmlDescriptionHu += "<br>";
			htmlDescriptionHu += "<br>";
			htmlDescriptionHu += "Felhasznált fő forrásanyag:<br>";
			htmlDescriptionHu += "<br>";
			htmlDescriptionHu += "- Bible Geocoding - http://www.openbible.info/ <br>";
			htmlDescriptionHu += "<br>";
			htmlDescriptionHu += "Egyéb információs források:<br>";
			htmlDescriptionHu += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			htmlDescriptionHu += "- International Standard Bible Encyclopedia<br>";
			htmlDescriptionHu += "- Easton's 1897 Bible Dictionary<br>";
			htmlDescriptionHu += "- American Bible Society Maps<br>";
			htmlDescriptionHu += "- The Complete Sunday School Atlas<br>";
			htmlDescriptionHu += "- Smith Bible Atlas<br>";
			htmlDescriptionHu += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";
			
			// Only isBible is cleared here. The other type flags keep their values and can still
			// win over isMap when the download folder is chosen below.
			isBible = false;
			isMap = true;
			
			language = "en";
			fileSize = "0.2 MB";
			copyrightHolder = "Andras Mintas";
			isCopyrighted = false;
			
			fileBaseName = "BibleMaps";
			
			maxZoomLevel = 10;
			minZoomLevel = 3;
			
			// Image names come from the moduleCode field, not from modName. moduleCode must be set
			// before the call, or the name becomes "null.jpg".
			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			
		} else if (modName.equals("Countries")) {
			title = "Countries 2012";
			moduleTitleHu = "Országok 2012";

			description += "Countries, boundary lines, coastlines, rivers, lakes, populated places in year 2012.<br>";
			description += "<br>";
			description += "<br>";
			description += "Source: http://www.naturalearthdata.com<br>";
			description += "<br>";
			description += "License: http://www.naturalearthdata.com/about/terms-of-use/<br>";
			description += "<br>";
			description += "All versions of Natural Earth raster + vector map data found on this website are in the public domain. "
					+ "You may use the maps in any manner, including modifying the content and design, electronic dissemination, "
					+ "and offset printing. The primary authors, Tom Patterson and Nathaniel Vaughn Kelso, and all other contributors "
					+ "renounce all financial claim to the maps and invites you to use them for personal, educational, and commercial purposes.<br>";
			description += "<br>";
			description += "No permission is needed to use Natural Earth. Crediting the authors is unnecessary.<br>";
			description += "<br>";
			description += "However, if you wish to cite the map data, simply use one of the following.<br>";
			description += "<br>";
			description += "Short text: Made with Natural Earth.<br>";
			description += "<br>";
			description += "Long text: Made with Natural Earth. Free vector and raster map data @ naturalearthdata.com.<br>";
			description += "<br>";

			isBible = false;
			isMap = true;

			language = "en";
			fileSize = "4.0 MB";
			copyrightHolder = "naturalearthdata.com";

			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";
			
		} else if (modName.equals("NASABlueMarble")) {
			title = "Satellite - NASA Blue Marble";
			moduleTitleHu = "Műhold - NASA Blue Marble";

			description += "Background map images for Bible-Discovery map viewer.<br>";
			description += "NASA satellite images of our home planet<br>";
			description += "<br>";
			description += "Source: http://visibleearth.nasa.gov<br>";
			description += "<br>";
			description += "License: http: //visibleearth.nasa.gov/useterms.php<br>";
			description += "<br>";
			description += "NASA Terms of Use<br>";
			description += "<br>";
			description += "For all non-private uses, NASA's Terms Of Use are as follows:<br>";
			description += "<br>";
			description += "1. The imagery is free of licensing fees<br>";
			description += "2. NASA requires that they be provided a credit as the owners of the imagery<br>";
			description += "<br>";

			description += "Visible Earth Addendum<br>";
			description += "<br>";
			description += "Beyond the NASA Terms, the Visible Earth team requests, but does not require:<br>";
			description += "<br>";
			description += "1. The Visible Earth be provided a credit as the location that the imagery was found at<br>";
			description += "2. A URL be provided, either to the Visible Earth (http://visibleearth.nasa.gov/) or to the page providing the link to the used image.<br>";
			description += "<br>";

			description += "<br>";

			isBible = false;
			isMap = true;

			language = "en";
			fileSize = "18.2 MB";
			copyrightHolder = "NASA";

			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";

		} else if (modName.equals("MapQuestOpenAerial")) {
			title = "Satellite - Map Quest Open Aerial";
			moduleTitleHu = "Műhold -  Map Quest Open Aerial";

			description += "Background map images for Bible-Discovery map viewer.<br>";
			description += "MapQuest, Inc. offers online, mobile, business and developer solutions that help people discover and "
					+ "explore where they would like to go, how to get there and what to do along the way and  at your destination.<br>";
			description += "<br>";
			description += "Source: http://mapquest.com/<br>";
			description += "<br>";
			description += "License: http://info.mapquest.com/attributions/ <br>";
			description += "<br>";

			isBible = false;
			isMap = true;

			language = "en";
			fileSize = "22.9 MB";
			copyrightHolder = "mapquest.com";

			smallImageUrl = moduleCode + ".jpg";
			largeImageUrl = moduleCode + ".jpg";

		}
		
		// The download path is only derived when the module has a name and no path has been set
		// yet, so a path that is already filled in is kept. If none of the type flags is true,
		// downloadUrl stays empty.
		if (!MyUtil.isEmpty(moduleCode) && MyUtil.isEmpty(downloadUrl)) {
			// The first true flag decides the prefix, so a module flagged both Bible and map gets
			// "Bible-". For example, moduleCode "Countries" with only isMap set gives
			// "download/Map-Countries.zip".
			if (isBible)
				downloadUrl = "download/Bible-" + moduleCode + ".zip";
			else if (isDictionary)
				downloadUrl = "download/Dict-" + moduleCode + ".zip";
			else if (isCommentary)
				downloadUrl = "download/Commentary-" + moduleCode + ".zip";
			else if (isEbook)
				downloadUrl = "download/Ebook-" + moduleCode + ".zip";
			else if (isReference)
				downloadUrl = "download/Reference-" + moduleCode + ".zip";
			else if (isAudio)
				downloadUrl = "download/Audio-" + moduleCode + ".zip";
			else if (isTranslation)
				downloadUrl = "download/Transl-" + moduleCode + ".zip";
			else if (isMap)
				downloadUrl = "download/Map-" + moduleCode + ".zip";
		}

		// relative thumbnail names get the full address of the image folder
		if (!MyUtil.isEmpty(smallImageUrl) && smallImageUrl.indexOf("http:") == -1) {
			// Map modules match none of these flags and use the "other" folders. largeImageUrl is
			// prefixed whenever smallImageUrl qualifies, even if largeImageUrl is already absolute.
			// Names containing "http:" are skipped, so running this again does not prefix them
			// twice.
			if (isBible) {
				smallImageUrl = "http://www.module-host.example/download/module/bible_55x80/" + smallImageUrl;
				largeImageUrl = "http://www.module-host.example/download/module/bible_170x250/" + largeImageUrl;
			} else if (isDictionary) {
				smallImageUrl = "http://www.module-host.example/download/module/dict_55x80/" + smallImageUrl;
				largeImageUrl = "http://www.module-host.example/download/module/dict_170x250/" + largeImageUrl;
			} else if (isCommentary) {
				smallImageUrl = "http://www.module-host.example/download/module/cmt_55x80/" + smallImageUrl;
				largeImageUrl = "http://www.module-host.example/download/module/cmt_170x250/" + largeImageUrl;
			} else if (isEbook) {
				smallImageUrl = "http://www.module-host.example/download/module/ebook_55x80/" + smallImageUrl;
				largeImageUrl = "http://www.module-host.example/download/module/ebook_170x250/" + largeImageUrl;
			} else {
				smallImageUrl = "http://www.module-host.example/download/module/other_55x80/" + smallImageUrl;
				largeImageUrl = "http://www.module-host.example/download/module/other_170x250/" + largeImageUrl;
			}
		}

	}
	
	/**
	 * The kiosk setting is read on every call, not cached.
	 */
	public static String defaultPlatformCode() {
		boolean isKiosk = AppUtil.isKioskMode();
		return platformCode(isKiosk);
	}
	
	/**
	 * Kiosk mode maps to "ANDPRG2" and every other case to "PCPRG3".
	 */
	public static String platformCode(boolean isKiosk) {
		if(isKiosk)
			return "ANDPRG2";
		else
			return "PCPRG3";
	}
	
	/**
	 * The kiosk setting is read at call time and passed to createMobileModule.
	 */
	public static MyModule loadDefault() {
		boolean isKiosk = AppUtil.isKioskMode();
		return createMobileModule(isKiosk);
	}

  /** create mobile or desktop extension module */
  public static MyModule createMobileModule(boolean mobile)
    {
    MyModule m;
    if(mobile)
      {
      m=new MyModule();
      // description must start as an empty string, because every block below appends to it. The
      // blocks are concatenated in order, so their order here is the order of the displayed HTML
      // sections.
      m.description="";
      m.active=true;
      // A fresh entry is enabled but not yet installed.
      m.installed=false;
      // The platform code comes from the same flag that chose this branch.
      m.platform=platformCode(true);
      m.prefix=" ";
      // language records the value at build time, while the branch test below calls getLanguage2
      // again.
      m.language=MyLanguageUtil.getLanguage2();
      m.author="John Sample";

      // Only Hungarian has its own mobile text.
      if("hu".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        // On mobile the title is a literal, not the shared extension description used on desktop.
        m.title="Biblia-Felfedez\u0151 kieg\u00e9sz\u00edt\u00e9s";

        m.name="Biblia-Felfedez\u0151 alapprogram kieg\u00e9sz\u00edt\u00e9s";

        s=m.description;
        s+="Alapprogram k\u00e9nyelmi- \u00e9s Biblia tanulm\u00e1nyoz\u00e1si kieg\u00e9sz\u00edt\u00e9se. Az ingyenes alapprogram, amely Android-os k\u00e9sz\u00fcl\u00e9kre, telefonon vagy tableten a Play \u00c1ruh\u00e1zb\u00f3l t\u00f6lthet\u0151 le Biblia-Felfedez\u0151 n\u00e9ven.";
        m.description=s;

        s=m.description;
        s+="Ez a kieg\u00e9sz\u00edt\u00e9s pedig azokat a funkci\u00f3kat teszi el\u00e9rhet\u0151v\u00e9, amely k\u00e9nyelmesebb Biblia tanulm\u00e1nyoz\u00e1st tesznek lehet\u0151v\u00e9.";
        m.description=s;
        
        s=m.description;
        s+="<h3>Haszn\u00e1lati jog:</h3>";
        s+="<p>";
        // The mobile license text refers to the 3.x major version, while the desktop texts refer
        // to 4.x.
        s+="A megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mok nem \u00e9v\u00fclnek el, azokat tetsz\u0151leges hossz\u00fa ideig fel lehet haszn\u00e1lni a 3-as sz\u00e1mmal kezd\u0151d\u0151 program verzi\u00f3khoz.";
        s+="A term\u00e9ksorsz\u00e1m \u00edgy mag\u00e1ban foglalja az \u00f6sszes 3-as f\u0151verzi\u00f3j\u00fa programm\u00f3dos\u00edt\u00e1s ingyenes let\u00f6lt\u00e9s\u00e9t \u00e9s telep\u00edt\u00e9s\u00e9t.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>H\u00e1ny darab mobil k\u00e9sz\u00fcl\u00e9ken haszn\u00e1lhat\u00f3?</h3>";
        s+="<p>";
        s+="2 db Android mobil k\u00e9sz\u00fcl\u00e9ken. Ha \u00faj k\u00e9sz\u00fcl\u00e9ket v\u00e1s\u00e1rol, akkor az el\u0151z\u0151r\u0151l k\u00e9rj\u00fck vegye le.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>Aktiv\u00e1l\u00e1s:</h3>";
        s+="<p>";
        s+="A programot telep\u00edt\u00e9s ut\u00e1n aktiv\u00e1lni sz\u00fcks\u00e9ges a megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mmal<br>";
        s+="Tetsz\u0151leges sz\u00e1mban \u00fajraregisztr\u00e1lhat, figyelembe v\u00e9ve az el\u0151z\u0151 pontokban le\u00edrt haszn\u00e1lati jogot!";
        m.description=s;
        }
      else
        { //en for other languages
        m.title="Bible-Discovery program extension";

        m.name="Bible-Discovery program extension";
        
        String s;

        s=m.description;
        s+="<p>";
        s+="Extends the freeware basic program with comfort and Bible study functions.<br />";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Usage:</h3>";
        s+="<p>";
        s+="<br>";
        s+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 3.x versions with it. This means that all the free downloads and installations of version 3.x updates are included in the serial number.<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>How many phones/tablets can I use it on?</h3>";
        s+="<p>";
        s+="One license allows you to register and use the software on 2 different phones/tablets at the same time.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;
        
        s=m.description;
        s+="<h3>Activation:</h3>";
        s+="<p>";
        s+="<br>";
        s+="The software should be activated by the purchased serial number.";
        s+="</p>";
        m.description=s;
        }

    // caption copies name, so any later change to name in either branch must come before this
    // line.
    m.caption=m.name;
    } // mobile
    else
      {
      m=new MyModule();
      m.description="";
      m.active=true;
      m.installed=false;
      // Desktop variant. Apart from platformCode(false), the same defaults as the mobile branch
      // apply.
      m.platform=platformCode(false);
      m.prefix=" ";
      m.language=MyLanguageUtil.getLanguage2();
      m.author="John Sample";

      // Desktop language branches are tested in a fixed order. Any code not listed here falls to
      // the English block.
      if("es".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        // Every desktop language shares one title, so only the name and body are translated.
        m.title=MyModule.getExtensionDescription();

        m.name="Programa base Descubridor B\u00edblico";

        s=m.description;
        s+="<p>";
        s+="Con la ayuda del programa se puede estudiar las Sagradas Escrituras f\u00e1cil y eficazmente.<br />";
        s+="<br>";
        // The shareware feature list is inserted only in the desktop texts, between the intro
        // paragraph and the usage section.
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Uso:</h3>";
        s+="<p>";
        s+="<b>L</b>os n\u00fameros de serie de producto comprados no se caducan sino se pueden utilizar por tiempo ilimitado para las versiones del programa con n\u00famero 4.x";
        s+="As\u00ed el n\u00famero de serie de producto incluye la descarga e instalaci\u00f3n gratuita de todas las actualizaciones dentro de la versi\u00f3n 4.x.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>C\u00f3mo activar:</h3>";
        s+="<p>";
        s+="Despu\u00e9s de descargarlo, el programa tiene que ser activado con el n\u00famero de serie de producto comprado (al igual que hay que activar tambi\u00e9n el sistema operativo Windows). Su modo es pedir un c\u00f3digo (de registro) por internet o correo electr\u00f3nico. El c\u00f3digo activador tiene que ser tecleado en la ventana que aparece al iniciar el programa. El proceso es f\u00e1cil y el programa explica los pasos detalladamente.";
        s+="</p>";
        m.description=s;
        }
      else if("de".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        m.title=MyModule.getExtensionDescription();

        m.name="Bibel Entdecker (Bible-Discovery) Grundprogramm";

        s=m.description;
        s+="<p>";
        s+="Mit Hilfe des Programms l\u00e4sst sich die Heilige Schrift leicht und effektiv studieren.<br>";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Nutzungsrecht:</h3>";
        s+="<p>";
        // This text mentions major version 4, matching the other desktop languages. Keep all
        // desktop branches in step when the version changes.
        s+="<b>D</b>ie gekauften Produktseriennummern verj\u00e4hren nicht, sie k\u00f6nnen beliebig lang  zur der mit der Ziffer 4 beginnenden Programmversion weiterverwendet werden.";	
        s+="So umfasst die Produktseriennummer die f\u00fcr Programm\u00e4nderungen erforderlichen Downloads und Installationen f\u00fcr die gesamte 4-er Hauptversion.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Aktivisierung:</h3>";
        s+="<p>";
        s+="Nach der Installation ist eine Aktivierung mit der gekauften Produktnummer erforderlich (\u00e4hnlich wie beim Aktivieren des Windows-systems). Das bedeutet, dass per Internet oder per Email der (Registrations-)Code verlangt werden sollte. Dieser Aktivierungscode ist zu Programmbeginn im auftauchenden Fenster einzugeben. Der Ablauf ist einfach, das Programm erkl\u00e4rt alles genau Schritt f\u00fcr Schritt.";
        s+="</p>";
        m.description=s;
        }
      else if("hu".equals(MyLanguageUtil.getLanguage2()))
        {
        String s="";

        m.title=MyModule.getExtensionDescription();

        m.name="Alapprogram k\u00e9nyelmi- \u00e9s Biblia tanulm\u00e1nyoz\u00e1si kieg\u00e9sz\u00edt\u00e9se";

        s=m.description;
        s+="<p>";
        s+="Seg\u00edts\u00e9g\u00e9vel k\u00f6nnyen \u00e9s hat\u00e9konyan lehet tanulm\u00e1nyozni a Szent\u00edr\u00e1st.<br>";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Haszn\u00e1lati jog:</h3>";
        s+="<p>";
        s+="<b>A</b> megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mok nem \u00e9v\u00fclnek el, azokat tetsz\u0151leges hossz\u00fa ideig fel lehet haszn\u00e1lni a 4-es sz\u00e1mmal kezd\u0151d\u0151 program verzi\u00f3khoz.";
        s+="A term\u00e9ksorsz\u00e1m \u00edgy mag\u00e1ban foglalja az \u00f6sszes 4-es f\u0151verzi\u00f3j\u00fa programm\u00f3dos\u00edt\u00e1s ingyenes let\u00f6lt\u00e9s\u00e9t \u00e9s telep\u00edt\u00e9s\u00e9t.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>H\u00e1ny darab sz\u00e1m\u00edt\u00f3g\u00e9pen haszn\u00e1lhat\u00f3?</h3>";
        s+="<p>";
        // Only the Hungarian desktop text includes the CD license case.
        s+="<b>A</b>mennyiben \u00d6n CD-t vagy valamely modul licencet v\u00e1s\u00e1rolt, az feljogos\u00edtja \u00d6nt arra, hogy a CD-t vagy a modul licencet 1 db otthoni sz\u00e1m\u00edt\u00f3g\u00e9pen \u00e9s m\u00e9g max. 1 db saj\u00e1t haszn\u00e1lat\u00fa munkahelyi sz\u00e1m\u00edt\u00f3g\u00e9pen telep\u00edtse, regisztr\u00e1lja \u00e9s haszn\u00e1lja. <b>Teh\u00e1t egyidej\u0171leg nem 1, hanem max. 2 saj\u00e1t haszn\u00e1lat\u00fa sz\u00e1m\u00edt\u00f3g\u00e9pen haszn\u00e1lhatja!</b><br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Aktiv\u00e1l\u00e1s:</h3>";
        s+="<p>";
        // This paragraph embeds an HTML link, so the quotes are escaped inside the Java literal.
        s+="<b>A</b> programot telep\u00edt\u00e9s ut\u00e1n aktiv\u00e1lni sz\u00fcks\u00e9ges a megv\u00e1s\u00e1rolt term\u00e9ksorsz\u00e1mmal (hasonl\u00f3k\u00e9pp mint ahogy a Windows oper\u00e1ci\u00f3s rendszert is aktiv\u00e1lni kell). Ez azt jelenti, hogy vagy Interneten kereszt\u00fcl vagy e-mailben (regisztr\u00e1l\u00f3) k\u00f3dot kell k\u00e9rni. CD-s verzi\u00f3n\u00e1l SMS-ben is k\u00e9rhet\u0151. Ezt az aktiv\u00e1l\u00f3 k\u00f3dot a program indul\u00e1s\u00e1n\u00e1l megjelen\u0151 ablakban kell beg\u00e9pelni. A folyamata egyszer\u0171, a program r\u00e9szletesen elmagyar\u00e1zza a l\u00e9p\u00e9seket. Ha m\u00e9gis seg\u00edts\u00e9gre lenne sz\u00fcks\u00e9ge, akkor a honlapon tal\u00e1lhat\u00f3 <a href=\"http://www.app-support.example/support.php\"> kapcsolat oldalon</a> kereszt\u00fcl seg\u00edt\u00fcnk!<br>";
        s+="Sz\u00e1m\u00edt\u00f3g\u00e9p \u00fajratelep\u00edt\u00e9se ut\u00e1n a programot \u00e9s a modulokat sz\u00fcks\u00e9ges \u00fajraregisztr\u00e1lni. Tetsz\u0151leges sz\u00e1mban \u00fajraregisztr\u00e1lhat, figyelembe v\u00e9ve az el\u0151z\u0151 pontokban le\u00edrt haszn\u00e1lati jogot!";
        m.description=s;
        }
      else
        { //en for "other" languages
        m.title=MyModule.getExtensionDescription();

        m.name="Bible-Discovery program extension";

        // s is reassigned from m.description before each block, so the initial value is never
        // read.
        String s = ""; //temporary variables for string building
        
        s=m.description;
        s+="<p>";
        s+="Using this software you can easily and effectively study the Holy Scripture.<br />";
        s+="<br>";
        s+=MySharewareDialog.getFeatureDescription();
        s+="<br>";
        s+="<br />";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Usage:</h3>";
        s+="<p>";
        s+="<b>T</b>he purchased serial number will not become obsolete, you can unlock all 4.x versions with it. This means that all the free downloads and installations of version 4.x updates are included in the serial number.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>How many computers can I use it on?</h3>";
        s+="<p>";
        s+="One license allows you to register and use the software on 2 different computers at the same time.<br>";
        s+="<br>";
        s+="</p>";
        m.description=s;

        s=m.description;
        s+="<h3>Activation:</h3>";
        s+="<p>";
        s+="The software should be activated by the purchased serial number (similarly to the activation of Windows). It means that an activation code should be requested via the Internet or via e-mail. This activation code should be entered in the dialog box when the software was started. The process is simple, the steps are explained in details in the software.";
        s+="</p>";
        m.description=s;
        }

    // caption copies the final name, as in the mobile branch.
    m.caption=m.name;
    } // desktop
    
    // Exactly one branch ran, so m is always assigned here.
    return m;
    }

  /**
   * Only a Hungarian UI gets different text. The Spanish and German branches return the same
   * English string as the fallback, so adding a translation means changing one of those branches.
   */
  public static String getExtensionDescription() {
      if ("es".equals(MyLanguageUtil.getLanguage2()))
          return "Bible-Discovery program extension";
      if ("de".equals(MyLanguageUtil.getLanguage2()))
          return "Bible-Discovery program extension";
      if ("hu".equals(MyLanguageUtil.getLanguage2()))
          return "Biblia-Felfedező kieg\u00e9sz\u00edt\u00e9s";
      return "Bible-Discovery program extension";
  }

  /**
   * Maps a language code to a display name: Hungarian when the UI language is "hu", English for
   * every other UI language. An unknown code returns an empty string rather than null, so callers
   * must treat "" as "no name". A null language1 throws NullPointerException at the first
   * comparison. A null UI language throws only once a code matches.
   */
  public static String getLanguageName(String language1) {
      String ln=MyLanguageUtil.getLanguage2();
      if (language1.equals("hu")) {
          if (ln.equals("hu"))
              return "Magyar";
          else
              return "Hungarian";
      } else if (language1.equals("af")) {
          if (ln.equals("hu"))
              return "Afrikai";
          else
              return "Afrikaans";
      } else if (language1.equals("ar")) {
          if (ln.equals("hu"))
              return "Arab";
          else
              return "Arabic";
      } else if (language1.equals("ca")) {
          if (ln.equals("hu"))
              return "Katal\u00e1n";
          else
              return "Catalan";
      } else if (language1.equals("ceb")) {
          if (ln.equals("hu"))
              return "Cebuano";
          else
              return "Cebuano";
      } else if (language1.equals("ch")) {
          if (ln.equals("hu"))
              return "Chamorro";
          else
              return "Chamorro";
      } else if (language1.equals("chr")) {
          if (ln.equals("hu"))
              return "Cherokee";
          else
              return "Cherokee";
      } else if (language1.equals("cs")) {
          if (ln.equals("hu"))
              return "Cseh";
          else
              return "Czech";
      } else if (language1.equals("da")) {
          if (ln.equals("hu"))
              return "Dán";
          else
              return "Danish";
      } else if (language1.equals("de")) {
          if (ln.equals("hu"))
              return "Német";
          else
              return "German";
      } else if (language1.equals("el")) {
          if (ln.equals("hu"))
              return "Modern görög";
          else
              return "Modern Greek";
      } else if (language1.equals("en")) {
          if (ln.equals("hu"))
              return "Angol";
          else
              return "English";
      } else if (language1.equals("enm")) {
          if (ln.equals("hu"))
              return "Angol (Middle)";
          else
              return "English (Middle)";
      } else if (language1.equals("eo")) {
          if (ln.equals("hu"))
              return "Eszperantó";
          else
              return "Esperanto";
      } else if (language1.equals("es")) {
          if (ln.equals("hu"))
              return "Spanyol";
          else
              return "Spanish";
      } else if (language1.equals("et")) {
          if (ln.equals("hu"))
              return "Észt";
          else
              return "Estonian";
      } else if (language1.equals("eu")) {
          if (ln.equals("hu"))
              return "Baszk";
          else
              return "Basque";
      } else if (language1.equals("fi")) {
          if (ln.equals("hu"))
              return "Finn";
          else
              return "Finnish";
      } else if (language1.equals("fr")) {
          if (ln.equals("hu"))
              return "Francia";
          else
              return "French";
      } else if (language1.equals("fy")) {
          if (ln.equals("hu"))
              return "Fríz";
          else
              return "Frisian";
      } else if (language1.equals("grc")) {
          if (ln.equals("hu"))
              return "Görög";
          else
              return "Greek";
      } else if (language1.equals("got")) {
          if (ln.equals("hu"))
              return "Gót";
          else
              return "Gothic";
      } else if (language1.equals("he")) {
          if (ln.equals("hu"))
              return "Héber";
          else
              return "Hebrew";
      } else if (language1.equals("hr")) {
          if (ln.equals("hu"))
              return "Horvát";
          else
              return "Croatian";
      } else if (language1.equals("ht")) {
          if (ln.equals("hu"))
              return "Haiti";
          else
              return "Haitian";
      } else if (language1.equals("hy")) {
          if (ln.equals("hu"))
              return "Örm\u00e9ny";
          else
              return "Armenian";
      } else if (language1.equals("id")) {
          if (ln.equals("hu"))
              return "Indonéz";
          else
              return "Indonesian";
      } else if (language1.equals("is")) {
          if (ln.equals("hu"))
              return "Izlandi";
          else
              return "Icelandic";
      } else if (language1.equals("it")) {
          if (ln.equals("hu"))
              return "Olasz";
          else
              return "Italian";
      } else if (language1.equals("ko")) {
          if (ln.equals("hu"))
              return "Koreai";
          else
              return "Korean";
      } else if (language1.equals("la")) {
          if (ln.equals("hu"))
              return "Latin";
          else
              return "Latin";
      } else if (language1.equals("lt")) {
          if (ln.equals("hu"))
              return "Litv\u00e1n";
          else
              return "Lithuanian";
      } else if (language1.equals("lv")) {
          if (ln.equals("hu"))
              return "Lett";
          else
              return "Latvian";
      } else if (language1.equals("mg")) {
          if (ln.equals("hu"))
              return "Madagaszk\u00e1ri";
          else
              return "Malagasy";
      } else if (language1.equals("mi")) {
          if (ln.equals("hu"))
              return "Maori";
          else
              return "Maori";
      } else if (language1.equals("mn")) { // mongol
          if (ln.equals("hu"))
              return "Mongol";
          else
              return "Mongolian";
      } else if (language1.equals("my")) { // Burmese/Myanmar
          if (ln.equals("hu"))
              return "Burmai";
          else
              return "Burmese";
      } else if (language1.equals("nd")) { // Ndebele
          if (ln.equals("hu"))
              return "Ndebele";
          else
              return "Ndebele";
      } else if (language1.equals("nl")) {
          if (ln.equals("hu"))
              return "Holland";
          else
              return "Dutch";
      } else if (language1.equals("nn")) {
          if (ln.equals("hu"))
              return "Nynorsk";
          else
              return "Nynorsk";
      } else if (language1.equals("nds")) {
          if (ln.equals("hu"))
              return "de nds";
          else
              return "de nds";
      } else if (language1.equals("no")) {
          if (ln.equals("hu"))
              return "Norv\u00e9g";
          else
              return "Norwegian";
      } else if (language1.equals("pl")) {
          if (ln.equals("hu"))
              return "Lengyel";
          else
              return "Polish";
      } else if (language1.equals("por") || language1.equals("pt")) {
          if (ln.equals("hu"))
              return "Portug\u00e1l";
          else
              return "Portuguese";
      } else if (language1.equals("ro")) {
          if (ln.equals("hu"))
              return "Rom\u00e1n";
          else
              return "Romanian";
      } else if (language1.equals("ru")) {
          if (ln.equals("hu"))
              return "Orosz";
          else
              return "Russian";
      } else if (language1.equals("sco")) {
          if (ln.equals("hu"))
              return "Skót";
          else
              return "Scots";
      } else if (language1.equals("sk")) {
          if (ln.equals("hu"))
              return "Szlov\u00e1k";
          else
              return "Slovak";
      } else if (language1.equals("sn")) {
          if (ln.equals("hu"))
              return "Shona";
          else
              return "Shona";
      } else if (language1.equals("so")) {
          if (ln.equals("hu"))
              return "Szom\u00e1liai";
          else
              return "Somali";
      } else if (language1.equals("sq")) {
          if (ln.equals("hu"))
              return "Alb\u00e1n";
          else
              return "Albanian";
      } else if (language1.equals("sr")) {
          if (ln.equals("hu"))
              return "Szerb";
          else
              return "Serbian";
      } else if (language1.equals("syr")) {
          if (ln.equals("hu"))
              return "Szír";
          else
              return "Syriac";
      } else if (language1.equals("sv")) {
          if (ln.equals("hu"))
              return "Svéd";
          else
              return "Swedish";
      } else if (language1.equals("sw")) {
          if (ln.equals("hu"))
              return "Szuahéli";
          else
              return "Swahili";
      } else if (language1.equals("th")) {
          if (ln.equals("hu"))
              return "Thaiföldi";
          else
              return "Thai";
      } else if (language1.equals("tl")) { // Tagalog
          if (ln.equals("hu"))
              return "Tagalog (Filipino)";
          else
              return "Tagalog (Filipino)";
      } else if (language1.equals("uk")) {
          if (ln.equals("hu"))
              return "Ukrán";
          else
              return "Ukrainian";
      } else if (language1.equals("vi")) { // Vietnamese
          if (ln.equals("hu"))
              return "Vietnami";
          else
              return "Vietnamese";
      } else if (language1.equals("xh")) {
          if (ln.equals("hu"))
              return "Xhosa";
          else
              return "Xhosa";
      } else if (language1.equals("zh")) {
          if (ln.equals("hu"))
              return "K\u00ednai";
          else
              return "Chinese";
      } else {
          // Unrecognised codes, including case variants such as "HU", fall through to here because
          // matching is exact and case-sensitive.
          return "";
      }
  } // getLanguageName

  /**
   * Each call builds a new vector, so callers may add to or reorder the result without affecting
   * later calls. The entries are used verbatim as module names by getAvailableModules, so
   * spelling, case, slashes and spaces must stay exactly as they are.
   */
  public static MyVector getBibleNames() {
      MyVector ve=new MyVector();
      ve.add("ALXX");
      ve.add("ACV");
      ve.add("AKJV");
      ve.add("Alb");
      ve.add("Aleppo");
      ve.add("Antoniades");
      ve.add("AraSVD");
      ve.add("ArmWestern");
      ve.add("ASV");
      ve.add("BasHautin");
      ve.add("BBE");
      ve.add("BurJudson");
      ve.add("BWE");
      ve.add("Byz");
      ve.add("CatBEC");
      ve.add("CebBugna");
      ve.add("Chamorro");
      ve.add("Che1860");
      ve.add("ChiUn");
      ve.add("ChiUns");
      ve.add("CJB");
      ve.add("CKJVG/S");
      ve.add("CKJVG/T");
      ve.add("CKJVSD/S");
      ve.add("CKJVSD/T");
      ve.add("Cro");
      ve.add("CzeB21");
      ve.add("CzeBKR");
      ve.add("CzeCSP");
      ve.add("Dan1871");
      ve.add("Darby");
      ve.add("DutSVV");
      ve.add("Elzevir");
      ve.add("EMTV");
      ve.add("EngLXX2012");
      ve.add("EngLXX2012UK");
      ve.add("Esperanto");
      ve.add("Est");
      ve.add("ESV");
      ve.add("Etheridge");
      ve.add("FinBiblia");
      ve.add("FinPR");
      ve.add("FreBBB");
      ve.add("FreBDC");
      ve.add("FreBZKH");
      ve.add("FreDarby");
      ve.add("FreLSG");
      ve.add("FreMartin");
      ve.add("FreOstv1996");
      ve.add("FrePGR");
      ve.add("FreSG21");
      ve.add("Geneva1599");
      ve.add("GerAlbrecht");
      ve.add("GerAMNT");
      ve.add("GerBengel");
      ve.add("GerElb1871");
      ve.add("GerElb1905");
      ve.add("GerKNT");
      ve.add("GerLut");
      ve.add("GerLut1545");
      ve.add("GerMeng1939");
      ve.add("GerNGU");
      ve.add("GerReinhardt");
      ve.add("GerReimerNT");
      ve.add("GerSch2000");
      ve.add("GerTafel");
      ve.add("GerTextbibel");
      ve.add("Godbey");
      ve.add("GreVamvas");
      ve.add("Haitian");
      ve.add("HebModern");
      ve.add("HNV");
      ve.add("HUN");
      ve.add("Icelandic");
      ve.add("IMIT");
      ve.add("IndBaru");
      ve.add("IndLama");
      ve.add("IndSeha");
      ve.add("ISV");
      ve.add("ItaDio");
      ve.add("ItaNR2006");
      ve.add("ItaRive");
      ve.add("JapBungo");
      ve.add("JapDenmo");
      ve.add("JapKougo");
      ve.add("JapMeiji");
      ve.add("JapRaguet");
      ve.add("JPS");
      ve.add("KJV");
      ve.add("KJVPCE");
      ve.add("KorRV");
      ve.add("Latvian");
      ve.add("LBLA");
      ve.add("LEB");
      ve.add("Lithuanian");
      ve.add("LXX");
      ve.add("Mal1865");
      ve.add("Maori");
      ve.add("MonKJV");
      ve.add("Montgomery");
      ve.add("NASB");
      ve.add("NASB+");
      ve.add("Ndebele");
      ve.add("NBLH");
      ve.add("NET");
      ve.add("NETFree");
      ve.add("NlCanisius1939");
      ve.add("Norsk");
      ve.add("NorSMB");
      ve.add("OEB");
      ve.add("OEBcth");
      ve.add("OSHB");
      ve.add("Peshitta");
      ve.add("PolGdanska");
      ve.add("PolNBG");
      ve.add("PolPUBG");
      ve.add("PorAR");
      ve.add("PorJFA-RA");
      ve.add("PorJFA-RA(Br)");
      ve.add("PorJFA-RC");
      ve.add("PorLivre");
      ve.add("PorTB");
      ve.add("RKJNT");
      ve.add("RNKJV");
      ve.add("Rohacek");
      ve.add("RomCor");
      ve.add("RomGBVN");
      ve.add("Rotherham");
      ve.add("RST");
      ve.add("RWebster");
      ve.add("ScotsGaelic");
      ve.add("SerDK");
      ve.add("SerDS");
      ve.add("Shona");
      ve.add("SomKQA");
      ve.add("SpaRV");
      ve.add("SpaRV1909");
      ve.add("SpaRVG");
      ve.add("SpaSEV");
      ve.add("SpaTDP");
      ve.add("SpaVNT");
      ve.add("Swahili");
      ve.add("Swe1917");
      ve.add("SweFolk1998");
      ve.add("SweKarlXII");
      ve.add("SweKarlXII1873");
      ve.add("Tagalog");
      ve.add("TagAngBiblia");
      ve.add("ThaiKJV");
      ve.add("Tisch");
      ve.add("TNT");
      ve.add("TR");
      ve.add("TS1998");
      ve.add("Twenty");
      ve.add("Tyndale");
      ve.add("UKJV");
      ve.add("Ukrainian");
      ve.add("UkrKulish");
      ve.add("UMGreek");
      ve.add("Viet");
      ve.add("Vulgate");
      ve.add("WEB");
      ve.add("WEBBE");
      ve.add("WEBME");
      ve.add("Webster");
      ve.add("Weymouth");
      ve.add("WHNU");
      ve.add("WLC");
      ve.add("Worsley");
      ve.add("Wulfila");
      ve.add("Wycliffe");
      ve.add("YLT");
    return ve;  
  }

  /**
   * Dictionary names, in the same fresh-vector form as getBibleNames. Entries such as "Strong" and
   * "Strong_HU" are distinct names, not variants of one.
   */
  public static MyVector getDictionaryNames() {
      MyVector ve=new MyVector();
      ve.add("BDB");
      ve.add("BNF");
      ve.add("Easton");
      ve.add("GreekHebrew");
      ve.add("HebrewGreek");
      ve.add("Hitchcock");
      ve.add("ISBE");
      ve.add("KJVD");
      ve.add("Morrish");
      ve.add("Nave");
      ve.add("Packard");
      ve.add("Robinson");
      ve.add("SAOA");
      ve.add("Smith");
      ve.add("Strong");
      ve.add("Strong_HU");
      ve.add("Strong_HU2");
      ve.add("Strong_HU_HEB");
      ve.add("Strong_HU_HEB2");
      ve.add("TCR");
      ve.add("Thayer");
      ve.add("Topical Bible");
      ve.add("Torrey");
      ve.add("Vine NT");
      ve.add("Vine OT");
    return ve;
  }

  /**
   * Commentary names. getModuleNames returns these only together with the dictionaries, under the
   * same flag.
   */
  public static MyVector getCommentaryNames() {
      MyVector ve=new MyVector();
      ve.add("A.Clarke");
      ve.add("Burkitt");
      ve.add("Barnes");
      ve.add("DTN");
      ve.add("DutKant");
      ve.add("FreCJE");
      ve.add("Geneva");
      ve.add("J.Gill");
      ve.add("JFB");
      ve.add("Lightfoot");
      ve.add("MAK");
      ve.add("M.Poole");
      ve.add("MHC");
      ve.add("MHCC");
      ve.add("PNT");
      ve.add("QuotingPassages");
      ve.add("Rieger");
      ve.add("Scofield");
      ve.add("Scofield jegyzet");
      ve.add("TFG");
      ve.add("TSK");
      ve.add("VWS");
      ve.add("Wesley");
    return ve;    
  }

  /**
   * Names that fit none of the other lists. They include non-ASCII titles, which must keep their
   * exact characters to remain distinct entries.
   */
  public static MyVector getOtherModuleNames() {
      MyVector ve=new MyVector();
      ve.add("American Bible Society Maps");
      ve.add("CSSA");
      ve.add("Finney");
      ve.add("Jewish History Maps");
      ve.add("Josephus");
      ve.add("Jézus neve");
      ve.add("A kútfő és a folyamok");
      ve.add("Az isteni gyógyulás hét alapelve");
      ve.add("Az Úr lámpása");
      ve.add("Hit, amely hegyeket mozdít");
      ve.add("Midász Király Érintése");
      ve.add("Szolgálati ajándékok");
      ve.add("KJVApocrypha");
      ve.add("NlCanisiusApocrypha");
      ve.add("Pilgrim");
      ve.add("Smith Bible Atlas");
      ve.add("Westminster");
    return ve;  
  }

  public static MyVector getReferenceNames() {
    MyVector ve=new MyVector();
    ve.add("RefKG");
    ve.add("RefNave");
    return ve;
  }

  public static MyVector getAudioNames() {
      MyVector ve=new MyVector();
    ve.add("AudioBiblia CD");
    ve.add("AudioBiblia.hu");
    return ve;
  }

  /**
   * Each entry follows the pattern prefix_from_to. A pair does not imply its reverse: "ER_en_el"
   * exists but "ER_el_en" does not.
   */
  public static MyVector getTranslationPairNames() {
      MyVector ve=new MyVector();
    ve.add("ER_af_en");
    ve.add("ER_da_en");
    ve.add("ER_de_en");
    ve.add("ER_en_af");
    ve.add("ER_en_da");
    ve.add("ER_en_de");
    ve.add("ER_en_el");
    ve.add("ER_en_es");
    ve.add("ER_en_fi");
    ve.add("ER_en_fr");
    ve.add("ER_en_fy");
    ve.add("ER_en_is");
    ve.add("ER_en_it");
    ve.add("ER_en_la");
    ve.add("ER_en_nl");
    ve.add("ER_en_no");
    ve.add("ER_en_pap");
    ve.add("ER_en_pl");
    ve.add("ER_en_pt");
    ve.add("ER_en_ro");
    ve.add("ER_en_ru");
    ve.add("ER_en_sv");
    ve.add("ER_en_xesrn");
    ve.add("ER_eo_en");
    ve.add("ER_es_en");
    ve.add("ER_fi_en");
    ve.add("ER_fr_en");
    ve.add("ER_fy_en");
    ve.add("ER_is_en");
    ve.add("ER_it_en");
    ve.add("ER_la_en");
    ve.add("ER_nl_en");
    ve.add("ER_no_en");
    ve.add("ER_pap_en");
    ve.add("ER_pl_en");
    ve.add("ER_pt_en");
    ve.add("ER_sv_en");
    ve.add("FD_af_en");
    ve.add("FD_da_en");
    ve.add("FD_de_en");
    ve.add("FD_en_af");
    ve.add("FD_en_da");
    ve.add("FD_en_de");
    ve.add("FD_en_es");
    ve.add("FD_en_fi");
    ve.add("FD_en_fr");
    ve.add("FD_en_hu");
    ve.add("FD_en_it");
    ve.add("FD_en_la");
    ve.add("FD_en_nl");
    ve.add("FD_en_no");
    ve.add("FD_en_pt");
    ve.add("FD_en_sv");
    ve.add("FD_es_en");
    ve.add("FD_fr_en");
    ve.add("FD_hu_en");
    ve.add("FD_it_en");
    ve.add("FD_la_en");
    ve.add("FD_nl_en");
    ve.add("FD_no_en");
    ve.add("FD_pt_en");
    ve.add("FD_sv_en");
    return ve;
  }

  public static MyVector getMapNames() {
    MyVector ve=new MyVector();
    ve.add("BibleMaps");
    ve.add("Countries");
    ve.add("NASABlueMarble");
    ve.add("MapQuestOpenAerial");
    return ve;
  }
  
  /**
   * Answers from the first matching branch. active comes before any kind flag, and a module with
   * several kind flags set is checked only against the list for the earliest one. A module with no
   * flag set is never reported as installed.
   */
  public final boolean isInstalled() {
     // For an active module the kind flags and code are not consulted at all.
     if (active)
         return MyRegUtil.isSharewareMode();
     else if (isBible)
         return MyDbUtil.bibleNames.contains(moduleCode);
     else if (isDictionary)
         return MyDbUtil.dictNames.contains(moduleCode);
     else if (isCommentary)
         return MyDbUtil.dictNames.contains(moduleCode);
     else if (isEbook)
         return MyDbUtil.dictNames.contains(moduleCode);
     else if (isReference)
         return MyDbUtil.refNames.contains(moduleCode);
     else if (isAudio)
         return MyDbUtil.audioNames.contains(moduleCode);
     else if (isTranslation)
         return MyDbUtil.translNames.contains(moduleCode);
     else if (isMap)
         return MyDbUtil.mapNames.contains(moduleCode);
     else
         return false;
  }

  /**
   * Concatenates the selected lists in a fixed order: bibles, dictionaries, commentaries, other
   * modules, references, audio, translation pairs, maps. There is no ebook flag, so ebooks appear
   * only through bdict via the other-modules list. Duplicates are not removed. A name present in
   * two lists would appear twice when both are selected. With every flag false the result is an
   * empty vector.
   */
  public static MyVector getModuleNames(boolean ba,boolean bdict,boolean bref,boolean baudio,boolean btrans,boolean bmap) {
    MyVector ve=new MyVector();
    if (ba)
      ve.addAll(getBibleNames());
    // One flag pulls in three lists, so dictionaries cannot be requested without commentaries and
    // the other modules.
    if (bdict) {
      ve.addAll(getDictionaryNames());
      ve.addAll(getCommentaryNames());
      ve.addAll(getOtherModuleNames());
    }
    if (bref)
      ve.addAll(getReferenceNames());
    if (baudio)
      ve.addAll(getAudioNames());
    if (btrans)
      ve.addAll(getTranslationPairNames());
    if (bmap)
      ve.addAll(getMapNames());
    return ve;
  }

  /**
   * Builds a module object for every catalogued name, including audio, translation and map
   * entries, and keeps only those that end up with a path. The result preserves the getModuleNames
   * order. It can be empty, but it is never null.
   */
  public static MyVector getAvailableModules() {
    MyVector ve=new MyVector();
    // Every flag is true, so the result covers the whole catalogue.
    MyVector v=getModuleNames(true,true,true,true,true,true);
    for (int i=0;i<v.size();i++) {
      String name=(String)v.get(i);
      // One object is created per name even when it is then discarded, so the cost grows with the
      // full catalogue, not with the number of modules kept.
      MyModule mod=new MyModule(name);
      // modules without a path are not available
      if (MyUtil.isEmpty(mod.downloadUrl))
        continue;
      ve.add(mod);
    }
    return ve;
  }

  ///////////////////////////// Static //////////////////////////////////

  /** A kijelzési nyelvnek megfelelő ajánlott modulkódok listája,
   * kiegészítve a telepített és a regisztrált modulokkal.
   * @return modulkódok listája
   */
  public static MyVector collectModuleCodes(MyDownloadSite remModules,
                                            boolean withBible, boolean withDictionary, boolean withReference, boolean withEbook, boolean withMap) {

		// The display language picks one of the fixed recommendation lists below. Any other
		// language falls through to the modules whose own language matches it.
		String language = MyLanguageUtil.getDisplayLanguage();

		MyVector v = new MyVector();
    if ("hu".equals(language)) {
      // For Hungarian, asking for Bibles also turns on dictionaries, references and maps. It is
      // set before the lists, so the shared map block further down fires too.
      if (withBible) {
        withDictionary=true;
        withReference=true;
        withMap=true;
      }

      if (withBible) {
        v.addUnique("HUN");
        v.addUnique("IMIT");
        v.addUnique("KJV");
      }
      if (withDictionary) {
        v.addUnique("Strong_HU");
        v.addUnique("Strong_HU2");
        v.addUnique("Strong_HU_HEB");
        v.addUnique("Strong_HU_HEB2");
        v.addUnique("Scofield jegyzet");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
      }

      if (withEbook) {
        v.addUnique("FD_en_hu");
      }

      if (withReference) {
        v.addUnique("RefKG");
        v.addUnique("RefNave");
      }

      if (withMap) {
        v.addUnique("BibleMaps");
        v.addUnique("Countries");
        v.addUnique("NASABlueMarble");
      }

    } else if ("de".equals(language)) {
      if (withBible) {
        v.addUnique("GerElb1905");
        v.addUnique("GerSch2000");
      }
      if (withDictionary) {
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("MAK");
        v.addUnique("Rieger");
        v.addUnique("Scofield");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else if ("en".equals(language)) {
      if (withBible) {
        v.addUnique("KJV");
        v.addUnique("NASB+");
      }
      if (withDictionary) {
        v.addUnique("ISBE");
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("Scofield");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else if ("es".equals(language)) {
      if (withBible) {
        v.addUnique("SpaRV");
        v.addUnique("NBLH");
      }
      if (withDictionary) {
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
      }
      if (withEbook) {
        v.addUnique("FD_en_es");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else if ("fr".equals(language)) {
      if (withBible) {
        v.addUnique("FreSG21");
        v.addUnique("FreDarby");
      }
      if (withDictionary) {
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("FreCJE");
      }
      if (withEbook) {
        v.addUnique("FD_en_fr");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else if ("it".equals(language)) {
      if (withBible) {
        v.addUnique("ItaRive");
        v.addUnique("ItaNR2006");
      }
      if (withDictionary) {
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("Scofield");
      }
      if (withEbook) {
        v.addUnique("FD_en_it");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else if ("pt".equals(language)) {
      if (withBible) {
        v.addUnique("PorAA");
        v.addUnique("PorJFA-RA(Br)");
      }
      if (withDictionary) {
        v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("Scofield");
      }
      if (withEbook) {
        v.addUnique("ER_en_pt");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    } else {
      MyVector v2 = new MyVector();
      // For an unlisted language, the known modules are filtered by getLanguageCode. That method
      // never returns null, and it reports a module with no language as "en".
      MyVector v3 = getModuleNames(withBible, withDictionary, withReference, false, withEbook, withMap);
      for (int i=0; i<v3.size(); i++) {
        String moduleCode = (String) v3.get(i);
        MyModule module = new MyModule(moduleCode);
        String cLang = module.getLanguageCode();
        if (cLang!=null) {
          if (cLang.equals(language)) { // language változó a kijelzési nyelv
      			v2.add(moduleCode);
      		}
      	}
      }
  		// MapQuestOpenAerial is never offered from this automatic list.
  		v2.remove("MapQuestOpenAerial");
      v.addAllUnique(v2);
      if (withBible) v.addUnique("KJV");
      if (withDictionary) {
 		    v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("Scofield");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    }
    // Reached empty only when no flag added anything above. The English defaults then serve as the
    // fallback.
    if (v.size()==0) {
      if (withBible) v.addUnique("KJV");
      if (withDictionary) {
 		    v.addUnique("BDB");
        v.addUnique("Thayer");
        v.addUnique("GreekHebrew");
        v.addUnique("HebrewGreek");
        v.addUnique("Scofield");
      }
      if (withReference) {
        v.addUnique("RefNave");
      }
    }
    // Maps are appended for every language. For Hungarian these three codes were already added
    // once.
    if (withMap) {
      v.addUnique("BibleMaps");
      v.addUnique("Countries");
      v.addUnique("NASABlueMarble");
    }

		MyVector v2 = MyDbUtil.collectDbs(true, true);

		// a már telepített adatbázisok kikerülnek a listából
		for (int i=0; i<v2.size(); i++) {
			MyDb db = (MyDb) v2.get(i);
			if (db!=null) {
				if (v.contains(db.getModuleType())) {
					v.remove(db.getModuleType());
					// Stepping back re-checks the same database until its code is gone from v, so
					// repeated entries of one code are all dropped.
					i--;
				}
			}
		}

   	// Installed modules come back only when an update is needed. The site's descriptor is
   	// preferred; a locally built one is used when the site list is empty or lacks the code.
   	for (int i=0; i<v2.size(); i++) {
  		MyDb db = (MyDb) v2.get(i);
  		if (db!=null) {
        MyModule module = null;
        if (remModules!=null && remModules.modules!=null && remModules.modules.size()>0) {
          module = remModules.findModule(db.getModuleType());
        }
        if (module==null) {
          module = new MyModule(db.getModuleType());
        }
        if (module.isUpdateNeeded()) {
    			v.addUnique(db.getModuleType());
        }
  		}
  	}

		// For each registered shareware record, offer the site's modules of that shareware type
		// that are not installed yet. Nothing is added when the site list is unavailable.
		MyVector v5 = MyRegUtil.getSortedRecords();
		for (int i5=0; i5<v5.size(); i5++) {
			MyRegRecord rec = (MyRegRecord) v5.get(i5);
			if (MyRegUtil.regStore.isRegistered(rec.shareware)) {
        if (remModules!=null && remModules.modules!=null && remModules.modules.size()>0) {
          MyVector vSharewareModules = remModules.getModulesByType(rec.shareware);
          // If the site lists no module of the type, the local descriptors for SZPA and
          // Strong_HU_HEB2 stand in, but only if they are defined.
          if (vSharewareModules.size()==0) {
            if ("SZPA".equals(rec.shareware)) {
              MyModule unconfirmedModule = new MyModule("SZPA");
              if (unconfirmedModule.isDefined()) {
                vSharewareModules.add(unconfirmedModule);
              }
            }
            if ("HEB2".equals(rec.shareware)) {
              MyModule unconfirmedModule = new MyModule("Strong_HU_HEB2");
              if (unconfirmedModule.isDefined()) {
                vSharewareModules.add(unconfirmedModule);
              }
            }
          }
          for (int i6=0; i6<vSharewareModules.size(); i6++) {
            MyModule module = (MyModule) vSharewareModules.get(i6);
            // van-e ilyen
            boolean bVan = false;
    		    for (int i7=0; i7<v2.size(); i7++) {
      		    MyDb db = (MyDb) v2.get(i7);
      		    if (db==null) continue;
      		    if (db.getModuleType().equals(module.moduleCode)) {
                bVan = true;
                break;
              }
            } // for i7
            if (!bVan) {
              v.addUnique(module.moduleCode);
            }
          } // for i6
				} // if rem
			}
		}

		return v;

	}

  ///////////////////////////// Getter //////////////////////////////////

  public final String getLanguageCode() {
    // With a Hungarian UI, a module that has a Hungarian title reports "hu" whatever its own
    // language. An empty language counts as "en", so the result is never null.
    if ("hu".equals(MyLanguageUtil.getLanguage2()) && !MyUtil.isEmpty(moduleTitleHu)) {
      return "hu";
    } else if (MyUtil.isEmpty(language)) {
      return "en";
    } else {
      return language;
    }
  }

  public final String getShortName() {
    // Fallback order: Hungarian short name, then short name, then the module code.
    if ("hu".equals(MyLanguageUtil.getLanguage2()) && !MyUtil.isEmpty(moduleShortNameHu)) {
      return moduleShortNameHu;
    } else if (!MyUtil.isEmpty(moduleShortName)) {
      return moduleShortName;
    } else {
      return moduleCode;
    }
  }

  public final String getTitle() {
    // Falls back to title, which itself may be empty.
    if ("hu".equals(MyLanguageUtil.getLanguage2()) && !MyUtil.isEmpty(moduleTitleHu)) {
      return moduleTitleHu;
    } else {
      return title;
    }
  }

  public final String getType() {
    if (!MyUtil.isEmpty(null)) return null;

    // The first set flag wins, in this order. With no flag set the result is "".
    String type = "";
    if (isBible) type="BIBLE";
    else if (isDictionary) type="DICT";
    else if (isCommentary) type="CMT";
    else if (isEbook) type="EBOOK";
    else if (isReference) type="REF";
    else if (isMap) type="MAP";
    else if (isTranslation) type="TRANSL";
    else if (isAudio) type="AUDIOBIBLE";
    return type;
  }

  /** a zip fájl, a képek és a modul dátumai közül a legújabb */
  public final Date getModifiedDate() {
    // Newest of fileDate, the zip, both image files and moduleDate. File.lastModified is 0 for a
    // missing file, so a missing file yields the epoch and never wins over a real date.
    String zipFname = getZipPath();
		Date lastModDate = this.fileDate;
		File zipFile = new File(zipFname);
		Date zipModDate = new Date(zipFile.lastModified());

		Date cmntImgDate = null;
		if (smallImageUrl!=null) {
			// The image URL prefix is mapped onto the local download directory.
			String smc = MyUtil.replace(smallImageUrl, "http://www.modules.example/download/module/", "");
			String imgFname = "/Volumes/Data/Munka/www.modulesite.example/downloadXML/"+smc;
			File imgFile = new File(imgFname);
			cmntImgDate = new Date(imgFile.lastModified());
		}
		Date refImgDate = null;
		if (largeImageUrl!=null) {
			String smc = MyUtil.replace(largeImageUrl, "http://www.modules.example/download/module/", "");
			String imgFname = "/Volumes/Data/Munka/www.modulesite.example/downloadXML/"+smc;
			File imgFile = new File(imgFname);
			refImgDate = new Date(imgFile.lastModified());
		}

		Date newestDate = lastModDate;
		// With no fileDate, the zip date is taken even when it is the epoch.
		if (newestDate==null || zipModDate.after(newestDate)) {
			newestDate = zipModDate;
		}

		if (cmntImgDate!=null && cmntImgDate.after(newestDate)) {
			newestDate = cmntImgDate;
		}
		if (refImgDate!=null && refImgDate.after(newestDate)) {
			newestDate = refImgDate;
		}

		if (moduleDate!=null && moduleDate.after(newestDate)) {
			newestDate = moduleDate;
		}

		return newestDate;

	}

  /**
   * The last path segment of downloadUrl under the local install folder. For example,
   * ".../module/Bible-KJV.zip" becomes ".../WININSTALL/Bible-KJV.zip". downloadUrl must not be
   * null.
   */
  private String getZipPath() {
		String zipPath = this.downloadUrl;
		int j1 = zipPath.lastIndexOf("/");
		if (j1!=-1) {
			zipPath = zipPath.substring(j1+1);
		}

		// These two codes use fixed zip names instead of the URL's.
		if ("Scofield jegyzet".equals(moduleCode)) zipPath = "Cmt-Scof.zip";
		else if ("BNF".equals(moduleCode)) zipPath = "Dic-Bnf.zip";

		zipPath = "/Volumes/Data/Munka/www.modulesite.example/WININSTALL/"+zipPath;
    return zipPath;
  }

///////////////////////////////////////////////////  XML //////////////////////////////////////////////////

  /** a modul adatainak XML reprezentációja; probe=true esetén előbb a zip fájl tartalmából frissíti az adatokat
   */
  public static String toXml(MyModule m, boolean probe) {

    StringBuilder sb = new StringBuilder(300);

		String zipPath = null;
		// Probing rewrites m itself: title, description, language, fileDate, fileSize,
		// downloadSize and moduleDate.
		if (probe) {

			zipPath = m.getZipPath();

			File zipFile = new File(zipPath);
			// Only logged. Opening the stream then fails, and the catch below leaves the size and
			// date defaults.
			if (!zipFile.exists()) {
				MyUtil.log("Nem létező zip fájl: "+zipPath);
			}

			long totalSize = 0L;
			long newestFileTime = 0L;
			try {
				FileInputStream fis = new FileInputStream(zipFile);
				BufferedInputStream bis = new BufferedInputStream(fis);
				ZipInputStream zis = new ZipInputStream(bis);
				ZipEntry ze = null;
				while ((ze = zis.getNextEntry()) != null) {
					String zeName = ze.getName();
					if (ze.isDirectory()) {
						// kihagyja
					} else if (zeName.toLowerCase().endsWith(".txt")) {
						// kihagyja
					} else if (zeName.toLowerCase().endsWith(".ttf")) {
						// kihagyja
					} else {
						// Size counts every remaining entry, including the two skipped just below.
						totalSize += ze.getSize();

						// These two entries count toward size but are left out of the date and the
						// metadata probe.
						if ( (zipPath.endsWith("Bible-ISV.zip") && zeName.equals("ISV-Appendix.ebook")) ||
						     (zipPath.endsWith("Bible-NASBS.zip") && zeName.equals("NASEC.dic")) ) {
							continue;
						}

						if (newestFileTime < ze.getTime()) {
							newestFileTime = ze.getTime();
						}

						// kicsomagolja egy ideiglenes fájlba, hogy adatbázisként megnyithassa
						File curTempDir = new File("/Volumes/Data/Munka/www.modulesite.example/temp/");
						curTempDir.mkdirs();
						File curTempFile = new File("/Volumes/Data/Munka/www.modulesite.example/temp/"+zeName);
						// A leftover copy is removed first so the new extraction replaces it.
						curTempFile.delete();
						FileOutputStream fos = new FileOutputStream(curTempFile.getAbsolutePath());
						BufferedOutputStream bos = new BufferedOutputStream(fos);
						byte[] buffer = new byte[256*1024];
						int len;
						// ZipInputStream.read returns only the current entry's bytes, then -1 at
						// its end.
						while ((len = zis.read(buffer)) != -1) {
							bos.write(buffer, 0, len);
						}
						bos.flush();
						bos.close();
						fos.flush();
						fos.close();

						MyDb db = null;
						// The extension picks the database class. Other extensions are only
						// counted toward size.
						if (zeName.endsWith(".bbl")) {
							db = new MyBibleDb(curTempFile.getAbsolutePath());
						} else if (zeName.endsWith(".dic") || zeName.endsWith(".cmt") || zeName.endsWith(".ebook")) {
							db = new MyDictDbFile(curTempFile.getAbsolutePath());
						} else if (zeName.endsWith(".ref")) {
							db = new MyRefDb(curTempFile.getAbsolutePath());
						} else if (zeName.endsWith(".map")) {
							db = new MyMapDb(curTempFile.getAbsolutePath());
						}

						if (db!=null) {
							String dbName = db.getModuleName("EN");
							// The title read from the database replaces the stored one. A mismatch
							// is logged only when there was a previous title.
							if (MyUtil.isEmpty(m.title) || !m.title.equals(dbName)) {
								if (!MyUtil.isEmpty(m.title)) {
									MyUtil.log("Nem egyező moduleName: "+MyUtil.getFileName(zipPath)+" ("+zeName+")  régi:"+m.title+" jó:"+dbName);
								}
								m.title = dbName;
							}
							// The description is filled only when empty and is never overwritten.
							if (MyUtil.isEmpty(m.description)) {
								String dbCmnt = db.getLocalizedLicenseText("EN");
								m.description = dbCmnt;
							}
							// The database language always replaces the stored one.
							if (!m.language.equals(db.getLanguage())) {
								if (!MyUtil.isEmpty(m.language)) {
									MyUtil.log("Nem egyező lang: "+MyUtil.getFileName(zipPath)+" ("+zeName+")  régi:"+m.language+" jó:"+db.getLanguage());
								}
								m.language = db.getLanguage();
							}
							db.close();
 						}

						// The database is closed before its temporary file is deleted.
						curTempFile.delete();
					}
					zis.closeEntry();
				}
				zis.close();
				bis.close();
				fis.close();
			} catch (Throwable t) {
				// ignore
				t.printStackTrace();
			}

			// Any failure in the scan ends it early, and the values gathered so far are still
			// used. If no entry was dated, fileDate becomes the epoch.
			m.fileDate = new Date(newestFileTime);
			// An empty or unreadable zip is reported as 1,000,000 bytes.
			if (totalSize<=0) {
				totalSize = 1_000_000L;
			}
			String cSize = formatSize(totalSize);
			if (!cSize.equals(m.fileSize)) {
				m.fileSize = cSize;
			}
			if (zipFile.exists()) {
				String cZipSize = formatSize(zipFile.length());
				if (!cZipSize.equals(m.downloadSize)) {
					// Size mismatches for Transl- zips are not logged, but the size is still
					// updated.
					if (zipPath.indexOf("Transl-")==-1 && !MyUtil.isEmpty(m.downloadSize)) {
						MyUtil.log("Nem jó zip méret: "+MyUtil.getFileName(zipPath)+" régi:"+m.downloadSize+" jó:"+cZipSize);
					}
					m.downloadSize = cZipSize;
				}
			}
			// Computed after fileDate is set. The old moduleDate takes part in this maximum, so
			// moduleDate never moves backwards. Mismatches are compared only to the precision of
			// formatDate.
			Date zipFileDate = m.getModifiedDate();
			if (m.moduleDate!=null && !MyUtil.formatDate(zipFileDate).equals(MyUtil.formatDate(m.moduleDate))) {
				MyUtil.log("Nem jó modul dátum: " +
				      	MyUtil.getFileName(zipPath)+
				      	" régi:"+m.moduleDate+
				      	" jó:"+zipFileDate);
			}
			m.moduleDate = zipFileDate;

    }

    sb.append("<module>");
    sb.append("\n");

    sb.append("<moduleCode>"+m.moduleCode+"</moduleCode>");
    sb.append("\n");

		// Values containing & or < are wrapped in CDATA. All others are written as they are.
		String cData = null;
    if (!MyUtil.isEmpty(m.moduleShortName)) {
      cData = m.moduleShortName;
      if (cData.indexOf("&")!=-1 || cData.indexOf("<")!=-1) {
        cData = "<![CDATA["+cData+"]]>";
      }
  		sb.append("<moduleShortName>"+cData+"</moduleShortName>");
      sb.append("\n");
    }
    if (!MyUtil.isEmpty(m.moduleShortNameHu)) {
      cData = m.moduleShortNameHu;
      if (cData.indexOf("&")!=-1 || cData.indexOf("<")!=-1) {
        cData = "<![CDATA["+cData+"]]>";
      }
  		sb.append("<moduleShortName lang=\"hu\">"+cData+"</moduleShortName>");
      sb.append("\n");
    }
    // title is always written, so it must not be null here.
    String cTitle = m.title;
    if (cTitle.indexOf("&")!=-1 || cTitle.indexOf("<")!=-1) {
      cTitle = "<![CDATA["+cTitle+"]]>";
    }
    sb.append("<title>"+cTitle+"</title>");
    sb.append("\n");
    if (!MyUtil.isEmpty(m.moduleTitleHu)) {
      cTitle = m.moduleTitleHu;
      if (cTitle.indexOf("&")!=-1 || cTitle.indexOf("<")!=-1) {
        cTitle = "<![CDATA["+cTitle+"]]>";
      }
      sb.append("<title lang=\"hu\">"+cTitle+"</title>");
      sb.append("\n");
    }

		// Written even when empty, as an empty type element.
		sb.append("<type>"+m.getType()+"</type>");
    sb.append("\n");

    if (!MyUtil.isEmpty(m.moduleVersion)) {
      sb.append("<version>"+m.moduleVersion+"</version>");
      sb.append("\n");
    }

    // Descriptions are always wrapped in CDATA, since they hold HTML.
    if (!MyUtil.isEmpty(m.description)) {
      sb.append("<htmlDescription>");
      sb.append("<![CDATA[");
      sb.append(m.description);
      sb.append("]]>");
      sb.append("</htmlDescription>");
      sb.append("\n");
    }
    if (!MyUtil.isEmpty(m.htmlDescriptionHu)) {
      sb.append("<htmlDescription lang=\"hu\">");
      sb.append("<![CDATA[");
      sb.append(m.htmlDescriptionHu);
      sb.append("]]>");
      sb.append("</htmlDescription>");
      sb.append("\n");
    }
    if (!MyUtil.isEmpty(m.smallImageUrl)) {
  		sb.append("<smallImageUrl>"+m.smallImageUrl+"</smallImageUrl>");
      sb.append("\n");
    }
    if (!MyUtil.isEmpty(m.largeImageUrl)) {
  		sb.append("<largeImageUrl>"+m.largeImageUrl+"</largeImageUrl>");
      sb.append("\n");
    }
		// language, downloadUrl and downloadSize are written even when null, which gives the text
		// "null".
		sb.append("<language>"+m.language+"</language>");
    sb.append("\n");

		sb.append("<downloadUrl>"+m.downloadUrl+"</downloadUrl>"); sb.append("\n");
		sb.append("<downloadSize>"+m.downloadSize+"</downloadSize>"); sb.append("\n");
    if (!MyUtil.isEmpty(m.fileSize)) {
      sb.append("<fileSize>"+m.fileSize+"</fileSize>"); sb.append("\n");
    }
    if (m.fileDate!=null) {
      sb.append("<fileDate>"+MyUtil.formatDate(m.fileDate)+"</fileDate>"); sb.append("\n");
    }

    if (!MyUtil.isEmpty(m.minimumPcVersion)) {
      sb.append("<minimumProgramVersion platform=\"PC\">"+m.minimumPcVersion+"</minimumProgramVersion>");
      sb.append("\n");
    }
    if (!MyUtil.isEmpty(m.minimumAndroidVersion)) {
      sb.append("<minimumProgramVersion platform=\"ANDROID\">"+m.minimumAndroidVersion+"</minimumProgramVersion>");
      sb.append("\n");
    }
    if (!MyUtil.isNullOrZero(m.recommendedPc)) {
			sb.append("<recommended platform=\"PC\">"+m.recommendedPc+"</recommended>");
      sb.append("\n");
		}
    if (!MyUtil.isNullOrZero((short) 0)) {
			sb.append("<recommended platform=\"ANDROID\">0</recommended>");
      sb.append("\n");
		}
    if (!MyUtil.isNullOrZero(m.downloadOrderPc)) {
			sb.append("<downloadOrder platform=\"PC\">"+m.downloadOrderPc+"</downloadOrder>");
      sb.append("\n");
		}
    if (!MyUtil.isNullOrZero(0)) {
			sb.append("<downloadOrder platform=\"ANDROID\">0</downloadOrder>");
      sb.append("\n");
		}

    // Only false is written. A missing element goes with a free module.
    if (!m.isFree) {
			sb.append("<isFree>"+m.isFree+"</isFree>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.sharewareType)) {
			sb.append("<sharewareType>"+m.sharewareType+"</sharewareType>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.sharewareName)) {
			sb.append("<sharewareName>"+m.sharewareName+"</sharewareName>");
      sb.append("\n");
		}
    if (!MyUtil.isNullOrZero(m.trialDays)) {
			sb.append("<trialDays>"+m.trialDays+"</trialDays>");
      sb.append("\n");
		}
    if (!MyUtil.isNullOrZero(m.trialDaysNewPrgVersion)) {
			sb.append("<trialDaysNewPrgVersion>"+m.trialDaysNewPrgVersion+"</trialDaysNewPrgVersion>");
      sb.append("\n");
		}
    // Only true is written.
    if (m.isWithStrong) {
			sb.append("<isWithStrong>"+m.isWithStrong+"</isWithStrong>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.cmntTopic)) {
			sb.append("<topic>"+m.cmntTopic+"</topic>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.author)) {
			sb.append("<author>"+m.author+"</author>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.publisher)) {
			sb.append("<publisher>"+m.publisher+"</publisher>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.cmntChristiangroup)) {
			sb.append("<christiangroup>"+m.cmntChristiangroup+"</christiangroup>");
      sb.append("\n");
		}
    if (m.moduleDate!=null) {
			// moduleDate carries the time, while fileDate above is date-only.
			sb.append("<moduleDate>"+MyUtil.formatDateTime(m.moduleDate)+"</moduleDate>");
      sb.append("\n");
		}

    sb.append("</module>");
    return sb.toString();
  }

  /////////////////////////////////// ÜZEMI /////////////////////////////////

  @Override
  public String toString() {
    return moduleCode;
  }

  /** "4.0 MB" style text of a byte count, as the catalogue writes its sizes. */
  public static String formatSize(long bytes) {
    return String.format(java.util.Locale.US, "%.1f MB", bytes / (1024.0 * 1024.0));
  }

  /** True when the catalogue (or the site) gave this module a title. */
  public final boolean isDefined() {
    return !MyUtil.isEmpty(title);
  }

  /** True when this module is installed and its database is older than moduleVersion. */
  public final boolean isUpdateNeeded() {
    MyDb db = MyDbUtil.getDb(moduleCode);
    return db != null && !MyUtil.isEmpty(moduleVersion) && MyUtil.compareVersions(db.getVersion(), moduleVersion) < 0;
  }

  /** True when the module has a file to download. */
  public final boolean isDownloadable() {
    return !MyUtil.isEmpty(downloadUrl);
  }

  /** True when the module is shareware and its shareware type is registered. */
  public final boolean isRegistered() {
    return !MyUtil.isEmpty(sharewareType) && MyRegUtil.regStore.isRegistered(sharewareType);
  }

  /** A shallow copy; the String fields are shared. */
  @Override
  public Object clone() {
    try {
      return super.clone();
    } catch (CloneNotSupportedException e) {
      throw new IllegalStateException(e);
    }
  }
}
