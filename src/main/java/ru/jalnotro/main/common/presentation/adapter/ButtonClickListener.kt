/*
 * Shared click listener that casts its untyped target at click time, based on kind. A target whose
 * type doesn't match its kind only fails when the view is tapped, not when the listener is built.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.view.View
import events.sendEvent
import navigation.NavigationCommand
import ru.jalnotro.core.domain.entity.PurchaseApplication
import ru.jalnotro.core.domain.entity.PurchaseType
import ru.jalnotro.core.domain.entity.UserPurchase
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.main.feature.details.domain.entity.DetailsFragmentArguments
import ru.jalnotro.main.feature.purchasedetails.presentation.PurchaseDetailsFragment

// kind 0: load-more button of LoadMoreViewHolder; otherwise: opens the purchased app from PurchaseDetailsFragment
internal class ButtonClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // The cast is unchecked, so kind 0 with any target other than a LoadMoreViewHolder
            // throws ClassCastException on click.
            0 -> (target as LoadMoreViewHolder).onItemClick()
            else -> {
                // The purchase is read from the view model at click time, not when the listener is
                // built, so it reflects the current state.
                val viewModel = (target as PurchaseDetailsFragment).viewModel
                val purchase: UserPurchase = viewModel.purchase
                // A+ purchases have no app card to open
                val application: PurchaseApplication? =
                    if (purchase.type != PurchaseType.APlus) purchase.application else null
                // With no application, for example an A+ purchase, the click does nothing and no
                // event is sent.
                if (application != null) {
                    // Navigation goes through the view model's event stream and carries the app
                    // id, the package name and the purchase details screen name as the source.
                    viewModel.navigationEvents.sendEvent(
                        NavigationCommand.OpenDetails(
                            DetailsFragmentArguments(
                                application.id,
                                application.packageName,
                                source = ScreenName.PurchaseDetails.value
                            )
                        )
                    )
                }
            }
        }
    }
}
