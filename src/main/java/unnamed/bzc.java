package unnamed;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns objects into JSON and back; hands the work on to Gson.
 */
public class bzc {
    private final Gson gson = new Gson();

    /** The JSON text of object. */
    public String a(Object object) {
        return gson.toJson(object);
    }

    /** The object of type that json holds, or null for null json. */
    public Object a(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
