/*
 * A browser game entry with icon, play link and a rating that may be absent.
 */
package app.model4

data class WebGameEntity(
    val id: String,
    val name: String,
    val icon: String,
    val playLink: String,
    val rating: String?
)
