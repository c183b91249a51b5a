/*
 * Pairs a regular expression with the style code scanLine gives its matches.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import java.util.regex.Pattern;

public final class RegexRule 
{
	
	private String name;
	int type;
	Pattern pattern;
		
	public RegexRule(int type, String name, Pattern pattern)
	{
		this.type = type;
		this.name = name;
		this.pattern = pattern;
	}
}
