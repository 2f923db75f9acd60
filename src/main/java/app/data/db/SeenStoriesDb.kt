/*
 * Holds a story record's id, title and update time as one value.
 */
package app.data.db

import java.util.Date

data class SeenStoriesDb(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val updateAt: Date
)
