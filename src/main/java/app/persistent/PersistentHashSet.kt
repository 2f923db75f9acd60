/*
 * Keeps an insertion-ordered immutable set on top of a PersistentHashMap, which maps each element
 * to an ElementLinks record naming its previous and next element. Together these records form a
 * doubly linked list inside the map. firstElement and lastElement hold the two ends of the list,
 * and b_2.a, compared by identity, stands wherever there is no neighbour. Adding with t and
 * removing both return a new set and leave this one unchanged, and iteration follows the next
 * links starting from firstElement.
 */
package app.persistent

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMap
import c0.b_2
import z.e_2

@Suppress("UNCHECKED_CAST")
class PersistentHashSet<E>(
    private val firstElement: Any? = b_2.a,
    private val lastElement: Any? = b_2.a,
    private val map: PersistentHashMap<E, ElementLinks>
) : AbstractSet<E>(), e_2<E> {

    override val size get() = map.size

    override fun contains(element: E): Boolean = map.containsKey(element)

    override fun iterator(): Iterator<E> =
        PersistentHashSetIterator(map, firstElement)

    override fun remove(element: E): PersistentHashSet<E> {
        // An element that is not present returns this same instance.
        val elementLinks = map[element] ?: return this
        val hash = element.hashCode()
        val oldRoot = map.node
        val newRoot = oldRoot.v(hash, 0, element)
        // The node returned by v is compared by identity with the old root. The same node keeps
        // the map as it is, null gives an empty map, and any other node becomes a map one entry
        // smaller.
        var newMap = if (oldRoot !== newRoot) {
            if (newRoot == null)
                PersistentHashMap.emptyOf<E, ElementLinks>()
            else
                PersistentHashMap(newRoot, map.size - 1)
        } else {
            map
        }
        val removedHasPrevious = elementLinks.previousIdx !== b_2.a
        val removedHasNext = elementLinks.nextIdx !== b_2.a

        // The neighbours are relinked around the removed element. Example: in a, b, c, removing b
        // sets a's next to c and c's previous to a, and both ends stay as they were.
        if (removedHasPrevious) {
            val el = elementLinks.previousIdx as E
            val previousLinks = newMap[el]!!
            newMap = newMap.put(el, ElementLinks(previousLinks.previousIdx, elementLinks.nextIdx))
        }
        if (removedHasNext) {
            val el = elementLinks.nextIdx as E
            val nextLinks = newMap[el]!!
            newMap = newMap.put(el, ElementLinks(elementLinks.previousIdx, nextLinks.nextIdx))
        }

        // Removing the first element makes its next element the new first, and removing the last
        // element makes its previous element the new last.
        val newFirstIndex = if (removedHasPrevious) firstElement else elementLinks.nextIdx
        val newLastIndex = if (removedHasNext) lastElement else elementLinks.previousIdx
        return PersistentHashSet(newFirstIndex, newLastIndex, newMap)
    }

    override fun t(element: E): PersistentHashSet<E> {
        // Adding a duplicate returns this unchanged.
        if (map.containsKey(element))
            return this
        if (isEmpty()) {
            return PersistentHashSet(element, element, map.put(
                element, ElementLinks()
            ))
        } else {
            val lastEl = this.lastElement as E
            val newLastLinks = map[lastEl]!!
            // The old last element gets the new element as its next, and the new element links
            // back to it with no next.
            val newMap = map.put(lastEl, ElementLinks(newLastLinks.previousIdx, element))
                .put(element, ElementLinks(lastEl, b_2.a))
            return PersistentHashSet(this.firstElement, element, newMap)
        }
    }

    companion object {
        val EMPTY = PersistentHashSet<Any>(map = PersistentHashMap.emptyOf())
    }
}
