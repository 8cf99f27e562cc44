package com.zalmelin.util;

import java.util.Collections;

/**
 * A tree of keys (codes) over a flat properties store. A list code keeps its entries under
 * "key.0", "key.1" and so on, at most maxSize of them; other codes keep one value under "key".
 */
public class MyPropertiesTree {

	public MyProperties properties;
	public String rootKey;

	private final MyVector codes = new MyVector();

	public MyPropertiesTree(MyProperties properties, String rootKey) {
		this.properties = properties;
		this.rootKey = rootKey;
	}

	public class Code {

		public String key;
		public Code parent;
		// values are stored with MyUtil.encodeProtected
		public boolean encoded = false;
		public boolean list;
		public int maxSize = Integer.MAX_VALUE;
		public MyVector values = new MyVector();

		public Code(String key, boolean list) {
			this.key = key;
			this.list = list;
		}

		/**
		 * The key within the store: the parent's key and this key joined by ".".
		 */
		public String getKey() {
			return parent == null ? key : parent.getKey() + "." + key;
		}
	}

	public void addCode(Code parent, Code code) {
		code.parent = parent;
		codes.add(code);
	}

	public Code getCode(String key) {
		for (int i = 0; i < codes.size(); i++) {
			Code code = (Code) codes.get(i);
			if (code.getKey().equals(key)) return code;
		}
		return null;
	}

	/**
	 * Reads the values of every code from the store.
	 */
	public void load() {
		for (int i = 0; i < codes.size(); i++) {
			Code code = (Code) codes.get(i);
			code.values = new MyVector();
			if (code.list) {
				for (int n = 0; n < code.maxSize; n++) {
					String value = properties.getProperty(code.getKey() + "." + n);
					if (value == null) break;
					code.values.add(code.encoded ? MyUtil.decodeProtected(value) : value);
				}
			} else {
				String value = properties.getProperty(code.getKey());
				if (value != null) code.values.add(code.encoded ? MyUtil.decodeProtected(value) : value);
			}
		}
	}

	/**
	 * Adds the value to a list code as its newest entry and writes the list to the store. An equal
	 * older entry is dropped, and beyond maxSize the oldest entries go.
	 */
	public void addValue(Code code, String value) {
		int oldSize = code.values.size();
		code.values.remove(value);
		code.values.add(value);
		while (code.values.size() > code.maxSize) code.values.removeAt(0);
		for (int n = 0; n < code.values.size(); n++) {
			String v = (String) code.values.get(n);
			properties.setProperty(code.getKey() + "." + n, code.encoded ? MyUtil.encodeProtected(v) : v);
		}
		for (int n = code.values.size(); n < oldSize; n++) properties.remove(code.getKey() + "." + n);
	}

	/**
	 * The loaded values of the code with the given key (code itself or another code), newest last
	 * unless reverse is set.
	 */
	public MyVector getValues(Code code, String key, boolean reverse) {
		Code c = code.getKey().equals(key) ? code : getCode(key);
		MyVector values = new MyVector();
		if (c != null) values.addAll(c.values);
		if (reverse) Collections.reverse(values);
		return values;
	}
}
