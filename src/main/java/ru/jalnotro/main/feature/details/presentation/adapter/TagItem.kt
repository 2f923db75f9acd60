/*
 * Adapter row wrapping a single TagInfo, shown under the tag view type.
 */
package ru.jalnotro.main.feature.details.presentation.adapter

import app.callbacks3.AdapterItem
import app.model4.TagInfo
import ru.jalnotro.R

class TagItem(
    val tag: TagInfo,
) : AdapterItem(viewType = R.id.adapter_id_tag) {}
