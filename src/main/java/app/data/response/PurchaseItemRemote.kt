package app.data.response

import ad.b_2

/**
 * Always holds an application; by default one with empty id and name.
 */
data class PurchaseItemRemote(
    @b_2("id") val id: String = "",
    @b_2("name") val name: String = "",
    @b_2("application") val application: PurchaseApplicationRemote = PurchaseApplicationRemote()
)
