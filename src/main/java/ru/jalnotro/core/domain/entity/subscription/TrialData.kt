/*
 * Describes a trial period: its length in days, its price and the Date it starts from.
 */
package ru.jalnotro.core.domain.entity.subscription

import android.os.Parcelable

import java.math.BigDecimal
import java.util.Date

import kotlinx.parcelize.Parcelize

@Parcelize
data class TrialData(
    val days: Int,
    val price: BigDecimal,
    val startFrom: Date
) : Parcelable
