/*
 * A one-input Factory. Index 12 makes get() build a RuntimeState; other indexes answer the base
 * list.
 */
package unnamed;

public final class MappedFactory extends Factory {
    public MappedFactory(Provider input, int index) {
        super(index, input);
    }

    @Override
    public Object get() {
        return index == 12 ? new RuntimeState(inputValues()) : super.get();
    }
}
