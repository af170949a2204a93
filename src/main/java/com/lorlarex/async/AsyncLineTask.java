package com.lorlarex.async;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads the lines of a stream on a background thread, one ReaderTask per line: advance reads the
 * next line, commit hands it to the listener, scheduleRead queues the next step. At the end of the
 * stream the source is closed (set to null) and the chain stops.
 */
final class AsyncLineTask {

	interface LineListener {
		void onLine(String line);
	}

	LineReader source;
	private final LineListener listener;
	private final ExecutorService executor = Executors.newSingleThreadExecutor();
	private String line;

	AsyncLineTask(InputStream stream, LineListener listener) {
		this.source = new LineReader(stream, CharsetConstants.SUPPORTED_CHARSET);
		this.listener = listener;
	}

	void start() {
		scheduleRead();
	}

	void advance() throws IOException {
		try {
			line = source.readLine();
		} catch (EOFException e) {
			line = null;
			close();
		}
	}

	boolean hasMore() {
		return line != null;
	}

	void commit() {
		listener.onLine(line);
	}

	void scheduleRead() {
		executor.submit(new ReaderTask(this));
	}

	synchronized void close() throws IOException {
		if (source != null) {
			source.close();
			source = null;
			executor.shutdown();
		}
	}
}
