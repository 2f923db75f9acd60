/*
 * Single-method contract: the implementer reports whether its current state is valid.
 */
package payment.result;

public interface Checkable {

    boolean isValid();
}
