package ru.jalnotro.main.feature.wave.video.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import ru.jalnotro.R;

/** Base class that wires the video fragment to its injection component. */
@SuppressWarnings("deprecation")
public abstract class VideoFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

  public android.content.ContextWrapper componentContext;

  /**
   * Volatile keeps the double-checked locking in generatedComponent() from exposing a half-built instance.
   */
  public volatile FragmentComponentManager componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  public VideoFragmentBase() {
    // Every instance inflates fragment_video; there is no constructor without a layout.
    super(R.layout.fragment_video);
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
    // Compares against the wrapper from a previous attach, so a first attach always passes.
    dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Flag is set before injection, so it never repeats, even after a failure; this must be a
      // VideoFragment.
      injected = true;
      ((VideoFragmentInjector) generatedComponent()).inject((VideoFragment) this);
    }
  }

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    // With an activity host, super has already injected through onAttach(Activity).
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((VideoFragmentInjector) generatedComponent()).inject((VideoFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get a context wrapper built from this inflater and this fragment.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the component context wrapper, or null while the fragment has no context.
   */
  @Override
  public final Context getContext() {
    // Returns null only while no context exists and isHiltContext is still false.
    if (super.getContext() == null && !isHiltContext) {
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }
}
