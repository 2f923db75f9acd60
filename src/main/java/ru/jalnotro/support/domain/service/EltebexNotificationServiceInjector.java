package ru.jalnotro.support.domain.service;

/**
 * Implemented by ServiceComponent; HiltJalnoTroEltebexNotificationService.onCreate calls it to fill
 * the service.
 */
public interface EltebexNotificationServiceInjector {

    void injectEltebexNotificationService(JalnoTroEltebexNotificationService service);
}
