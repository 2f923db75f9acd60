/*
 * Defines two parcelable singleton actions, Select and Reselect, grouped under the Action
 * interface. Each object writes a single int marker to the parcel. On reading, it consumes that
 * int and returns the same singleton, so identity holds after a parcel round trip.
 */
package ru.jalnotro.main.common.presentation.entity

import android.os.Parcel
import android.os.Parcelable

internal sealed interface HomeItemAction {

    sealed interface Action : Parcelable {

        object Select : Action {
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Select
            }
            /**
             * A fixed constant is consistent with equals, because only this one instance exists
             * and equals accepts only this type.
             */
            override fun hashCode(): Int = 410858283
            override fun toString(): String = "Select"
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<Select> {
                // The int is read only to move the parcel past the marker written in
                // writeToParcel; its value is ignored.
                override fun createFromParcel(source: Parcel): Select { source.readInt(); return Select }
                override fun newArray(size: Int): Array<Select?> = arrayOfNulls(size)
            }
        }

        object Reselect : Action {
            override fun describeContents(): Int = 0
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Reselect
            }
            override fun hashCode(): Int = -1844330658
            override fun toString(): String = "Reselect"
            override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }
            @JvmField val CREATOR = object : Parcelable.Creator<Reselect> {
                override fun createFromParcel(source: Parcel): Reselect { source.readInt(); return Reselect }
                override fun newArray(size: Int): Array<Reselect?> = arrayOfNulls(size)
            }
        }
    }
}
