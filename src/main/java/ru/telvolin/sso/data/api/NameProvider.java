/*
 * Supplies a name string; unlike neighbouring providers, null is not excluded.
 */
package ru.telvolin.sso.data.api;

public interface NameProvider {
    String getName();
}
