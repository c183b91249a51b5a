/*
 * Blue foreground span for style code 4 (tag ends); styleAt tells it apart from TagOpenSpan by
 * class.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class TagCloseSpan extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public TagCloseSpan(Highlighter h)
    {
        super(Color.BLUE);
        highlighter = h;
    }
}
