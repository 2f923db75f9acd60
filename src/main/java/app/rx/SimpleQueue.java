/*
 * Minimal queue contract: offer adds, poll removes and may throw, clear empties.
 */
package app.rx;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T t);

    T poll() throws Exception;
}
