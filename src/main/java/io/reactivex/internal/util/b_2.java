/*
 * Coordinates Observer signals through a shared wip counter, so a terminal signal is sent at most
 * once and never during onNext. c emits a value only on the 0-to-1 transition, while a and b emit
 * only when they move wip up from 0. Otherwise they leave the terminal signal to the c call
 * already in progress.
 */
package io.reactivex.internal.util;

import java.util.concurrent.atomic.AtomicInteger;

import errors.ErrorHandler;
import rx.Observer;

public final class b_2 {

    // Emits the value only when no other signal is in progress, then delivers a terminal signal that arrived meanwhile
    public static void c(Observer o, Object value, AtomicInteger wip, AtomicThrowable error) {
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            o.onNext(value);
            // For example, if a runs during onNext, it raises wip from 1 to 2. This decrement then
            // leaves 1, so the deferred terminal signal is sent here.
            if (wip.decrementAndGet() != 0) {
                Throwable exc = error.b();
                if (exc != null) {
                    o.onError(exc);
                } else {
                    o.onComplete();
                }
            }
        }
    }

    public static void b(Observer o, Throwable exception, AtomicInteger wip, AtomicThrowable error) {
        if (error.a(exception)) {
            if (wip.getAndIncrement() == 0) {
                o.onError(error.b());
            }
        } else {
            ErrorHandler.onError(exception);
        }
    }

    public static void a(Observer o, AtomicInteger wip, AtomicThrowable error) {
        if (wip.getAndIncrement() == 0) {
            Throwable exc = error.b();
            if (exc != null) {
                o.onError(exc);
            } else {
                o.onComplete();
            }
        }
    }

}
