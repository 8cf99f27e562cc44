package com.zalmelin.module;

/**
 * Describes one module. The four kind flags below are plain public fields. This class does nothing
 * to keep them mutually exclusive; each setup branch assigns them itself.
 */
public class MyModule extends MyModuleBase implements Cloneable
{
    /**
     * Each known-name branch below sets isBible to false and isDictionary to true. isCommentary
     * and isBook are never assigned in this method, so they keep whatever value they had before it
     * ran.
     */
    public boolean isBible;
    public boolean isDictionary;
    public boolean isCommentary;
    public boolean isBook;

    // Sets the title, info text and download data of the known dictionary modules from the module's file name.
    private void configureModule2(String fileNameWithoutExtension) {
        // Both file names share this branch and get identical metadata. That includes the fixed
        // image name, which is not built from baseName, so both files show the same cover.
        if (fileNameWithoutExtension.equals("Strong_EN")
                || fileNameWithoutExtension.equals("Strong")) {
            title = "Strong's Bible Dictionary";
            // infoTextAsText is only ever extended with += and never reset here. The text is
            // appended to any value set before this method, and running the method twice on the
            // same object would repeat the whole block. The content is HTML markup (<center>,
            // <h3>, <br>), so every line ends with its own tag rather than a newline.
            infoTextAsText += "<center>Dictionaries of Hebrew and Greek Words taken from</center><br>"; 
            infoTextAsText += "<center><h3>Strong's Exhaustive Concordance</h3></center>";
            infoTextAsText += "<center>by James Strong, S.T.D., LL.D.</center><br>"; 
            infoTextAsText += "<center>1890</center><br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<center>Public Domain -- Copy Freely</center><br>"; 
            infoTextAsText += "<br>"; 
            infoTextAsText += "For a hundred years Strong's Dictionaries have been popular with Bible students.<br>";
            infoTextAsText += "By assigning numbers to each unique word in the Old and New Testaments and listing each word with its number, Strong produced a standard, still used today, for referencing definitions. Bible students, with little or no knowledge of Greek and Hebrew, are able to use Strong's numbers to learn about the Greek and Hebrew of the Bible.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "ASCII e-text version:<br>";
            infoTextAsText += "=====================<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The files for this e-text were produced by Thomas Hale, thale@mail.example, in 1996, and download from  http://members.host.example/~etexts, in February 1998. The files have been setup for importing into the Online Bible for DOS. But to make these files into generic text files, all that is needed is to replace the terms \"GREEK\" and \"HEBREW\" with \"Greek\" and \"Hebrew\" or the names of the appropriate files.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The e-text has been changed from the printed version in three ways.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "1) A five digit Strong's word number with leading zeros has been placed before each entry.<br>";
            infoTextAsText += "2) Where Strong provides the number of another word for etymology, a line with \"see GREEK for\" or \"see HEBREW for\" and the number, has been added after Strong's entry for the word. (This is for use after importing into the DOS version of Online Bible, but also provides a good way to programmatically add links.)<br>";
            infoTextAsText += "3) The abbreviations used by Strong in the Greek dictionary, (not Hebrew) have been replaced by the abbreviated words.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Thomas Hale did a check of the e-text against a printed Strong's dictionary.<br>";
            infoTextAsText += "The work seems clean but more proofreading is needed to certify it clean from errors.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Further info:<br>";
            infoTextAsText += "=============<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "If you are looking for Strong's that will self install into the Online Bible see:<br>";
            infoTextAsText += "           Thomas Hale<br>";
            infoTextAsText += "           thale@mail.example<br>";
            infoTextAsText += "           http://members.host.example/~etexts<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "           Bible Foundation<br>";
            infoTextAsText += "           bf@bf.org<br>";
            infoTextAsText += "           http://www.bf.org/<br>";
            infoTextAsText += "           or the e-text Library<br>";
            infoTextAsText += "           http://www.bf.org/bfetexts.htm<br>"; 
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            // The English branches leave shortName, isPaid, moduleCode, displayName, priority and
            // subPriority untouched, so those keep their prior values. Only the Hungarian branches
            // assign them.
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            // A relative download path. Branches that do not assign zipPath keep whatever path the
            // object already held.
            zipPath = "download/Dict-Strong-EN.zip";
            // size is display text that includes its unit. It is a string, not a number, and
            // nothing here parses it.
            size = "1.9 MB";
            // A chained assignment, so both fields get the same string literal.
            imageName = coverName = "Strong_EN.jpg";
            author = "James Strong";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU")) {
            title = "Újszövetségi Ógörög-Magyar Szótár";
            // shortName is set only in the Hungarian branches. It is a separate, shorter label
            // alongside title.
            shortName = "Ógörög 1.";
            infoTextAsText += "Az ógörög-magyar szótár jól használható az Ige mélyebb tanulmányozásához, elemzéséhez. Az újszövetségi szavaknak eredeti görög jelentésárnyalatait és a személynevek jelentéseit tartalmazza.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A Strong számok és a szótár segítségével pedig meg lehet tudni, hogy a Biblia fordítások magyar újszövetségi szavait mely görög szavakról fordították le.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Egy példa a használatára:<br>";
            infoTextAsText += "A szótárban megkereshetjük pl. hogy milyen fajta örömről beszél a Biblia (kitörő öröm, újjongó öröm, nevetés, stb.) A megtalált szótár bejegyzéseket pedig továbbkereshetjük a Biblia versei között. Így attól függetlenül, hogy az adott görög szavakat hogyan ill. melyik magyar szóval fordították le, vagy milyen ragozású, meg tudjuk találni a Biblia verseiben.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A modul a következőt tartalmazza:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ógörög-magyar szótár<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Újszövetségéhez Strong párosítás<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A szótár első változata a Strong és a Thayer bibliai szótárak alapján készült el, végleges változatát dr. Fehér Anna munkája eredményeképp nyerte el, aki nem csak lektorálta, de jelentősen módosította is, felhasználva a legmodernebb angol és magyar szótárakat.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "SZERZŐI JOG<br>";
            infoTextAsText += "A teljes szótár dr. Fehér Anna és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Műveket szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Fehér Anna és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Dr. Fehér Anna és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            infoTextAsText += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
            infoTextAsText += "Köszönettel:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;Kertész Ádám<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@bibleapp.example<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.bibleapp.example/<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.scripture-explorer.example/<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            zipPath = "download/Dict-Strong-HU.zip";
            size = "0.6 MB";
            author = "dr. Fehér Anna";
            // isPaid is assigned explicitly (false) only in the Hungarian branches. Every other
            // branch leaves it as it was.
            isPaid = false;
            moduleCode = "STRONG";
            // displayName is copied from title at this point, so this line must stay after the
            // title assignment. Reassigning title later does not change displayName.
            displayName = title;
            // The four Hungarian Strong branches all use the same priority and subPriority pair.
            // Nothing in this method distinguishes their order.
            priority = 10;
            subPriority = 3;
            // Built from baseName, which must already be set when this method runs. For example, a
            // baseName of "Strong_HU" gives "Strong_HU.jpg" for both the image and the cover.
            imageName = baseName + ".jpg";
            coverName = baseName + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU2")) {
            // The second edition differs from the first in zipPath, moduleCode, shortName and
            // text. Its size string is identical to the first edition's.
            title = "Újszövetségi Ógörög-Magyar Szótár 2.";
            shortName = "Ógörög 2.";
            infoTextAsText += "A modul a következőt tartalmazza:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Ógörög-magyar szótár 2. kiadás<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Újszövetségéhez Strong párosítás<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A szótár 1. kiadását dr. Fehér Anna készítette. Ez a szótár az 1. kiadásnak dr. Szabó Réka által lektorált és kiegészített változata.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A bővített, 2. kiadás változásai az 1. verzióhoz képest:<br>";
            infoTextAsText += "- Lektorálásra került az 1. kiadás.<br>";
            infoTextAsText += "- Ki lettek bővítve a jelentések.<br>";
            infoTextAsText += "- Igehelyekkel is ki lett bővítve.<br>";
            infoTextAsText += "- A felesleges információk ki lettek szűrve.<br>";
            infoTextAsText += "- A Septuagintában (LXX-ben) előforduló jelentésekkel ki lett egészítve.<br>";
            infoTextAsText += "- Tudományos használat miatt feltüntettük a főnevek és melléknevek szótári alakjait.<br>";
            infoTextAsText += "- A jelentések sorrendjét az újszövetségi előfordulások gyakoriságához igazítottuk.<br>";
            infoTextAsText += "- A magyar kiejtés szabályaihoz igazítottuk az ógörög szavak magyar átírását.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "SZERZŐI JOG<br>";
            infoTextAsText += "A teljes szótár dr. Szabó Réka és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Műveket szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Szabó Réka és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Dr. Szabó Réka és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            infoTextAsText += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges.<br>";
            infoTextAsText += "Köszönettel:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;Kertész Ádám<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;info@bibleapp.example<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.bibleapp.example/<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.scripture-explorer.example/<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            zipPath = "download/Dict-Strong-HU2.zip";
            size = "0.6 MB";
            author = "dr. Szabó Réka";
            isPaid = false;
            // Each branch that sets a moduleCode uses a different literal.
            moduleCode = "GR2";
            displayName = title;
            priority = 10;
            subPriority = 3;
            imageName = baseName + ".jpg";
            coverName = baseName + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU_HEB")) {
            // This branch differs from the next one only by the "2" at the end of the file name.
            // Exact matching keeps them apart, and neither literal is a prefix test.
            title = "Ószövetségi Óhéber-Magyar Gesenius Szótár";
            shortName = "Óhéber Gesenius";
            // Uses <h2> headings inside the info text, while the other Hungarian branches use
            // plain lines.
            infoTextAsText += "<h2>Bevezető:</h2>";
            infoTextAsText += "Az alábbi, első teljes héber-magyar szótár elsősorban W.Gesenius: Hebrew and Chaldee Lexicon című, S. Tregelles által angolra fordított művén alapszik; másik fontos segédeszközül a Brown – Driver – Briggs-féle (szintén Gesenius szótárán alapuló) héber-angol szótár szolgált. A héber (és arámi) – magyar szótárban (a görög-magyarhoz hasonlóan) igyekeztünk minimálisra csökkenteni a nyelvtani szakkifejezések használatát, hiszen ez a szótár elsősorban laikusok bibliatanulmányozását fogja szolgálni. Amit mégsem lehetett elkerülni, az az igéknél az igetörzsek feltüntetése, hiszen egy-egy ige merőben más jelentésárnyalatot hordozhat aszerint, hogy éppen melyik igetörzshöz tartozik.<br>";
            infoTextAsText += "A személy- és földrajzi nevek átírásánál első helyen mindig a kiejtéshez legközelebb álló forma szerepel; ha a Károli-fordítás ettől eltérő átírás(oka)t alkalmaz, úgy azokat zárójelben tüntettük fel. Kivételt képeznek azok a nevek, amelyek széles körben elterjedtek egy, a hébertől eltérő formában (pl. Jeremiás); ilyenkor természetesen a közkeletű átírás található első helyen.<br>";
            infoTextAsText += "A szavak etimológiájánál igyekeztünk a legmeggyőzőbbnek tűnő magyarázatot kiválasztani. Hogy melyik héber / arámi szó milyen gyökből származik, azt sajnos sok esetben csak találgatni lehet; ezért az egyes szótárak között etekintetben komoly eltérések lehetnek. Nagy segítséget jelent a héberrel rokon nyelvekben előforduló gyökök figyelembevétele, ugyanakkor az így kikövetkeztetett gyökök nem minden esetben teljesen megbízhatóak.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<h2>A modul részei:</h2>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Óhéber-magyar szótár Gesenius verzió<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;- Károli Biblia Ószövetségéhez Strong párosítás<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "<h2>SZERZŐI JOG</h2>";
            infoTextAsText += "A teljes szótár dr. Fehér Anna és Kertész Ádám tulajdona. A Strong párosítás Kertész Ádám tulajdona. Minden jog fenntartva. A Művet szerzői jog, nemzetközi szerzői jogi egyezmények, valamint egyéb, szellemi termékekről szóló jogszabályok és egyezmények védik. A Mű – beleértve minden másolatot – dr. Fehér Anna és Kertész Ádám tulajdonát képezi. A Műre csupán licenc jogot biztosítunk, azt nem értékesítjük. A Mű a számítógép számára olvasható látványelemekből és egyéb kapcsolódó licenc anyagból áll.<br>";
            infoTextAsText += "Tilos a Művet vagy annak médiaelemeit forgalmazni, bérbe-, illetve lízingbe adni, módosítani, allicencbe adni, továbbá szétbontani illetve visszafejteni.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Dr. Fehér Anna és Kertész Ádám nem kizárólagos licenc jogot biztosít Önnek arra, hogy a Művet kereskedelmi vagy nem kereskedelmi célokra használja.<br>";
            infoTextAsText += "Tilos bármely, a Műhöz kapcsolódó, szerzői jogi védelemre utaló, illetve márkajelzés eltávolítása vagy elfedése.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A Műnek a Biblia-Felfedező programon kívüli terjesztésével kapcsolatban érdeklődés és az észrevételek megtétele a következő címen keresztül lehetséges: info@bibleapp.example<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Készítette: dr. Fehér Anna<br>";
            infoTextAsText += "Kiadás dátuma: 2011. /1. kiadás<br>";
            infoTextAsText += "Szerzői jog: dr. Fehér Anna és Kertész Ádám, 2011<br>";
            infoTextAsText += "Kiadó: www.bibleapp.example<br>";
            infoTextAsText += "<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            zipPath = "download/Dict-Strong-HU-HEB.zip";
            size = "1.1 MB";
            author = "dr. Fehér Anna";
            isPaid = false;
            moduleCode = "HEBREW";
            displayName = title;
            priority = 10;
            subPriority = 3;
            imageName = baseName + ".jpg";
            coverName = baseName + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("Strong_HU_HEB2")) {
            // This branch appends no info text, so infoTextAsText keeps exactly the content it had
            // before the call.
            title = "Ószövetségi Óhéber-Magyar BDB Szótár";
            shortName = "Óhéber BDB";
            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            // Like the other Hungarian dictionary branches, this one points at its own distinct
            // download archive.
            zipPath = "download/Dict-Strong-HU-HEB2.zip";
            size = "1.8 MB";
            author = "Molnár Lili";
            isPaid = false;
            moduleCode = "HEB2";
            displayName = title;
            priority = 10;
            subPriority = 3;
            imageName = baseName + ".jpg";
            coverName = baseName + ".jpg";
        }
        else if (fileNameWithoutExtension.equals("SZPA_LABJ")) {
            // This branch sets no zipPath, size, image, cover, shortName or priority values. All
            // of those keep their prior contents.
            title = "Lábjegyzet a Szent Pál Akadémia Biblia fordításához";
            infoTextAsText += "A Mű a Szent Pál Akadémia tulajdona. Minden jog fenntartva.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;Szent Pál Akadémia<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;titkarsag@szpa.hu<br>";
            infoTextAsText += "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;http://www.szpa.hu/<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            author = "Szent Pál Akadémia";
            isPaid = false;
            moduleCode = "SZPA";
            displayName = title;
        }
        else if(fileNameWithoutExtension.equals("Nave")) {
            // Sets no zipPath, so the object keeps any download path it already had. The image
            // name comes from baseName.
            title = "Nave's Topical Bible";
            infoTextAsText += "Public Domain -- Copy Freely<br>"; 
            infoTextAsText += "<br>";
            infoTextAsText += "Nave's Topics were originaly produced by Orville J. Nave, A.M., D.D., LL.D. while serving as a Chaplin in the United States Army.  He referred to this work as \"the result of fourteen years of delightful and untiring study of the Word of God.\"  Nave's topics were originally published in the early 1900's, and a photo-offset reproduction is currently published by Hendrickson, ISBN 0-917006-02-X.  The title page states that this work consists of 20,000+ topics and subtopics, and 100,000 references to the Scriptures.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "These topics were created from an existing electronic copy which was being sold commercially and contained so many errors as to render it nearly useless.  After contacting the business in question, and discussing the copyrightability of Public Domain material, they concurred that the actual data, seperate from the program and format they created, is Public Domain.  The text has since been passed through a series of programs searching for a variety of error patterns, as well as visual spot checking.  It is believed the present material is greater than 99% clean, although a printed copy should be consulted if questions arise. Great care was taken to remove any non-original material, resulting in completely Public Domain data original to Dr. Nave.<br>";
            infoTextAsText += "<br>";
            // This text describes a file format as prose for the reader. Nothing in this method
            // parses or applies it.
            infoTextAsText += "The current format has been designed for programatic reference, placing 50 topics in a file, preceeding each topic with $$topic_number, surrounding the topic name with back-slashes, beginning each list of verse references with a # pound character, and terminating with a | vertical bar. References to other topics are prefixed with a » (ascii 175) double arrow followed by the topic number. It should be noted that it is possible to have the topic prefix followed by \"(n/a)\".  This is due to a very small number of topic references which were unable to be resolved. These topics are:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "   flail, forsaking God, gifts, gnat, implements, mathematics, messianic psalms, purse, proselytes, rhetoric, saffron, schism.<br>";
            infoTextAsText += "   <br>";
            infoTextAsText += "These topics are not listed in the printed edition and it is not apparent what Dr. Nave intended.  It should also be noted that a fair number of verse reference lists have the word \"with\" imbedded in order to tie one verse to the following verse(s).<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The most current and correct copies of these files can be obtained from the following.  If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "   Bible Foundation, http://www.bf.org<br>";
            infoTextAsText += "           <br>";
            infoTextAsText += "Or by contacting:<br>";
            infoTextAsText += "   <br>";
            infoTextAsText += "   Daniel Reed<br>";
            infoTextAsText += "   100 Sample Street<br>";
            infoTextAsText += "   Anytown, Examplestate, 00000<br>";
            infoTextAsText += "   555-010-0100 (voice)<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.6 MB";
            // For example, a baseName of "Nave" would give "Nave.jpg" for both the image and the
            // cover.
            imageName = coverName = baseName + ".jpg";
            author = "Orville J. Nave";
        }
        else if (fileNameWithoutExtension.equals("Easton")) {
            title = "Easton's 1897 Bible Dictionary";
            infoTextAsText += "Public Domain -- Copy Freely<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "These Dictionary topics are from M.G. Easton M.A., D.D., Illustrated Bible Dictionary, Third Edition, published by Thomas Nelson, 1897. Due to the nature of etext, the illustrated portions of the Dictionary have not been included.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The current format has been designed for programatic reference, placing 50 topics in a file, preceeding each topic with $$topic_number, surrounding the topic name with back-slashes, References to other topics are prefixed with a » (ascii 175) double arrow followed by the 8 byte topic number. It should be noted that it is possible to have the topic prefix followed by \"(n/a)\". This is due to a very small number of topic references which were unable to be resolved. These topics are:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "   Laadan, Land Laws, Vashni.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "These topics are not listed in the printed edition and it is not apparent what Mr. Easton intended.  The verse references have not been marked up or tagged for program usage.  It is hoped someone will do this work and make the resulting files available to the person(s) below.<br>";
            infoTextAsText += "<br>"; 
            infoTextAsText += "The most current and correct copies of these files can be obtained from the following.  If any errors are located, please ensure you have the latest files, and if so, we would appreciate being informed of the error.<br>";   
            infoTextAsText += "<br>";
            infoTextAsText += "   The Bible Foundation BBS<br>";
            infoTextAsText += "   602-789-7040 (14.4 kbs)<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Or by contacting:<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "   Daniel Reed<br>";
            infoTextAsText += "   100 Sample Street<br>";
            infoTextAsText += "   Anytown, Examplestate, 00000<br>";
            infoTextAsText += "   555-010-0100 (voice)<br>";
            infoTextAsText += "<br>"; 
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.4 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Matthew George Easton";
        }
        else if (fileNameWithoutExtension.equals("Thayer")) {
            title = "Thayer's Greek Lexicon";
            // The Thayer, BDB, Greek-to-Hebrew and Hebrew-to-Greek branches set no zipPath. Only
            // Thayer and BDB derive image names from baseName.
            infoTextAsText += "This is a lexicon of Greek words keyed off of Strong's numbers.<br>"; 
            infoTextAsText += "<br>"; 
            infoTextAsText += "All of the original Greek words are arranged by the numbering system from Strong’s Exhaustive Concordance of the Bible. The Strong’s numbering system arranges most Greek words by their alphabetical order.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "1.2 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Joseph Henry Thayer";
        }
        else if (fileNameWithoutExtension.equals("BDB")) {
            title = "Brown-Driver-Briggs Hebrew Lexicon";
            infoTextAsText += "This is a lexicon of Hebrew words keyed off of Strong's numbers.<br>"; 
            infoTextAsText += "<br>"; 
            infoTextAsText += "The Brown–Driver–Briggs Hebrew Lexicon (or BDB) is a standard reference for Biblical Hebrew. It is organized by (Hebrew) alphabetical order of three letter roots. It is based on the Hebrew-German lexicon of Wilhelm Gesenius, translated by Edward Robinson. The chief editor was Francis Brown, with the co-operation of Samuel Rolles Driver and Charles Augustus Briggs, hence the name Brown-Driver-Briggs.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Since it first appeared in the early part of the twentieth century, BDB has been considered the finest and most comprehensive Hebrew lexicon available to the English-speaking student. BDB gives not only dictionary definitions for each word, but relates each word to its Old Testament usage and categorizes its nuances of meaning. <br>";  
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "1.8 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Brown, Driver, Briggs";
        }
        else if (fileNameWithoutExtension.equals("GreekHebrew")) {
            title = "Greek to Hebrew Dictionary of Septuagint Words";
            // A single long paragraph. Neither this branch nor the next sets an image or cover
            // name, so those fields keep their prior values.
            infoTextAsText += "This lexicon contains Greek words found in the Septuagint and also found in the NT. These are coded to Strong's. The lexicon also contains the equivalent Hebrew words which the Septuagint has translated. The Hebrew words are also coded to Strong's. The benefit is that one can find the in depth meaning of all these OT Hebrew words thus providing a link between the NT greek and OT Hebrew. (Due acknowledgment is given to Manual Greek Lexicon of the New Testament by Abbot-Smith and Hatch and Redpath Concordance to the Septuagint).<br>";
            infoTextAsText += "By Pierre Leblanc<br>";
            infoTextAsText += "Copyrighted; Free non-commercial distribution<br>";  
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";  
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.4 MB";
            author = "Pierre Leblanc";
        }
        else if (fileNameWithoutExtension.equals("HebrewGreek")) {
            title = "Hebrew to Greek Dictionary of Septuagint Words";
            infoTextAsText += "This lexicon contains Hebrew words found in the OT which are coded to Strong's and also contains equivalent Greek words which have translated these Hebrew words in the Septuagint. These greek words are also found in the NT and are coded to Strong's. The benefit is that by double clicking on the Strong's numbers while having the Online Bible Greek lexicon as a default, one can find the in depth meaning of all these Septuagint greek words thus providing a link between the OT Hebrew and NT Greek. (Due acknowledgment is given to Manual Greek Lexicon of the New Testament by Abbot-Smith and Hatch and Redpath Concordance to the Septuagint)<br>";
            infoTextAsText += "By Pierre Leblanc<br>";
            infoTextAsText += "Copyrighted; Free non-commercial distribution<br>";  
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";  
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.4 MB";
            author = "Pierre Leblanc";
        }
        else if (fileNameWithoutExtension.equals("Dodson")) {
            title = "Dodson Greek-English Lexicon";
            // Paragraph tags (<p>) are mixed with <br> here. The whole string is appended in one
            // step instead of line by line.
            infoTextAsText += "<p>This Greek-to-English lexicon was compiled by John Jeffrey Dodson using the following public-domain sources:</p><p></p><p> [1] Abbott-Smith, G., A Manual Greek Lexicon of the New Testament, New York: Charles Scribner’s Sons, 1922.</p><p> [2] Berry, George R., A New Greek-English Lexicon to the New Testament, New York: Hinds & Noble, 1897.</p><p> [3] Souter, Alexander, A Pocket Lexicon to the Greek New Testament, Oxford: Clarendon Press, 1917.</p><p> [4] Strong, J., Strong’s Exhaustive Concordance of the Bible, 1890.</p><p></p><p> The lexicon is hereby released by the copyright holder into the public domain. As such, it may be used for personal, academic, non-commercial, and/or commercial purposes.</p><p></p><p> Please report any corrections, suggestions, or improvements to the original copyright holder at: editor|write-the-sign|mail.example</p><br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            infoTextAsText += "Text Source: http://greeklexicon.org/site_media/media/downloads/dodson.pdf<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.0 MB";
            author = "Peter Lane, Oliver Ellis";
        }
        else if (fileNameWithoutExtension.equals("BDBGlosses")) {
            title = "BDB Glosses (Strong's)";
            // Same layout as the Dodson branch: a <p> block, then the license and source lines.
            infoTextAsText += "<p>BDB Glosses keyed to Strong's numbers. This module is based on the OpenScripures Hebrew Lexicon project (https://github.com/openscriptures/HebrewLexicon). The project is a work in progress, and contributors are welcome to help fill out this digitized copy of the classic Brown Driver Briggs Lexicon:</p><p></p><p>Brown, Francis, S. R. Driver, and Charles A. Briggs. A Hebrew and English Lexicon of the Old Testament: With an Appendix Containing the Biblical Aramaic. Oxford: Clarendon, 1906.</p><br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            infoTextAsText += "Text Source: https://github.com/openscriptures/HebrewLexicon<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.0 MB";
            author = "Brown, Driver, Briggs";
        }
        else if (fileNameWithoutExtension.equals("MLStrong")) {
            title = "An Intermediate Greek–English Lexicon Keyed to Strong's Numbers";
            infoTextAsText += "<p>This lexicon is an abridgement of the Perseus Digital Library's edition of An Intermediate Greek–English Lexicon by Henry George Liddell and Robert Scott (Middle Liddell). The entries are keyed to Strong's numbers, and only those entries that match headwords found in Strong's Dictionary appear in this edition. Accordingly, many words from Strong's Dictionary do not appear here, either because their headwords differ from those of Liddell & Scott or because they are proper nouns, which do not appear in Liddell & Scott.</p><br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Creative Commons: by-sa<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";
            infoTextAsText += "Text Source: CrossWire; based on text from Perseus<br>";
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.0 MB";
            author = "Henry George Liddell and Robert Scott";
        }
        else if (fileNameWithoutExtension.equals("Torrey")) {
            title = "R. A. Torrey's New Topical Textbook";

            // Each line of this text ends with <br>, so the hard line breaks of the plain-text
            // source are kept when it is displayed as HTML.
            infoTextAsText += "These topical references are from R. A. Torrey's New Topical Textbook<br>";
            infoTextAsText += "published by Sword of the Lord Publishers, P.O. Box 1099, <br>";
            infoTextAsText += "Murfreesboro, TN, 37133.  No copyright notice appears on the book, and<br>";
            infoTextAsText += "it is a reprint of the original edition which is out of copyright.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The most current and correct copies of these files can be obtained<br>";
            infoTextAsText += "from the following.  If any errors are located, please ensure you have<br>";
            infoTextAsText += "the latest files, and if so, we would appreciate being informed of the<br>";
            infoTextAsText += "error.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "   Bible Foundation, http://www.bf.org<br>";
            infoTextAsText += "           <br>";
            infoTextAsText += "Or by contacting: <br>";
            infoTextAsText += "   <br>";
            infoTextAsText += "   Daniel Reed<br>"; 
            infoTextAsText += "   100 Sample Street<br>";
            infoTextAsText += "   Anytown, Examplestate, 00000<br>";
            infoTextAsText += "   555-010-0100 (voice)<br>";
            infoTextAsText += "   <br>"; 
            infoTextAsText += "www.bf.org/<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            // The flag and metadata assignments come after all the text appends. Their order
            // relative to the text does not matter, because the two groups touch different fields.
            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "1.4 MB";
            imageName = coverName = baseName + ".jpg";
            author = "R. A. Torrey";
        }
        else if (fileNameWithoutExtension.equals("Smith")) {
            title = "Smith's Bible Dictionary";
            infoTextAsText += "Smith's Bible Dictionary by Dr. William Smith. (1884) Public domain.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Smith's Bible Dictionary, originally named A Dictionary of the Bible, was a 19th-century Bible dictionary containing upwards of four thousand entries that became named after its editor, William Smith. Its popularity was such that condensed dictionaries appropriated the title, \"Smith's Bible Dictionary\".<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "The original dictionary was published as a three volume set in 1863, in London and Boston, USA. This first edition was followed in 1893 by an expanded four volume version which was published in the United States as A dictionary of the Bible comprising its antiquities, biography, geography, and natural history, edited by Smith and J. M. Fuller.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "2.5 MB";
            imageName = coverName = baseName + ".jpg";
            author = "William Smith";
        }
        else if (fileNameWithoutExtension.equals("ISBE")) {
            title = "International Standard Bible Encyclopedia";
            infoTextAsText += "THE INTERNATIONAL STANDARD BIBLE ENCYCLOPEDIA <br>";
            infoTextAsText += "James Orr, M.A., D.D. General Editor  <br>";
            infoTextAsText += "John L. Nuelsen, D.D., LL.D. Edgar Y. Mullins, D.D., LL.D. Assistant Editors  <br>";
            infoTextAsText += "Morris O. Evans, D.D., PhD. Managing Editor  <br>";
            infoTextAsText += "Melvin Grove Kyle, D.D., JJ.D. Revising Editor  <br>";
            infoTextAsText += "Copyright, 1939, by Wm. B. Eerdmans Publishing Co. (now in public domain)<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "19.5 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Wm. B. Eerdmans Publishing Co.";
        }
        else if (fileNameWithoutExtension.equals("KJVD")) {
            // The branches for this name, Robinson and Packard set no image or cover name.
            title = "King James Dictionary";
            infoTextAsText += "King James Dictionary<br>";
            infoTextAsText += "The King James Bible has stood it's ground for nearly 400 years. However, during that time the English language has changed. With it has changed the meaning of some words used in the KJV. Here are over 800 words whose definitions have changed since 1611. <br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://bible.crosswalk.com/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.2 MB";
            // author is set to an empty string here rather than left unassigned, so any previous
            // author value is overwritten.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("Robinson")) {
            title = "Robinson's Morphological Analysis Codes";
            infoTextAsText += "Produced in accordance with the key at http://www.byztxt.com/download/PARSINGS.TXT, on the basis of numerous Greek texts, and with significant editorial and corrective emendation.<br>";
            infoTextAsText += "This text was first created by the CrossWire Bible Society in 2002, and recreated in 2009 using the more recent coding system and numerous additional Greek texts.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Distribution is permitted only in accordance with the terms of the Creative Commons Attribution-Share Alike 3.0 license (http://creativecommons.org/licenses/by-sa/3.0/). Modification and format shifting are permitted, but you must credit the CrossWire Bible Society and you may not prevent others from making use of your modifications (either by legal threat or by encrypting the text that you distribute) under the same terms.<br>";
            infoTextAsText += "Creative Commons: by-sa<br>";
            infoTextAsText += "TextSource: CrossWire Bible Society<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.1 MB";
            // Also an empty author, as in the branch above.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("Hitchcock")) {
            title = "Hitchcock's Bible Names";
            infoTextAsText += "HITCHCOCK'S BIBLE NAMES DICTIONARY<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "This dictionary is from \"Hitchcock's New and Complete Analysis of the Holy Bible,\" published in the late 1800s.  It contains well over 2,500 Bible and Bible-related proper names and their meanings which you can search using a word processor. Some Hebrew words of uncertain meaning have been left out.  It is out of copyright, so feel free to copy and distribute it. I pray it will help in your study of God's Word.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "-- BRH <br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "TextSource: CCEL<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.1 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Roswell Dwight Hitchcock";
        }
        else if (fileNameWithoutExtension.equals("Packard")) {
            title = "Packard's Morphological Analysis Codes";
            infoTextAsText += "Generated in accordance with the key included with CCAT and CATSS morphologically tagged works.<br>";
            infoTextAsText += "Created by the CrossWire Bible Society in 2001. Use and distribute freely in any manner you wish, but please include this notice.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Creative Commons: by-sa<br>";
            infoTextAsText += "TextSource: CrossWire Bible Society<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.1 MB";
            // Also an empty author. This branch gives no image or cover name.
            author = "";
        }
        else if (fileNameWithoutExtension.equals("SAOA")) {
            title = "Scripture Alphabet Of Animals";
            infoTextAsText += "The Scripture Alphabet Of Animals. By Mrs. Harriet N. Cook<br>";
            infoTextAsText += "Published by The American Tract Society, 150 Nassau-street,<br>";
            infoTextAsText += "New York, D. Fanshaw, Printer.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Entered according to Act of Congress, in the year 1842, by R.S. Cook, in the Clerk's Office of the District Court of the Southern District of New<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "TextSource: http://www.ccel.org/<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "0.1 MB";
            imageName = coverName = baseName + ".jpg";
            author = "Mrs. Harriet N. Cook";
        }
        else if (fileNameWithoutExtension.equals("TCR")) {
            title = "Thompson Chain Topics";
            // Escaped quotes inside the literal keep the title in the displayed text.
            infoTextAsText += "Frank Thompson's 1934 \"The New Chain-Reference Bible\". Copyright May 24 1934, US. registration number A72501; not renewed; became public domain material in 1962. Spellings Anglicisied. Errors in cross-references corrected. Material keyed and proofed by Simon Hart. This material contains information that is a proper subset of the material distributed by B.B. Kirkbride under the trademark of \"Thompson Chain-References\". The errors in the cross-references that Kirkbide have been published in all their editions of the Thompson's Bibles have been corrected.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Distribution license: Public Domain<br>";
            infoTextAsText += "Source: http://www.crosswire.org/sword/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "1.0 MB";
            // No image, cover or zipPath is assigned for this module.
            author = "Frank Thompson";
        }
        else if (fileNameWithoutExtension.equals("Morrish")) {
            title = "Morrish Bible dictionary, A New and Concise Bible Dictionary";
            infoTextAsText += "Originally published with the title 'A New and Concise Bible Dictionary by George Morrish (London)', the Morrish Bible Dictionary is more than a dictionary of Bible words.<br>";
            infoTextAsText += "Features of the Morrish Bible Dictionary include:<br>";
            infoTextAsText += "- Definitions and explanations of almost 5,000 Bible terms, words, doctrines, places, and people.<br>";
            infoTextAsText += "- A list of New Testament Synonyms and how they are used by the writers of the New Testament.<br>";
            infoTextAsText += "- Introductions and overviews of each book of the Bible.<br>";
            infoTextAsText += "- Thousands of Scripture references.<br>";
            infoTextAsText += "- Many of the images found in the original version are also included<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "16.6 MB";
            // This branch appends no source line. Its text ends with the feature list.
            author = "George Morrish";
        }
        else if (fileNameWithoutExtension.equals("Vine NT")) {
            // The file name literal contains a space. The image and cover names are fixed literals
            // without that space instead of being built from baseName.
            title = "Vine's Dictionary of New Testament Words";
            infoTextAsText += "These Dictionary topics are from W.E. Vine's M.A., Expository Dictionary of New Testament Words published in 1940 and without copyright.<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "4.0 MB";
            // Unlike most English branches, this one sets its own zipPath, so it replaces any
            // prior value.
            zipPath = "download/Dict-Vine.zip";
            imageName = "VineNT.jpg";
            coverName = "VineNT.jpg";
            author = "W.E. Vine";
        }
        else if (fileNameWithoutExtension.equals("Vine OT")) {
            // The Old Testament volume uses the same pattern as the New Testament one: an explicit
            // zipPath and fixed image names without the space.
            title = "VINE'S COMPLETE Old Testament EXPOSITORY DICTIONARY";
            infoTextAsText += "<p>VINE'S COMPLETE EXPOSITORY DICTIONARY Old Testament by W. E. Vine</p><p></p><br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "1.5 MB";
            zipPath = "download/Dict-Vineot.zip";
            imageName = "VineOT.jpg";
            coverName = "VineOT.jpg";
            author = "W.E. Vine";
        }
        else if (fileNameWithoutExtension.equals("Topical Bible")) {
            // Another file name with an inner space, matched exactly. This branch sets a zipPath
            // but no image or cover.
            title = "Today's Topical Bible - Bible Verses by Topic";
            infoTextAsText += "This Bible is a mashup of the Yahoo! and ESV Bible web services. It searches the Internet for the topics that interest people, many of which you’d never find in a traditional topical Bible. Then it shows relevant verses.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Vote for or suggest verses that you think are especially relevant for a topic. Help improve it.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Searching for a word will automatically add it.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Please note that I didn’t come up with the list of topics or suggest the verses; people’s actual behavior has shaped them. I will moderate some of the more offensive topics, however.<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "A Note of Caution<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Always check the context of a verse; that’s why the links are there. The context of a verse might put a very different slant on what the verse seems to say. The Bible isn’t a Magic 8-Ball or a fortune cookie, so don’t treat it like one, OK?<br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Source: http://www.openbible.info/topics/<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "en";
            size = "13.9 MB";
            zipPath = "download/Dict-OpenBibleTopicalBible.zip";
            author = "openbible.info";
        }
        else if (fileNameWithoutExtension.equals("BNF")) {
            title = "Bibliai nevek és fogalmak";
            // This text uses HTML numeric character references where the other Hungarian branches
            // use the accented characters directly. Both forms display the same once rendered as
            // HTML. The pieces are joined with + before a single append.
            infoTextAsText += "<p>A sz&#243;t&#225;r magyarorsz&#225;gi jogok tulajdonosa &#233;s a kiad&#225;s&#233;rt felel az </p>" +
                    "<p> Evang&#233;liumi Kiad&#243; &#233;s Iratmisszi&#243;</p>" +
                    "<p> 1066 Budapest, &#211; utca 16. </p>" +
                    "<p> Tel.: 06-1-311-5860 / Fax.: 06-1-275-0197  </p>" +
                    "<p> E-mail: rendeles@evangeliumikiado.hu</p>" +
                    "<p> www.evangeliumikiado.hu</p>" +
                    "<p> A modult k&#233;sz&#237;tette: </p>" +
                    "<p> Varga Tam&#225;s </p>" +
                    "<p> Tov&#225;bbi modulok&#233;rt l&#225;togass el a </p>" +
                    "<p> www.ktgymiskolc.hu/esword.php oldalra</p><br>";
            infoTextAsText += "<br>";
            infoTextAsText += "Biblia-Felfedezőben való publikáláshoz az engedélyt Nagy Gábor Bence adta: http://partnermodules.example/<br>";
            infoTextAsText += "Ezt a modult nem a Biblia-Felfedező honlapja tárolja, hanem a http://partnermodules.example/ oldalról kerül letöltésre.<br>";

            isBible = false;
            isDictionary = true;
            languageCode = "hu";
            size = "1.2 MB";
            // Image and cover are both built from baseName, as in the branches above.
            imageName = coverName = baseName + ".jpg";
            // This zipPath is an absolute http URL, while every other branch uses a relative
            // "download/..." path. Whatever consumes zipPath has to handle both forms.
            zipPath = "http://www.partnermodules.example/bibleapp/Dic-Bnf.zip";
            author = "Evangéliumi Kiadó";
        }
        // Runs for every input, including names that matched no branch. It must stay after the
        // if-else chain so that it sees the values assigned above; moving it earlier would make it
        // work on the old values.
        finishModuleSetup(fileNameWithoutExtension);
    }
}
