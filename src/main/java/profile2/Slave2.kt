package profile2

import ad.b_2

/**
 * Unlike Profile2, phone is nullable; subTitle, title and type are required.
 */
class Slave2(
    @b_2("bill")
    val bill: String?,
    @b_2("image")
    val image: String?,
    @b_2("phone")
    val phone: String?,
    @b_2("subTitle")
    val subTitle: String,
    @b_2("title")
    val title: String,
    @b_2("type")
    val type: String,
)
