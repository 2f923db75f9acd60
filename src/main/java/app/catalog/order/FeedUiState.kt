/*
 * Holds feed state as a nullable list of adapter items and a nullable warning, both null by
 * default.
 */
package app.catalog.order

import app.callbacks3.AdapterItem
import ru.jalnotro.views.presentation.entity.WarningContent

data class FeedUiState(
    val content: List<AdapterItem>? = null,
    val error: WarningContent? = null,
) {
    /**
     * Replaces only the content and keeps the current error.
     */
    fun copyWithContent(content: List<AdapterItem>?) = FeedUiState(
        content = content,
        error = error
    )
}
