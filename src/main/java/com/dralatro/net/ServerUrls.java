package com.dralatro.net;

/**
 * Server addresses derived from ServerConfig; ServerConfig.init() refreshes them.
 */
public final class ServerUrls {

	/** Uploaded files are served at GET /CurriculumPro/upload/<name>. */
	static final String UPLOAD_PATH = "/CurriculumPro/upload/";

	/** Callers append a bare file name. */
	public static String fileBase = ServerConfig.baseUrl + UPLOAD_PATH;

	private ServerUrls() {
	}
}
