// Stand-in for the host console's admin library, which cannot be had: only what wanman calls.
package com.novell.admin.common.exceptions;

/**
 * An unchecked error that carries a numeric code and the name of the class that raised it.
 */
public class AdminError extends RuntimeException
{
	public AdminError(int code, String source)
	{
		super(source + ": " + code);
	}
}
