/*
 * Serializes tasks onto one thread held in static state. runOrPost runs a task inline when already
 * on that thread; otherwise it calls enqueue. enqueue counts the task as pending under the class
 * lock and creates the executor if none exists. Each wrapped task decrements the count when it
 * ends. The task that brings the count to zero shuts the executor down and clears both the
 * executor and the thread fields, so the next enqueue starts fresh.
 */
package app.threading;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs posted tasks one after another on a single "EventThread". The executor is created on
 * demand and shut down again once no posted task is pending.
 */
public final class SerialEventThread extends Thread {
   public static final Logger logger = Logger.getLogger(SerialEventThread.class.getName());

   public SerialEventThread(Runnable runnable) {
      super(runnable);
   }

   public static void runOrPost(Runnable runnable) {
      // On any other thread the task is queued. Before the first thread exists, currentThread is
      // null, so this comparison fails and the task is queued too.
      if (Thread.currentThread() == currentThread) {
         runnable.run();
      } else {
         enqueue(runnable);
      }
   }

   public static void enqueue(Runnable runnable) {
      Executor executor;
      synchronized (SerialEventThread.class) {
         ++pendingCount;
         if (SerialEventThread.executor == null) {
            SerialEventThread.executor = Executors.newSingleThreadExecutor(threadFactory);
         }
         // The executor is read under the lock because a finishing task may null the field right
         // afterwards.
         executor = SerialEventThread.executor;
      }
      executor.execute(new Runnable() {
         @Override public final void run() {
            try {
               runnable.run();

            // Log and rethrow; the pending count is still decremented
            } catch (Throwable t)  {
               logger.log(Level.SEVERE, "Task threw exception", t);
               throw t;
            } finally {
               synchronized (SerialEventThread.class) {
                  // Example: two enqueued tasks raise the count to 2. It drops to 1 after the
                  // first task ends and to 0 after the second, which shuts the executor down.
                  if (--pendingCount == 0) {
                     SerialEventThread.executor.shutdown();
                     currentThread = null;
                     SerialEventThread.executor = null;
                  }
               }
            }
         }
      });
   }

   public static final EventThreadFactory threadFactory = new EventThreadFactory();

   public static SerialEventThread currentThread;
   public static ExecutorService executor;
   public static int pendingCount = 0;
}
