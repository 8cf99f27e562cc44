/*
 * A plain HashSet under the program's own name; it adds only a no-argument constructor.
 */
package com.zalmelin.util;

import java.util.HashSet;

public class MyHashSet extends HashSet {

	public MyHashSet() {
		super();
	}
}
