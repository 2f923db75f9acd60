package ru.telvolin.sso.usecases;

/** Contract for a component that can be asked to refresh its state. */
public interface Refreshable {
    /**
     * Takes no arguments and returns nothing; the implementation decides what refreshing means.
     */
    void refresh();
}
