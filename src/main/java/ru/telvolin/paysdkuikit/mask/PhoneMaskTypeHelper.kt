package ru.telvolin.paysdkuikit.mask

/**
 * Helper для определения типа маски номера телефона
 */
enum class PhoneMaskTypeHelper(
    val mask: String
) {
    /**
     * Masks grow with input: START holds 6 digits, MIDL 8, END 10.
     */
    START(
        mask = "### ###"
    ),
    MIDL(
        mask = "### ###-##"
    ),
    END(
        mask = "### ###-##-##"
    )
}
