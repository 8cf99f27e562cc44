/*
 * Accepts every folder, and any file whose text after the last dot equals one of the extensions,
 * ignoring case.
 */
package com.zalmelin.uiutil;

import com.zalmelin.util.MyVector;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File chooser filter: folders, and files with one of the extensions (any case).
 */
public class MyFileFilter extends FileFilter {

	private final MyVector extensions;
	private final String description;

	public MyFileFilter(MyVector extensions, String description) {
		this.extensions = extensions;
		this.description = description;
	}

	@Override
	public boolean accept(File file) {
		if (file.isDirectory()) return true;
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		// A name with no dot has no extension and is refused; "a.tar.gz" gives "gz".
		if (dot == -1) return false;
		String extension = name.substring(dot + 1);
		for (int i = 0; i < extensions.size(); i++) {
			if (extension.equalsIgnoreCase((String) extensions.get(i))) return true;
		}
		return false;
	}

	@Override
	public String getDescription() {
		return description;
	}
}
