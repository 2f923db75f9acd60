/*
 * Holds a collection id, its type and type name, and a nullable apps filter.
 */
package app.request

import ru.jalnotro.core.entity.AppsCollectionsType
import ru.jalnotro.core.presentation.entity.AppsFilter

data class AppsCollectionRequest(
    val id: String,
    val typeName: String,
    val type: AppsCollectionsType,
    val filter: AppsFilter?,
)
