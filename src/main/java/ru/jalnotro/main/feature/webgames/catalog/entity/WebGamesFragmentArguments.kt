/*
 * Fragment arguments, where a null categoryId means no category was given.
 */
package ru.jalnotro.main.feature.webgames.catalog.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WebGamesFragmentArguments(
        val categoryId: String? = null
) : Parcelable
