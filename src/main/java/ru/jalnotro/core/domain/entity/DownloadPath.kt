/*
 * Wraps a download location string so it can be passed through a Parcel as a single string.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class DownloadPath(val path: String) : Parcelable {

    class DownloadPathCreator : Parcelable.Creator<DownloadPath> {
        /**
         * The !! fails only if the string read is null, which writeToParcel never writes because
         * path is non-null.
         */
        override fun createFromParcel(parcel: Parcel): DownloadPath =
            DownloadPath(
                parcel.readString()!!
            )

        override fun newArray(size: Int): Array<DownloadPath?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) { out.writeString(path) }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DownloadPath> = DownloadPathCreator()
    }
}
