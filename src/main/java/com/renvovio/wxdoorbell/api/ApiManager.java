package com.renvovio.wxdoorbell.api;

/**
 * The cloud facade under the name the account screens use; every call is DoorbellApi2's.
 */
public class ApiManager extends DoorbellApi2 {
    private static final ApiManager INSTANCE = new ApiManager();

    public static ApiManager getInstance() {
        return INSTANCE;
    }

    public static boolean isLoginExpired(String message) {
        return isTokenInvalid(message);
    }

    public interface ResultCallback<T> extends DoorbellApi2.ValueCallback2<T> {
    }
}
