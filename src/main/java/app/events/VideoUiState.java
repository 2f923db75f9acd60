/*
 * Immutable value holding video progress, a playback flag and a sound level, with field-by-field
 * equality, a matching hash and a readable string form.
 */
package app.events;

import org.jetbrains.annotations.NotNull;

public final class VideoUiState {

    /**
     * Delegates through the int constructor, so it gets the same defaults.
     */
    public VideoUiState() {
        this(0);
    }

    // The argument is ignored; defaults are always applied.
    public VideoUiState(int ignored) {
        this(0L, true, -1f);
    }

    public VideoUiState(long videoProgress, boolean isPlayback, float soundLevel) {
        this.videoProgress = videoProgress;
        this.isPlayback = isPlayback;
        this.soundLevel = soundLevel;
    }

    public final long videoProgress;
    public final boolean isPlayback;
    public final float soundLevel;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof VideoUiState)) return false;

        VideoUiState paramObj = (VideoUiState) obj;
        if (this.videoProgress != paramObj.videoProgress) return false;
        if (this.isPlayback != paramObj.isPlayback) return false;
        // Float.compare makes NaN equal to NaN and keeps 0.0f and -0.0f apart, which matches
        // floatToIntBits in hashCode.
        return Float.compare(this.soundLevel, paramObj.soundLevel) == 0;
    }

    @Override
    public final int hashCode() {
        int result = (Long.hashCode(videoProgress) * 31);
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        result += (isPlayback ? 1231 : 1237);
        result *= 31;
        result += Float.floatToIntBits(soundLevel);
        return result;
    }

    @NotNull
    @Override
    public final String toString() {
        return "VideoUiState(" +
            "videoProgress="+videoProgress+", isPlayback="+isPlayback+", soundLevel="+soundLevel+")";
    }
}
