package ru.jalnotro.main.feature.feed.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Fragment base that wraps its context, injects itself once and takes its view-model factory from
 * hh.a_2.
 */
public abstract class BaseFeedFragment extends Fragment implements lh.b_2 {
    public h_2.a_2 contextWrapper;
    public boolean contextReady;
    /**
     * Volatile so the double-checked read in a() sees a fully built instance from any thread.
     */
    public volatile f_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseFeedFragment() {}

    public BaseFeedFragment(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        // In androidx, onAttach(Context) can also invoke onAttach(Activity). The injected flag
        // keeps injection to one call.
        if (!injected) {
            injected = true;
            ((FeedFragmentInjector) (a())).inject((FeedFragment) this);
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        h_2.a_2 wrapperActivity = contextWrapper;
        // The check passes on first attach, when there is no wrapper yet. On reattach, it compares
        // f_2.c of the existing wrapper with the new activity.
        ig.a_2.a(
                wrapperActivity == null || f_2.c(wrapperActivity) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            ((FeedFragmentInjector) (a())).inject((FeedFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive an h_2.a_2 built from this inflater and fragment, not the plain
        // context.
        return inflater.cloneInContext(
                new h_2.a_2(inflater, this));
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null unless contextReady was already set.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    public final void initContextWrapper() {
        // Built only once. Later attaches keep the first wrapper and its contextReady value.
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
