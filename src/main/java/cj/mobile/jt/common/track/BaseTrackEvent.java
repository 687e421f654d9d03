package cj.mobile.jt.common.track;

import java.util.LinkedHashMap;
import java.util.Map;

/** What a tracking URL reports: its macros (e.g. __WIDTH__) and their values. */
public class BaseTrackEvent {
    public int width;
    public int height;

    public Map<String, String> macros() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("__WIDTH__", String.valueOf(width));
        m.put("__HEIGHT__", String.valueOf(height));
        return m;
    }

    public String fill(String url) {
        for (Map.Entry<String, String> e : macros().entrySet()) {
            url = url.replace(e.getKey(), e.getValue());
        }
        return url;
    }
}
