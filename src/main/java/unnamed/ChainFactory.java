/*
 * A five-input Factory. The constructor without an int fixes index 0 and makes get() build a
 * ScopeSource from the inputs' values. The constructor with an index makes get() answer the base
 * list, even for index 0.
 */
package unnamed;

public final class ChainFactory extends Factory {
    private final boolean source;

    /** Without an int it builds the ScopeSource. */
    public ChainFactory(Provider a, Provider b, Provider c, Provider d, Provider e) {
        super(0, a, b, c, d, e);
        source = true;
    }

    public ChainFactory(Provider a, Provider b, Provider c, Provider d, Provider e, int index) {
        super(index, a, b, c, d, e);
        source = false;
    }

    @Override
    public Object get() {
        return source ? new ScopeSource(inputValues()) : super.get();
    }
}
