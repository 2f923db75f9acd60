/*
 * Carries one subscription order as a parcelable value, joining plan, BillingCycle,
 * SubscriptionStatus, optional trial and app, and BigDecimal money with a currency string.
 */
package ru.jalnotro.core.domain.entity.subscription

import android.os.Parcelable

import java.math.BigDecimal
import java.util.Date

import kotlinx.parcelize.Parcelize

import ru.jalnotro.core.domain.entity.Promotion

/**
 * Nullable fields such as trial, promotion and both payment dates may be absent, so readers must
 * check them first.
 */
@Parcelize
data class SubscriptionData(
    val orderId: String,
    val subscriptionId: String,
    val name: String,
    val advantages: List<String>?,
    val billingCycleType: BillingCycle,
    val price: BigDecimal,
    val trial: TrialData?,
    val comment: String?,
    val application: SubscriptionApplication?,
    val lastPaymentDate: Date?,
    val status: SubscriptionStatus,
    val nextPaymentDate: Date?,
    val orderNumber: String,
    val currency: String,
    val promotion: Promotion?,
    val amount: BigDecimal,
    val isTest: Boolean,
    val type: SubscriptionDataType,
    val nextPaymentAmount: BigDecimal?,
) : Parcelable
