package bridge;

/** Stand-in for JsBridge (not served): answers one call of the page. */
public interface JsCallbackData {
    void reply(String data);
}
