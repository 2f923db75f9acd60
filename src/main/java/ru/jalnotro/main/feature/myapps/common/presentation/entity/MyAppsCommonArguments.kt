/*
 * Parcelable screen arguments holding an optional filter string, which may be null.
 */
package ru.jalnotro.main.feature.myapps.common.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MyAppsCommonArguments(
    val filter: String?,
) : Parcelable
