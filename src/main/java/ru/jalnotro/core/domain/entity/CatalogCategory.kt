/*
 * Catalog category reference that can be passed through a Parcel; writeToParcel and the creator
 * must keep the same field order: id, name, cursor.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class CatalogCategory(
  val id: Int,
  val name: String,
  val cursor: String?
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeInt(id)
    out.writeString(name)
    out.writeString(cursor)
  }

  class CatalogCategoryCreator : Parcelable.Creator<CatalogCategory> {

    override fun createFromParcel(parcel: Parcel): CatalogCategory {
      // name is read with !!, so a parcel holding null at that position fails here, while cursor
      // may stay null.
      return CatalogCategory(
        parcel.readInt(), parcel.readString()!!, parcel.readString()
      )
    }

    override fun newArray(size: Int): Array<CatalogCategory?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CatalogCategory> = CatalogCategoryCreator()
  }
}
