/*
 * Holds an app id together with an order-by string.
 */
package app.request

data class CatalogCouponsRequest(
    val appId: String,
    val orderBy: String,
)
