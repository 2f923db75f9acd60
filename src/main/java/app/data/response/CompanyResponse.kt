/*
 * Gson model of a company with a string id, a verification flag and an optional legal address.
 */
package app.data.response

import com.google.gson.annotations.SerializedName

data class CompanyResponse(
  @SerializedName("name")
  val name: String,
  @SerializedName("id")
  val id: String,
  @SerializedName("is_verified")
  val isVerified: Boolean,
  @SerializedName("legal_address")
  val legalAddress: String?
)
