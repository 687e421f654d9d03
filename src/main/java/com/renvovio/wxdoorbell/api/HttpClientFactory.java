/*
 * Builds OkHttp clients and calls for the app's HTTP API. The two client builders differ only in
 * timeouts, 5 seconds and 30 seconds. Both use ApiClient's DNS, disable retries on connection
 * failure, speak HTTP/1.1 only, and pin certificates only for the factory area. buildRequest uses
 * the 30-second client to make a GET call signed with the user id, the last path segment and a
 * seconds timestamp.
 */
package com.renvovio.wxdoorbell.api;

import com.renvovio.wxdoorbell.App;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.media.KeyManager;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;

public class HttpClientFactory {

    /**
     * 创建短超时 HttpClient，超时 5 秒。
     */
    public static OkHttpClient createShortTimeoutClient(String endpointHost, boolean isFactoryArea) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.SECONDS);
        builder.writeTimeout(5, TimeUnit.SECONDS);
        builder.readTimeout(5, TimeUnit.SECONDS);
        ApiClient.applyDns(builder);
        builder.retryOnConnectionFailure(false);
        if (isFactoryArea) {
            ApiClient.pinCertificates(builder);
        }
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        return builder.build();
    }

    public static Call buildRequest(
            String endpointHost, String path, boolean isFactoryArea
    ) {
        OkHttpClient okHttpClient = createClient(endpointHost, isFactoryArea);
        String[] pathSegments = path.split("/");
        String apiPath = pathSegments.length > 0 ? pathSegments[pathSegments.length - 1] : "";
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String userId = String.valueOf(App.getCurrentUserId());
        // The signature is the SHA-1 hex of the concatenation. Example: user 42, "getList" and
        // time 1000 hash "42getList1000", and the server must rebuild the same string from the sid
        // and time headers.
        String sign = KeyManager.sha1Hex(userId + apiPath + timestamp);
        String area = ServerConfig.getArea();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.addHeader("Accept", "application/json");
        requestBuilder.addHeader("Content-Type", "application/json");
        // Asks the server to close the connection after each response, so connections are not
        // reused.
        requestBuilder.addHeader("Connection", "close");
        requestBuilder.addHeader("bundleid", App.getInstance().getPackageName());
        requestBuilder.addHeader("sid", userId);
        requestBuilder.addHeader("time", timestamp);
        requestBuilder.addHeader("area", area);
        requestBuilder.addHeader("sign", sign);
        requestBuilder.addHeader("idcode", "1");
        requestBuilder.get();
        // The whole path is the URL, so callers must pass an absolute URL, not a relative path.
        requestBuilder.url(path);
        return okHttpClient.newCall(requestBuilder.build());
    }

    public static OkHttpClient createClient(String endpointHost, boolean isFactoryArea) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        ApiClient.applyDns(builder);
        builder.retryOnConnectionFailure(false);
        if (isFactoryArea) {
            ApiClient.pinCertificates(builder);
        }
        builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
        return builder.build();
    }

    /**
     * Uses a default OkHttpClient, without the DNS, pinning, timeout or header settings above. The
     * callback runs on OkHttp's background thread, not the UI thread.
     */
    public static void enqueueRequest(String downloadURLString, Callback callback) {
        OkHttpClient client = new OkHttpClient();
        Call call = client.newCall(new Request.Builder().url(downloadURLString).build());
        call.enqueue(callback);
    }

}
