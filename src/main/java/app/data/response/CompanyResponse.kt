package app.data.response

import ad.b_2

/**
 * isVerified is a non-null Boolean; only legalAddress may be missing here.
 */
data class CompanyResponse(
  @b_2("name")
  val name: String,
  @b_2("id")
  val id: String,
  @b_2("is_verified")
  val isVerified: Boolean,
  @b_2("legal_address")
  val legalAddress: String?
)
