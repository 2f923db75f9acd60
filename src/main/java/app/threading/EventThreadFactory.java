/*
 * Creates each executor thread as a SerialEventThread named EventThread and records it in
 * SerialEventThread.currentThread, which runOrPost compares against to decide whether to run a
 * task inline.
 */
package app.threading;

import java.util.concurrent.ThreadFactory;

public final class EventThreadFactory implements ThreadFactory {
   @Override public final Thread newThread(Runnable r) {
      SerialEventThread.currentThread = new SerialEventThread(r);
      SerialEventThread.currentThread.setName("EventThread");
      SerialEventThread.currentThread.setDaemon(Thread.currentThread().isDaemon());
      return SerialEventThread.currentThread;
   }
}
