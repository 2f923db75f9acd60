package composeadapter

/**
 * Collects the holders of a Compose list by the item type each one draws.
 */
class AdapterBuilder {
    private val holders = HashMap<Int, ComposeItemHolder>()

    fun register(holder: ComposeItemHolder, type: Int): AdapterBuilder {
        holders[type] = holder
        return this
    }

    fun build(): Map<Int, ComposeItemHolder> = holders.toMap()
}
