/*
 * Stand-in name for commons-lang's StringEscapeUtils (see org.apache.a.b.b_2): convert(text)
 * undoes the escaping of text that comes back from the server, as b_2.b does.
 */
package org.apache.text.util;

import org.apache.a.b.b_2;

public final class TextConverter {

	private TextConverter() {
	}

	public static String convert(String text) {
		return b_2.b(text);
	}
}
