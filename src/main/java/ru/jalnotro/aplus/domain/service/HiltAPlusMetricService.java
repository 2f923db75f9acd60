package ru.jalnotro.aplus.domain.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base of APlusMetricService that builds its service component on first use and injects the service once,
 * before the service's own onCreate reads the injected fields.
 */
public abstract class HiltAPlusMetricService extends Service implements GeneratedComponentManager<Object> {
    public volatile ServiceComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        if (this.generatedComponent == null) {
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ServiceComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!this.injected) {
            this.injected = true;
            ((APlusMetricServiceInjector) generatedComponent()).injectAPlusMetricService((APlusMetricService) this);
        }
        super.onCreate();
    }
}
