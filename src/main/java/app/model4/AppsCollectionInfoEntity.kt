/*
 * Collection metadata without apps; timestamps, icon and slug are nullable.
 */
package app.model4

import java.util.Date

data class AppsCollectionInfoEntity(
    val id: String,
    val title: String,
    val text: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val iconUrl: String?,
    val slug: String?
)
