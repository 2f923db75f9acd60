/*
 * Models a billing period as a unit (day, week or month) times an interval.
 */
package ru.jalnotro.core.domain.entity.subscription

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Sealed, so a when over the three cases needs no else branch.
 */
@Parcelize
sealed class BillingCycle(
    open val interval: Int
) : Parcelable {

    @Parcelize
    data class Day(override val interval: Int) : BillingCycle(interval)
    @Parcelize
    data class Week(override val interval: Int) : BillingCycle(interval)
    @Parcelize
    data class Month(override val interval: Int) : BillingCycle(interval)
}
