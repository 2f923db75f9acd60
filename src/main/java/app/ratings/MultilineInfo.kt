package app.ratings

/**
 * An info entry drawn by the multiline row, whose right icon has a tap of its own.
 */
class MultilineInfo(
    val title: String,
    val value: ImageSource?,
    val action: InfoAction?,
) : DropDownOption {
    override val text: String get() = title
    override val icon: ImageSource? get() = value
    override fun action(): InfoAction? = action
}
