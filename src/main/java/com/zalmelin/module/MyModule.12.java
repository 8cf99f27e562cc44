package com.zalmelin.module;

import com.zalmelin.db.MyBibleDb;
import com.zalmelin.db.MyDb;
import com.zalmelin.db.MyDictDbFile;
import com.zalmelin.db.MyMapDb;
import com.zalmelin.db.MyRefDb;
import com.zalmelin.download.MyDownloadSite;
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
 * Describes one downloadable module: its type flags, the codes to offer for download, its modified
 * date and its XML form. toString gives the module code.
 */
public class MyModule extends MyModuleBase implements Cloneable {

  ///// Flagok

  public boolean isBible;
  public boolean isDictionary;
  public boolean isCommentary;
  public boolean isReference;
  public boolean isEbook;
  public boolean isAudio;
  public boolean isTranslation;
  public boolean isMap;
  public boolean active;

  public boolean isWithStrong = false;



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
        v.addItem("HUN");
        v.addItem("IMIT");
        v.addItem("KJV");
      }
      if (withDictionary) {
        v.addItem("Strong_HU");
        v.addItem("Strong_HU2");
        v.addItem("Strong_HU_HEB");
        v.addItem("Strong_HU_HEB2");
        v.addItem("Scofield jegyzet");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
      }

      if (withEbook) {
        v.addItem("FD_en_hu");
      }

      if (withReference) {
        v.addItem("RefKG");
        v.addItem("RefNave");
      }

      if (withMap) {
        v.addItem("BibleMaps");
        v.addItem("Countries");
        v.addItem("NASABlueMarble");
      }

    } else if ("de".equals(language)) {
      if (withBible) {
        v.addItem("GerElb1905");
        v.addItem("GerSch2000");
      }
      if (withDictionary) {
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("MAK");
        v.addItem("Rieger");
        v.addItem("Scofield");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    } else if ("en".equals(language)) {
      if (withBible) {
        v.addItem("KJV");
        v.addItem("NASB+");
      }
      if (withDictionary) {
        v.addItem("ISBE");
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("Scofield");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    } else if ("es".equals(language)) {
      if (withBible) {
        v.addItem("SpaRV");
        v.addItem("NBLH");
      }
      if (withDictionary) {
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
      }
      if (withEbook) {
        v.addItem("FD_en_es");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    } else if ("fr".equals(language)) {
      if (withBible) {
        v.addItem("FreSG21");
        v.addItem("FreDarby");
      }
      if (withDictionary) {
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("FreCJE");
      }
      if (withEbook) {
        v.addItem("FD_en_fr");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    } else if ("it".equals(language)) {
      if (withBible) {
        v.addItem("ItaRive");
        v.addItem("ItaNR2006");
      }
      if (withDictionary) {
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("Scofield");
      }
      if (withEbook) {
        v.addItem("FD_en_it");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    } else if ("pt".equals(language)) {
      if (withBible) {
        v.addItem("PorAA");
        v.addItem("PorJFA-RA(Br)");
      }
      if (withDictionary) {
        v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("Scofield");
      }
      if (withEbook) {
        v.addItem("ER_en_pt");
      }
      if (withReference) {
        v.addItem("RefNave");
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
      v.addItems(v2);
      if (withBible) v.addItem("KJV");
      if (withDictionary) {
 		    v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("Scofield");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    }
    // Reached empty only when no flag added anything above. The English defaults then serve as the
    // fallback.
    if (v.size()==0) {
      if (withBible) v.addItem("KJV");
      if (withDictionary) {
 		    v.addItem("BDB");
        v.addItem("Thayer");
        v.addItem("GreekHebrew");
        v.addItem("HebrewGreek");
        v.addItem("Scofield");
      }
      if (withReference) {
        v.addItem("RefNave");
      }
    }
    // Maps are appended for every language. For Hungarian these three codes were already added
    // once.
    if (withMap) {
      v.addItem("BibleMaps");
      v.addItem("Countries");
      v.addItem("NASABlueMarble");
    }

		MyVector v2 = MyDbUtil.collectDbs(true, true);

		// a már telepített adatbázisok kikerülnek a listából
		for (int i=0; i<v2.size(); i++) {
			MyDb db = (MyDb) v2.get(i);
			if (db!=null) {
				if (v.contains(db.getModuleCode())) {
					v.remove(db.getModuleCode());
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
          module = remModules.findModule(db.getModuleCode());
        }
        if (module==null) {
          module = new MyModule(db.getModuleCode());
        }
        if (module.isUpdateNeeded()) {
    			v.addItem(db.getModuleCode());
        }
  		}
  	}

		// For each registered shareware record, offer the site's modules of that shareware type
		// that are not installed yet. Nothing is added when the site list is unavailable.
		MyVector v5 = MyRegUtil.getSortedRecords();
		for (int i5=0; i5<v5.size(); i5++) {
			MyRegRecord rec = (MyRegRecord) v5.get(i5);
			if (MyRegUtil.regStore.isRegistered(rec)) {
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
      		    if (db.getModuleCode().equals(module.moduleCode)) {
                bVan = true;
                break;
              }
            } // for i7
            if (!bVan) {
              v.addItem(module.moduleCode);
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
    // Falls back to moduleTitle, which itself may be empty.
    if ("hu".equals(MyLanguageUtil.getLanguage2()) && !MyUtil.isEmpty(moduleTitleHu)) {
      return moduleTitleHu;
    } else {
      return moduleTitle;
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
							String dbName = db.getTitle("en");
							// The title read from the database replaces the stored one. A mismatch
							// is logged only when there was a previous title.
							if (MyUtil.isEmpty(m.moduleTitle) || !m.moduleTitle.equals(dbName)) {
								if (!MyUtil.isEmpty(m.moduleTitle)) {
									MyUtil.log("Nem egyező moduleName: "+MyUtil.getFileName(zipPath)+" ("+zeName+")  régi:"+m.moduleTitle+" jó:"+dbName);
								}
								m.moduleTitle = dbName;
							}
							// The description is filled only when empty and is never overwritten.
							if (MyUtil.isEmpty(m.htmlDescription)) {
								String dbCmnt = db.getDescription("en");
								m.htmlDescription = dbCmnt;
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
    // moduleTitle is always written, so it must not be null here.
    String cTitle = m.moduleTitle;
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
    if (!MyUtil.isEmpty(m.htmlDescription)) {
      sb.append("<htmlDescription>");
      sb.append("<![CDATA[");
      sb.append(m.htmlDescription);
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
    if (!MyUtil.isEmpty(m.cmntAuthor)) {
			sb.append("<author>"+m.cmntAuthor+"</author>");
      sb.append("\n");
		}
    if (!MyUtil.isEmpty(m.cmntPublisher)) {
			sb.append("<publisher>"+m.cmntPublisher+"</publisher>");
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

} // end class
