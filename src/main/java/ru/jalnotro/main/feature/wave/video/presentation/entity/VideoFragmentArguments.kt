/*
 * Wraps one AppInfo as a Parcelable, so it can be passed in a Bundle. writeToParcel stores only
 * the app, and the companion's CREATOR rebuilds the object by reading that app back.
 */
package ru.jalnotro.main.feature.wave.video.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.app.AppInfo

data class VideoFragmentArguments(
    val app: AppInfo
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(app, flags)
    }

    class ArgumentsCreator : Parcelable.Creator<VideoFragmentArguments> {

        override fun createFromParcel(parcel: Parcel): VideoFragmentArguments {
            return VideoFragmentArguments(
                app = parcel.readParcelable<AppInfo>(VideoFragmentArguments::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<VideoFragmentArguments?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<VideoFragmentArguments> = ArgumentsCreator()
    }
}
