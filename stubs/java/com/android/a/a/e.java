/*
 * Stand-in for the file-download add-on the code uses with Volley (served com.mcxiaoke.volley:library):
 * a GET whose reply body is saved to the given path; the listener gets that file.
 */
package com.android.a.a;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class e extends Request<File> {

	private final String path;
	private final Response.Listener<File> listener;

	public e(String url, String path, Response.Listener<File> listener, Response.ErrorListener errorListener) {
		super(Method.GET, url, errorListener);
		this.path = path;
		this.listener = listener;
		setShouldCache(false);
	}

	@Override
	protected Response<File> parseNetworkResponse(NetworkResponse response) {
		File file = new File(path);
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(response.data);
		} catch (IOException ex) {
			return Response.error(new ParseError(ex));
		}
		return Response.success(file, null);
	}

	@Override
	protected void deliverResponse(File response) {
		if (listener != null) {
			listener.onResponse(response);
		}
	}
}
