/*
 * Applies each MyAppsCommonUiState from a flow to MyAppsCommonFragment. It toggles the content
 * list, warning and loading views, gives the data to the adapter and the warning and loading
 * contents to their views, and drives the swipe-refresh indicator. The binding is re-read before
 * each view step, and every view step is skipped while it is null. The adapter update runs
 * regardless of the binding.
 */
package ru.jalnotro.main.feature.myapps.common.presentation;


import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.ListLoadingBinding;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import app.display.model.AppNotification;

import app.myapps.MyAppsCommonUiState;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.loading.LoadingView;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class MyAppsCommonStateCollector<T> implements FlowCollector {
    public final MyAppsCommonFragment myAppsFragment;

    public MyAppsCommonStateCollector(MyAppsCommonFragment fragment) {
        this.myAppsFragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        MyAppsCommonUiState uiState = (MyAppsCommonUiState) value;
        ListLoadingBinding binding = myAppsFragment.binding;
        SwipeRefreshLayout layout = null;
        View contentList;
        if (binding != null) {
            contentList = binding.contentList;
        } else {
            contentList = null;
        }
        int gone = View.GONE;
        int present = 1;
        if (contentList != null) {
            Collection data = uiState.data;
            // Visible only for a non-null, non-empty collection: with items the test gives 0, and
            // 0^1 = 1 means VISIBLE; empty or null gives 1, and 1^1 = 0 means GONE.
            contentList.setVisibility(((data != null && !data.isEmpty() ? 0 : 1) ^ 1) != 0 ? View.VISIBLE : View.GONE);
        }
        // Does not depend on the binding and passes uiState.data as it is, null included.
        myAppsFragment.adapter.getValue().setItems(uiState.data);
        ListLoadingBinding binding2 = myAppsFragment.binding;
        View warningViewBase;
        if (binding2 != null) {
            warningViewBase = binding2.warningView;
        } else {
            warningViewBase = null;
        }
        WarningContent warning = uiState.warning;
        if (warningViewBase != null) {
            // Shown only when the state carries a warning.
            warningViewBase.setVisibility((warning != null ? 1 : 0) != 0 ? View.VISIBLE : View.GONE);
        }
        ListLoadingBinding binding3 = myAppsFragment.binding;
        WarningView warningView;
        if (binding3 != null) {
            warningView = binding3.warningView;
        } else {
            warningView = null;
        }
        if (warningView != null) {
            // setContent receives the warning even when it is null, after the view has been
            // hidden.
            warningView.setContent(warning);
        }
        ListLoadingBinding binding4 = myAppsFragment.binding;
        View loadingViewBase;
        if (binding4 != null) {
            loadingViewBase = binding4.loadingView;
        } else {
            loadingViewBase = null;
        }
        AppNotification loading = uiState.loading;
        if (loadingViewBase != null) {
            // No loading notification gives 0 and GONE; any notification gives present, which is
            // 1, and VISIBLE.
            loadingViewBase.setVisibility((loading == null ? 0 : present) != 0 ? View.VISIBLE : gone);
        }
        ListLoadingBinding binding5 = myAppsFragment.binding;
        LoadingView loadingView;
        if (binding5 != null) {
            loadingView = binding5.loadingView;
        } else {
            loadingView = null;
        }
        if (loadingView != null) {
            loadingView.setContent(loading);
        }
        ListLoadingBinding binding6 = myAppsFragment.binding;
        if (binding6 != null) {
            layout = binding6.refreshLayout;
        }
        if (layout != null) {
            // The refresh spinner follows isRefreshing directly, separately from the loading view.
            layout.setRefreshing(uiState.isRefreshing);
        }
        return Unit.INSTANCE;
    }
}
