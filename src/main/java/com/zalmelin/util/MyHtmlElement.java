package com.zalmelin.util;

/**
 * A html tag element
 * A text tag has:
 *	text 
 *	hasText=true
 * An beginning tag has:
 *	tagName, attributes, startTag=true
 * An end tag has:
 *	tagName, endTag=true
 *
**/

public class MyHtmlElement implements Cloneable  {

	//fields
	public String text="";  
	public String textNonHtml="";  //the text converted to plain text
	public String html="";  //the html representation of the element 
	public String tagName="";
	public MyVector attributes=new MyVector(0, (byte) 0);
	public boolean startTag=false;
	public boolean endTag=false;
	public boolean hasText=false;
	
	//methods
	
	@Override
	public Object clone(){
		try{
			// The copy gets attributes of its own, so setting one on it leaves the original as it is.
			MyHtmlElement copy = (MyHtmlElement) super.clone();
			copy.attributes = new MyVector(0, (byte) 0);
			for (int i = 0; i < attributes.size(); i++) {
				MyHtmlElementAttribute attr = (MyHtmlElementAttribute) attributes.get(i);
				copy.addAttribute(attr.name, attr.value);
			}
			return copy;
		}
		catch (CloneNotSupportedException e){
			throw new Error("Cloning not allowed.");
		}
	}	

	public MyHtmlElement(){
		// The text constructor leaves startTag false, which sends updateTextNonHtml to the text
		// branch.
		this.startTag = true;  //default value
	}

	public MyHtmlElement(String text){
		this.text = text;
		this.hasText = true;
	}

	/**
	 * Only the first parsed element is returned; null when the parser found none.
	 */
	public static MyHtmlElement parse(String origText) {
		MyHTMLParser parser = new MyHTMLParser();
		parser.parse(origText);
		if (parser.elements.size() > 0)
			return (MyHtmlElement)parser.elements.get(0);
		else
			return null;
	}//parse

	/*
	 * create a plain text representation of the tag element
	 * 
	 *	@param blockBreak whether a starting p tag produces a line break
	**/
	protected final void updateTextNonHtml(boolean blockBreak) {
		// Only the tags listed below yield a line break; every other tag yields an empty string.
		if (startTag || endTag) {
			textNonHtml = "";
			if (this.tagName.equals("br")) {
				textNonHtml = "\n";
			}
			else if (this.tagName.equals("p")) {
				if (endTag)
					textNonHtml = "\n"; 
				else {
					// A starting p gives a line break only when blockBreak is set; a closing p
					// always does.
					if (blockBreak)
						textNonHtml = "\n";  
				}
			}
			else if (this.tagName.equals("hr")) {
				textNonHtml = "\n";
			}
			else if (this.tagName.equals("td")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h1")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h2")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h3")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h4")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h5")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("h6")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
			else if (this.tagName.equals("li")) {
				if (endTag)
					textNonHtml = "\n"; 
				else
					textNonHtml = "\n"; 
			}
		}
		else { 
			//process text tag
			int srcLen = text.length();  
			StringBuilder bufTextNonHtml = new StringBuilder(srcLen);
			char chLast = 32;
			for (int i = 0; i < srcLen; i++) {
				char ch = text.charAt(i);
				// Tabs, newlines and every other char up to 32 count as a space, so they also
				// collapse into one.
				if (ch <= 32)
					ch = 32;  //control chars become spaces
				// chLast starts as a space, but i != 0 keeps a leading space, so a run of leading
				// blanks becomes one space rather than none.
				boolean addChar = true;
				//collapse consecutive spaces
				if ((i != 0) && (ch == 32) && (chLast == 32))
					addChar = false;
				// Entities are tried longest first (6, 5, then 4 chars), and each later test needs
				// addChar still true, so at most one entity matches. Moving i to the last char of
				// the entity lets the loop increment land on the char after ';'. Other entities
				// stay as they are.
				if (ch == '&') {
					//remove special html chars:
					if (addChar && (i + 6 <= srcLen))
					{
						String srcHappen = text.substring(i, i + 6);
						if (srcHappen.equals("&nbsp;"))
						{
							// The non-breaking space is above 32, so it is never merged with
							// neighbouring spaces.
							bufTextNonHtml.append("\u00A0");
							addChar = false;
							i+=5;
						}
						else if (srcHappen.equals("&quot;"))
						{
							bufTextNonHtml.append("\"");
							addChar = false;
							i+=5;
						}
					}
					if (addChar && (i + 5 <= srcLen))
					{
						String srcHappen = text.substring(i, i + 5);
						if (srcHappen.equals("&amp;"))
						{
							bufTextNonHtml.append("&");
							addChar = false;
							i+=4;
						}
					}
					if (addChar && (i + 4 <= srcLen))
					{
						String srcHappen = text.substring(i, i + 4);
						if (srcHappen.equals("&lt;"))
						{
							bufTextNonHtml.append("<");
							addChar = false;
							i+=3;
						}
						else if (srcHappen.equals("&gt;"))
						{
							bufTextNonHtml.append(">");
							addChar = false;
							i+=3;
						}
					}
				}
				if (addChar)
					bufTextNonHtml.append(ch);
				// chLast stays '&' after an entity, so a space right after it is kept.
				chLast = ch;
			}
			textNonHtml = bufTextNonHtml.toString();
		}
	}//updateTextNonHtml

	@Override
	public String toString() {
		String strDesc = "";
		if (startTag)
			strDesc += "START TAG ";
		if (endTag)
			strDesc += "END TAG ";
		if (startTag || endTag)
			strDesc += "  ";
		if (hasText) {
			strDesc += "TEXT:*" + text + "*";
			strDesc += "  TEXTNONHTML:*" + textNonHtml + "*";
		}
		if (! MyUtil.isEmpty(tagName))
			strDesc += "  tagName:" + tagName;
		if (attributes.size() != 0)
			strDesc += "  attr:" + attributes;
		return strDesc;
	}
	
	
