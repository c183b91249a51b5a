package com.dorvinor.htmleditor.htmleditor.text.syntax;

import java.util.regex.Pattern;

public final class DelimitedRule 
{
	
	private String name;
	int type;
	Pattern start;
	Pattern escape;
	Pattern end;
		
	public DelimitedRule(int typ, String n, Pattern startPattern, Pattern escapePattern, Pattern endPattern)
	{
		type = typ;
		name = n;
		start = startPattern;
		escape = escapePattern;
		end = endPattern;
	}
}
