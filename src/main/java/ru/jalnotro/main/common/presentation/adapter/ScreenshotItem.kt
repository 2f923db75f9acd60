/*
 * Adapter item for one screenshot, carrying its media metadata and a dimension resource that the
 * view holder uses for corner radius and placeholder.
 */
package ru.jalnotro.main.common.presentation.adapter

import androidx.annotation.DimenRes
import app.callbacks3.AdapterItem
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.MediaMetadata

class ScreenshotItem(
    val info: MediaMetadata,
    @DimenRes val dimensionResId: Int
) : AdapterItem(viewType = R.id.adapter_id_screenshot) {
    /**
     * Two items are the same only when their URLs match.
     */
    override fun areItemsTheSame(newItem: AdapterItem) = newItem is ScreenshotItem && newItem.info.url == info.url
}
