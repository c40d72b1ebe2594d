/*
 * A Factory with index 0 and four provider inputs, using the base get().
 */
package unnamed;

public final class QuadFactory extends Factory {
    public QuadFactory(Provider a, Provider b, Provider c, Provider d) {
        super(0, a, b, c, d);
    }
}
