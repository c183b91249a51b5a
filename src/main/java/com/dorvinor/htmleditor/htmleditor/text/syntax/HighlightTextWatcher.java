package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.Editable;
import android.text.TextWatcher;

final class HighlightTextWatcher implements TextWatcher
{  
	final HighlightController owner;
	private boolean suppressed;
	private int lastStart;
	private int lastCount;

	HighlightTextWatcher(HighlightController outer)
	{
		owner = outer;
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
	public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
	{
		if (owner.thread != null)
		{
			owner.thread.interrupt();
			owner.highlighter.cancelled = true;
		}
	}

	@Override
	public final void onTextChanged(CharSequence s, int i, int j, int k)
	{
		if (!suppressed)
		{
			// on a typed newline, copy the indentation of the previous line
			if(j==0 && k==1 && s.charAt(i) =='\n') {
				int n = i-1;
				while(n >= 0) {
					if(s.charAt(n) != '\n') n--;
					else break;
				}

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

				suppressed = true;
				owner.editText.getEditableText().insert(i+1, line.toString());
				owner.editText.setSelection(i+1+l);
				suppressed = false;
			}
			lastStart = i;
			lastCount = k;
		}
	}
}
