package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceCatalogUseCase {
    /**
     * No arguments; the catalog arrives through the returned reactive single.
     */
    @NotNull
    io.reactivex.internal.operators.single.e_2 loadCatalog();
}
