/*
 * Performance report that adds a result code, a count and a latency to the JSON built by
 * JsonReport. The two counters start at -1 and keep that value in the output if never set. toJson
 * returns null when the base JSON is null or a put throws, and it logs that exception.
 */
package app.report;

import app.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class PerfReport extends JsonReport {

    public int code;
    public long perfCounts = -1;
    public long perfLatencies = -1;

    public PerfReport() {
        /* empty */
    }

    public static PerfReport create() {
        return new PerfReport();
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

            json.put("code", code);
            json.put("perfCounts", perfCounts);
            json.put("perfLatencies", perfLatencies);

            return json;
        } catch (JSONException e) {
            Logger.logException(e);
        }
        return null;
    }

}
