/*
 * Checks how MySqlParser.main splits a SQL script into statements by capturing what it prints and
 * matching the printed sqlFulls and sqlTypes lists. Each test points System.out at a buffer, and
 * restoreOut puts the saved stream back after every test, so a failed assertion still leaves the
 * console as it was.
 */
package com.zalmelin.uiutil;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MySqlParserTest {

	@TempDir
	Path dir;

	private final PrintStream out = System.out;

	@BeforeEach
	void setHome() {
		// user.home points at a fresh temporary directory, so code that reads the home directory
		// during the run sees an empty one.
		System.setProperty("user.home", dir.toString());
	}

	@AfterEach
	void restoreOut() {
		System.setOut(out);
	}

	@Test
	void scriptIsSplitAtSemicolonsAndLoneGoOnly() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		// Semicolons inside quotes, after "--" and inside the block comment do not cut, nor does
		// the GO that follows "--". Only the first ";" and the GO alone on its line cut, giving
		// three statements. The types list shows the separator before each statement: none, ";"
		// and "GO".
		MySqlParser.main(new String[] {
				"select 'a;b' from t; -- note; GO\nselect 2 /* c; d */\nGO\ninsert into x values(';')" });
		String printed = log.toString();
		assertTrue(printed.contains("sqlFulls:[select 'a;b' from t,  -- note; GO\nselect 2 /* c; d */\n, insert into x values(';')]"),
				printed);
		assertTrue(printed.contains("sqlTypes:[, ;, GO]"), printed);
	}

	@Test
	void sharpSAndCommentInParenthesesKeepTheCuts() {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setOut(new PrintStream(log, true));
		// A non-ASCII letter and an apostrophe inside a line comment within parentheses must not
		// move or stop the cut at the following semicolon.
		MySqlParser.main(new String[] { "select stra\u00dfe from t; select 2" });
		MySqlParser.main(new String[] { "select f(a -- it's\n, b) from t; select 2" });
		String printed = log.toString();
		assertTrue(printed.contains("sqlFulls:[select stra\u00dfe from t,  select 2]"), printed);
		assertTrue(printed.contains("sqlFulls:[select f(a -- it's\n, b) from t,  select 2]"), printed);
	}
}
