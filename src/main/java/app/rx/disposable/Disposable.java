/*
 * Declares a releasable resource that can be disposed and queried for that state.
 */
package app.rx.disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
