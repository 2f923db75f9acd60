/*
 * Parcelable description of a warning: icon, title and the refreshable flag are required, while
 * every other field has a default.
 */
package ru.jalnotro.views.presentation.entity

import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import kotlinx.parcelize.Parcelize
import ru.jalnotro.R
import ru.jalnotro.core.presentation.entity.StringValue

/**
 * Each fixed warning object subclasses this class. An unset toastMessage stays 0, which is never a
 * valid resource id, while hintResId uses null for the same purpose; the button text is the
 * refresh label unless a subclass passes another value or null.
 */
@Parcelize
open class WarningContent(
    @DrawableRes
    val iconResId: Int,

    @StringRes
    val titleResId: Int,

    val isRefreshable: Boolean,

    val buttonText: StringValue? = StringValue.Res(R.string.common_refresh),

    @StringRes
    val toastMessage: Int = 0,

    @StringRes
    val hintResId: Int? = null,

    val isDismissible: Boolean = false,
) : Parcelable
