/*
 * Checked exception that only wraps a given exception as its cause.
 */
package unnamed;

public final class InitializationException extends Exception {

    public InitializationException(Exception cause) {
        super(cause);
    }
}
