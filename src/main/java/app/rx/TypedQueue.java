/*
 * A SimpleQueue whose elements keep the type parameter T, adding no methods.
 */
package app.rx;

public interface TypedQueue<T> extends SimpleQueue<T> {
}
