package catalog

import ad.b_2

/**
 * Reading either lateinit field before assignment throws UninitializedPropertyAccessException.
 */
class StyledText {
    @b_2("style")
    lateinit var style: String

    @b_2("text")
    lateinit var text: String
}
