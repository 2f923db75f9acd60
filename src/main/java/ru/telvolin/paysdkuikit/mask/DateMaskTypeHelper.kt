package ru.telvolin.paysdkuikit.mask

/**
 * Helper для определения типа маски даты
 */
enum class DateMaskTypeHelper(
    val mask: String
) {
    /**
     * Masks grow with input: START holds 2 digits, MIDL 4, END 8.
     */
    START(
        mask = "##"
    ),
    MIDL(
        mask = "##.##"
    ),
    END(
        mask = "##.##.####"
    )
}
