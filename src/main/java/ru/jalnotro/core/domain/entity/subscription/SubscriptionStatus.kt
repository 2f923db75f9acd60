/*
 * Gives the four subscription states as sealed singleton objects, each parcelable.
 */
package ru.jalnotro.core.domain.entity.subscription

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * A when over all four objects is exhaustive without an else.
 */
@Parcelize
sealed interface SubscriptionStatus : Parcelable {

    @Parcelize
    object Suspended : SubscriptionStatus
    @Parcelize
    object Cancelled : SubscriptionStatus
    @Parcelize
    object Disabled : SubscriptionStatus
    @Parcelize
    object Active : SubscriptionStatus
}
