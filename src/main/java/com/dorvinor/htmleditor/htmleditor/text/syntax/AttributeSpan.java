/*
 * Magenta foreground span for style code 3 (attributes); styleAt maps it back to 3.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class AttributeSpan extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public AttributeSpan(Highlighter h)
    {
        super(Color.MAGENTA);
        highlighter = h;
    }
}
