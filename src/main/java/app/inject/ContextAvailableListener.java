/*
 * Registered by InjectedActivity's constructor, it checks the activity's injected flag and, on the
 * first callback, asks the activity for its generated component and calls inject on it.
 */
package app.inject;

import android.content.Context;

import contextaware.OnContextAvailableListener;

import ru.jalnotro.compose_demo.ComposeDemoActivity;

// Injects the activity once, as soon as its context becomes available.
public final class ContextAvailableListener implements OnContextAvailableListener {
    public final InjectedActivity activity;

    public ContextAvailableListener(final InjectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(final Context context) {
        if (!activity.injected) {
            // The flag is set before inject runs, so a later context callback skips injection even
            // if this inject call throws.
            activity.injected = true;
            // generatedComponent creates the activity's component manager on this first call.
            ComponentInjector injector = (ComponentInjector) activity.generatedComponent();
            ComposeDemoActivity composeDemoActivity = (ComposeDemoActivity) activity;
            injector.inject();
        }
    }
}
