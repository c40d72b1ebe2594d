package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * Names the class whose methods are looked up, and the executor that looks them up.
 */
public class TaskExecutorHolder {
    public final ExecutorService executor;
    public final Class<?> type;

    public TaskExecutorHolder(ExecutorService executor, Class<?> type) {
        this.executor = executor;
        this.type = type;
    }
}
