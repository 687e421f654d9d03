package cj.mobile.jt.common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cj.mobile.jt.common.log.Logger;

/** One plain HTTP request. A bad address or a failed connection gives no response (null). */
public final class HttpRequest {
    public final String url;

    public HttpRequest(String url) {
        this.url = url;
    }

    /** The connection for this request (GET, or POST when post is true); null if the address is not valid. */
    public HttpURLConnection buildRequest(boolean post) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(post ? "POST" : "GET");
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            return conn;
        } catch (Exception e) {
            Logger.warn("HttpRequest", "bad url " + url + ": " + e);
            return null;
        }
    }

    public HttpResponse execute(HttpURLConnection conn) {
        if (conn == null) {
            return null;
        }
        try {
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                return new HttpResponse(code, null);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[4096];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return new HttpResponse(code, out.toByteArray());
        } catch (Exception e) {
            Logger.warn("HttpRequest", "request failed " + url + ": " + e);
            return null;
        } finally {
            conn.disconnect();
        }
    }
}
