package eventfactory

/**
 * Makes analytics names out of the store's Russian texts: lower case, Cyrillic letters written in
 * Latin ones (as the fixed event labels are, e.g. "Мои приложения" -> "moi_prilozheniya"), spaces
 * as underscores, other characters kept.
 */
class EventFactory {
    /** Null for a blank text: there is nothing to name. */
    fun translate(text: String): String? =
        text.takeIf { it.isNotBlank() }?.lowercase()?.map { char ->
            val index = CYRILLIC.indexOf(char)
            when {
                index >= 0 -> LATIN[index]
                char == ' ' -> "_"
                else -> char.toString()
            }
        }?.joinToString("")

    private companion object {
        const val CYRILLIC = "абвгдеёжзийклмнопрстуфхцчшщъыьэюя"
        val LATIN = listOf(
            "a", "b", "v", "g", "d", "e", "e", "zh", "z", "i", "i", "k", "l", "m", "n", "o", "p",
            "r", "s", "t", "u", "f", "h", "c", "ch", "sh", "sch", "", "y", "", "e", "yu", "ya",
        )
    }
}
