/*
 * Renders each FeedUiState from a flow onto FeedFragment. It pushes the state's content into the
 * fragment's adapter, then shows or hides the warning view and hands it the state's error. The
 * binding is read twice, once per view step. A null binding skips only those view steps, never the
 * adapter submit.
 */
package ru.jalnotro.main.feature.feed.presentation;


import android.view.View;

import app.binding.CollapsingListScreenBinding;

import app.catalog.order.FeedUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class FeedWarningCollector<T> implements FlowCollector {
    public final FeedFragment feedFragment;

    public FeedWarningCollector(FeedFragment fragment) {
        this.feedFragment = fragment;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        FeedUiState uiState = (FeedUiState) value;
        // Runs before any binding check, so the adapter is updated even while the fragment has no
        // views.
        feedFragment.getAdapter().submitList(uiState.getContent());
        CollapsingListScreenBinding binding = feedFragment.getBinding();
        View warningVisibility;
        if (binding != null) {
            warningVisibility = binding.warningView;
        } else {
            warningVisibility = null;
        }
        WarningContent error = uiState.getError();
        if (warningVisibility != null) {
            // Visible only for a non-null error: no error gives 0, which maps to GONE; any error
            // gives 1, which maps to VISIBLE.
            warningVisibility.setVisibility((error != null ? 1 : 0) == 0 ? View.GONE : View.VISIBLE);
        }
        CollapsingListScreenBinding binding2 = feedFragment.getBinding();
        WarningView warningView = null;
        if (binding2 != null) {
            warningView = binding2.warningView;
        }
        if (warningView != null) {
            // setContent is called even with a null error, after visibility has already been set
            // to GONE.
            warningView.setContent(error);
        }
        return Unit.INSTANCE;
    }
}
