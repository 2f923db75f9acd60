/*
 * A story card linking collection info, its catalog type, update time and seen state.
 */
package app.model4

import ru.jalnotro.core.entity.CatalogType
import java.util.Date

data class StoriesEntity(
    val id: String,
    val info: AppsCollectionInfoEntity,
    val type: CatalogType,
    val updatedAt: Date,
    val isSeen: Boolean
)
