/*
 * Parcelable payment outcome that pairs the payment and order ids with an optional follow-up
 * action.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PayResult(
    val paymentId: String,
    val orderId: String,
    val postAction: PayCompletePostAction?
) : Parcelable
