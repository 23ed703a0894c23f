package com.novell.snapins.wanman;

import antlr.CharBuffer;
import antlr.CharScanner;
import antlr.CharStreamException;
import antlr.MismatchedCharException;
import antlr.Token;
import antlr.TokenStreamException;

import java.io.Reader;
import java.text.MessageFormat;
import java.util.Hashtable;

/**
 * Turns a policy's text into WMParser's tokens. Blanks, line ends and comments are skipped. A
 * scanner error ends the check with a TokenStreamException whose message is the localized
 * SCANNER_* text.
 */
public class WMLexer extends CharScanner implements WANMANTokenTypes
{
	/**
	 * Maps each keyword, ALERT to WEDNESDAY, to its token type, read from WMParser._tokenNames
	 * with the quotes taken off.
	 */
	static Hashtable keywords = new Hashtable();

	static final String HEX_DIGITS = "0123456789abcdefABCDEF";

	static
	{
		for (int type = ALERT; type <= WEDNESDAY; ++type)
		{
			String name = WMParser._tokenNames[type];
			keywords.put(name.substring(1, name.length() - 1), new Integer(type));
		}
	}

	public WMLexer(Reader in)
	{
		super(new CharBuffer(in));
	}

	public Token nextToken() throws TokenStreamException
	{
		try
		{
			for (;;)
			{
				resetText();
				char c = LA(1);
				int type;
				if (c == EOF_CHAR)
					type = EOF;
				else if (c == ' ' || c == '\t' || c == '\f')
				{
					consume();	// WS
					continue;
				}
				else if (c == '\n' || c == '\r')
				{
					matchEOL();
					continue;
				}
				else if (c == '/' && LA(2) == '/')
				{
					// COMMENT: up to the end of the line, which is left for matchEOL.
					while (LA(1) != '\n' && LA(1) != '\r' && LA(1) != EOF_CHAR)
						consume();
					continue;
				}
				else if (c == '/' && LA(2) == '*')
				{
					// ML_COMMENT: may span lines, and must be closed.
					match("/*");
					while (LA(1) != '*' || LA(2) != '/')
					{
						if (LA(1) == EOF_CHAR)
							throw scannerError(wanman.SCANNER_EOF, new Object[]{String.valueOf(getLine())});
						if (LA(1) == '\n' || LA(1) == '\r')
							matchEOL();
						else
							consume();
					}
					match("*/");
					continue;
				}
				else if (Character.isLetter(c) || c == '_')
				{
					while (Character.isLetterOrDigit(LA(1)) || LA(1) == '_')
						consume();
					Integer keyword = (Integer)keywords.get(getText());
					type = (keyword == null) ? IDENTIFIER : keyword.intValue();
				}
				else if (c >= '0' && c <= '9')
				{
					type = NUMBER;
					if (c == '0' && (LA(2) == 'x' || LA(2) == 'X'))
					{
						consume();
						consume();
						// At least one hex digit must follow the prefix.
						if (HEX_DIGITS.indexOf(LA(1)) < 0)
							matchRange('0', '9');
						while (HEX_DIGITS.indexOf(LA(1)) >= 0)
							consume();
					}
					else
						while (LA(1) >= '0' && LA(1) <= '9')
							consume();
				}
				else if (c == '"')
				{
					type = STRING;
					matchString();
				}
				else
				{
					type = operator(c);
					if (type == 0)
						throw scannerError(wanman.SCANNER_NO_VIABLE_ALT, new Object[]{String.valueOf(getLine()), String.valueOf(c)});
				}
				Token token = makeToken(type);
				token.setText(getText());
				return token;
			}
		}
		catch (MismatchedCharException ex)
		{
			String line = String.valueOf(ex.getLine());
			if (ex.mismatchType == MismatchedCharException.RANGE)
				throw scannerError(wanman.SCANNER_RANGE, new Object[]{line, String.valueOf((char)ex.expecting),
					String.valueOf((char)ex.upper), charName(ex.foundChar)});
			throw scannerError(wanman.SCANNER_MISMATCH, new Object[]{line, String.valueOf((char)ex.expecting),
				charName(ex.foundChar)});
		}
		catch (CharStreamException ex)
		{
			throw new TokenStreamException(ex.getMessage());
		}
	}

	/**
	 * Matches one operator and gives its type, or 0 when c starts none. A ':' must be followed by
	 * '='.
	 */
	int operator(char c) throws MismatchedCharException, CharStreamException
	{
		int type;
		switch (c)
		{
			case ';':	type = SEMI;	break;
			case ',':	type = COMMA;	break;
			case '.':	type = DOT;	break;
			case '=':	type = EQ;	break;
			case '+':	type = PLUS;	break;
			case '-':	type = MINUS;	break;
			case '*':	type = STAR;	break;
			case '/':	type = DIV;	break;
			case '(':	type = LPAREN;	break;
			case ')':	type = RPAREN;	break;
			case ':':
				match(':');
				match('=');
				return ASSIGN;
			case '>':
				consume();
				if (LA(1) != '=')
					return GT;
				consume();
				return GE;
			case '<':
				consume();
				if (LA(1) == '=')
					type = LE;
				else if (LA(1) == '>')
					type = NE;
				else
					return LT;
				break;
			default:
				return 0;
		}
		consume();
		return type;
	}

	/**
	 * Matches a line end, "\r\n", "\r" or "\n", and counts one line.
	 */
	void matchEOL() throws CharStreamException
	{
		if (LA(1) == '\r' && LA(2) == '\n')
			consume();
		consume();
		newline();
	}

	/**
	 * Matches a quoted string and leaves in the text only what stands between the quotes, with
	 * each backslash escape resolved: \n, \r, \t, \b and \f to their control characters, and any
	 * other escaped character to itself.
	 */
	void matchString() throws TokenStreamException, MismatchedCharException, CharStreamException
	{
		match('"');
		resetText();
		while (LA(1) != '"')
		{
			char c = LA(1);
			if (c == EOF_CHAR)
				throw scannerError(wanman.SCANNER_EOF, new Object[]{String.valueOf(getLine())});
			if (c == '\\')
			{
				// ESCAPE
				int start = text.length();
				consume();
				c = LA(1);
				if (c == EOF_CHAR)
					continue;
				consume();
				text.setLength(start);
				int at = "nrtbf".indexOf(c);
				append(at < 0 ? c : "\n\r\t\b\f".charAt(at));
			}
			else if (c == '\n' || c == '\r')
				matchEOL();
			else
				consume();
		}
		int end = text.length();
		consume();
		text.setLength(end);
	}

	String charName(char c)
	{
		return (c == EOF_CHAR) ? WMParser._tokenNames[EOF] : String.valueOf(c);
	}

	TokenStreamException scannerError(String key, Object[] args)
	{
		return new TokenStreamException(MessageFormat.format(wanman.getString(key), args));
	}
}
