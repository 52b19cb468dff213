/*
 * Looks a method's name up in the static map and falls back to the method's own name.
 */
package reflection;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * Names TetheringCallbackHandler forwards calls to. No caller needs a renamed method yet, so the
 * map is empty and every method keeps its own name.
 */
public final class ReflectionHelper {
    public static final Map methodNames = new HashMap();

    public static String mapMethodName(Method method) {
        // Keyed by bare name, so all overloads of a name share one entry.
        Object name = methodNames.get(method.getName());
        return name != null ? (String) name : method.getName();
    }
}
