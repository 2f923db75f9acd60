package ru.jalnotro.aplus.domain.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of APlusMetricService: injects it from its service component before the service's own
 * onCreate reads the injected fields.
 */
public abstract class HiltAPlusMetricService extends Service {

    @Override
    public void onCreate() {
        ((APlusMetricServiceInjector) new ServiceComponentManager(this).generatedComponent())
                .injectAPlusMetricService((APlusMetricService) this);
        super.onCreate();
    }
}
