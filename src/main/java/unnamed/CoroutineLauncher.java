package unnamed;

import java.util.concurrent.Executor;

public final class CoroutineLauncher {
    private CoroutineLauncher() {}

    /** Launches the task on the scope; context and start are the defaults when null. */
    public static void launch(Executor scope, Object context, Object start, Runnable task, int flags) {
        scope.execute(task);
    }
}
