package ru.jalnotro.main.feature.purchases.presentation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import ih.f_2;
import ih.h_2;

/**
 * Base for the purchases screen. Subclasses must be PurchasesFragment, because onAttach casts this
 * to it.
 */
public abstract class PurchasesFragmentBase extends Fragment implements lh.b_2 {

	/**
	 * volatile, so the unlocked check in a() sees a fully built value published by another thread.
	 */
	public volatile f_2 componentManager;
	public final Object componentManagerLock = new Object();
	/**
	 * Set before inject() runs, so injection happens once even when both onAttach overloads run
	 * for one attach.
	 */
	public boolean injected = false;
	public boolean disableGetContextFix;

	public h_2.a_2 componentContext;

	public PurchasesFragmentBase() {
		super();
	}

	public PurchasesFragmentBase(int contentLayoutId) {
		super(contentLayoutId);
	}

	// Lazily creates the component manager with double-checked locking.
	@java.lang.Override
	public final Object a() {
		if(componentManager == null) {
			synchronized (componentManagerLock) {
				if(componentManager == null) {
					componentManager = new f_2(this);
				}
			}
		}
		return componentManager.a();
	}

	public final void initializeComponentContext() {
		// Built once per instance. disableGetContextFix comes from the first context only and is
		// never recomputed.
		if(componentContext == null) {
			componentContext = new h_2.a_2(super.getContext(), this);
			disableGetContextFix = eh.a_2.a(super.getContext());
		}
	}

	@Override
	public final void onAttach(Activity activity) {
		super.onAttach(activity);
		// The condition is true on the first attach, or when f_2.c(componentContext) is this same
		// activity.
		ig.a_2.a(componentContext == null || f_2.c(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
		// The context is built before injecting, so getContext() returns componentContext during
		// inject().
		initializeComponentContext();
		if(!injected) {
			injected = true;
			PurchasesFragmentInjector injector = (PurchasesFragmentInjector) a();
			PurchasesFragment fragment = (PurchasesFragment) this;
			injector.inject();
		}
	}

	@java.lang.Override
	public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
		LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
		// Inflated views get a context made from this inflater and this fragment.
		return inflater.cloneInContext(new h_2.a_2(inflater, this));
	}

	@java.lang.Override
	public final void onAttach(Context context) {
		super.onAttach(context);
		initializeComponentContext();
		if(!injected) {
			injected = true;
			PurchasesFragmentInjector injector = (PurchasesFragmentInjector) a();
			PurchasesFragment fragment = (PurchasesFragment) this;
			injector.inject();
		}
	}

	// Returns the wrapped component context; null while detached unless the fix is disabled.
	@java.lang.Override
	public final Context getContext() {
		if(super.getContext() == null && !disableGetContextFix) {
			return null;
		}
		initializeComponentContext();
		return componentContext;
	}

	@java.lang.Override
	public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		return hh.a_2.b(this, super.getDefaultViewModelProviderFactory());
	}
}
