/*
 * Parcelable creator that rebuilds RectProgress.SavedState from a parcel and allocates nullable
 * arrays of it.
 */
package ru.jalnotro.views.presentation.views.rectprogress

import android.os.Parcel
import android.os.Parcelable

internal class SavedStateCreator : Parcelable.Creator<RectProgress.SavedState> {
    override fun createFromParcel(source: Parcel): RectProgress.SavedState {
        return RectProgress.SavedState(source)
    }

    override fun newArray(size: Int): Array<RectProgress.SavedState?> {
        return arrayOfNulls(size)
    }
}
