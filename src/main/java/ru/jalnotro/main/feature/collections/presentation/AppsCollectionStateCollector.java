/*
 * Applies each AppsCollectionUiState from a flow to the collection screen: shimmer list, paged
 * apps with an optional header and footer, filter list and its visibility, toolbar title, warning
 * view and share control. Steps that touch the binding are skipped when it is null, while the
 * three adapters are fed on every emission. emit returns Unit without suspending.
 */
package ru.jalnotro.main.feature.collections.presentation;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import app.binding.ListScreenWithBarBinding;

import app.callbacks3.AdapterItem;
import app.callbacks3.DelegateListAdapter;
import app.presentation.effect.AppsCollectionUiState;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class AppsCollectionStateCollector<T> implements FlowCollector {
    public final AppsCollectionFragment fragment;

    public AppsCollectionStateCollector(AppsCollectionFragment appsCollectionFragment) {
        this.fragment = appsCollectionFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than
        // AppsCollectionUiState.
        AppsCollectionUiState appsCollectionUiState = (AppsCollectionUiState) value;
        AppsCollectionFragment appsCollectionFragment = this.fragment;
        appsCollectionFragment.getShimmersAdapter().submitList(appsCollectionUiState.getShimmersContent());
        PagingData<AdapterItem> state = appsCollectionUiState.getContent();
        AdapterItem adapterItem = appsCollectionUiState.getHeader();
        // Header first, then footer, each only around existing content. For example, content [A,
        // B] with header H and footer F becomes [H, A, B, F].
        if (adapterItem != null && state != null) {
            state = PagingDataTransforms.insertHeaderItem(state, adapterItem);
        }
        AdapterItem adapterItem3 = appsCollectionUiState.getFooter();
        if (adapterItem3 != null && state != null) {
            state = PagingDataTransforms.insertFooterItem(state, adapterItem3);
        }
        // Null content becomes an empty PagingData, which also drops any header or footer, and the
        // list is emptied. The view lifecycle scopes collection, and getViewLifecycleOwner throws
        // if there is no view.
        appsCollectionFragment.getAppsAdapter().submitData(appsCollectionFragment.getViewLifecycleOwner().getLifecycle(), state == null ? PagingData.Companion.empty() : state);
        appsCollectionFragment.getFiltersAdapter().submitList(appsCollectionUiState.getFilters());
        ListScreenWithBarBinding listScreenWithBarBinding = appsCollectionFragment.getBinding();
        View view = listScreenWithBarBinding == null ? null : listScreenWithBarBinding.secondList;
        if (view != null) {
            List filters = appsCollectionUiState.getFilters();
            // Evaluates to "filters present": null or empty filters hide the second list, and for
            // example a one-item list shows it.
            view.setVisibility((filters == null || filters.isEmpty()) ^ true ? View.VISIBLE : View.GONE);
        }
        ListScreenWithBarBinding listScreenWithBarBinding2 = appsCollectionFragment.getBinding();
        Toolbar toolbar = listScreenWithBarBinding2 == null ? null : listScreenWithBarBinding2.toolbar;
        if (toolbar != null) {
            toolbar.setTitle(appsCollectionUiState.getTitle());
        }
        ListScreenWithBarBinding listScreenWithBarBinding3 = appsCollectionFragment.getBinding();
        WarningView warningView = listScreenWithBarBinding3 == null ? null : listScreenWithBarBinding3.warning;
        if (warningView != null) {
            WarningContent warningContent = appsCollectionUiState.getWarningContent();
            warningView.setContent(warningContent);
            // The expression reduces to warningContent != null. setContent still receives null
            // when there is no warning.
            warningView.setVisibility((warningContent == null ? 0 : 1) != 0 ? View.VISIBLE : View.GONE);
        }
        ListScreenWithBarBinding listScreenWithBarBinding4 = appsCollectionFragment.getBinding();
        View view2 = listScreenWithBarBinding4 == null ? null : listScreenWithBarBinding4.image;
        if (view2 != null) {
            // The image is enabled or disabled from isShareEnabled on every emission, so it
            // follows the latest state.
            view2.setEnabled(appsCollectionUiState.isShareEnabled());
        }
        return Unit.INSTANCE;
    }
}
