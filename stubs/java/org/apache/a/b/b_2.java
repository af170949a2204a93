/*
 * Stand-in name for commons-lang's StringEscapeUtils (served as
 * org.apache.commons:commons-lang3, StringEscapeUtils): a(text) escapes it Java-style before it
 * goes to the server (non-ASCII as \\uXXXX), b(text) undoes that on what comes back.
 */
package org.apache.a.b;

import org.apache.commons.lang3.StringEscapeUtils;

public class b_2 {

	public static String a(String text) {
		return StringEscapeUtils.escapeJava(text);
	}

	public static String b(String text) {
		return StringEscapeUtils.unescapeJava(text);
	}
}
