/*
 * Describes an app icon as either a possibly null URL or a drawable resource, so it can travel in
 * a Parcelable; each variant draws itself into an ImageView through its own extension loader.
 */
package ru.jalnotro.views.presentation.entity

import android.os.Parcelable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import kotlinx.parcelize.Parcelize
import ru.jalnotro.views.utils.extensions.loadAppIcon
import ru.jalnotro.views.utils.extensions.loadImage

sealed interface AppIconValue : Parcelable {

    @Parcelize
    data class Url(
        val url: String?
    ) : AppIconValue {

        override fun loadInto(imageView: ImageView) {
            imageView.loadImage(url)
        }
    }

    @Parcelize
    data class Res(
        @DrawableRes
        val resId: Int
    ) : AppIconValue {

        override fun loadInto(imageView: ImageView) {
            imageView.loadAppIcon(resId)
        }
    }

    /**
     * Callers stay unaware of the variant: Url goes through loadImage and Res through loadAppIcon.
     */
    fun loadInto(imageView: ImageView)
}
