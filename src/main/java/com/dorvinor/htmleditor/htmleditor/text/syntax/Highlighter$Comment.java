package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class Highlighter$Comment extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public Highlighter$Comment(Highlighter h)
    {
        super(Color.RED);
        highlighter = h;
    }
}
