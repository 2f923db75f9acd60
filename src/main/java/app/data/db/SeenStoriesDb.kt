package app.data.db

import java.util.Date

/**
 * A seen story, kept with its title and update time.
 */
data class SeenStoriesDb(
    val id: String,
    val title: String,
    val updateAt: Date
)
