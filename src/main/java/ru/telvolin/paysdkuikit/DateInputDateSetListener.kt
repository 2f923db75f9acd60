/*
 * Turns a date picked in the dialog into a Calendar set to the last second of that day and passes
 * it to the date input view.
 */
package ru.telvolin.paysdkuikit

import android.app.DatePickerDialog
import android.widget.DatePicker
import java.util.Calendar

class DateInputDateSetListener(private val dateInputView: PaySdkUIKitEditTextDateInputView): DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month is 0-based in both DatePicker and Calendar, so it passes through unchanged.
        val cal = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.MONTH, month)
            set(Calendar.DAY_OF_MONTH, dayOfMonth)
            set(Calendar.HOUR_OF_DAY, 23)
            set(Calendar.MINUTE, 59)
            set(Calendar.SECOND, 59)
        }
        dateInputView.suppressChange = true
        dateInputView.setDate(cal)
    }
}
