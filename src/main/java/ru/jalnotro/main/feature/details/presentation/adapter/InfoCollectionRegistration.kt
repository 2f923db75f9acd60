/*
 * Routes R.id.adapter_id_infos_collection rows, InfoCollectionItem's type, to
 * InfoCollectionViewHolderFactory with the screenshot callback.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R

internal fun ViewHolderFactoryBuilder.registerInfoCollectionViewHolder(
    onScreenshotClick: (Any?) -> Unit
) {
    register(
        R.id.adapter_id_infos_collection,
        InfoCollectionViewHolderFactory(onScreenshotClick)
    )
}
