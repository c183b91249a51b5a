package com.dorvinor.htmleditor.htmleditor.text.syntax;

import android.app.Activity;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

// Style codes: -1 none, 0 comment, 1 literal, 2 tag open, 3 attribute, 4 tag close
public final class Highlighter implements Runnable
{				
	private Activity activity;
	private int start;
	private int count;
	Editable text;
	/**
	 * The scan reads this copy while text is changed only on the UI thread.
	 */
	private Editable scanned; // a copy of text made on the UI thread, read by the scan
	/**
	 * Set from the UI thread and read by the scan thread.
	 */
	volatile boolean cancelled;
	/**
	 * Pending tokens, whose end is an absolute offset. Token 0 is always a line-start marker.
	 */
	List<Token> tokens = new ArrayList<>();
	private List<DelimitedRule> delimitedRules;
	private List<RegexRule> regexRules;

	public Highlighter(Editable source, int start, int count, Activity activity)
	{				
		text = source;
		scanned = new SpannableStringBuilder(source);
		this.start = start;
		this.count = count;
		this.activity = activity;
		cancelled = false;
		
		delimitedRules = new ArrayList<>();
		// List order matters: delimited rules are tried before regex rules, and on a tie at the
		// same start the earlier rule wins.
		delimitedRules.add(new DelimitedRule(0, "comment", Pattern.compile(Pattern.quote("<!--")), null, Pattern.compile(Pattern.quote("-->"))));
		delimitedRules.add(new DelimitedRule(1, "string", Pattern.compile(Pattern.quote("\"")), Pattern.compile(Pattern.quote("\\\"")), Pattern.compile(Pattern.quote("\""))));
		
		regexRules = new ArrayList<>();
		regexRules.add(new RegexRule(2, "tag_open", Pattern.compile("<[/!]?[a-zA-Z1-6]+[/]?")));
		regexRules.add(new RegexRule(4, "tag_close", Pattern.compile("[/]?>")));
		regexRules.add(new RegexRule(3, "attribute", Pattern.compile("[a-zA-Z-]+[\\s]*=?[\\s]*")));
	}
	
	// walk back over whitespace and commented text to find the style of the text before index i
	private byte findPrecedingStyle(Editable s, int i)
	{
		boolean gap = false;
		int index = i - 1;
		char ch = '\n';
		
		if(index > 0)
			ch = s.charAt(index);

		// Index 0 is never walked past, so the result there comes from styleAt(s, 0).
		while(index > 0 && (ch == ' ' || ch == '\t' || ch == '\n' || gap))
		{
			index--;
			ch = s.charAt(index);
			// keep walking while the position lies in a comment
			
			if(this.styleAt(s, index) == 0){
				gap = true;
			}else{
				gap = false;
			}
		}
		
		return this.styleAt(s, index);
	}
	
	private byte applyDelimitedMatch(Editable s, ScanResult r, Token t, int l, byte style)
	{
		int end = t.start + l;

		byte precedingStyle = this.findPrecedingStyle(s, t.start);

		if(t.type == 0){
			tokens.add(new Token(t.type, t.start, (t.start + l)));
		}else{
			// only keep the token when it follows styled text other than a tag close
			if(precedingStyle != -1 && precedingStyle != 4){
				tokens.add(new Token(t.type, t.start, (t.start + l)));
			}
		}
	
		// After a closed match the scan resumes outside any delimited rule, from the end of the
		// match.
		style = -1;
		r.style = style;
		r.end = end;

		return style;
	}
	
