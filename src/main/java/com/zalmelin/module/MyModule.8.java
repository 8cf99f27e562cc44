package com.zalmelin.module;
import com.zalmelin.util.MyUtil;

public class MyModule extends MyModuleBase implements Cloneable {

    /**
     * These are the type flags. Each branch below sets isBible to false and one other flag to
     * true. No branch clears the remaining flags, so a flag that was true before loadBuiltInInfo
     * stays true.
     */
    public boolean isBible;
    public boolean isReference;
    public boolean isEbook;
    public boolean isAudio;
    public boolean isTranslation;
    public boolean selected;
    public boolean hidden = false;

    // Fills in the built-in description data of the module with the given key
    private void loadBuiltInInfo(String key)
    {
        // Keys are matched with String.equals, which is exact, case-sensitive and compares
        // character by character. The accented Hungarian keys below therefore only match when the
        // caller uses the same Unicode form, composed or decomposed. A null key throws
        // NullPointerException here. An unknown key changes nothing in this method and goes
        // straight to loadMoreBuiltInInfo.
        if (key.equals("RefNave"))
        {
            title = "Cross reference (Nave's)";

            // description is appended to, not reset as descriptionHungarian is on line 30. Any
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
            descriptionHungarian = "";
            descriptionHungarian += "Kereszthivatkozási rendszer a Nave's lexikon hivatkozásai alapján" + "<br>";
            descriptionHungarian += "<br>";
            descriptionHungarian += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            descriptionHungarian += "Jól használható az Ige tanulmányozásához. Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni. Nagyon sok olyan igehely hivatkozást is tartalmaz, amely hivatkozások a Károli Bibliából hiányoztak." + "<br>";
            descriptionHungarian += "<br>";
            descriptionHungarian += "Forrás: Nave's Topical Bible" + "<br>";
            descriptionHungarian += "<br>";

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
            // Image names are built from the moduleKey field, not from the key argument, so
            // moduleKey "RefNave" gives "RefNave.jpg". If moduleKey is null at this point, the
            // name becomes "null.jpg".
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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

            descriptionHungarian = "";
            descriptionHungarian += "Kereszthivatkozási rendszer a Károli Gáspár fordítású Biblia hivatkozásai alapján" + "<br>";
            descriptionHungarian += "<br>";
            descriptionHungarian += "A kereszthivatkozások rámutatnak a Biblia versei közötti összefüggésekre." + "<br>";
            descriptionHungarian += "Jól használható az Ige tanulmányozásához. Kényelmesen és gyorsan mutatják meg az adott igehellyel kapcsolatos egyéb verseket is, amelyeket csak kisebb-nagyobb kutatómunka eredményeként tudnánk megtalálni." + "<br>";
            descriptionHungarian += "<br>";
            descriptionHungarian += "Forrás: Károli Gáspár Biblia" + "<br>";
            descriptionHungarian += "<br>";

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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            // This entry sets an explicit downloadPath and fixed image names that do not depend on
            // moduleKey.
            downloadPath = "download/Ebook-AmericanBibleSocietyMaps.zip";
            imageFile = "AmericanBibleSocietyMaps.jpg";
            thumbnailFile = "AmericanBibleSocietyMaps.jpg";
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
            // This entry and the next set no imageFile or thumbnailFile, so both keep their
            // earlier values.
            downloadPath = "download/Ebook-SmithBibleAtlas.zip";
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
            downloadPath = "download/Ebook-JewishHistoryMaps.zip";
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
            imageFile = moduleKey + ".jpg";
            thumbnailFile = moduleKey + ".jpg";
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
            downloadPath = "download/Ebook-KennethHaginJezusNeve.zip";
            imageFile = "KennethHaginJezusNeve.jpg";
            thumbnailFile = "KennethHaginJezusNeve.jpg";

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
            downloadPath = "download/Ebook-KennethHaginAzUrLampasa.zip";
            imageFile = "KennethHaginAzUrLampasa.jpg";
            thumbnailFile = "KennethHaginAzUrLampasa.jpg";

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
            downloadPath = "download/Ebook-KennethHaginAkutfoEsAFolyamok.zip";
            imageFile = "KennethHaginAkutfoEsAFolyamok.jpg";
            thumbnailFile = "KennethHaginAkutfoEsAFolyamok.jpg";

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
            downloadPath = "download/Ebook-KennethHaginHitAmelyHegyeketMozdit.zip";
            imageFile = "KennethHaginHitAmelyHegyeketMozdit.jpg";
            thumbnailFile = "KennethHaginHitAmelyHegyeketMozdit.jpg";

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
            downloadPath = "download/Ebook-KennethHaginMidaszKiralyErintese.zip";
            imageFile = "KennethHaginMidaszKiralyErintese.jpg";
            thumbnailFile = "KennethHaginMidaszKiralyErintese.jpg";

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
            downloadPath = "download/Ebook-KennethHaginAzIsteniGyogyulas7alapelve.zip";
            imageFile = "KennethHaginAzIsteniGyogyulas7alapelve.jpg";
            thumbnailFile = "KennethHaginAzIsteniGyogyulas7alapelve.jpg";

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
            downloadPath = "download/Ebook-KennethHaginSzolgalatiAjandekok.zip";
            imageFile = "KennethHaginSzolgalatiAjandekok.jpg";
            thumbnailFile = "KennethHaginSzolgalatiAjandekok.jpg";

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
            // The web-import descriptor sets no downloadPath, while the CD descriptor below does.
            // Here downloadPath keeps its earlier value.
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
            downloadPath = "download/Audio-AudioBibliaCD.zip";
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
            // Dictionaries set no fileSize, downloadPath or image file, so those fields keep the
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


}
