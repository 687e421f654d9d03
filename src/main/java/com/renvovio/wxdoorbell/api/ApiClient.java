package com.renvovio.wxdoorbell.api;

/**
 * The cloud facade under the name part of the app uses; every call is DoorbellApi2's.
 */
public class ApiClient extends DoorbellApi2 {

    public static ApiClient getInstance() {
        return (ApiClient) DoorbellApi2.instance;
    }

    public abstract static class ResultCallback<T, E> extends DoorbellApi2.ResultCallback<T, E> {
    }

    public interface ValueCallback2<T> extends DoorbellApi2.ValueCallback2<T> {
    }

    public interface ResponseCallback<T> extends DoorbellApi2.ValueCallback2<T> {
    }
}
