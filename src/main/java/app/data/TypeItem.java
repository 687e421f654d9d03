/*
 * Id and name pair with a byte id, parsed in bulk from a JSON array by parseList.
 */
package app.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class TypeItem {
    @SerializedName("id")
    private byte id;
    @SerializedName("name")
    private String name;

    /**
     * Empty input or a parse exception returns the empty list created first; the exception is only
     * printed. Otherwise it returns whatever Gson produces for the array.
     */
    public static List<TypeItem> parseList(String json) {
        List<TypeItem> data = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            try {
                Gson gson = new Gson();
                data = gson.fromJson(json, new TypeToken<ArrayList<TypeItem>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return data;
    }

    public byte getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
