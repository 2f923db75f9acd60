/*
 * Shows a DatePickerDialog preset to the given Calendar's date, using the schedule date field's
 * context and dateListener. Calendar.MONTH is zero-based like the dialog's month argument, so it
 * passes through unchanged; March gives 2.
 */
package ru.telvolin.paysdk.presentation.autopayment

import android.app.DatePickerDialog
import java.util.Calendar

internal class AutoPaymentDatePickerObserver (
    private val fragment: AutoPaymentFragment
) : (Calendar) -> Unit {
    override fun invoke(date: Calendar) {
        fragment.editTextScheduleDate.run {
            DatePickerDialog(
                context,
                dateListener,
                date[Calendar.YEAR],
                date[Calendar.MONTH],
                date[Calendar.DAY_OF_MONTH]
            ).show()
        }
    }
}
