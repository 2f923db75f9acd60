/*
 * Holds a nullable icon URL and title plus a never-null promo title.
 */
package app.navigation

data class TitleInfoState(
    val iconUrl: String? = null,
    val title: String? = null,
    val promoTitle: String = "",
)
