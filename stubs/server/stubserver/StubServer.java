/*
 * Stand-in for the app's server (the CurriculumPro web service), which is not available.
 * A plain JDK HTTP server on loopback: GET and POST /CurriculumPro/<Controller>?action=<name>
 * (query, form and multipart/form-data parameters), GET /CurriculumPro/upload/<name> for the
 * uploaded files and GET /CurriculumPro/version for the update checker. What it answers is
 * worked out in Store from what was sent before; everything is kept in memory.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {

	static final String ROOT = "/CurriculumPro/";
	static final String UPLOAD = ROOT + "upload/";

	private final HttpServer http;
	private final Store store = new Store();

	private StubServer(HttpServer http) {
		this.http = http;
	}

	/** Binds 127.0.0.1:port (0 = a free port) and starts serving. */
	public static StubServer start(int port) {
		try {
			HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
			StubServer server = new StubServer(http);
			http.createContext("/", server::handle);
			http.start();
			running = server;
			return server;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** The server started last in this JVM (tests read the SMS codes it "sent"). */
	public static StubServer running;

	/** The code last texted to the phone, or null. */
	public String smsCode(String phone) {
		return store.smsCode(phone);
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) {
		String port = args.length > 0 ? args[0] : System.getProperty("biaoge.server.port", "8080");
		StubServer server = start(Integer.parseInt(port.trim()));
		System.out.println("Server stand-in on " + server.baseUrl());
		System.out.flush();
	}

	/** One request: parameters from the query, a form body or text parts; files from multipart parts. */
	static final class Req {
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final Map<String, Upload> files = new LinkedHashMap<String, Upload>();
		/** "http://host:port" as the client addressed it, for absolute avatar URLs. */
		String base;

		String get(String key) {
			String value = params.get(key);
			return value == null ? "" : value.trim();
		}

		/** The last segment of the "url" parameter, e.g. the phone in /consumer/login/<phone>. */
		String urlTail() {
			String url = get("url");
			return url.substring(url.lastIndexOf('/') + 1);
		}
	}

	static final class Upload {
		final String fileName;
		final byte[] data;

		Upload(String fileName, byte[] data) {
			this.fileName = fileName;
			this.data = data;
		}
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getRawPath();
			if (path.startsWith(UPLOAD) && "GET".equals(ex.getRequestMethod())) {
				String name = decode(path.substring(UPLOAD.length()));
				byte[] data = store.files.get(name);
				if (data == null) {
					send(ex, 404, "application/json; charset=UTF-8", json(Store.obj("error", "no such file: " + name)));
				} else {
					String type = URLConnection.guessContentTypeFromName(name);
					send(ex, 200, type == null ? "application/octet-stream" : type, data);
				}
				return;
			}
			Req req = new Req();
			String host = ex.getRequestHeaders().getFirst("Host");
			req.base = "http://" + (host == null ? "127.0.0.1:" + port() : host);
			parseQuery(ex.getRequestURI().getRawQuery(), req.params);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
				parseMultipart(body, attribute(type, "boundary"), req);
			} else if (body.length > 0) {
				parseQuery(new String(body, StandardCharsets.ISO_8859_1), req.params);
			}
			String controller = path.startsWith(ROOT) ? path.substring(ROOT.length()) : path;
			Map<String, Object> reply = store.answer(controller, req);
			if (reply == null) {
				send(ex, 404, "application/json; charset=UTF-8",
						json(Store.obj("error", "unknown action: " + controller + " " + req.get("action"))));
			} else {
				send(ex, 200, "application/json; charset=UTF-8", json(reply));
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 500, "application/json; charset=UTF-8", json(Store.obj("error", String.valueOf(e))));
		}
	}

	private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
		send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(data);
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	/** key=value pairs joined by '&'; the first value of a key wins (query before body). */
	static void parseQuery(String raw, Map<String, String> into) {
		if (raw == null) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			into.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	/**
	 * Percent-decoding that also takes what the client did not encode: '+' is a space, "%XX" a
	 * byte, a character up to 0xFF one raw byte of the request line, anything else its UTF-8
	 * bytes; the bytes are read as UTF-8.
	 */
	static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '+') {
				out.write(' ');
			} else if (c == '%' && i + 2 < s.length() && Character.digit(s.charAt(i + 1), 16) >= 0
					&& Character.digit(s.charAt(i + 2), 16) >= 0) {
				out.write(Character.digit(s.charAt(i + 1), 16) * 16 + Character.digit(s.charAt(i + 2), 16));
				i += 2;
			} else if (c < 0x100) {
				out.write(c);
			} else {
				byte[] bytes = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
				out.write(bytes, 0, bytes.length);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	/** multipart/form-data: text parts go to params, parts with a filename to files. */
	static void parseMultipart(byte[] body, String boundary, Req req) {
		if (boundary == null) {
			return;
		}
		byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delimiter, 0);
		while (pos >= 0) {
			int start = pos + delimiter.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				break;
			}
			start += 2;
			int next = indexOf(body, delimiter, start);
			if (next < 0) {
				break;
			}
			int headersEnd = indexOf(body, blank, start);
			if (headersEnd >= 0 && headersEnd < next) {
				String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
				byte[] data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
				String name = attribute(headers, "name");
				String fileName = attribute(headers, "filename");
				if (name != null && fileName != null) {
					req.files.put(name, new Upload(fileName, data));
				} else if (name != null) {
					req.params.putIfAbsent(name, new String(data, StandardCharsets.UTF_8));
				}
			}
			pos = next;
		}
	}

	/** The value of name="..." (or name=...) in a header such as Content-Disposition. */
	private static String attribute(String header, String name) {
		Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + name + "=(?:\"([^\"]*)\"|([^;\\s]+))").matcher(header);
		return m.find() ? (m.group(1) != null ? m.group(1) : m.group(2)) : null;
	}

	private static int indexOf(byte[] data, byte[] what, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (data[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/** JSON text of maps, collections, strings, numbers and booleans. */
	static String json(Object value) {
		StringBuilder sb = new StringBuilder();
		write(sb, value);
		return sb.toString();
	}

	private static void write(StringBuilder sb, Object value) {
		if (value instanceof Map) {
			sb.append('{');
			String comma = "";
			for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
				sb.append(comma);
				quote(sb, String.valueOf(e.getKey()));
				sb.append(':');
				write(sb, e.getValue());
				comma = ",";
			}
			sb.append('}');
		} else if (value instanceof Collection) {
			sb.append('[');
			String comma = "";
			for (Object item : (Collection<?>) value) {
				sb.append(comma);
				write(sb, item);
				comma = ",";
			}
			sb.append(']');
		} else if (value instanceof Number || value instanceof Boolean) {
			sb.append(value);
		} else if (value == null) {
			sb.append("null");
		} else {
			quote(sb, value.toString());
		}
	}

	private static void quote(StringBuilder sb, String s) {
		sb.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"':
				sb.append("\\\"");
				break;
			case '\\':
				sb.append("\\\\");
				break;
			case '\n':
				sb.append("\\n");
				break;
			case '\r':
				sb.append("\\r");
				break;
			case '\t':
				sb.append("\\t");
				break;
			default:
				if (c < 0x20 || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		sb.append('"');
	}
}
