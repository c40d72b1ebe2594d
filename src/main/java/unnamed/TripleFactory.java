/*
 * A Factory over three providers; index 4 builds a RuntimeAggregate from inputValues(), and any
 * other index defers to Factory.get.
 */
package unnamed;

public final class TripleFactory extends Factory {
    public TripleFactory(Provider a, Provider b, Provider c, int index) {
        super(index, a, b, c);
    }

    @Override
    public Object get() {
        return index == 4 ? new RuntimeAggregate(inputValues()) : super.get();
    }
}
