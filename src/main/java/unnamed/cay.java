package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

/**
 * Captures a generic type, such as a list of a given element type: subclass it anonymously with
 * that type as its argument.
 */
public abstract class cay<T> {

    /** The type given as this class's argument. */
    public Type a_5() {
        Type argument = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return TypeToken.get(argument).getType();
    }
}
