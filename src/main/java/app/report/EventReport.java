/*
 * Report for a single event that adds id, type, time and content to the JSON built by JsonReport.
 * toJson returns null when the base JSON is null or a put throws, and it logs that exception; a
 * null content is written as an empty string.
 */
package app.report;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EventReport extends JsonReport {

    public String eventId;
    public int eventType;
    public long eventTime;
    public String eventContent;

    public EventReport() {
        /* empty */
    }

    @Override
    public String getName() {
        return super.getName();
    }

    @Override
    public JSONObject toJson() {
        try {
            final JSONObject json = super.toJson();
            if (json == null) {
                return null;
            }

            json.put("eventId", eventId);
            json.put("eventType", eventType);
            json.put("eventTime", eventTime);
            json.put("eventContent", eventContent == null ? "" : eventContent);

            return json;
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }

}
