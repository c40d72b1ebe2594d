/*
 * A read-only set over an unmodifiable wrapper. The builder hands it a fresh copy, so it keeps
 * insertion order, and later builder calls don't reach a set that is already built. add, like the
 * inherited mutators, throws UnsupportedOperationException, and so does remove through the
 * iterator.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

/**
 * An unmodifiable set that keeps the order its elements were added in.
 */
public final class FrozenSet extends AbstractSet<Object> {
    private final Set<Object> elements;

    FrozenSet(Set<Object> elements) {
        this.elements = Collections.unmodifiableSet(elements);
    }

    public static FrozenSetBuilder builder(int expectedSize) {
        return new FrozenSetBuilder(expectedSize);
    }

    @Override
    public Iterator<Object> iterator() {
        return elements.iterator();
    }

    @Override
    public int size() {
        return elements.size();
    }
}
