package unnamed;

/**
 * Supplies a value on each get().
 */
public interface Provider {
    Object get();

    /** Wraps a provider so that its value is computed once and kept. */
    static Provider cached(Provider provider) {
        return new Provider() {
            private boolean done;
            private Object value;

            @Override
            public synchronized Object get() {
                if (!done) {
                    value = provider.get();
                    done = true;
                }
                return value;
            }
        };
    }
}
