/*
 * Carries an optional filter string for the My Apps main screen as one of two Parcelable variants,
 * Downloads or Updates, so it can be passed in a Bundle. Each variant writes its one nullable
 * filter to a Parcel, and its private creator reads it back. Each also has hand-written equals,
 * hashCode and toString.
 */
package ru.jalnotro.main.feature.myapps.main.presentation.entity

import android.os.Parcel
import android.os.Parcelable

sealed class MyAppsMainFragmentArguments : Parcelable {

    /**
     * The base default of null is overridden by each subclass's constructor value, so reading
     * filter through the sealed type gives that subclass's filter.
     */
    open val filter: String? = null

    class Downloads(
        override val filter: String?
    ) : MyAppsMainFragmentArguments() {

        override fun toString(): String {
            return "Downloads(filter=$filter)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Equality holds only within one variant, so Downloads("a") never equals Updates("a").
            if (other !is Downloads) return false

            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            // A null filter hashes to 0, which matches equals treating two null filters as equal.
            return filter?.hashCode() ?: 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Only the filter is written, and createFromParcel reads that same single string back,
            // so any new field must be added to both sides in the same order.
            out.writeString(filter)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Downloads> = DownloadsCreator()
        }

        private class DownloadsCreator : Parcelable.Creator<Downloads> {
            override fun createFromParcel(parcel: Parcel): Downloads {
                return Downloads(parcel.readString())
            }

            override fun newArray(size: Int): Array<Downloads?> {
                return arrayOfNulls(size)
            }
        }
    }

    class Updates(
        override val filter: String?
    ) : MyAppsMainFragmentArguments() {

        override fun toString(): String {
            return "Updates(filter=$filter)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Updates) return false

            if (filter != other.filter) return false

            return true
        }

        override fun hashCode(): Int {
            return filter?.hashCode() ?: 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(filter)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Updates> = UpdatesCreator()
        }

        private class UpdatesCreator : Parcelable.Creator<Updates> {
            override fun createFromParcel(parcel: Parcel): Updates {
                return Updates(parcel.readString())
            }

            override fun newArray(size: Int): Array<Updates?> {
                return arrayOfNulls(size)
            }
        }
    }
}
