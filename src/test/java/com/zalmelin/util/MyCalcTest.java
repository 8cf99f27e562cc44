/*
 * Checks that MyCalc parses a search expression into tokens, including a localised AND word and a
 * trailing angle-bracket word, and evaluates it as set operations over row maps.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MyCalcTest {

	@TempDir
	Path dir;

	@BeforeEach
	void setHome() {
		System.setProperty("user.home", dir.toString());
	}

	/**
	 * Builds a map whose keys are the given row numbers, with null values, linked to a base map
	 * holding all rows.
	 */
	private static MyHashMap rows(MyHashMap base, int... keys) {
		MyHashMap map = new MyHashMap();
		map.baseMap = base;
		for (int k : keys)
			map.put(Integer.valueOf(k), null);
		return map;
	}

	@Test
	void searchWordsCombineAsRowSets() {
		MyCalc calc = new MyCalc(null);
		calc.allowComparison = false;
		calc.andText = "\u00c9S";
		calc.parse("a \u00c9S (b | c) AND NOT d <verse 2>", -1);
		assertEquals("<verse 2>", ((MyCalcToken) calc.tokens.get(calc.tokens.size() - 1)).getWord());
		calc.tokens.remove(calc.tokens.size() - 1);

		MyHashMap base = rows(null, 1, 2, 3, 4, 5);
		// In order, the words get a={1,2,3,4}, b={2}, c={3,4} and d={4,5}. b|c is {2,3,4}, AND
		// with a keeps {2,3,4}, and NOT d removes 4, leaving {2,3}.
		int[][] found = { { 1, 2, 3, 4 }, { 2 }, { 3, 4 }, { 4, 5 } };
		int w = 0;
		for (Object o : calc.tokens) {
			MyCalcToken token = (MyCalcToken) o;
			if (token.isWord())
				token.setMap(rows(base, found[w++]));
		}
		Set result = new TreeSet(((MyHashMap) calc.evaluate()).keySet());
		assertEquals(Set.of(2, 3), result);

		// An unclosed parenthesis passes parse and only fails in evaluate.
		calc.parse("a & (b", -1);
		assertThrows(MyCalcException.class, () -> calc.evaluate());
	}
}
