/*
 * Single-method callback that takes and returns nothing, usable as a lambda target.
 */
package ru.telvolin.sso.usecases;

/** Side-effect-only callback. */
public interface VoidAction {
    void invoke();
}
