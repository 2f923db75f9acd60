/*
 * Applies each ProfileUiState emitted by a flow to ProfileFragment. It submits content to the
 * adapter, then shows either the refresh list or the warning view, sets the refreshing spinner and
 * passes warningContent to the warning view. Each view step rereads fragment.binding and is
 * skipped when the binding or its view is null.
 */
package ru.jalnotro.main.feature.profile.presentation;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshWarningBinding;
import profile.ProfileUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class ProfileStateCollector<T> implements FlowCollector {

	public final ProfileFragment fragment;

	public ProfileStateCollector(ProfileFragment fragment) {
		this.fragment = fragment;
	}

	@java.lang.Override
	public final Object emit(Object value, Continuation continuation) {
		ProfileUiState profileUiState = (ProfileUiState) value;
		// The adapter is updated even when binding is null, since this line does not check it.
		fragment.adapterLazy.getValue().submitList(profileUiState.content);
		RefreshWarningBinding binding = fragment.binding;
		SwipeRefreshLayout refreshLayout = null;
		if(binding != null && (refreshLayout = binding.refreshLayout) != null) {
			// Example: null warningContent gives list VISIBLE and warning GONE, while non-null
			// gives the reverse.
			refreshLayout.setVisibility(profileUiState.warningContent == null ? View.VISIBLE : View.GONE);
		}
		SwipeRefreshLayout refreshLayout2 = null;
		binding = fragment.binding;
		if(binding != null && (refreshLayout2 = binding.refreshLayout) != null) {
			refreshLayout2.setRefreshing(profileUiState.isShowRefreshLoading);
		}
		View warningView = null;
		binding = fragment.binding;
		if(binding != null && (warningView = binding.warningView) != null) {
			warningView.setVisibility(profileUiState.warningContent == null ? View.GONE : View.VISIBLE);
		}
		WarningView view = null;
		binding = fragment.binding;
		if(binding != null && (view = binding.warningView) != null) {
			view.setContent(profileUiState.warningContent);
		}
		return Unit.INSTANCE;
	}
}
