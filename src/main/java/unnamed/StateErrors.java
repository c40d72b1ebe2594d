/*
 * Offers one static helper, raise, which always throws a bare IllegalStateException.
 */
package unnamed;

public final class StateErrors {
    private StateErrors() {}

    public static void raise() {
        throw new IllegalStateException();
    }
}
