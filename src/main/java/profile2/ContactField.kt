package profile2

import ad.b_2

/**
 * isSelected arrives as a string, not Boolean; value may be null.
 */
class ContactField(
    @b_2("isSelected")
    val isSelected: String,
    @b_2("value")
    val value: String?
)
