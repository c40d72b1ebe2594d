/*
 * A callback told of one call: its code, argument, duration in microseconds, result and error.
 */
package unnamed;

public interface InvocationReporter {
    void report(int code, int argument, long executionTimeUs, Object result, Object error);
}
