package unnamed;

import java.util.concurrent.Executor;

public final class TaskDispatch {
    private TaskDispatch() {}

    /** Runs the task in the scope on the dispatcher. */
    public static void dispatch(Executor scope, Executor dispatcher, Runnable task) {
        dispatcher.execute(task);
    }
}
