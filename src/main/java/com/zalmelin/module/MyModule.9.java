package com.zalmelin.module;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.util.MyUtil;

public class MyModule extends MyModuleBase implements Cloneable {
	
	// module type flags
	public boolean isBible;
	public boolean isDictionary;
	public boolean isCommentary;
	public boolean isReference;
	public boolean isEbook;
	public boolean isAudio;
	public boolean isTranslation;
	public boolean isMap;

	public boolean isDownloaded = false;
	
	// Fills in the descriptive data of the built-in map modules
	private void loadBuiltInInfo(String modName) {
		
		// modName must not be null, since equals is called on it. An unknown name matches no
		// branch, but the download path and image steps below still run on the current fields.
		if (modName.equals("BibleMaps")) {
			englishName = "Bible Maps";
			hungarianName = "Bibliai Térképek";

			// Descriptions are appended to whatever englishDescription already holds, so calling
			// this twice repeats the text.
			englishDescription += "You can see the current chapter of Bible in parallel with the maps, cities and places. "
			+ "Approximately 1,000 known historic sites are in the database, as well as aerial relief, "
			+ "contemporary urban places and country boundaries.<br>";
			englishDescription += "<br>";
			englishDescription += "A collection of Biblical places and historical boundary lines.<br>";
			englishDescription += "<br>";
			englishDescription += "Mainly used source materials:<br>";
			englishDescription += "- Bible Geocoding - http://www.openbible.info/ <br>";
			englishDescription += "<br>";
			englishDescription += "<br>";
			englishDescription += "Other sources of information:<br>";
			englishDescription += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			englishDescription += "- International Standard Bible Encyclopedia<br>";
			englishDescription += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";
			englishDescription += "- Easton's 1897 Bible Dictionary<br>";
			englishDescription += "- American Bible Society Maps<br>";
			englishDescription += "- The Complete Sunday School Atlas<br>";
			englishDescription += "- Smith Bible Atlas<br>";

			englishDescription += "<br>";
			englishDescription += "<br>";
			englishDescription += "<br>";
			englishDescription += "<br>";

			// Only this branch clears hungarianDescription before appending. The other built-in
			// modules leave it unchanged.
			hungarianDescription = "";
			hungarianDescription += "Bibliai helyek és történelmi határvonalak gyűjteménye. "
					+ "Ez a modul a legfontosabb összetevője a Biblia-Felfedező program térkép megjelenítő rendszerének. "
					+ "A program az itt szereplő adatok alapján tudja megjeleníteni a fejezetekben előforduló Bibliai helyeket, "
					+ "hozzájuk tartozó történelmi határvonalakat, eseményeket.<br>";

			hungarianDescription += "<br>";
			hungarianDescription += "<br>";
			hungarianDescription += "Felhasznált fő forrásanyag:<br>";
			hungarianDescription += "<br>";
			hungarianDescription += "- Bible Geocoding - http://www.openbible.info/ <br>";
			hungarianDescription += "<br>";
			hungarianDescription += "Egyéb információs források:<br>";
			hungarianDescription += "- Morrish Bible Dictionary - http://stempublishing.com/dictionary/<br>";
			hungarianDescription += "- International Standard Bible Encyclopedia<br>";
			hungarianDescription += "- Easton's 1897 Bible Dictionary<br>";
			hungarianDescription += "- American Bible Society Maps<br>";
			hungarianDescription += "- The Complete Sunday School Atlas<br>";
			hungarianDescription += "- Smith Bible Atlas<br>";
			hungarianDescription += "- The Macmillan Bible Atlas - Johanan Aharoni, Michael Avi-Yonah, Anson F.Rainey, Ze'ev Safrai<br>";
			
			// Only isBible is cleared here. The other type flags keep their values and can still
			// win over isMap when the download folder is chosen below.
			isBible = false;
			isMap = true;
			
			languageCode = "en";
			fileSize = "0.2 MB";
			copyrightHolder = "Andras Mintas";
			isCopyrighted = false;
			
			fileBaseName = "BibleMaps";
			title = englishName;
			
			maxZoomLevel = 10;
			minZoomLevel = 3;
			
			// Image names come from the moduleName field, not from modName. moduleName must be set
			// before the call, or the name becomes "null.jpg".
			thumbImage = moduleName + ".jpg";
			profileImage = moduleName + ".jpg";
			
		} else if (modName.equals("Countries")) {
			englishName = "Countries 2012";
			hungarianName = "Országok 2012";

			englishDescription += "Countries, boundary lines, coastlines, rivers, lakes, populated places in year 2012.<br>";
			englishDescription += "<br>";
			englishDescription += "<br>";
			englishDescription += "Source: http://www.naturalearthdata.com<br>";
			englishDescription += "<br>";
			englishDescription += "License: http://www.naturalearthdata.com/about/terms-of-use/<br>";
			englishDescription += "<br>";
			englishDescription += "All versions of Natural Earth raster + vector map data found on this website are in the public domain. "
					+ "You may use the maps in any manner, including modifying the content and design, electronic dissemination, "
					+ "and offset printing. The primary authors, Tom Patterson and Nathaniel Vaughn Kelso, and all other contributors "
					+ "renounce all financial claim to the maps and invites you to use them for personal, educational, and commercial purposes.<br>";
			englishDescription += "<br>";
			englishDescription += "No permission is needed to use Natural Earth. Crediting the authors is unnecessary.<br>";
			englishDescription += "<br>";
			englishDescription += "However, if you wish to cite the map data, simply use one of the following.<br>";
			englishDescription += "<br>";
			englishDescription += "Short text: Made with Natural Earth.<br>";
			englishDescription += "<br>";
			englishDescription += "Long text: Made with Natural Earth. Free vector and raster map data @ naturalearthdata.com.<br>";
			englishDescription += "<br>";

			isBible = false;
			isMap = true;

			languageCode = "en";
			fileSize = "4.0 MB";
			copyrightHolder = "naturalearthdata.com";

			thumbImage = moduleName + ".jpg";
			profileImage = moduleName + ".jpg";
			
		} else if (modName.equals("NASABlueMarble")) {
			englishName = "Satellite - NASA Blue Marble";
			hungarianName = "Műhold - NASA Blue Marble";

			englishDescription += "Background map images for Bible-Discovery map viewer.<br>";
			englishDescription += "NASA satellite images of our home planet<br>";
			englishDescription += "<br>";
			englishDescription += "Source: http://visibleearth.nasa.gov<br>";
			englishDescription += "<br>";
			englishDescription += "License: http: //visibleearth.nasa.gov/useterms.php<br>";
			englishDescription += "<br>";
			englishDescription += "NASA Terms of Use<br>";
			englishDescription += "<br>";
			englishDescription += "For all non-private uses, NASA's Terms Of Use are as follows:<br>";
			englishDescription += "<br>";
			englishDescription += "1. The imagery is free of licensing fees<br>";
			englishDescription += "2. NASA requires that they be provided a credit as the owners of the imagery<br>";
			englishDescription += "<br>";

			englishDescription += "Visible Earth Addendum<br>";
			englishDescription += "<br>";
			englishDescription += "Beyond the NASA Terms, the Visible Earth team requests, but does not require:<br>";
			englishDescription += "<br>";
			englishDescription += "1. The Visible Earth be provided a credit as the location that the imagery was found at<br>";
			englishDescription += "2. A URL be provided, either to the Visible Earth (http://visibleearth.nasa.gov/) or to the page providing the link to the used image.<br>";
			englishDescription += "<br>";

			englishDescription += "<br>";

			isBible = false;
			isMap = true;

			languageCode = "en";
			fileSize = "18.2 MB";
			copyrightHolder = "NASA";

			thumbImage = moduleName + ".jpg";
			profileImage = moduleName + ".jpg";

		} else if (modName.equals("MapQuestOpenAerial")) {
			englishName = "Satellite - Map Quest Open Aerial";
			hungarianName = "Műhold -  Map Quest Open Aerial";

			englishDescription += "Background map images for Bible-Discovery map viewer.<br>";
			englishDescription += "MapQuest, Inc. offers online, mobile, business and developer solutions that help people discover and "
					+ "explore where they would like to go, how to get there and what to do along the way and  at your destination.<br>";
			englishDescription += "<br>";
			englishDescription += "Source: http://mapquest.com/<br>";
			englishDescription += "<br>";
			englishDescription += "License: http://info.mapquest.com/attributions/ <br>";
			englishDescription += "<br>";

			isBible = false;
			isMap = true;

			languageCode = "en";
			fileSize = "22.9 MB";
			copyrightHolder = "mapquest.com";

			thumbImage = moduleName + ".jpg";
			profileImage = moduleName + ".jpg";

		}
		
		// The download path is only derived when the module has a name and no path has been set
		// yet, so a path that is already filled in is kept. If none of the type flags is true,
		// downloadPath stays empty.
		if (!MyUtil.isEmpty(moduleName) && MyUtil.isEmpty(downloadPath)) {
			// The first true flag decides the prefix, so a module flagged both Bible and map gets
			// "Bible-". For example, moduleName "Countries" with only isMap set gives
			// "download/Map-Countries.zip".
			if (isBible)
				downloadPath = "download/Bible-" + moduleName + ".zip";
			else if (isDictionary)
				downloadPath = "download/Dict-" + moduleName + ".zip";
			else if (isCommentary)
				downloadPath = "download/Commentary-" + moduleName + ".zip";
			else if (isEbook)
				downloadPath = "download/Ebook-" + moduleName + ".zip";
			else if (isReference)
				downloadPath = "download/Reference-" + moduleName + ".zip";
			else if (isAudio)
				downloadPath = "download/Audio-" + moduleName + ".zip";
			else if (isTranslation)
				downloadPath = "download/Transl-" + moduleName + ".zip";
			else if (isMap)
				downloadPath = "download/Map-" + moduleName + ".zip";
		}

		// relative thumbnail names get the full address of the image folder
		if (!MyUtil.isEmpty(thumbImage) && thumbImage.indexOf("http:") == -1) {
			// Map modules match none of these flags and use the "other" folders. profileImage is
			// prefixed whenever thumbImage qualifies, even if profileImage is already absolute.
			// Names containing "http:" are skipped, so running this again does not prefix them
			// twice.
			if (isBible) {
				thumbImage = "http://www.module-host.example/download/module/bible_55x80/" + thumbImage;
				profileImage = "http://www.module-host.example/download/module/bible_170x250/" + profileImage;
			} else if (isDictionary) {
				thumbImage = "http://www.module-host.example/download/module/dict_55x80/" + thumbImage;
				profileImage = "http://www.module-host.example/download/module/dict_170x250/" + profileImage;
			} else if (isCommentary) {
				thumbImage = "http://www.module-host.example/download/module/cmt_55x80/" + thumbImage;
				profileImage = "http://www.module-host.example/download/module/cmt_170x250/" + profileImage;
			} else if (isEbook) {
				thumbImage = "http://www.module-host.example/download/module/ebook_55x80/" + thumbImage;
				profileImage = "http://www.module-host.example/download/module/ebook_170x250/" + profileImage;
			} else {
				thumbImage = "http://www.module-host.example/download/module/other_55x80/" + thumbImage;
				profileImage = "http://www.module-host.example/download/module/other_170x250/" + profileImage;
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
	
}
