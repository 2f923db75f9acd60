package hosts

/** Hosts whose links the store opens itself; the app builds its own links on "store.example". */
object DeeplinkHosts {
    val hosts = setOf("store.example", "links.shop.example")
}
