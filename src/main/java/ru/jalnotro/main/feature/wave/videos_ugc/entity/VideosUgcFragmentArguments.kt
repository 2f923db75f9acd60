/*
 * Parcelable screen arguments: an optional first video id and two flags that default to true.
 */
package ru.jalnotro.main.feature.wave.videos_ugc.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VideosUgcFragmentArguments(
    val videoId: String?,
    val showProducts: Boolean = true,
    val showTutorial: Boolean = true,
) : Parcelable
