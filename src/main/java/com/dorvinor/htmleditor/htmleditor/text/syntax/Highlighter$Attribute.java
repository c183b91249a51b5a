package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class Highlighter$Attribute extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public Highlighter$Attribute(Highlighter h)
    {
        super(Color.MAGENTA);
        highlighter = h;
    }
}
