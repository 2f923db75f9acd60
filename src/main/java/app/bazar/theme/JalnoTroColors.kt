/*
 * Groups the theme's colour sets by role; the constant colours default to a fresh ConstantColors.
 */
package app.bazar.theme

data class JalnoTroColors(
    val text: TextColors,
    val background: BackgroundColors,
    val icons: IconColors,
    val controls: ControlColors,
    val accent: AccentColors,
    val constant: ConstantColors = ConstantColors(),
)
