/*
 * A Factory with one provider input and a given index, using the base get().
 */
package unnamed;

public final class DerivedFactory extends Factory {
    public DerivedFactory(Provider input, int index) {
        super(index, input);
    }
}
