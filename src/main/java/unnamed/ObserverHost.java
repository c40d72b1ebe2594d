package unnamed;

public class ObserverHost {
    public final Object registryLock = new Object();
    /** Created on first use. */
    public Object registry;
}
