/*
 * Runs on the UI thread to remove the given spans from the highlighter's live text, then releases
 * the semaphore scanLine blocks on, so scanning continues only after the old colours are gone.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.text.style.CharacterStyle;

import java.util.concurrent.Semaphore;

final class RemoveSpansTask implements Runnable
{			
	final Highlighter highlighter;
	final CharacterStyle[] spans;
	final Semaphore done;

	RemoveSpansTask(Highlighter highlighter, CharacterStyle[] spans, Semaphore done)
	{
		this.highlighter = highlighter;
		this.spans = spans;
		this.done = done;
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
