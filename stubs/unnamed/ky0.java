// Replacement for Kotlin's mapOf(vararg pairs), keeping the pairs' order.
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ky0 {
    private ky0() {}

    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> h0(b91... pairs) {
        Map<K, V> map = new LinkedHashMap<>();
        for (b91 pair : pairs) map.put((K) pair.a, (V) pair.b);
        return map;
    }
}
