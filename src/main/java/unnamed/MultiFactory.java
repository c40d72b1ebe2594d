/*
 * A six-input Factory with index 0. Its get() always builds a ScopeItem from the inputs' values
 * instead of answering a list.
 */
package unnamed;

public final class MultiFactory extends Factory {
    public MultiFactory(Provider a, Provider b, Provider c, Provider d, Provider e, Provider f) {
        super(0, a, b, c, d, e, f);
    }

    @Override
    public Object get() {
        return new ScopeItem(inputValues());
    }
}
