/*
 * Adapter item that holds the media info for one small catalog banner cover.
 */
package ru.jalnotro.main.feature.catalog.presentation.adapter

import app.callbacks3.AdapterItem
import app.model4.MediaInfo
import ru.jalnotro.R

class APlusSmallBannerItem(val coverInfo: MediaInfo) : AdapterItem(R.id.adapter_id_aplus_catalog_banner)
