/*
 * Walks a PersistentHashSet in insertion order by following next links from the first element. It
 * counts its steps and stops after map.size elements rather than at an end marker.
 */
package app.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

@Suppress("UNCHECKED_CAST")
class PersistentHashSetIterator<E>(
    private val map: PersistentHashMap<E, ElementLinks>,
    private var nextIdx: Any?
) : Iterator<E> {
    private var index = 0

    override fun hasNext() = index < map.size

    override fun next(): E {
        if (!hasNext()) throw NoSuchElementException()
        val result = nextIdx
        index++
        val links = map[result as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($result) has changed after it was added to the persistent set."
            )
        nextIdx = links.nextIdx
        return result as E
    }
}
