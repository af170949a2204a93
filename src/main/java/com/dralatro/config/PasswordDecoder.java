package com.dralatro.config;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Turns a stored, URL-encoded password back into its text.
 */
public final class PasswordDecoder {

	private PasswordDecoder() {
	}

	/**
	 * Throws for a bad charset name, a malformed escape (IllegalArgumentException) and a null
	 * text (NullPointerException).
	 */
	public static String decode(String text, String charsetName) throws UnsupportedEncodingException {
		return URLDecoder.decode(text, charsetName);
	}
}
