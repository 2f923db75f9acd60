/*
 * Parcelable bundle of a game's id, name and web view arguments, passed as one extra.
 */
package ru.jalnotro.main.feature.webgames.play.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.jalnotro.main.feature.webview.domain.entity.WebViewFragmentArguments

@Parcelize
data class PlayGamesArguments(
    val id: String,
    val name: String,
    val webArgs: WebViewFragmentArguments,
) : Parcelable
