package ru.jalnotro.core.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Screen of the store as named in analytics: [path] is the name sent with events.
 */
sealed class ScreenName(@JvmField val path: String) : Parcelable {

    val value: String get() = path

    @Parcelize data object Main : ScreenName("main")
    @Parcelize data object Feed : ScreenName("feed")
    @Parcelize data object APlus : ScreenName("aplus")
    @Parcelize data object Search : ScreenName("search")
    @Parcelize data object MyApps : ScreenName("my_apps")
    @Parcelize data object Profile : ScreenName("profile")
    @Parcelize data object Settings : ScreenName("settings")
    @Parcelize data object About : ScreenName("about")
    @Parcelize data object Support : ScreenName("support")
    @Parcelize data object Auth : ScreenName("auth")
    @Parcelize data object Welcome : ScreenName("welcome")
    @Parcelize data object RtkWizard : ScreenName("rtk_wizard")
    @Parcelize data object OnboardingGenres : ScreenName("onboarding_genres")
    @Parcelize data object ONBOARDING_CATEGORIES : ScreenName("onboarding_categories")
    @Parcelize data object AppDetails : ScreenName("app_details")
    @Parcelize data object Details : ScreenName("details")
    @Parcelize data object AppCard : ScreenName("app_card")
    @Parcelize data object LoadAppDetails : ScreenName("load_app_details")
    @Parcelize data object Article : ScreenName("article")
    @Parcelize data object Video : ScreenName("video")
    @Parcelize data object VideosUgcScreen : ScreenName("videos_ugc")
    @Parcelize data object Collection : ScreenName("collection")
    @Parcelize data object CatalogApplications : ScreenName("catalog_applications")
    @Parcelize data object CatalogGames : ScreenName("catalog_games")
    @Parcelize data object Html5gameCatalog : ScreenName("html5game_catalog")
    @Parcelize data object Html5game : ScreenName("html5game")
    @Parcelize data object PurchasesList : ScreenName("purchases_list")
    @Parcelize data object PurchaseDetails : ScreenName("purchase_details")
    @Parcelize data object Subscription : ScreenName("subscription")
    @Parcelize data object SDKPaySubscription : ScreenName("sdk_pay_subscription")
    @Parcelize data object CouponsCatalog : ScreenName("coupons_catalog")
    @Parcelize data object CouponDetails : ScreenName("coupon_details")
    @Parcelize data object CouponInstruction : ScreenName("coupon_instruction")

    @Parcelize data class ApplicationCategory(val categoryName: String?) : ScreenName(withName("applications", categoryName))
    @Parcelize data class GameCategory(val categoryName: String?) : ScreenName(withName("games", categoryName))
    @Parcelize data class FeedCategory(val category: String) : ScreenName(withName("feed", category))
    @Parcelize data class CustomCollection(val categoryName: String) : ScreenName(withName("collection", categoryName))
    @Parcelize data class Developer(val name: String) : ScreenName(withName("developer", name))
}

private fun withName(base: String, name: String?): String = if (name.isNullOrEmpty()) base else "$base/$name"
