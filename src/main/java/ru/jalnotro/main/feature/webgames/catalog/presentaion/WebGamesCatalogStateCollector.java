/*
 * Flow collector that renders each WebGamesCatalogUiState into the catalog fragment. Both warning
 * views get the same content, and visibility shows at most one of them. The binding is re-read
 * before each view step, so a missing binding skips only view work, while the adapters get their
 * new items every time.
 */
package ru.jalnotro.main.feature.webgames.catalog.presentaion;

import app.binding.DoubleListBinding;
import app.callbacks3.DelegateListAdapter;
import app.util.BooleansKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;
import lorsarel.WebGamesCatalogUiState;

/**
 * Shows the warning in the first or second warning view depending on whether it is refreshable,
 * and passes the games and filters to their adapters.
 */
public final class WebGamesCatalogStateCollector<T> implements FlowCollector {
    public final WebGamesCatalogFragment fragment;

    public final Object emit(WebGamesCatalogUiState webGamesCatalogUiState, Continuation<? super Unit> continuation) {
        WarningContent warningContent = webGamesCatalogUiState.getWarningContent();
        DoubleListBinding doubleListBinding = this.fragment.binding;
        WarningView warningView = doubleListBinding != null ? doubleListBinding.firstWarning : null;
        if (warningView != null) {
            // Only non-null content with isRefreshable true gives VISIBLE (0). Null content or a
            // non-refreshable warning gives GONE (8).
            boolean bl = warningContent != null && BooleansKt.isTrue(Boolean.valueOf(warningContent.isRefreshable()));
            int n = bl ? 0 : 8;
            warningView.setVisibility(n);
        }
        if ((warningView = (warningView = (doubleListBinding = this.fragment.binding) != null ? doubleListBinding.firstWarning : null)) != null) {
            // Content is set even when the view is hidden, including null when there is no
            // warning.
            warningView.setContent(warningContent);
        }
        doubleListBinding = this.fragment.binding;
        warningView = doubleListBinding != null ? doubleListBinding.secondWarning : null;
        if (warningView != null) {
            // This mirrors the first view, so only a non-null, non-refreshable warning is VISIBLE
            // here. With null content both views end up GONE.
            boolean bl = warningContent != null && !warningContent.isRefreshable() ? true : false;
            int n = bl ? 0 : 8;
            warningView.setVisibility(n);
        }
        WarningView warningView2 = (doubleListBinding = this.fragment.binding) != null ? doubleListBinding.secondWarning : null;
        if (warningView2 != null) {
            warningView2.setContent(warningContent);
        }
        // The adapters are read through getValue(), and their item lists are replaced even when
        // the binding is null.
        DelegateListAdapter adapter = this.fragment.gamesAdapter.getValue();
        adapter.setItems(webGamesCatalogUiState.getContent());
        adapter = this.fragment.filtersAdapter.getValue();
        adapter.setItems(webGamesCatalogUiState.getFilterContent());
        return Unit.INSTANCE;
    }

    public WebGamesCatalogStateCollector(WebGamesCatalogFragment webGamesCatalogFragment) {
        this.fragment = webGamesCatalogFragment;
    }

    /**
     * This is the bridge for the raw FlowCollector interface; a value that is not a
     * WebGamesCatalogUiState throws ClassCastException.
     */
    public Object emit(Object value, Continuation continuation) {
        return this.emit((WebGamesCatalogUiState)value, continuation);
    }
}
