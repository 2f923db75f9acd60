package ru.jalnotro.main.feature.details.presentation.entity.state

import app.callbacks3.AdapterItem
import app.model4.ApplicationDetails
import app.navigation.TitleInfoState
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.domain.entity.exception.NoNetworkException
import ru.jalnotro.core.presentation.entity.MediaMetadata
import ru.jalnotro.views.presentation.entity.LoadingError
import ru.jalnotro.views.presentation.entity.NoInternetError
import ru.jalnotro.views.presentation.entity.WarningContent

/**
 * The details screen: the header, the list items, then the developer's other apps. items and
 * developerAppsItems are null until first set; error holds the last failed load. isCollapsed is the
 * toolbar's state, kept across views; versionId and moderToken are the screen's arguments, for the
 * download button.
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
    val isCollapsed: Boolean = false,
    val versionId: String? = null,
    val moderToken: String? = null,
) {
    /** The stub shown over the screen for the last failed load: a lost network has its own. */
    val warning: WarningContent?
        get() = when (error) {
            null -> null
            is NoNetworkException -> NoInternetError
            else -> LoadingError
        }
}
