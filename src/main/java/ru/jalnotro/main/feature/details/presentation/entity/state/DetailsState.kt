package ru.jalnotro.main.feature.details.presentation.entity.state

import app.callbacks3.AdapterItem
import app.model4.ApplicationDetails
import app.navigation.TitleInfoState
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.MediaMetadata

/**
 * The details screen: the header, the list items, then the developer's other apps. items and
 * developerAppsItems are null until first set; error holds the last failed load.
 */
data class DetailsState(
    val info: TitleInfoState,
    val screenFrom: ScreenName?,
    val items: List<AdapterItem>? = null,
    val developerAppsItems: List<AdapterItem>? = null,
    val error: Throwable? = null,
    val metadata: MediaMetadata? = null,
    val appDetails: ApplicationDetails? = null,
    val isLoaded: Boolean = false,
)
