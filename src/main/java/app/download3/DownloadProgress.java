/*
 * Immutable snapshot of a download's downloaded and total byte counts plus an int progress figure,
 * stored as given without checks. Equality and hashing cover all three fields, so two snapshots
 * with the same numbers compare equal and hash alike.
 */
package app.download3;

import org.jetbrains.annotations.NotNull;

public final class DownloadProgress {
    public final long downloadedBytes;
    public final long totalBytes;
    /**
     * progress is kept independent of the byte counts; nothing here derives it from them or checks
     * its range.
     */
    public final int progress;

    public DownloadProgress(long downloadedBytes, long totalBytes, int progress) {
        this.downloadedBytes = downloadedBytes;
        this.totalBytes = totalBytes;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other)
            return true;
        if (!(other instanceof DownloadProgress))
            return false;
        DownloadProgress progress = (DownloadProgress) other;
        if (downloadedBytes != progress.downloadedBytes)
            return false;
        if (totalBytes != progress.totalBytes)
            return false;
        return this.progress == progress.progress;
    }

    @Override
    public final int hashCode() {
        long downloadedBytes = this.downloadedBytes;
        long totalBytes = this.totalBytes;
        // Each long is folded to an int as Long.hashCode does (>>> binds tighter than ^), then the
        // parts are combined with 31. For example, 1, 2, 3 gives (1*31+2)*31+3 = 1026.
        return ((int) (downloadedBytes ^ downloadedBytes >>> 32) * 31 + (int) (totalBytes >>> 32 ^ totalBytes)) * 31 + progress;
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("DownloadProgress(downloadedBytes=").append(downloadedBytes)
                .append(", totalBytes=").append(totalBytes)
                .append(", progress=").append(progress).append(")").toString();
    }
}
