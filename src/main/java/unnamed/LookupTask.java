package unnamed;

/**
 * Looks a DeferredMethodLookup's method up on its holder's class and counts ready down, found or
 * not.
 */
public final class LookupTask implements Runnable {
    public final int kind;
    public final DeferredMethodLookup lookup;

    public LookupTask(int kind, DeferredMethodLookup lookup) {
        this.kind = kind;
        this.lookup = lookup;
    }

    @Override
    public void run() {
        try {
            lookup.method = lookup.host.type.getDeclaredMethod(lookup.methodName, lookup.parameterTypes);
        } catch (NoSuchMethodException e) {
            // method stays null
        } finally {
            lookup.ready.countDown();
        }
    }
}
