/*
 * Contract exposing a single boolean enabled flag to callers.
 */
package ru.telvolin.paysdk.domain.usecase;

public interface FlagProvider {

    boolean isEnabled();
}
