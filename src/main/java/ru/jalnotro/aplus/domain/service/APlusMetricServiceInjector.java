package ru.jalnotro.aplus.domain.service;

/**
 * Implemented by ServiceComponent; HiltAPlusMetricService.onCreate calls it to fill the service.
 */
public interface APlusMetricServiceInjector {

    void injectAPlusMetricService(APlusMetricService service);
}
