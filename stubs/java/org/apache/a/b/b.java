/*
 * Second stand-in name for commons-lang's StringEscapeUtils (see b_2): b(text) = b_2.b(text).
 */
package org.apache.a.b;

public class b extends b_2 {
}
