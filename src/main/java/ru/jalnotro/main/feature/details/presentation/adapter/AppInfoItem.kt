/*
 * Row model holding an optional download count, the APK size and an optional age rating, shown
 * under the app-info view type.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.ratings.AgeRating
import ru.jalnotro.R

data class AppInfoItem(
    val downloadCount: Int?,
    val apkSize: Long,
    val ageInfo: AgeRating?,
) : AdapterItem(viewType = R.id.adapter_id_app_info)
