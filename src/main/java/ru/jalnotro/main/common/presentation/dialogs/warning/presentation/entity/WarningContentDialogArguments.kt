/*
 * Wraps a single WarningContent so it can travel in a Bundle as a Parcelable. Equality, hashing
 * and the text form all delegate to that one field, and the parcel holds only the nested
 * WarningContent.
 */
package ru.jalnotro.main.common.presentation.dialogs.warning.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.views.presentation.entity.WarningContent

class WarningContentDialogArguments(
    val warningContent: WarningContent
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WarningContentDialogArguments) return false

        if (warningContent != other.warningContent) return false

        return true
    }

    override fun hashCode(): Int {
        return warningContent.hashCode()
    }

    override fun toString(): String {
        return "WarningContentDialogArguments(warningContent=$warningContent)"
    }

    /**
     * Writes only the nested parcelable, and createFromParcel reads it back with readParcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(warningContent, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WarningContentDialogArguments> = ArgumentsCreator()
    }

    class ArgumentsCreator : Parcelable.Creator<WarningContentDialogArguments> {

        override fun createFromParcel(source: Parcel): WarningContentDialogArguments {
            return WarningContentDialogArguments(
                warningContent = source.readParcelable<WarningContent>(WarningContentDialogArguments::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<WarningContentDialogArguments?> {
            return arrayOfNulls(size)
        }
    }
}
