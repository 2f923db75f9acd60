/*
 * Describes a named weekly time slot; SerializedName pins each field's Gson JSON key, so renaming
 * a field does not change the key.
 */
package app.update

import com.google.gson.annotations.SerializedName

class UpdateSchedule(
    @field:SerializedName("scheduleName") val scheduleName: String,
    @field:SerializedName("dayOfWeek") val dayOfWeek: Int,
    @field:SerializedName("hourOfDay") val hourOfDay: Int,
    @field:SerializedName("minuteOfHour") val minuteOfHour: Int,
)
