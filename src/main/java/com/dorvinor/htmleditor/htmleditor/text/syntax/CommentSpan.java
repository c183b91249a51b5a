/*
 * Red foreground span for style code 0 (comments); styleAt maps it back to 0.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.graphics.Color;
import android.text.style.ForegroundColorSpan;

public class CommentSpan extends ForegroundColorSpan 
{
    final Highlighter highlighter;

    public CommentSpan(Highlighter h)
    {
        super(Color.RED);
        highlighter = h;
    }
}
