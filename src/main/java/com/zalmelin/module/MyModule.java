package com.zalmelin.module;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDb;
import com.zalmelin.util.MyUtil;
import java.text.ParseException;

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
      if (db != null)
         configureFromName(db.getModuleType());

      // Title is empty here only when configureFromName found no built-in entry for the name. That
      // covers unmatched names, "MyNote", "MyCommentary", an empty name, and an extension default
      // with no title. Every entry in the built-in chain sets a non-empty title, so database
      // values are read only for modules with no built-in entry.
      if (MyUtil.isEmpty(title))
      {
         // no built-in description: take the data from the database
         shortName = db.getModuleType();
         // Title, description and languageCode are replaced outright with the database values, not
         // appended to the empty values left by configureFromName.
         title = db.getLocalizedModuleName();
         description = db.getLicenseText();
         languageCode = db.getLanguage();
         // This chain only sets a flag; it clears none. isBible keeps whatever value
         // configureFromName gave it.
         if (db instanceof MyBibleDb)
         {
            isBible = true;
         }
         else if (db instanceof MyDictDb)
         {
            // Commentary is tested before ebook, so a database that reports both becomes a
            // commentary only.
            if (((MyDictDb) db).isCommentary())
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
      this.shortName = shortName;

      // Only these four fields and isBible are reset before the lookup. shortName is set just
      // above. Every other field keeps its earlier value unless an entry assigns it.
      groupName = "";
      title = "";
      // Description must start as "" because every entry below builds it with +=. Starting from
      // null would make Java concatenation begin the text with "null".
      description = "";
      languageCode = "";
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
      // languageCode and the other fields, and appends its text to the copied description.
      if (shortName.equals(getExtensionDescription()))
      {
         // Only the fields listed below are copied from the default module. groupName, hidden,
         // zipPath, releaseDate, copyName, copyMaxCount, copyFromLength and the kind flags other
         // than isBible keep this object's values.
         MyModule module = loadDefault();
         title = module.title;
         description = module.description;
         languageCode = module.languageCode;
         size = module.size;
         smallImage = module.smallImage;
         largeImage = module.largeImage;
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
         languageCode = "hu";
         // size is display text such as "6.0 MB". Entries that do not assign it leave it
         // unchanged.
         size = "6.0 MB";
         // The image file name is the short name plus ".jpg": "HUN" gives "HUN.jpg" for both
         // sizes. Entries without these lines leave both image fields unchanged.
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "ar";
         size = "2.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "pt";
         size = "3.4 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "??";
         size = "0.8 MB";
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
         catch (ParseException ex)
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
         languageCode = "hu";
         // The path is built from the short name: "SZPA" gives "download2/Biblia-SZPA.zip".
         zipPath = "download2/Biblia-" + shortName + ".zip";
         size = "2.5 MB";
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
         languageCode = "en";
         size = "3.3 MB";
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
         languageCode = "en";
         size = "3.3 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "sq";
         size = "3.6 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "he";
         size = "2.0 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "3.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "eu";
         size = "0.9 MB";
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
         languageCode = "my";
         size = "4.5 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "3.4 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "grc";
         size = "2.0 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "0.9 MB";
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
         languageCode = "rmq";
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
         languageCode = "en";
         size = "0.7 MB";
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
         languageCode = "chr";
         size = "0.9 MB";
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
         languageCode = "zh";
         size = "5.4 MB";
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
         languageCode = "zh";
         size = "5.4 MB";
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
         languageCode = "hr";
         size = "3.5 MB";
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
         languageCode = "cs";
         size = "3.4 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "da";
         size = "3.5 MB";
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
         languageCode = "en";
         size = "3.3 MB";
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
         languageCode = "en";
         size = "3.3 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "nl";
         size = "3.6 MB";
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
         languageCode = "nl";
         size = "3.7 MB";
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
         languageCode = "nl";
         size = "0.5 MB";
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
         languageCode = "grc";
         size = "1.9 MB";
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
         languageCode = "eo";
         size = "3.6 MB";
         author = "Ludvic Lazarus Zamenhof";
      }
      else if (shortName.equals("Est"))
      {
         title = "Estonian Bible";
         description += "Estonian Bible<br> from http://etekstid.home.dk3.com/<br> Copyright status unknown.<br>";
         description += "<br>";
         description += "Text source: http://etekstid.home.dk3.com/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         languageCode = "et";
         size = "1.2 MB";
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
         languageCode = "en";
         size = "0.9 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "fi";
         size = "3.2 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "fi";
         size = "3.3 MB";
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
         languageCode = "fr";
         size = "3.7 MB";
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
         languageCode = "fr";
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
         languageCode = "fr";
         size = "3.8 MB";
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
         languageCode = "fr";
         size = "3.8 MB";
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
         languageCode = "fr";
         size = "3.0 MB";
         author = "Zadoc Khan";
      }
      else if (shortName.equals("FreLSG"))
      {
         title = "French Louis Segond (1910)";
         description += "Version Louis Segond 1910 (LSG)<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.bibledatabase.org/<br>";
         languageCode = "fr";
         size = "3.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "fr";
         size = "4.2 MB";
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
         languageCode = "fr";
         size = "4.2 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "fr";
         size = "3.7 MB";
         author = "Bovet Bonnet";
      }
      else if (shortName.equals("Geneva1599"))
      {
         title = "Geneva Bible (1599)";
         description += "1599 Geneva Bible<br> Electronic edition edited by Mark Langley.<br>";
         description += "<br>";
         description += "<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         languageCode = "en";
         size = "3.5 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "de";
         size = "2.2 MB";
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
         languageCode = "de";
         size = "5.4 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "de";
         size = "3.6 MB";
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
         languageCode = "de";
         size = "3.5 MB";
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
         languageCode = "de";
         size = "3.1 MB";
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
         languageCode = "nds";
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
         languageCode = "nds";
         size = "0.9 MB";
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
         languageCode = "de";
         size = "4.6 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "de";
         size = "5.2 MB";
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
         languageCode = "de";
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
         languageCode = "de";
         size = "1.1 MB";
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
         languageCode = "de";
         size = "5.1 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "de";
         size = "4.3 MB";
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
         languageCode = "de";
         size = "0.9 MB";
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
         languageCode = "de";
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
         languageCode = "de";
         size = "0.4 MB";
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
         languageCode = "de";
         size = "1.1 MB";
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
         languageCode = "de";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "de";
         // Unlike the other entries, the image names are not derived from shortName. They are
         // spelled without the umlaut, so they do not follow the shortName + ".jpg" pattern.
         smallImage = "GerZurcher.jpg";
         largeImage = "GerZurcher.jpg";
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
         languageCode = "de";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "0.8 MB";
         author = "William Baxter Godbey";
      }
      else if (shortName.equals("Haitian"))
      {
         title = "Haitian Creole Bible";
         description += "Haitian Creole Bible<br>";
         description += "<br>";
         description += "Distribution license: Public Domain<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         languageCode = "ht";
         size = "3.8 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
         author = "";
      }
      else if (shortName.equals("HebModern"))
      {
         title = "Modern Hebrew Bible";
         description += "Modern Hebrew Bible<br> Electronic text courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         languageCode = "he";
         size = "2.5 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "3.3 MB";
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
         languageCode = "hu";
         size = "3.6 MB";
         author = "Magyar Bibliatarsulat";
      }
      else if (shortName.equals("Icelandic"))
      {
         title = "Icelandic Bible";
         description += "This text is in the public domain, downloaded from http://www.unboundbible.org<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.unboundbible.org<br>";
         languageCode = "is";
         size = "3.5 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "it";
         size = "3.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "it";
         size = "3.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "2.6 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "x-E-KEK";
         size = "3.9 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "6.9 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "en";
         size = "0.6 MB";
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
         languageCode = "tlh";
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
         languageCode = "ko";
         size = "2.8 MB";
         author = "";
      }
      else if (shortName.equals("Korean"))
      {
         title = "Korean Bible";
         description += "Korean Bible<br> Courtesy the Unbound Bible (http://unbound.biola.edu/)<br>";
         description += "<br>";
         description += "Text source: http://unbound.biola.edu/<br>";
         description += "Source: http://www.crosswire.org/sword/<br>";
         languageCode = "ko";
         size = "2.9 MB";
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
         languageCode = "en";
         size = "2.7 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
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
         languageCode = "grc";
         size = "4.9 MB";
         smallImage = shortName + ".jpg";
         largeImage = shortName + ".jpg";
         author = "Steve Amato";
         hidden = true;
      }

      // Runs for every non-empty name, matched or not, after all built-in values are in place. The
      // early return for an empty name skips it.
      applyModuleInfo(shortName);

   }

}