//Attributes
	
	/**
	 * Finds an attribute by name (case insensitive)
	**/
	public final MyHtmlElementAttribute findAttribute(String attrName) {
		MyHtmlElementAttribute attr;
		attrName = attrName.toUpperCase();
		for (int i = 0; i < attributes.size(); i++) {
			attr = (MyHtmlElementAttribute)attributes.get(i);
			if (attrName.equals(attr.name.toUpperCase()))
				return attr;
		}
		return null;
	}//findAttribute
	
	public final String getAttributeValue(String attrName) {
		MyHtmlElementAttribute attr = findAttribute(attrName);
		if (attr != null)
			return attr.value;
		else
			return null;
	}//getAttributeValue

	/**
	 * Sets an attribute (case insensitive). No matter if the attribute already
	 * exists or not. An empty value removes the attribute.
	 */
	public final void setAttribute(String attrName, String attrValue) {
		// Only the first attribute with that name is removed or updated; a duplicate added through
		// addAttribute stays.
		if (MyUtil.isEmpty(attrValue)) {
			attrName = attrName.toUpperCase();
			for (int i = 0; i < attributes.size(); i++) {
				MyHtmlElementAttribute attr = (MyHtmlElementAttribute)attributes.get(i);
				if (attrName.equals(attr.name.toUpperCase())) {
					attributes.removeAt(i);
					return;
				}
			}//for
		}
		else {
			MyHtmlElementAttribute attr = findAttribute(attrName);
			if (attr != null)
				attr.value = attrValue;
			else {
				attr = new MyHtmlElementAttribute();
				attr.name = attrName;
				attr.value = attrValue;
				attributes.add(attr);
			}
		}
	}//setAttribute

	/*
	 * checks if the object has an attribute (case insensitive)
	 */
	public final boolean hasAttribute(String attrName) {
		return matchesAttribute(attrName, null);
	}//hasAttribute

	
	/*
	 * checks if the object has an attribute (case insensitive) and the attribute
	 * has a certain value
	*/ 
	public final boolean matchesAttribute(String attrName, String attrValue) {
		// A null name counts as a match, so hasAttribute(null) returns true.
		if (attrName == null)
			return true;
		attrName = attrName.toUpperCase();
		if (attrValue != null)
			attrValue = attrValue.toUpperCase();
		for (int i = 0; i < attributes.size(); i++) {
			MyHtmlElementAttribute attr = (MyHtmlElementAttribute)attributes.get(i);
			// Only the first attribute with a matching name decides the result, even when a later
			// duplicate has the wanted value.
			if (attrName.equals(attr.name.toUpperCase())) {
				if (attrValue == null)
					return true; //attr found
				else//check if attribute equals atrValue:
					if (MyUtil.compare((Object) attr.value, (Object) attrValue, true) == 0)
						return true;
					else
						return false; //value not matching
			}
		}
		return false;
	}//matchesAttribute

	/**
	 * The attributes are added to the tag in the sequence in which the calls to
	 * addAttribute() occur
	**/
	public final void addAttribute(String attrName, String attrValue) {
		// Unlike setAttribute, no check for an existing name, so duplicates can occur.
		MyHtmlElementAttribute attr = new MyHtmlElementAttribute();
		attr.name = attrName;
		attr.value = attrValue;
		attributes.add(attr);
	}
	
	public final int getAttributeCount() {
		return attributes.size();
	}//getAttributeCount
	
	/*
	 * builds value of .html from the tagName and the attribute list
	 */
	public final void buildTag() {
		StringBuilder buf = new StringBuilder(50);
		buf.append("<");
		// An end tag with attributes is written as self-closing instead, e.g. tagName "br" with
		// clear="all" gives <br clear="all" />, while without attributes it gives </br>.
		if (endTag && (attributes.size() == 0))
			buf.append("/");
		buf.append(tagName);
		if (attributes.size() > 0) {
			buf.append(" ");
			for (int i = 0; i < attributes.size(); i++) {
				if (i > 0)
					buf.append(" ");
				MyHtmlElementAttribute attr = (MyHtmlElementAttribute)attributes.get(i);
				// A value containing a double quote is wrapped in single quotes so the quote does
				// not end the value.
				if ((attr.value != null) && (attr.value.indexOf("\"") != -1))
					buf.append(attr.name + "='" + attr.value + "'");
				else
					buf.append(attr.name + "=\"" + attr.value + "\"");
			}
		}
		if (endTag && (attributes.size() > 0))
		  buf.append(" /");
		buf.append(">");
		html = buf.toString();
	}//buildTag
	
}
