// Replacement for Kotlin's Intrinsics.areEqual.
package unnamed;

import java.util.Objects;

public final class lr0 {
    private lr0() {}

    public static boolean h(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
