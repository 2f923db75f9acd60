package app.push;

import com.google.firebase.messaging.FirebaseMessagingService;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import ru.jalnotro.push.service.JalnoTroMessagingService;

/**
 * Base messaging service that builds its service component on first use and injects itself once.
 */
public abstract class BaseMessagingService extends FirebaseMessagingService implements GeneratedComponentManager<Object> {
    /**
     * volatile so the unlocked first check never sees a partly built manager.
     */
    public volatile ServiceComponentManager generatedComponent;
    public final Object componentLock = new Object();
    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Lazily created with double-checked locking.
        if (this.generatedComponent == null) {
            // The second check under the lock stops two threads from each creating a manager.
            synchronized (this.componentLock) {
                if (this.generatedComponent == null) {
                    this.generatedComponent = new ServiceComponentManager(this);
                }
            }
        }
        return this.generatedComponent.generatedComponent();
    }

    @Override
    public final void onCreate() {
        if (!this.injected) {
            // The flag is set before injecting, so if the cast or the injection throws, the flag
            // stays true and injection is not retried. The cast needs this to be an
            // JalnoTroMessagingService and the component to implement MessagingServiceInjector.
            this.injected = true;
            ((MessagingServiceInjector) generatedComponent()).injectMessagingService((JalnoTroMessagingService) this);
        }
        // Injection runs first, so the injected fields are already set when the base class's
        // onCreate runs.
        super.onCreate();
    }
}
