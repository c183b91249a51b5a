/*
 * Carries out of scanLine the style still open at the line's end and where the line ends.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

public final class ScanResult
{		
	final Highlighter highlighter;

	byte style;
	int end;

	public ScanResult(Highlighter highlighter, byte style, int end)
	{			
		this.highlighter = highlighter;
		this.style = style;
		this.end = end;
	}
}
