package stubs;

import java.io.File;

/**
 * Stand-in for the news host www.modules.example. It serves the files of its data folder by their
 * path under the host: the list download/module/blogs.xml (a source element with one blog element
 * per news file, with url and date) and the news files it lists (blog elements with code, title,
 * subtitle, text and the popup fields), like the module site serves its files.
 */
public class NewsHostStandIn extends ModuleSiteStandIn {

	public NewsHostStandIn(File folder) {
		super(folder);
	}
}
