/*
 * Dark green foreground span for style code 1, used for quoted strings.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.style.ForegroundColorSpan;

public class LiteralSpan extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public LiteralSpan(Highlighter h)
    {
        super(0xFF007700);
        highlighter = h;
    }
}
