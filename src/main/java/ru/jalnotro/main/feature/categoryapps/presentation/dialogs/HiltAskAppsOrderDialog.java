/*
 * Hilt base for the apps-order bottom sheet dialog. The first attach wraps the host context,
 * lazily creates the fragment component manager, and injects through the component cast to
 * AskAppsOrderDialogInjector. After that, getContext and the layout inflater return Hilt wrapper
 * contexts, and the default ViewModel factory is routed through Hilt. The wrapper, the context-fix
 * flag, the manager and the injected flag each live for the dialog's whole life once set.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.dialogs;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

public abstract class HiltAskAppsOrderDialog extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
  /**
   * Held as a plain ContextWrapper, so no narrowing cast is applied to what createContextWrapper
   * returns. It is set once and never cleared.
   */
  public ContextWrapper componentContext;

  /**
   * Only assigned inside initializeComponentContext, so it is false before the first attach.
   */
  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public HiltAskAppsOrderDialog() {
  }

  public HiltAskAppsOrderDialog(int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Returns the generated component, creating its manager on first use.
   */
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // The double check under the lock keeps racing callers from building two managers, and the
        // volatile field publishes the finished one.
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final Context getContext() {
    // Before attach there is no context unless the fix is disabled.
    if (super.getContext() == null && !disableGetContextFix) {
      // After a detach null is returned despite the kept wrapper, unless the flag captured at
      // wrapper creation was true.
      return null;
    }
    initializeComponentContext();
    return componentContext;
  }

  public final void initializeComponentContext() {
    if (componentContext == null) {
      componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // A wrapper built for one activity cannot be reused with another, so checkState fails if the
    // dialog is reattached elsewhere.
    boolean componentProvided = componentContext == null
        || FragmentComponentManager.findActivity(componentContext) == activity;
    dagger.hilt.internal.Preconditions.checkState(componentProvided,
        "onAttach called multiple times with different Context! Hilt Fragments"
        + " should not be retained.");
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      // Set before the injection call, so a failure there is not retried later. The cast below
      // requires this instance to be an AskAppsOrderDialog.
      injected = true;
      AskAppsOrderDialogInjector injector = (AskAppsOrderDialogInjector) generatedComponent();
      AskAppsOrderDialog dialog = (AskAppsOrderDialog) this;
      injector.inject();
    }
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initializeComponentContext();
    // Inject only on the first attach.
    if (!injected) {
      injected = true;
      AskAppsOrderDialogInjector injector = (AskAppsOrderDialogInjector) generatedComponent();
      AskAppsOrderDialog dialog = (AskAppsOrderDialog) this;
      injector.inject();
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper tied to this dialog, so the sheet's views are inflated
    // with a Hilt context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hilt's fragment factory handles default ViewModel lookups, delegating to the superclass
    // factory.
    return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(
        this, super.getDefaultViewModelProviderFactory());
  }
}
