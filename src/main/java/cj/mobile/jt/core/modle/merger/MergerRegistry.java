package cj.mobile.jt.core.modle.merger;

import java.util.HashMap;

/** Tracking event type (as the response names it) to the list it fills. */
public final class MergerRegistry {
    public final HashMap<String, CallbackHandler> handlers = new HashMap<>();

    public MergerRegistry() {
        handlers.put("imp", (f, urls) -> { if (urls != null) f.exposureUrls.addAll(urls); });
        handlers.put("click", (f, urls) -> { if (urls != null) f.clickUrls.addAll(urls); });
        handlers.put("win", (f, urls) -> { if (urls != null) f.winUrls.addAll(urls); });
        handlers.put("loss", (f, urls) -> { if (urls != null) f.lossUrls.addAll(urls); });
    }
}
