/*
 * Parcelable follow-up to run after a payment; its one variant opens a purchase by a nullable id.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface PayCompletePostAction : Parcelable {

    @Parcelize
    data class OpenPurchase(val purchaseId: String?) : PayCompletePostAction
}
