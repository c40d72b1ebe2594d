/*
 * A Factory built from one Provider input and an index, with nothing overridden.
 */
package unnamed;

public final class WrappedFactory extends Factory {
    public WrappedFactory(Provider input, int index) {
        super(index, input);
    }
}
