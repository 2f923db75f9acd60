package ru.jalnotro.storage.domain.manager

import java.io.File

/** Newest first, by last modification time, so that dropping the head keeps the latest files. */
internal class FileDateComparator : Comparator<File> {
    override fun compare(first: File, second: File): Int = second.lastModified().compareTo(first.lastModified())
}
