package app.catalog.order

import subscription.APlusActivePlan

/**
 * Sealed with a single action, so a when over it needs one branch.
 */
sealed interface AplusSubscribeAction {
    data class SubscribeAplus(val aPlusActivePlan: APlusActivePlan) : AplusSubscribeAction
}
