/*
 * Wraps a single java.util.Date as a fixed date value.
 */
package app.withdrawal

import java.util.Date

class FixedDate(
    val fixedDate: Date
)
