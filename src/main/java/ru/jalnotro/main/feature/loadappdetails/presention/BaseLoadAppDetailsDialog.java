package ru.jalnotro.main.feature.loadappdetails.presention;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import ih.f_2;
import ih.h_2;

/**
 * Bottom-sheet base that wraps its context, injects once and takes its view-model factory from
 * hh.a_2.
 */
public abstract class BaseLoadAppDetailsDialog extends BottomSheetDialogFragment implements lh.b_2 {
    public h_2.a_2 contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so the double-checked read in a() sees a fully built instance.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseLoadAppDetailsDialog() {}

    public BaseLoadAppDetailsDialog(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads can run for one attach. The injected flag keeps injection to one
        // call.
        if (!injected) {
            injected = true;
            LoadAppDetailsInjector injector = (LoadAppDetailsInjector) (a());
            // Throws ClassCastException unless this is a LoadAppDetailsDialog. inject() takes no
            // argument.
            LoadAppDetailsDialog dialog = (LoadAppDetailsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2.a_2 wrapperActivity = contextWrapper;
        // True on first attach, when there is no wrapper. Otherwise f_2.c of the wrapper must
        // equal the new activity.
        ig.a_2.a(
                wrapperActivity == null || f_2.c(wrapperActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            LoadAppDetailsInjector injector = (LoadAppDetailsInjector) (a());
            LoadAppDetailsDialog dialog = (LoadAppDetailsDialog) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Dialog views inflated here see an h_2.a_2 wrapper, not the plain context.
        return inflater.cloneInContext(
                new h_2.a_2(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Returns null before attach unless contextReady was set earlier.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built once per instance. Later attaches reuse the first wrapper and contextReady value.
        if (contextWrapper == null) {
            contextWrapper = new h_2.a_2(super.getContext(), this);
            contextReady = eh.a_2.a(super.getContext());
        }
    }

    // Creates the component manager once, using double-checked locking.
    @Override
    public final Object a() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new f_2(this);
                }
            }
        }
        return componentManager.a();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }
}
