package com.zalmelin.util;

/**
 * This class offers a simple parser for HTML documents. It supports HTML
 * entities, so you <i>don't</i> need to preprocess the HTML source for
 * decoding entities.
 */
public class MyHTMLParser
{
/**
 * Rebuilt by every parse(); holds text elements and tags in input order.
 */
public MyVector elements; // each is a MyHtmlElement

/**
 * A vector of MyHtmlElement objects, which are currently open. It is
 * maintained by advance().
 * <p>
 * Don't rely on this exclusively, because it may not be accurate for HTML
 * that is not well formed.
 * <p>
 * At any time you may get the closest enclosing tag by looking at
 * <code>openStack.peek()</code>.
 */
public MyVector openStack;

/**
 * Index into the elements vector of the element last returned by advance().
 * It is set to -1 by parse(). Use hasNext() to determine if the next call of
 * advance() will return an element.
 */
public int position;

/**
 * Perform checking for closing tags?
 * <P>
 * If set, advance() marks a start tag as closed when no tag of the same name
 * follows it, or when the start tag is an input tag followed by another input
 * start tag.
 */
public boolean checkClosing = true;

/**
 * The currently open tags, maintained by trackOpenTag().
 */
public MyVector openTags;

/**
 * Decode entities in text? By default this is true. Turn this off, if you
 * don't want to get entities decoded to normal character strings.
 */
public boolean decodeEntities = true;

private boolean cdataAsText = false;

/**
 * If this is set to true, MyHTMLParser will store the raw html in
 * the MyHtmlElement.html variable.
 */
public boolean keepRaw = true;

/**
 * Names of attributes to ignore. If you set this to a list of attribute
 * names, then the parser will skip all those named attributes.
 */
public String[] ignoredAttributes = new String[] {};

/**
 * If set together with normalizeTags, the "/" of closed br and hr tags is
 * removed from their raw html.
 */
public boolean xhtmlMode = false;

/**
 * Decode attribute values? If set to true, then all the attribute values will
 * be decoded, with any entities replaced by their unicode characters.
 */
public boolean decodeAttributes = false;

/**
 * If true (the default), a CDATA block becomes a text element holding the
 * block contents. Otherwise it becomes an end tag named "cdata" whose raw
 * html is the whole block.
 */
private boolean cdataAsTextFlag = true;

/**
 * Normalize whitespace of the text elements and the tag names after parsing?
 */
public boolean normalizeTags = false;

/**
 * The element last returned by advance().
 */
private MyHtmlElement current;

/**
 * Whether the previous text element ended without a space; used while
 * normalizing.
 */
private boolean trailingSpace = false;

private String[] scratch;

/**
 * Create an array of elements out of the whole input string text.
 */
public final void parse(String text)
	{
	// A null text is parsed as empty and yields no elements.
	elements = new MyVector();
	if (text == null)
		text = "";
	try
		{
		// This String buffer is used for all sorts of string assembly.
		final StringBuilder sb = new StringBuilder(100);

		// Collects the raw html of one MyHtmlElement to be parsed.
		final StringBuilder elemRaw = new StringBuilder(
		100);
		MyHtmlElement element = null;
		MyHtmlElementAttribute elementAttribute = null;
		boolean inElement = false;
		boolean inElementName = false;
		boolean inAttributeName = false;
		boolean afterAttributeName = false;
		boolean inAttributeValue = false;
		boolean inComment = false;

		final int length = text.length();
		// Character state machine. Each state that handles a character sets cDone, so at most one
		// state consumes it. A character nobody consumes is appended to sb as text.
		for (int i = 0; i < length; i++)
			{
			final char c = text.charAt(i);

			// Past the end the lookahead reads as a space, so checks near the end never index out
			// of range.
			char cNext = ' ';
			if ((i + 1) < length)
				{
				cNext = text.charAt(i + 1);
				}

			char cNextNext = ' ';
			if ((i + 2) < length)
				{
				cNextNext = text.charAt(i + 2);
				}

			boolean cDone = false;
			if (inElement)
				{
				/* Read the Element */
				// First state: read the element name from the input.
				if (keepRaw)
					{
					// Every character inside a tag, including the closing '>', is collected before
					// the states below run.
					elemRaw.append(c);
					}

				if (inElementName)
					{
					// The name ends only at a space or a newline. A tab or carriage return stays
					// part of the name.
					if (c == ' ' || c == '\n')
						{
						element.tagName = sb.toString();
						sb.setLength(0);
						inElementName = false;
						}
					else if (c == '/' && sb.length() == 0)
						{
						/* Check for special </p> */
						element.startTag = false;
						element.endTag = true;
						}
					else if (c == '/' && sb.length() != 0)
						{
						// A '/' after the name, as in <br/>, marks the tag as an end tag too;
						// startTag is left as it was.
						element.endTag = true;
						element.tagName = sb.toString();
						sb.setLength(0);
						inElementName = false;
						}
					else if (c == '>')
						{
						element.tagName = sb.toString();
						sb.setLength(0);
						inElementName = false;
						inElement = false;

						/* Make sure to set the raw HTML code. */
						if (keepRaw)
							{
							element.html = elemRaw
							.toString();
							elemRaw.setLength(0);
							}

						elements.add(element);
						}
					else
						{
						sb.append(c);
						}
					cDone = true;
					}

				if (!cDone && inComment)
					{
					// The two increments plus the loop's own increment step past the whole "-->".
					if (c == '-'
					&& (cNext == '-' && cNextNext == '>'))
						{
						/* We are now outside of the comment block again */
						inComment = false;
						inElement = false;

						/* Skip the rest of the comment */
						i++;
						i++;
						}
					cDone = true;
					}

				// If we are already inside of name of an attribute, then we
				// expect to read the remainder of the name.
				if (!cDone && inAttributeName)
					{
					// A '/' also ends the name; the following characters are handled by the
					// after-name state.
					if (c == ' ' || c == '\n'
					|| c == '/')
						{
						inAttributeName = false;
						afterAttributeName = true;
						String attrName = sb
						.toString();
						elementAttribute.name = attrName;
						sb.setLength(0);
						}
					else if (c == '>')
						{
						inAttributeName = false;
						elementAttribute.name = sb
						.toString();
						sb.setLength(0);
						// An ignored attribute is dropped, but the tag still completes normally.
						// The same rule applies wherever an attribute is added below.
						if (!MyUtil.containsString(
						ignoredAttributes,
						elementAttribute.name))
							{
							if (decodeAttributes)
								{
								elementAttribute.value = decodeEntityText
								(elementAttribute.value);
								}
							element.attributes
							.add(elementAttribute);
							}
						inElement = false;
						if (keepRaw)
							{
							element.html = elemRaw
							.toString();
							elemRaw.setLength(0);
							}
						elements.add(element);
						}
					else if (c == '=')
						{
						elementAttribute.name = sb
						.toString();
						sb.setLength(0);
						inAttributeName = false;
						afterAttributeName = false;
						inAttributeValue = true;
						}
					else
						{
						sb.append(c);
						}
					cDone = true;
					}

				// First we expect to just read some white space and other
				// uninteresting stuff...
				if (!cDone && afterAttributeName)
					{
					// After a bare name, any character other than whitespace or '=' starts the
					// next attribute. The bare one is kept without a value being set here.
					if (c == '>')
						{
						afterAttributeName = false;
						sb.setLength(0);
						if (!MyUtil.containsString(
						ignoredAttributes,
						elementAttribute.name))
							{
							if (decodeAttributes)
								{
								elementAttribute.value = decodeEntityText
								(elementAttribute.value);
								}
							element.attributes
							.add(elementAttribute);
							}
						inElement = false;
						if (keepRaw)
							{
							element.html = elemRaw
							.toString();
							elemRaw.setLength(0);
							}
						elements.add(element);
						}
					else if (c == '=')
						{
						afterAttributeName = false;
						sb.setLength(0);
						inAttributeValue = true;
						}
					else if (c == ' ' || c == '\n')
						{
						// do nothing
						}
					else
						{
						afterAttributeName = false;
						sb.setLength(0);
						if (!MyUtil.containsString(
						ignoredAttributes,
						elementAttribute.name))
							{
							if (decodeAttributes)
								{
								elementAttribute.value = decodeEntityText
								(elementAttribute.value);
								}
							element.attributes
							.add(elementAttribute);
							}
						elementAttribute = new MyHtmlElementAttribute();
						inAttributeName = true;
						sb.append(c);
						}
					cDone = true;
					}

				// We got the attribute name and an equal sign, so *now* we
				// process what the attribute value is, accounting for quote
				// marks. An unquoted value ends at whitespace once something
				// has been collected.
				if (!cDone && inAttributeValue)
					{
					// The opening quote is the first character collected, so sb's first character
					// tells whether the value is quoted. For example, title="a b>" collects "a b>"
					// with the space and the '>' intact.
					if (MyUtil.left(sb, 1).equals(
					"\""))
						{
						if (c == '"' && MyUtil.left(sb, 1)
						.equals("\""))
							{
							sb.append(c);
							inAttributeValue = false;
							elementAttribute.value = sb
							.toString();
							// Strip off the leading and trailing
							// quotes...
							elementAttribute.value = elementAttribute.value
							.substring(1, elementAttribute.value
							.length() - 1);
							sb.setLength(0);
							if (!MyUtil.containsString(
							ignoredAttributes,
							elementAttribute.name))
								{
								if (decodeAttributes)
									{
									elementAttribute.value = decodeEntityText
									(elementAttribute.value);
									}
								element.attributes
								.add(elementAttribute);
								}
							}
						else
							{
							sb.append(c);
							}
						}
					else if (MyUtil.left(sb, 1)
					.equals("'"))
						{
						if (c == '\'' && MyUtil.left(sb, 1)
						.equals("'"))
							{
							sb.append(c);
							inAttributeValue = false;
							elementAttribute.value = sb
							.toString();
							// Strip off the leading and trailing
							// quotes...
							elementAttribute.value = elementAttribute.value
							.substring(1, elementAttribute.value
							.length() - 1);
							sb.setLength(0);
							if (!MyUtil.containsString(
							ignoredAttributes,
							elementAttribute.name))
								{
								if (decodeAttributes)
									{
									elementAttribute.value = decodeEntityText
									(elementAttribute.value);
									}
								element.attributes
								.add(elementAttribute);
								}
							}
						else
							{
							sb.append(c);
							}
						}
					else if ((c != ' ' && c != '\n' && (c != '/' || cNext != '>')) || sb
					.length() == 0)
						{
						if (c != '>')
							{
							sb.append(c);
							}
						else
							{
							inAttributeValue = false;
							elementAttribute.value = sb
							.toString();
							sb.setLength(0);
							if (!MyUtil.containsString(
							ignoredAttributes,
							elementAttribute.name))
								{
								if (decodeAttributes)
									{
									elementAttribute.value = decodeEntityText
									(elementAttribute.value);
									}
								element.attributes
								.add(elementAttribute);
								}
							inElement = false;
							if (keepRaw)
								{
								element.html = elemRaw
								.toString();
								elemRaw.setLength(0);
								}
							elements.add(element);
							}
						}
					else
						{
						// Whitespace or "/>" after a non-empty unquoted value ends the value, but the
						// tag stays open.
						inAttributeValue = false;
						elementAttribute.value = sb
						.toString();
						sb.setLength(0);
						if (!MyUtil.containsString(
						ignoredAttributes,
						elementAttribute.name))
							{
							if (decodeAttributes)
								{
								elementAttribute.value = decodeEntityText
								(elementAttribute.value);
								}
							element.attributes
							.add(elementAttribute);
							}
						}
					cDone = true;
					}

				// Finally: do not process any non-meaningful characters,
				// those being spaces and newlines.
				if (!cDone)
					{
					// Fallback between attributes: '/' marks a self-closing tag such as <br />,
					// and any other character starts a new attribute name.
					if (c == ' ' || c == '\n')
						{
						/* Whitespace, do not do anything. */
						}
					else if (c == '/')
						{
						/* HTML: '/' ... '>' */
						element.endTag = true;
						}
					else if (c == '>')
						{
						inElement = false;
						if (keepRaw)
							{
							element.html = elemRaw
							.toString();
							elemRaw.setLength(0);
							}
						elements.add(element);
						}
					else
						{
						sb.setLength(0);
						sb.append(c);
						elementAttribute = new MyHtmlElementAttribute();
						inAttributeName = true;
						}
					cDone = true;
					}
				} // if (inElement)

			// "<<" keeps the first '<' as text. Text pending in sb is flushed as its own element
			// before the tag starts.
			if (!cDone && c == '<' && cNext != '<')
				{
				// (2) The characters collected up to now had better be HTML
				// text between other html tokens...
				if (sb.length() != 0)
					{
					final MyHtmlElement element2 = new MyHtmlElement(
					sb.toString());
					sb.setLength(0);
					elements.add(element2);
					}

				element = new MyHtmlElement();
				inElement = true;
				inElementName = true;
				inAttributeName = false;
				afterAttributeName = false;
				inAttributeValue = false;
				inComment = false;
				// Requires i + 4 < length, so "<!--" must be followed by at least one more
				// character. The three increments plus the loop's increment move past "<!--", and
				// what follows is handled by the comment state.
				final String nextThree = ((cNext == '!'
				&& cNextNext == '-') && (i + 4) < length ? text
				.substring(i + 1, i + 4)
				: null);
				if ("!--".equals(nextThree))
					{
					/* This is a <!-- comment, we may ignore it. */
					inComment = true;
					inElementName = false;

					/* DON'T add this stuff as a '<!--' element: */

					/* Skip the <!-- */
					i++;
					i++;
					i++;
					}
				sb.setLength(0);

				/*
				 * Make sure to capture the raw HTML for this tag if we are
				 * configured to do so.
				 */
				if (keepRaw)
					{
					// The raw buffer restarts with this '<' because the collection above only runs
					// while inElement was already set.
					elemRaw.setLength(0);
					elemRaw.append(c);
					}

				cDone = true;

				// substring(i + 1, i + 9) is exactly "![CDATA[", so the content starts at i + 9.
				// For "<![CDATA[x]]>" at i = 0 the content is "x", idx2 is 10, and i becomes 12,
				// ending the loop at 13. Without "]]>" the block is parsed as an ordinary tag.
				final String nextNine = ((cNext == '!')
				&& (i + 8) < length ? text.substring(
				i + 1, i + 9) : null);
				int idx2;
				/* Find the end of the CDATA: */
				if ("![CDATA[".equals(nextNine)
				&& (idx2 = text.indexOf("]]>", i + 8)) != -1)
					{
					sb.append(text.substring(i + 9, idx2));
					inElement = false;
					inElementName = false;

					if (cdataAsTextFlag)
						{
						element.startTag = false;
						element.endTag = false;
						element.tagName = "cdata";
						element.hasText = true;
						element.text = sb
						.toString();
						}
					else
						{
						element.endTag = true;
						element.tagName = "cdata";

						/*
						 * Take care of recording the html for the cdata tag.
						 */
						if (keepRaw)
							{
							elemRaw
							.setLength(0);
							elemRaw
							.append(text
							.substring(
							i,
							idx2 + 3));
							element.html = elemRaw
							.toString();
							}
						}
					elements.add(element);
					sb.setLength(0);
					elemRaw.setLength(0);
					i = idx2 + 2;
					}
				}
			// Entities are only decoded in text, because tag states have already set cDone. An
			// unknown name, or no ';' within reach, leaves the '&' and the following characters as
			// plain text.
			if (!cDone && this.decodeEntities && c == '&')
				{
				// If we are doing entity checking...
				int k = -1;
				String entity = null;
				// This assembles entity...
				final StringBuilder sbEntity = new StringBuilder(6);

				for (int j = i + 1; j < length; j++)
					{
					final char eChar = text.charAt(j);
					k = j;
					if (eChar == ';')
						{
						if ((sbEntity.length() != 0)
						&& ((entity = decodeEntity(sbEntity
						.toString())) != null))
							{
							sb.append(entity);
							// This sets i to the ';', so the loop continues after the entity.
							i += k - i;
							cDone = true;
							}
						break;
						}

					sbEntity.append(eChar);

					// Read at most about ten chars...
					if (k > i + 9)
						break;
					}
				}
			if (!cDone)
				{
				sb.append(c);
				}
			} // for loop

		// Input that ends inside a tag keeps the tag's raw text collected so far as a text element
		// rather than a tag. This only happens when sb holds something.
		if (sb.length() > 0)
			{
			MyHtmlElement ensureElement;
			// Save any amount of text that is left over inside the
			// buffer...
			if (inElement)
				{
				ensureElement = new MyHtmlElement(elemRaw
				.toString());
				}
			else
				{
				ensureElement = new MyHtmlElement(sb
				.toString());
				}
			sb.setLength(0);
			elements.add(ensureElement);
			}

		// convert all tags to lower case
		MyHtmlElement e1;
		final int vlength = elements.size();
		// Elements are visited in order because normalizeElement carries trailingSpace from one
		// element to the next.
		for (int i = 0; i < vlength; i++)
			{
			e1 = (MyHtmlElement) elements.get(i);
			if (normalizeTags)
				{
				normalizeElement(e1);
				}
			else
				{
				if (e1.tagName != null)
					{
					e1.tagName = e1.tagName.toLowerCase();
					}
				}
			}

		// initialize the stepper
		openStack = new MyVector();
		// With position at -1, the first advance() returns element 0.
		position = -1; // effectively invalid position
		current = null;
		scratch = null;
		}
	catch (Throwable exception)
		{
		// On a failure, elements keeps what was collected so far, and openStack and position are
		// left as they were.
		MyUtil.handleException(exception);
		}
	}

/**
 * Decode a complete text string, example:<br>
 * &amp;quot;Text&amp;quot; becomes &quot;Text&quot;<br>
 * 
 * @param encodedText
 *           Text with HTML contents in it.
 */
private static String decodeEntityText(String encodedText)
	{
	// Empty input is returned unchanged.
	if (MyUtil.isEmpty(encodedText))
		{
		return encodedText;
		}

	/* Quickly run through the text and substitute the entities. */
	final int len = encodedText.length();
	final StringBuilder decoded = new StringBuilder(len);

	boolean subbed;
	for (int i = 0; i < len; i++)
		{
		subbed = false;
		final char currentChar = encodedText.charAt(i);
		String substitute;
		int idx2;
		if (currentChar == '&')
			{
			// Only the first ';' after the '&' is tried. Decoded output is not scanned again, so
			// "&amp;lt;" becomes "&lt;", not "<".
			idx2 = encodedText.indexOf(';', i + 1);
			if (idx2 != -1)
				{
				final String possibleEntity = encodedText
				.substring(i + 1, idx2);
				if ((substitute = decodeEntity(possibleEntity)) != null)
					{
					decoded.append(substitute);
					subbed = true;
					i = idx2;
					}
				}
			}
		if (!subbed)
			{
			decoded.append(currentChar);
			}
		}

	return decoded.toString();
	}

/**
 * Decides whether the entity corresponds to a known HTML character and
 * returns that character, or null.
 * <p>
 * Example:
 * <p>
 * decodeEntity("amp;") == "&", decodeEntity("uuml") == "ü",
 * decodeEntity("#34;") == "\"".
 * <p>
 * 
 * @param entity
 *           The contents between the '&' and the ';' of the entity.
 */
private static String decodeEntity(String entity)
	{
	int d;
	String substitute = null;

	// Accepts both "&amp;" and a bare "amp".
	if (entity.startsWith("&"))
		{
		entity = entity.substring(1);
		}

	if (entity.endsWith(";"))
		{
		entity = entity.substring(0, entity.length() - 1);
		}

	if (entity.length() == 0)
		{
		return null;
		}

	if (entity.charAt(0) == '#')
		{
		String number;
		// "#34" becomes '"'. The cast to char keeps only the low 16 bits of larger numbers, and a
		// number that converts to 0 gives null.
		if ((d = MyUtil.toInt(number = entity.substring(1))) == 0)
			{
			return null;
			}
		else
			{
			return (new StringBuilder().append((char) d)).toString();
			}
		}

	/* Just use a straight String comparison... */
	if (entity.equals("quot"))
		{
		substitute = ("\"");
		}
	else if (entity.equals("amp"))
		{
		substitute = ("&");
		}
	else if (entity.equals("lt"))
		{
		substitute = ("<");
		}
	else if (entity.equals("gt"))
		{
		substitute = (">");
		}
	else if (entity.equals("nbsp"))
		{
		substitute = ("\u00A0");
		}
	else if (entity.equals("tilde"))
		{
		substitute = ("\u02DC");
		}
	else if (entity.equals("ndash"))
		{
		substitute = ("\u2013");
		}
	else if (entity.equals("mdash"))
		{
		substitute = ("\u2014");
		}
	else if (entity.equals("lsquo"))
		{
		substitute = ("\u2018");
		}
	else if (entity.equals("rsquo"))
		{
		substitute = ("\u2019");
		}
	else if (entity.equals("sbquo"))
		{
		substitute = ("\u201A");
		}
	else if (entity.equals("ldquo"))
		{
		substitute = ("\u201C");
		}
	else if (entity.equals("rdquo"))
		{
		substitute = ("\u201D");
		}
	else if (entity.equals("bdquo"))
		{
		substitute = ("\u201E");
		}
	else if (entity.equals("euro"))
		{
		substitute = ("\u20AC");
		}
	else if (entity.equals("rsquo"))
		{
		substitute = ("\u2019");
		}
	else if (entity.equals("cent"))
		{
		substitute = ("\u00A2");
		}
	else if (entity.equals("pound"))
		{
		substitute = ("\u00A3");
		}
	else if (entity.equals("sect"))
		{
		substitute = ("\u00A7");
		}
	else if (entity.equals("uml"))
		{
		substitute = ("\u00A8");
		}
	else if (entity.equals("copy"))
		{
		substitute = ("\u00A9");
		}
	else if (entity.equals("reg"))
		{
		substitute = ("\u00AE");
		}
	else if (entity.equals("raquo"))
		{
		substitute = ("\u00BB");
		}
	else if (entity.equals("Aacute"))
		{
		substitute = ("\u00C1");
		}
	else if (entity.equals("aacute"))
		{
		substitute = ("\u00E1");
		}
	else if (entity.equals("Eacute"))
		{
		substitute = ("\u00C9");
		}
	else if (entity.equals("eacute"))
		{
		substitute = ("\u00E9");
		}
	else if (entity.equals("Iacute"))
		{
		substitute = ("\u00CD");
		}
	else if (entity.equals("iacute"))
		{
		substitute = ("\u00ED");
		}
	else if (entity.equals("Oacute"))
		{
		substitute = ("\u00D3");
		}
	else if (entity.equals("oacute"))
		{
		substitute = ("\u00F3");
		}
	else if (entity.equals("Odblac"))
		{
		substitute = ("\u0150");
		}
	else if (entity.equals("odblac"))
		{
		substitute = ("\u0151");
		}
	else if (entity.equals("Otilde"))
		{
		substitute = ("\u00D5");
		}
	else if (entity.equals("otilde"))
		{
		substitute = ("\u00F5");
		}
	else if (entity.equals("Ouml"))
		{
		substitute = ("\u00D6");
		}
	else if (entity.equals("ouml"))
		{
		substitute = ("\u00F6");
		}
	else if (entity.equals("Uacute"))
		{
		substitute = ("\u00DA");
		}
	else if (entity.equals("uacute"))
		{
		substitute = ("\u00FA");
		}
	else if (entity.equals("Udblac"))
		{
		substitute = ("\u0170");
		}
	else if (entity.equals("udblac"))
		{
		substitute = ("\u0171");
		}
	else if (entity.equals("Uuml"))
		{
		substitute = ("\u00DC");
		}
	else if (entity.equals("uuml"))
		{
		substitute = ("\u00FC");
		}

	return substitute;
	}

/**
 * Get the mutable element at the requested index.
 */
public final MyHtmlElement getElement(int requestedIndex)
	{
	return (MyHtmlElement) elements.get(requestedIndex);
	}

/**
 * Adds a start tag to openTags, or removes the first open tag of the same
 * name for an end tag. Tags that are both start and end are ignored.
 */
public final void trackOpenTag(MyHtmlElement el)
	{
	if (openTags == null)
		{
		// Created lazily on the first tracked tag.
		openTags = new MyVector();
		}

	if (el.startTag && el.endTag)
		{
		return;
		}

	if (el.startTag)
		{
		openTags.add(el);
		}
	else if (el.endTag)
		{
		MyHtmlElement tokOpen;
		// Removes the earliest open tag of that name, not the most recent one, comparing names
		// case-sensitively. An end tag with no match is ignored.
		for (int i = 0; i < openTags.size(); i++)
			{
			tokOpen = (MyHtmlElement) openTags.get(i);
			if (el.tagName.equals(tokOpen.tagName))
				{
				// found a match, we will remove it
				openTags.removeAt(i);
				break;
				}
			}
		}
	}

/**
 * Search backwards from the given offset for a tag of the given name.
 * 
 * @param tokens
 *           Vector of MyHtmlElement objects to search.
 * @param tagName
 *           The desired tag name, compared ignoring case.
 * @param startingOffset
 *           The offset to start backwards from.
 */
public static MyHtmlElement findPreviousTag(MyVector tokens, String tagName,
	int startingOffset)
	{
	return findPreviousTagWithAttr(tokens, tagName, null, null, startingOffset);
	}

/**
 * Search backwards from the given offset for a tag of the given name which,
 * if attrName is not null, has the given attribute value.
 * 
 * @param tokens
 *           Vector of MyHtmlElement objects to search.
 * @param tagName
 *           The desired tag name, compared ignoring case.
 * @param attrName
 *           Name of an attribute that has to be present, or null.
 * @param attrValue
 *           The value the attribute has to have.
 * @param startingOffset
 *           The offset to start backwards from.
 */
public static MyHtmlElement findPreviousTagWithAttr(MyVector tokens,
	String tagName, String attrName, String attrValue, int startingOffset)
	{

	MyHtmlElement elem = null;
	// startingOffset is inclusive and must be a valid index.
	for (int i = startingOffset; i >= 0; i--)
		{
		elem = (MyHtmlElement) tokens.get(i);
		if (elem.tagName.equalsIgnoreCase(tagName))
			{
			/* The tag was found, but may not have the attribute */
			if (attrName == null)
				{
				return elem;
				}

			if (elem.matchesAttribute(attrName, attrValue))
				{
				return elem;
				}
			}
		}

	return null;
	}

/**
 * Search forwards from the given offset for a tag of the given name which,
 * if attrName is not null, has the given attribute value.
 * 
 * @param tokens
 *           Vector of MyHtmlElement objects to search.
 * @param tagName
 *           The desired tag name, compared ignoring case.
 * @param attrName
 *           Name of an attribute that has to be present, or null.
 * @param attrValue
 *           The value the attribute has to have.
 * @param startingOffset
 *           The offset to start forwards from.
 */
public static MyHtmlElement findNextTagWithAttr(MyVector tokens,
	String tagName, String attrName, String attrValue, int startingOffset)
	{

	MyHtmlElement elem = null;
	// startingOffset is inclusive; an offset at or beyond the size returns null.
	for (int i = startingOffset, length = tokens.size(); i < length; i++)
		{
		elem = (MyHtmlElement) tokens.get(i);
		if (elem.tagName.equalsIgnoreCase(tagName))
			{
			/* The tag was found, but may not have the attribute */
			if (attrName == null)
				{
				return elem;
				}

			if (elem.matchesAttribute(attrName, attrValue))
				{
				return elem;
				}
			}
		}

	return null;
	}

/**
 * Return the next element for processing from the document elements. When the
 * system starts off, <code>position</code> equals <code>-1</code>.
 * <p>
 * This method also maintains <code>openStack</code> for the element returned
 * by the previous call.
 * <p>
 * When this method returns <code>null</code>, then the end has been
 * reached. Note that the first time you must call <code>advance()</code> to
 * get to the first element (at position <code>0</code>).
 */
public final MyHtmlElement advance()
	{

	final MyVector tokens = elements;

	// openStack is updated for the element returned by the previous call, so right after advance()
	// it does not yet include the returned element. Tags that are both start and end are never
	// pushed.
	if (current != null && !current.hasText)
		{ // not a text element
		// Take care of registering the current node in the current
		// context:
		if (current.startTag && !current.endTag)
			{
			openStack.add(current);
			}
		else if (!current.startTag && current.endTag)
			{
			// take care of closing the most recently opened tag here,
			// if we can
			if (openStack.size() != 0)
				{
				final MyHtmlElement topToken = (MyHtmlElement) openStack
				.peek();
				// An end tag pops only when it matches the top. A mismatched end tag leaves the
				// stack unchanged.
				if (current.tagName.equals(topToken.tagName))
					{
					openStack.pop();
					}
				}
			}
		}

	if (!hasNext())
		{
		// At the end, current becomes null, so further calls skip the stack update and keep
		// returning null.
		current = null;
		return current;
		}

	// advance the position
	this.position++;
	current = (MyHtmlElement) tokens.get(position);

	if (current != null && !current.hasText)
		{
		final MyHtmlElement tempToken = current;
		if (checkClosing)
			{
			// This may set endTag on the element, which keeps it off openStack on the next call.
			checkInlineClose(tempToken);
			}
		}

	return current;
	}

/**
 * Get some consecutive tokens as raw HTML; text tokens contribute their text.
 */
public final String getHtml(int e1, int e2)
	{
	final StringBuilder sb = new StringBuilder(100);
	MyHtmlElement tok;
	// Both e1 and e2 are inclusive.
	for (int i = e1; i <= e2; i++)
		{
		tok = (MyHtmlElement) getElement(i);

		if (tok.hasText)
			{
			// This token is a text string:
			sb.append(tok.text);
			continue;
			}

		// html is only filled while keepRaw was set during parse().
		sb.append(tok.html);
		}

	return sb.toString();
	}

/**
 * Marks a start tag as closed if no tag of the same name follows it, or if it
 * is an input tag followed by another input start tag.
 */
public final void checkInlineClose(MyHtmlElement current2)
	{
	if (current2.startTag && !current2.endTag)
		{
		// Searches the rest of the document from position + 1, ignoring case, so it is only
		// meaningful for the element at the current position. For example, an <img> with no later
		// img tag gets endTag set permanently.
		MyHtmlElement next = findNextTagWithAttr(this.elements,
		current2.tagName, null, null, this.position + 1);
		if (next == null)
			{
			current2.endTag = true;
			return;
			}
		// Any later input tag counts here, whether it is the next one or further on.
		if ("input".equals(current2.tagName) && next.startTag)
			{
			current2.endTag = true;
			}
		}
	}

/**
 * Is there a next element available to process. This check checks that the
 * current position + 1 offset is not beyond the valid range of tokens.
 * <p>
 * You may call this method at any time to see if there is a next element that
 * will be returned by <code>advance()</code>.
 */
public final boolean hasNext()
	{
	// With no elements, size - 1 is -1, so this is false even at position -1.
	if ((this.position + 1) > this.elements.size() - 1)
		{
		return false;
		}

	return true;
	}

/**
 * Peek at an element relative to the current position. For example,
 * peekElement(0) will return the element at the current position and
 * peekElement(1) the one after it.
 * 
 * @return The element with a position relative to the current position, or
 *         null beyond the end.
 */
public final MyHtmlElement peekElement(int offset)
	{
	// Only the upper end is bounded; position + offset must not be negative.
	if (this.position + offset > this.elements.size() - 1)
		{
		return null;
		}

	return (MyHtmlElement) this.elements.get(position + offset);
	}

/**
 * Lower-cases the tag name, normalizes the whitespace of text elements and
 * resets the trailing-space state on block tags such as br, p, hr, td, h1-h6
 * and li.
 */
private void normalizeElement(MyHtmlElement e1)
	{
	if (e1.tagName != null)
		{
		e1.tagName = e1.tagName.toLowerCase();
		}

	e1.updateTextNonHtml(this.trailingSpace);

	if (!e1.startTag && !e1.endTag)
		{
		// Handle some text...
		if (e1.textNonHtml.length() != 0)
			{
			// Check for a leading space...
			if (e1.textNonHtml.charAt(0) == ' ' && !this.trailingSpace)
				{
				e1.textNonHtml = e1.textNonHtml.substring(1);
				}
			}

		if (e1.textNonHtml.length() != 0)
			{
			if (e1.textNonHtml.charAt(e1.textNonHtml.length() - 1) == ' ')
				{
				this.trailingSpace = false;
				}
			else
				{
				this.trailingSpace = true;
				}
			}

		return;
		}

	// Check if this is a </br >, <br />, <hr />
	if (e1.tagName.equals("br"))
		{
		if (e1.endTag && this.xhtmlMode)
			{
			/* Get rid of any XHTML-like syntax: */
			e1.html = MyUtil.replaceString(e1.html, " /", ""); // XHTML
			e1.html = MyUtil.replaceString(e1.html, "/", ""); // XHTML
			}
		this.trailingSpace = false;
		e1.startTag = true;
		e1.endTag = true;
		}
	else if (e1.tagName.equals("p"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("hr"))
		{
		if (e1.endTag && this.xhtmlMode)
			{
			e1.html = MyUtil.replaceString(e1.html, " /", ""); // XHTML
			e1.html = MyUtil.replaceString(e1.html, "/", ""); // XHTML
			}
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("td"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h1"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h2"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h3"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h4"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h5"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("h6"))
		{
		this.trailingSpace = false;
		}
	else if (e1.tagName.equals("li"))
		{
		this.trailingSpace = false;
		}
	}

/**
 * Here we change the spaces in a text String to HTML spaces.
 */
public static String encodeSpaces(String inputString)
	{
	// Convert NBSP to regular space.
	if (inputString.indexOf("\u00A0") != -1)
		{
		// Non-breaking spaces are turned into plain spaces first, so they pass through the same
		// run encoding.
		inputString = MyUtil.replaceString(inputString, "\u00A0", " ");
		}

	if (inputString.startsWith(" "))
		{
		// A single leading space becomes "&nbsp;".
		inputString = "&nbsp;" + inputString.substring(1);
		}

	if (inputString.indexOf("  ") != -1)
		{
		// Longer runs are replaced first so the shorter patterns do not split them. Each run keeps
		// one plain space at its end: three spaces become "&nbsp;&nbsp; ".
		inputString = MyUtil.replaceString(inputString, "     ",
		"&nbsp;&nbsp;&nbsp;&nbsp; ");
		inputString = MyUtil.replaceString(inputString, "    ",
		"&nbsp;&nbsp;&nbsp; ");
		inputString = MyUtil.replaceString(inputString, "   ",
		"&nbsp;&nbsp; ");
		inputString = MyUtil.replaceString(inputString, "  ",
		"&nbsp; ");
		inputString = MyUtil.replaceString(inputString, "  ",
		"&nbsp; ");
		}
	return inputString;
	}

/**
 * Escapes the characters that HTML text cannot hold as they are: &, <, > and ".
 */
public static String escapeHtml(String text)
	{
	final StringBuilder sb = new StringBuilder(text.length() + 16);
	for (int i = 0; i < text.length(); i++)
		{
		final char c = text.charAt(i);
		if (c == '&')
			sb.append("&amp;");
		else if (c == '<')
			sb.append("&lt;");
		else if (c == '>')
			sb.append("&gt;");
		else if (c == '"')
			sb.append("&quot;");
		else
			sb.append(c);
		}
	return sb.toString();
	}

}
