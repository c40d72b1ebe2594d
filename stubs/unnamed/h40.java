// Replacement for Kotlin's EmptyList.
package unnamed;

import java.util.Collections;
import java.util.List;

public final class h40 {
    private h40() {}

    @SuppressWarnings("rawtypes")
    public static final List u = Collections.emptyList();
}
