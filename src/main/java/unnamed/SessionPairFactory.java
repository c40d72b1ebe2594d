/*
 * A Factory over two Provider inputs, passed after the index in the same order.
 */
package unnamed;

public final class SessionPairFactory extends Factory {
    public SessionPairFactory(Provider a, Provider b, int index) {
        super(index, a, b);
    }
}
