/*
 * Room converters that map a list of strings to and from JSON text with Gson; a new Gson is made
 * on each call, and reading null returns null.
 */
package app.dns;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class DnsTypeConverters {
    @TypeConverter
    public List<String> toList(String value) {
        Type listType = new TypeToken<List<String>>() {
        }.getType();
        return new Gson().fromJson(value, listType);
    }

    @TypeConverter
    public String toJson4(List<String> list) {
        return new Gson().toJson(list);
    }
}
