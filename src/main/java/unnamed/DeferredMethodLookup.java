/*
 * Stores a method name, its parameter types and a descriptor, and queues a LookupTask for itself
 * on the host's executor as soon as it is built; other threads can read the volatile method field
 * and wait on the latch.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.concurrent.CountDownLatch;

public final class DeferredMethodLookup
{
   public final String methodName;
   public final Class<?>[] parameterTypes;
   public final String jniDescriptor;
   /**
    * A count of one, so a single countDown releases every thread waiting on it.
    */
   public final CountDownLatch ready = new CountDownLatch(1);
   public final TaskExecutorHolder host;
   /**
    * Volatile so a value set on another thread is seen by readers without locking.
    */
   public volatile Method method = null;

   public DeferredMethodLookup(TaskExecutorHolder taskExecutor, String methodName, String jniDescriptor, Class<?>... parameterTypes)
   {
      // Every field is assigned before the submit below, so the queued task finds them all set.
      this.host = taskExecutor;
      this.methodName = methodName;
      this.jniDescriptor = jniDescriptor;
      this.parameterTypes = parameterTypes;
      // Hands this lookup to the host's executor
      host.executor.submit(new LookupTask(0, this));
   }
}
