package app.mapper2

import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName

/**
 * Maps catalog type and optional category name to a [ScreenName].
 */
object ScreenNameMapper {
    fun CatalogType.toScreenName(categoryName: String?): ScreenName {
        return when (this) {
            // Kotlin's lowercase() ignores locale, so "Games" becomes "games"; a null name stays
            // null.
            CatalogType.Applications -> ScreenName.ApplicationCategory(categoryName?.lowercase())
            CatalogType.Games -> ScreenName.GameCategory(categoryName?.lowercase())
        }
    }
}
