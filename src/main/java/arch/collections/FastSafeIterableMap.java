/*
 * Linked map that also keeps each node in a HashMap keyed by the entry key, so findEntry is one
 * hash lookup instead of the parent's list walk. put and remove keep this index in step with the
 * list.
 */
package arch.collections;

import androidx.annotation.NonNull;

import java.util.HashMap;

/**
 * Keeps a hash index of the entries for fast lookups.
 */
public final class FastSafeIterableMap<K, V> extends SafeIterableMap<K, V> {
    public final HashMap<K, Node<K, V>> entryIndex = new HashMap();

    @Override
    public final Node<K, V> findEntry(K k) {
        return this.entryIndex.get(k);
    }

    @Override
    public final V put(@NonNull K k, @NonNull V v) {
        // An existing key keeps its old value: put returns that value and changes nothing.
        Node<K, V> objFindEntry = findEntry(k);
        if (objFindEntry != null) {
            return objFindEntry.value;
        }
        HashMap<K, Node<K, V>> map = this.entryIndex;
        Node<K, V> nodePutEntry = new Node<>(k, v);
        this.size++;
        if (this.tail == null) {
            this.head = nodePutEntry;
            this.tail = this.head;
        } else {
            this.tail.next = nodePutEntry;
            nodePutEntry.prev = this.tail;
            this.tail = nodePutEntry;
        }
        map.put(k, nodePutEntry);
        return null;
    }

    @Override
    public final V remove(@NonNull K k) {
        // The parent unlinks the node and notifies iterators first; only then is the index entry
        // dropped.
        V vRemove = super.remove(k);
        this.entryIndex.remove(k);
        return vRemove;
    }
}
