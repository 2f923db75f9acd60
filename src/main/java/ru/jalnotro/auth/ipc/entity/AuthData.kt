/*
 * Holds a user id with an optional token and ssoGuid, named for Gson JSON and also sent through
 * Android Parcels; CREATOR rebuilds it via the parcel constructor.
 */
package ru.jalnotro.auth.ipc.entity

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class AuthData(
	@SerializedName("userId") val userId: String,
	@SerializedName("token") val token: String?,
	@SerializedName("ssoGuid") val ssoGuid: String?
) : Parcelable {

	/**
	 * Reads in the order writeToParcel writes; a null userId comes back as an empty string.
	 */
	constructor(parcel: Parcel) : this(
		parcel.readString() ?: "",
		parcel.readString(),
		parcel.readString()
	)

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(userId)
		dest.writeString(token)
		dest.writeString(ssoGuid)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<AuthData> {
		override fun createFromParcel(parcel: Parcel): AuthData = AuthData(parcel)

		override fun newArray(size: Int): Array<AuthData?> = arrayOfNulls(size)
	}
}
