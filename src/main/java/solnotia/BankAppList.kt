package solnotia

import json.SerializedName

/**
 * Wraps the JSON list under the "banks" key; each entry is a BankAppInfo.
 */
class BankAppList(
    @SerializedName("banks") val banks: List<BankAppInfo>,
)
