package storelist

/** Stores that a market:// link must not be handed to when the app is not in this store. */
object StorePackages {
    /** This store itself: its manifest takes market:// links too, so handing one back would loop. */
    val excluded: Set<String> = setOf("ru.jalnotro")
}
