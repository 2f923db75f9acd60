/*
 * Titled group of ApplicationDetails; a plain class, so equality is by reference.
 */
package app.model4

class AppsCollection(
    val content: List<ApplicationDetails>,
    val id: String,
    val title: String,
    val text: String?,
)
