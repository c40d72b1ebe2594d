/*
 * Pairs a lock object with an ArrayList of observers. ArrayList does no locking of its own; lock
 * is the object kept beside it for that.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ObserverRegistry {
    public final Object lock = new Object();
    public final List<Object> observers = new ArrayList<>();
}
