/*
 * Room type converter that stores a list of strings as JSON text through Gson, creating a new Gson
 * on each call. Null text decodes to a null list, and a null list encodes as the text null.
 */
package app.telrerel;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

@Deprecated(since = "不要用room+sqlite，用room+sqlcipher")
public class StringListConverter {
    @TypeConverter
    public List<String> fromJson2(String str) {
        Type type = (new TypeToken<List<String>>() {
        }).getType();
        return (new Gson()).fromJson(str, type);
    }

    @TypeConverter
    public String toJson2(List<String> list) {
        return (new Gson()).toJson(list);
    }
}
