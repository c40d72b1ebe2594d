/*
 * A one-input Factory that takes its index first. Index 9 makes get() build a CoreStore; other
 * indexes answer the base list.
 */
package unnamed;

public final class IndexedFactory extends Factory {
    public IndexedFactory(int index, Provider input) {
        super(index, input);
    }

    @Override
    public Object get() {
        return index == 9 ? new CoreStore(inputValues()) : super.get();
    }
}
