/*
 * Starts one highlighting pass over the whole text, from 0 for its full length, on a background
 * thread. It then registers a watcher that replaces the highlighter and thread after each edit.
 * The fields are package-visible so the watcher can read and swap them.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.app.Activity;
import android.widget.EditText;

/**
 * Highlights the text of an EditText once and again whenever its text changes.
 */

public final class HighlightController{
	EditText editText;
    Highlighter highlighter;
    Activity activity;
    Thread thread = null;
    
    public HighlightController(EditText editText, Activity activity){
    	this.activity = activity;
    	this.editText = editText;
    	this.highlighter = new Highlighter(this.editText.getEditableText(), 0, this.editText.length(), this.activity);
    	this.thread = new Thread(this.highlighter);
    	this.thread.start();
    	this.editText.addTextChangedListener(new HighlightTextWatcher(this));
    }
}
