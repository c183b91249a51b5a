/*
 * Runs on the UI thread, turning each pending token of the highlighter after the first (a
 * line-start marker) into a colour span on the live text until cancelled, then releases the
 * semaphore so the waiting scan thread resumes even when the loop stopped early.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.Spanned;
import android.text.style.CharacterStyle;

import java.util.concurrent.Semaphore;

final class ApplySpansTask implements Runnable
{
	final Highlighter highlighter;
	final Semaphore done;

	ApplySpansTask(Highlighter highlighter, Semaphore done)
	{
		this.highlighter = highlighter;
		this.done = done;
	}

	@Override
	public final void run()
	{
		// after an edit the tokens' offsets no longer fit the text
		for (int j = 1; !highlighter.cancelled && j < highlighter.tokens.size(); j++)
		{
			Token token = highlighter.tokens.get(j);
			int start = token.start;
			int end = token.end;

			CharacterStyle span = highlighter.createSpan((byte) token.type);
			highlighter.text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}

		done.release();
	}
}
