/*
 * Wraps one advantage string as an adapter list item.
 */
package app.advantage

import app.callbacks3.AdapterItem
import ru.jalnotro.R

internal data class AdvantageItem(
    val data: String
): AdapterItem(R.id.adapter_id_advantage) {

    /**
     * Items with equal strings produce equal keys.
     */
    override fun getKey(): String = super.getKey() + ":" + data
}
