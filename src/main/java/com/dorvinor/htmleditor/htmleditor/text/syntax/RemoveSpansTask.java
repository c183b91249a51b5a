package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.style.CharacterStyle;

import java.util.concurrent.Semaphore;

final class RemoveSpansTask implements Runnable
{			
	final Highlighter highlighter;
	final CharacterStyle[] spans;
	final Semaphore done;

	RemoveSpansTask(Highlighter highlighter1, CharacterStyle[] spans, Semaphore sem)
	{
		highlighter = highlighter1;
		this.spans = spans;
		done = sem;
	}

	@Override
	public final void run()
	{
		for (CharacterStyle span : spans)
		{
			highlighter.text.removeSpan(span);
		}

		done.release();
	}
}
