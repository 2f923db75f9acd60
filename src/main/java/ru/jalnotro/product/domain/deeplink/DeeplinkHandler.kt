package ru.jalnotro.product.domain.deeplink

import android.net.Uri
import ru.jalnotro.core.domain.entity.deeplink.Deeplink

/**
 * The handlers here return null for a uri they don't match.
 */
interface DeeplinkHandler {
    /**
     * The check trims, but the returned id keeps any surrounding whitespace.
     */
    suspend fun handle(uri: Uri): Deeplink?

    // Keeps the id only if it consists of latin letters, digits and hyphens
    fun String.validateId(): String? =
        takeIf { it.trim().matches(Regex("^[A-Za-z0-9-]+$")) }
}
