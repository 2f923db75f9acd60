/*
 * Bundles the four typography groups; each defaults to its own no-argument instance.
 */
package typography

data class JalnoTroTextStyles(
    val header: TypographyHeader = TypographyHeader(),
    val subHeader: TypographySubHeader = TypographySubHeader(),
    val paragraph: TypographyParagraph = TypographyParagraph(),
    val other: TypographyOther = TypographyOther(),
)
