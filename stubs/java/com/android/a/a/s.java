/*
 * Stand-in for the multipart add-on the code uses with Volley (served com.mcxiaoke.volley:library):
 * a POST whose body is multipart/form-data with the text and file parts added by a(name, value).
 * The reply is read as a string.
 */
package com.android.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class s extends Request<String> {

	private static final String BOUNDARY = "----biaogeFormBoundary7MA4YWxkTrZu0gW";
	private final Response.Listener<String> listener;
	private final Map<String, String> texts = new LinkedHashMap<String, String>();
	private final Map<String, File> files = new LinkedHashMap<String, File>();

	public s(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
	}

	public void a(String name, String value) {
		texts.put(name, value == null ? "" : value);
	}

	public void a(String name, File file) {
		files.put(name, file);
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + BOUNDARY;
	}

	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, String> part : texts.entrySet()) {
				write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
						+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n" + part.getValue() + "\r\n");
			}
			for (Map.Entry<String, File> part : files.entrySet()) {
				File file = part.getValue();
				if (file == null || !file.isFile()) {
					continue;
				}
				write(out, "--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + part.getKey()
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
				out.write(Files.readAllBytes(file.toPath()));
				write(out, "\r\n");
			}
			write(out, "--" + BOUNDARY + "--\r\n");
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		return Response.success(new String(response.data, StandardCharsets.UTF_8),
				HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
