package com.zalmelin.db;

import com.zalmelin.prgutil.MyDbUtil;

/**
 * One dictionary entry as the dictionary panel shows it and the history keeps it: the
 * dictionary's name and the entry's index, with the entry's value (its code) and title, the
 * position in the entry and the search that led to it. Two params are equal when they name the
 * same entry of the same dictionary.
 */
public class MyDictParam implements Cloneable {
	public String dictName;
	public int index = -1;
	public int pos;
	public Object value;
	public String title;
	public Object searching;

	/**
	 * Reads value and title of the entry from its dictionary, when that is loaded.
	 */
	public final void load() {
		MyDictDb dict = MyDbUtil.getDictDb(dictName);
		if (dict != null && index >= 0) {
			MyDbItem item = ((MyDb) dict).getItem(index);
			value = item.getValue();
			title = item.getTitle();
		}
	}

	@Override
	public MyDictParam clone() {
		try {
			return (MyDictParam) super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof MyDictParam)) {
			return false;
		}
		MyDictParam p = (MyDictParam) o;
		return index == p.index && (dictName == null ? p.dictName == null : dictName.equals(p.dictName));
	}

	@Override
	public int hashCode() {
		return (dictName == null ? 0 : dictName.hashCode()) * 31 + index;
	}
}
