package app.mapper

import app.data.response.WebGameResponse
import app.model4.WebGameEntity

/**
 * Keeps list order and size.
 */
internal fun List<WebGameResponse>.toItemModels() = map { item ->
    WebGameEntity(
        id = item.id,
        name = item.name,
        icon = item.icon,
        playLink = item.playLink,
        rating = item.rating,
    )
}
