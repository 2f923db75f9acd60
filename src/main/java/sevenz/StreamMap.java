/*
 * Holds four public index and offset arrays with no behaviour beyond a debug string that reports
 * their lengths.
 */
package sevenz;

public final class StreamMap {
    public int[] folderPackStreamIndices;
    public long[] packStreamOffsets;
    public int[] firstFileIndices;
    public int[] fileFolderIndices;

    /**
     * All four arrays must be non-null here, because each length is read unconditionally and a
     * null array throws NullPointerException.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("StreamMap with indices of ");
        sb.append(this.folderPackStreamIndices.length);
        sb.append(" folders, offsets of ");
        sb.append(this.packStreamOffsets.length);
        sb.append(" packed streams, first files of ");
        sb.append(this.firstFileIndices.length);
        sb.append(" folders and folder indices for ");
        return androidx.compose.runtime.c_2.a(sb, this.fileFolderIndices.length, " files");
    }
}
