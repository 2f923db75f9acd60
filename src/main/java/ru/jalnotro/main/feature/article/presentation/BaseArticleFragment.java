/*
 * Hilt base for the article fragment. Attaching wraps the host context once, builds the fragment
 * component lazily under a lock, and injects through ArticleEntryPoint once per instance.
 * getContext() and onGetLayoutInflater() supply wrapped contexts bound to that component, and
 * ViewModels are created by Hilt's factory over the default one.
 */
package ru.jalnotro.main.feature.article.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class BaseArticleFragment extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Built by the first initializeComponentContext call and never cleared, so it pins the first
     * host activity.
     */
    public android.content.ContextWrapper componentContext;

    /**
     * When true, getContext() returns the wrapper even after the host context has gone.
     */
    public boolean disableGetContextFix;

    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    public boolean injected;

    public BaseArticleFragment() {
        this.componentLock = new Object();
        this.injected = false;
    }

    public BaseArticleFragment(int contentLayoutId) {
        super(contentLayoutId);
        this.componentLock = new Object();
        this.injected = false;
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test avoids the lock once a manager exists, and
        // volatile lets that read see a complete object.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        android.content.ContextWrapper contextWrapper = this.componentContext;
        boolean sameActivity = true;
        // Example: attached first under activity A, a later onAttach(B) finds A behind the
        // wrapper, so sameActivity turns false.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            sameActivity = false;
        }
        // checkState then throws IllegalStateException with this message.
        Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            // Set before injecting, so a repeat attach skips injection.
            this.injected = true;
            ArticleEntryPoint entryPoint = (ArticleEntryPoint) generatedComponent();
            // Throws ClassCastException unless this instance is an ArticleFragment.
            ArticleFragment fragment = (ArticleFragment) this;
            entryPoint.injectArticleFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The clone holds a wrapper made from this inflater, so the views it inflates resolve the
        // fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        // This overload builds the wrapper without first comparing activities.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ArticleEntryPoint entryPoint = (ArticleEntryPoint) generatedComponent();
            ArticleFragment fragment = (ArticleFragment) this;
            entryPoint.injectArticleFragment();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // With the flag false, a fragment whose host context is gone reports null, as a plain
        // Fragment does.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
