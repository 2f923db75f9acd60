package ru.jalnotro.main.feature.wave.videos.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

/** Base class that wires the videos fragment to its injection component. */
@SuppressWarnings("deprecation")
public abstract class VideosFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public android.content.ContextWrapper componentContext;

  /**
   * Volatile so generatedComponent() can check without locking and never see a half-built instance.
   */
  public volatile FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  /**
   * Without a layout id, nothing is inflated from a layout resource by this constructor.
   */
  public VideosFragmentBase() {
    super();
  }

  public VideosFragmentBase(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object generatedComponent() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = new FragmentComponentManager(this);
        }
      }
    }
    return componentManagerCache.generatedComponent();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          FragmentComponentManager.createContextWrapper(super.getContext(), this);
      isHiltContext = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    final android.content.ContextWrapper componentContext = this.componentContext;
    // Reads the pre-attach wrapper, so only re-attaching to another activity fails.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Set before injecting, so a throwing injection is never retried.
      injected = true;
      VideosFragmentInjector entryPoint = ((VideosFragmentInjector) generatedComponent());
      // Attaching throws unless generatedComponent() returns this injector and the subclass is VideosFragment.
      VideosFragment fragment = (VideosFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final void onAttach(android.content.Context context) {
    // With an activity host, this already ran onAttach(Activity), so the flag skips the block.
    super.onAttach(context);
    initializeComponentContext();
    if (!injected) {
      injected = true;
      VideosFragmentInjector entryPoint = ((VideosFragmentInjector) generatedComponent());
      VideosFragment fragment = (VideosFragment) this;
      entryPoint.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated here get a context wrapper built from this inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Once isHiltContext is true, the stored wrapper is returned even after detach.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
