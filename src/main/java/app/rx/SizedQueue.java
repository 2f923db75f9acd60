/*
 * Disposable queue that also reports its size; its elements are typed Object regardless of T.
 */
package app.rx;

import app.rx.disposable.Disposable;

public interface SizedQueue<T> extends Disposable, SimpleQueue<Object> {
    int size();
}
