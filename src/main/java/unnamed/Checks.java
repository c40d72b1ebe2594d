/*
 * Static guards that throw at once. checkIndex accepts 0 to size - 1, so size 0 rejects every
 * index. DEFAULT_FACTORY's get() answers a list holding only 0.
 */
package unnamed;

public final class Checks {
    public static final Factory DEFAULT_FACTORY = new Factory(0);

    private Checks() {}

    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
