package ru.jalnotro.product.domain.usecase.aplus;

import kotlinx.coroutines.flow.u_2;

import library.AplusAppsUseCase;

/**
 * Wraps the suspend block of GetUserLibraryAPlusAppsUseCaseImpl into a flow.
 */
public final class GetUserLibraryAPlusAppsUseCaseImpl implements AplusAppsUseCase {
    @Override
    public final u_2 invoke() {
        // Builds a new wrapper and a new block on every call.
        return new u_2<>(new GetUserLibraryAPlusAppsUseCaseImpl$invoke$2(null));
    }
}
