/*
 * Plain holder for two long arrays and a BitSet.
 */
package sevenz;

import java.util.BitSet;

public final class SubStreamsInfo {
    public long[] unpackSizes;
    public BitSet hasCrcs;
    public long[] crcs;
}
