package com.lorlarex.async;

import java.nio.charset.Charset;

/**
 * The one charset LineReader decodes: its line scan looks for single '\n' and '\r' bytes, which
 * UTF-8 never uses inside a multi-byte character.
 */
final class CharsetConstants {

	static final Charset SUPPORTED_CHARSET = Charset.forName("UTF-8");

	private CharsetConstants() {
	}
}
