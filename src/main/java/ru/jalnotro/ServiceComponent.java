package ru.jalnotro;

/**
 * Service-level injector set; ServiceInjector supplies the concrete methods.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
        ru.jalnotro.aplus.domain.service.APlusServiceInjector,
        ru.jalnotro.aplus.domain.service.APlusMetricServiceInjector, app.push.MessagingServiceInjector,
        eltebex.EltebexNotificationServiceInjector {}
