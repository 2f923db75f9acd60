/*
 * Applies each CategoryAppsUiState from a flow to the category apps screen: toolbar title, shimmer
 * list, paged app list, filter list and warning view. Views reached through the binding are
 * skipped when the binding is null, but all three adapters are fed on every emission. emit returns
 * Unit without suspending.
 */
package ru.jalnotro.main.feature.categoryapps.presentation;

import android.view.View;
import androidx.appcompat.widget.Toolbar;
import androidx.paging.PagingData;
import androidx.paging.PagingDataTransforms;

import app.binding.ToolbarListScreenBinding;

import app.callbacks3.AdapterItem;
import app.callbacks3.DelegateListAdapter;
import app.category.state.CategoryAppsUiState;
import app.catalog.events.CategoryTitle;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.core.presentation.entity.StringValue;
import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class CategoryAppsStateCollector<T> implements FlowCollector {
    public final CategoryAppsFragment fragment;

    public CategoryAppsStateCollector(CategoryAppsFragment categoryAppsFragment) {
        this.fragment = categoryAppsFragment;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object value, Continuation continuation) {
        // The cast throws ClassCastException if the flow emits anything other than
        // CategoryAppsUiState.
        CategoryAppsUiState categoryAppsUiState = (CategoryAppsUiState) value;
        CategoryAppsFragment categoryAppsFragment = this.fragment;
        ToolbarListScreenBinding toolbarListScreenBinding = categoryAppsFragment.getBinding();
        Toolbar toolbar = toolbarListScreenBinding == null ? null : toolbarListScreenBinding.toolbar;
        if (toolbar != null) {
            CategoryTitle categoryTitle = categoryAppsUiState.getTitle();
            // The title stays null when the state has no CategoryTitle or its StringValue is
            // absent, and the toolbar is then given a null title.
            String title = null;
            if (categoryTitle != null) {
                StringValue stringValue = categoryTitle.getTitle();
                if (stringValue != null) {
                    title = stringValue.resolve(categoryAppsFragment.getContext());
                }
            }
            toolbar.setTitle(title);
        }
        categoryAppsFragment.getShimmersAdapter().submitList(categoryAppsUiState.getShimmersContent());
        PagingData<AdapterItem> pagingData = categoryAppsUiState.getContent();
        // A footer is added only to existing content. With no content, an empty PagingData is
        // submitted instead, so a footer with null content never shows, and the list is emptied.
        if (pagingData != null) {
            AdapterItem adapterItem = categoryAppsUiState.getFooterItem();
            if (adapterItem != null) {
                pagingData = PagingDataTransforms.insertFooterItem(pagingData, adapterItem);
            }
        } else {
            pagingData = PagingData.Companion.empty();
        }
        // Submitting against the view lifecycle ties paging collection to the view.
        // getViewLifecycleOwner throws if the fragment has no view.
        categoryAppsFragment.getAppsAdapter().submitData(categoryAppsFragment.getViewLifecycleOwner().getLifecycle(), pagingData);
        categoryAppsFragment.getFiltersAdapter().submitList(categoryAppsUiState.getFilterContent());
        ToolbarListScreenBinding toolbarListScreenBinding2 = categoryAppsFragment.getBinding();
        WarningView warningView = toolbarListScreenBinding2 == null ? null : toolbarListScreenBinding2.warningView;
        if (warningView != null) {
            WarningContent warningContent = categoryAppsUiState.getWarningContent();
            warningView.setContent(warningContent);
            // Visible exactly when warning content exists. setContent still receives null when
            // there is none.
            warningView.setVisibility(warningContent != null ? View.VISIBLE : View.GONE);
        }
        return Unit.INSTANCE;
    }
}
