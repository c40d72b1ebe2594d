package unnamed;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Owner of a LifecycleBinder: runs its action for each task code, on its scope or dispatcher.
 */
public class ScopedController {
    public final Executor scope;
    public final Executor dispatcher;
    public final IntConsumer action;

    public ScopedController(Executor scope, Executor dispatcher, IntConsumer action) {
        this.scope = scope;
        this.dispatcher = dispatcher;
        this.action = action;
    }
}
