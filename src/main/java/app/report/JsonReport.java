package app.report;

import org.json.JSONException;
import org.json.JSONObject;

/** A report that is sent as JSON under its name. */
public abstract class JsonReport {
    public String getName() {
        return getClass().getSimpleName();
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject().put("name", getName());
    }
}
