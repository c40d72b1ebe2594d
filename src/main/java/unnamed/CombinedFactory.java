/*
 * A two-input Factory with a given index, using the base get() unchanged.
 */
package unnamed;

public final class CombinedFactory extends Factory {
    public CombinedFactory(Provider a, Provider b, int index) {
        super(index, a, b);
    }
}
