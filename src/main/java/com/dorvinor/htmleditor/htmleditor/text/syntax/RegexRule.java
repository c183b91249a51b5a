package com.dorvinor.htmleditor.htmleditor.text.syntax;

import java.util.regex.Pattern;

public final class RegexRule 
{
	
	private String name;
	int type;
	Pattern pattern;
		
	public RegexRule(int typ, String n, Pattern regropex)
	{
		type = typ;
		name = n;
		pattern = regropex;
	}
}
