/*
 * Turns the order column from a List<Integer> into JSON text and back with Gson, using a new Gson
 * instance on each call.
 */
package liveorder;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 数据库convetrs
 **/
@Deprecated(since="不要用room+sqlite，用room+sqlcipher")
public class OrderConverters {
    @TypeConverter
    public List<Integer> parseOrder(String order){
        // The TypeToken keeps the Integer element type, which erasure would drop.
        Type type = new TypeToken<List<Integer>>(){}.getType();
        return new Gson().fromJson(order, type);
    }

    @TypeConverter
    public String toJson3(List<Integer> order){
        return new Gson().toJson(order);
    }

}
