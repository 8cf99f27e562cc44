package com.zalmelin.module;
import com.zalmelin.prgutil.MyDbUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegUtil;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

/**
 * One catalogued add-on module. The is* flags mark its kind, and isInstalled tests them in a fixed
 * order, so only the first flag set decides how it is checked.
 */
public class MyModule extends MyModuleBase implements Cloneable {
  public boolean isBible;
  public boolean isDictionary;
  public boolean isCommentary;
  public boolean isReference;
  public boolean isEbook;
  public boolean isAudio;
  public boolean isTranslation;
  public boolean isMap;
  /**
   * When set, this overrides every kind flag in isInstalled, and the result comes from the
   * shareware mode alone.
   */
  public boolean active;
  public boolean hidden=false;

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
         return MyDbUtil.bibleNames.contains(code);
     else if (isDictionary)
         return MyDbUtil.dictNames.contains(code);
     else if (isCommentary)
         return MyDbUtil.dictNames.contains(code);
     else if (isEbook)
         return MyDbUtil.dictNames.contains(code);
     else if (isReference)
         return MyDbUtil.refNames.contains(code);
     else if (isAudio)
         return MyDbUtil.audioNames.contains(code);
     else if (isTranslation)
         return MyDbUtil.translNames.contains(code);
     else if (isMap)
         return MyDbUtil.mapNames.contains(code);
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
      if (MyUtil.isEmpty(mod.path))
        continue;
      ve.add(mod);
    }
    return ve;
  }
}
