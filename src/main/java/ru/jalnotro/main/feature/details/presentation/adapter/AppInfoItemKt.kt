/*
 * Registers AppInfoViewHolderFactory under the app-info view type, so AppInfoItem rows get holders
 * wired to the given onAgeClick callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import app.ratings.AgeRating
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerAppInfoViewHolder(onAgeClick: (AgeRating) -> Unit) {
    register(
        viewType = R.id.adapter_id_app_info,
        factory = AppInfoViewHolderFactory(onAgeClick = onAgeClick)
    )
}
