/*
 * Wraps an optional AuthData with a result code and message for Gson JSON and Parcel transport.
 * writeToParcel stores the nested AuthData with its class name, then the code and then the
 * message, and the parcel constructor must read them back in that same order.
 */
package ru.jalnotro.auth.ipc.entity

import com.google.gson.annotations.SerializedName
import android.os.Build
import android.os.Parcel
import android.os.Parcelable

data class AuthResult(
	@SerializedName("authData") val authData: AuthData?,
	@SerializedName("code") val code: Int,
	@SerializedName("message") val message: String?
) : Parcelable {

	constructor(parcel: Parcel) : this(
		// The overload taking the expected class exists from API 33 on
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
			parcel.readParcelable<AuthData>(AuthData::class.java.classLoader)
		} else {
			parcel.readParcelable(AuthData::class.java.classLoader, AuthData::class.java)
		},
		parcel.readInt(),
		parcel.readString()
	)

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeParcelable(authData, flags)
		parcel.writeInt(code)
		parcel.writeString(message)
	}

	/**
	 * Passes on the nested AuthData's content flags, or none when it is absent.
	 */
	override fun describeContents(): Int = authData?.describeContents() ?: 0

	companion object CREATOR : Parcelable.Creator<AuthResult> {
		override fun createFromParcel(parcel: Parcel): AuthResult = AuthResult(parcel)

		override fun newArray(size: Int): Array<AuthResult?> = arrayOfNulls(size)
	}
}
