package com.lorlarex.async;

import java.io.ByteArrayOutputStream;

/**
 * Collects the bytes of a line that runs over LineReader's buffer. toString gives the line in the
 * reader's charset, without a '\r' that ended it before the '\n'.
 */
final class LineBuffer extends ByteArrayOutputStream {

	final LineReader reader;

	LineBuffer(LineReader reader, int size) {
		super(size);
		this.reader = reader;
	}

	@Override
	public String toString() {
		int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
		return new String(buf, 0, length, reader.charset);
	}
}
