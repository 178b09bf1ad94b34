package c8e.ec;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;

/**
 * Splits an SQL script into its statements. Statements end at a ';' that
 * is not inside a quoted string ('...'), a quoted name ("..."), a line
 * comment (-- ...) or a block comment. Each statement is returned without
 * its ';' and trimmed; pieces holding nothing but blanks and comments are
 * skipped.
 */
public class n
{
	private final Reader in;
	private boolean atEnd = false;

	public n(Reader in)
	{
		// the comment and quote checks look one character ahead
		this.in = in.markSupported() ? in : new BufferedReader(in);
	}

	/**
	 * Returns the next statement of the script, or null at the end.
	 */
	public String nextStatement()
	{
		// Pieces with no code, such as ';;' or a trailing comment, are skipped; null comes only
		// once the input is used up.
		while (!atEnd)
		{
			String stmt = readPiece();
			if (stmt != null)
				return stmt;
		}
		return null;
	}

	/**
	 * Reads up to the next terminating ';' (or the end of the input);
	 * returns the trimmed text, or null if it holds no code.
	 */
	private String readPiece()
	{
		StringBuffer buf = new StringBuffer();
		// Set by any non-blank character outside comments, or by any quote; comments alone leave
		// it false.
		boolean hasCode = false;
		try
		{
			int c = in.read();
			while (c != -1)
			{
				char ch = (char) c;
				if (ch == ';')
					break;
				if (ch == '\'' || ch == '"')
				{
					// quoted text runs to the matching quote; a doubled quote stays inside
					hasCode = true;
					buf.append(ch);
					int q = in.read();
					// An unclosed quote runs to the end of the input and takes any ';' inside it.
					while (q != -1)
					{
						buf.append((char) q);
						if (q == ch)
						{
							in.mark(1);
							int next = in.read();
							if (next != ch)
							{
								if (next != -1)
									in.reset();
								break;
							}
							buf.append((char) next);
						}
						q = in.read();
					}
					c = in.read();
					continue;
				}
				if (ch == '-' || ch == '/')
				{
					in.mark(1);
					int next = in.read();
					if (ch == '-' && next == '-')
					{
						// line comment
						buf.append("--");
						int l = in.read();
						while (l != -1 && l != '\n' && l != '\r')
						{
							buf.append((char) l);
							l = in.read();
						}
						// The line break is kept so that code after the comment does not join the
						// comment's line.
						if (l != -1)
							buf.append((char) l);
						c = in.read();
						continue;
					}
					if (ch == '/' && next == '*')
					{
						// block comment
						buf.append("/*");
						int prev = 0;
						int b = in.read();
						while (b != -1)
						{
							buf.append((char) b);
							if (prev == '*' && b == '/')
								break;
							prev = b;
							b = in.read();
						}
						c = in.read();
						continue;
					}
					if (next != -1)
						in.reset();
				}
				if (!Character.isWhitespace(ch))
					hasCode = true;
				buf.append(ch);
				c = in.read();
			}
			if (c == -1)
				atEnd = true;
		}
		catch (IOException e)
		{
			atEnd = true;
		}
		if (!hasCode)
			return null;
		return buf.toString().trim();
	}
}
