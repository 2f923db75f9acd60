package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceCatalogUseCase {
    /**
     * No arguments; the new card's payment session arrives through the returned single.
     */
    @NotNull
    io.reactivex.Single startCardRegisterProcess();
}
