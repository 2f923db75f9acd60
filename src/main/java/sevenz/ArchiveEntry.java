/*
 * Mutable value record for one entry's metadata, with every field public and set directly by
 * callers. Equality compares all scalar fields plus the content-method list element by element,
 * while the hash uses only the name.
 */
package sevenz;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public final class ArchiveEntry {
    /**
     * Shared zero-length array; it has no elements to modify, so it can be reused wherever an
     * empty result is needed.
     */
    public static final ArchiveEntry[] EMPTY_ARRAY = {};

    public String name;
    public boolean hasStream;
    public boolean isDirectory;
    public boolean isAntiItem;
    public boolean hasCreationDate;
    public boolean hasLastModifiedDate;
    public boolean hasAccessDate;
    public long creationDate;
    public long lastModifiedDate;
    public long accessDate;
    public boolean hasWindowsAttributes;
    public int windowsAttributes;
    public boolean hasCrc;
    public long crc;
    public long size;
    public List contentMethods;

    /**
     * A non-null list is copied into a new LinkedList and wrapped unmodifiable, so later changes
     * to the caller's list do not reach the entry. Each element is cast to MethodConfiguration, so
     * a foreign element throws ClassCastException. Null is stored as is.
     */
    public final void setContentMethods(List list) {
        if (list != null) {
            LinkedList list2 = new LinkedList();
            Iterator it = list.iterator();
            while (it.hasNext()) {
                list2.addLast((MethodConfiguration) it.next());
            }
            list = Collections.unmodifiableList(list2);
        }
        this.contentMethods = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ArchiveEntry.class != obj.getClass()) {
            return false;
        }
        ArchiveEntry archiveEntry = (ArchiveEntry) obj;
        // Date, attribute and CRC values are compared even when their has-flags are false, so
        // stale values left behind under a cleared flag still make two entries differ.
        if (Objects.equals(this.name, archiveEntry.name) && this.hasStream == archiveEntry.hasStream && this.isDirectory == archiveEntry.isDirectory && this.isAntiItem == archiveEntry.isAntiItem && this.hasCreationDate == archiveEntry.hasCreationDate && this.hasLastModifiedDate == archiveEntry.hasLastModifiedDate && this.hasAccessDate == archiveEntry.hasAccessDate && this.creationDate == archiveEntry.creationDate && this.lastModifiedDate == archiveEntry.lastModifiedDate && this.accessDate == archiveEntry.accessDate && this.hasWindowsAttributes == archiveEntry.hasWindowsAttributes && this.windowsAttributes == archiveEntry.windowsAttributes && this.hasCrc == archiveEntry.hasCrc && this.crc == archiveEntry.crc && this.size == archiveEntry.size) {
            Iterable iterable = this.contentMethods;
            Iterable iterable2 = archiveEntry.contentMethods;
            boolean z = true;
            if (iterable == null) {
                if (iterable2 != null) {
                    z = false;
                }
            } else if (iterable2 == null) {
                z = false;
            } else {
                // element-wise comparison; both sequences must end together
                Iterator it = iterable.iterator();
                Iterator it2 = iterable2.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        z = !it2.hasNext();
                        break;
                    }
                    // Example: lists [A, B] and [A] match on A, then the second iterator has
                    // nothing left for B, so the result is false.
                    if (!it2.hasNext() || !((MethodConfiguration) it.next()).equals(it2.next())) {
                        z = false;
                        break;
                    }
                }
            }
            if (z) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hashing only the name agrees with equals, since equal entries must have equal names. A null
     * name hashes to 0.
     */
    @Override
    public final int hashCode() {
        String str = this.name;
        return str == null ? 0 : str.hashCode();
    }
}
