/*
 * Performs HTTP GET requests and returns the body as a UTF-8 string. prepareParam appends encoded
 * parameters to a URL, and the two-argument getResultContent passes the result to the one-argument
 * form. That form connects with 15-second connect and read timeouts, reads the whole stream into
 * memory and always disconnects. Any exception, including the one an error status raises in
 * getInputStream, yields "".
 */
package com.chat.infrastructure.json;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP GET base of the channels and Json* classes. Failures give "", never null.
 */
public class JsonConnect {

	private static final int TIMEOUT = 15000;

	/**
	 * 拼出完整的GET地址，参数按UTF-8编码，null值作空串
	 */
	protected String prepareParam(Map<String, String> params, String url) {
		StringBuilder sb = new StringBuilder(url);
		// Joins with '&' if the URL already has a query. For example, "a?x=1" with {k:"v"} gives
		// "a?x=1&k=v", while "a" gives "a?k=v".
		char sep = url.indexOf('?') >= 0 ? '&' : '?';
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				String v = e.getValue() == null ? "" : e.getValue();
				sb.append(sep).append(URLEncoder.encode(e.getKey(), "UTF-8"))
						.append('=').append(URLEncoder.encode(v, "UTF-8"));
				// After the first pair, every further pair is joined with '&'.
				sep = '&';
			}
		} catch (java.io.UnsupportedEncodingException e) {
		}
		return sb.toString();
	}

	protected String getResultContent(Map<String, String> params, String url) {
		return getResultContent(prepareParam(params, url));
	}

	protected String getResultContent(String url) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			// read returns -1 at end of stream; the loop stops on any count that is not positive.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.i("json get", "error ==" + e.getMessage());
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
