package com.lorlarex.async;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads lines of text from an input stream, similar to
 * {@link java.io.BufferedReader#readLine()}. Only the supported charset is
 * accepted.
 */
final class LineReader implements Closeable {

    /** The charset used to decode bytes. */
    final Charset charset;

    /** The input stream. */
    private final InputStream stream;

    /* Buffered bytes are in {@code buffer[pos]} (inclusive) through
     * {@code buffer[limit]} (exclusive). The buffer is null once closed.
     */
    private byte[] /* @Nullable */ buffer;
    private int pos;
    private int limit;

    public LineReader(InputStream stream, Charset charset) {
        this(stream, charset, 8192);
    }

    /**
     * Creates a new reader.
     *
     * @param stream
     *            the input stream to read from.
     * @param charset
     *            the encoding used to decode the bytes in {@code stream}.
     * @param bufferSize
     *            the size of the buffer to allocate.
     */
    private LineReader(InputStream stream, Charset charset, int bufferSize) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        // Only a charset equal to CharsetConstants.SUPPORTED_CHARSET is accepted.
        if(!charset.equals(CharsetConstants.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        buffer = new byte[bufferSize];
    }

    /**
     * Closes this reader. This implementation closes the underlying source. This
     * method is idempotent.
     */
    @Override public void close() throws IOException {
        // This locks on stream, not buffer, because buffer is set to null on close. The null check
        // makes repeated close calls no-ops.
        synchronized (stream) {
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * Reads the next line of text from the underlying stream, up to a
     * {@code '\n'} character. The newline is not included.
     *
     * <p>When the whole line is already buffered, this method uses
     * {@link String#String(byte[], int, int, String)} to convert the bytes
     * into a string and drops a {@code '\r'} directly before the newline.
     *
     * @throws EOFException at the end of the stream.
     */
    @SuppressWarnings("resource") // Only closing InputStream, not OutputStream.
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }
            // Read more data if we are at the end of the buffered data.
            if (pos >= limit) {
                fillBuffer();
            }
            // Try to find LF in the buffered data and return the line if successful.
            for (int i = pos; i != limit; ++i) {
                if (buffer[i] == '\n') {
                    int newPos = i + 1;
                    // A CR is dropped only if it sits in this buffer directly before the LF.
                    // Example: bytes a, b, CR, LF from pos 0 give "ab" and pos 4.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = newPos;
                    return res;
                }
            }
            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out = new LineBuffer(this, limit - pos + 80);
            while (true) {
                out.write(buffer, pos, limit - pos);
                // Mark the buffered data as consumed before refilling.
                limit = -1;
                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != limit; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * Refills the buffer from the stream and resets pos and limit.
     *
     * @throws EOFException at the end of the stream.
     */
    private void fillBuffer() throws IOException {
        // read may return fewer bytes than requested. pos and limit are only reset when it returns
        // data, and end of stream throws without touching them.
        int bytesRead = stream.read(buffer, 0, buffer.length);
        if (bytesRead != -1) {
            pos = 0;
            limit = bytesRead;
        } else {
            throw new EOFException();
        }
    }
}
