/*
 * Holds one item's icon, tint, main text and optional expandable text.
 */
package app.item.state

data class CompatibleItemState(
    val icon: Int,
    val mainText: String,
    val expandText: String?,
    val colorTint: Int,
)
