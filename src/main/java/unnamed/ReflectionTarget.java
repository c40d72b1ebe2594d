package unnamed;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The methods a ReflectiveInvoker may call, each looked up by a DeferredMethodLookup, and the
 * reporter told of each call.
 */
public class ReflectionTarget {
    public final List<DeferredMethodLookup> lookups;
    public final InvocationReporter reporter;

    public ReflectionTarget(List<DeferredMethodLookup> lookups, InvocationReporter reporter) {
        this.lookups = lookups;
        this.reporter = reporter;
    }

    /** The method with this name and JNI signature once its lookup is done, or null. */
    public Method resolveMethod(String name, String signature) {
        for (DeferredMethodLookup lookup : lookups) {
            if (lookup.methodName.equals(name) && lookup.jniDescriptor.equals(signature)) {
                try {
                    lookup.ready.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return null;
                }
                return lookup.method;
            }
        }
        return null;
    }
}
