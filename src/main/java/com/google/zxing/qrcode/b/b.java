/*
 * Stores a width-by-height grid of byte cells, kept row-major as [y][x], while every accessor
 * takes (x, y). Cells hold 0 or 1, and d() fills every cell with -1 to mean unset. toString
 * renders 0 and 1 as " 0" and " 1" and anything else as two spaces, one text line per row. c()
 * hands out the backing array itself, so writes through it change this grid.
 */
package com.google.zxing.qrcode.b;

public final class b {

	private final byte[][] a;
	private final int b;
	private final int c;

	public b(int width, int height) {
		a = new byte[height][width];
		this.b = width;
		this.c = height;
	}

	public final int a() {
		return c;
	}

	public final int b() {
		return b;
	}

	public final byte a(int x, int y) {
		return a[y][x];
	}

	/**
	 * Returns the live backing array, indexed [y][x], not a copy.
	 */
	public final byte[][] c() {
		return a;
	}

	public final void a(int x, int y, int value) {
		a[y][x] = (byte) value;
	}

	public final void a(int x, int y, boolean val) {
		a[y][x] = (byte) (val ? 1 : 0);
	}

	/**
	 * Marks all cells unset with -1, which toString prints as blank; the setters then overwrite
	 * single cells with 0 or 1.
	 */
	public final void d() {
		for (int y = 0; y < c; ++y) {
			for (int x = 0; x < b; ++x) {
				a[y][x] = -1;
			}
		}
	}

	@Override
	public final String toString() {
		// Capacity covers two characters per cell, plus a little extra for the newlines.
		StringBuffer result = new StringBuffer(2 * b * c + 2);
		for (int y = 0; y < c; ++y) {
			for (int x = 0; x < b; ++x) {
				switch (a[y][x]) {
				case 0:
					result.append(" 0");
					break;
				case 1:
					result.append(" 1");
					break;
				default:
					result.append("  ");
					break;
				}
			}
			result.append('\n');
		}
		return result.toString();
	}

}
