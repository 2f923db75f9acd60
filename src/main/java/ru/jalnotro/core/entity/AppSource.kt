/*
 * Describes an app to install (its APK parts, names, identifiers and update flags) as a
 * Parcelable. The Parcel constructor mirrors writeToParcel field by field, so a new field must be
 * added at the same position in both.
 */
package ru.jalnotro.core.entity

import android.os.Parcel
import android.os.Parcelable

data class AppSource(
    val apkSources: List<ApkSource>,
    val appName: String,
    val packageName: String,
    val installSource: String?,
    val appId: String,
    val slug: String?,
    val isPreApproved: Boolean = false,
    val isOwnerUpdate: Boolean = false,
    val isSelfUpdate: Boolean = false,
    val isUpdate: Boolean = false,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt().let {
            val arrayList = ArrayList<ApkSource>(it)
            repeat(it) {
                arrayList.add(ApkSource.createFromParcel(parcel))
            }
            arrayList
        },
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(apkSources.size)
        apkSources.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(appName)
        parcel.writeString(packageName)
        parcel.writeString(installSource)
        parcel.writeString(appId)
        parcel.writeString(slug)
        // Each flag is stored as 1 or 0 and read back as nonzero meaning true, in the order
        // isPreApproved, isOwnerUpdate, isSelfUpdate, isUpdate.
        parcel.writeInt(if (isPreApproved) 1 else 0)
        parcel.writeInt(if (isOwnerUpdate) 1 else 0)
        parcel.writeInt(if (isSelfUpdate) 1 else 0)
        parcel.writeInt(if (isUpdate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AppSource> {
        override fun createFromParcel(parcel: Parcel): AppSource {
            return AppSource(parcel)
        }

        override fun newArray(size: Int): Array<AppSource?> {
            return arrayOfNulls(size)
        }
    }

}
