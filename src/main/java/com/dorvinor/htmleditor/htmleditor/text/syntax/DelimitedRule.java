/*
 * Holds one rule's style code, name, and start, escape and end patterns. The constructor only
 * stores them, and name stays private.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import java.util.regex.Pattern;

public final class DelimitedRule 
{
	
	private String name;
	int type;
	Pattern start;
	Pattern escape;
	Pattern end;
		
	public DelimitedRule(int type, String name, Pattern startPattern, Pattern escapePattern, Pattern endPattern)
	{
		this.type = type;
		this.name = name;
		start = startPattern;
		escape = escapePattern;
		end = endPattern;
	}
}
