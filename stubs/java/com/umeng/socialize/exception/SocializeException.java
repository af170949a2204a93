/*
 * Stands in for Umeng social's error type (com.umeng.socialize.exception, not served).
 */
package com.umeng.socialize.exception;

public class SocializeException extends RuntimeException {

	public SocializeException(String message) {
		super(message);
	}
}
