/*
 * Carries the sorting filters for the app-order dialog through a Parcel. writeToParcel writes the
 * filter count and then each filter, and CREATOR reads them back in that same order.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.presentation.entity.SortingFilter

data class AskAppsOrderDialogArguments(
	val filters: List<SortingFilter>
) : Parcelable {

	/**
	 * The no-argument form starts with an empty filter list.
	 */
	constructor() : this(listOf())

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The size prefix tells createFromParcel how many entries to read, so it must be written
		// before the filters.
		out.writeInt(filters.size)
		filters.forEach { out.writeParcelable(it, flags) }
	}

	companion object CREATOR : Parcelable.Creator<AskAppsOrderDialogArguments> {

		override fun createFromParcel(parcel: Parcel): AskAppsOrderDialogArguments {
			val count = parcel.readInt()
			// Entries are kept exactly as read from the parcel
			val filter = ArrayList<SortingFilter?>(count)
			repeat(count) {
				filter.add(parcel.readParcelable(AskAppsOrderDialogArguments::class.java.classLoader))
			}
			@Suppress("UNCHECKED_CAST")
			return AskAppsOrderDialogArguments(filter as List<SortingFilter>)
		}

		override fun newArray(size: Int): Array<AskAppsOrderDialogArguments?> = arrayOfNulls(size)
	}
}
