// Stand-in for the Socium UGC video SDK's products screen settings (com.umbrella.socium:player),
// which Maven Central does not serve.
package com.umbrella.socium.player.presentation.products.customize_settings

data class SociumProductsScreenConfig(
    val countStyle: Int,
    val nameStyle: Int,
    val priceStyle: Int,
    val oldPriceStyle: Int,
    val oldPriceTextColor: Int,
)
