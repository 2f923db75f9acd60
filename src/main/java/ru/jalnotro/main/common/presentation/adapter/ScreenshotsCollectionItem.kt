/*
 * Adapter item for a collection of screenshots, with corner and margin specs, under its own view
 * type.
 */
package ru.jalnotro.main.common.presentation.adapter

import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata
import app.collection.CornerSpec
import app.collection.MarginSpec

data class ScreenshotsCollectionItem(
    val screenshotsItemId: String,
    val screenshots: List<MediaMetadata>,
    val screenshotSize: CornerSpec,
    val margins: MarginSpec
) : AdapterItem(R.id.adapter_id_screenshots_collection) {
    /**
     * Adding screenshotsItemId to the base key gives two collections with different ids different
     * keys, even though they share a view type.
     */
    override fun getKey() = "${super.getKey()}:$screenshotsItemId"
}
