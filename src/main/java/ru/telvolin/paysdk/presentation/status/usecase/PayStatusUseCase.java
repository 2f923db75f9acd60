/*
 * A single raw Observable of statuses; with no type argument, subscribers get Object values.
 */
package ru.telvolin.paysdk.presentation.status.usecase;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface PayStatusUseCase {

    @NotNull
    Observable getStatusObservable();
}
