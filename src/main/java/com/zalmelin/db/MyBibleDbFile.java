package com.zalmelin.db;

/**
 * A Bible module file (.bbl) as the module list loads it; everything is MyBibleDb's.
 */
public class MyBibleDbFile extends MyBibleDb {

	public MyBibleDbFile(String filePath) {
		super(filePath);
	}
}
