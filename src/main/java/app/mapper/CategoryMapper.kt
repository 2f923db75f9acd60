/*
 * Builds a domain Category from its response and resolves its type through a chain of fallbacks.
 */
package app.mapper

import app.data.response.CategoryResponse
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.Category
import ru.jalnotro.core.domain.entity.Icon
import ru.jalnotro.core.utils.extensions.intOrZero

/**
 * The category's own appType wins, then the caller's type, then Application; a cover with no icon
 * URL gets an empty string.
 */
fun CategoryResponse.toCategory(type: ApplicationType?) = Category(
    name = name,
    id = id,
    description = description,
    coverUrl = coverUrl,
    type = appType?.toApplicationType() ?: type ?: ApplicationType.Application,
    cover = cover?.let { Icon(it.iconUrl ?: "", it.resolutionX.intOrZero(), it.resolutionY.intOrZero()) }
)
