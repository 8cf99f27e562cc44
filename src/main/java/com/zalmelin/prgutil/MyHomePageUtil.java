package com.zalmelin.prgutil;

/**
 * Addresses of the program's home page. Hungarian has its own site, as in the version check and
 * the FAQ of AppUIUtil.
 */
public class MyHomePageUtil {

	public static String getHomePageUrl() {
		if ("hu".equalsIgnoreCase(MyLanguageUtil.getLanguage2())) {
			return "http://www.hu-scripture.example/";
		}
		return "http://www.scripture-tool.example/";
	}

	/**
	 * A page key such as "SOFTWAREUPDATE" names the page "softwareupdate.php" of the home page.
	 */
	public static String getPageUrl(String page) {
		return getHomePageUrl() + page.toLowerCase() + ".php";
	}

	public static String getPrivacyPolicyUrl() {
		return getHomePageUrl() + "privacy.php";
	}

}
