package app.ratings

/**
 * One entry of an app's info block: its text, the icon or value shown beside it, and the action a
 * tap runs (null when the row is not clickable).
 */
interface DropDownOption {
    val text: String
    val icon: ImageSource?
    fun action(): InfoAction?
}
