// Stand-in for the Socium UGC video SDK's player settings (com.umbrella.socium:player), which Maven
// Central does not serve: the look of the full-screen player, as the app sets it.
package com.umbrella.socium.player.presentation.player.customize_settings

import com.umbrella.socium.player.presentation.products.customize_settings.SociumProductsScreenConfig

data class SociumVideoReelPlayerConfig(
    val headerViewConfig: SociumHeaderViewConfig,
    val likeButtonConfig: SociumLikeButtonConfig,
    val productsCollectionConfig: SociumProductsCollectionConfig,
    val productsScreenConfig: SociumProductsScreenConfig,
    val fontFamilyResId: Int,
)

data class SociumHeaderViewConfig(
    val shouldShowLogo: Boolean,
    val shouldShowNavigationBar: Boolean,
    val backButtonDrawableResId: Int,
)

data class SociumLikeButtonConfig(
    val likedDrawableResId: Int,
    val likedTintColorResId: Int,
    val notLikedTintColorResId: Int,
    val shouldShowRipple: Boolean,
    val ripplesAllowed: Boolean,
)

data class SociumProductsCollectionConfig(
    val nameStyle: Int,
    val priceStyle: Int,
    val oldPriceStyle: Int,
    val oldPriceTextColor: Int,
)
