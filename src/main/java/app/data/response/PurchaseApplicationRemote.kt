package app.data.response

import ad.b_2

/**
 * Empty id and name defaults let PurchaseItemRemote build one with no arguments.
 */
data class PurchaseApplicationRemote(
    @b_2("id") val id: String = "",
    @b_2("name") val name: String = "",
    @b_2("icon_url") val iconUrl: String? = null
)
