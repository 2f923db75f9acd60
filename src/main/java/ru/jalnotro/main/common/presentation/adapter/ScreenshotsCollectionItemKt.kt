/*
 * Registers the factory for the screenshots collection view type. It passes a click callback that
 * gets a string, the full list and the tapped entry, plus saved state, a left margin and a
 * margins-only flag.
 */
package ru.jalnotro.main.common.presentation.adapter

import android.os.Bundle
import app.callbacks3.ViewHolderFactoryBuilder
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata

fun ViewHolderFactoryBuilder.registerScreenshotsCollectionViewHolder(
    savedInstanceState: Bundle,
    leftMargin: Int,
    onlyMargins: Boolean,
    onScreenshotClick: (String, List<MediaMetadata>, MediaMetadata) -> Unit
) {
    register(
        R.id.adapter_id_screenshots_collection,
        ScreenshotsCollectionViewHolderFactory(onScreenshotClick, savedInstanceState, leftMargin, onlyMargins)
    )
}
