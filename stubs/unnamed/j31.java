// Stand-in for Flutter's MethodCall: the method's name and its arguments.
package unnamed;

import java.util.Map;

public final class j31 {
    public final String a;
    public final Object b;

    public j31(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }

    /** The argument under key, or null when the arguments are not a map. */
    public Object a(String key) {
        return b instanceof Map ? ((Map<?, ?>) b).get(key) : null;
    }
}
