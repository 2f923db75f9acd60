/*
 * Catalog category with display data and an optional cover Icon, passed through a Parcel;
 * writeToParcel and the creator handle fields in the same order.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

data class Category(
  val name: String,
  val id: Int,
  val description: String?,
  val coverUrl: String?,
  val type: ApplicationType,
  val cover: Icon?,
) : Parcelable {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.writeString(name)
    out.writeInt(id)
    out.writeString(description)
    out.writeString(coverUrl)
    out.writeString(type.name)
    // A presence flag precedes the cover: 1 followed by the Icon's own data, or just 0 when cover
    // is null.
    cover?.let {
      out.writeInt(1)
      it.writeToParcel(out, flags)
    } ?: run { out.writeInt(0) }
  }

  class CategoryCreator : Parcelable.Creator<Category> {

    override fun createFromParcel(parcel: Parcel): Category {
      // name and type are read with !!, and valueOf throws for a type name that ApplicationType
      // lacks.
      return Category(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        ApplicationType.valueOf(parcel.readString()!!),
        if (parcel.readInt() == 0) null else Icon.CREATOR.createFromParcel(parcel),
      )
    }

    override fun newArray(size: Int): Array<Category?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<Category> = CategoryCreator()
  }
}
