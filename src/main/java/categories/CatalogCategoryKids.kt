package categories

import ru.jalnotro.core.domain.entity.CatalogCategory

/**
 * A category carries only its id, name and cursor, so a kids category is told by its name
 * ("Детям", "Для детей", "Kids").
 */
fun CatalogCategory.isKidsCategory(): Boolean =
    listOf("детям", "детей", "kids").any { name.contains(it, ignoreCase = true) }
