package app.data.db

/**
 * A seen topical item, identified by id, with its title.
 */
data class SeenTopicalDb(
    val id: String,
    val title: String,
)
