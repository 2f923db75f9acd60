/*
 * Both fields have defaults, so a TagInfo can be made with no arguments.
 */
package app.model4

data class TagInfo(
    val name: String = "",
    val id: Int = -1
)