	/**
	 * Scans one line from i with the style carried in, and returns the line's end and the style to
	 * carry into the next line.
	 */
	private ScanResult scanLine(Editable s, int i, byte style)
	{
		int l = 0;
		int max = s.length();
		while (i + l < max && s.charAt(i + l) != '\n')
			l++;

		// remove all spans from the start of this line to the end of the text, on the UI thread
		CharacterStyle[] toRemove = s.getSpans(i, max, CharacterStyle.class);
		Semaphore sem = new Semaphore(0);
		Runnable task = new RemoveSpansTask(this, toRemove, sem);
		activity.runOnUiThread(task);
		try
		{
			// Block until the UI thread has removed the spans. An interrupt from beforeTextChanged
			// ends the wait early.
			sem.acquire();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}

		// By default the line ends at its newline and the incoming style carries on.
		ScanResult r = new ScanResult(this, style, i + l);

		List<TokenMatch> matches = new ArrayList<>();
		int end = i;

		while (end < max)
		{
			matches = new ArrayList<>();

			if (style == -1)
			{
				// an undefined style means the cursor is not inside of a current delimited rule block

				// run each rule over the rest of the line and see if any of them have a match
				DelimitedRule delimitedRule;
				RegexRule regexRule;

				TokenMatch tm;

				if (delimitedRules != null)
				{
					// each rule only searches up to where an earlier rule matched
					int ruleEnd = i + l;
					for(int ii = 0; ii < delimitedRules.size(); ii++)
					{
						delimitedRule = delimitedRules.get(ii);

						for (; ruleEnd > max; ruleEnd--) {}
						
						CharSequence leftover = s.subSequence(end, ruleEnd);
						Matcher m1 = delimitedRule.start.matcher(leftover);
						if (m1.find())
						{
							ruleEnd = end + m1.start();
							tm = new TokenMatch();
							tm.delimitedRule = delimitedRule;
							// Here the token's end field holds the match length, not an end
							// offset.
							tm.token = new Token(delimitedRule.type, ruleEnd, (m1.end() - m1.start()));
							tm.kind = 1;
							matches.add(tm);
						}
					}
				}

				if (regexRules != null)
				{
					int ruleEnd = i + l;

					for(int ii = 0; ii < regexRules.size(); ii++)
					{
						regexRule = regexRules.get(ii);
						
						if(ruleEnd>max){
							ruleEnd--;
						}
						
						CharSequence leftover = s.subSequence(end, ruleEnd);

						Matcher m2 = regexRule.pattern.matcher(leftover);
						if (m2.find())
						{
							ruleEnd = end + m2.start();
							tm = new TokenMatch();
							tm.regexRule = regexRule;
							tm.token = new Token(regexRule.type, ruleEnd, (m2.end() - m2.start()));
							tm.kind = 2;
							matches.add(tm);
						}
					}
				}
			}
			else
			{
				// we have an un-ended delimited rule
				TokenMatch tm;
				DelimitedRule dri = null;

				if (delimitedRules != null)
				{
					// find delimited rule
					for (int ii = 0; ii < delimitedRules.size(); ii++)
					{
						if (delimitedRules.get(ii).type == style)
						{
							dri = delimitedRules.get(ii);
							break;
						}

					}
				}

				if (dri != null)
				{
					tm = new TokenMatch();
					tm.kind = 1;
					tm.delimitedRule = dri;
					// Continuing an open rule: a zero-length start at the current position, so the
					// closing search begins right here.
					tm.token = new Token(style, end, 0);
					matches.add(tm);
				}
			}

			// if there is nothing in the matches, then we are done and there
			// are no spans to apply in this line.
			TokenMatch firstMatch = new TokenMatch();
			if (matches.size() > 0){
				firstMatch = matches.get(0);
			}else{               
				// an open delimited rule covers the whole line
				if(style != -1){
					tokens.add(new Token(style, i, (i+l)));
				}

				r.style = style;
				break;
			}
			
			for (int j = 0; j < matches.size(); j++)
			{
				// A strict less-than keeps the earliest entry in the list on ties.
				if (matches.get(j).token.start < firstMatch.token.start){
					firstMatch = matches.get(j);            
				}
			}

			// This block is reached when a regex or a delimited token is matched in the line.
			Token t = new Token();
			if (firstMatch.kind == 1)
			{
				t.type = firstMatch.delimitedRule.type;
				t.start = firstMatch.token.start;

				// Look for the closing delimiter after the opening one, but only up to the end of
				// the line.
				Matcher m = firstMatch.delimitedRule.end.matcher(s.subSequence(firstMatch.token.start + firstMatch.token.end, i + l));

				if (m.find())
				{
					// the length of the rule is the length of its start plus the end index of the closing match
					int len = firstMatch.token.end + m.end();
					// For example, the string "ab" at 10 has a start length of 1, and the quote is
					// found at end 3 of the slice from 11. So len is 4 and end is 14.
					end = t.start + len;

					if (firstMatch.delimitedRule.escape != null)
					{
						// while the last escape sequence ends exactly at the closing match,
						// the closing delimiter is escaped and the next one is looked for
						int num;
						String ec;
						Matcher mm;
						Pattern p = firstMatch.delimitedRule.escape;

						while (true)
						{
							ec = s.subSequence(t.start, (t.start + len)).toString();

							mm = p.matcher(ec);
							int pl = -1;
							while (mm.find()){pl = mm.end();}
							num = pl + t.start;                

							// no further closing match on this line: the string ends at the escaped one
							if (num != end || !m.find())
								break;

							len = firstMatch.token.end + m.end();
							end = t.start + len;
						}

						// now apply the style for the final found 
						style = applyDelimitedMatch(s, r, t, len, style);				
						continue;                     
					}
					else
					{
						style = applyDelimitedMatch(s, r, t, len, style);
						continue;
					}
				}
				else
				{
					// there is no ending match on this line: style up to the end of the line
					// and carry the rule over to the next line
					int tokenEnd = i + l + 1;

					// past the end of the text, the token ends with it
					if (tokenEnd > max)
						tokenEnd--;

					// comments are always kept; other tokens only when they follow styled
					// text other than a tag close
					byte precedingStyle = this.findPrecedingStyle(s, t.start);

					if(t.type == 0){
						tokens.add(new Token(t.type, t.start, tokenEnd));
					}else{
						if(precedingStyle != -1  && precedingStyle != 4){
							tokens.add(new Token(t.type, t.start, tokenEnd));
						}
					}

					r.style = (byte) t.type;
					break;
				}
			}
			else
			{
				// if the matched rule type is a regex, we apply the token and 
				// run the loop again from the end of the match
				t = firstMatch.token;
				// The absolute end of the regex match, from which the next pass of the loop
				// starts.
				end = t.start + t.end;

				// tag opens are always kept; other tokens only when they follow styled
				// text other than a tag close
				byte precedingStyle = this.findPrecedingStyle(s, t.start);

				if(t.type == 2){
					tokens.add(new Token(t.type, t.start, (t.start + t.end)));
				}else{
					if(precedingStyle != -1  && precedingStyle != 4){
						tokens.add(new Token(t.type, t.start, (t.start + t.end)));
					}
				}

				// regexes never continue onto the next line
				r.style = -1;
			}

			// Stop once the scan has reached the end of the line.
			if (end >= i + l)
				break;
		}
		
		// The newline position, or max. run() resumes at r.end + 1.
		r.end = i + l;

		return r;
	}

