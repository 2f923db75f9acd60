/*
 * Saved view state for a button that adds an enabled flag and a position to the base state.
 * writeToParcel writes the superclass state, then enabled as one byte, then position as an int.
 * Both Parcel-reading constructors read the fields in that same order, so a new field must be
 * added at the same point in all three places. CREATOR chooses the class-loader constructor on API
 * 24 and above.
 */
package ru.telvolin.paysdkuikit.granat.button

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.annotation.RequiresApi
import kotlin.jvm.JvmField

internal open class ButtonSavedState : View.BaseSavedState {

    var enabled = true

    /**
     * -1 is kept when the state was built from a Parcelable rather than read from a Parcel.
     */
    var position = -1

    constructor(source: Parcel) : super(source) {
        // Any non-zero byte reads as enabled, which matches the 1 or 0 that writeToParcel writes.
        enabled = source.readByte() != 0.toByte()
        position = source.readInt()
    }

    @RequiresApi(Build.VERSION_CODES.N)
    constructor(source: Parcel, loader: ClassLoader?) : super(source, loader) {
        enabled = source.readByte() != 0.toByte()
        position = source.readInt()
    }

    constructor(parcelable: Parcelable?) : super(parcelable)

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeByte(if (enabled) 1 else 0)
        out.writeInt(position)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<ButtonSavedState> = ButtonSavedStateCreator()
    }

    private class ButtonSavedStateCreator() : Parcelable.ClassLoaderCreator<ButtonSavedState> {

        override fun createFromParcel(source: Parcel): ButtonSavedState {
            return ButtonSavedState(source)
        }

        @RequiresApi(Build.VERSION_CODES.N)
        override fun createFromParcel(source: Parcel, loader: ClassLoader): ButtonSavedState {
            // On API levels below N this falls back to the constructor without a class loader.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ButtonSavedState(source, loader)
            } else {
                ButtonSavedState(source)
            }

        }

        override fun newArray(size: Int): Array<ButtonSavedState?> {
            return arrayOfNulls(size)
        }
    }
}
