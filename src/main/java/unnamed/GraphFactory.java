/*
 * A Factory with index 0 and twenty-two provider inputs, a to v. Its get() answers 0, then each
 * input's value, which makes a list of twenty-three entries.
 */
package unnamed;

public final class GraphFactory extends Factory {
    public GraphFactory(Provider a, Provider b, Provider c, Provider d, Provider e, Provider f, Provider g, Provider h,
            Provider i, Provider j, Provider k, Provider l, Provider m, Provider n, Provider o, Provider p,
            Provider q, Provider r, Provider s, Provider t, Provider u, Provider v) {
        super(0, a, b, c, d, e, f, g, h, i, j, k, l, m, n, o, p, q, r, s, t, u, v);
    }
}
