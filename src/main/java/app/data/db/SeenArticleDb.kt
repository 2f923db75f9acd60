/*
 * Holds only an article record's string id, compared by value.
 */
package app.data.db

data class SeenArticleDb(
    @JvmField val id: String
)
