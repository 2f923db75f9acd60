/*
 * Wraps one target for two roles: onResult calls it as a function with the result, and execute
 * resets the filter of a view holder.
 */
package ui.callbacks

import ai.Consumer
import sync.TaskGuard.ResultListener

class CallbackAction (private val target:Any):ResultListener, Consumer{
    override fun onResult(result: Any?) {
        @Suppress("UNCHECKED_CAST")
        val action = target as ((Any?) -> Unit)
        action(result)
    }

    override fun execute(): Any?{
        val holder = target as FeedFilterViewHolder
        holder.filter.reset()
        return null
    }
}
