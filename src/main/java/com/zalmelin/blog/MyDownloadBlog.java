/*
 * Downloads a fixed index of blog sources (a URL plus a date each), fetches the sources whose
 * dates changed since the last run, keeps the entries whose conditions match this program and
 * user, and writes them to the blog table. refresh is the entry point: it uses isUpToDate and the
 * saved settings to decide whether to run at all, fills urls and dates through loadBlogList and
 * parseBlogXml, marks refreshFlags, downloads the flagged sources, turns them into blogs with
 * parseBlogEntries, and then calls saveBlogsToDb or saveBlogListCache. urls, dates and
 * refreshFlags are parallel vectors indexed by source. Three install settings
 * (BLOG_REFRESH_LAST_XML, BLOG_REFRESH_DATETIME, BLOG_REFRESH_PRGVERSION) carry the state of the
 * last run into the next one.
 */
package com.zalmelin.blog;

import com.zalmelin.db.MyCon;
import com.zalmelin.db.MySysDataDbSQL;
import com.zalmelin.download.MyDownloadSite;
import com.zalmelin.history.MyHistory;
import com.zalmelin.prgutil.AppUtil;
import com.zalmelin.prgutil.MyLanguageUtil;
import com.zalmelin.reg.MyRegWeb;
import com.zalmelin.util.MyDataStore;
import com.zalmelin.util.MyHTMLParser;
import com.zalmelin.util.MyHtmlElement;
import com.zalmelin.util.MyStopInterface;
import com.zalmelin.util.MyUtil;
import com.zalmelin.util.MyVector;

import java.io.IOException;
import java.util.Date;

/**
 * Instances come only from create(); one instance holds the source list and the parsed blogs
 * across its refresh calls.
 */
public class MyDownloadBlog {
	
    private String url;
    /**
     * Source URLs from the index, in file order; position i matches position i of dates and
     * refreshFlags.
     */
    private MyVector urls;
    /**
     * Date of each source at the same index as urls; initLists pads it with nulls so it is never
     * shorter than urls.
     */
    private MyVector dates;

    /**
     * Boolean per source index, true when that source must be downloaded; rebuilt from scratch on
     * every refresh that gets past the up-to-date check.
     */
    private MyVector refreshFlags;
    
    /**
     * MyBlog entries that passed every condition in the last parse; saveBlogsToDb writes exactly
     * this list.
     */
    private MyVector blogs;
    
    /**
     * Private so that callers go through create(), which supplies the index URL.
     */
    private MyDownloadBlog(String url) {
    	this.url = url;
    	initLists();
    }
    
    /**
     * Ensures dates.get(i) is in range for every index of urls; at construction both fields are
     * null, so both become empty vectors and the padding loop does nothing.
     */
    private void initLists() {
    	if (urls == null) {
    		urls = new MyVector();
    	}
    	if (dates == null) {
    		dates = new MyVector();
    	}
    	if (dates.size() < urls.size()) {
    		for (int it=dates.size(); it<urls.size(); it++) {
    			dates.add(null);
    		}
    	}
    	
		// blogs is always reset, so a refresh that downloads nothing sees an empty list.
		blogs = new MyVector();
    }
    
	/**
	 * The index URL is fixed here; urls stays empty until the first refresh loads it.
	 */
	public static MyDownloadBlog create() {
		return new MyDownloadBlog("http://www.modules.example/download/module/blogs.xml");
    }

    /**
     * Replaces both lists before downloading, so they stay empty when url is empty; an IOException
     * from the download propagates to refresh.
     */
    private void loadBlogList() throws IOException {
        urls = new MyVector();
        dates = new MyVector();
        
        String xml;
        if (!MyUtil.isEmpty(url)) {
            xml = MyUtil.downloadText(url, "UTF-8", (MyStopInterface) null);
            parseBlogXml(xml, urls, dates);
        }
    }
    
