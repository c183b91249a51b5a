package com.dorvinor.htmleditor.htmleditor.text.syntax;

/**
 * A run of styled text: its style code, where it starts, and where it ends
 * (some callers keep a length in end instead).
 */
public final class Token
{
	int type;
	int start;
	int end;

	/**
	 * With no arguments, type, start and end all stay at zero until a caller sets them.
	 */
	public Token()
	{
	}

	public Token(int type, int start, int end)
	{
		this.type = type;
		this.start = start;
		this.end = end;
	}
}
