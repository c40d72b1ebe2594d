/*
 * A Factory with index 0 and sixteen provider inputs, a to p. Its get() answers 0, then their
 * sixteen values in order.
 */
package unnamed;

public final class ComposedFactory extends Factory {
    public ComposedFactory(Provider a, Provider b, Provider c, Provider d, Provider e, Provider f, Provider g, Provider h,
            Provider i, Provider j, Provider k, Provider l, Provider m, Provider n, Provider o, Provider p) {
        super(0, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p);
    }
}
