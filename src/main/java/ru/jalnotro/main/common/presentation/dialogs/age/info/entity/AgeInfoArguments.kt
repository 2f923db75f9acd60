/*
 * Carries an AgeRestriction across a Parcel by writing the enum constant's name as a string and
 * rebuilding it with valueOf when read.
 */
package ru.jalnotro.main.common.presentation.dialogs.age.info.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.AgeRestriction

data class AgeInfoArguments(
    val ageRestriction: AgeRestriction
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(ageRestriction.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AgeInfoArguments> =
            object: Parcelable.Creator<AgeInfoArguments> {
                override fun createFromParcel(parcel: Parcel): AgeInfoArguments {
                    // The string must be the name of an existing constant. The !! throws on a null
                    // string, and valueOf throws IllegalArgumentException on an unknown name.
                    return AgeInfoArguments(AgeRestriction.valueOf(parcel.readString()!!))
                }

                override fun newArray(size: Int): Array<AgeInfoArguments?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
