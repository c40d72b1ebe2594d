/*
 * A Factory fed by one SetFactory: index 3, 5 or 19 builds a CoreRegistry, CoreExtensions or
 * CoreObserver from inputValues(), and any other index defers to Factory.get.
 */
package unnamed;

public final class SetBackedFactory extends Factory {
    public SetBackedFactory(SetFactory set, int index) {
        super(index, set);
    }

    @Override
    public Object get() {
        switch (index) {
            case 3:
                return new CoreRegistry(inputValues());
            case 5:
                return new CoreExtensions(inputValues());
            case 19:
                return new CoreObserver(inputValues());
            default:
                return super.get();
        }
    }
}
