/*
 * Parcelable holder of a required id, a nullable title and type, and three Boolean flags that
 * default to false.
 */
package ru.jalnotro.main.feature.article.presentation.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ArticleFragmentArguments(
    val id: String,
    val title: String?,
    val type: String?,
    val openInDialog: Boolean = false,
    val isFromRtk: Boolean = false,
    val fromNotification: Boolean = false
) : Parcelable
