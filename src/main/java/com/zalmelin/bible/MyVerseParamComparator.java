package com.zalmelin.bible;

import java.util.Comparator;

/**
 * Orders verse codes (VerseParam.toCode, the verse keys of MyBookUtil.getVerseKey) or VerseParam
 * objects in Bible order: book, chapter, verse, then the range end.
 */
public class MyVerseParamComparator implements Comparator {

	@Override
	public int compare(Object o1, Object o2) {
		return toVerseParam(o1).compareTo(toVerseParam(o2));
	}

	static VerseParam toVerseParam(Object o) {
		if (o instanceof VerseParam) {
			return (VerseParam) o;
		}
		VerseParam vp = new VerseParam();
		if (o != null) {
			vp.parseCode(o.toString());
		}
		return vp;
	}
}
