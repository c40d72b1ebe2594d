/*
 * Collects elements into a LinkedHashSet, so duplicates are dropped and first-insertion order is
 * kept: adding a, b, a gives [a, b]. build() copies the elements, so the builder can keep adding
 * and build again without changing earlier sets.
 */
package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

public final class FrozenSetBuilder {
    private final Set<Object> elements;

    FrozenSetBuilder(int expectedSize) {
        elements = new LinkedHashSet<>(expectedSize);
    }

    public FrozenSetBuilder addAll(Collection<?> values) {
        elements.addAll(values);
        return this;
    }

    public FrozenSetBuilder add(Object value) {
        elements.add(value);
        return this;
    }

    public FrozenSet build() {
        return new FrozenSet(new LinkedHashSet<>(elements));
    }
}
