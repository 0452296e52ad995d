/*
 * Appends a list's string form and one character to the caller's builder, then returns all of the
 * builder's text.
 */
package unnamed;

import java.util.ArrayList;

// Utilities for StringBuilder.
public final class StringBuilderUtils {
	/**
	 * The result includes any text already in the builder, and the builder keeps the appended
	 * text.
	 */
	public static String appendListAndChar(StringBuilder sb, ArrayList array, char ch)
	{
		sb.append(array);
		sb.append(ch);
		return sb.toString();
	}
}
