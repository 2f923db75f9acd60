/*
 * Text held as a literal, a string resource id, or a format resource with string arguments,
 * resolved against a Context when needed and passable through a Parcel. The resource variants
 * return an empty string when the Context is null.
 */
package ru.jalnotro.core.presentation.entity

import android.content.Context
import android.os.Parcel
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

sealed interface StringValue : Parcelable {

    fun resolve(context: Context?): String

    @Parcelize
    data class Str(val value: String) : StringValue {

        override fun resolve(context: Context?): String {
            return value
        }
    }

    @Parcelize
    data class Res(val valueId: Int) : StringValue {

        override fun resolve(context: Context?): String {
            return context?.getString(valueId) ?: ""
        }
    }

    /**
     * Parcelable is written by hand here, so writeToParcel and CREATOR must keep the same order:
     * the int first, then the array.
     */
    class Combo(val params: Array<String>, val formatResId: Int) : Parcelable, StringValue {
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(formatResId)
            parcel.writeStringArray(params)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun resolve(context: Context?): String {
            // Params are spread as the format arguments, so their count and order must match the
            // resource's placeholders.
            return context?.getString(formatResId, *params) ?: ""
        }


        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<Combo> = object : Parcelable.Creator<Combo> {
                override fun createFromParcel(parcel: Parcel): Combo {
                    // Read in the same order as written by writeToParcel
                    val formatResId = parcel.readInt()
                    val params = parcel.createStringArray()
                    // Params were written from a non-null array, so a null here means the parcel
                    // does not match, and this line throws.
                    return Combo(params!!, formatResId)
                }

                override fun newArray(size: Int): Array<Combo?> = arrayOfNulls(size)
            }
        }
    }
}
