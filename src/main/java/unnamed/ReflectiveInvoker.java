/*
 * Callable whose call resolves a method into the method field before the subclass's invokeTarget
 * runs, then reports the elapsed time; it always returns null.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

/**
 * Находит у цели метод по имени и сигнатуре, вызывает его через {@link #invokeTarget()}
 * и сообщает время выполнения слушателю цели.
 */
public abstract class ReflectiveInvoker implements Callable<Object> {
  public final ReflectionTarget target;
  public final String methodName;
  public final String paramSignature;
  public final InvocationArgs callback;
  public final int argument;
  public final int code;

  /**
   * Reassigned on every call, possibly to null; invokeTarget relies on it being set just before it
   * runs.
   */
  public Method method;

  public ReflectiveInvoker(
      ReflectionTarget target,
      String methodName,
      String paramSignature,
      InvocationArgs callback,
      int argument,
      int code) {
    this.target = target;
    this.methodName = methodName;
    this.paramSignature = paramSignature;
    this.callback = callback;
    this.argument = argument;
    this.code = code;
  }

  public abstract void invokeTarget() throws IllegalAccessException, InvocationTargetException;

  @Override
  public final Object call() {
    try {
      // Started before lookup, so the reported time covers resolving and invoking.
      long start = System.nanoTime();
      method = target.resolveMethod(methodName, paramSignature);
      // No method found means nothing is invoked or reported.
      if (method != null) {
        invokeTarget();

        InvocationReporter listener = target.reporter;
        // Integer.MIN_VALUE in argument disables reporting.
        if (listener != null
            && argument != Integer.MIN_VALUE) {
          // Nanoseconds to microseconds, truncated: 2,500,999 ns reports 2500.
          long executionTimeUs = (System.nanoTime() - start) / 1000;
          listener.report(
              code,
              argument,
              executionTimeUs,
              null,
              null);
        }
      }
    } catch (IllegalAccessException | InvocationTargetException e) {
      // Ошибки рефлексивного вызова игнорируются.
    }
    return null;
  }
}
