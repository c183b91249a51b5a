/*
 * Restarts highlighting after each edit and auto-indents a typed newline. beforeTextChanged
 * cancels the running pass, onTextChanged records where the change happened, and afterTextChanged
 * starts a new Highlighter from that range on a fresh thread.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.Editable;
import android.text.TextWatcher;

final class HighlightTextWatcher implements TextWatcher
{  
	final HighlightController owner;
	private boolean suppressed;
	private int lastStart;
	private int lastCount;

	HighlightTextWatcher(HighlightController owner)
	{
		this.owner = owner;
		suppressed = false;
	}

	@Override
	public final void afterTextChanged(Editable editable)
	{
		if (!suppressed)
		{
			owner.highlighter = new Highlighter(owner.editText.getEditableText(), lastStart, lastCount, owner.activity);
			owner.thread = new Thread(owner.highlighter);
			owner.thread.start();
		}
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count, int after)
	{
		if (owner.thread != null)
		{
			owner.thread.interrupt();
			// The scan loops poll this flag, so setting it is what makes them stop.
			owner.highlighter.cancelled = true;
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count)
	{
		if (!suppressed)
		{
			// on a typed newline, copy the indentation of the previous line
			if(before==0 && count==1 && s.charAt(start) =='\n') {
				int n = start-1;
				while(n >= 0) {
					if(s.charAt(n) != '\n') n--;
					else break;
				}

				// Example: pressing Enter after a line of "\t  <p>" copies the tab and two spaces,
				// so l is 3 and the cursor lands after them.
				int c = n+1;
				StringBuilder line = new StringBuilder();
				int l = 0;
				while (c+l < s.length()) {
					if (s.charAt(c+l) == ' ' || s.charAt(c+l)  == '\t') {
						if(s.charAt(c+l) == '\t') { line.append("\t"); }
						else line.append(" ");
					} else {
						break;
					}
					l++;
				}

				// The insert fires this watcher again; the flag stops that nested edit from
				// indenting or starting a highlighter, though beforeTextChanged still cancels the
				// current one.
				suppressed = true;
				owner.editText.getEditableText().insert(start+1, line.toString());
				owner.editText.setSelection(start+1+l);
				suppressed = false;
			}
			lastStart = start;
			lastCount = count;
		}
	}
}
