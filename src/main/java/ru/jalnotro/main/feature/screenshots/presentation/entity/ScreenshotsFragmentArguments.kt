/*
 * Fragment arguments holding the screenshot list and the clicked item, parcelled by hand.
 * writeToParcel writes the list size, then each element, then the clicked item, and
 * ArgumentsCreator reads them back in that same order, so both sides must change together.
 */
package ru.jalnotro.main.feature.screenshots.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.presentation.entity.MediaMetadata

data class ScreenshotsFragmentArguments(
    val screenshots: List<MediaMetadata?>,
    val clicked: MediaMetadata?,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The size prefix tells the reader how many elements follow. For example, a list of 3
        // writes 3, then three parcelables, then the clicked item, which makes five entries.
        out.writeInt(screenshots.size)
        screenshots.forEach { out.writeParcelable(it, flags) }
        out.writeParcelable(clicked, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenshotsFragmentArguments> = ArgumentsCreator
    }

    object ArgumentsCreator : Parcelable.Creator<ScreenshotsFragmentArguments> {

        override fun createFromParcel(source: Parcel): ScreenshotsFragmentArguments {
            val size = source.readInt()
            val screenshots = ArrayList<MediaMetadata?>(size)
            for (i in 0 until size)
                // This class's loader resolves MediaMetadata, and elements written as null read
                // back as null.
                screenshots.add(source.readParcelable(ScreenshotsFragmentArguments::class.java.classLoader))
            return ScreenshotsFragmentArguments(
                screenshots = screenshots,
                clicked = source.readParcelable(ScreenshotsFragmentArguments::class.java.classLoader),
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<ScreenshotsFragmentArguments?>(size)
    }
}
