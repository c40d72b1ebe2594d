/*
 * A Factory with index 0 and five provider inputs, using the base get().
 */
package unnamed;

public final class AggregateFactory extends Factory {
    public AggregateFactory(Provider a, Provider b, Provider c, Provider d, Provider e) {
        super(0, a, b, c, d, e);
    }
}
