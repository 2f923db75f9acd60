/*
 * Bundles a media item's width, height and URL as a parcelable value.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MediaMetadata(
    val width: Int,
    val height: Int,
    val url: String
) : Parcelable
