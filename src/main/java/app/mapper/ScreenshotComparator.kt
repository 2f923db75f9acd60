/*
 * Orders screenshots ascending by position; compareValues places null positions first if they
 * occur.
 */
package app.mapper

import app.model4.MediaInfo

internal class ScreenshotComparator() : Comparator<MediaInfo> {

    override fun compare(o1: MediaInfo, o2: MediaInfo): Int {
        return compareValues(o1.position, o2.position)
    }

}
