package com.dorvinor.htmleditor.htmleditor.text.syntax;

public final class ScanResult
{		
	final Highlighter highlighter;

	byte style;
	int end;

	public ScanResult(Highlighter highlighter1, byte style1, int end1)
	{			
		highlighter = highlighter1;
		style = style1;
		end = end1;
	}
}
