package ru.telvolin.sso.usecases;

/** Side-effect action with no arguments. */
public interface NoArgAction {
    /**
     * Same shape as VoidAction: no arguments, no result, side effects only.
     */
    void invoke();
}
