/*
 * Describes the home navigation destinations as a sealed, parcelable Screen type. Each subtype
 * pairs a destination resource id with an optional arguments Bundle, which the subtype builds in
 * its constructor. Singletons parcel as a one-int marker and come back as the same object.
 * WebGames, Updates and Downloaded parcel only their string field and rebuild their Bundle by
 * calling the constructor again on read. The screens list holds four of the destinations in a
 * fixed order.
 */
package ru.jalnotro.main.common.presentation.entity

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.R
import ru.jalnotro.core.domain.entity.aplus.APlusPromoType
import ru.jalnotro.main.feature.aplus.promo.presentation.entity.APlusPromoDialogArgs
import ru.jalnotro.main.feature.myapps.main.presentation.entity.MyAppsMainFragmentArguments
import ru.jalnotro.main.feature.webgames.catalog.entity.WebGamesFragmentArguments
import androidx.core.os.bundleOf

internal object HomeNavigation {

    /**
     * arguments defaults to null, so only subtypes that pass a Bundle carry start arguments for
     * their destination.
     */
    sealed class Screen(
        val navigationId: Int,
        val arguments: Bundle? = null,
    ) : Parcelable {

        /**
         * Feed, Catalog, APlus and Profile do not override equals or hashCode, so they compare by
         * identity, which matches their single instance.
         */
        object Feed : Screen(
            navigationId = R.id.nav_home_feed
        ) {
            override fun describeContents(): Int = 0
            /**
             * The 1 is only a marker; createFromParcel reads and discards it, then returns the
             * singleton.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<Feed> {
                override fun createFromParcel(source: Parcel): Feed { source.readInt(); return Feed }
                override fun newArray(size: Int): Array<Feed?> = arrayOfNulls(size)
            }
        }

        object Catalog : Screen(
            navigationId = R.id.nav_home_applications
        ) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<Catalog> {
                override fun createFromParcel(source: Parcel): Catalog { source.readInt(); return Catalog }
                override fun newArray(size: Int): Array<Catalog?> = arrayOfNulls(size)
            }
        }

        class WebGames @JvmOverloads constructor(
            val categoryId: String? = null,
        ) : Screen(
            navigationId = R.id.nav_home_webgames,
            arguments = bundleOf("args" to WebGamesFragmentArguments(categoryId))
        ) {
            override fun toString(): String = "WebGames(categoryId=$categoryId)"
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is WebGames) return false
                // Equality and hash use categoryId alone and ignore the Bundle, so two WebGames
                // with the same id are equal even though each holds its own Bundle.
                if (categoryId != other.categoryId) return false
                return true
            }
            override fun hashCode(): Int = categoryId?.hashCode() ?: 0
            /**
             * Only categoryId is written; writeString and readString carry null through the round
             * trip, and the constructor then recreates the arguments.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(categoryId)
            }
            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<WebGames> {
                    override fun createFromParcel(source: Parcel) = WebGames(source.readString())
                    override fun newArray(size: Int): Array<WebGames?> = arrayOfNulls(size)
                }
            }
        }

        object APlus : Screen(
            navigationId = R.id.nav_home_aplus
        ) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<APlus> {
                override fun createFromParcel(source: Parcel): APlus { source.readInt(); return APlus }
                override fun newArray(size: Int): Array<APlus?> = arrayOfNulls(size)
            }
        }

        /**
         * Unlike the other singletons, this one carries fixed arguments, built once when the
         * object initialises, that request the subscribe promo type; it also overrides equals,
         * hashCode and toString explicitly.
         */
        object APlusPromoSubscribe : Screen(
            navigationId = R.id.nav_aplus_promo,
            arguments = bundleOf("args" to APlusPromoDialogArgs(APlusPromoType.APLUS_PROMO_TO_SUBSCRIBE))
        ) {
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is APlusPromoSubscribe
            }
            /**
             * A fixed constant is consistent with equals because only this one object exists.
             */
            override fun hashCode(): Int = 1239422738
            override fun toString(): String = "APlusPromoSubscribe"
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<APlusPromoSubscribe> {
                override fun createFromParcel(source: Parcel): APlusPromoSubscribe { source.readInt(); return APlusPromoSubscribe }
                override fun newArray(size: Int): Array<APlusPromoSubscribe?> = arrayOfNulls(size)
            }
        }

        /**
         * Updates and Downloaded share one destination id and differ only in which
         * MyAppsMainFragmentArguments subtype they put under "args".
         */
        class Updates(
            val filter: String?,
        ) : Screen(
            navigationId = R.id.myAppsMainFragment,
            arguments = bundleOf("args" to MyAppsMainFragmentArguments.Updates(filter))
        ) {
            override fun toString(): String = "Updates(filter=$filter)"
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                // The type check keeps an Updates and a Downloaded with the same filter unequal,
                // although their hash codes match.
                if (other !is Updates) return false
                if (filter != other.filter) return false
                return true
            }
            override fun hashCode(): Int = filter?.hashCode() ?: 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(filter)
            }
            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Updates> {
                    override fun createFromParcel(source: Parcel) = Updates(source.readString())
                    override fun newArray(size: Int): Array<Updates?> = arrayOfNulls(size)
                }
            }
        }

        class Downloaded(
            val filter: String?,
        ) : Screen(
            navigationId = R.id.myAppsMainFragment,
            arguments = bundleOf("args" to MyAppsMainFragmentArguments.Downloads(filter))
        ) {
            override fun toString(): String = "Downloaded(filter=$filter)"
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Downloaded) return false
                if (filter != other.filter) return false
                return true
            }
            override fun hashCode(): Int = filter?.hashCode() ?: 0
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(filter)
            }
            companion object {
                @JvmField val CREATOR = object : Parcelable.Creator<Downloaded> {
                    override fun createFromParcel(source: Parcel) = Downloaded(source.readString())
                    override fun newArray(size: Int): Array<Downloaded?> = arrayOfNulls(size)
                }
            }
        }

        object Profile : Screen(
            navigationId = R.id.nav_home_profile
        ) {
            override fun describeContents(): Int = 0
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<Profile> {
                override fun createFromParcel(source: Parcel): Profile { source.readInt(); return Profile }
                override fun newArray(size: Int): Array<Profile?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Lists Feed, Catalog, WebGames with no category, then APlus. Profile, APlusPromoSubscribe,
     * Updates and Downloaded are not included.
     */
    @JvmField
    val screens = listOf(
        Screen.Feed,
        Screen.Catalog,
        Screen.WebGames(),
        Screen.APlus,
    )
}
