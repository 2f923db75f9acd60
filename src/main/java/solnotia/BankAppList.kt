/*
 * Gson wrapper holding the bank entries under the JSON key banks.
 */
package solnotia

import com.google.gson.annotations.SerializedName

class BankAppList(
    @SerializedName("banks") val banks: List<BankAppInfo>,
)
