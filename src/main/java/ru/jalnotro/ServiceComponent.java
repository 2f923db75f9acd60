/*
 * Abstract service-level component type joining Hilt's ServiceComponent with the messaging,
 * A-plus, A-plus metric and Eltebex notification injectors; ServiceInjector extends it.
 */
package ru.jalnotro;

public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
        app.push.MessagingServiceInjector, ru.jalnotro.aplus.domain.service.APlusServiceInjector,
        ru.jalnotro.aplus.domain.service.APlusMetricServiceInjector,
        ru.jalnotro.support.domain.service.EltebexNotificationServiceInjector {}
