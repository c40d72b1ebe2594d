/*
 * A two-input Factory with a given index, using the base get() unchanged.
 */
package unnamed;

public final class PairFactory extends Factory {
    public PairFactory(Provider a, Provider b, int index) {
        super(index, a, b);
    }
}
