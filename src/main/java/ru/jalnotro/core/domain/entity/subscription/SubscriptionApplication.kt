/*
 * Identifies an application linked to a subscription by id, package name and display name; iconUrl
 * may be null.
 */
package ru.jalnotro.core.domain.entity.subscription

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class SubscriptionApplication(
    val id: String,
    val packageName: String,
    val name: String,
    val iconUrl: String?
) : Parcelable
