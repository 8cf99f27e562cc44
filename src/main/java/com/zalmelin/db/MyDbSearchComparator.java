package com.zalmelin.db;

import com.zalmelin.util.MyVector;

import java.util.Comparator;

/**
 * The order of a module's words: the words compared without the module's delimiter characters and
 * without case, so a typed "EARTH" finds "earth" (words equal so keep their order in a stable sort).
 * MyMakeDb sorts the word store with it and the readers binary-search the store with it, so both
 * must use this one order.
 * A MyVector stands for a store row searched at its first cell.
 */
public class MyDbSearchComparator implements Comparator {
	private String delims;

	public MyDbSearchComparator() {
		this("", "", "");
	}

	public MyDbSearchComparator(String nonSearchableDelims, String searchableDelims, String allDelims) {
		delims = allDelims;
		if (delims == null || delims.length() == 0) {
			delims = (nonSearchableDelims == null ? "" : nonSearchableDelims)
					+ (searchableDelims == null ? "" : searchableDelims);
		}
	}

	@Override
	public int compare(Object o1, Object o2) {
		return strip(toText(o1)).compareTo(strip(toText(o2)));
	}

	private static String toText(Object o) {
		if (o instanceof MyVector) {
			o = ((MyVector) o).size() == 0 ? null : ((MyVector) o).get(0);
		}
		return o == null ? "" : o.toString();
	}

	private String strip(String s) {
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (delims.indexOf(c) == -1) {
				sb.append(Character.toLowerCase(c));
			}
		}
		return sb.toString();
	}
}