	// apply the collected tokens as spans on the UI thread, wait for it, then start a new batch
	private void applySpans()
	{
		Semaphore sem = new Semaphore(0);
		Runnable task = new ApplySpansTask(this, sem);
		activity.runOnUiThread(task);
		try
		{
			sem.acquire();
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
		// The list is replaced only after the UI task has finished reading the old one.
		tokens = new ArrayList<>();
	}
	
	private byte styleAt(Editable s, int index)
	{
		byte result = -1;

		// While tokens are pending, only they are consulted and the spans are ignored.
		if (tokens.size() == 0)
		{
			// no pending tokens: read the style from the spans already on the text
			if (index > 0 && s.length() > index + 1)
			{

				Object spans[] = s.getSpans(index, index + 1, CharacterStyle.class);

				if(spans.length > 0){
					if(spans[0] instanceof TagOpenSpan){
						result = 2;
					}else if(spans[0] instanceof TagCloseSpan){
						result = 4;
					}else if(spans[0] instanceof AttributeSpan){
						result = 3;
					}else if(spans[0] instanceof LiteralSpan){
						result = 1;
					}else if(spans[0] instanceof CommentSpan){
						result = 0;
					}
				}
			}
		}
		else
		{
			// search the pending tokens, newest first
			for(int i = tokens.size() - 1; i >= 0; i--)
			{
				Token t = tokens.get(i);
				int start = t.start;
				int end = t.end;

				// Both ends are inclusive, so the offset at a token's end still counts as inside
				// it.
				if (start <= index && end >= index)
				{
					result = (byte) t.type;
					return result;
				}
			}

		}

		// return -1 if nothing was returned above.
		return result;
	}

	final CharacterStyle createSpan(byte type)
	{
		CharacterStyle span;
		
		switch (type)
		{
			case 3:
				span = new AttributeSpan(this);
				break;

			case 1:
				span = new LiteralSpan(this);

				break;

			case 0:
				span = new CommentSpan(this);
				break;

			case 4:
				span = new TagCloseSpan(this);
				break;

			case 2:
				span = new TagOpenSpan(this);
				break;

			// An unknown type, including -1, gets a tag-open span.
			default:
				span = new TagOpenSpan(this);
				break;
		}
		return span;
	}

	@Override
	public final void run()
	{
		int i = start;
		int j = i + count;
		Editable source = scanned;
		int max = source.length();

		// pull back the start to the beginning of its line
		while (i > 0 && i < max && source.charAt(i) != '\n')
			i--;

		while (j < max && source.charAt(j) != '\n')
			j++;

		// Tokens is still empty here, so the style is read from the spans already on the text.
		byte style = styleAt(source, i);

		// the first token marks the start of the line being scanned
		int end = i != 0 && i != max ? i + 1 : 0;
		tokens.add(new Token(style, i, end));
		// Skip the newline so the scan starts on the line itself.
		if (i != 0)
			i++;

		// Scans to the end of the text, since an opened comment or string can change every later
		// line.
		while (i < max && !cancelled)
		{
			// send the current start to determine the current rule state
			ScanResult r = scanLine(source, i, style);

			// apply spans in batches so that colors show up while scanning
			if (tokens.size() >= 50)
			{
				applySpans();
				int t1 = 0;
				if (i != 0 && i != max){
					t1 = i-1;
				}
				// This becomes the marker token 0 of the next batch, which keeps styleAt reading
				// pending tokens.
				tokens.add(new Token(style, t1, i));
			}

			i = r.end + 1;
			style = r.style;
		}

		if (!cancelled)
			applySpans();
	}
}
