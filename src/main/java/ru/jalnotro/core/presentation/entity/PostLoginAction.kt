/*
 * Parcelable choice between two actions on an AppInfo: downloading it, or purchasing it with an
 * optional screen name and filter plus a required category.
 */
package ru.jalnotro.core.presentation.entity

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

import ru.jalnotro.core.domain.entity.app.AppInfo
import ru.jalnotro.core.entity.ScreenName

sealed interface PostLoginAction : Parcelable {

    @Parcelize
    data class Download(
        val appInfo: AppInfo
    ) : PostLoginAction

    @Parcelize
    data class Purchase(
        val appInfo: AppInfo,
        val screenName: ScreenName?,
        val filter: String?,
        val category: String
    ) : PostLoginAction
}
