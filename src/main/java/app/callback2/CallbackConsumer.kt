/*
 * Adapts callback to b_2: c forwards every value, whatever type holds.
 */
package app.callback2

import ai.b_2

class CallbackConsumer(val type: Int, val callback: (Any?) -> Unit) : b_2<Any?> {
    override fun c(t: Any?): Unit = when (type) {
        0 -> callback(t)
        else -> callback(t)
    }
}
