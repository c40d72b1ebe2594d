package unnamed;

public final class SharedFactories {
    /** Builds the CoreService; it has no inputs. */
    public static final Factory DEFAULT = new Factory(0) {
        @Override
        public Object get() {
            return new CoreService(inputValues());
        }
    };

    private SharedFactories() {}
}
