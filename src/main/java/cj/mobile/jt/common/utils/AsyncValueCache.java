package cj.mobile.jt.common.utils;

/** The web view's user agent, read once off the main thread (see AsyncValueLoader). */
public final class AsyncValueCache {
    private static final AsyncValueCache INSTANCE = new AsyncValueCache();
    public volatile String value;

    public static AsyncValueCache getInstance() {
        return INSTANCE;
    }
}
