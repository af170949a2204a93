package com.dralatro.net;

/**
 * Where the app's server is: "scheme://host:port" with no trailing slash, read from the system
 * property biaoge.server.url (default this machine's loopback). Every caller appends a path that
 * starts with "/", e.g. "/CurriculumPro/...". The four fields hold the same value.
 */
public final class ServerConfig {

	public static final String PROPERTY = "biaoge.server.url";
	public static final String DEFAULT_URL = "http://127.0.0.1:8080";

	public static String baseUrl;
	public static String BASE_URL;
	public static String serverRoot;
	public static String serverUrl;

	static {
		init();
	}

	private ServerConfig() {
	}

	/**
	 * Reads the setting again, so a changed property takes effect on the next call.
	 */
	public static void init() {
		String url = System.getProperty(PROPERTY, DEFAULT_URL).trim();
		while (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		baseUrl = url;
		BASE_URL = url;
		serverRoot = url;
		serverUrl = url;
		ServerUrls.fileBase = url + ServerUrls.UPLOAD_PATH;
	}
}
