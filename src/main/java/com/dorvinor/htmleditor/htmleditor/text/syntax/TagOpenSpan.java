/*
 * Blue foreground span for style code 2, also what createSpan makes for any unknown code.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class TagOpenSpan extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public TagOpenSpan(Highlighter h)
    {
        super(Color.BLUE);
        highlighter = h;
    }
}
