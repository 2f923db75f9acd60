/*
 * Single-method source of a g_2 from the reactive observable operators package.
 */
package app.rx;

import io.reactivex.internal.operators.observable.g_2;

public interface ObservableProvider<T> {
    g_2 createObservable();
}
