/*
 * Wraps a single package name as a Parcelable argument. That string is the only value written to
 * the parcel, read back from it, compared in equals and hashed, so two instances with equal names
 * are interchangeable.
 */
package ru.jalnotro.main.feature.loadappdetails.presention.entity

import android.os.Parcel
import android.os.Parcelable

class LoadAppDetailsDialogArguments(val packageName: String) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoadAppDetailsDialogArguments> {
            override fun createFromParcel(parcel: Parcel): LoadAppDetailsDialogArguments {
                // Reads the same single string that writeToParcel wrote. The cast throws if the
                // parcel holds null, so a restored instance always has a non-null name.
                return LoadAppDetailsDialogArguments(parcel.readString() as String)
            }

            override fun newArray(size: Int): Array<LoadAppDetailsDialogArguments?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(packageName)
    }

    override fun toString(): String {
        return "LoadAppDetailsDialogArguments(packageName=$packageName)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadAppDetailsDialogArguments) return false

        if (packageName != other.packageName) return false

        return true
    }

    override fun hashCode(): Int {
        return packageName.hashCode()
    }
}
