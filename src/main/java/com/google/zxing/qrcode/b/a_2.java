/*
 * Holds two byte arrays given at construction and returns them unchanged through a() and b().
 */
package com.google.zxing.qrcode.b;

final class a_2 {
	
	private final byte[] a;
	private final byte[] b;

	a_2(byte[] first, byte[] second) {
		this.a = first;
		this.b = second;
	}

	public final byte[] a() {
		return a;
	}

	public final byte[] b() {
		return b;
	}

}
