package app.mapper

import app.data.response.WebGameResponse
import app.model4.WebGameEntity

/**
 * Keeps list order and size. The description is filled from the rating field.
 */
internal fun List<WebGameResponse>.toItemModels() = map { item ->
    WebGameEntity(
        id = item.id,
        title = item.name,
        iconUrl = item.iconUrl,
        gameUrl = item.launchUrl,
        description = item.rating,
    )
}
