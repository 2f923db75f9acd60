package ru.jalnotro;

/**
 * Service-level injector set; ServiceInjector supplies the concrete methods.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ServiceComponent, dagger.hilt.internal.GeneratedComponent,
        app.push.MessagingServiceInjector {}
