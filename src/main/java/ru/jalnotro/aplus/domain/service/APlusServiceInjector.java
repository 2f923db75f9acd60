package ru.jalnotro.aplus.domain.service;

/**
 * Implemented by ServiceComponent; HiltAPlusService.onCreate calls it to fill the service.
 */
public interface APlusServiceInjector {

    void injectAPlusService(APlusService service);
}
