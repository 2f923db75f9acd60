/*
 * Sort order for catalog listings, built from a field and a direction, that can be passed through
 * a Parcel. The base class writes both enum names, while each of the four singleton presets writes
 * one marker int, so a parcel must be read back with the CREATOR of the class that wrote it.
 */
package ru.jalnotro.core.domain.entity

import android.os.Parcel
import android.os.Parcelable

/**
 * The constructor is internal, so code outside this module gets instances only through the presets
 * or the creators.
 */
open class CatalogFilterOrder internal constructor(
  val field: OrderField, val direction: OrderDirection
) : Parcelable {
  /**
   * Joins the two enum values with a dot: a field value "a" and a direction value "b" give "a.b".
   */
  override fun toString(): String {
    return "${field.value}.${direction.value}"
  }

  class CatalogFilterOrderCreator : Parcelable.Creator<CatalogFilterOrder> {

    override fun createFromParcel(parcel: Parcel): CatalogFilterOrder {
      return CatalogFilterOrder(
        OrderField.valueOf(parcel.readString()!!),
        OrderDirection.valueOf(parcel.readString()!!)
      )
    }

    override fun newArray(size: Int): Array<CatalogFilterOrder?> {
      return arrayOfNulls(size)
    }
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    // The javaClass check makes a preset unequal to a plain instance with the same pair, so
    // NewFirst never equals CatalogFilterOrder(PublishedAt, Desc).
    if (other !is CatalogFilterOrder || javaClass != other.javaClass) return false

    if (field != other.field) return false
    return direction == other.direction
  }

  /**
   * Uses only field and direction, so instances of different classes with the same pair share a
   * hash yet stay unequal.
   */
  override fun hashCode(): Int {
    var result = field.hashCode()
    result = 31 * result + direction.hashCode()
    return result
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    // Enum names, not their value strings, are written so the creator can restore them with
    // valueOf.
    out.writeString(field.name)
    out.writeString(direction.name)
  }

  object NewFirst : CatalogFilterOrder(OrderField.PublishedAt, OrderDirection.Desc) {

    class NewFirstCreator : Parcelable.Creator<NewFirst> {

      override fun createFromParcel(parcel: Parcel): NewFirst {
        // Consumes the marker int so the parcel position stays aligned; the singleton is returned
        // whatever its value.
        parcel.readInt()
        return NewFirst
      }

      override fun newArray(size: Int): Array<NewFirst?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewFirst> = NewFirstCreator()
  }

  object PopularFirst : CatalogFilterOrder(OrderField.InstallCount, OrderDirection.Desc) {

    class PopularFirstCreator : Parcelable.Creator<PopularFirst> {

      override fun createFromParcel(parcel: Parcel): PopularFirst {
        parcel.readInt()
        return PopularFirst
      }

      override fun newArray(size: Int): Array<PopularFirst?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<PopularFirst> = PopularFirstCreator()
  }

  object MinPriceFirst : CatalogFilterOrder(OrderField.PriceAt, OrderDirection.Asc) {

    class MinPriceFirstCreator : Parcelable.Creator<MinPriceFirst> {

      override fun createFromParcel(parcel: Parcel): MinPriceFirst {
        parcel.readInt()
        return MinPriceFirst
      }

      override fun newArray(size: Int): Array<MinPriceFirst?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MinPriceFirst> = MinPriceFirstCreator()
  }

  object MaxPriceFirst : CatalogFilterOrder(OrderField.PriceAt, OrderDirection.Desc) {

    class MaxPriceFirstCreator : Parcelable.Creator<MaxPriceFirst> {

      override fun createFromParcel(parcel: Parcel): MaxPriceFirst {
        parcel.readInt()
        return MaxPriceFirst
      }

      override fun newArray(size: Int): Array<MaxPriceFirst?> {
        return arrayOfNulls(size)
      }
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
      out.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<MaxPriceFirst> = MaxPriceFirstCreator()
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CatalogFilterOrder> = CatalogFilterOrderCreator()
  }
}
