package ru.jalnotro.aplus.domain.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of APlusService: injects it from its service component before the service's own
 * onCreate reads the injected fields.
 */
public abstract class HiltAPlusService extends Service {

    @Override
    public void onCreate() {
        ((APlusServiceInjector) new ServiceComponentManager(this).generatedComponent())
                .injectAPlusService((APlusService) this);
        super.onCreate();
    }
}
