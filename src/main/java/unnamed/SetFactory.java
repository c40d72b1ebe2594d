package unnamed;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds a set of each item provider's value and every element of each group; a group is a
 * Collection, or a Provider whose value is one.
 */
public final class SetFactory extends Factory {
    /** The initial capacity of the sets built. */
    public static final int sizeHint = 16;

    public final List<?> items;
    public final List<?> groups;

    public SetFactory(List<?> items, List<?> groups) {
        super(0);
        this.items = items;
        this.groups = groups;
    }

    @Override
    public Set<Object> get() {
        Set<Object> set = new LinkedHashSet<>(sizeHint);
        for (Object item : items) {
            set.add(valueOf(item));
        }
        for (Object group : groups) {
            set.addAll((Collection<?>) valueOf(group));
        }
        return set;
    }
}
