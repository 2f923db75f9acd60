/*
 * Hooks a bottom-sheet dialog into Hilt. On first attach it wraps the host context, lazily builds
 * a FragmentComponentManager and calls inject() once on the component cast to
 * PayTypesDialogInjector. getContext() and the layout inflater then give out that wrapped context.
 * ViewModels come from Hilt's fragment factory, which wraps the default one.
 * initializeComponentContext() must first run while attached, because it reads super.getContext().
 */
package ru.jalnotro.main.feature.pay.types.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import android.content.ContextWrapper;

import ru.jalnotro.R;

/**
 * Subclasses must be PayTypesDialog, since onAttach casts this to it and fails otherwise.
 */
public abstract class PayTypesDialogBase extends BottomSheetDialogFragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {

	/**
	 * volatile, so the unlocked check in generatedComponent() sees a fully built value published by another thread.
	 */
	public volatile FragmentComponentManager componentManager;
	public final Object componentManagerLock = new Object();
	/**
	 * Set before inject() runs, so whichever onAttach overload comes second skips injection;
	 * nothing resets it, so a reattach does not inject again.
	 */
	public boolean injected = false;
	/**
	 * Read once alongside the wrapper; when true, getContext() keeps returning the wrapper after
	 * detach.
	 */
	public boolean disableGetContextFix;

	/**
	 * Null until the first initializeComponentContext(), then kept for every later call.
	 */
	public ContextWrapper componentContext;

	public PayTypesDialogBase() {
		super(R.layout.dialog_pay_types);
	}

	// Lazily creates the component manager with double-checked locking.
	@java.lang.Override
	public final Object generatedComponent() {
		if(componentManager == null) {
			synchronized (componentManagerLock) {
				if(componentManager == null) {
					componentManager = new FragmentComponentManager(this);
				}
			}
		}
		return componentManager.generatedComponent();
	}

	public final void initializeComponentContext() {
		if(componentContext == null) {
			// Only the first call builds the wrapper; later hosts reuse it, which is why
			// onAttach(Activity) checks that the activity matches.
			componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
			disableGetContextFix = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The condition is true on the first attach, or when FragmentComponentManager.findActivity(componentContext) is this same
		// activity.
		dagger.hilt.internal.Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		initializeComponentContext();
		if(!injected) {
			injected = true;
			PayTypesDialogInjector injector = (PayTypesDialogInjector) generatedComponent();
			PayTypesDialog dialog = (PayTypesDialog) this;
			injector.inject();
		}
	}

	@java.lang.Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// cloneInContext leaves the framework inflater untouched and gives inflated views the
		// wrapped context.
		return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
	}

	@java.lang.Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if(!injected) {
			injected = true;
			PayTypesDialogInjector injector = (PayTypesDialogInjector) generatedComponent();
			PayTypesDialog dialog = (PayTypesDialog) this;
			injector.inject();
		}
	}

	// Returns the wrapped component context; null while detached unless the fix is disabled.
	@java.lang.Override
	public final Context getContext() {
		// Example: after detach super.getContext() is null, so this returns null when the flag is
		// false, or the old wrapper when it is true.
		if(super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@java.lang.Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
	}
}
