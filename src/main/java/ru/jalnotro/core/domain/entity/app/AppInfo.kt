/*
 * Flattens an application listing and its optional version, category, plans and type into a Parcel
 * and rebuilds it, so the CREATOR must read fields in exactly the sequence writeToParcel emits
 * them. Nullable strings and BigDecimals rely on the Parcel's own null handling. Nullable nested
 * objects, the percent int and the plan list are each preceded by an int flag: 1 for present, 0
 * for absent. Nested values write and read themselves inline through their own methods and
 * creators.
 */
package ru.jalnotro.core.domain.entity.app

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import ru.jalnotro.core.domain.entity.ApplicationType
import ru.jalnotro.core.domain.entity.DistributionModel
import ru.jalnotro.core.domain.entity.aplus.APlusPlan

data class AppInfo(
    val id: String,
    val name: String,
    val description: String?,
    val coverUrl: String?,
    val iconUrl: String?,
    val packageName: String,
    val distributionModel: DistributionModel,
    val price: BigDecimal?,
    val builtinInApps: Boolean,
    val promoTitle: String,
    val versionInfo: VersionInfo?,
    val videoUrl: String?,
    val slug: String?,
    val label: String?,
    val discountPrice: BigDecimal?,
    val discountPercent: Int?,
    val aplusPlans: List<APlusPlan>? = null,
    val category: CategoryInfo? = null,
    val applicationType: ApplicationType? = null,
    val aplusPatchedApId: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        dest.writeString(coverUrl)
        dest.writeString(iconUrl)
        dest.writeString(packageName)
        // DistributionModel is written with no presence flag, so it must always be present and is
        // read back at this same position.
        distributionModel.writeToParcel(dest, flags)
        dest.writeSerializable(price)
        dest.writeInt(if (builtinInApps) 1 else 0)
        dest.writeString(promoTitle)
        // A null versionInfo writes only 0; a present one writes 1 followed by its own fields.
        versionInfo?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeString(videoUrl)
        dest.writeString(slug)
        dest.writeString(label)
        dest.writeSerializable(discountPrice)
        discountPercent?.let {
            dest.writeInt(1)
            dest.writeInt(it)
        } ?: dest.writeInt(0)
        // Plans are written as flag 1, then the count, then each plan; two plans give 1, 2, plan,
        // plan. An empty list writes 1 and 0, so it reads back as empty rather than null.
        aplusPlans?.let { plans ->
            dest.writeInt(1)
            dest.writeInt(plans.size)
            plans.forEach { it.writeToParcel(dest, flags) }
        } ?: dest.writeInt(0)
        category?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        applicationType?.let {
            dest.writeInt(1)
            // Only the enum constant name is stored, and it must match a constant when read back
            // by valueOf.
            dest.writeString(it.name)
        } ?: dest.writeInt(0)
        dest.writeString(aplusPatchedApId)
    }

    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val description = parcel.readString()
            val coverUrl = parcel.readString()
            val iconUrl = parcel.readString()
            val packageName = parcel.readString()!!
            val distributionModel = DistributionModel.CREATOR.createFromParcel(parcel)
            // readSerializable gives null when null was written, so the nullable cast keeps an
            // absent price as null.
            val price = parcel.readSerializable() as BigDecimal?
            val builtinInApps = parcel.readInt() != 0
            val promoTitle = parcel.readString()!!
            val versionInfo = if (parcel.readInt() == 0) null else VersionInfo.CREATOR.createFromParcel(parcel)
            val videoUrl = parcel.readString()
            val slug = parcel.readString()
            val label = parcel.readString()
            val discountPrice = parcel.readSerializable() as BigDecimal?
            val discountPercent = if (parcel.readInt() == 0) null else parcel.readInt()
            val aplusPlans = if (parcel.readInt() == 0) null else {
                // The count written before the plans presizes the list, and repeat reads exactly
                // that many plans.
                val size = parcel.readInt()
                val list = ArrayList<APlusPlan>(size)
                repeat(size) { list.add(APlusPlan.CREATOR.createFromParcel(parcel)) }
                list
            }
            val category = if (parcel.readInt() == 0) null else CategoryInfo.CREATOR.createFromParcel(parcel)
            val applicationType = if (parcel.readInt() == 0) null else ApplicationType.valueOf(parcel.readString()!!)
            val aplusPatchedApId = parcel.readString()
            return AppInfo(
                id, name, description, coverUrl, iconUrl, packageName, distributionModel, price,
                builtinInApps, promoTitle, versionInfo, videoUrl, slug, label, discountPrice,
                discountPercent, aplusPlans, category, applicationType, aplusPatchedApId
            )
        }

        override fun newArray(size: Int): Array<AppInfo?> = arrayOfNulls(size)
    }
}
