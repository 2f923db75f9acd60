/*
 * Applies each SubscriptionDetailsUiState to SubscriptionDetailsFragment: the content list goes to
 * the adapter, and the error goes to the binding's WarningView, which is shown only for a non-null
 * error. The list is submitted even when the binding is null. Each emit returns Unit.INSTANCE.
 */
package ru.jalnotro.main.feature.subscriptions.details.presentation;

import android.view.View;
import app.callbacks3.DelegateListAdapter;
import app.binding.ToolbarListBinding;
import app.subscriptions.ui.SubscriptionDetailsUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class SubscriptionDetailsWarningCollector<T> implements FlowCollector {
    public final SubscriptionDetailsFragment fragment;

    public SubscriptionDetailsWarningCollector(SubscriptionDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object emit(Object o, Continuation continuation) {

        SubscriptionDetailsUiState uiState = (SubscriptionDetailsUiState) o;

        // Runs first and does not depend on the binding, so the list updates even when the view
        // steps below are skipped.
        this.fragment.getAdapter().submitList(uiState.getContent());

        WarningContent warningContent = uiState.getError();

        // The binding is read once per step; when it is null, the warning view is left untouched.
        ToolbarListBinding binding = this.fragment.getBinding();
        WarningView warningView = binding != null ? binding.warningView : null;
        // Content is set before visibility, so the view already holds the new warning when it
        // becomes visible.
        if (warningView != null) {
            warningView.setContent(warningContent);
        }

        ToolbarListBinding currentBinding = this.fragment.getBinding();
        WarningView warningView2 = currentBinding != null ? currentBinding.warningView : null;
        if (warningView2 != null) {
            // A null error sets null content, then hides the view.
            warningView2.setVisibility(warningContent != null ? View.VISIBLE : View.GONE);
        }

        return Unit.INSTANCE;
    }
}
