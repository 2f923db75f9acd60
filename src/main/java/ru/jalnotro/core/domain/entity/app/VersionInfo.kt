/*
 * Parcels one app version's name, code, update date, APK size, SDK levels and optional changelog
 * in a fixed field order that the CREATOR mirrors.
 */
package ru.jalnotro.core.domain.entity.app

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class VersionInfo(
    val versionName: String,
    val versionCode: Long,
    val updatedAt: Date,
    val apkSize: Long,
    val minAndroidSdkLevel: Int,
    val targetAndroidSdkLevel: Int,
    val changeLog: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(versionName)
        dest.writeLong(versionCode)
        // The Date is written with Java serialization and read back by a cast to a non-null Date.
        dest.writeSerializable(updatedAt)
        dest.writeLong(apkSize)
        dest.writeInt(minAndroidSdkLevel)
        dest.writeInt(targetAndroidSdkLevel)
        dest.writeString(changeLog)
    }

    companion object CREATOR : Parcelable.Creator<VersionInfo> {
        /**
         * The arguments are evaluated in order, which matches the write sequence; only changeLog
         * may come back null.
         */
        override fun createFromParcel(parcel: Parcel) = VersionInfo(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readSerializable() as Date,
            parcel.readLong(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<VersionInfo?> = arrayOfNulls(size)
    }
}
