package ru.jalnotro.main.feature.details.presentation.entity.info

import android.content.Context
import androidx.annotation.StringRes
import app.ratings.DropDownOption
import app.ratings.ImageSource
import app.ratings.InfoAction
import app.ratings.MultilineInfo
import ru.jalnotro.R

/**
 * One row of the details' information or contacts block: its title, its value, and what a tap on
 * it opens (null when the row is not clickable).
 */
sealed class InfoEntry(
    @StringRes val titleRes: Int,
    val value: ImageSource?,
    val clickedType: ClickedInfoType? = null,
) {
    class Developer(val id: String, clicked: ClickedInfoType.Developer) :
        InfoEntry(R.string.details_info_developer, clicked.name?.let { ImageSource.Str(it) }, clicked)

    class Size(size: Long) : InfoEntry(R.string.details_info_size, ImageSource.Size(size))

    class Category(name: String) : InfoEntry(R.string.details_info_category, ImageSource.Str(name))

    class Compatibility(info: CompatibilityInfo) :
        InfoEntry(R.string.details_info_compatibility, ImageSource.Res(info.textRes))

    class PrivacyPolicy(clicked: ClickedInfoType.Link) :
        InfoEntry(R.string.details_info_privacy_policy, ImageSource.Icon(), clicked)

    /** The row as the info list draws it; a clickable row's action carries its ClickedInfoType. */
    fun toOption(context: Context): DropDownOption =
        MultilineInfo(context.getString(titleRes), value, clickedType?.let { InfoAction.InfoActionClicked(it) })
}

/** The developer's contacts, shown in the contacts block. */
object ContactEntry {
    class Email(email: String) :
        InfoEntry(R.string.details_contact_email, ImageSource.Str(email), ClickedInfoType.Email(email))
}
