package com.zalmelin.bible;

import com.zalmelin.util.MyVector;

import java.util.Comparator;

/**
 * Orders Strong codes such as "G25" or "H430": by the letters before the number (without case),
 * then by the number's value, then by whatever follows it. A MyVector stands for a store row
 * searched at its first cell.
 */
public class MyStrongComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		String s1 = toText(o1);
		String s2 = toText(o2);
		int d1 = firstDigit(s1);
		int d2 = firstDigit(s2);
		int c = s1.substring(0, d1).compareToIgnoreCase(s2.substring(0, d2));
		if (c != 0) {
			return c;
		}
		int e1 = digitsEnd(s1, d1);
		int e2 = digitsEnd(s2, d2);
		long n1 = e1 > d1 ? Long.parseLong(s1.substring(d1, e1)) : -1;
		long n2 = e2 > d2 ? Long.parseLong(s2.substring(d2, e2)) : -1;
		if (n1 != n2) {
			return n1 < n2 ? -1 : 1;
		}
		return s1.substring(e1).compareToIgnoreCase(s2.substring(e2));
	}

	private static String toText(Object o) {
		if (o instanceof MyVector) {
			o = ((MyVector) o).size() == 0 ? null : ((MyVector) o).get(0);
		}
		return o == null ? "" : o.toString().trim();
	}

	private static int firstDigit(String s) {
		int i = 0;
		while (i < s.length() && !Character.isDigit(s.charAt(i))) {
			i++;
		}
		return i;
	}

	// at most 18 digits are read as the number, so the value fits a long
	private static int digitsEnd(String s, int from) {
		int i = from;
		while (i < s.length() && i - from < 18 && Character.isDigit(s.charAt(i))) {
			i++;
		}
		return i;
	}
}
