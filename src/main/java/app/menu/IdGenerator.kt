package app.menu

/** Keys of placeholder rows: the row's kind followed by its index, e.g. "app2". */
object IdGenerator {
    @JvmStatic
    fun generate(prefix: String, index: Int): String = prefix + index
}
