package ru.jalnotro.main.feature.wave.video.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

import ru.jalnotro.R;

/** Base class that wires the video fragment to its injection component. */
@SuppressWarnings("deprecation")
public abstract class VideoFragmentBase extends Fragment implements lh.b_2 {

  public h_2.a_2 componentContext;

  /**
   * Volatile keeps the double-checked locking in a() from exposing a half-built instance.
   */
  public volatile f_2 componentManagerCache;
  public final Object componentLock = new Object();

  public boolean isHiltContext;
  public boolean injected = false;

  public VideoFragmentBase() {
    // Every instance inflates fragment_video; there is no constructor without a layout.
    super(R.layout.fragment_video);
  }

  // Lazily creates the component manager once, guarded by double-checked locking.
  @Override
  public final Object a() {
    if (componentManagerCache == null) {
      synchronized (componentLock) {
        if (componentManagerCache == null) {
          componentManagerCache = new f_2(this);
        }
      }
    }
    return componentManagerCache.a();
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext =
          new h_2.a_2(super.getContext(), this);
      isHiltContext = eh.a_2.a(super.getContext());
    }
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // An existing context wrapper must belong to the activity being attached.
    final h_2.a_2 componentContext = this.componentContext;
    // Compares against the wrapper from a previous attach, so a first attach always passes.
    ig.a_2.a(componentContext == null || f_2.c(componentContext) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      // Flag is set before injection, so it never repeats, even after a failure; this must be a
      // VideoFragment.
      injected = true;
      ((VideoFragmentInjector) a()).inject((VideoFragment) this);
    }
  }

  @Override
  public final void onAttach(android.content.Context context) {
    super.onAttach(context);
    // With an activity host, super has already injected through onAttach(Activity).
    initializeComponentContext();
    if (!injected) {
      injected = true;
      ((VideoFragmentInjector) a()).inject((VideoFragment) this);
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Inflated views get an h_2.a_2 built from this inflater.
    return inflater.cloneInContext(new h_2.a_2(inflater, this));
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
