/*
 * Renders each SubscriptionsUiState collected from a flow into SubscriptionsFragment. The content
 * list goes to the adapter, and the error drives the warning view. The swipe-refresh layout is
 * enabled per state and its refreshing is stopped. View steps are skipped when the fragment's
 * binding is null, while the list update always runs.
 */
package ru.jalnotro.main.feature.subscriptions.list.presentation;

import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.RefreshListBinding;
import app.callbacks3.DelegateListAdapter;
import app.subscription.ui.SubscriptionsUiState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import ru.jalnotro.views.presentation.entity.WarningContent;
import ru.jalnotro.views.presentation.views.warning.WarningView;

public final class SubscriptionsStateCollector<T> implements FlowCollector {

   public final SubscriptionsFragment fragment;


   public SubscriptionsStateCollector(SubscriptionsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      // Any other emitted type throws ClassCastException.
      SubscriptionsUiState state = (SubscriptionsUiState)value;
      ((DelegateListAdapter)this.fragment.adapter.getValue()).submitList(state.getContent());
      RefreshListBinding binding = this.fragment.binding;
      if(binding != null) {
         WarningView warningView = binding.warningView;
         if(warningView != null) {
            WarningContent error = state.getError();
            warningView.setContent(error);
            int errorShown;
            // A non-null error shows the warning view; a null error hides it with GONE, so it
            // takes no layout space.
            if(error != null) {
               errorShown = 1;
            } else {
               errorShown = 0;
            }

            int visibility;
            if(errorShown != 0) {
               visibility = View.VISIBLE;
            } else {
               visibility = View.GONE;
            }

            warningView.setVisibility(visibility);
         }
      }

      RefreshListBinding refreshBinding = this.fragment.binding;
      if(refreshBinding != null) {
         SwipeRefreshLayout swipeRefresh = refreshBinding.refreshLayout;
         if(swipeRefresh != null) {
            swipeRefresh.setEnabled(state.isEnabledSwipeRefresh());
            // Refreshing is cleared on every emission, whatever the state holds.
            swipeRefresh.setRefreshing(false);
         }
      }

      // Returns Unit.INSTANCE directly, so emit never suspends.
      return Unit.INSTANCE;
   }
}
