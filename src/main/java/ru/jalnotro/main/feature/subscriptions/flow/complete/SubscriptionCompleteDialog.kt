/*
 * Binds the dialog layout, then, while the dialog is started, collects the view model's state and
 * events flows into the collectors that render content and close the dialog. The binding field is
 * shared with those collectors and is set only between onViewCreated and onDestroyView.
 */
package ru.jalnotro.main.feature.subscriptions.flow.complete

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.DetailActionsBinding
import ru.jalnotro.R
import ru.jalnotro.main.feature.myapps.common.presentation.adapter.SummaryClickListener
import ru.jalnotro.views.utils.extensions.expandBottomSheetOnStart
import ru.jalnotro.views.utils.extensions.setDebounceClickListener

class SubscriptionCompleteDialog :
    SubscriptionCompleteDialogBase(R.layout.dialog_subscription_flow_complete) {

    var binding: DetailActionsBinding? = null
    internal val viewModel: SubscriptionCompleteViewModel by viewModels()

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        val binding =
            DetailActionsBinding.bind(v)
        // This is stored before the collectors launch, because they reach the views only through
        // this field.
        this.binding = binding
        // Collection is suspended while the lifecycle is below started.
        lifecycleScope.launchWhenStarted {
            viewModel.state.collect(ProfileStateCollector(this@SubscriptionCompleteDialog))
        }
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect(CloseEventCollector(this@SubscriptionCompleteDialog))
        }
        binding.secondButton?.setDebounceClickListener(
            500L,
            SummaryClickListener(this, 1)
        )
        expandBottomSheetOnStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This is cleared so that later emissions find null instead of detached views.
        binding = null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
