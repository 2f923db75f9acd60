/*
 * Applies each PurchasesUiState emitted by a flow to PurchasesFragment. It enables or disables
 * swipe-to-refresh and clears its spinner, submits content to the adapter, then fills the warning
 * view and shows it only when warningContent is non-null. View steps are skipped when the binding
 * or the view is null.
 */
package ru.jalnotro.main.feature.purchases.presentation;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshListBinding;
import app.purchases.state.PurchasesUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class PurchasesStateCollector<T> implements FlowCollector {

	public final PurchasesFragment fragment;

	public PurchasesStateCollector(PurchasesFragment fragment) {
		this.fragment = fragment;
	}

	@java.lang.Override
	public final Object emit(Object value, Continuation continuation) {
		PurchasesUiState purchasesUiState = (PurchasesUiState) value;
		RefreshListBinding binding = fragment.binding;
		SwipeRefreshLayout refreshLayout = null;
		if(binding != null && (refreshLayout = binding.refreshLayout) != null) {
			refreshLayout.setEnabled(purchasesUiState.isEnabledSwipeRefresh);
			// Refreshing is cleared for every state, so a pull-to-refresh spinner stops once a new
			// state arrives.
			refreshLayout.setRefreshing(false);
		}
		fragment.adapterLazy.getValue().submitList(purchasesUiState.content);
		RefreshListBinding binding2 = fragment.binding;
		WarningView warningView = null;
		if(binding2 != null && (warningView = binding2.warningView) != null) {
			warningView.setContent(purchasesUiState.warningContent);
			// Example: null warningContent gives GONE, and any non-null content gives VISIBLE.
			warningView.setVisibility(purchasesUiState.warningContent != null ? View.VISIBLE : View.GONE);
		}
		return Unit.INSTANCE;
	}
}
