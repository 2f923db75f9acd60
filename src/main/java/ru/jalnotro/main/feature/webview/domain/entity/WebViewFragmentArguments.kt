/*
 * Parcelable arguments for opening web content: a required link and a nullable title, plus flags
 * and host lists that have defaults, so callers often pass only title and link.
 */
package ru.jalnotro.main.feature.webview.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.StringValue

@Parcelize
data class WebViewFragmentArguments(
    val title: StringValue?,
    val link: String,
    val screenDestination: ScreenName? = null,
    val isSharable: Boolean = false,
    val description: StringValue? = null,
    val fitStatusBar: Boolean = false,
    val ignoreAllowedHosts: Boolean = false,
    val ignoreHosts: List<String> = emptyList()
) : Parcelable
