/*
 * Holds one picked contact; email may be null, but name and phone may not.
 */
package app.contacts.picker

class ContactInfo(
    val name: String,
    val phone: String,
    val email: String?
)
