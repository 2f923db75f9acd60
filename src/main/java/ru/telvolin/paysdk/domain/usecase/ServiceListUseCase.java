package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceListUseCase {
    /**
     * No arguments; the list arrives through the returned reactive single.
     */
    @NotNull
    io.reactivex.Single loadServices();
}