    /**
     * Appends one url and one date for each start tag named blog, always in pairs, so the two
     * vectors stay aligned even if the url attribute is missing and null is added; a null xml is
     * parsed as empty text and adds nothing.
     */
    private static void parseBlogXml(String xml, MyVector urls, MyVector dates) {
        if (xml == null) xml = "";
        MyHTMLParser parser = new MyHTMLParser();
        parser.decodeEntities = true;
        parser.parse(xml);
        for (int it=0; it<parser.elements.size(); it++) {
            MyHtmlElement el = parser.getElement(it);
            // Only start tags carry the attributes read here; text nodes and end tags are skipped.
            if (!el.hasText && el.startTag) {
                if ("blog".equals(el.tagName)) {
                    String blogUrl = el.getAttributeValue("url");
                    
                    String dateS = el.getAttributeValue("date");
                    Date date = null;
                    if (!MyUtil.isEmpty(dateS)) {
                        date = MyUtil.parseDate(dateS);
                    }
                    // A missing or unparsable date falls back to the normalized current time, so
                    // this parser never puts null into dates.
                    if (date == null) {
                        date = MyUtil.normalizeDate(MyUtil.now());
                    }
                    
                    urls.add(blogUrl);
                    dates.add(date);
                }
            } 
        }
    }

    /**
     * Returns the version stamped by saveBlogListCache at the last refresh, or an empty string
     * before the first one.
     */
    private static String getSavedProgramVersion() {
    	String ret = AppUtil.installSettings.getPropertyOrDefault("BLOG_REFRESH_PRGVERSION", "");
    	return ret;
    }
    
    /**
     * Returns true only when the saved refresh datetime parses and MyUtil.isRecent accepts it, and
     * the saved version equals 5.4.0; an empty setting leaves the date null, which is then given
     * to isRecent.
     */
    public final boolean isUpToDate() {
        // check datetime from last refresh
        String datetimeRefreshS = AppUtil.installSettings.getPropertyOrDefault("BLOG_REFRESH_DATETIME", "");
        Date datetimeRefresh = null;
        if (!MyUtil.isEmpty(datetimeRefreshS)) {
        	datetimeRefresh = MyUtil.parseDate(datetimeRefreshS);
        }
        if (!MyUtil.isRecent(datetimeRefresh)) {
            return false;
        }

        // A refresh saved under a different program version counts as stale even if it is recent.
        String prgVer = getSavedProgramVersion();
        if (!"5.4.0".equals(prgVer)) {
            return false;
        }
        
        return true;
    }

    /**
     * Runs the whole pipeline: staleness check, list loading, per-source change detection,
     * download, entry parsing and storage. force skips both the up-to-date check and the date
     * comparison against the cached list.
     */
    public final void refresh(boolean force) throws IOException {
        String prgVer = getSavedProgramVersion();
        // A version mismatch forces a full run, so a cached list written by another version is
        // never compared.
        if (!"5.4.0".equals(prgVer)) {
            force = true;
        }
        
        if (!force && isUpToDate()) {
            return;
        }
        
        // When true, the date comparison is skipped and saveBlogsToDb later deletes stored blogs
        // that are missing from the download.
        boolean newModules = force;

        // The list is loaded only once per instance; later refresh calls reuse urls and dates.
        if (!MyUtil.isEmpty(url) && urls.size() == 0) {
            loadBlogList();
        }
        
        // Every source starts flagged, so it is downloaded unless the cache shows its date is
        // unchanged.
        refreshFlags = new MyVector();
        for (int it=0; it<urls.size(); it++) {
            refreshFlags.add(true);
        }
        
        // skip blog sources whose date did not change since the last refresh
        if (!newModules) {
            // Holds the cached list XML written by saveBlogListCache in the same format
            // parseBlogXml reads.
            String s = AppUtil.installSettings.getPropertyOrDefault("BLOG_REFRESH_LAST_XML", "");
            if (s != null) {
                MyVector oldXmlUrls = new MyVector();
                MyVector oldXmlDates = new MyVector();
                parseBlogXml(s, oldXmlUrls, oldXmlDates);
                
                // Clears the flag of each current source whose cached entry has an equal date,
                // with null counting as 2000-01-01 on both sides. Example: cached A dated D and
                // current A dated D gives A's flag false; a new URL, or A with a different date,
                // keeps true; a cached URL no longer in urls is ignored.
                for (int it = 0; it < oldXmlUrls.size(); it++) {
                    String url = (String) oldXmlUrls.get(it); 
                    Date date = (Date) oldXmlDates.get(it); 
                    if (date == null) date = MyUtil.createDate(2000, 1, 1);
                    // indexOf returns the first matching position, so with duplicate URLs only the
                    // first copy can be unflagged.
                    int iurl = urls.indexOf(url);
                    if (iurl != -1) {
                        Date dd = (Date) dates.get(iurl);
                        if (dd == null) dd = MyUtil.createDate(2000, 1, 1);
                        if (date.equals(dd)) {
                            refreshFlags.set(iurl, false);
                        }
                    }
                }
            }
            
        }
        
        boolean isSomeRefresh = false;
        for (int it=0; it<refreshFlags.size(); it++) {
            if (((Boolean) refreshFlags.get(it)).booleanValue()) {
                isSomeRefresh = true;
                break;
            }
        }
        
        String content = "";
        
        int refreshCount = 0;
        if (!MyUtil.isEmpty(url) && urls.size() == 0) {
            loadBlogList();
        }
        // The min bound keeps the loop in range if the two vectors differ in length. Example:
        // three sources flagged true,false,true give two downloads joined with newlines and
        // refreshCount 2; a null download adds no text but still counts.
        for (int it=0; it<Math.min(urls.size(), refreshFlags.size()); it++) {
            boolean refresh = ((Boolean) refreshFlags.get(it)).booleanValue();
            if (refresh) {
                String url = (String) urls.get(it);
                String s = MyUtil.downloadText(url, "UTF-8", (MyStopInterface) null);
                if (s != null) {
                    content += "\n" + s;
                }
                refreshCount++;
            } 
        } 
        
        // Parses only when some text arrived; otherwise blogs keeps the empty list from initLists.
        if (!MyUtil.isEmpty(content)) {
        	parseBlogEntries(content);
        }
        
        // When every source was downloaded the run counts as full, so stale rows are deleted.
        // Example: two sources, both changed, gives refreshCount 2 = size and newModules true.
        if (refreshCount == urls.size()) {
            newModules = true;
        }
        
        // With nothing downloaded, only the list cache and timestamp are rewritten, which makes
        // isUpToDate true for the next recent call.
        if (refreshCount > 0) { 
            saveBlogsToDb(newModules);
        } else {
            saveBlogListCache();
        }
        
       
    }
    
