// Replacement for Kotlin's Array.asList.
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class vk {
    private vk() {}

    public static <T> List<T> j0(T[] array) {
        return Arrays.asList(array);
    }
}
