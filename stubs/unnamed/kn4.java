// Replacement for Kotlin's setOf(element).
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class kn4 {
    private kn4() {}

    public static <T> Set<T> v(T element) {
        return Collections.singleton(element);
    }
}
