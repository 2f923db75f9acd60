/*
 * Parcelable argument holder pairing instruction text with an optional image string.
 */
package ru.jalnotro.main.feature.coupons.instruction.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CouponInstructionArguments(
    val text: String,
    val image: String?,
) : Parcelable
