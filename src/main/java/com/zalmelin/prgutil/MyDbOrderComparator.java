package com.zalmelin.prgutil;

import com.zalmelin.db.MyDb;

import java.util.Comparator;

/**
 * The order in which loaded modules of one kind are listed: by module type, without case. A
 * module without a type comes first.
 */
public class MyDbOrderComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return name(o1).compareToIgnoreCase(name(o2));
	}

	private static String name(Object o) {
		String name = o instanceof MyDb ? ((MyDb) o).getModuleType() : null;
		return name == null ? "" : name;
	}
}
