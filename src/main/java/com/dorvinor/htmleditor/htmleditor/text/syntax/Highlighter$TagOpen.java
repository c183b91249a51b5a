package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class Highlighter$TagOpen extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public Highlighter$TagOpen(Highlighter h)
    {
        super(Color.BLUE);
        highlighter = h;
    }
}
