package ru.jalnotro.main.feature.wave.videos.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.jalnotro.core.domain.entity.app.AppInfo

/** The apps whose videos the fullscreen player pages through, and the one it opens at. */
@Parcelize
data class VideosFragmentArguments(
    val apps: List<AppInfo>,
    val startPosition: Int,
) : Parcelable
