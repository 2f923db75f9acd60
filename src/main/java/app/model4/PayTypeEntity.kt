/*
 * Payment type entry made of type, name and icon strings.
 */
package app.model4

data class PayTypeEntity(
    val paymentType: String,
    val name: String,
    val icon: String,
)
