package app.callback2

import io.reactivex.functions.Consumer

class CallbackConsumer(val type: Int, val callback: (Any?) -> Unit) : Consumer<Any?> {
    /**
     * Every type value, 0 or not, forwards t unchanged to callback.
     */
    override fun accept(t: Any?): Unit = when (type) {
        0 -> callback(t)
        else -> callback(t)
    }
}
