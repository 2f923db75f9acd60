package ru.jalnotro.support.domain.service;

import notification.NotificationServiceBase;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

/**
 * Base of JalnoTroEltebexNotificationService: injects it from its service component before the
 * service's own onCreate reads the injected fields.
 */
public abstract class HiltJalnoTroEltebexNotificationService extends NotificationServiceBase {

    @Override
    public void onCreate() {
        ((EltebexNotificationServiceInjector) new ServiceComponentManager(this).generatedComponent())
                .injectEltebexNotificationService((JalnoTroEltebexNotificationService) this);
        super.onCreate();
    }
}
