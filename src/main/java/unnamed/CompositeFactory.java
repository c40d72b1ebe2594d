/*
 * A Factory with index 0 and seven provider inputs, using the base get().
 */
package unnamed;

public final class CompositeFactory extends Factory {
    public CompositeFactory(Provider a, Provider b, Provider c, Provider d, Provider e, Provider f, Provider g) {
        super(0, a, b, c, d, e, f, g);
    }
}
