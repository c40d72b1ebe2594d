/*
 * A Factory over one Provider input and an index, adding no behaviour of its own.
 */
package unnamed;

public final class SessionDerivedFactory extends Factory {
    public SessionDerivedFactory(Provider input, int index) {
        super(index, input);
    }
}
