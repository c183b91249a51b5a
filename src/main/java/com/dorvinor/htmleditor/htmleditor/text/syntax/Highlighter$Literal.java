package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.style.ForegroundColorSpan;

public class Highlighter$Literal extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public Highlighter$Literal(Highlighter h)
    {
        super(0xFF007700);
        highlighter = h;
    }
}
