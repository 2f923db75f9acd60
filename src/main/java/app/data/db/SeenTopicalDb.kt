/*
 * Holds a topical record's id and title as one immutable value.
 */
package app.data.db

data class SeenTopicalDb(
    @JvmField val id: String,
    @JvmField val title: String,
)
