/*
 * Maps the title app info view-type id to TitleAppInfoViewHolderFactory, passed as is with no
 * Bundle or callbacks.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

fun ViewHolderFactoryBuilder.registerTitleAppInfoViewHolder() {
    register(R.id.adapter_id_title_app_info, TitleAppInfoViewHolderFactory)
}
