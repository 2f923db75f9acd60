/*
 * Packs the arguments for the category apps screen into a Parcel and restores them. writeToParcel
 * and createFromParcel must keep the same field order: type name, category, showFilters flag,
 * calling screen, its content text, and then the filter count followed by each filter collection.
 */
package ru.jalnotro.main.feature.categoryapps.presentation.entity

import android.os.Parcel
import android.os.Parcelable
import ru.jalnotro.core.domain.entity.CatalogCategory
import ru.jalnotro.core.entity.CatalogType
import ru.jalnotro.core.entity.ScreenName
import ru.jalnotro.core.presentation.entity.AppsFiltersCollection

data class CategoryAppsFragmentArguments(
	val type: CatalogType,
	val category: CatalogCategory?,
	val showFilters: Boolean,
	val callingScreen: ScreenName,
	val callingScreenContent: String?,
	val filters: List<AppsFiltersCollection>
) : Parcelable {

	override fun describeContents() = 0

	override fun writeToParcel(out: Parcel, flags: Int) {
		// The enum is stored by name and rebuilt with valueOf, so a stored name with no matching
		// constant makes reading throw.
		out.writeString(type.name)
		out.writeParcelable(category, flags)
		// Stored as 1 or 0; on reading, any nonzero int becomes true.
		out.writeInt((if (showFilters) 1 else 0))
		out.writeParcelable(callingScreen, flags)
		out.writeString(callingScreenContent)
		out.writeInt(filters.size)
		filters.forEach { out.writeParcelable(it, flags) }
	}

	companion object CREATOR : Parcelable.Creator<CategoryAppsFragmentArguments> {

		override fun createFromParcel(parcel: Parcel): CategoryAppsFragmentArguments {
			// The !! relies on writeToParcel always writing a name, since type is non-null.
			val type = CatalogType.valueOf(parcel.readString()!!)
			val category: CatalogCategory? = parcel.readParcelable(CategoryAppsFragmentArguments::class.java.classLoader)
			val showFilters = parcel.readInt() != 0
			// callingScreen is non-null when written, so the !! expects a value here.
			val callingScreen: ScreenName = parcel.readParcelable(CategoryAppsFragmentArguments::class.java.classLoader)!!
			val callingScreenContent = parcel.readString()
			// The count written before the filters decides how many readParcelable calls follow,
			// for example 2 gives two entries.
			val count = parcel.readInt()

			// Entries are kept exactly as read from the parcel
			val filters = ArrayList<AppsFiltersCollection?>(count)
			repeat(count) {
				filters.add(parcel.readParcelable(CategoryAppsFragmentArguments::class.java.classLoader))
			}

			@Suppress("UNCHECKED_CAST")
			return CategoryAppsFragmentArguments(
				type,
				category,
				showFilters,
				callingScreen,
				callingScreenContent,
				filters as List<AppsFiltersCollection>
			)
		}

		override fun newArray(size: Int): Array<CategoryAppsFragmentArguments?> = arrayOfNulls(size)
	}
}
