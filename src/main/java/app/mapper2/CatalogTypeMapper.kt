/*
 * Translates an application type into its catalog type: games to Games, applications to
 * Applications.
 */
package app.mapper2

import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.entity.CatalogType

object CatalogTypeMapper {
    fun ApplicationType.toCatalogType(): CatalogType {
        return when (this) {
            ApplicationType.Application -> CatalogType.Applications
            ApplicationType.Game -> CatalogType.Games
        }
    }
}
