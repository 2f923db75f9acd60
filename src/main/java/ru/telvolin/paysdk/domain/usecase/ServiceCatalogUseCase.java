package ru.telvolin.paysdk.domain.usecase;

import org.jetbrains.annotations.NotNull;

public interface ServiceCatalogUseCase {
    /**
     * No arguments; the catalog arrives through the returned reactive single.
     */
    @NotNull
    io.reactivex.Single loadCatalog();
}
