/*
 * Describes the profile menu rows as a sealed hierarchy. Each row fixes an icon, a title string
 * and attribute-based colors at construction, and the base defaults fill in whatever a subclass
 * omits. Variable text is read through getDescription and getBadgeText, which subclasses override
 * to return their own constructor values.
 */
package profile

import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

sealed class ProfileMenuItem(
    @DrawableRes val icon: Int,
    @StringRes val title: Int,
    private val description: StringValue? = null,
    @AttrRes val textColor: Int = R.attr.textColorSecondary,
    open val badgeCount: Int? = null,
    @AttrRes val iconTint: Int = R.attr.colorControlPrimaryActive,
    @AttrRes val titleColor: Int = R.attr.textColorPrimary
){

    val subtitle: StringValue?= null
    /**
     * Returns the description passed to the base constructor. Subclasses that keep their own value
     * override this, because the base field is private.
     */
    open fun getDescription(): StringValue? = description
    open val defaultBadgeText: String? = null
    /**
     * Returns defaultBadgeText by default, which is null unless a subclass overrides it.
     */
    open fun getBadgeText(): String? = defaultBadgeText

    data object Purchases : ProfileMenuItem(
        icon = R.drawable.ic_purchase,
        title = R.string.common_purchases
    )

    data class MyApps(
        private val badgeText: String?,
        val isUpdatesFound: Boolean
    ) : ProfileMenuItem(
        R.drawable.ic_my_apps,
        R.string.common_my_applications,
        if (badgeText.isNullOrBlank()) null else StringValue.Res(if (isUpdatesFound) R.string.common_updates_found else R.string.common_install_ready),
        R.attr.textColorPrimaryLink
    ) {
        override fun getBadgeText(): String? = badgeText
    }

    data class Subscriptions(
        private val badgeText: String?
    ) : ProfileMenuItem(
        icon = R.drawable.ic_subscriptions,
        title = R.string.common_subscriptions
    ) {
        override fun getBadgeText(): String? = badgeText
    }

    data object Settings : ProfileMenuItem(
        icon = R.drawable.ic_settings,
        title = R.string.common_settings
    )

    /**
     * Help passes no description to the base, so the base value stays null and getDescription
     * returns this class's non-null Str instead.
     */
    data class Help(private val description: StringValue.Str) : ProfileMenuItem(
        icon = R.drawable.ic_letter,
        title = R.string.common_help,
        badgeCount = R.drawable.ic_copy
    ) {
        override fun getDescription(): StringValue = description
    }

    data object Chat: ProfileMenuItem(
        icon = R.drawable.ic_letter,
        title = R.string.common_chat_with_support
    )

    data object Support : ProfileMenuItem(
        icon = R.drawable.ic_question,
        title = R.string.common_support
    )

    data object About : ProfileMenuItem(
        icon = R.drawable.ic_about,
        title = R.string.common_about
    )

    /**
     * Icon and title are passed by position, and the tint and title color are both set to the same
     * attribute.
     */
    data object StandSelector: ProfileMenuItem(
        R.drawable.ic_info,
        R.string.common_stand_selection,
        iconTint = R.attr.colorControlPrimaryActive,
        titleColor = R.attr.colorControlPrimaryActive
    )

    /**
     * Only the title color changes from the defaults, to the negative text attribute.
     */
    data object Exit: ProfileMenuItem(
        icon = R.drawable.ic_exit,
        title = R.string.common_exit,
        titleColor = R.attr.textColorNegative
    )
}
