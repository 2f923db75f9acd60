package videos

/** One-shot events shared by the video pages. */
sealed interface VideosStateEvent {
    /** The same video has repeated five times in a row. */
    data object RepeatLimitReached : VideosStateEvent
}
