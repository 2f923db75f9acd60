/*
 * Single-method boolean check that a caller can evaluate on demand, with no arguments.
 */
package app.common;

public interface ConditionCheck {
    boolean invoke();
}
