/*
 * Insertion-ordered map built on a doubly linked list of nodes whose iterators survive removals
 * made during iteration. Every iterator returned by iterator() is registered in a weak-keyed map,
 * and remove notifies each registered listener before it unlinks the node, so an iterator can step
 * off it. Lookup walks the list from head, so put and remove take time linear in size. equals,
 * hashCode and toString all walk entries in insertion order.
 */
package arch.collections;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class SafeIterableMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Only the keys matter; weak keys let iterators that are no longer reachable drop out without
     * explicit unregistration.
     */
    public final WeakHashMap<ModificationListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public Node<K, V> head;
    public int size = 0;
    public Node<K, V> tail;

    /**
     * Linear scan from head using equals; returns null when the key is absent or the map is empty.
     */
    public Node<K, V> findEntry(K k) {
        Node<K, V> node = this.head;
        while (node != null && !node.key.equals(k)) {
            node = node.next;
        }
        return node;
    }

    /**
     * Appends at the tail and returns null for a new key; a key already present is not replaced,
     * and its current value is returned instead.
     */
    public V put(@NonNull K k, @NonNull V v) {
        Node<K, V> objFindEntry = findEntry(k);
        if (objFindEntry != null) {
            return objFindEntry.value;
        }
        Node<K, V> node = new Node<>(k, v);
        this.size++;
        if (this.tail == null) {
            this.head = node;
            this.tail = this.head;
        } else {
            this.tail.next = node;
            node.prev = this.tail;
            this.tail = node;
        }
        return null;
    }

    /**
     * Equal only when sizes match and entries compare equal pairwise in order, so the same
     * mappings inserted in a different order are unequal.
     */
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SafeIterableMap)) {
            return false;
        }
        SafeIterableMap safeIterableMap = (SafeIterableMap) obj;
        if (this.size != safeIterableMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator it2 = safeIterableMap.iterator();
        while (it.hasNext() && it2.hasNext()) {
            Map.Entry<K, V> next = it.next();
            Object next2 = it2.next();
            if ((next == null && next2 != null) || (next != null && !next.equals(next2))) {
                return false;
            }
        }
        return (it.hasNext() || it2.hasNext()) ? false : true;
    }

    /**
     * Listeners are told before the links change, so an iterator can still follow the node's prev
     * and next to move past it.
     */
    public V remove(@NonNull K k) {
        Node<K, V> objFindEntry = findEntry(k);
        if (objFindEntry == null) {
            return null;
        }
        this.size--;
        if (!this.iterators.isEmpty()) {
            Iterator<ModificationListener<K, V>> it = this.iterators.keySet().iterator();
            while (it.hasNext()) {
                it.next().onNodeRemoved(objFindEntry);
            }
        }
        // node and node3 both hold the predecessor; it becomes the new tail when the removed node
        // was the last one.
        Node<K, V> node = objFindEntry.prev;
        Node<K, V> node3 = objFindEntry.prev;
        if (node3 != null) {
            node3.next = objFindEntry.next;
        } else {
            this.head = objFindEntry.next;
        }
        Node<K, V> node4 = objFindEntry.next;
        if (node4 != null) {
            node4.prev = node;
        } else {
            this.tail = node;
        }
        // Clearing the links detaches the node; listeners already ran while those links were
        // intact.
        objFindEntry.next = null;
        objFindEntry.prev = null;
        return objFindEntry.value;
    }

    /**
     * Sum of entry hashes, each being key hash XOR value hash, so the result does not depend on
     * order.
     */
    public final int hashCode() {
        int iHashCode = 0;
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            iHashCode += it.next().hashCode();
        }
        return iHashCode;
    }

    @Override
    @NonNull
    public final Iterator<Map.Entry<K, V>> iterator() {
        // The iterator spans head to the current tail, so entries put after this call lie past its
        // end and are not visited; on an empty map it starts with no next entry.
        ForwardIterator<K, V> forwardIterator = new ForwardIterator<>(this.head, this.tail);
        // the iterator is notified of removals so it stays valid
        this.iterators.put(forwardIterator, Boolean.FALSE);
        return forwardIterator;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            sb.append(it.next().toString());
            if (it.hasNext()) {
                sb.append(", ");
            }
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Node doubles as the entry handed out by iterators; key and value are fixed, so setValue
     * always throws.
     */
    public static final class Node<K, V> implements Map.Entry<K, V> {
        @NonNull
        public final K key;
        public Node<K, V> next;
        public Node<K, V> prev;
        @NonNull
        public final V value;

        public Node(@NonNull K k, @NonNull V v) {
            this.key = k;
            this.value = v;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Node)) {
                return false;
            }
            Node node = (Node) obj;
            return this.key.equals(node.key) && this.value.equals(node.value);
        }

        @Override
        @NonNull
        public K getKey() {
            return this.key;
        }

        @Override
        @NonNull
        public V getValue() {
            return this.value;
        }

        public int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override
        public V setValue(V v) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        public String toString() {
            return this.key + "=" + this.value;
        }
    }

    /**
     * Walks from nextNode to end inclusive; advanceNode sets the direction, and retreatNode pulls
     * end back toward the start when end itself is removed.
     */
    public static abstract class LinkedIterator<K, V> extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> nextNode;
        public Node<K, V> end;

        public abstract Node<K, V> advanceNode(Node<K, V> node);

        public abstract Node<K, V> retreatNode(Node<K, V> node);

        public LinkedIterator(Node<K, V> node, Node<K, V> node2) {
            this.end = node2;
            this.nextNode = node;
        }

        public final boolean hasNext() {
            return this.nextNode != null;
        }

        public final Map.Entry<K, V> next() {
            Node<K, V> node = this.nextNode;
            // The walk stops after returning end; a null end also ends it.
            this.nextNode = (this.nextNode == this.end || this.end == null) ? null : advanceNode(this.nextNode);
            return node;
        }

        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // Example with A, B, C, nextNode B and end C: removing B moves nextNode to C; removing
            // C pulls end back to B. Removing a node that is both nextNode and end clears both, so
            // hasNext becomes false.
            if (this.end == node && node == this.nextNode) {
                this.nextNode = null;
                this.end = null;
            }
            if (this.end == node) {
                this.end = retreatNode(this.end);
            }
            if (this.nextNode == node) {
                this.nextNode = (this.nextNode == this.end || this.end == null) ? null : advanceNode(this.nextNode);
            }
        }
    }

    public static final class ForwardIterator<K, V> extends LinkedIterator<K, V> {
        ForwardIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> retreatNode(Node<K, V> node) {
            return node.prev;
        }

        @Override
        public final Node<K, V> advanceNode(Node<K, V> node) {
            return node.next;
        }
    }

    /**
     * Mirror of ForwardIterator: advances through prev and pulls end back through next.
     */
    public static final class BackwardIterator<K, V> extends LinkedIterator<K, V> {
        BackwardIterator(Node<K, V> node, Node<K, V> node2) {
            super(node, node2);
        }

        @Override
        public final Node<K, V> retreatNode(Node<K, V> node) {
            return node.next;
        }

        @Override
        public final Node<K, V> advanceNode(Node<K, V> node) {
            return node.prev;
        }
    }

    /**
     * Receives each node just before remove unlinks it.
     */
    public static abstract class ModificationListener<K, V> {
        public abstract void onNodeRemoved(@NonNull Node<K, V> node);

        public ModificationListener() {
        }
    }

    /**
     * Cursor iterator with no fixed end, so it also reaches nodes appended after it started;
     * iterator() does not register it for removal notices.
     */
    public final class ExternalIterator extends ModificationListener<K, V> implements Iterator<Map.Entry<K, V>> {
        public Node<K, V> cursor;
        public boolean atStart;

        public ExternalIterator() {
            this.atStart = true;
        }

        @Override
        public final void onNodeRemoved(@NonNull Node<K, V> node) {
            // When the cursor's node is removed, the cursor falls back to its predecessor, so the
            // next call returns the removed node's successor; with no predecessor it restarts from
            // head.
            if (node == this.cursor) {
                this.cursor = node.prev;
                this.atStart = this.cursor == null;
            }
        }

        @Override
        public boolean hasNext() {
            if (this.atStart) {
                return SafeIterableMap.this.head != null;
            }
            // Past the start, more entries remain only if the cursor has a successor.
            return (this.cursor == null || this.cursor.next == null) ? false : true;
        }

        @Override
        public Map.Entry<K, V> next() {
            Node<K, V> node;
            if (this.atStart) {
                this.atStart = false;
                this.cursor = SafeIterableMap.this.head;
            } else {
                if (this.cursor != null) {
                    node = this.cursor.next;
                } else {
                    node = null;
                }
                this.cursor = node;
            }
            return this.cursor;
        }
    }
}
