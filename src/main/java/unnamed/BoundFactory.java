/*
 * A two-input Factory. With index 12 its get() builds a ScopeExtension from the inputs' values;
 * any other index answers the base list.
 */
package unnamed;

public final class BoundFactory extends Factory {
    public BoundFactory(Provider a, Provider b, int index) {
        super(index, a, b);
    }

    @Override
    public Object get() {
        return index == 12 ? new ScopeExtension(inputValues()) : super.get();
    }
}
