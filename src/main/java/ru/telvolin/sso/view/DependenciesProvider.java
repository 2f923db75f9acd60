/*
 * Supplies the ViewDependencies object, which is declared non-null.
 */
package ru.telvolin.sso.view;

import org.jetbrains.annotations.NotNull;

public interface DependenciesProvider {
    @NotNull
    ViewDependencies getDependencies();
}
