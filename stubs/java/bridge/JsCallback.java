package bridge;

/** Stand-in for JsBridge (not served): a native handler the page calls by name; runs off the main thread. */
public interface JsCallback {
    void handle(String data, JsCallbackData callback);
}
