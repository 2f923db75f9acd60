/*
 * Defines the one subscribe action, carrying the chosen APlusActivePlan.
 */
package app.catalog.order

import aplus.APlusActivePlan

sealed interface APlusSubscribeAction {
    data class SubscribeAPlus(val aPlusActivePlan: APlusActivePlan) : APlusSubscribeAction
}
