package reflection;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class ReflectionHelper {
    public static final Map methodNames = new HashMap();

    public static String mapMethodName(Method method) { return method.getName(); }
}
