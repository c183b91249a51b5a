package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class Highlighter$TagClose extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public Highlighter$TagClose(Highlighter h)
    {
        super(Color.BLUE);
        highlighter = h;
    }
}
