/*
 * Extends Callable without adding methods, keeping its call() contract unchanged.
 */
package app.rx;

import java.util.concurrent.Callable;

public interface ResultCallable<T> extends Callable<T> {
}
