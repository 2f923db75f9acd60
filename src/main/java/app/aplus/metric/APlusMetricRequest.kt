/*
 * Gson request body holding a package name and a start and end time. Both Date fields are written
 * through DateUTCSerializer under the snake_case names given by @SerializedName.
 */
package app.aplus.metric

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import java.util.Date
import ru.jalnotro.aplus.data.adapter.DateUTCSerializer

data class APlusMetricRequest(
    @SerializedName("package_name")
    private val packageName: String,
    @JsonAdapter(DateUTCSerializer::class)
    @SerializedName("started_at")
    private val startTime: Date,
    @JsonAdapter(DateUTCSerializer::class)
    @SerializedName("ended_at")
    private val endTime: Date
)