    /**
     * Walks parser elements in order with two pieces of state: openElement, the last start tag,
     * whose name selects the MyBlog field that the following text fills; and blog, the entry being
     * built, which any failing condition sets to null. A blog end tag stores the surviving entry.
     * blogs is replaced at the start.
     */
    private void parseBlogEntries(String xml) {

    	if (xml == null) xml = "";
    	blogs = new MyVector();
    	
     	// Language compared with the lang and notLang attributes on field elements and with the
     	// lang and notlang conditions.
     	String displLang = MyLanguageUtil.getDisplayLanguage();
     	
     	MyBlog blog = null;
     	
        MyHTMLParser parser = new MyHTMLParser();
        parser.decodeEntities = true;
        parser.parse(xml);
        MyHtmlElement openElement = null;
        for (int it=0; it<parser.elements.size(); it++) {
            MyHtmlElement el = parser.getElement(it);
            if (el.hasText) {
                // Text is used only inside an element of a live blog; after a failed condition
                // blog is null and the rest of that entry's text is dropped.
                if (openElement != null && blog != null) {

                    if (!MyUtil.isEmpty(el.text)) {
                        // text of element

                    	if (!MyDownloadSite.matches(openElement.getAttributeValue("lang"), openElement.getAttributeValue("notLang"), displLang)) {
                        } else if (!MyDownloadSite.matchesPlatform(openElement.getAttributeValue("platform"), openElement.getAttributeValue("notPlatform"))) {
                        } else {
                            
                            if ("code".equals(openElement.tagName)) {
                                blog.code = el.text;

                            } else if ("title".equals(openElement.tagName)) {
                                blog.title = el.text;

                            } else if ("subtitle".equals(openElement.tagName)) {
                                blog.subtitle = el.text;

                            } else if ("text".equals(openElement.tagName)) {
                                blog.text = el.text;

                            } else if ("valid_to_datetime".equals(openElement.tagName)) {
                                Date dt = MyUtil.parseDate(el.text);
                                blog.validToDatetime = dt;
                                
                            } else if ("is_visible".equals(openElement.tagName)) {
                                blog.isVisible = MyUtil.parseBoolean(el.text);
                                
                            } else if ("popup_from_datetime".equals(openElement.tagName)) {
                                Date dt = MyUtil.parseDate(el.text);
                                blog.popupFromDatetime = dt;
                                
                            } else if ("popup_to_datetime".equals(openElement.tagName)) {
                                Date dt = MyUtil.parseDate(el.text);
                                blog.popupToDatetime = dt;
                            
                            } else if ("popup_days_from_install".equals(openElement.tagName)) {
                                int days = MyUtil.parseInt(el.text);
                                blog.popupDaysFromInstall = days;
                            
                            } else if ("popup_days_from_last_install".equals(openElement.tagName)) {
                                int days = MyUtil.parseInt(el.text);
                                blog.popupDaysFromLastInstall = days;
                            
                            }
                            
                            // Once CDATA content has filled a field, the element stops taking
                            // text, so following text is not added to it.
                            if ("cdata".equals(el.tagName)) {
                                // after CDATA content the element takes no more text
                                openElement = null;
                            }
                        }
                    } 
                } 
                
            } else if (el.startTag) {
                // Every start tag becomes openElement, including blog and condition themselves.
                openElement = el;
                
                if (el.tagName.equals("blog")) {
                	// Starts a new entry; an earlier blog without its end tag is dropped here,
                	// because it is replaced without being added.
                	blog = new MyBlog();
                	
                } else if (el.tagName.equals("condition")) {
                    
                    // Each attribute that is present is checked only while match is still true.
                    // The positive form passes its value as the first argument and the "not" form
                    // as the second, with null for the other. Attribute names here are lowercase,
                    // unlike the lang and notLang attributes on field elements.
                    String s = null;

                    // the first failing condition removes the blog, the rest is not checked
                    boolean match = true;
                    
                    s = el.getAttributeValue("lang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matches(s, null, displLang);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notlang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matches(null, s, displLang);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("prglang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLanguage(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notprglang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLanguage(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("hostlang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLanguageList(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("nothostlang");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLanguageList(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("locale");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLocale(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notlocale");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesLocale(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("platform");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesPlatform(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notplatform");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesPlatform(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("minimumprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        // Version limits are checked only in full mode, comparing the fixed
                        // program version 5.4.0 with the attribute through MyUtil.compareVersions.
                        if (AppUtil.isFullMode()) {
                            String progVer = "5.4.0";
                            if (MyUtil.compareVersions(progVer, s) < 0) {
                                // program is older than required
                                match = false;
                                blog = null;
                            }
                        }
                    }
                    
                    s = el.getAttributeValue("minimumandroidprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        // result is not used, this condition never removes the blog
                        AppUtil.isKioskMode();
                    }
                    
                    s = el.getAttributeValue("minimumiosprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        // result is not used, this condition never removes the blog
                        AppUtil.isLockedMode();
                    }
                    
                    // Mirrors the minimum check: a positive comparison means the program is newer
                    // than the limit, and the entry is dropped, again only in full mode.
                    s = el.getAttributeValue("maximumprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        if (AppUtil.isFullMode()) {
                            String progVer = "5.4.0";
                            if (MyUtil.compareVersions(progVer, s) > 0) {
                                // program is newer than allowed
                                match = false;
                                blog = null;
                            }
                        }
                    }
                    
                    s = el.getAttributeValue("maximumandroidprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        // result is not used, this condition never removes the blog
                        AppUtil.isKioskMode();
                    }
                    
                    s = el.getAttributeValue("maximumiosprogramversion");
                    if (match && !MyUtil.isEmpty(s)) {
                        // result is not used, this condition never removes the blog
                        AppUtil.isLockedMode();
                    }
                    
                    s = el.getAttributeValue("email");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesEmail(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notemail");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesEmail(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("country");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesCountry(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notcountry");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesCountry(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("country3");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesCountry3(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notcountry3");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesCountry3(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("moduledownloaded");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesDownloadedModules(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notmoduledownloaded");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesDownloadedModules(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }

                    s = el.getAttributeValue("moduleregistered");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesRegisteredModules(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                   
                    s = el.getAttributeValue("notmoduleregistered");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesRegisteredModules(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("sharewareregistered");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesRegisteredSharewares(s, null);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    s = el.getAttributeValue("notsharewareregistered");
                    if (match && !MyUtil.isEmpty(s)) {
                        match = MyDownloadSite.matchesRegisteredSharewares(null, s);
                        if (!match) {
                            // no match, remove blog
                            blog = null;
                        }
                    }
                    
                    // yes keeps the entry only when the registration email is empty, no keeps it
                    // only when the email is set, and any other value has no effect; match is not
                    // updated because this is the last check.
                    s = el.getAttributeValue("emailempty");
                    if (match && !MyUtil.isEmpty(s)) {
                        MyRegWeb rw = MyRegWeb.create(AppUtil.app);
                        if ("yes".equalsIgnoreCase(s)) {
                            if (!MyUtil.isEmpty(rw.email)) {
                                blog = null;
                            }
                        } else if ("no".equalsIgnoreCase(s)) {
                            if (MyUtil.isEmpty(rw.email)) {
                                // no match, remove blog
                                blog = null;
                            }
                        }
                    }
                    
                }

                
            } else if (el.endTag) {
                // A surviving entry is stored only when its blog element closes; any end tag
                // clears openElement so text between elements fills no field.
                if (el.tagName.equals("blog")) {
                	if (blog != null) {
	                	// store blog
	                	blogs.add(blog);
	                	blog = null;
                	}
                }
                
                openElement = null;
            }
        }            


    }
    
    /**
     * Under MyCon.lock and in one transaction it looks up each parsed blog by code, carries over
     * the stored read state (and the stored visibility when the feed says visible), then inserts
     * or updates the row. With updateCache it also deletes rows whose code was not downloaded.
     * After commit it rewrites the list cache; any Throwable rolls back and logs instead, leaving
     * the refresh settings unchanged.
     */
    private void saveBlogsToDb(boolean updateCache) {
    	
    	synchronized (MyCon.lock) {
    	MySysDataDbSQL db = AppUtil.sysDataDb;
    	MyBlog blog = null;
        try {
        	// Nothing is written when no blogs were parsed on a partial run, but saveBlogListCache
        	// below still runs.
        	if (this.blogs.size() > 0 || updateCache) {
        	try {
        		// A failure to begin the transaction is swallowed and the statements run anyway.
        		db.beginTransaction();
        	} catch (Throwable th) {
        	}

        	for (int iblog=0; iblog<this.blogs.size(); iblog++) {
        		blog = (MyBlog) this.blogs.get(iblog);

        		String xmlID = blog.code;
        		
        		String sql;
        		String where = "";
        		if (!MyUtil.isEmpty(xmlID)) {
        			where = "";
        			if (!"".equals(where)) where += " and ";
        			where += "code="+MySysDataDbSQL.quote(xmlID);
        		}
        		sql = "SELECT id "+ " FROM blog";
        		if (!MyUtil.isEmpty(where)) {
        			sql += " WHERE "+where;
        		}
        		MyVector params = new MyVector();
        		params.add(1);
        		MyDataStore st = db.query(sql);
        		// blogID stays -1 when no row has this code; a positive value means the row exists
        		// and will be updated.
        		int blogID = -1;
        		if (st != null) {
        			if (st.getRowCount2() > 0) {
        				int it = 0;
        				blogID = (Integer) st.getValueAt(it, 0);
        			}
        		}
        		if (blogID > 0) {
        			int id;
        			String s;
        			
        			id = blogID;
        			// The read state comes from the stored row, so downloading an entry again does
        			// not mark it unread; it stays false when the row has no value.
        			boolean is_read = false;
        			sql = "SELECT is_read";
        			sql += " FROM blog";
        			sql += " WHERE id="+id;
        			params = new MyVector();
        			params.add(3);
        			MyDataStore st2 = db.query(sql);
        			if (st2 != null && st2.getRowCount2() > 0) {
        				s = st2.getStringAt(0, 0);
        				if (!MyUtil.isEmpty(s)) {
        					is_read = MyUtil.parseBoolean( s );
        				}
        			}
        			blog.isRead = is_read;
        			
        			id = blogID;
        			// Only a visible feed entry keeps the local choice. Example: feed visible with
        			// stored hidden gives hidden; feed hidden always gives hidden.
        			if (blog.isVisible) {
        				// source is visible
        				// keep local visibility
        				boolean is_visible = false;
        				sql = "SELECT is_visible";
        				sql += " FROM blog";
        				sql += " WHERE id="+id;
        				params = new MyVector();
        				params.add(3);
        				st2 = db.query(sql);
        				if (st2 != null && st2.getRowCount2() > 0) {
        					s = st2.getStringAt(0, 0);
        					if (!MyUtil.isEmpty(s)) {
        						is_visible = MyUtil.parseBoolean( s );
        					}
        				}
        				blog.isVisible = is_visible;
        			}
        			
        		}
        		
        		String code = blog.code;
        		String title = blog.title;
        		String subtitle = blog.subtitle;
        		String text = blog.text;
        		Date receivedDatetime = blog.receivedDatetime;
        		Date validToDatetime = blog.validToDatetime;
        		boolean is_read = blog.isRead;
        		boolean is_visible = blog.isVisible;
        		Date popupFromDatetime = blog.popupFromDatetime;
        		Date popupToDatetime = blog.popupToDatetime;
        		int popupDaysFromInstall = blog.popupDaysFromInstall;
        		int popupDaysFromLastInstall = blog.popupDaysFromLastInstall;

        		int blog_id = blogID;
        		// New ids are max(id)+1, or 1 when the table is empty or max returns null.
        		// Example: max 7 gives 8. This relies on the lock above.
        		if (blog_id <= 0) {
        			sql = "SELECT max(id)";
        			sql += " FROM blog";
        			params = new MyVector();
        			params.add(1);
        			MyDataStore myStore = db.query(sql);
        			if (myStore.getRowCount2() == 0) {
        				blog_id = 0;
        			} else {
        				Integer v = (Integer) myStore.getValueAt(0, 0);
        				if (v == null) {
        					blog_id = 0;
        				} else {
        					blog_id = v;
        				}
        			}
        			blog_id++;
        		}
        		// Dates are stored as MyUtil.formatDate text and booleans as the strings yes and
        		// no.
        		String receivedDatetimeS = MyUtil.formatDate(receivedDatetime);
        		String validToDatetimeS = MyUtil.formatDate(validToDatetime);
        		String popupFromDatetimeS = MyUtil.formatDate(popupFromDatetime);
        		String popupToDatetimeS = MyUtil.formatDate(popupToDatetime);
        		String is_readD = (is_read) ? "yes" : "no";
        		String is_visibleD = (is_visible) ? "yes" : "no";
        		// store blog
        		if (blogID <= 0) { 
        			// blog does not exist, insert new
        			sql = "";
        			sql += "INSERT INTO blog (";
        			sql += "id";
        			sql += ", code";
        			sql += ", title";
        			sql += ", subtitle";
        			sql += ", text";
        			sql += ", received_datetime";
        			sql += ", valid_to_datetime";
        			sql += ", is_read";
        			sql += ", is_visible";
        			sql += ", popup_from_datetime";
        			sql += ", popup_to_datetime";
        			sql += ", popup_days_from_install";
        			sql += ", popup_days_from_last_install";
        			sql += ")";
        			sql += " VALUES (";
        			sql += ""+blog_id;
        			sql += ", "+MySysDataDbSQL.quote(code);
        			sql += ", "+MySysDataDbSQL.quote(title);
        			sql += ", "+MySysDataDbSQL.quote(subtitle);
        			sql += ", "+MySysDataDbSQL.quote(text);
        			sql += ", "+MySysDataDbSQL.quote(receivedDatetimeS); 
        			sql += ", "+MySysDataDbSQL.quote(validToDatetimeS); 
        			sql += ", "+MySysDataDbSQL.quote(is_readD);
        			sql += ", "+MySysDataDbSQL.quote(is_visibleD);
        			sql += ", "+MySysDataDbSQL.quote(popupFromDatetimeS);
        			sql += ", "+MySysDataDbSQL.quote(popupToDatetimeS);
        			sql += ", "+popupDaysFromInstall;
        			sql += ", "+popupDaysFromLastInstall;
        			sql += ")";
        			db.execSql(sql);
        			
        		} else {
        			// blog exists, update
        			sql = "";
        			sql += "UPDATE blog SET";
        			sql += " code="+MySysDataDbSQL.quote(code);
        			sql += ", title="+MySysDataDbSQL.quote(title);
        			sql += ", subtitle="+MySysDataDbSQL.quote(subtitle);
        			sql += ", text="+MySysDataDbSQL.quote(text);
        			sql += ", received_datetime="+MySysDataDbSQL.quote(receivedDatetimeS);
        			sql += ", valid_to_datetime="+MySysDataDbSQL.quote(validToDatetimeS);
        			sql += ", is_read="+MySysDataDbSQL.quote(is_readD);
        			sql += ", is_visible="+MySysDataDbSQL.quote(is_visibleD);
        			sql += ", popup_from_datetime="+MySysDataDbSQL.quote(popupFromDatetimeS);
        			sql += ", popup_to_datetime="+MySysDataDbSQL.quote(popupToDatetimeS);
        			sql += ", popup_days_from_install="+popupDaysFromInstall;
        			sql += ", popup_days_from_last_install="+popupDaysFromLastInstall;
        			sql += " WHERE id = "+blog_id;
        			db.execSql(sql);
        			
        		}

        	}

        	// remove stored blogs whose code is not in the downloaded list
        	if (updateCache) {
        		// The rows are read by their code and id columns; each row whose code equals no
        		// parsed blog's code is deleted. Example: stored A and B with only A downloaded
        		// deletes B; blogs with a null code never match.
        		MyDataStore st = db.resetCache();
        		if (st != null && st.getRowCount2() > 0) {
        			for (int it=0; it<st.getRowCount2(); it++) {
        				String xmlID = st.getStringAt(it, "code");
        				boolean refresh = false;
        				for (int id=0; id<this.blogs.size(); id++) {
        					blog = (MyBlog) this.blogs.get(id);
        					if (blog.code != null && blog.code.equals(xmlID)) {
        						refresh = true;
        						break;
        					}
        				}
        				if (!refresh) {
        					int blogID = st.getIntegerAt(it, "id");
        					String sql = "DELETE FROM blog WHERE id="+blogID;
        					db.execSql(sql);
        				}
        			}
        		}
        	}
        	
        	// Commits only after every insert, update and delete has run.
        	db.commitTransaction();
        	}

            saveBlogListCache();
            
        } catch (Throwable th) {
        	// The logged code is from whatever blog was last assigned, which may come from the
        	// delete loop rather than the write loop.
        	db.rollbackTransaction();
        	String xmlId = "";
        	if (blog != null) xmlId = blog.code;
        	MyUtil.logError(xmlId + "", th);
        }
    	}
        
    }
    
    /**
     * Writes the current urls and dates as a source document of blog elements in the format
     * parseBlogXml reads, then stamps the refresh time and version. Together these make the next
     * refresh compare dates against this list and let isUpToDate see this run.
     */
    private void saveBlogListCache() {
 
        String xml = "";
        {
            MyVector urls = this.urls;
            MyVector dates = this.dates;

            MyVector urlsIn = urls;
            MyVector datesIn = dates;

            StringBuilder sb = new StringBuilder();
            sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
            sb.append("\n");
            sb.append("<source>");
            sb.append("\n");
            for (int it=0; it<urlsIn.size(); it++) {
                String url = (String) urlsIn.get(it);
                Date date = null;
                // A missing or null date is written as the normalized current time, so every entry
                // carries a date.
                if (datesIn != null) {
                    if (datesIn.size() - 1 >= it) {
                        date = (Date) datesIn.get(it);
                    }
                }
                if (date == null) {
                    date = MyUtil.normalizeDate(MyUtil.now());
                }
                String dateS = MyUtil.formatDate(date);
                
                // The URL is escaped for the attribute; the date uses formatDate, and refresh
                // reads it back with parseDate when comparing.
                sb.append("<blog url=\""+MyHistory.escapeXml(url)+"\" date=\""+dateS+"\" />");
                sb.append("\n");
            }
            sb.append("</source>");
            sb.append("\n");
            
            xml = sb.toString();
        }
        
        // This is the list that the next non-forced refresh compares against source by source.
        AppUtil.installSettings.setProperty("BLOG_REFRESH_LAST_XML", xml);
        
        Date dateNow = MyUtil.now();
        AppUtil.installSettings.setProperty("BLOG_REFRESH_DATETIME", MyUtil.formatDate(dateNow));
        
        // This is the stamp that refresh and isUpToDate compare against 5.4.0.
        AppUtil.installSettings.setProperty("BLOG_REFRESH_PRGVERSION", "5.4.0");
        
    }
}
