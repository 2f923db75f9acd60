/*
 * Parcelable arguments for the details screen: only appId is required, title must be given but may
 * be null, and every other field defaults to null.
 */
package ru.jalnotro.main.feature.details.domain.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.jalnotro.core.entity.ScreenName

@Parcelize
data class DetailsFragmentArguments(
    val appId: String,
    val title: String?,
    val packageName: String? = null,
    val slug: String? = null,
    val sourceScreenName: ScreenName? = null,
    val versionId: String? = null,
    val moderToken: String? = null
) : Parcelable
