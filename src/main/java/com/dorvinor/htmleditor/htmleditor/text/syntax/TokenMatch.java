/*
 * Package-private holder grouping a regex rule, delimited rule, token and kind.
 */
package com.dorvinor.htmleditor.htmleditor.text.syntax;

public final class TokenMatch 
{
	RegexRule regexRule; 
	DelimitedRule delimitedRule;
	Token token; 
	int kind;
}
