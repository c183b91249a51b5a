package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.style.CharacterStyle;

import java.util.concurrent.Semaphore;

final class ApplySpansTask implements Runnable
{
	final Highlighter highlighter;
	final Semaphore done;

	ApplySpansTask(Highlighter highlighter1, Semaphore sem)
	{
		highlighter = highlighter1;
		done = sem;
	}

	@Override
	public final void run()
	{
		// after an edit the tokens' offsets no longer fit the text
		for (int j = 1; !highlighter.cancelled && j < highlighter.tokens.size(); j++)
		{
			Token token = (Token) highlighter.tokens.get(j);
			int start = token.start;
			int end = token.end;

			CharacterStyle span = highlighter.createSpan((byte) token.type);
			highlighter.text.setSpan(span, start, end, 33 );
		}

		done.release();
	}
}
