/*
 * Holds a NotifiedDownloadStorage in a plain class that exposes it read-only.
 */
package ru.jalnotro.product.domain.usecase

import app.storage.api.NotifiedDownloadStorage

class NotifiedDownloadStorageHolder(
    val notifiedDownloadStorage: NotifiedDownloadStorage,
)
