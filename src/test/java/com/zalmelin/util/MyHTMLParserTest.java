/*
 * Checks that MyHTMLParser splits a fragment into elements, lowercases tag names, matches
 * attribute names in any case, keeps each tag's source text and decodes entities in text. It also
 * checks that advance walks the elements while openStack tracks the tags still open.
 */
package com.zalmelin.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.zalmelin.ModuleFixture;

import org.junit.jupiter.api.Test;

class MyHTMLParserTest extends ModuleFixture.TempHome {

	@Test
	void fragmentGivesTagsAttributesAndDecodedText() {
		MyHTMLParser parser = new MyHTMLParser();
		parser.parse("<P Class=\"verse\" id=v1>Tom &amp; Jerry&nbsp;<a href=http://x.example/y>link</a></p>");

		// The six elements are <p>, the text, <a>, "link", </a> and </p>.
		assertEquals(6, parser.elements.size());
		MyHtmlElement p = parser.getElement(0);
		assertTrue(p.startTag);
		assertEquals("p", p.tagName);
		assertEquals("verse", p.getAttributeValue("class"));
		assertEquals("v1", p.getAttributeValue("ID"));
		assertEquals("<P Class=\"verse\" id=v1>", p.html);
		assertEquals("Tom & Jerry\u00a0", parser.getElement(1).text);
		assertEquals("http://x.example/y", parser.getElement(2).getAttributeValue("href"));
		assertTrue(parser.getElement(4).endTag);
		assertEquals("a", parser.getElement(4).tagName);
		assertNull(p.getAttributeValue("title"));
		// a copy's attributes are its own
		MyHtmlElement copy = (MyHtmlElement) p.clone();
		copy.setAttribute("class", "note");
		copy.setAttribute("title", "t");
		assertEquals("verse", p.getAttributeValue("class"));
		assertNull(p.getAttributeValue("title"));
		assertEquals("note", copy.getAttributeValue("class"));

		// walking keeps the enclosing tags on openStack
		MyHtmlElement e;
		// This loop stops at the first text element, "Tom & Jerry". The two calls after it pass
		// the <a> start tag and reach "link", with <p> and <a> both still open.
		while ((e = parser.advance()) != null && !e.hasText)
			;
		parser.advance();
		e = parser.advance();
		assertEquals("link", e.text);
		assertEquals(2, parser.openStack.size());
	}
}
