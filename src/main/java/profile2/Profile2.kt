package profile2

import ad.b_2

/**
 * slaves may be null, not just empty; phone, titles and type are non-null.
 */
class Profile2(
    @b_2("balance")
    val balance: String?,
    @b_2("image")
    val image: String?,
    @b_2("isPremiumActive")
    val isPremiumActive: Boolean,
    @b_2("phone")
    val phone: String,
    @b_2("slaves")
    val slaves: List<Slave2>?,
    @b_2("subTitle")
    val subTitle: String,
    @b_2("title")
    val title: String,
    @b_2("type")
    val type: String
)
