package com.solriria.admin.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import okhttp3.HttpUrl;

/**
 * 网络连接（HttpURLConnection）
 * <p>
 * Sends one request and reads the answer as UTF-8 text. getCode holds the HTTP status of the last
 * answer, 0 before one arrives.
 */
public class HttpConnectWork {

	private HttpURLConnection connection;

	private int code;

	public int getCode() {
		return code;
	}

	/**
	 * headers may be null; a non-null body is written as the request body.
	 */
	public String connect(String method, String url, Map<String, Object> headers, byte[] body) throws IOException {
		// percent-encodes what may not stand in a URL as typed (a space, Chinese), as Android's own connection does
		connection = (HttpURLConnection) HttpUrl.get(new URL(url)).url().openConnection();
		connection.setConnectTimeout(15 * 1000);
		connection.setReadTimeout(30 * 1000);
		connection.setRequestMethod(method);
		if (headers != null) {
			for (Map.Entry<String, Object> entry : headers.entrySet()) {
				connection.setRequestProperty(entry.getKey(), String.valueOf(entry.getValue()));
			}
		}
		if (body != null) {
			connection.setDoOutput(true);
			OutputStream os = connection.getOutputStream();
			os.write(body);
			os.close();
		}
		code = connection.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK) {
			throw new IOException("HTTP " + code);
		}
		InputStream is = connection.getInputStream();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8 * 1024];
		int len;
		while ((len = is.read(buffer)) != -1) {
			out.write(buffer, 0, len);
		}
		is.close();
		return out.toString("UTF-8");
	}

	public void disconnect() {
		if (connection != null) {
			connection.disconnect();
		}
	}
}
